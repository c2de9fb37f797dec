package cds.jlow.client.graph.event;

import cds.jlow.client.graph.GraphJ;
import cds.jlow.client.graph.action.RedoAction;
import cds.jlow.client.graph.action.ScrollToVisibleAction;
import cds.jlow.client.graph.action.UndoAction;
import cds.jlow.client.graph.action.ZoomInAction;
import cds.jlow.client.graph.action.ZoomOutAction;

import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.geom.Rectangle2D;

/**
 * Class to do the link between keyboard events and those of a GraphJ object.
 */
public class DefaultKeyAdapter extends KeyAdapter {

  // Default move
  public static final int DEFAULTDMOVE = 5;
  
  // Pixels to move a cell
  private int dmove;
		
  // The matching graph 
  private GraphJ graph;
		
  public DefaultKeyAdapter(GraphJ graph_) {
    graph = graph_;
    // Arrow keys move the selection 5 pixels by default; setDMove changes the step for later key
    // presses.
    dmove = DEFAULTDMOVE;
  }
	
  public int getDMove() {
    return dmove;
  }

  public void setDMove(int i) {
    dmove = i;
  }

  /**
   * Every shortcut acts on key release.
   */
  public void keyReleased(KeyEvent e) {

    int keycode = e.getKeyCode();
		    
    // Supression	
    if ( keycode ==  KeyEvent.VK_DELETE  ) {
      
      // Don't supress when a vertex or a connected edge is selected.

      Object cells[] = graph.getSelectionCells();
      
      // Check selection
      for (int i=0;i<cells.length;i++) {

        // Delete is refused if any selected cell is a vertex or an edge with a parent in the
        // model.
        if ( GraphJ.isVertex(graph,cells[i]) ) return;

        if ( graph.getModel().isEdge(cells[i]) && 
            (graph.getModel().getParent(cells[i]) != null) ) return;

      }
      
      graph.getGraphLayoutCache().remove(graph.getSelectionCells(),true,true);
        
      // Right
    } else if ( keycode == KeyEvent.VK_RIGHT ) {

        // Descendants are moved too, so children follow their group.
        Object[] cells = graph.getDescendants(graph.getSelectionCells());
        
        double dx = getDMove();
        double dy = 0 ;

        graph.move(graph,cells,dx,dy);
        
        // Left
    } else if ( keycode == KeyEvent.VK_LEFT ) {
        Object[] cells = graph.getDescendants(graph.getSelectionCells());
        
        // Left and up are refused when the bounds would go below zero. With x at 3 and a step of 5
        // the result is -2, so nothing moves. Right and down have no limit.
        double dx = getDMove() * -1;
        double dy = 0 ;

        // Don't go behind its origin
        Rectangle2D bounds = graph.getCellBounds(cells);
        if (bounds == null || bounds.getX() + dx < 0 ) return;

        graph.move(graph,cells,dx,dy);
        
        // Up
    } else if ( keycode == KeyEvent.VK_UP ) {
        Object[] cells = graph.getDescendants(graph.getSelectionCells());
        
        double dx = 0 ;
        double dy = getDMove() * -1;

        // Don't go behind its origin
        Rectangle2D bounds = graph.getCellBounds(cells);
        if (bounds == null || bounds.getY() + dy < 0 ) return;

        graph.move(graph,cells,dx,dy);
        
        // Down
    } else if ( keycode == KeyEvent.VK_DOWN ) {
        Object[] cells = graph.getDescendants(graph.getSelectionCells());
        
        double dx = 0;
        double dy = getDMove();

        graph.move(graph,cells,dx,dy);
        
        
        //  Show
    } else if (keycode == KeyEvent.VK_C ) {
        // C scrolls to the bottom-right corner of the selection bounds, if anything is selected.
        Rectangle2D bounds = graph.getCellBounds(graph.getSelectionCells());
        if (bounds == null) return;
        ActionEvent action = new ActionEvent(e.getSource(),e.getID(),"Show");
        ScrollToVisibleAction scroll  = new ScrollToVisibleAction(graph);
        
	// Focus to one part of a new added object
	scroll.putValue("rectangle",bounds);
        scroll.actionPerformed(action);

	// Undo 
    } else if ( keycode == KeyEvent.VK_U ) {
        ActionEvent action = new ActionEvent(e.getSource(),e.getID(),"Undo");
	 // A fresh action is built for each press; U undoes and R redoes only when the undo manager
	 // allows it.
	 UndoAction undo = new UndoAction(graph);
	 undo.actionPerformed(action);
		  
	// Redo
    } else if ( keycode ==KeyEvent.VK_R  ) {

	ActionEvent action = new ActionEvent(e.getSource(),e.getID(),"Redo");
	RedoAction redo = new RedoAction(graph);
	redo.actionPerformed(action);
		    
	// Zoom in
    } else if ( keycode ==KeyEvent.VK_M  ) {

	ActionEvent action = new ActionEvent(e.getSource(),e.getID(),"Zoom in");
	// M zooms in and L zooms out, each by a factor of 1.20.
	ZoomInAction zoomIn = new ZoomInAction(graph);
	zoomIn.actionPerformed(action);
		    
	// Zoom out
    } else if ( keycode ==KeyEvent.VK_L  ) {

	ActionEvent action = new ActionEvent(e.getSource(),e.getID(),"Zoom out");
	ZoomOutAction zoomOut = new ZoomOutAction(graph);
	zoomOut.actionPerformed(action);
		    
    }
       
    // end keyReleased
  }
}
