package cds.jlow.client.graph.event;

import cds.jlow.client.descriptor.IRegisterer;
import cds.jlow.client.graph.GraphJ;

/**
 * GraphRegistererListener default implementation.
 */

public class DefaultGRListener implements GraphRegistererListener {
		
  /**
   * Reads the registerer and the graph from the event and changes nothing.
   */
  public void graphChanged(GraphRegistererEvent e) {

    IRegisterer regtr = (IRegisterer)e.getSource();

    GraphJ graph = e.getGraph();
  }
  
}
