/*
 * Paints a vertex as a heavily rounded rectangle with arcs of 100 by 30, filled with the
 * background color. It lets the base renderer draw, then outlines the same shape with a 2-pixel
 * stroke in the border color.
 */
package cds.jlow.client.graph;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;

import org.jgraph.graph.VertexRenderer;

// ----------------------------------------------------- CLASS PRIVEE ---------------------------------------------------
class UnknowRenderer extends VertexRenderer
{

  public void paint(Graphics graphics)
  {
    // initialisation
	Graphics2D g = (Graphics2D)graphics;
	int b = borderWidth;
	Dimension d = getSize();
	Color color = getBackground();

	// Ovale
	int arcWidth = 100;
	int arcHeight = 30;

	/* Partie principale
	*/
	if (color != null) graphics.setColor(getBackground());
    // Uses the same inset as the outline below, so fill and border line up exactly.
    graphics.fillRoundRect(b-1, b-1, d.width-b, d.height-b, arcWidth, arcHeight);

	setOpaque(false);
	super.paint(graphics);
	// bordure
	graphics.setColor(bordercolor);
	g.setStroke(new BasicStroke(2f));
	graphics.drawRoundRect(b-1, b-1, d.width-b, d.height-b, arcWidth, arcHeight);
	}
}
