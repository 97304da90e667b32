/*
 * Declares rebuilding the current line, the current document or all open documents.
 */
package org.op.editor.doc;

public interface DocumentReloadController {
	
	public void reloadCurrentLine();

	public void reloadCurrentDocument();

	public void reloadAllDocuments();

}
