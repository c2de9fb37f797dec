/*
 * Vertex view for diamond-shaped cells; every instance returns the same shared ExChoiceRenderer.
 */
package cds.jlow.client.graph;

import org.jgraph.graph.CellViewRenderer;
import org.jgraph.graph.VertexView;

public class ExChoiceView extends VertexView 
{
	/**
	 * Static, so one renderer instance serves every ExChoiceView.
	 */
	static ExChoiceRenderer renderer = new ExChoiceRenderer();
	
	/** Constructor for ExChoiceView.  */
	public ExChoiceView(Object cell) 
	{
		super(cell);
	}

	public CellViewRenderer getRenderer() 
	{
	   return renderer;
	}

}
