/*
 * Drives DefaultKeyAdapter by passing synthetic key-released events directly to the graph's
 * listeners of that type. It checks arrow moves with their limit at zero, undo, redo, delete,
 * zoom, and scrolling to the selection.
 */
package cds.jlow.client.graph.event;

import static cds.jlow.client.Fixture.*;
import static org.junit.Assert.*;

import cds.jlow.client.graph.GraphJ;

import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JFrame;
import javax.swing.JScrollPane;

import org.jgraph.graph.DefaultGraphCell;
import org.junit.Test;

public class KeyAdapterTest {

	/**
	 * Only DefaultKeyAdapter listeners receive the event, so no focus or event queue is needed.
	 */
	static void key(GraphJ graph, int code) {
		KeyEvent e = new KeyEvent(graph, KeyEvent.KEY_RELEASED, 0, 0, code, KeyEvent.CHAR_UNDEFINED);
		KeyListener[] listeners = graph.getKeyListeners();
		for (int i = 0; i < listeners.length; i++)
			if (listeners[i] instanceof DefaultKeyAdapter) listeners[i].keyReleased(e);
	}

	static Point place(GraphJ graph, DefaultGraphCell group) {
		// The group's position is read from its first child's bounds.
		return graph.getCellBounds(graph.getModel().getChild(group, 0)).getBounds().getLocation();
	}

	@Test
	public void arrowsMoveTheSelectionAndStopAtZero() {
		GraphJ graph = graph();
		// Start at (8,3). Right and down move 5 pixels each, giving (13,8).
		DefaultGraphCell group = graph.insertData(new Point(8, 3), "Text");
		graph.setSelectionCell(group);
		key(graph, KeyEvent.VK_RIGHT);
		key(graph, KeyEvent.VK_DOWN);
		assertEquals(new Point(13, 8), place(graph, group));
		// Left, up, left gives (3,3). The second up would make y = -2, so it is refused outright
		// rather than clamped to 0.
		key(graph, KeyEvent.VK_LEFT);
		key(graph, KeyEvent.VK_UP);
		key(graph, KeyEvent.VK_LEFT);
		key(graph, KeyEvent.VK_UP);
		assertEquals(new Point(3, 3), place(graph, group));
		// From (3,3), left and up would both go negative, so neither moves.
		key(graph, KeyEvent.VK_LEFT);
		key(graph, KeyEvent.VK_UP);
		assertEquals(new Point(3, 3), place(graph, group));
		// chaque déplacement s'annule
		key(graph, KeyEvent.VK_U);
		assertEquals(new Point(8, 3), place(graph, group));
		// sans sélection, rien ne bouge et rien ne casse
		graph.clearSelection();
		key(graph, KeyEvent.VK_LEFT);
		key(graph, KeyEvent.VK_UP);
		key(graph, KeyEvent.VK_C);
		assertEquals(new Point(8, 3), place(graph, group));
	}

	@Test
	public void deleteRemovesGroupsButNotVertices() {
		GraphJ graph = graph();
		DefaultGraphCell group = graph.insertData(new Point(50, 50), "Text");
		// Delete refuses a selected vertex but removes a selected group.
		graph.getSelectionModel().setChildrenSelectable(true);
		graph.setSelectionCell(graph.getModel().getChild(group, 0));
		key(graph, KeyEvent.VK_DELETE);
		assertEquals(1, graph.getRoots().length);
		graph.setSelectionCell(group);
		key(graph, KeyEvent.VK_DELETE);
		assertEquals(0, graph.getRoots().length);
	}

	@Test
	public void lettersUndoRedoZoomAndScroll() throws Exception {
		GraphJ graph = graph();
		JFrame frame = new JFrame();
		JScrollPane scroll = new JScrollPane(graph);
		frame.getContentPane().add(scroll);
		frame.setSize(300, 200);
		frame.setVisible(true);
		// The group is inserted far outside the 300x200 frame, so reaching it needs scrolling.
		DefaultGraphCell group = graph.insertData(new Point(900, 700), "Text");
		key(graph, KeyEvent.VK_U);
		assertEquals(0, graph.getRoots().length);
		key(graph, KeyEvent.VK_R);
		assertEquals(1, graph.getRoots().length);
		// M zooms in by 1.2 and L zooms back out to 1.0.
		key(graph, KeyEvent.VK_M);
		assertEquals(1.2, graph.getScale(), 1e-9);
		key(graph, KeyEvent.VK_L);
		assertEquals(1.0, graph.getScale(), 1e-9);
		frame.validate();
		sync();
		// Before C, the view is at the origin; after C, the viewport must contain the selected
		// group.
		assertEquals(new Point(0, 0), scroll.getViewport().getViewPosition());
		graph.setSelectionCell(group);
		key(graph, KeyEvent.VK_C);
		sync();
		assertTrue(scroll.getViewport().getViewRect().contains(graph.getCellBounds(group).getBounds()));
		frame.dispose();
	}
}
