/*
 * Builds the graph's context menus, stores them by name in an IRegistererPM, and picks one for a
 * given cell. initPopup must run before the TASKMENU, DATAMENU or GRAPHMENU menus can be returned,
 * unless they were put some other way. Task and port cells share the task menu, data cells get a
 * menu with an extra receive action, and a null cell gets the paste-only graph menu.
 */
package cds.jlow.client.graph;

import cds.jlow.client.graph.action.CmdReceiveAction;
import cds.jlow.client.graph.action.CopyAction;
import cds.jlow.client.graph.action.CutAction;
import cds.jlow.client.graph.action.PasteAction;
import cds.jlow.client.graph.action.ToFrontAction;

import java.awt.Component;

import javax.swing.Action;
import javax.swing.JPopupMenu;

public class DefaultMPopupMenu implements IManagerPopupMenu {

	private IRegistererPM registerPopup = new DefaultRegistererPM();
	private GraphJ graph;

	public DefaultMPopupMenu(IGraphJ graph){
		// The cast requires a GraphJ; any other IGraphJ implementation throws ClassCastException
		// here.
		this.graph = (GraphJ)graph;
	}
	
	public IRegistererPM getRegistererPM(){
		return registerPopup;
	}
	
	public void setRegistererPM(IRegistererPM rpm){
		registerPopup = rpm;
	}

	public void initPopup(){
		JPopupMenu popup = null;

		popup = createPopup(new Action[]{
				new CutAction(graph),
				new CopyAction(graph),
				new ToFrontAction(graph)
		});
		registerPopup.put(TASKMENU, popup);

		popup = createPopup(new Action[]{
				new CutAction(graph),
				new CopyAction(graph),
				new CmdReceiveAction(graph),
				new ToFrontAction(graph)
		});
		registerPopup.put(DATAMENU, popup);

		popup = createPopup(new Action[]{
				new PasteAction(graph)
		});
		registerPopup.put(GRAPHMENU, popup);
	}

	public JPopupMenu returnPopup(Object cell){

		if (cell instanceof NewCell)
			return registerPopup.get(TASKMENU);

		if (cell instanceof PortCell)
			return registerPopup.get(TASKMENU);

		if (cell instanceof DataCell)
			return registerPopup.get(DATAMENU);

		if (cell == null){
			return registerPopup.get(GRAPHMENU);
		}
		// Any other cell type, such as ExChoiceCell, gets no menu.
		return null;
	}
	
	public JPopupMenu getMenu(String key){
		return registerPopup.get(key);
	}

	public int size(String key){
		JPopupMenu popup = getMenu(key);
		if (popup != null)
			return popup.getComponentCount();
		// -1 means no menu is registered under the key, unlike 0 for an empty menu.
		return -1;
	}

	public void insertItem(String key, int i, Action action){
		JPopupMenu popup = getMenu(key);
		if (popup != null)
			popup.insert(action, i);
	}

	public JPopupMenu createPopup(String key, Action[] actions){

		JPopupMenu popup = createPopup(actions);
		if (popup != null)
			registerPopup.put(key, popup);
		return popup;
	}

	public static JPopupMenu createPopup(Action[] actions){
		
		if (actions == null)
			return null;
		
		JPopupMenu popup = new JPopupMenu();
		// Null actions are skipped; an empty array still yields an empty menu.
		for (int i=0; i<actions.length; i++)
			if (actions[i] != null) popup.add(actions[i]);
		return popup;
	}
	
	public static JPopupMenu createPopup(Component[] components){
		
		if (components == null)
			return null;
		
		JPopupMenu popup = new JPopupMenu();
		// Each component is inserted at its own array index; null entries are skipped.
		for (int i=0; i<components.length; i++)
			if (components[i] != null)
				popup.insert(components[i], i);
		return popup;
	}
}
