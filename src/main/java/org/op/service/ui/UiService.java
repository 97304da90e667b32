/*
 * Contract for applying the application's look and feel.
 */
package org.op.service.ui;

public interface UiService {

    void configureUI();

}
