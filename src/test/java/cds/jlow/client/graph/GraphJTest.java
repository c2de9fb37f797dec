/*
 * Checks how GraphJ inserts task and data keys, how it finds descriptors and cells, and how it
 * produces tooltips and printed pages. It also checks that register changes reach the graph's
 * registerer listeners. Each test starts from a fresh graph built by the statically imported
 * fixture. It then inspects the jgraph model: groups are roots, task, data and port cells are
 * their children, and edges join ports. The keys "Sum", "Text", "Sum.a", "Sum.b" and "Sum.result"
 * must be known to the fixture's register, and "none" must be absent from it.
 */
package cds.jlow.client.graph;

import static cds.jlow.client.Fixture.*;
import static org.junit.Assert.*;

import cds.jlow.client.descriptor.DataDescriptor;
import cds.jlow.client.descriptor.IDataDescriptor;
import cds.jlow.client.descriptor.IDescriptor;
import cds.jlow.client.descriptor.ITaskDescriptor;
import cds.jlow.client.descriptor.PortDescriptor;
import cds.jlow.client.graph.event.GraphRegistererEvent;
import cds.jlow.client.graph.event.GraphRegistererListener;

import java.awt.Color;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;
import java.awt.print.PrinterJob;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.print.StreamPrintService;

import org.jgraph.graph.DefaultEdge;
import org.jgraph.graph.DefaultGraphCell;
import org.jgraph.graph.GraphConstants;
import org.junit.Test;

public class GraphJTest {

	@Test
	public void insertTaskBuildsGroupWithPortsOnItsEdgesAndPortEdges() {
		GraphJ graph = graph();
		// Inserting the task key returns the group root, not the task cell; the task is looked up
		// among its children.
		DefaultGraphCell group = graph.insert(new Point(100, 100), "Sum");
		DefaultGraphCell task = child(graph, group, ITaskDescriptor.class);
		assertTrue(task instanceof NewCell);
		assertSame(group, graph.getModel().getParent(task));

		String[] ports = { "Sum.a", "Sum.b", "Sum.result" };
		// The input ports must straddle x=100, the insertion point and left edge. The output must
		// straddle x=150, the right edge.
		double[] edge = { 100, 100, 150 };
		for (int i = 0; i < ports.length; i++) {
			List cells = cells(graph, group, ports[i]);
			assertEquals(1, cells.size());
			assertTrue(cells.get(0) instanceof PortCell);
			Rectangle2D r = graph.getCellBounds(cells.get(0));
			// The port key is the failure message, so a failing run names the port that missed its
			// edge.
			assertTrue(ports[i], r.getMinX() < edge[i] && r.getMaxX() > edge[i]);
		}
		// deux arcs des entrées vers la tâche, un de la tâche vers la sortie
		List sources = new ArrayList(), inputEdges = new ArrayList();
		for (int i = 0; i < graph.getModel().getChildCount(group); i++) {
			Object cell = graph.getModel().getChild(group, i);
			if (!graph.getModel().isEdge(cell)) continue;
			// Edge ends are ports, so the parent of each end is the task or port cell that the
			// edge joins.
			Object source = graph.getModel().getParent(graph.getModel().getSource(cell));
			Object target = graph.getModel().getParent(graph.getModel().getTarget(cell));
			assertTrue(source == task || target == task);
			// The input port cells' descriptors print as "i" and the task's as "Sum". The output
			// edge contributes "Sum" as its source, and each input edge contributes "i".
			sources.add(desc(graph, source).toString());
			if (target == task) inputEdges.add(cell);
		}
		// There are three edges: two input-to-task and one task-to-output, so "i" appears twice
		// and "Sum" once.
		assertEquals(3, sources.size());
		assertTrue(sources.containsAll(Arrays.asList(new String[] { "i", "Sum" })));
		// chaque arc a ses propres attributs
		graph.changeAtt((DefaultEdge) inputEdges.get(0), "linecolor", Color.RED);
		assertNotEquals(Color.RED, GraphConstants.getLineColor(((DefaultEdge) inputEdges.get(1)).getAttributes()));
	}

	@Test
	public void insertDataGivesDataCellWithItsOwnRegisteredCopy() {
		GraphJ graph = graph();
		DefaultGraphCell group = graph.insert(new Point(50, 50), "Text");
		// The data cell is the group's first child.
		DefaultGraphCell cell = (DefaultGraphCell) graph.getModel().getChild(group, 0);
		assertTrue(cell instanceof DataCell);
		Object id = ((UserObject) cell.getUserObject()).getId();
		IDescriptor desc = desc(graph, cell);
		assertTrue(desc instanceof DataDescriptor);
		// The cell's descriptor is a copy, distinct from the template stored under "Text". It is
		// registered under its own id, whose root is "Text".
		assertNotSame(graph.getRegister().getDescriptor("Text"), desc);
		assertSame(desc, graph.getRegister().getDescriptor(id));
		assertEquals("Text", graph.getRegister().getRoot(id));
	}

	@Test
	public void insertRefusesPortsAndUnknownKeys() {
		GraphJ graph = graph();
		// A port key is refused like an unknown key: insert returns null and adds no root.
		assertNull(graph.insert(new Point(10, 10), "Sum.a"));
		assertNull(graph.insert(new Point(10, 10), "none"));
		assertEquals(0, graph.getRoots().length);
	}

