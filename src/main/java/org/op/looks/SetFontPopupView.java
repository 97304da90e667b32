/*
 * Contract for a modal font picker: show it, then read the chosen family and size.
 */
package org.op.looks;

import javax.swing.JFrame;

public interface SetFontPopupView {
	
	public boolean showAndGet();
	
	public String getFontFamily();
	
	public String getFontSize();
	
	public void setFrame(JFrame frame);

}
