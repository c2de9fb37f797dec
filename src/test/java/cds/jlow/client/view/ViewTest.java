/*
 * Tests the dialogs opened from the popup menus and the views made by DefaultViewManager. A dialog
 * is found among visible frames by title. It is filled through its first text field and closed
 * with its first button, which must read Valider.
 */
package cds.jlow.client.view;

import static cds.jlow.client.Fixture.*;
import static org.junit.Assert.*;

import cds.jlow.client.descriptor.Attributs;
import cds.jlow.client.descriptor.IDataDescriptor;
import cds.jlow.client.graph.DefaultMPopupMenu;
import cds.jlow.client.graph.GraphJ;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JTextField;

import org.jgraph.graph.DefaultGraphCell;
import org.junit.Test;

public class ViewTest {

	/**
	 * Returns the first component of the type in depth-first order, or null if there is none.
	 */
	static Component find(Container c, Class type) {
		for (int i = 0; i < c.getComponentCount(); i++) {
			Component child = c.getComponent(i);
			if (type.isInstance(child)) return child;
			if (child instanceof Container && find((Container) child, type) != null)
				return find((Container) child, type);
		}
		return null;
	}

	/**
	 * Runs the menu item, types the value into the dialog that opens and clicks Valider. Returns
	 * the text the dialog showed.
	 */
	static String fillDialog(GraphJ graph, String menu, int item, String title, String value) throws Exception {
		JMenuItem action = (JMenuItem) ((DefaultMPopupMenu) graph.getPopupMenus()).getMenu(menu).getComponent(item);
		action.doClick();
		JFrame dialog = null;
		Frame[] frames = Frame.getFrames();
		for (int i = 0; i < frames.length; i++)
			if (frames[i].isVisible() && title.equals(frames[i].getTitle())) dialog = (JFrame) frames[i];
		JTextField field = (JTextField) find(dialog.getContentPane(), JTextField.class);
		String shown = field.getText();
		field.setText(value);
		JButton valider = (JButton) find(dialog.getContentPane(), JButton.class);
		assertEquals("Valider", valider.getText());
		// The dialog must be hidden once the click has been dispatched.
		valider.dispatchEvent(new MouseEvent(valider, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false));
		assertFalse(dialog.isVisible());
		return shown;
	}

	@Test
	public void propertyDialogStoresTextAndBlankIntegerAsNull() throws Exception {
		GraphJ graph = graph();
		JFrame frame = show(graph);
		String[] keys = { "Text", "Integer" };
		String[] colours = { Attributs.FILLDATACOLOR, Attributs.ERRORDATACOLOR };
		for (int i = 0; i < keys.length; i++) {
			// The Text cell starts with no data; the Integer cell starts with 3.
			DefaultGraphCell cell = dataCell(graph, new Point(50 + 150 * i, 50), keys[i], i == 0 ? null : new Integer(3));
			IDataDescriptor desc = (IDataDescriptor) desc(graph, cell);
			graph.getMarqueeHandler().setCurrentPoint(center(graph, cell));
			String shown = fillDialog(graph, "data", 0, "Fill the data", i == 0 ? "hello" : " ");
			// The dialog shows "" for null text and "3" for the integer. A blank integer is then
			// stored as null, which gives the error colour, while "hello" gives the fill colour.
			assertEquals(i == 0 ? "" : "3", shown);
			assertEquals(i == 0 ? "hello" : null, desc.getData());
			Object colour = graph.getRegister().getAtt(desc.getIDAtts()).getAtt(colours[i]);
			assertEquals(colour, cell.getAttributes().get(Attributs.DRAWCOLOR));
		}
		frame.dispose();
	}

	@Test
	public void changeNameOnValider() throws Exception {
		GraphJ graph = graph();
		JFrame frame = show(graph);
		// A point on empty space selects the graph menu, whose first item renames the graph.
		graph.getMarqueeHandler().setCurrentPoint(new Point(300, 200));
		fillDialog(graph, "graph", 0, "Change the name", "workflow");
		assertEquals("workflow", graph.getName());
		frame.dispose();
	}

	public static class NotAView {}

	@Test
	public void viewsByTitle() {
		DefaultClassRegisterer classes = new DefaultClassRegisterer();
		classes.putCl("string", StringViewJ.class);
		classes.putCl("integer", IntegerViewJ.class);
		classes.putCl("button", ButtonViewJ.class);
		classes.putCl("other", NotAView.class);
		// Each returnView call builds a new instance. An unknown title, or a class that is not a
		// view, gives null.
		IViewManager views = new DefaultViewManager(classes);
		IViewJ string = views.returnView("string");
		assertTrue(string instanceof StringViewJ);
		assertNotSame(string, views.returnView("string"));
		assertNull(views.returnView("none"));
		assertNull(views.returnView("other"));

		// The second element of the array is the value; the first is the label.
		string.createView(new String[] { "label", "text" });
		assertEquals("text", string.getValue());
		IViewJ integer = views.returnView("integer");
		// A blank integer gives null. " 12 " is trimmed to 12, and "abc" gives null.
		integer.createView(new String[] { "n", " " });
		assertNull(integer.getValue());
		integer.fill(new String[] { null, " 12 " });
		assertEquals(new Integer(12), integer.getValue());
		integer.fill(new String[] { null, "abc" });
		assertNull(integer.getValue());
		IViewJ button = views.returnView("button");
		// The button view takes its text from the first element, keeps the button at index 1, and
		// has no value.
		button.fill(new String[] { "OK" });
		assertEquals("OK", ((JButton) button.get(1)).getText());
		assertNull(button.getValue());
	}
}
