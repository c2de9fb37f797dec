/*
 * Port view whose every instance returns one static SimplePortRenderer.
 */
package cds.jlow.client.graph;

import org.jgraph.graph.CellViewRenderer;
import org.jgraph.graph.PortView;

public class SimplePortView extends PortView
{

	static SimplePortRenderer renderer = new SimplePortRenderer();

    public SimplePortView(Object cell)
	{
		super(cell);
    }

    public CellViewRenderer getRenderer()
	{
	   return renderer;
    }

}
