/*
 * Builds a demo host for the graph editor: a registerer of task, port and data descriptors with
 * their display attribute sets, a GraphJ on that registerer with a drop listener and context
 * menus, and a frame holding a draggable key list, the graph and File and Edit menus. createGraph
 * takes the registerer that createRegisterer fills. Each entry of KEYS is a key registered there,
 * so picking one in the list names a descriptor the graph can insert.
 */
package cds.jlow.client.example;

import cds.jlow.client.codec.action.LoadAction;
import cds.jlow.client.codec.action.SaveAsAction;
import cds.jlow.client.descriptor.Attributs;
import cds.jlow.client.descriptor.DataDescriptor;
import cds.jlow.client.descriptor.IDataDescriptor;
import cds.jlow.client.descriptor.IPortDescriptor;
import cds.jlow.client.descriptor.PortDescriptor;
import cds.jlow.client.descriptor.Registerer;
import cds.jlow.client.descriptor.TaskDescriptor;
import cds.jlow.client.graph.DefaultMPopupMenu;
import cds.jlow.client.graph.GraphJ;
import cds.jlow.client.graph.IManagerPopupMenu;
import cds.jlow.client.graph.action.CopyAction;
import cds.jlow.client.graph.action.CutAction;
import cds.jlow.client.graph.action.PasteAction;
import cds.jlow.client.graph.action.PrintAction;
import cds.jlow.client.graph.action.RedoAction;
import cds.jlow.client.graph.action.UndoAction;
import cds.jlow.client.graph.action.ZoomInAction;
import cds.jlow.client.graph.action.ZoomOutAction;
import cds.jlow.client.graph.event.DefaultDTL;
import cds.jlow.client.view.action.ChangeNameAction;
import cds.jlow.client.view.action.PropertyAction;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Exemple de programme hôte : une fenêtre avec un GraphJ, la liste des
 * descripteurs à glisser sur le graphe, les menus contextuels et le menu général.
 */
public class Example {

	/** Les clés des descripteurs insérables. */
	public static final String[] KEYS = { "Sum", "Choice", "Merge", "Unknow", "Text", "Integer" };

	/**
	 * Remplit un registre : la tâche Sum et ses ports, trois autres tâches et deux données.
	 */
	public static Registerer createRegisterer() {
		Registerer r = new Registerer();

		// Attribute sets are stored under names that descriptors refer to. DataDescriptor takes
		// that name as its idAtts, so DataDescriptor("text") below uses the set put under "text".
		// The tasks pair up the same way, for example Choice with "exchoice".
		r.putAtt("task", new Attributs("task", new Color(255, 204, 102), Attributs.TASK));
		r.putAtt("exchoice", new Attributs("exchoice", new Color(153, 204, 255), Attributs.EXCHOICE));
		r.putAtt("spmerge", new Attributs("spmerge", new Color(204, 153, 255), Attributs.SPMERGE));
		r.putAtt("unknow", new Attributs("unknow", Color.LIGHT_GRAY, Attributs.UNKNOW));
		r.putAtt("port", new Attributs("port", new Color(51, 102, 204), Attributs.STRING,
				Attributs.DEFAULTPORTSIZE));

		// Each port is registered under its own dotted key, and the Sum task holds only those keys
		// through addInputPort and addOutputPort, which gives it two inputs and one output.
		TaskDescriptor sum = new TaskDescriptor("Sum", "task");
		sum.setComment("a + b");
		r.putDescriptor("Sum.a", new PortDescriptor("a", "first operand", "port", IPortDescriptor.INPUT));
		r.putDescriptor("Sum.b", new PortDescriptor("b", "second operand", "port", IPortDescriptor.INPUT));
		r.putDescriptor("Sum.result", new PortDescriptor("result", "a + b", "port", IPortDescriptor.OUTPUT));
		sum.addInputPort("Sum.a");
		sum.addInputPort("Sum.b");
		sum.addOutputPort("Sum.result");
		r.putDescriptor("Sum", sum);
		r.putDescriptor("Choice", new TaskDescriptor("Choice", "exchoice"));
		r.putDescriptor("Merge", new TaskDescriptor("Merge", "spmerge"));
		r.putDescriptor("Unknow", new TaskDescriptor("Unknow", "unknow"));

		r.putAtt("text", createDataAtts("text", Attributs.STRING));
		r.putAtt("integer", createDataAtts("integer", Attributs.INTEGER));
		r.putDescriptor("Text", new DataDescriptor("text"));
		// Only Integer gets TYPE set to Attributs.INTEGER in its own table. DataDescriptor.getView
		// tests that entry to offer an IntegerViewJ, while Text, which has no TYPE, gets a
		// StringViewJ.
		DataDescriptor integer = new DataDescriptor("integer");
		integer.putAtt(IDataDescriptor.TYPE, new Character(Attributs.INTEGER));
		r.putDescriptor("Integer", integer);
		return r;
	}

