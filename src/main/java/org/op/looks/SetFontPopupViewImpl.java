/*
 * Wraps a JFontChooser dialog and keeps the chosen font's family name and point size as strings
 * for the getters.
 */
package org.op.looks;

import com.l2fprod.common.swing.JFontChooser;

import java.awt.Font;

import javax.swing.JFrame;

public class SetFontPopupViewImpl implements SetFontPopupView {
	
	private JFrame parentFrame;
	private String fontFamily;
	private String fontSize;
	
	public String getFontFamily() {
		return fontFamily;
	}

	public boolean showAndGet() {
		Font font = new JFontChooser().showFontDialog(parentFrame, "Choose Font..");
		boolean fontChosen = false;
  	    // A null font is treated as no choice. On cancel both fields keep the last successful
  	    // choice, which may be null, so only the return value marks a new choice.
  	    if (font != null) {
			fontFamily = font.getFamily();
			// A 12-point font gives "12", the text form FontControllerImpl stores.
			fontSize = Integer.toString(font.getSize());
			fontChosen = true;
  	    }
  	    System.out.println("Font family = " + fontFamily + "; size = " + fontSize);
	    return fontChosen;
	}

	public String getFontSize() {
		return fontSize;
	}

	public void setFrame(JFrame parentFrame) {
		this.parentFrame = parentFrame;
	}

}
