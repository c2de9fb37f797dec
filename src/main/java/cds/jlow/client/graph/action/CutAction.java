package cds.jlow.client.graph.action;

import cds.jlow.client.graph.GraphJ;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import org.jgraph.graph.GraphTransferHandler;

/**
 * Cut Action
 * Cut only UserObject
 **/

public class CutAction extends AbstractAction {

	public CutAction(GraphJ graph) {
		super();
		putValue(AbstractAction.NAME,"Cut");
		putValue(AbstractAction.MNEMONIC_KEY,new Integer('T'));
		putValue("graph", graph);
	}
    
       public void actionPerformed(ActionEvent e) {	  
	  GraphJ graph = (GraphJ)getValue("graph");
    
	  // Some cut of subcomponents with a compound ?
	  // Don't copy/cut a compound without cut it (one by one) before.
	  Object cells[] = graph.getSelectionCells();
	  // Any selected vertex, or any edge that has a parent in the model, stops the cut before
	  // anything is copied.
	  for (int i=0;i<cells.length;i++) {
	    if ( GraphJ.isVertex(graph,cells[i]) )
	      return;
            if ( graph.getModel().isEdge(cells[i]) && graph.getModel().getParent(cells[i]) != null) 
               return;
	  }
	  
	  // Copy data
	  Action copyAction = GraphTransferHandler.getCopyAction();
	  // Copy runs before removal, while the cells are still selected; the same selection is then
	  // removed from the layout cache.
	  copyAction.actionPerformed(new ActionEvent(graph,e.getID(),"copy"));
          
          // Remove
	  graph.getGraphLayoutCache().remove(graph.getSelectionCells(),true,true);

       }// end action performed

}
