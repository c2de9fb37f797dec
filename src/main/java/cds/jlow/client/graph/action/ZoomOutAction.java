package cds.jlow.client.graph.action;

import cds.jlow.client.graph.GraphJ;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Zoom out action. This class simply zooms out.
 **/
public class ZoomOutAction extends AbstractAction {

  // Initial value for zommming
  private double scale;

  public ZoomOutAction(GraphJ graph) {
    super();

    putValue(AbstractAction.NAME,"Zoom out");
    putValue(AbstractAction.MNEMONIC_KEY,new Integer('O'));
    putValue("graph", graph);
    scale = 1.20;
  }
    
    
  public void actionPerformed(ActionEvent e) {

    GraphJ graph = (GraphJ)getValue("graph");
    // Divides by the same 1.20 as zoom in, so one zoom in and one zoom out return to the previous
    // scale, e.g. 1.44 back to 1.2.
    graph.setScale(graph.getScale() / scale);
  }// end action performed

}
