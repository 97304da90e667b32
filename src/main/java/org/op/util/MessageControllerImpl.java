package org.op.util;

import java.util.ResourceBundle;

public class MessageControllerImpl implements MessageController {

    /**
     * Don't edit values in the bundle in realtime, we're not going to 
     * get the updated value back.
     */
    public String getMessage(String key) {

        // The bundle is looked up on every call; getString throws MissingResourceException for an
        // unknown key.
        ResourceBundle rbMessages = ResourceBundle.getBundle("messages");
        return rbMessages.getString(key);
    }

    public String getLabel(String key) {
        ResourceBundle rb = ResourceBundle.getBundle("labels");
        return rb.getString(key);
    }

}
