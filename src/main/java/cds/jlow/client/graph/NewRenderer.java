/*
 * Paints a vertex as a rounded rectangle with 10-pixel corner arcs. It fills the shape with the
 * view's gradient attribute or the background color, then lets the base renderer draw on top with
 * opacity off.
 */
package cds.jlow.client.graph;

import cds.jlow.client.descriptor.Attributs;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.util.Map;

import org.jgraph.graph.VertexRenderer;

// ----------------------------------------------------- CLASS PRIVEE ---------------------------------------------------
class NewRenderer extends VertexRenderer {

  public void paint(Graphics graphics) {
    // initialisation
    Graphics2D g = (Graphics2D)graphics;
		int b = borderWidth;
		Dimension d = getSize();
		// Rectangle arrondi
		int arcWidth = 10;
		int arcHeight = 10;

		/* Partie principale
		 */
		// Gradiant Paint si registré
		// sinon champ background
	  Map map = view.getAllAttributes();
    Color color = getBackground();
    // The cast assumes that any value stored under this key is a GradientPaint.
    GradientPaint pnt = (GradientPaint) map.get(Attributs.GRADIENTCOLOR);
    if (pnt != null) g.setPaint(pnt);
    else if (color != null) g.setColor(getBackground());
    // With border 2 and an 80×40 size, the rectangle starts at (1,1) and is 78×38.
    g.fillRoundRect(b-1, b-1, d.width-b, d.height-b, arcWidth, arcHeight);

	  // Keeps the base painting from covering the rounded corners with a square background.
	  setOpaque(false);
	  super.paint(g);
	  if (selected) {
	  }
   	}
}
