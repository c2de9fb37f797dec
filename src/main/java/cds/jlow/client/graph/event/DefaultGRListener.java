package cds.jlow.client.graph.event;

/**
 * GraphRegistererListener default implementation.
 */

public class DefaultGRListener implements GraphRegistererListener {
		
  /**
   * Changes nothing.
   */
  public void graphChanged(GraphRegistererEvent e) {
  }
  
}
