package cds.jlow.client.graph.action;

import cds.jlow.client.graph.GraphJ;

import java.awt.event.ActionEvent;
import java.awt.geom.Point2D;

import javax.swing.AbstractAction;

/**
 * To front action. This class simply changes cell position to front on GraphJ.
 **/
public class ToFrontAction extends AbstractAction {

  public ToFrontAction(GraphJ graph) {
    super();

    putValue(AbstractAction.NAME,"ToFront");
    putValue(AbstractAction.MNEMONIC_KEY,new Integer('F'));
    putValue("graph", graph);
  }
    
    
  public void actionPerformed(ActionEvent e) {

    GraphJ graph = (GraphJ)getValue("graph");

    // Get point where cursor was set
    Point2D pnt = graph.getMarqueeHandler().getCurrentPoint();
    
    // Get first cell on it
    Object cell = graph.getFirstCellForLocation(pnt.getX(),pnt.getY());

    // Apply changes
    if ( cell != null && ( GraphJ.isGroup(graph,cell) ||
    		               graph.getModel().isEdge(cell) ) ) {
       // Only a group or an edge is raised; a plain vertex or an empty spot leaves the order
       // unchanged.
       graph.getGraphLayoutCache().toFront(new Object[] {cell});
    }

  }// end action performed

}
