/*
 * Vertex view for UnknowCell nodes; every instance returns the same static UnknowRenderer.
 */
package cds.jlow.client.graph;

import org.jgraph.graph.CellViewRenderer;
import org.jgraph.graph.VertexView;

public class UnknowView extends VertexView
{
	static UnknowRenderer renderer = new UnknowRenderer();

	/** Constructor for UnknowView.  */
	public UnknowView(Object cell) {
		super(cell);
	}

	public CellViewRenderer getRenderer() {
	   return renderer;
	}

}
