package cds.jlow.client.graph.action;

import cds.jlow.client.graph.GraphJ;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Zoom in action. This class simply zooms in.
 **/
public class ZoomInAction extends AbstractAction {

  // Initial value for zommming
  private double scale;

  public ZoomInAction(GraphJ graph) {
    super();

    putValue(AbstractAction.NAME,"Zoom in");
    putValue(AbstractAction.MNEMONIC_KEY,new Integer('I'));
    putValue("graph", graph);
    scale = 1.20;
  }
    
    
  public void actionPerformed(ActionEvent e) {

    GraphJ graph = (GraphJ)getValue("graph");
    // Each call multiplies the current scale by 1.20, e.g. 1.0, then 1.2, then 1.44; no upper
    // bound is applied.
    graph.setScale(graph.getScale() * scale);
  }// end action performed

}
