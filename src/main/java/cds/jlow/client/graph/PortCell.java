/*
 * Graph cell type that adds nothing to DefaultGraphCell except its own class, which gives these
 * cells a distinct type.
 */
package cds.jlow.client.graph;

import org.jgraph.graph.DefaultGraphCell;

// ==========================================================================================================================
//                                         class : PortCell
// ==========================================================================================================================
public class PortCell extends DefaultGraphCell {

  public PortCell() {
    // Passes a null user object to the other constructor.
    this(null);
  }

	public PortCell(Object element) {
		super(element);
	}
}
