package cds.jlow.client.graph.action;

import cds.jlow.client.descriptor.Attributs;
import cds.jlow.client.descriptor.IDataDescriptor;
import cds.jlow.client.descriptor.IDescriptor;
import cds.jlow.client.graph.GraphJ;
import cds.jlow.client.graph.UserObject;

import java.awt.Color;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.geom.Point2D;

import javax.swing.AbstractAction;

import org.jgraph.graph.DefaultGraphCell;
import org.jgraph.graph.GraphCell;

/**
 * Commande to change flag of port to received
 */
public class CmdReceiveAction extends AbstractAction {

  /**
   * Constructor.
   * Just intialize the action.
   * @param graph JGraph object which contains ITaskDescriptor object.
   */
  public CmdReceiveAction(GraphJ graph) {
    // Registers the action as "Receive" with mnemonic R and stores the graph under "graph", the
    // key actionPerformed reads back.
    super();
    
    putValue(AbstractAction.NAME,"Receive");
    putValue(AbstractAction.MNEMONIC_KEY,new Integer('R'));
    putValue("graph", graph);

  }
    
  /**
   * do action.
   */
  public void actionPerformed(ActionEvent e) {

    GraphJ graph = (GraphJ)getValue("graph");
    Point2D point2d = graph.getMarqueeHandler().getCurrentPoint();
    Point point = new Point();
    point.setLocation(point2d.getX(),point2d.getY());
    
    // Acts on the cell nearest the marquee handler's current point; the casts below expect a
    // DefaultGraphCell holding a UserObject.
    Object cell = graph.getNextCell(point);
    
    IDescriptor descriptor = ((UserObject)((DefaultGraphCell)cell).getUserObject()).getDescriptor();

    // Change flag state
    if ( descriptor instanceof IDataDescriptor ) {
      ((IDataDescriptor)descriptor).setFlag(IDataDescriptor.RECEIVE);

      // Change Color for a received port
      Color c = (Color)graph.getRegister().getAtt(descriptor.getIDAtts()).
                        getAtt(Attributs.EMPTYDATACOLOR);
      
      // Use the white in default case
      if ( c == null ) c = Color.WHITE;
      
      // Only data descriptors are changed: flag 'r' plus the "emptyDataColor" draw color, or white
      // when none is set.
      graph.changeAtt((GraphCell)cell,Attributs.DRAWCOLOR,c);
    }
  }
  
}
