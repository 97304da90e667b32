package org.op.editor;

import java.util.Map;

import javax.swing.JEditorPane;
import javax.swing.text.Document;

import org.op.ComponentView;
import org.op.service.WwDocumentInfo;

/**
 * Interface to define all operations for the editor view.
 */
public interface EditorComponentView extends ComponentView {

	/**
	 * Adds a new editor to the view with the specified document image and info.
	 * @param document the document to show.
	 * @param info the metadata for the document.
	 */
	void addEditor(Document document, WwDocumentInfo info);

	/**
	 * Removes the editor that is currently selected.
	 */
	void removeSelectedEditor();
	
	/**
	 * Gets the currently open editor panes, mapped to their WW document info.
	 * @return the mapping of editor panes to document info.
	 */
	Map<WwDocumentInfo, JEditorPane> getEditorPanes();

	/**
	 * Gets the currently selected tab editor pane.
	 * @return the current pane.
	 */
	JEditorPane getCurrentPane();
	
	/**
	 * Gets the document info metadata associated with the currently selected tab.
	 * @return the document info.
	 */
	WwDocumentInfo getCurrentDocumentInfo();
	
	/**
	 * Sets the dirty flag for the specified tab by name.
	 * @param name The WW document name for the tab to set as dirty
	 */
	void setDirty(String name);
	
	/**
	 * Sets the clean flag for the specified tab by name.
	 * @param name the WW document name for the tab to set as clean.
	 */
	void setClean(String name);
	
	/**
	 * Sets the current tab as dirty.
	 */
	void setCurrentDirty();

	/**
	 * Probes to see if the current tab is dirty.
	 * @return true if the current tab is dirty/modified, false otherwise.
	 */
	boolean isCurrentDirty();

	/**
	 * Sets the document info for the tab that is currently selected.
	 * @param info the info to set
	 */
	void setCurrentDocumentInfo(WwDocumentInfo info);
	
	/**
	 * Get the current selected text in the currently selected tab.
	 * @return the current selected text
	 */
	String getSelectedText();

	/**
	 * Un-does the last edit made for the current editor pane.
	 */
	void undoLastEdit();
	
	/**
	 * Re-does the last edit made for the current editor pane.
	 */
	void redoLastEdit();

}
