/*
 * Builds the toolbar view: a Swing toolbar that holds a single centred label. The component is
 * null until build runs, so callers must call build before getComponent.
 */
package org.op.tbar;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JToolBar;
import javax.swing.border.EmptyBorder;

import org.op.ComponentView;
import org.op.Controller;

public class ToolBarViewImpl implements ComponentView {

    private Component component;
    private Controller controller;

    public void build() {
        JToolBar toolBar = new JToolBar();
        JLabel label = new JLabel("TOOLBAR");
        label.setHorizontalAlignment(JLabel.CENTER);
        // The 3-pixel empty border pads the label inside the toolbar.
        label.setBorder(new EmptyBorder(3, 3, 3, 3));
        toolBar.add(label);
        component = toolBar;
    }

    public Component getComponent() {
        return component;
    }

    public void setComponent(Component component) {
        this.component = component;
    }

    public Controller getController() {
        return controller;
    }

    public void setController(Controller controller) {
        this.controller = controller;
    }
}
