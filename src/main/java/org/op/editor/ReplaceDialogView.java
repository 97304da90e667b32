/*
 * Declares a dialog that returns a search text and its replacement text.
 */
package org.op.editor;

import javax.swing.JFrame;

public interface ReplaceDialogView {
	public String[] openAndGet(JFrame parent, String title, String searchLabel, String replaceLabel);
}
