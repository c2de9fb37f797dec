/*
 * Draws data vertices as ovals, filled from the view's gradient or background colour and outlined
 * when not selected.
 */
package cds.jlow.client.graph;

import cds.jlow.client.descriptor.Attributs;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.util.Map;

import org.jgraph.graph.VertexRenderer;

class DataRenderer extends VertexRenderer {

	// Override Superclass Method
	public void paint(Graphics g) {

		Graphics2D g2 = (Graphics2D) g;
		int b = borderWidth;
		Dimension d = getSize();

		Map attr = view.getAllAttributes();

		// Les couleurs
		Color bg = getBackground(); 
		GradientPaint gp = (GradientPaint) attr.get(Attributs.GRADIENTCOLOR);
		Color dg = (Color)attr.get(Attributs.DRAWCOLOR);

		if (gp != null)
			g2.setPaint(gp); // gradient
		else if (bg != null)
			g2.setColor(getBackground()); // couleur de fond

		// The fill comes first, and GRADIENTCOLOR takes precedence over the background; the oval
		// is inset by the border width.
		g2.fillOval(b-1, b-1, d.width-b, d.height-b);

		// Ne Draw pas le fond
		super.setOpaque(false);
		// With opacity turned off, the superclass paints its content over the oval without
		// clearing it.
		super.paint(g2);

		// The outline uses DRAWCOLOR, or black if none is set, with a stroke 2 pixels wide.
		if (!selected) {
			if (dg != null)
				g2.setColor(dg);
			else
				g2.setColor(Color.BLACK);
			g2.setStroke(new BasicStroke(2.f)); 
			g2.drawOval(b-1, b-1, d.width-b, d.height-b);
		}
	}
}
