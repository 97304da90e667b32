package org.op.wword;

import java.util.List;

import javax.swing.JFrame;

/**
 *
 * Contract
 * shows an alias edit list.
 * user can edit the alias names only. Path remains the same. only the wikiword is changed on updates.
 */
public interface EditAliasDialogView {

    //just shows the dialog and returns the list of aliases, edited if it has been closed with
    //ok. If cancelled, it will just be the list you sent in.
    List<String> openAndGet(JFrame frame, List<String> aliases);

    void setAliases(List<String> aliases);

    /**
     * Title and message take effect at the next openAndGet.
     */
    void setTitle(String title);

    void setMessage(String message);


}
