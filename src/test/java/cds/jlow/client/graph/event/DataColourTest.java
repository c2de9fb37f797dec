/*
 * Checks how a data cell's outline colour (DRAWCOLOR) follows its descriptor's data, both through
 * setData and through the message listener. The setup builds a graph with one empty "Text" data
 * cell and keeps its descriptor and the "text" attribute set for both tests.
 */
package cds.jlow.client.graph.event;

import static cds.jlow.client.Fixture.*;
import static org.junit.Assert.*;

import cds.jlow.client.descriptor.Attributs;
import cds.jlow.client.descriptor.IDataDescriptor;
import cds.jlow.client.graph.GraphJ;

import java.awt.Point;

import org.jgraph.graph.DefaultGraphCell;
import org.junit.Before;
import org.junit.Test;

public class DataColourTest {

	GraphJ graph;
	DefaultGraphCell cell;
	IDataDescriptor desc;
	Attributs atts;

	@Before
	public void insertData() {
		graph = graph();
		cell = dataCell(graph, new Point(50, 50), "Text", null);
		desc = (IDataDescriptor) desc(graph, cell);
		atts = graph.getRegister().getAtt("text");
	}

	@Test
	public void setDataColoursTheOutlineWithFillOrErrorColour() {
		// Setting non-null data gives the fill colour and turns a RECEIVE flag back into
		// NORECEIVE. Setting null gives the error colour.
		desc.setFlag(IDataDescriptor.RECEIVE);
		desc.setData("x");
		assertEquals(atts.getAtt(Attributs.FILLDATACOLOR), cell.getAttributes().get(Attributs.DRAWCOLOR));
		assertEquals(IDataDescriptor.NORECEIVE, desc.getFlag());
		desc.setData(null);
		assertEquals(atts.getAtt(Attributs.ERRORDATACOLOR), cell.getAttributes().get(Attributs.DRAWCOLOR));
	}

	@Test
	public void messageListenerColoursByData() {
		// sans passer par setData, seul le message colore la cellule
		graph.removeGraphDescriptorListener(graph.getGraphDescriptorListener()[0]);
		MsgListener listener = new DefaultMsgListener();
		listener.msgReceived(new MsgEvent(graph, cell));
		// A message for a cell without data gives the error colour, not the empty-data colour.
		assertEquals(atts.getAtt(Attributs.ERRORDATACOLOR), cell.getAttributes().get(Attributs.DRAWCOLOR));
		desc.setData("x");
		listener.msgReceived(new MsgEvent(graph, cell));
		assertEquals(atts.getAtt(Attributs.FILLDATACOLOR), cell.getAttributes().get(Attributs.DRAWCOLOR));
	}
}
