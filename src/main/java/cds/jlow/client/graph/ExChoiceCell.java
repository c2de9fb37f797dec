/*
 * Vertex cell type that DefaultCVF maps to ExChoiceView for display.
 */
package cds.jlow.client.graph;

import org.jgraph.graph.DefaultGraphCell;

public class ExChoiceCell extends DefaultGraphCell {

	public ExChoiceCell(){
		this(null);
	}

	public ExChoiceCell(Object userObject){
		super(userObject);
	}
}
