package cds.jlow.client.graph.action;

import cds.jlow.client.graph.GraphJ;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import org.jgraph.graph.GraphTransferHandler;

/**
 * Copy Action
 * Copy only not compound cells
 **/

public class CopyAction extends AbstractAction {

	public CopyAction(GraphJ graph) {
		super();
		putValue(AbstractAction.NAME,"Copy");
		putValue(AbstractAction.MNEMONIC_KEY,new Integer('C'));
		putValue("graph", graph);
	}
    
       /**
        * A single selected vertex or edge cancels the whole copy, so only other selected cells
        * reach the clipboard.
        */
       public void actionPerformed(ActionEvent e) {	  
	   GraphJ graph = (GraphJ)getValue("graph");

	   // Don't copy when a vertex or an edge is selected
	   Object cells[] = graph.getSelectionCells();
	   for (int i=0;i<cells.length;i++) {
	     // The shared copy action below works on the event source, which is why the graph is
	     // passed as source.
	     if ( GraphJ.isVertex(graph,cells[i]) )
	       return;
             if ( graph.getModel().isEdge(cells[i]) ) 
               return;
	   }

	   // Copy
	   GraphTransferHandler.getCopyAction().actionPerformed(new ActionEvent(graph,e.getID(),"copy"));

       }// end action performed

}
