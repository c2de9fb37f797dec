/*
 * Tests the Registerer: instances copied from registered descriptors with their roots, attribute
 * sets and their clones, and the listeners told of each change.
 */
package cds.jlow.client.descriptor;

import static org.junit.Assert.*;

import cds.jlow.client.descriptor.event.RegistererEvent;
import cds.jlow.client.descriptor.event.RegistererListener;
import cds.jlow.client.example.Example;

import java.awt.Color;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class RegistererTest {

	@Test
	public void putInstanceCopiesAndKeepsItsRoot() {
		Registerer r = Example.createRegisterer();
		DataDescriptor text = (DataDescriptor) r.getDescriptor("Text");
		text.setData("x");
		// The instance is a copy: a distinct object with the same data "x", and setting its FLAG
		// leaves the original at NORECEIVE.
		IDescriptor copy = r.putInstance("t1", "Text");
		assertTrue(copy instanceof DataDescriptor);
		assertNotSame(text, copy);
		assertEquals("x", ((IDataDescriptor) copy).getData());
		copy.putAtt(IDataDescriptor.FLAG, new Character('r'));
		assertEquals(IDataDescriptor.NORECEIVE, text.getFlag());
		// getRoot goes back one step only, so t2 gives t1 and not Text. An original is its own
		// root and an unknown key gives null, which is why GXLEncoder loops until a key is its own
		// root.
		r.putInstance("t2", "t1");
		assertEquals("Text", r.getRoot("t1"));
		assertEquals("t1", r.getRoot("t2"));
		assertEquals("Text", r.getRoot("Text"));
		assertNull(r.getRoot("none"));
		assertNull(r.putInstance("t3", null));
		assertTrue(r.isDataDescriptor("t2") && r.isTaskDescriptor("Sum") && r.isPortDescriptor("Sum.a"));

		assertNull(r.putDescriptor(null, text));
		assertSame(copy, ((RegisteryNode) r.removeDescriptor("t1")).getDescriptor());
		assertNull(r.getDescriptor("t1"));
		assertNull(r.removeDescriptor("t1"));
	}

	@Test
	public void attributeSetsAndTheirCopies() {
		Registerer r = new Registerer();
		Attributs atts = new Attributs("a");
		assertEquals(Attributs.DEFAULTBGC, atts.getBGColor());
		assertEquals(Attributs.UNKNOW, atts.getType());
		assertEquals(Attributs.DEFAULTSIZE, atts.getSize());
		assertEquals("a", atts.getName());
		// putAtt returns the set it replaces: null the first time, then the same set when it is
		// put again.
		assertNull(r.putAtt("a", atts));
		assertSame(atts, r.putAtt("a", atts));
		assertTrue(r.containsAtt("a"));

		assertNull(r.cloneAtt("none", "b"));
		assertFalse(r.containsAtt("b"));
		r.cloneAtt("a", "b");
		Attributs copy = r.getAtt("b");
		// The clone has its own colour and size but keeps the name "a", even though it is stored
		// under "b".
		assertNotSame(atts, copy);
		copy.setBGColor(Color.RED);
		copy.setSize(1, 2);
		assertEquals(Attributs.DEFAULTBGC, atts.getBGColor());
		assertEquals(new Dimension(1, 2), copy.getSize());
		assertEquals("a", copy.getName());
		assertSame(atts, r.removeAtt("a"));
		assertFalse(r.containsAtt("a"));
	}

	@Test
	public void listenersHearPutsRemovalsAndDataChanges() {
		Registerer r = new Registerer();
		final List events = new ArrayList();
		RegistererListener listener = new RegistererListener() {
			public void registererChanged(RegistererEvent e) {
				events.add(e);
			}
		};
		r.addRegistererListener(listener);
		DataDescriptor data = new DataDescriptor("d");
		r.putDescriptor("d", data);
		data.setData("x");
		assertSame(r, ((RegistererEvent) events.get(1)).getSource());
		r.putAtt("d", new Attributs("d"));
		r.removeAtt("d");
		r.removeDescriptor("d");
		// Five calls, one event each. Event 1 comes from setData on the descriptor, yet its source
		// is the registerer.
		assertEquals(5, events.size());
		r.removeRegistererListener(listener);
		r.putDescriptor("e", data);
		assertEquals(5, events.size());
		assertEquals(0, r.getRegistererListener().length);
	}
}
