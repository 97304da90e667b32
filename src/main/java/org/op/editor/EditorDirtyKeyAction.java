package org.op.editor;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Action;

import org.op.editor.doc.DocumentInsertionController;
import org.op.editor.doc.DocumentReloadController;

/**
 * Action class to handle key events into the editor text areas
 * by marking the document as dirty. It also reloads the current
 * line during enter/space-key operations.
 */
public class EditorDirtyKeyAction implements Action {

	/** View for the editor */
	private EditorComponentView editorView;

	/** Document reloading service */
	private DocumentReloadController docReloader;

	/** Document text insertion service */
	private DocumentInsertionController docInsertController;

	/** Type of key this action is listening for. */
	private int keyType = SPACE_TYPE;

	/* Type constants */
	/** Space key constant */
	public static final int SPACE_TYPE = 1;
	/** Enter key constant */
	public static final int ENTER_TYPE = 2;

	/** 
	 * Ignored.
	 * {@inheritDoc}
	 */
	public void addPropertyChangeListener(PropertyChangeListener listener) {
	}

	/** 
	 * Ignored.
	 * {@inheritDoc}
	 */
	public Object getValue(String key) {
		// Returns no name, icon or other property for any key.
		return null;
	}

	/** 
	 * Ignored.
	 * {@inheritDoc}
	 */
	public void putValue(String key, Object value) {
	}

	/** 
	 * Always enabled.
	 * {@inheritDoc}
	 */
	public boolean isEnabled() {
		return true;
	}

	/** 
	 * Ignored.
	 * {@inheritDoc}
	 */
	public void removePropertyChangeListener(PropertyChangeListener listener) {
	}

	/** 
	 * Ignored.
	 * {@inheritDoc}
	 */
	public void setEnabled(boolean enabled) {
	}

	/**
	 * {@inheritDoc}
	 */
	public void actionPerformed(ActionEvent event) {

		// The current tab is marked dirty on every bound key press, before any reload.
		editorView.setCurrentDirty();
		String enterKey = "\n";
		// For the Enter binding the action command is the newline character; for space it is a
		// single space.
		if (event.getActionCommand().equalsIgnoreCase(enterKey)) { 
			this.docReloader.reloadCurrentLine();
			// The default Enter handling is replaced by the binding, so the newline is inserted
			// here, after the current line is reloaded.
			docInsertController.insertTextIntoCurrentDocument(enterKey);
		} else {
			this.docReloader.reloadCurrentLine();
		}

	}

	/** 
	 * Gets the editor component view for this object.
	 * @return the editor component view
	 */
	public EditorComponentView getEditorView() {
		return editorView;
	}

	/**
	 * Sets the editor component view for this object.
	 * @param editor the editor component view to set.
	 */
	public void setEditorView(EditorComponentView editor) {
		this.editorView = editor;
	}

	/** 
	 * Gets the document reloading service for this object.
	 * @return the document reloading service.
	 */
	public DocumentReloadController getDocReloader() {
		return docReloader;
	}

	/**
	 * Sets the document reloading service for this object.
	 * @param docReloader the document reloading service to set
	 */
	public void setDocReloader(DocumentReloadController docReloader) {
		this.docReloader = docReloader;
	}

	/** 
	 * Gets the key type for this action. 
	 * @return the key type
	 */
	public int getKeyType() {
		return keyType;
	}

	/**
	 * Sets the key type for this action.
	 * @param keyType the key type
	 */
	public void setKeyType(int keyType) {
		this.keyType = keyType;
	}

	/** 
	 * Gets the document insertion controller.
	 * @return the document insertion controller
	 */
	public DocumentInsertionController getDocInsertController() {
		return docInsertController;
	}

	/**
	 * Sets the document insertion controller.
	 * @param docInsertController the document insertion controller
	 */
	public void setDocInsertController(
			DocumentInsertionController docInsertController) {
		this.docInsertController = docInsertController;
	}

}
