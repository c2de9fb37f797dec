/*
 * Tests the graph's actions (receive, copy, paste, cut, to-front, undo, redo, zoom) and its popup
 * menus. Actions work on the current selection or on the marquee handler's current point, so each
 * test sets one of these before calling actionPerformed. Some tests show a frame or use the system
 * clipboard, so they need a display.
 */
package cds.jlow.client.graph.action;

import static cds.jlow.client.Fixture.*;
import static org.junit.Assert.*;

import cds.jlow.client.descriptor.Attributs;
import cds.jlow.client.descriptor.IDataDescriptor;
import cds.jlow.client.descriptor.IDescriptor;
import cds.jlow.client.descriptor.ITaskDescriptor;
import cds.jlow.client.graph.DataCell;
import cds.jlow.client.graph.DefaultMPopupMenu;
import cds.jlow.client.graph.GraphJ;
import cds.jlow.client.graph.GroupCell;
import cds.jlow.client.graph.PortCell;

import java.awt.Point;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.HashSet;
import java.util.Set;

import javax.swing.Action;
import javax.swing.JFrame;

import org.jgraph.graph.DefaultGraphCell;
import org.junit.Test;

public class ActionsTest {

	/**
	 * One event passed to every action; its source and command text are arbitrary.
	 */
	static final ActionEvent EVENT = new ActionEvent("test", 0, "test");

	/**
	 * Gathers the distinct descriptors of all data cells under every root, so copies can be
	 * counted and told apart.
	 */
	static Set dataDescriptors(GraphJ graph) {
		Set set = new HashSet();
		Object[] cells = graph.getDescendants(graph.getRoots());
		for (int i = 0; i < cells.length; i++)
			if (cells[i] instanceof DataCell) set.add(desc(graph, cells[i]));
		return set;
	}

	@Test
	public void receiveSetsFlagAndEmptyDataColour() {
		GraphJ graph = graph();
		DefaultGraphCell cell = dataCell(graph, new Point(50, 50), "Text", null);
		// Receive acts on the cell under the current point, so the point is placed on the cell's
		// centre first.
		graph.getMarqueeHandler().setCurrentPoint(center(graph, cell));
		new CmdReceiveAction(graph).actionPerformed(EVENT);
		// The cell's data is null, so besides the RECEIVE flag the outline takes the empty-data
		// colour of the "text" attribute set.
		assertEquals(IDataDescriptor.RECEIVE, ((IDataDescriptor) desc(graph, cell)).getFlag());
		assertEquals(graph.getRegister().getAtt("text").getAtt(Attributs.EMPTYDATACOLOR),
				cell.getAttributes().get(Attributs.DRAWCOLOR));
	}

	@Test
	public void rightClickShowsTheMenuOfWhatIsUnderTheMouse() throws Exception {
		GraphJ graph = graph();
		JFrame frame = show(graph);
		DefaultMPopupMenu menus = (DefaultMPopupMenu) graph.getPopupMenus();
		Object task = child(graph, graph.insert(new Point(50, 50), "Sum"), ITaskDescriptor.class);
		Object data = dataCell(graph, new Point(250, 50), "Text", null);
		Point[] points = { center(graph, task), center(graph, data), new Point(400, 300) };
		String[] keys = { "task", "data", "graph" };
		for (int i = 0; i < points.length; i++) {
			// A press with one click and the popup trigger set opens the task, data and graph menu
			// in turn. Only the matching menu may be visible, and the press also records the
			// current point.
			graph.getMarqueeHandler().mousePressed(mouse(graph, MouseEvent.MOUSE_PRESSED, points[i], 1, true));
			for (int j = 0; j < keys.length; j++)
				assertEquals(keys[i], i == j, menus.getMenu(keys[j]).isVisible());
			// Each menu is hidden again so the next iteration sees only the newly opened one.
			menus.getMenu(keys[i]).setVisible(false);
			assertEquals(points[i], graph.getMarqueeHandler().getCurrentPoint());
		}
		// sans gestionnaire de menus, aucun menu et aucune erreur
		graph.setPopupMenus(null);
		for (int i = 0; i < points.length; i++)
			graph.getMarqueeHandler().mousePressed(mouse(graph, MouseEvent.MOUSE_PRESSED, points[i], 1, true));
		frame.dispose();
	}

