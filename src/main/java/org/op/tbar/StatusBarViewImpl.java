package org.op.tbar;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.border.EmptyBorder;

import org.op.ComponentView;

/**
 * Status bar at the bottom of the main frame.
 */
public class StatusBarViewImpl implements ComponentView {

    private Component component;

    /**
     * Must run before getComponent, which returns null until then.
     */
    public void build() {
        JLabel label = new JLabel(" ");
        label.setBorder(new EmptyBorder(3, 3, 3, 3));
        component = label;
    }

    public Component getComponent() {
        return component;
    }
}
