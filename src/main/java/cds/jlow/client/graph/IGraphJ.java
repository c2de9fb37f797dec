/*
 * Contract for a graph component that holds a user descriptor and a popup-menu manager, accepts a
 * drop-target listener, and inserts objects at a point as cells.
 */
package cds.jlow.client.graph;

import java.awt.Point;
import java.awt.dnd.DropTargetListener;

import org.jgraph.graph.DefaultGraphCell;

// ==========================================================================================================================
//                                         INTERFACE : IGraphJ
// ==========================================================================================================================
public interface IGraphJ {
	public Object getUserDesc();
  public void setUserDesc(Object userDesc);
	
  /**
   * The returned manager chooses, through returnPopup, which JPopupMenu belongs to a given cell.
   */
  public IManagerPopupMenu getPopupMenus();
  public void setPopupMenus(IManagerPopupMenu popupMenus);
    
  public void setDropTargetListener(DropTargetListener dropTargetListener);
	
  /**
   * Implementations receive a point and an object and return the DefaultGraphCell they produce for
   * it.
   */
  public DefaultGraphCell insert(Point p, Object obj);
}
