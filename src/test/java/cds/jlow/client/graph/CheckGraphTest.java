/*
 * Tests CheckGraph: type matching between descriptors, and which port views may start or end a
 * connection.
 */
package cds.jlow.client.graph;

import static cds.jlow.client.Fixture.*;
import static org.junit.Assert.*;

import cds.jlow.client.descriptor.Attributs;
import cds.jlow.client.descriptor.IDescriptor;
import cds.jlow.client.descriptor.ITaskDescriptor;
import cds.jlow.client.descriptor.TaskDescriptor;

import java.awt.Color;
import java.awt.Point;

import org.jgraph.graph.DefaultGraphCell;
import org.junit.Test;

public class CheckGraphTest {

	@Test
	public void typesMatchWhenEqualAndTaskWithNoTypeOrString() {
		GraphJ graph = graph();
		graph.getRegister().putAtt("n", new Attributs("n", Color.WHITE, Attributs.NOTYPE));
		graph.getRegister().putDescriptor("N", new TaskDescriptor("N", "n"));
		IDescriptor t = graph.getRegister().getDescriptor("Sum");
		IDescriptor n = graph.getRegister().getDescriptor("N");
		IDescriptor s = graph.getRegister().getDescriptor("Text");
		IDescriptor i = graph.getRegister().getDescriptor("Integer");
		CheckGraph check = new CheckGraph(graph);
		// As asserted here, a TASK-typed task matches NOTYPE and STRING both ways and STRING
		// matches itself. NOTYPE does not match STRING, INTEGER matches neither STRING nor TASK,
		// and checkEdge agrees for the two pairs tried.
		assertTrue(check.checkType(t, n) && check.checkType(n, t));
		assertTrue(check.checkType(t, s) && check.checkType(s, t));
		assertTrue(check.checkType(s, s));
		assertFalse(check.checkType(n, s) || check.checkType(s, n));
		assertFalse(check.checkType(i, s) || check.checkType(i, t));
		assertFalse(check.checkEdge(s, i));
		assertTrue(check.checkEdge(s, t));
	}

	@Test
	public void portRulesForChoiceMergeDataAndPorts() {
		GraphJ graph = graph();
		CheckGraph check = new CheckGraph(graph);
		Object choice = child(graph, graph.insert(new Point(10, 10), "Choice"), ITaskDescriptor.class);
		// A Choice task with nothing connected can be neither source nor target.
		assertFalse(check.checkSourcePort(portView(graph, choice)));
		assertFalse(check.checkTargetPort(portView(graph, choice)));

		Object merge = child(graph, graph.insert(new Point(100, 10), "Merge"), ITaskDescriptor.class);
		DefaultGraphCell sum = graph.insert(new Point(250, 10), "Sum");
		Object in = cells(graph, sum, "Sum.a").get(0);
		Object out = cells(graph, sum, "Sum.result").get(0);
		// An input port cannot start a connection and an output port cannot end one.
		assertFalse(check.checkSourcePort(portView(graph, in)));
		assertFalse(check.checkTargetPort(portView(graph, out)));
		assertTrue(check.checkSourcePort(portView(graph, merge)));
		graph.connect(graph.getPortForCell(merge), graph.getPortForCell(in));
		// une seule sortie pour la convergence simple, une seule entrée pour un port
		assertFalse(check.checkSourcePort(portView(graph, merge)));
		assertTrue(check.checkTargetPort(portView(graph, merge)));
		assertFalse(check.checkTargetPort(portView(graph, in)));

		Object data = dataCell(graph, new Point(250, 150), "Text", null);
		// An empty data cell takes one incoming connection and then refuses another, while it
		// stays usable as a source.
		assertTrue(check.checkTargetPort(portView(graph, data)));
		graph.connect(graph.getPortForCell(out), graph.getPortForCell(data));
		assertFalse(check.checkTargetPort(portView(graph, data)));
		assertTrue(check.checkSourcePort(portView(graph, data)));

		// une cellule sans objet utilisateur n'est ni source ni cible
		DefaultGraphCell bare = new DefaultGraphCell();
		// The cell needs a port so that getPortForCell has something to map to a view.
		bare.addPort();
		graph.getGraphLayoutCache().insert(bare);
		assertFalse(check.checkSourcePort(portView(graph, bare)));
		assertFalse(check.checkTargetPort(portView(graph, bare)));
	}
}
