/*
 * Paints a graph vertex as a diamond. It builds a four-point polygon inset by the border width and
 * fills it with a gradient from the view's attributes, or else with the background color. It then
 * turns opacity off and lets the JGraph vertex renderer draw its own content over the shape.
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
class ExChoiceRenderer extends VertexRenderer 
{
    public void paint(final Graphics graphics) 
    {
    	// initialisation
    	Graphics2D g = (Graphics2D)graphics;
		int b = borderWidth;
		Dimension d = getSize();
		int offset = b-1;
		
		// polygone (losange)
		int[] positionX_PG = new int[]
		{
			offset,
			d.width /2 - b,
			d.width- b,
			d.width /2 - b
		};
		// For a 100×60 size with border 1, the offset is 0 and the points are (0,29), (49,0),
		// (99,29), (49,59): left, top, right and bottom corners.
		int[] positionY_PG = new int[]
		{
			d.height /2 - b,
			offset,
			d.height /2 - b,
			d.height - b
		};
		Polygon polygon_PG = new Polygon(positionX_PG, positionY_PG, positionX_PG.length);
		
        Map map = view.getAllAttributes();

        Color color = getBackground();
	    // The cast assumes that any value stored under this key is a GradientPaint.
	    GradientPaint pnt = (GradientPaint) map.get(Attributs.GRADIENTCOLOR);
	    
	    // A gradient takes precedence over the background; if both are absent, the Graphics keeps
	    // whatever paint it already had.
	    if (pnt != null) g.setPaint(pnt);
		else if (color != null) g.setColor(getBackground());
		
	    g.fill(polygon_PG);
	    // Swing fills the whole bounds with the background only for opaque components, so this
	    // keeps the diamond's corners see-through when super.paint runs.
	    setOpaque(false);
	    super.paint(g);
	    if (selected) 
	    {
	    }
   	}

}
