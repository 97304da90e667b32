package org.op;

import javax.swing.JFrame;

/**
 * Interface to define all operations for a UI frame.
 */
public interface FrameView extends ComponentView {

	/**
	 * Shows an exception with the specified message.
	 * @param message the message to show.
	 */
	void showExceptionDialog(String message);

	/**
	 * Shows an informational message.
	 * @param message the message to show.
	 */
	void showInfoDialog(String message);
	
	/**
	 * Gets the UI frame.
	 * @return the frame.
	 */
	JFrame getFrame();

}
