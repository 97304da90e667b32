/*
 * Shows an input dialog whose title and prompt use the same localized label, pre-filled with the
 * previous answer kept in lastValue.
 */
package org.op.editor;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.op.util.MessageController;

public class SearchDialogViewImpl implements SearchDialogView {
	
	private MessageController messageController;
	private String lastValue = "";
	private JFrame parent;

	@Override
	public String openAndGet() {
		String title = messageController.getLabel("edit.find");
		String message = messageController.getLabel("edit.find");
		String result = (String)JOptionPane.showInputDialog(parent, message, title, JOptionPane.QUESTION_MESSAGE, null, null, lastValue);
		// A cancelled dialog returns null, which is stored as well, so the next dialog opens with
		// an empty field.
		lastValue = result;
		return result;
	}

	public MessageController getMessageController() {
		return messageController;
	}

	public void setMessageController(MessageController messageController) {
		this.messageController = messageController;
	}

	public JFrame getParent() {
		return parent;
	}

	public void setParent(JFrame parent) {
		this.parent = parent;
	}

}
