package cds.jlow.client;

import cds.jlow.client.descriptor.IDescriptor;
import cds.jlow.client.example.Example;
import cds.jlow.client.graph.GraphJ;

import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.jgraph.graph.DefaultGraphCell;
import org.jgraph.graph.PortView;

/**
 * Test helper: the example's registerer and graph, and the cells and mouse events the tests use.
 */
public class Fixture {

	/** A graph joined as the example joins it, on the example's registerer. */
	public static GraphJ graph() {
		return Example.createGraph(Example.createRegisterer());
	}

	/** Shows the graph in a frame, as some actions need it on screen. */
	public static JFrame show(GraphJ graph) throws Exception {
		JFrame frame = new JFrame("test");
		frame.getContentPane().add(graph);
		frame.setSize(700, 500);
		frame.setVisible(true);
		sync();
		return frame;
	}

	/** Waits until the event queue has run what is in it. */
	public static void sync() throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() { public void run() {} });
	}

	/** Inserts a data cell as insertData does and returns the cell inside its group. */
	public static DefaultGraphCell dataCell(GraphJ graph, Point p, Object key, Object data) {
		return (DefaultGraphCell) graph.getModel().getChild(graph.insertData(p, key, data), 0);
	}

	/** The first child of a group that holds a descriptor of the given kind. */
	public static DefaultGraphCell child(GraphJ graph, Object group, Class kind) {
		for (int i = 0; i < graph.getModel().getChildCount(group); i++) {
			Object cell = graph.getModel().getChild(group, i);
			if (cell instanceof DefaultGraphCell && kind.isInstance(graph.getIDescriptor((DefaultGraphCell) cell)))
				return (DefaultGraphCell) cell;
		}
		return null;
	}

	/** The children of a group whose descriptor is the one registered under key. */
	public static List cells(GraphJ graph, Object group, Object key) {
		IDescriptor desc = graph.getRegister().getDescriptor(key);
		List list = new ArrayList();
		for (int i = 0; i < graph.getModel().getChildCount(group); i++) {
			Object cell = graph.getModel().getChild(group, i);
			if (cell instanceof DefaultGraphCell && graph.getIDescriptor((DefaultGraphCell) cell) == desc)
				list.add(cell);
		}
		return list;
	}

	public static IDescriptor desc(GraphJ graph, Object cell) {
		return graph.getIDescriptor((DefaultGraphCell) cell);
	}

	public static Point center(GraphJ graph, Object cell) {
		Rectangle2D r = graph.getCellBounds(cell);
		return new Point((int) r.getCenterX(), (int) r.getCenterY());
	}

	public static PortView portView(GraphJ graph, Object cell) {
		return (PortView) graph.getGraphLayoutCache().getMapping(graph.getPortForCell(cell), false);
	}

	public static MouseEvent mouse(GraphJ graph, int id, Point p, int clicks, boolean right) {
		int mods = right ? InputEvent.BUTTON3_DOWN_MASK : InputEvent.BUTTON1_DOWN_MASK;
		return new MouseEvent(graph, id, System.currentTimeMillis(), mods, p.x, p.y, clicks, false,
				right ? MouseEvent.BUTTON3 : MouseEvent.BUTTON1);
	}
}
