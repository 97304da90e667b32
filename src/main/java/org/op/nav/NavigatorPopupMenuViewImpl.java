/*
 * Builds the right-click menus of the navigation tree and forwards chosen items to the menu action
 * controller. Each item's message code is used twice: it is looked up for the label, and it is
 * stored as the component name, which actionPerformed reads back and passes to doAction. Both
 * menus are created on the first showMenu call, so the message controller must be injected before
 * any menu is shown.
 */
package org.op.nav;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import org.op.menu.MenuActionController;
import org.op.util.MessageController;

public class NavigatorPopupMenuViewImpl implements NavigatorPopupMenuView, ActionListener {
	
	private JPopupMenu documentMenu;
	private JPopupMenu folderMenu;
	
	private MessageController messageController;
	private MenuActionController menuActionController;
	
	
	// ------------------------------------------
	//									Initializers		
	// ------------------------------------------	
	
	public void initMenus(){
		documentMenu = new JPopupMenu();
		addMenuItem(documentMenu, "open.node");
		addMenuItem(documentMenu, "move.wikiword");
		addMenuItem(documentMenu, "trash.wikiword");
		documentMenu.addSeparator();
		addMenuItem(documentMenu, "alias.add");
		addMenuItem(documentMenu, "alias.edit");
		
		folderMenu = new JPopupMenu();
		addMenuItem(folderMenu, "add.wikiword");
		addMenuItem(folderMenu, "folder.add");
		addMenuItem(folderMenu, "folder.trash");
		addMenuItem(folderMenu, "move.wikiword");
	}
	
	private void addMenuItem(JPopupMenu menu, String code){
    	String itemText = messageController.getLabel(code);
    	JMenuItem menuItem = new JMenuItem(itemText);
    	menuItem.addActionListener(this);
    	// The name, not the displayed label, carries the action code, so the text returned by the
    	// message controller can differ from the code while dispatch stays the same.
    	menuItem.setName(code);
    	menu.add(menuItem);		
	}
	
	// ------------------------------------------
	//									Show Menu
	// ------------------------------------------	
	
	@Override
	public void showMenu(Component component, Point point, String nodeType){
		// The menus are built once on first use, and later calls reuse the same menus and items.
		if(documentMenu == null || folderMenu == null){
			initMenus();
		}
		
		// The type is matched ignoring case; a string that matches neither constant shows no menu.
		if(nodeType.equalsIgnoreCase(NODE_TYPE_DOCUMENT)){
			documentMenu.show(component, point.x, point.y);
		}
		if(nodeType.equalsIgnoreCase(NODE_TYPE_FOLDER)){
			folderMenu.show(component, point.x, point.y);
		}
	}
	
	// ------------------------------------------
	//									Act On Selection
	// ------------------------------------------	
	
	@Override
	public void actionPerformed(ActionEvent evt) {
    	JMenuItem item = (JMenuItem) evt.getSource();
    	// The name is the message code set in addMenuItem, for example trash.wikiword for the
    	// trash entry of the document menu.
    	String action = item.getName();
    	
    	menuActionController.doAction(action);
	}
	
	// ------------------------------------------
	//									Getters & Setters
	// ------------------------------------------		
	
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
