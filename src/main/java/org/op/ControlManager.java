package org.op;

import org.op.editor.doc.EditorLoadController;
import org.op.menu.NotebookController;
import org.op.nav.NavigationController;
import org.op.util.MessageController;

/**
 * Manager that exposes all available UI controllers.
 */
public class ControlManager {
	
	/** Controller managing opening documents and loading contents into an editor. */
	private EditorLoadController editorController;
	/** Controller managing the navigation panel interactions. */
	private NavigationController navController;
	/** Controller managing notebook operations. */ 
	private NotebookController notebookController;
	/** Controller providing configured messages and labels. */
	private MessageController messageController;

	/**
	 * Gets the editor load controller.
	 * @return the editor load controller.
	 */
	public EditorLoadController getEditorController() {
		// Each controller field stays null until its setter runs; this class never creates
		// controllers itself, so all four must be injected before any getter's result is used.
		return editorController;
	}
	/**
	 * Sets the editor load controller.
	 * @param editorController the editor load controller to set.
	 */
	public void setEditorController(EditorLoadController editorController) {
		this.editorController = editorController;
	}
	/**
	 * Gets the navigation controller.
	 * @return the navigation controller
	 */
	public NavigationController getNavController() {
		return navController;
	}
	/**
	 * Sets the navigation controller
	 * @param navController the navigation controller to set.
	 */
	public void setNavController(NavigationController navController) {
		this.navController = navController;
	}
	/**
	 * Gets the notebook controller.
	 * @return the notebook controller.
	 */
	public NotebookController getNotebookController() {
		return notebookController;
	}
	/**
	 * Sets the notebook controller.
	 * @param notebookController the notebook controller to set.
	 */
	public void setNotebookController(NotebookController notebookController) {
		this.notebookController = notebookController;
	}
	/**
	 * Gets the message controller.
	 * @return the message controller.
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
