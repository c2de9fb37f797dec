package cds.jlow.client.graph.action;

import cds.jlow.client.graph.GraphJ;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Redo action. This class simply performs a redo on GraphJ viewed object.
 **/
public class RedoAction extends AbstractAction {

  public RedoAction(GraphJ graph) {
    super();

    putValue(AbstractAction.NAME,"Redo");
    putValue(AbstractAction.MNEMONIC_KEY,new Integer('R'));
    putValue("graph", graph);
  }
    
    
  public void actionPerformed(ActionEvent e) {
	GraphJ graph = (GraphJ)getValue("graph");

	// Redo runs only when the undo manager has something left to redo; otherwise the call does
	// nothing.
	if ( graph.getUndoManager().canRedo() )
	  graph.getUndoManager().redo();
  }// end action performed
}
