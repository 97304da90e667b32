/*
 * Declares the find and find-and-replace actions for the current editor.
 */
package org.op.editor;

public interface SearchAndReplaceController {
	
	public void searchForText();
	
	public void replaceText();

}
