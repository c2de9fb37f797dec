/*
 * Supplies the popup menu for a given cell; the three string constants name the task, data and
 * graph menu kinds.
 */
package cds.jlow.client.graph;

import javax.swing.JPopupMenu;

// ==========================================================================================================================
//                                         INTERFACE : IManagerPopupMenu
// ==========================================================================================================================
public interface IManagerPopupMenu {
	public static final String TASKMENU="task";
	public static final String DATAMENU="data";
	public static final String GRAPHMENU="graph";
	
  /**
   * Returns the JPopupMenu that the implementation picks for this cell object.
   */
  public JPopupMenu returnPopup(Object cell);
}