	@Test
	public void menusByCellKind() {
		GraphJ graph = graph();
		DefaultMPopupMenu menus = (DefaultMPopupMenu) graph.getPopupMenus();
		// A port cell gets the task menu, and a group cell gets no menu.
		assertSame(menus.getMenu("task"), menus.returnPopup(new PortCell()));
		assertSame(menus.getMenu("data"), menus.returnPopup(new DataCell()));
		assertNull(menus.returnPopup(new GroupCell()));
		// l'exemple ajoute Propriete en tête du menu des données
		assertEquals(5, menus.size("data"));
		assertEquals("Propriete", menus.getMenu("data").getComponent(0).getAccessibleContext().getAccessibleName());
		// An unknown menu name reports size -1, and inserting into it must not throw.
		assertEquals(-1, menus.size("none"));
		menus.insertItem("none", 0, new PasteAction(graph));
	}

	@Test
	public void copyPasteGivesDataCellAThirdDescriptorAndCutRemoves() {
		GraphJ graph = graph();
		// The data group is inserted with the initial data "x".
		DefaultGraphCell group = graph.insertData(new Point(50, 50), "Text", "x");
		IDescriptor first = desc(graph, graph.getModel().getChild(group, 0));
		graph.setSelectionCell(group);
		// Copy then paste of the group adds a second data cell whose descriptor is a new object,
		// not the template. It keeps the data "x".
		new CopyAction(graph).actionPerformed(EVENT);
		new PasteAction(graph).actionPerformed(EVENT);
		Set descs = dataDescriptors(graph);
		assertEquals(2, descs.size());
		descs.remove(first);
		IDataDescriptor third = (IDataDescriptor) descs.iterator().next();
		assertNotSame(graph.getRegister().getDescriptor("Text"), third);
		assertEquals("x", third.getData());
		// Changing the pasted copy's data leaves both the first cell's descriptor and the register
		// template unchanged.
		third.setData("y");
		assertEquals("x", ((IDataDescriptor) first).getData());
		assertNull(((IDataDescriptor) graph.getRegister().getDescriptor("Text")).getData());

		graph.setSelectionCell(group);
		// Cutting the original group leaves one root, the pasted group.
		new CutAction(graph).actionPerformed(EVENT);
		assertEquals(1, graph.getRoots().length);
	}

	@Test
	public void aSelectedVertexStopsCopyAndCut() throws Exception {
		GraphJ graph = graph();
		DefaultGraphCell group = graph.insertData(new Point(50, 50), "Text");
		// The clipboard is primed so that an unchanged clipboard proves copy did nothing.
		Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection("before"), null);
		// Children must be selectable to select the vertex itself. With a vertex selected, copy
		// and cut change neither the clipboard nor the roots.
		graph.getSelectionModel().setChildrenSelectable(true);
		graph.setSelectionCell(graph.getModel().getChild(group, 0));
		new CopyAction(graph).actionPerformed(EVENT);
		new CutAction(graph).actionPerformed(EVENT);
		assertEquals("before", Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));
		assertEquals(1, graph.getRoots().length);
	}

	@Test
	public void toFrontRaisesTheGroupUnderThePoint() {
		GraphJ graph = graph();
		DefaultGraphCell under = graph.insertData(new Point(50, 50), "Text");
		// The second group overlaps the first around the current point.
		graph.insertData(new Point(70, 60), "Text");
		graph.getMarqueeHandler().setCurrentPoint(new Point(60, 65));
		// At (60,65) the first cell hit is the group inserted first.
		Object hit = graph.getFirstCellForLocation(60, 65);
		assertSame(under, hit);
		new ToFrontAction(graph).actionPerformed(EVENT);
		// After to-front, that group is at index 1, the last of the two roots.
		assertEquals(1, graph.getModel().getIndexOfRoot(under));
	}

	@Test
	public void undoRedoAndZoom() {
		GraphJ graph = graph();
		graph.insert(new Point(50, 50), "Sum");
		Action undo = new UndoAction(graph), redo = new RedoAction(graph);
		// One insert is one undoable edit. The second undo and the second redo have nothing left
		// to do and change nothing.
		undo.actionPerformed(EVENT);
		assertEquals(0, graph.getRoots().length);
		undo.actionPerformed(EVENT);
		redo.actionPerformed(EVENT);
		assertEquals(1, graph.getRoots().length);
		redo.actionPerformed(EVENT);
		assertEquals(1, graph.getRoots().length);

		// Each zoom-in multiplies the scale by 1.2: 1.2 × 1.2 = 1.44. One zoom-out divides it back
		// to 1.2.
		new ZoomInAction(graph).actionPerformed(EVENT);
		new ZoomInAction(graph).actionPerformed(EVENT);
		assertEquals(1.44, graph.getScale(), 1e-9);
		new ZoomOutAction(graph).actionPerformed(EVENT);
		assertEquals(1.2, graph.getScale(), 1e-9);
	}
}
