package cds.jlow.client.graph.action;

import cds.jlow.client.graph.GraphJ;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Undo action. This class simply performs an undo on GraphJ viewed object.
 **/
public class UndoAction extends AbstractAction {

  public UndoAction(GraphJ graph) {
    super();

    putValue(AbstractAction.NAME,"Undo");
    putValue(AbstractAction.MNEMONIC_KEY,new Integer('U'));
    putValue("graph", graph);
  }
    
    
  public void actionPerformed(ActionEvent e) {
	GraphJ graph = (GraphJ)getValue("graph");

	// Undo runs only when the undo manager has something left to undo; otherwise the call does
	// nothing.
	if ( graph.getUndoManager().canUndo() )
	  graph.getUndoManager().undo();
  }// end action performed

}
