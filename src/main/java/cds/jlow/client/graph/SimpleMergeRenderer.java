/*
 * Paints a vertex as a trapezoid whose left edge spans the full height and whose right edge spans
 * only the middle third. It fills the shape with the gradient attribute or the background color
 * before the base renderer draws on top.
 */
package cds.jlow.client.graph;

import cds.jlow.client.descriptor.Attributs;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.util.Map;

import org.jgraph.graph.VertexRenderer;

// ----------------------------------------------------- CLASS PRIVEE ---------------------------------------------------
class SimpleMergeRenderer extends VertexRenderer
{

  public void paint(Graphics graphics) {
    // initialisation
    Graphics2D g = (Graphics2D)graphics;
		int b = borderWidth;
		Dimension d = getSize();

		int offset = b-1;

		// polygone (trapeze)
		int[] positionX_PG = new int[]
		{
			offset,
			d.width - b,
			d.width - b,
			offset
		};

		// For a 90×90 size with border 1, the offset is 0: the right edge runs from y=29 to y=59,
		// and the left edge runs from 0 to 89.
		int[] positionY_PG = new int[]
		{
			offset,
			d.height / 3 - b,
			2 * d.height / 3 - b,
			d.height - b
		};

		Polygon polygon_PG = new Polygon(positionX_PG, positionY_PG, positionX_PG.length);

    // Gradiant Paint si registré
    // sinon champ background
    Map map = view.getAllAttributes();
    Color color = getBackground();
    // Any non-null value under this key is cast to GradientPaint.
    Object obj = map.get(Attributs.GRADIENTCOLOR);
    if (obj != null) g.setPaint((GradientPaint)obj);
    else if (color != null) g.setColor(getBackground());

    g.fill(polygon_PG);

    // Keeps super.paint from painting a square background over the trapezoid.
    setOpaque(false);
	  super.paint(g);
	  if (selected)
    {
	  }
   	}

}