	/**
	 * Both data sets share one background and a 50 by 30 size and differ only in type; the three
	 * extra colours go with filled, empty and error data.
	 */
	private static Attributs createDataAtts(String name, char type) {
		Attributs atts = new Attributs(name, new Color(102, 204, 204), type, new Dimension(50, 30));
		atts.putAtt(Attributs.FILLDATACOLOR, new Color(0, 128, 0));
		atts.putAtt(Attributs.EMPTYDATACOLOR, Color.ORANGE);
		atts.putAtt(Attributs.ERRORDATACOLOR, Attributs.DEFAULTEDC);
		return atts;
	}

	/**
	 * Crée le graphe sur le registre, avec le dépôt des clés et les menus contextuels.
	 */
	public static GraphJ createGraph(Registerer r) {
		GraphJ graph = new GraphJ(r);
		graph.setDropTargetListener(new DefaultDTL(graph));
		DefaultMPopupMenu menus = new DefaultMPopupMenu(graph);
		// initPopup runs before the two insertItem calls, which put PropertyAction first in the
		// data menu and ChangeNameAction first in the graph menu.
		menus.initPopup();
		menus.insertItem(IManagerPopupMenu.DATAMENU, 0, new PropertyAction(graph));
		menus.insertItem(IManagerPopupMenu.GRAPHMENU, 0, new ChangeNameAction(graph));
		graph.setPopupMenus(menus);
		return graph;
	}

	public static void main(String[] args) {
		// The window is built on the event dispatch thread, and main returns before that happens,
		// which is why ExampleTest syncs before it looks for the frame.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				final GraphJ graph = createGraph(createRegisterer());

				final JList list = new JList(KEYS);
				list.setDragEnabled(true);
				list.addListSelectionListener(new ListSelectionListener() {
					public void valueChanged(ListSelectionEvent e) {
						// The selected key, a string from KEYS, becomes the graph's user
						// descriptor. When the selection is cleared, getSelectedValue gives null
						// and that is passed on.
						graph.setUserDesc(list.getSelectedValue());
					}
				});

				JMenuBar bar = new JMenuBar();
				JMenu file = new JMenu("File");
				file.add(new LoadAction(graph));
				file.add(new SaveAsAction(graph));
				file.add(new PrintAction(graph));
				bar.add(file);
				JMenu edit = new JMenu("Edit");
				edit.add(new UndoAction(graph));
				edit.add(new RedoAction(graph));
				edit.add(new CutAction(graph));
				edit.add(new CopyAction(graph));
				edit.add(new PasteAction(graph));
				edit.add(new ZoomInAction(graph));
				edit.add(new ZoomOutAction(graph));
				bar.add(edit);

				JFrame frame = new JFrame("jlow client example");
				frame.setJMenuBar(bar);
				// The list and the graph each sit in a scroll pane, added in this order, so they
				// are components 0 and 1 of the content pane.
				frame.getContentPane().add(new JScrollPane(list), BorderLayout.WEST);
				frame.getContentPane().add(new JScrollPane(graph), BorderLayout.CENTER);
				frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
				frame.setSize(800, 600);
				frame.setVisible(true);
			}
		});
	}
}
