/*
 * Declares a dialog that asks for and returns one search string.
 */
package org.op.editor;

public interface SearchDialogView {
	
	public String openAndGet();

}
