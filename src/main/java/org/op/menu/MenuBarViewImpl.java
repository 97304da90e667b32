/*
 * Builds the application's menu bar and turns item clicks into command keys. build creates the
 * File, Notebook, Edit, Special and Help menus in that order. Each item's label is looked up by
 * its key, and the key itself is stored as the item's name. The class registers itself as the
 * listener of every item, so actionPerformed reads the name back and passes it to the menu action
 * controller. messageController must be set before build. Until build runs, getComponent returns
 * null or whatever was passed to setComponent.
 */
package org.op.menu;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

import org.op.FrameView;
import org.op.service.config.ConfigurationService;
import org.op.util.MessageController;

public class MenuBarViewImpl implements MenuBarView, ActionListener {
	
	/**
	 * Holds the JMenuBar created by build; it is null until then unless set through setComponent.
	 */
	private Component component;
	private MessageController messageController;
	private MenuActionController menuActionController;
	private ConfigurationService configService;
	private FrameView frameView;
	
	private static final long serialVersionUID = 2261530822900310430L;
	
	/**
	 * Each call builds a fresh menu bar and replaces the stored component. Bars from earlier calls
	 * keep their items wired to this listener.
	 */
	public void build() {
		JMenuBar menubar = new JMenuBar();
		JMenu menu;
		menu = buildFileMenu();
		menubar.add(menu);
		menu = buildNotebookMenu();
		menubar.add(menu);			
		menu = buildEditMenu();
		menubar.add(menu);
		menu = buildSpecialMenu();
		menubar.add(menu);		
		menu = buildHelpMenu();
		menubar.add(menu);	
		this.component = menubar;
	}

	private JMenu buildNotebookMenu() {
		String label = messageController.getLabel("menu.notebook");
		JMenu menu = new JMenu(label);
		addMenuItem(menu, "new.notebook");
		addMenuItem(menu, "open.notebook");
		addMenuItem(menu, "archive.notebook");	
		return menu;
	}
	
	private JMenu buildSpecialMenu() {
		String label = messageController.getLabel("menu.special");
		JMenu menu = new JMenu(label);
		addMenuItem(menu, "set.font");
		addMenuItem(menu, "set.skin");
		// Separators split the Special menu into look settings, snipping, moving and alias groups.
		menu.addSeparator();
		addMenuItem(menu, "snip.to.new");
		addMenuItem(menu, "snip.to.archive");
		menu.addSeparator();
		addMenuItem(menu, "move.wikiword");
		menu.addSeparator();
		addMenuItem(menu, "alias.add");
		addMenuItem(menu, "alias.edit");
		return menu;
	}	
	
	private JMenu buildHelpMenu() {
		String label = messageController.getLabel("menu.help");
		JMenu menu = new JMenu(label);
		addMenuItem(menu, "help.about");
		return menu;
	}
	
	private JMenu buildFileMenu() {
		String label = messageController.getLabel("menu.file");
		JMenu menu = new JMenu(label);	
		addMenuItem(menu, "new.wikiword");
		addMenuItem(menu, "open.wikiword");
		addMenuItem(menu, "save.wikiword");
		addMenuItem(menu, "save.as.wikiword");
		addMenuItem(menu, "save.all");
		addMenuItem(menu, "close.wikiword");
		menu.addSeparator();
		addMenuItem(menu, "exit.app");
		return menu;
	}
	
	private JMenu buildEditMenu() {
		String label = messageController.getLabel("menu.edit");
		JMenu menu = new JMenu(label);
		addMenuItem(menu, "edit.undo");
		addMenuItem(menu, "edit.redo");
		menu.addSeparator();
		addMenuItem(menu, "edit.cut");
		addMenuItem(menu, "edit.copy");
		addMenuItem(menu, "edit.paste");
		addMenuItem(menu, "edit.select.all");
		addMenuItem(menu, "edit.clear.all");
		menu.addSeparator();			
		// Find is built directly rather than through addMenuItem so its Ctrl+F accelerator can be
		// set before the item is added.
		JMenuItem item = createMenuItem("edit.find");
		item.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F, ActionEvent.CTRL_MASK));
		menu.add(item);
		addMenuItem(menu, "edit.replace");			
		return menu;
	}
	
	private void addMenuItem(JMenu menu, String key) {
		JMenuItem item = createMenuItem(key);
		menu.add(item);
	}
	
	/**
	 * The key serves twice: as the message key for the label and as the component name that
	 * actionPerformed reads back. For example, key edit.copy takes its label from
	 * getLabel("edit.copy") and, when clicked, sends edit.copy to doAction.
	 */
	private JMenuItem createMenuItem(String key) {
		String label = messageController.getLabel(key);
		JMenuItem item = new JMenuItem(label);
		item.addActionListener(this);
		item.setName(key);
		return item;
	}

	public void actionPerformed(ActionEvent actionEvent) {
		// Within this class the listener is added only to JMenuItems, in createMenuItem, which is
		// what makes this cast hold.
		JMenuItem menuItem = (JMenuItem) actionEvent.getSource();
		String name = menuItem.getName();
		menuActionController.doAction(name);
		// The print follows the dispatch, so it appears only after the action returns, including
		// after any modal dialog that action opened.
		System.out.println("Clicked on " + name);
	}
	
	public Component getComponent() {
		return component;
	}

	public void setComponent(Component component) {
		this.component = component;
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

	public ConfigurationService getConfigService() {
		return configService;
	}

	public void setConfigService(ConfigurationService configService) {
		this.configService = configService;
	}

	public FrameView getFrameView() {
		return frameView;
	}

	public void setFrameView(FrameView frameView) {
		this.frameView = frameView;
	}

}
