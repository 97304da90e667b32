/*
 * Declares inserting a given string into the document currently being edited.
 */
package org.op.editor.doc;

public interface DocumentInsertionController {

	public void insertTextIntoCurrentDocument(String text);

}
