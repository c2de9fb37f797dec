package cds.jlow.client.graph;

import javax.swing.event.UndoableEditEvent;
import javax.swing.undo.UndoableEdit;

import org.jgraph.graph.GraphUndoManager;

/**
 * Binds undo and redo to this graph's layout cache, so callers need not pass it.
 */
public class DefaultGUndoManager extends GraphUndoManager {

	private GraphJ graph;

	public DefaultGUndoManager(GraphJ graph){
		this.graph = graph;
	}

	public boolean addEdit(UndoableEdit edit) {
		return super.addEdit(edit);
	}

	public boolean replaceEdit(UndoableEdit edit) {
		return super.replaceEdit(edit);
	}

	protected UndoableEdit editToBeUndone(Object cells) {
		return super.editToBeUndone(cells);
	}

	public void undoableEditHappened(UndoableEditEvent e) {
		super.undoableEditHappened(e);
	}

	/**
	 * Undo the last change, if possible.
	 */
	public void undo() {
		// Failures, such as nothing left to undo, are printed and swallowed, so callers never see
		// an exception. Check canUndo first.
		try {
			undo(graph.getGraphLayoutCache());
		}
		catch (Exception e) {
			System.err.println(e);
		}
	}

	/**
	 * Redo the last undo, if possible.
	 */
	public void redo() {
		try {
			// Same as undo: failures are printed, not thrown.
			redo(graph.getGraphLayoutCache());
		}
		catch (Exception e) {
			System.err.println(e);
		}
	}

	/**
	 * Tell listeners if undo makes sense.
	 */
	public boolean canUndo() {
		return canUndo(graph.getGraphLayoutCache());
	}

	/**
	 * Tell listeners if redo makes sense.
	 */
	public boolean canRedo() {
		return canRedo(graph.getGraphLayoutCache());
	}
}
