package org.op.editor;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import org.op.menu.MenuActionController;
import org.op.util.MessageController;

/**
 * Implementation class for the editor popup menu.
 */
public class EditorPopupMenuViewImpl implements PopupMenuView, ActionListener {

	/** Popup menu */
	private JPopupMenu menu;

	/** Message controller */
	private MessageController messageController;
	
	/** Menu action controller */
	private MenuActionController menuActionController;
	
	/** 
	 * {@inheritDoc}
	 */
	public void initMenu() {

		// Create the popup menu.
		menu = new JPopupMenu();

		// Each item's name is its message key. That same key is passed to menuActionController
		// when the item is chosen, so renaming a key changes both the label and the action.
		addMenuItem(menu, "edit.cut");
		addMenuItem(menu, "edit.copy");
		addMenuItem(menu, "edit.paste");
		menu.addSeparator();
		addMenuItem(menu, "save.wikiword");
	}

	/**
	 * Adds a menu item to the menu.
	 * @param menu the menu to add the item into
	 * @param type the text type/label for menu item
	 */
	private void addMenuItem(JPopupMenu menu, String type) {
		String label = messageController.getLabel(type);
		JMenuItem item = new JMenuItem(label);
		item.addActionListener(this);
		// The name carries the key that actionPerformed forwards as the action identifier.
		item.setName(type);
		menu.add(item);
		
	}

	/** 
	 * {@inheritDoc}
	 */
	public void showMenu(Component invoker, Point location) {
		// The menu is built lazily on first show, so messageController must be set before the
		// first right-click.
		if (menu == null) {
			initMenu();
		}
		menu.show(invoker, location.x, location.y);
	}

	/**
	 * Gets the message controller for this popup menu.
	 * @return the message controller
	 */
	public MessageController getMessageController() {
		return messageController;
	}

	/**
	 * Sets the message controller for this popup menu.
	 * @param messageController the message controller to set
	 */
	public void setMessageController(MessageController messageController) {
		this.messageController = messageController;
	}

	/**
	 * {@inheritDoc}
	 */
	public void actionPerformed(ActionEvent menuItemEvent) {
		// Only JMenuItems created by addMenuItem register this listener, so the cast holds.
		JMenuItem item = (JMenuItem) menuItemEvent.getSource();
		String menuItemName = item.getName();
		menuActionController.doAction(menuItemName);
	}

	/**
	 * Gets the menu action controller
	 * @return the menu action controller
	 */
	public MenuActionController getMenuActionController() {
		return menuActionController;
	}

	/**
	 * Sets the menu action controller
	 * @param menuActionController the menu action controller to set
	 */
	public void setMenuActionController(
			MenuActionController menuActionController) {
		this.menuActionController = menuActionController;
	}

}
