package cds.jlow.client.graph.event;

import cds.jlow.client.descriptor.Attributs;
import cds.jlow.client.descriptor.IDataDescriptor;
import cds.jlow.client.descriptor.IDescriptor;
import cds.jlow.client.graph.GraphJ;

import java.awt.Color;

import org.jgraph.graph.DefaultGraphCell;

/**
 * GraphDescriptorListener implementation to colorize the Graph.
 */
public class DefaultGDListener implements GraphDescriptorListener {
		
  /**
   * Call when descriptor change some values.
   * That correspond certainly to a dataflow modification.
   * We change so the port color which is changed and which can be himself
   * changed on his connection.
   */
  public void graphChanged(GraphDescriptorEvent e) {
	
    // The event source is the descriptor whose values changed.
    IDescriptor descriptor = (IDescriptor)e.getSource();
    GraphJ graph = e.getGraph();
    // The cell may be absent; the color is still chosen but applied only when a cell exists.
    DefaultGraphCell cell = GraphJ.getCellForDescriptor(graph,descriptor); 

    // Change data color
    if ( descriptor != null && descriptor instanceof IDataDescriptor ) {

      Object o = ((IDataDescriptor)descriptor).getData();
      Attributs a = graph.getRegister().getAtt(descriptor.getIDAtts());
      Color c = null;
      
      // With data the flag becomes 'n' and the fill color is used (white by default). Without data
      // the error color is used (Attributs.DEFAULTEDC by default), and the flag is left as it is.
      if ( o != null ) {
        // Set flag to "normal" true
        ((IDataDescriptor)descriptor).setFlag(IDataDescriptor.NORECEIVE);

        // Create a new Color object for this data
        c = (Color)a.getAtt(Attributs.FILLDATACOLOR);

        // Use the white in default case
        if ( c == null ) c = Color.WHITE;
      } else {
        c =  (Color)a.getAtt(Attributs.ERRORDATACOLOR);  

        // Use the default error color in default case
        if ( c == null ) c =  Attributs.DEFAULTEDC;
      }
    
      // Change color  
      if ( cell != null )
        graph.changeAtt(cell,Attributs.DRAWCOLOR,c);

    } // end IDataDescriptor instance

  }
  
}
