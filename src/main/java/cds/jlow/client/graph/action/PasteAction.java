/*
 * Pastes clipboard content into the GraphJ kept under the "graph" key by handing JGraph's shared
 * paste action an event whose source is that graph.
 */
package cds.jlow.client.graph.action;

import cds.jlow.client.graph.GraphJ;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import org.jgraph.graph.GraphTransferHandler;

/**
 * Paste Action
 **/

public class PasteAction extends AbstractAction {

	public PasteAction(GraphJ graph) {
	  super();
		
	  putValue(AbstractAction.NAME,"Paste");
	  putValue(AbstractAction.MNEMONIC_KEY,new Integer('P'));
		// actionPerformed reads the graph back from this key.
		putValue("graph", graph);
	}
    
       public void actionPerformed(ActionEvent e) {	   
	  GraphJ graph = (GraphJ)getValue("graph");
	  
	  // Pasting
	  GraphTransferHandler.getPasteAction().actionPerformed(new ActionEvent(graph,e.getID(),"paste"));

       }// end action performed

}
