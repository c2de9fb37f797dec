/*
 * Paints a vertex as a plain rectangle in the background color, inset by the border width. It then
 * draws the base vertex content over it with opacity switched off.
 */
package cds.jlow.client.graph;

import java.awt.Dimension;
import java.awt.Graphics;

import org.jgraph.graph.VertexRenderer;

//----------------------------------------------------- CLASS PRIVEE ---------------------------------------------------
class PortCellRenderer extends VertexRenderer {

  public void paint(Graphics graphics) {
    // initialisation
		int b = borderWidth;
		Dimension d = getSize();
		// Rect
		int offset = b-1;
    /* Partie principale
     */

    graphics.setColor(getBackground());
    // For border 1 and a 20×20 size, this fills from (0,0) with a 19×19 rectangle.
    graphics.fillRect(offset, offset, d.width-b, d.height-b);

	  // Stops super.paint from refilling the whole bounds with the background.
	  setOpaque(false);
	  super.paint(graphics);
	  if (selected) {
    }
   }
}
