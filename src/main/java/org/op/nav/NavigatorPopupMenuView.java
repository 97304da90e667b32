/*
 * Shows a popup menu for a tree node, chosen by the document or folder type string.
 */
package org.op.nav;

import java.awt.Component;
import java.awt.Point;

public interface NavigatorPopupMenuView {
	
	public static final String NODE_TYPE_DOCUMENT = "document";
	public static final String NODE_TYPE_FOLDER = "folder";


	public void showMenu(Component component, Point point, String nodeType);
	
}
