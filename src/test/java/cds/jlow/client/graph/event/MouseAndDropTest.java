/*
 * Tests insertion by drop and by double click, and edge creation by dragging from ports. It feeds
 * synthetic events to the graph's DefaultDTL and DefaultMarqueeHandler. Both insertion paths act
 * only on empty spots and known keys, and dragging connects only compatible ends.
 */
package cds.jlow.client.graph.event;

import static cds.jlow.client.Fixture.*;
import static org.junit.Assert.*;

import cds.jlow.client.descriptor.IDataDescriptor;
import cds.jlow.client.descriptor.ITaskDescriptor;
import cds.jlow.client.graph.GraphJ;

import java.awt.Color;
import java.awt.Point;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.event.MouseEvent;
import java.util.Arrays;

import javax.swing.JFrame;

import org.jgraph.graph.DefaultGraphCell;
import org.jgraph.graph.GraphConstants;
import org.junit.Test;

public class MouseAndDropTest {

	/** A drop of a string, without the native drag that a real drop comes with. */
	static DropTargetDropEvent drop(GraphJ graph, final String key, Point p) {
		// The DropTarget exists only to supply a context for the event.
		DropTarget target = new DropTarget(graph, null);
		return new DropTargetDropEvent(target.getDropTargetContext(), p, DnDConstants.ACTION_COPY,
				DnDConstants.ACTION_COPY_OR_MOVE) {
			// The key travels as plain text, and accept and complete do nothing because there is
			// no drag session behind the event.
			public Transferable getTransferable() { return new StringSelection(key); }
			public boolean isDataFlavorSupported(DataFlavor f) { return DataFlavor.stringFlavor.equals(f); }
			public void acceptDrop(int action) {}
			public void dropComplete(boolean success) {}
		};
	}

	@Test
	public void droppedKeyIsInsertedOnEmptySpotOnly() {
		GraphJ graph = graph();
		DefaultDTL dtl = new DefaultDTL(graph);
		// The dropped task's bounds start exactly at the drop point (120,60).
		dtl.drop(drop(graph, "Sum", new Point(120, 60)));
		assertEquals(1, graph.getRoots().length);
		DefaultGraphCell task = child(graph, graph.getRoots()[0], ITaskDescriptor.class);
		assertEquals(new Point(120, 60), GraphConstants.getBounds(task.getAttributes()).getBounds().getLocation());
		// "Text" dropped at (130,70) lands on the Sum group, and "none" is unknown, so neither
		// adds a root.
		dtl.drop(drop(graph, "Text", new Point(130, 70)));
		dtl.drop(drop(graph, "none", new Point(400, 300)));
		assertEquals(1, graph.getRoots().length);
	}

	@Test
	public void doubleClickOnEmptySpotInsertsTheChosenKey() {
		GraphJ graph = graph();
		DefaultMarqueeHandler handler = (DefaultMarqueeHandler) graph.getMarqueeHandler();
		// A double click (count 2) inserts nothing until setUserDesc picks a key. It then puts a
		// data cell at the click point.
		handler.mousePressed(mouse(graph, MouseEvent.MOUSE_PRESSED, new Point(200, 150), 2, false));
		assertEquals(0, graph.getRoots().length);
		graph.setUserDesc("Text");
		handler.mousePressed(mouse(graph, MouseEvent.MOUSE_PRESSED, new Point(200, 150), 2, false));
		assertEquals(1, graph.getRoots().length);
		Object cell = graph.getModel().getChild(graph.getRoots()[0], 0);
		assertTrue(desc(graph, cell) instanceof IDataDescriptor);
		assertEquals(new Point(200, 150), graph.getCellBounds(cell).getBounds().getLocation());
		// sur une cellule, rien n'est inséré
		handler.mousePressed(mouse(graph, MouseEvent.MOUSE_PRESSED, new Point(210, 160), 2, false));
		assertEquals(1, graph.getRoots().length);
	}

	static void drag(GraphJ graph, Point from, Point to) {
		DefaultMarqueeHandler handler = (DefaultMarqueeHandler) graph.getMarqueeHandler();
		MouseEvent press = mouse(graph, MouseEvent.MOUSE_PRESSED, from, 1, false);
		// The press goes to the handler only when the handler claims it as a marquee event, which
		// is how the graph UI routes presses on ports.
		if (handler.isForceMarqueeEvent(press)) handler.mousePressed(press);
		handler.mouseDragged(mouse(graph, MouseEvent.MOUSE_DRAGGED, to, 1, false));
		handler.mouseReleased(mouse(graph, MouseEvent.MOUSE_RELEASED, to, 1, false));
	}

	@Test
	public void dragFromPortConnectsOnlyWhereCheckGraphAllowsAndColoursTheEdge() throws Exception {
		GraphJ graph = graph();
		JFrame frame = show(graph);
		DefaultGraphCell sum = graph.insert(new Point(100, 100), "Sum");
		Object out = cells(graph, sum, "Sum.result").get(0);
		Object text = dataCell(graph, new Point(300, 100), "Text", null);
		Object text2 = dataCell(graph, new Point(300, 250), "Text", null);
		Object integer = dataCell(graph, new Point(100, 250), "Integer", null);

		// Dragging from the result port onto the text cell makes result the text's source. The
		// edge takes the background colour of the "port" attribute set.
		drag(graph, center(graph, out), center(graph, text));
		assertEquals(Arrays.asList(new Object[] { desc(graph, text) }),
				graph.getTargetDescriptors(desc(graph, out)));
		Object edge = graph.getEdges(new Object[] { text })[0];
		Color bg = graph.getRegister().getAtt("port").getBGColor();
		assertEquals(bg, GraphConstants.getLineColor(graph.getModel().getAttributes(edge)));

		// donnée vers donnée, type incompatible : aucun arc
		drag(graph, center(graph, text), center(graph, text2));
		drag(graph, center(graph, integer), center(graph, cells(graph, sum, "Sum.a").get(0)));
		assertEquals(0, graph.getEdges(new Object[] { text2 }).length);
		assertEquals(0, graph.getEdges(new Object[] { integer }).length);
		// Text data into port a is accepted, unlike the Integer data above, giving text2 one edge.
		drag(graph, center(graph, text2), center(graph, cells(graph, sum, "Sum.a").get(0)));
		assertEquals(1, graph.getEdges(new Object[] { text2 }).length);
		frame.dispose();
	}

	@Test
	public void taskToTaskEdgeIsBlackBezier() {
		GraphJ graph = graph();
		Object t1 = child(graph, graph.insert(new Point(100, 100), "Sum"), ITaskDescriptor.class);
		Object t2 = child(graph, graph.insert(new Point(300, 100), "Sum"), ITaskDescriptor.class);
		// A direct task-to-task connection is drawn as a black Bezier line.
		Object edge = graph.connect(graph.getPortForCell(t1), graph.getPortForCell(t2));
		assertEquals(Color.BLACK, GraphConstants.getLineColor(graph.getModel().getAttributes(edge)));
		assertEquals(GraphConstants.STYLE_BEZIER, GraphConstants.getLineStyle(graph.getModel().getAttributes(edge)));
	}
}
