/*
 * Graph cell type that adds nothing to DefaultGraphCell except its own class, which gives
 * UnknowCell nodes a distinct type.
 */
package cds.jlow.client.graph;

import org.jgraph.graph.DefaultGraphCell;

// ==========================================================================================================================
//                                         class : UnknowCell
// ==========================================================================================================================
public class UnknowCell extends DefaultGraphCell {

  public UnknowCell() {
    // Passes a null user object to the other constructor.
    this(null);
  }
	public UnknowCell(Object element) {
		super(element);
	}
}
