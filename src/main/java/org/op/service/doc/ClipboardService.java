package org.op.service.doc;

/**
 * Service to hide meanderings of java.awt.datatransfer requirements
 * 
 *
 */
public interface ClipboardService {

	/**
	 * Add string to system clipboard 
	 * 
	 * @param text
	 */
	public void addTextToClipboard(String text);
	
	/**
	 * Get text from clipboard
	 * @return
	 */
	public String getTextFromClipboard();
}
