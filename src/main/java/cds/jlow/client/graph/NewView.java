/*
 * Vertex view for rounded-rectangle cells; every instance shares one static NewRenderer.
 */
package cds.jlow.client.graph;

import org.jgraph.graph.CellViewRenderer;
import org.jgraph.graph.VertexView;

public class NewView extends VertexView
{
	static NewRenderer renderer = new NewRenderer();

	/** Constructor for NewView.  */
	public NewView(Object cell) {
		super(cell);
	}

	public CellViewRenderer getRenderer() {
	   return renderer;
	}

}
