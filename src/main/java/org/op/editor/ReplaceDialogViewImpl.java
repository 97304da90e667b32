package org.op.editor;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

/**
 * Builds a search-and-replace prompt from a plain option pane holding two labelled text fields.
 */
public class ReplaceDialogViewImpl implements ReplaceDialogView {

	private JOptionPane optionPane;

	public String[] openAndGet(JFrame parent, String title, String searchLabel, String replaceLabel) {
		String[] texts = new String[2];

		JLabel searchPrompt = new JLabel(searchLabel);
		JTextField search = new JTextField();

		JLabel replacePrompt = new JLabel(replaceLabel);
		JTextField replace = new JTextField();
		
		// The pane lays these out in array order, so each label sits directly above its field.
		Object[] options = {searchPrompt, search, replacePrompt, replace};
		optionPane = new JOptionPane(options, JOptionPane.QUESTION_MESSAGE, JOptionPane.OK_CANCEL_OPTION);
		JDialog dialog = optionPane.createDialog(parent, title);
		dialog.setVisible(true);
		// Unless OK was pressed (cancel, Escape or the window's close button) both entries stay
		// null, which the caller treats as nothing to replace.
		if (Integer.valueOf(JOptionPane.OK_OPTION).equals(optionPane.getValue())) {
			texts[0] = search.getText();
			texts[1] = replace.getText();
		}
		
		return texts;
	}

}
