/*
 * Tests the GXL round trip through EncoderAction and DecoderAction, which take the file path from
 * their "filename" value. A failure in either must be reported on System.err. A file that cannot
 * be opened leaves the graph as it was. picture reduces a graph to task places and data links so
 * that two separately built graphs can be compared.
 */
package cds.jlow.client.codec;

import static cds.jlow.client.Fixture.*;
import static org.junit.Assert.*;

import cds.jlow.client.codec.action.DecoderAction;
import cds.jlow.client.codec.action.EncoderAction;
import cds.jlow.client.descriptor.IDataDescriptor;
import cds.jlow.client.descriptor.IDescriptor;
import cds.jlow.client.descriptor.IPortDescriptor;
import cds.jlow.client.descriptor.ITaskDescriptor;
import cds.jlow.client.descriptor.PortDescriptor;
import cds.jlow.client.descriptor.Registerer;
import cds.jlow.client.descriptor.TaskDescriptor;
import cds.jlow.client.example.Example;
import cds.jlow.client.graph.GraphJ;
import cds.jlow.client.graph.UserObject;

import java.awt.Point;
import java.awt.event.ActionEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Map;

import org.jgraph.graph.DefaultGraphCell;
import org.junit.Test;

public class GXLCodecTest {

	static final ActionEvent EVENT = new ActionEvent("test", 0, "test");

	/**
	 * Adds a Twice task with one input and one output port to the example's registerer, so the
	 * round trip covers a second task and a task-to-task connection.
	 */
	static Registerer registerer() {
		Registerer r = Example.createRegisterer();
		TaskDescriptor twice = new TaskDescriptor("Twice", "task");
		r.putDescriptor("Twice.in", new PortDescriptor("in", null, "port", IPortDescriptor.INPUT));
		r.putDescriptor("Twice.out", new PortDescriptor("out", null, "port", IPortDescriptor.OUTPUT));
		twice.addInputPort("Twice.in");
		twice.addOutputPort("Twice.out");
		r.putDescriptor("Twice", twice);
		return r;
	}

	/** Task key -> place, and data value -> the descriptors it is linked to. */
	static Map picture(GraphJ graph) {
		// Tasks map their key to their top-left point, and data map their value to a list of
		// source and target descriptors. A repeated task key or data value would overwrite an
		// entry, and Hashtable refuses null keys, so every compared data cell must hold a value.
		Map map = new Hashtable();
		Object[] cells = graph.getDescendants(graph.getRoots());
		for (int i = 0; i < cells.length; i++) {
			IDescriptor desc = (cells[i] instanceof DefaultGraphCell) ? desc(graph, cells[i]) : null;
			if (desc instanceof ITaskDescriptor)
				map.put(((UserObject) ((DefaultGraphCell) cells[i]).getUserObject()).getId(),
						graph.getCellBounds(cells[i]).getBounds().getLocation());
			if (desc instanceof IDataDescriptor)
				map.put(((IDataDescriptor) desc).getData(),
						Arrays.asList(new Object[] { graph.getSourceDescriptors(desc), graph.getTargetDescriptors(desc) }));
		}
		return map;
	}

	@Test
	public void saveAsThenOpenShowsTheSameGraph() throws Exception {
		Registerer r = registerer();
		GraphJ graph = Example.createGraph(r);
		DefaultGraphCell sum = graph.insert(new Point(100, 100), "Sum");
		DefaultGraphCell twice = graph.insert(new Point(300, 100), "Twice");
		Object in = dataCell(graph, new Point(20, 250), "Text", "hello");
		Object out = dataCell(graph, new Point(200, 250), "Text", "world");
		// Three connections are drawn: data "hello" into port Sum.b, port Sum.result into data
		// "world", and the Sum task into the Twice task.
		graph.connect(graph.getPortForCell(in), graph.getPortForCell(cells(graph, sum, "Sum.b").get(0)));
		graph.connect(graph.getPortForCell(cells(graph, sum, "Sum.result").get(0)), graph.getPortForCell(out));
		graph.connect(graph.getPortForCell(child(graph, sum, ITaskDescriptor.class)),
				graph.getPortForCell(child(graph, twice, ITaskDescriptor.class)));
		// The name has non-ASCII letters, which must survive the encoder's US-ASCII output as
		// character references.
		graph.setName("Flux \u00e9t\u00e9");

		File file = File.createTempFile("graph", ".gxl");
		file.deleteOnExit();
		EncoderAction save = new EncoderAction(graph);
		save.putValue("filename", file.getAbsolutePath());
		save.actionPerformed(EVENT);

		GraphJ opened = Example.createGraph(r);
		// The graph to open already holds a Merge task, so the four entries checked below show
		// that decoding replaced it rather than adding to it.
		opened.insert(new Point(10, 10), "Merge");
		DecoderAction open = new DecoderAction(opened);
		open.putValue("filename", file.getAbsolutePath());
		open.actionPerformed(EVENT);

		assertEquals("Flux \u00e9t\u00e9", opened.getName());
		assertEquals(picture(graph), picture(opened));
		// Sum, Twice, "hello" and "world" give four entries; Merge must be gone.
		assertEquals(4, picture(opened).size());
		IDescriptor sumDesc = r.getDescriptor("Sum"), twiceDesc = r.getDescriptor("Twice");
		assertTrue(opened.getTargetDescriptors(sumDesc).contains(twiceDesc));
		assertEquals(new HashSet(graph.getTargetDescriptors(sumDesc)), new HashSet(opened.getTargetDescriptors(sumDesc)));
		assertEquals(new HashSet(graph.getSourceDescriptors(twiceDesc)), new HashSet(opened.getSourceDescriptors(twiceDesc)));
		assertEquals(graph.getRoots().length, opened.getRoots().length);
	}

	@Test
	public void openOfAFileThatIsNotGXLIsReportedAndKeepsTheGraph() throws Exception {
		// The first text fails XML parsing. The second parses, but its root is not gxl, so decode
		// throws before it touches the graph.
		String[] contents = { "not a graph", "<graph id=\"x\"/>" };
		for (int i = 0; i < contents.length; i++) {
			File file = File.createTempFile("graph", ".gxl");
			file.deleteOnExit();
			FileWriter w = new FileWriter(file);
			w.write(contents[i]);
			w.close();
			GraphJ graph = graph();
			graph.insert(new Point(10, 10), "Sum");
			graph.setName("kept");
			PrintStream err = System.err;
			ByteArrayOutputStream report = new ByteArrayOutputStream();
			System.setErr(new PrintStream(report, true));
			try {
				DecoderAction open = new DecoderAction(graph);
				open.putValue("filename", file.getAbsolutePath());
				open.actionPerformed(EVENT);
			} finally {
				System.setErr(err);
			}
			assertTrue(report.toString().indexOf("DecoderAction") >= 0);
			assertEquals("kept", graph.getName());
			assertEquals(1, graph.getRoots().length);
		}
	}

	@Test
	public void saveOnAFullDiskIsReported() {
		GraphJ graph = graph();
		graph.insert(new Point(10, 10), "Sum");
		PrintStream err = System.err;
		ByteArrayOutputStream report = new ByteArrayOutputStream();
		System.setErr(new PrintStream(report, true));
		try {
			EncoderAction save = new EncoderAction(graph);
			// /dev/full s'ouvre mais refuse toute écriture, comme un disque plein
			save.putValue("filename", "/dev/full");
			save.actionPerformed(EVENT);
		} finally {
			System.setErr(err);
		}
		assertTrue(report.toString().indexOf("EncoderAction") >= 0);
	}
}
