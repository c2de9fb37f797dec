/*
 * Renders vertices with the stock JGraph vertex painting and adds no shape or fill of its own.
 */
package cds.jlow.client.graph;

import java.awt.Graphics;

import org.jgraph.graph.VertexRenderer;

// ----------------------------------------------------- CLASS PRIVEE ---------------------------------------------------
class GroupRenderer extends VertexRenderer {

  public void paint(Graphics graphics) {
	    super.paint(graphics);
	    if (selected) {
	    }
   	}
}