	@Test
	public void queriesFindLinkedDescriptorsCellsByIdAndByPlace() {
		GraphJ graph = graph();
		DefaultGraphCell sum = graph.insert(new Point(100, 100), "Sum");
		DefaultGraphCell data = graph.insertData(new Point(300, 100), "Text", "x");
		DefaultGraphCell dataCell = (DefaultGraphCell) graph.getModel().getChild(data, 0);
		Object a = cells(graph, sum, "Sum.a").get(0);
		// Connects the data cell's port to the port of the Sum.a cell, so data flows into input a.
		graph.connect(graph.getPortForCell(dataCell), graph.getPortForCell(a));

		IDescriptor dataDesc = desc(graph, dataCell);
		IDescriptor aDesc = graph.getRegister().getDescriptor("Sum.a");
		// Target and source lists follow the edge direction. The data cell has nothing coming in,
		// so its source list is empty.
		assertEquals(Arrays.asList(new Object[] { aDesc }), graph.getTargetDescriptors(dataDesc));
		assertEquals(Arrays.asList(new Object[] { dataDesc }), graph.getSourceDescriptors(aDesc));
		assertEquals(0, graph.getSourceDescriptors(dataDesc).size());

		Object id = ((UserObject) dataCell.getUserObject()).getId();
		assertSame(dataCell, GraphJ.getCellForId(graph, id));
		// The task cell is found by the plain key "Sum", whereas the data cell needs its generated
		// id.
		assertSame(child(graph, sum, ITaskDescriptor.class), GraphJ.getCellForId(graph, "Sum"));
		assertNull(GraphJ.getCellForId(graph, "none"));

		// A point far from every cell gives null, not an empty array.
		assertNull(graph.getNearCell(new Point(600, 400)));
		Point p = center(graph, dataCell);
		Object[] near = graph.getNearCell(p);
		// getNearCell answers with the root group, not the data cell inside it.
		assertEquals(Arrays.asList(new Object[] { data }), Arrays.asList(near));
		Object[] all = graph.getDescendants(graph.getRoots());
		// getNearVertex only considers the cells it is given. With all descendants it finds the
		// data cell; with only the group it finds nothing.
		assertSame(dataCell, graph.getNearVertex(p, all));
		assertNull(graph.getNearVertex(p, near));
		// A point ten pixels left of the data group's insertion point still resolves to that
		// group.
		assertSame(data, graph.getNearCell(new Point(290, 100), graph.getRoots()));
	}

	@Test
	public void tooltipIsTheDescriptorHtmlText() {
		GraphJ graph = graph();
		DefaultGraphCell group = graph.insert(new Point(100, 100), "Sum");
		Point p = center(graph, child(graph, group, ITaskDescriptor.class));
		// Hovering over the task centre yields the descriptor's HTML tooltip; hovering over empty
		// space yields null.
		String tip = graph.getToolTipText(mouse(graph, MouseEvent.MOUSE_MOVED, p, 0, false));
		assertEquals(((ITaskDescriptor) graph.getRegister().getDescriptor("Sum")).getToolTipText(), tip);
		assertTrue(tip.startsWith("<html>") && tip.indexOf("Sum") > 0);
		assertNull(graph.getToolTipText(mouse(graph, MouseEvent.MOUSE_MOVED, new Point(400, 400), 0, false)));
	}

	@Test(timeout = 20000)
	public void printGivesOnePage() throws Exception {
		GraphJ graph = graph();
		graph.insert(new Point(100, 100), "Sum");
		// This graph is never shown in a frame, so it gets an explicit size before printing.
		graph.setSize(400, 300);
		File file = File.createTempFile("graph", ".ps");
		file.deleteOnExit();
		FileOutputStream out = new FileOutputStream(file);
		// Printing to a PostScript stream service writes to a temp file instead of a printer; the
		// test takes the first such service.
		StreamPrintService service = PrinterJob.lookupStreamPrintServices("application/postscript")[0]
				.getPrintService(out);
		PrinterJob job = PrinterJob.getPrinterJob();
		job.setPrintService(service);
		job.setPrintable(graph);
		job.print();
		out.close();
		String ps = new String(Files.readAllBytes(file.toPath()), "ISO-8859-1");
		// The DSC page markers show that exactly one page was printed: page 1 is present and page
		// 2 is absent.
		assertTrue(ps.indexOf("%%Page: 1 1") >= 0);
		assertEquals(-1, ps.indexOf("%%Page: 2"));
	}

	@Test
	public void registererChangesReachGraphRegistererListeners() {
		GraphJ graph = graph();
		final List events = new ArrayList();
		graph.addGraphRegistererListener(new GraphRegistererListener() {
			public void graphChanged(GraphRegistererEvent e) {
				events.add(e);
			}
		});
		// Adding a descriptor, removing it, and setting data on the registered "Text" template
		// make three changes. Each must reach the listener as one event whose source is the
		// register and whose graph is this graph.
		graph.getRegister().putDescriptor("p", new PortDescriptor("p", null, "port"));
		graph.getRegister().removeDescriptor("p");
		((IDataDescriptor) graph.getRegister().getDescriptor("Text")).setData("x");
		assertEquals(3, events.size());
		for (int i = 0; i < events.size(); i++) {
			GraphRegistererEvent e = (GraphRegistererEvent) events.get(i);
			assertSame(graph, e.getGraph());
			assertSame(graph.getRegister(), e.getSource());
		}
	}
}
