/*
 * Graph cell type that adds nothing to DefaultGraphCell except its own class, which gives group
 * cells a distinct type.
 */
package cds.jlow.client.graph;

import org.jgraph.graph.DefaultGraphCell;

// ==========================================================================================================================
//                                         class : GroupCell
// ==========================================================================================================================
public class GroupCell extends DefaultGraphCell {

  public GroupCell() {
    // Passes a null user object to the other constructor.
    this(null);
  }
	public GroupCell(Object element) {
		// DefaultGraphCell keeps the element as the cell's user object.
		super(element);
	}
}
