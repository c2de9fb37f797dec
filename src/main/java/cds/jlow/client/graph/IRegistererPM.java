/*
 * Registry of popup menus keyed by arbitrary objects: put stores a menu under a key, and get looks
 * it up by the same id.
 */
package cds.jlow.client.graph;

import javax.swing.JPopupMenu;

// ==========================================================================================================================
//                                         INTERFACE : IRegistererPopupMenu
// ==========================================================================================================================
public interface IRegistererPM {
  /**
   * The id passed here is matched against keys given to put.
   */
  public JPopupMenu get(Object id);
  public void put(Object key, JPopupMenu jpopupMenu);
}
