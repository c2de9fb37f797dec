package cds.jlow.client.graph;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;

import org.jgraph.graph.VertexRenderer;

// ----------------------------------------------------- CLASS PRIVEE ---------------------------------------------------
class GroupRenderer extends VertexRenderer {

  /**
   * Draws no shape of its own. Painting is left to VertexRenderer, so a group looks like a plain
   * vertex.
   */
  public void paint(Graphics graphics) {
    // initialisation
    Graphics2D g = (Graphics2D)graphics;
		int b = borderWidth;
		Dimension d = getSize();
		int arcWidth = 10;
		int arcHeight = 10;

	    super.paint(graphics);
	    if (selected) {
	    }
   	}
}
