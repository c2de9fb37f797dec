/*
 * Runs Example.main and checks the frame it opens: the draggable key list, the graph it drives,
 * and the two menus.
 */
package cds.jlow.client.example;

import static cds.jlow.client.Fixture.*;
import static org.junit.Assert.*;

import cds.jlow.client.graph.GraphJ;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;

import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JScrollPane;

import org.junit.Test;

public class ExampleTest {

	static Object view(Container c, int i) {
		return ((JScrollPane) c.getComponent(i)).getViewport().getView();
	}

	@Test
	public void mainOpensWindowWithListGraphAndMenus() throws Exception {
		Example.main(new String[0]);
		// main only queues the window's creation, so the queue is drained before frames are
		// searched by title.
		sync();
		JFrame frame = null;
		Frame[] frames = Frame.getFrames();
		for (int i = 0; i < frames.length; i++)
			if (frames[i].isVisible() && "jlow client example".equals(frames[i].getTitle())) frame = (JFrame) frames[i];
		Container content = frame.getContentPane();
		JList list = (JList) view(content, 0);
		GraphJ graph = (GraphJ) view(content, 1);
		assertTrue(list.getDragEnabled());
		assertEquals(Example.KEYS.length, list.getModel().getSize());
		// Index 4 of KEYS is "Text", and the list's selection listener hands it to the graph.
		list.setSelectedIndex(4);
		assertEquals("Text", graph.getUserDesc());
		assertNotNull(graph.getPopupMenus());
		assertEquals("File", frame.getJMenuBar().getMenu(0).getText());
		assertEquals(3, frame.getJMenuBar().getMenu(0).getItemCount());
		assertEquals(7, frame.getJMenuBar().getMenu(1).getItemCount());
		frame.dispose();
	}
}
