/*
 * Stores popup menus in a Hashtable by key; put replaces an earlier menu, and get returns null for
 * an unknown key.
 */
package cds.jlow.client.graph;

import java.util.Hashtable;

import javax.swing.JPopupMenu;

public class DefaultRegistererPM implements IRegistererPM {

	private Hashtable popupMap = new Hashtable();

	public DefaultRegistererPM(){
		super();
		
	}

	public JPopupMenu get(Object key){
		return ((JPopupMenu)popupMap.get(key));
	}

	public void put(Object key, JPopupMenu value){
		popupMap.put(key, value);
	}
	
	/**
	 * The menu is its own key, so only that same menu object can fetch it back.
	 */
	public void put(JPopupMenu value){
		popupMap.put(value, value);
	}
}
