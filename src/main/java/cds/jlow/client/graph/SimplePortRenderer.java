/*
 * Leaves a port invisible except during preview, when it traces a green outline one pixel inside
 * the port's bounds.
 */
package cds.jlow.client.graph;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;

import org.jgraph.graph.PortRenderer;

//----------------------------------------------------- CLASS PRIVEE ---------------------------------------------------
class SimplePortRenderer extends PortRenderer
{
    public void paint(Graphics graphics)
    {
		Graphics2D g = (Graphics2D) graphics;
		 int offset = 1;
		 Dimension d = getSize();
		 // The base port painting is never called, so outside preview nothing at all is drawn.
		 setOpaque(false);
		 Color color = Color.GREEN;

		 // cadre visible uniquement en apercu
		 if (preview)
		 {
			g.setColor(color);
			// For a 10×10 port, the outline starts at (1,1) with size 7×7, and because drawRect
			// covers one extra pixel it ends at 8.
			g.drawRect(offset, offset, d.width - 3, d.height - 3);
		 }
    }

}
