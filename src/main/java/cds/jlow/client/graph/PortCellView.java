/*
 * Vertex view for port cells; every instance returns the same static PortCellRenderer.
 */
package cds.jlow.client.graph;

import org.jgraph.graph.CellViewRenderer;
import org.jgraph.graph.VertexView;

public class PortCellView extends VertexView {

  static PortCellRenderer renderer = new PortCellRenderer();

  /** Constructor for PortCellView.  */
  public PortCellView(Object cell) {
    super(cell);
  }

  public CellViewRenderer getRenderer() {
    return renderer;
  }
}
