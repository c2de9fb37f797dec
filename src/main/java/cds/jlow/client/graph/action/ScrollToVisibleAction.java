package cds.jlow.client.graph.action;

import cds.jlow.client.graph.GraphJ;

import java.awt.event.ActionEvent;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import javax.swing.AbstractAction;

/**
 * Scroll to visible action. This class simply scroll to a point on GraphJ.
 **/
public class ScrollToVisibleAction extends AbstractAction {

  public ScrollToVisibleAction(GraphJ graph) {
    super();

    putValue(AbstractAction.NAME,"Show");
    putValue(AbstractAction.MNEMONIC_KEY,new Integer('S'));
    putValue("graph", graph);
  }
    
    
  public void actionPerformed(ActionEvent e) {
    GraphJ graph = (GraphJ)getValue("graph");

    // Focus to one part of a new added object
    Rectangle2D d = (Rectangle2D)getValue("rectangle");
    // Needs a "rectangle" value set before the call. Scrolls to its bottom-right corner: x 10, y
    // 20, width 100, height 50 gives point (110, 70).
    graph.scrollPointToVisible(new Point2D.Double(d.getX() + d.getWidth(), d.getY() + d.getHeight()));

  }// end action performed

}
