/*
 * Declares cut, copy, paste, clear-all and select-all actions on editor text.
 */
package org.op.editor.doc;

public interface CuCoPaController {

	public void cutToClipboard();
	
	public void copyToClipboard();
	
	public void pasteFromClipboard();
	
	public void clearAll();
	
	public void selectAll();

}
