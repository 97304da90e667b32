package org.op.wword;

import java.awt.Color;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;

public class EditAliasDialogViewImpl implements EditAliasDialogView {

    private static final String TEXT_AREA_SEPARATOR = System.getProperty("line.separator");
    private List<String> aliases;
    private JTextArea aliasTextArea;
    private JOptionPane optionPane;
    private String message;
    private String title;

    public List<String> openAndGet(JFrame frame, List<String> aliases) {

        // The caller's list is kept and, on OK, cleared and refilled in place, so it must be
        // mutable and the caller sees the change.
        this.aliases = aliases;

        //get the string array into something text area can show.
        String text = getAliasText(this.aliases);
        // 5 rows by 20 columns sets the preferred size; one alias per line.
        aliasTextArea = new JTextArea(5, 20);
        CompoundBorder cb = new CompoundBorder(BorderFactory.createLineBorder(Color.GRAY), new EmptyBorder(2, 2, 2, 2));
        aliasTextArea.setBorder(cb);
        aliasTextArea.setText(text);

        // JOptionPane shows the array elements in order, so the message sits above the text area.
        Object[] params = {this.message, aliasTextArea};
        optionPane = new JOptionPane(params, JOptionPane.PLAIN_MESSAGE, JOptionPane.OK_CANCEL_OPTION);

        // createDialog builds a modal dialog, so setVisible blocks until it closes.
        JDialog dialog = optionPane.createDialog(frame, this.title);
        dialog.setVisible(true);

        //if OK was pressed (a dialog closed from the window has no value, and Escape gives CLOSED_OPTION)
        Object value = optionPane.getValue();
        // The value is a boxed Integer, so equals against the boxed OK_OPTION compares the
        // numbers.
        if (value != null && value.equals(JOptionPane.OK_OPTION)) {
            //take the text from the text area, and assign to aliases and then return
            refreshAliasList(aliasTextArea.getText());
        }


        return this.aliases;

    }


    /**
     * Clears the alias list and reads in from the text area the given wikiwords
     * @param text
     */
    private void refreshAliasList(String text){

        //clear the aliases
        this.aliases.clear();

        //tokenize the text into the aliases list
        StringTokenizer st = new StringTokenizer(text, TEXT_AREA_SEPARATOR);
        // Each separator character is a delimiter and empty tokens are skipped, so blank lines
        // yield no alias; spaces stay part of the alias.
        while(st.hasMoreTokens()){
            aliases.add(st.nextToken());
        }
    }

    private String getAliasText(List<String> aliases) {
        //strap the list so i can see it in a text area.
        StringBuffer sb = new StringBuffer("");
        // The separator goes between entries only, e.g. [a, b] gives a, separator, b; an empty
        // list gives empty text.
        boolean appending = false;

        for (String wikiword : aliases) {
            if (appending) {
                sb.append(TEXT_AREA_SEPARATOR);
            } else {
                appending = true;
            }
            sb.append(wikiword);
        }

        return sb.toString();
    }

    /* getters and setters */


    public List<String> getAliases() {
        return aliases;
    }

    public void setAliases(List<String> aliases) {
        this.aliases = aliases;
    }

    public JTextArea getAliasTextArea() {
        return aliasTextArea;
    }

    public void setAliasTextArea(JTextArea aliasTextArea) {
        this.aliasTextArea = aliasTextArea;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
