/*
 * Declares undoing and redoing the last edit, each without parameters or result.
 */
package org.op.editor;

public interface UndoRedoController {
	
	public void undoLastEdit();
	
	public void redoLastEdit();

}
