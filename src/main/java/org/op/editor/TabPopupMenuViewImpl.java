/*
 * Shows a tab popup menu with two items whose component names are message keys; clicking an item
 * passes its key to the menu action controller. The menu is built on the first showMenu and reused
 * afterwards. messageController must therefore be set before that first call, and labels are
 * looked up only once.
 */
package org.op.editor;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import org.op.menu.MenuActionController;
import org.op.util.MessageController;

public class TabPopupMenuViewImpl implements PopupMenuView, ActionListener {

	private JPopupMenu menu;
	private MessageController messageController;
	private MenuActionController menuActionController;

	public void initMenu() {
		menu = new JPopupMenu();
		addMenuItem(menu, "close.wikiword");
		addMenuItem(menu, "close.all");
	}

	public void showMenu(Component parent, Point point) {
		if (menu == null) {
			initMenu();
		}
		menu.show(parent, point.x, point.y);
	}

	private void addMenuItem(JPopupMenu menu, String action) {
		String title = messageController.getLabel(action);
		JMenuItem menuItem = new JMenuItem(title);
		menuItem.addActionListener(this);
		// The key is stored as the component name so actionPerformed can read it back; the
		// looked-up label is only display text.
		menuItem.setName(action);
		menu.add(menuItem);		
	}
	
	@Override
	public void actionPerformed(ActionEvent evt) {
		JMenuItem comp = (JMenuItem)evt.getSource();
		String action = comp.getName();
		menuActionController.doAction(action);
	}

	public MessageController getMessageController() {
		return messageController;
	}

	public void setMessageController(MessageController messageController) {
		this.messageController = messageController;
	}

	public MenuActionController getMenuActionController() {
		return menuActionController;
	}

	public void setMenuActionController(MenuActionController menuActionController) {
		this.menuActionController = menuActionController;
	}
	
}
