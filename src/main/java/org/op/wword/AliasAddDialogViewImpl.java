/*
 * Asks the user for a new alias in a modal input box. The title comes from the labels bundle under
 * alias.add, and the prompt comes from the messages bundle under add.alias.message, both through
 * the injected message controller. The method returns whatever the user typed.
 */
package org.op.wword;

import javax.swing.JOptionPane;

import org.op.FrameView;
import org.op.service.config.ConfigurationService;
import org.op.util.MessageController;

public class AliasAddDialogViewImpl implements AliasAddDialogView {

    private MessageController messageController;
    private String promptMessage;
    private ConfigurationService configService;
    private FrameView frameView;

    public String openAndGet() {

        String title = messageController.getLabel("alias.add");

        // With a null parent, JOptionPane centres the dialog on a default frame. It returns null
        // when the user cancels or closes it.
        Object value = JOptionPane.showInputDialog(null, messageController.getMessage("add.alias.message"), title, JOptionPane.QUESTION_MESSAGE);

        // The cast is safe here because the input dialog returns either a String or null.
        return (String) value;

    }

    public String getPromptMessage() {
        return promptMessage;
    }

    public void setPromptMessage(String promptMessage) {
        this.promptMessage = promptMessage;
    }

    public MessageController getMessageController() {
        return messageController;
    }

    public void setMessageController(MessageController messageController) {
        this.messageController = messageController;
    }

    public ConfigurationService getConfigService() {
        return configService;
    }

    public void setConfigService(ConfigurationService configService) {
        this.configService = configService;
    }

    public FrameView getFrameView() {
        return frameView;
    }

    public void setFrameView(FrameView frameView) {
        this.frameView = frameView;
    }
}
