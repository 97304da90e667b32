/*
 * Declares saving the current document, saving it under a chosen file, and saving all documents.
 */
package org.op.editor.doc;

public interface DocumentPersistController {
	
	public void saveDocument();

	public void saveAsDocument();
	
	public void saveAllDocuments();

}
