/*
 * Vertex view for merge cells; every instance shares one static SimpleMergeRenderer.
 */
package cds.jlow.client.graph;

import org.jgraph.graph.CellViewRenderer;
import org.jgraph.graph.VertexView;

public class SimpleMergeView extends VertexView
{
	static SimpleMergeRenderer renderer = new SimpleMergeRenderer();
	
	/** Constructor for SimpleMergeView.  */
	public SimpleMergeView(Object cell) 
	{
		super(cell);
	}

	public CellViewRenderer getRenderer() 
	{
	   return renderer;
	}

}
