package org.op.wword;

/**
 *
 * Contract
 * The alias add dialog will show a modal dialog based on the message and prompt property
 * and return the value submitted.
 * If the user cancels the dialog, it will return null.
 */
public interface AliasAddDialogView {
    /**
     * Returns the entered text, possibly empty, or null when cancelled.
     */
    String openAndGet();


}
