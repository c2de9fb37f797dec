package cds.jlow.client.graph.event;

import cds.jlow.client.graph.GraphJ;
import cds.jlow.client.graph.IGraphJ;

import java.awt.Point;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTargetAdapter;
import java.awt.dnd.DropTargetDropEvent;
import java.io.IOException;

/**
 * Drop target listener inserting dropped descriptors into a GraphJ.
 */
public class DefaultDTL extends DropTargetAdapter {

	private GraphJ graph;

	/**
	 *
	 * @param graph IGraphJ
	 */
	public DefaultDTL(IGraphJ graph) {
		// Only a GraphJ is accepted here; any other IGraphJ fails this cast when the listener is
		// built.
		this.graph = (GraphJ) graph;
	}

   	/**
	 * drop event
	 */
	public void drop(DropTargetDropEvent e) {

		try {
			
			DataFlavor stringFlavor = DataFlavor.stringFlavor;
			Transferable tr = e.getTransferable();
		   
			// Get drop target
			if ( e.isDataFlavorSupported(stringFlavor) ) {
			  
			  // Accept copy or move drop, before the data is read
			  e.acceptDrop(DnDConstants.ACTION_COPY_OR_MOVE);

			  // Get object id as a string
			  String id = (String)tr.getTransferData(stringFlavor);
		
			  // The drop point is snapped to the grid, then converted from screen to graph
			  // coordinates before the hit test and the insert.
			  Point cursor = new Point((int)graph.snap(e.getLocation()).getX(),
					  					(int)graph.snap(e.getLocation()).getY());

			  cursor = (Point)graph.fromScreen(cursor);
			  
			  // Don't drop object on another
			  if ( graph.getFirstCellForLocation(cursor.getX(),cursor.getY()) == null  && id != null && graph.getRegister().getDescriptor(id) != null ) {
			    // Inserts only on an empty spot with a registered id; otherwise the drop still
			    // completes as successful but adds nothing.
			    graph.insert(cursor,id);  // Insert a new GraphCell in graphic model
			  } // end cellview == null

			  // Completes the drop gesture
			  e.dropComplete(true);
			} else
			  e.rejectDrop();

		} catch(IOException ex) {
		  ex.printStackTrace();
		  e.dropComplete(false);
		} catch(UnsupportedFlavorException ex) {
	        ex.printStackTrace();
	        e.dropComplete(false);
	    }
	    
		// end drop
    }
}
