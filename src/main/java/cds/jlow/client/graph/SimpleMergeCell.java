/*
 * Graph cell type that adds nothing to DefaultGraphCell except its own class, which gives merge
 * cells a distinct type.
 */
package cds.jlow.client.graph;

import org.jgraph.graph.DefaultGraphCell;

// ==========================================================================================================================
//                                         class : SimpleMergeCell
// ==========================================================================================================================
public class SimpleMergeCell extends DefaultGraphCell {

  public SimpleMergeCell() {
    // Passes a null user object to the other constructor.
    this(null);
  }

	public SimpleMergeCell(Object element) {
		super(element);
	}
}
