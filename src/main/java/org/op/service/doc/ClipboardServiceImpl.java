/*
 * Copies text to the system clipboard and reads it back as a string through the default AWT
 * toolkit.
 */
package org.op.service.doc;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

/**
 * Temple to java.awt.datatransfer Clipboard idiosyncracies
 * 
 *
 */
public class ClipboardServiceImpl implements ClipboardService {

	
	/**
	 * Add string to system clipboard 
	 * 
	 * @param text
	 */
	public void addTextToClipboard(String text) {
		Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
		StringSelection stringSelection = new StringSelection(text);
		// The selection is also passed as the clipboard owner, so it is the object told when other
		// content replaces it.
		clipboard.setContents(stringSelection, stringSelection);
	}
	
	/**
	 * Get text from clipboard
	 * @return
	 */
	public String getTextFromClipboard() {
		Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
		Transferable contents = clipboard.getContents(clipboard);
		// Starts empty so that clipboard content with no string flavor, or a failed read, returns
		// "" instead of throwing.
		String text = "";
		try {
			text = (String)contents.getTransferData(DataFlavor.stringFlavor);
		} catch (UnsupportedFlavorException x) {
			
		} catch (IOException y) {
			
		}
		return text;
	}
}
