/*
 * Vertex view that hands every instance the same static GroupRenderer for drawing.
 */
package cds.jlow.client.graph;

import org.jgraph.graph.CellViewRenderer;
import org.jgraph.graph.VertexView;

public class GroupView extends VertexView {

  /**
   * One shared instance for all GroupView objects.
   */
  static GroupRenderer renderer = new GroupRenderer();

  /** Constructor for GroupView.  */
  public GroupView(Object cell) {
    super(cell);
  }
  public CellViewRenderer getRenderer() {
    return renderer;
  }
}
