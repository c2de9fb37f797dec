package cds.jlow.client.graph.event;

import cds.jlow.client.descriptor.Attributs;
import cds.jlow.client.descriptor.IDataDescriptor;
import cds.jlow.client.descriptor.IDescriptor;
import cds.jlow.client.descriptor.IPortDescriptor;
import cds.jlow.client.descriptor.ITaskDescriptor;
import cds.jlow.client.graph.CheckGraph;
import cds.jlow.client.graph.GraphJ;
import cds.jlow.client.graph.ICheckGraph;
import cds.jlow.client.graph.UserObject;

import java.awt.Color;

import org.jgraph.event.GraphModelEvent;
import org.jgraph.event.GraphModelListener;
import org.jgraph.graph.DefaultEdge;
import org.jgraph.graph.DefaultGraphCell;
import org.jgraph.graph.GraphCell;
import org.jgraph.graph.GraphConstants;

/**
 * GraphModelListener implementation to keep the model coherent.
 */

public class DefaultGMListener implements GraphModelListener {
		
  /**
   * Graph to keep coherent and the checker deciding whether two linked descriptors have compatible
   * types.
   */
  private GraphJ graph;
  private ICheckGraph checkgraph;

  /**
   * Starts with a CheckGraph on the same graph; setCheckGraph can replace it.
   */
  public DefaultGMListener(GraphJ graph_) {
    graph = graph_;

    // Default new object to check DataFlow of the GraphJ
    checkgraph = new CheckGraph(graph);
  }

  /**
   * Set or reset the model check object.
   */
  public void setCheckGraph(ICheckGraph ocheckgraph) {
    // Later edge insertions are checked with the given object.
    checkgraph = ocheckgraph;
  }

  // When a cell is changed, inserted or removed in the graph model
  public void graphChanged(GraphModelEvent e) {

    // All the change
    GraphModelEvent.GraphModelChange edit = e.getChange();

          
    // Get the changed tasks, ports, datas and edges
    Object changed[] = edit.getChanged();
    // Inserted and removed may be null, so each is tested before use; changed is not.
    Object inserted[] = edit.getInserted();
    Object removed[] = edit.getRemoved();
    
    int pos = -1; // To remove cell from top

    // For all the changed object
    for (int i=0;i<changed.length;i++) {
    	// Vertices are recolored only in edits that remove nothing; edges are handled only in
    	// edits that insert something.
    	Object object = changed[i];

    	// Point case to vertex for data color
        if ( GraphJ.isVertex(graph,object) && removed == null) {
	  IDescriptor d = graph.getIDescriptor((DefaultGraphCell)object);

	  // A data vertex holding a value gets the "fillDataColor" draw color, or white when none is
	  // set.
	  if ( d instanceof IDataDescriptor && ((IDataDescriptor)d).getData() != null ) {	
	    Color c = (Color)graph.getRegister().getAtt(d.getIDAtts()).
					getAtt(Attributs.FILLDATACOLOR);

	    // Use the white in default case
	    if ( c == null ) c = Color.WHITE;
	    
	    // Change color  
	    graph.changeAtt((GraphCell)object,Attributs.DRAWCOLOR,c);
	  }
	}

        // Use edge case
        if ( object instanceof DefaultEdge && inserted != null) {
          DefaultEdge edge = (DefaultEdge)object;
          Object source = graph.getModel().getParent(edge.getSource());
          // Edge ends are ports, and their parents are the cells whose descriptors are compared.
          // An edge missing either parent is skipped; later changed cells of this edit are still
          // handled.
          Object target = graph.getModel().getParent(edge.getTarget());
	
	  // Skip an edge without source or target
	  if ( source == null || target == null ) continue;
 
	  // Check if link is possible
	  IDescriptor s = graph.getIDescriptor((DefaultGraphCell)source);
	  // Incompatible types leave the edge attributes untouched.
	  IDescriptor t = graph.getIDescriptor((DefaultGraphCell)target);
	    
	  // Draw link if types are compatible
	  if ( checkgraph.checkType(s,t) ) {
	      
	    // Linkcolor is set to the source "bgcolor"
	    Color c = graph.getRegister().getAtt(s.getIDAtts()).getBGColor();
	      
	    // dataflow case
	    if ( s instanceof ITaskDescriptor && t instanceof ITaskDescriptor ) {
	      // Task-to-task links are bezier and black; every other compatible link takes the
	      // source's background color.
	      graph.changeAtt(edge,GraphConstants.LINESTYLE,new Integer(GraphConstants.STYLE_BEZIER));   
	      c = Color.BLACK;
	    }
		      
	   
	    // Add more visual informations
            if ( s instanceof IPortDescriptor && t instanceof ITaskDescriptor ) 
	      edge.getAttributes().remove(GraphConstants.ROUTING);

            // A link between a port and a task, in either direction, loses its ROUTING attribute
            // straight from the edge's map rather than through changeAtt.
            if ( s instanceof ITaskDescriptor && t  instanceof IPortDescriptor) 
               edge.getAttributes().remove(GraphConstants.ROUTING);
	      
	    // Colorize
	    graph.changeAtt(edge,GraphConstants.LINECOLOR,c);
	  } 
        } 
      }// end for (edit)

      // Inserted vertices -> set data color
      if ( inserted != null ) {
  	// Inserted data vertices holding a value get the fill color, as in the changed-cell loop.
  	for (int i=0;i<inserted.length;i++) {
  	
          Object object = inserted[i]; 
	  
	  if ( object != null && GraphJ.isVertex(graph,object) ) {

	  Object o = ((DefaultGraphCell)object).getUserObject();

	  if ( o != null ) {

	    if ( o instanceof UserObject ) {
	      Object id = ((UserObject)o).getId();

	      IDescriptor d = ((UserObject)o).getDescriptor();
          
	      if ( d instanceof IDataDescriptor && graph.getRegister().getDescriptor(id) !=  null ) {
	      }

	      // Point case to vertex for data color
	      if ( d instanceof IDataDescriptor && ((IDataDescriptor)d).getData() != null ) {	
	        Color c = (Color)graph.getRegister().getAtt(d.getIDAtts()).
							getAtt(Attributs.FILLDATACOLOR);

	        // Use the white in default case
	        if ( c == null ) c = Color.WHITE;
	    
	        // Change color  
	        graph.changeAtt((GraphCell)object,Attributs.DRAWCOLOR,c);
	      }
	    }
		 
	   // UserObject not null
	  } else {
	    // A vertex without a user object ends the loop over inserted cells.
	    break;
	  }
		   			    
          } // end cell != null and vertex           
        }// end for insert
      } // end added vertex/edge

      // Removed cells
      if ( removed != null ) {
        
	for (int i=0;i<removed.length;i++) {

	  Object object = removed[i]; 
	  // Object was a connection
	  if ( object instanceof DefaultEdge) {
	    pos = i;

	  // Port / Data case
	  } else if (object instanceof DefaultGraphCell && 
		     graph.getIDescriptor((DefaultGraphCell)object) instanceof IDataDescriptor ) {  
          }// data case

	} // end remove cell
      } // end remove

      // Refresh view
      graph.getGraphLayoutCache().reload();
  }
  
}
