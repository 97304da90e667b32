package org.op;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSplitPane;

import org.op.util.MessageController;

/**
 * Implementation class for the primary app UI frame.
 */
public class FrameViewImpl implements FrameView {

	/** UI component**/
	private Component component;

	/** Menu bar component view */
	private ComponentView opMenuBarView;

	/** Toolbar component view */
	private ComponentView opToolBarView;

	/** Editor panel component view */
	private ComponentView opEditorPanelView;
	
	/** Navigation panel component view */
	private ComponentView opNavPanelView;

	/** Status bar panel component view */
	private ComponentView opStatusBarView;

	/** Message controller to fetch configured messages */
	private MessageController messageController;
	
	private static final long serialVersionUID = 1L;
	

	/** 
	 * {@inheritDoc}
	 */
	public void build() {

		// The frame is built locally and published to the component field only at the end of
		// build().
		JFrame frame = new JFrame("Note King");
		frame.setName("Note King");
		// Closing the window ends the JVM directly, without calling any controller.
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.setSize(800, 600);
		
		// Set frame menu.
		opMenuBarView.build();
		// The cast requires the menu bar view to yield a JMenuBar; any other component type throws
		// ClassCastException here. The child view is built before its component is read.
		frame.setJMenuBar((JMenuBar) opMenuBarView.getComponent());

		JPanel content = new JPanel();
		content.setLayout(new BorderLayout());
		frame.setContentPane(content);

		JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
		// Places the divider 150 pixels from the left edge, which sets the starting width of the
		// navigation panel.
		splitPane.setDividerLocation(150);
		
		// Add toolbar and status bar
		opToolBarView.build();
		content.add(opToolBarView.getComponent(),BorderLayout.NORTH);
		
		opStatusBarView.build();
		content.add(opStatusBarView.getComponent(), BorderLayout.SOUTH);
		
		opNavPanelView.build();
		splitPane.setLeftComponent(opNavPanelView.getComponent());

		opEditorPanelView.build();
		splitPane.setRightComponent(opEditorPanelView.getComponent());

		content.add(splitPane, BorderLayout.CENTER);

		// The frame is shown only after every child is added, so its first layout already holds
		// all panels.
		frame.setVisible(true);

		// Until this runs, getFrame() and getComponent() return null, and the dialogs below get a
		// null parent.
		component = frame;
	}

	/**
	 * Shows an error message.
	 * @param message The message to show; a generic message is used if null.
	 */
	public void showExceptionDialog(String message) {
		if (message == null) {
			// A null message is replaced by the configured "generic.error.dialog" text, so the
			// dialog is never blank.
			message = messageController.getMessage("generic.error.dialog");
		}
		JOptionPane.showMessageDialog(component, message, "Error",
				JOptionPane.ERROR_MESSAGE);
	}

	/**
	 * Shows an informational message.
	 * @param message The message to show.
	 */
	public void showInfoDialog(String message) {
		JOptionPane.showMessageDialog(component, message, "Information",
				JOptionPane.INFORMATION_MESSAGE);
	}

	/**
	 * {@inheritDoc}
	 */
	public JFrame getFrame() {
		// Assumes the component is a JFrame; if setComponent stores any other type, this throws
		// ClassCastException.
		return (JFrame) component;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public Component getComponent() {
		return component;
	}
	/**
	 * Sets the UI component.
	 * @param component the component to set.
	 */
	public void setComponent(Component component) {
		this.component = component;
	}
	/**
	 * Gets the menu bar component view.
	 * @return the menu bar component view.
	 */
	public ComponentView getOpMenuBarView() {
		return opMenuBarView;
	}

	/**
	 * Sets the menu bar component view.
	 * @param opMenuBarView the menu bar component view to set.
	 */
	public void setOpMenuBarView(ComponentView opMenuBarView) {
		this.opMenuBarView = opMenuBarView;
	}

	/**
	 * Gets the toolbar component view.
	 * @return the toolbar component view.
	 */
	public ComponentView getOpToolBarView() {
		return opToolBarView;
	}
	/**
	 * Sets the toolbar component view.
	 * @param opToolBarView the toolbar component view to set.
	 */
	public void setOpToolBarView(ComponentView opToolBarView) {
		this.opToolBarView = opToolBarView;
	}
	/**
	 * Gets the editor component view.
	 * @return the editor component view.
	 */
	public ComponentView getOpEditorPanelView() {
		return opEditorPanelView;
	}
	/**
	 * Sets the editor component view.
	 * @param opEditorPanelView the editor component view to set.
	 */
	public void setOpEditorPanelView(ComponentView opEditorPanelView) {
		this.opEditorPanelView = opEditorPanelView;
	}
	/**
	 * Gets the navigation panel component view.
	 * @return the navigation panel component view
	 */
	public ComponentView getOpNavPanelView() {
		return opNavPanelView;
	}
	/**
	 * Sets the navigation panel component view.
	 * @param opNavPanelView the navigation panel component view to set.
	 */
	public void setOpNavPanelView(ComponentView opNavPanelView) {
		this.opNavPanelView = opNavPanelView;
	}
	/**
	 * Gets the status panel component view.
	 * @return the status panel component view.
	 */
	public ComponentView getOpStatusBarView() {
		return opStatusBarView;
	}
	/**
	 * Sets the status bar component view.
	 * @param opStatusBarView the status bar component view to set.
	 */
	public void setOpStatusBarView(ComponentView opStatusBarView) {
		this.opStatusBarView = opStatusBarView;
	}
	/**
	 * Gets the message controller.
	 * @return the message controller
	 */
	public MessageController getMessageController() {
		return messageController;
	}
	/**
	 * Sets the message controller.
	 * @param messageController the message controller to set.
	 */
	public void setMessageController(MessageController messageController) {
		this.messageController = messageController;
	}

}
