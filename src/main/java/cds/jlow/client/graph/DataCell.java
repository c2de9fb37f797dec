/*
 * Vertex cell for data items; DefaultCVF maps this class to DataView.
 */
package cds.jlow.client.graph;

import org.jgraph.graph.DefaultGraphCell;

public class DataCell extends DefaultGraphCell {

	public DataCell(){
		this(null);
	}

	public DataCell(Object userObject){
		super(userObject);
	}

	public Object clone(){
		return super.clone();
	}
}
