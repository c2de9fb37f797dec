/*
 * Vertex view for data cells; every DataView returns the same shared DataRenderer.
 */
package cds.jlow.client.graph;

import org.jgraph.graph.CellViewRenderer;
import org.jgraph.graph.VertexView;

public class DataView extends VertexView {

	static DataRenderer renderer = new DataRenderer();

	public DataView(Object cell) {
		super(cell);
	}
	/* (non-Javadoc)
	 * @see org.jgraph.graph.VertexView#getRenderer()
	 */
	public CellViewRenderer getRenderer() {
		return renderer;
	}
}
