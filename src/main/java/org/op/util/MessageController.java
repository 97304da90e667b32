/*
 * Contract for looking up user-facing text by key.
 */
package org.op.util;

public interface MessageController {

    String getMessage(String key);

    String getLabel(String key);

}
