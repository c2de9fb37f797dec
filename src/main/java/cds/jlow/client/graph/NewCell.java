/*
 * Graph cell type that adds nothing to DefaultGraphCell except its own class, which gives these
 * cells a distinct type.
 */
package cds.jlow.client.graph;

import org.jgraph.graph.DefaultGraphCell;

// ==========================================================================================================================
//                                         class : NewCell
// ==========================================================================================================================
public class NewCell extends DefaultGraphCell
{

  public NewCell()
  {
    // Passes a null user object to the other constructor.
    this(null);
  }
	public NewCell(Object element)
	{
		super(element);
	}
}
