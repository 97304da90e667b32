/*
 * Declares showing a popup menu over a component at a given point.
 */
package org.op.editor;

import java.awt.Component;
import java.awt.Point;

public interface PopupMenuView {
	
 public abstract void showMenu(Component parent, Point point);

}
