package org.op.editor;

/**
 * Interface to define all operations for the open/close Controller.
 */
public interface OpenCloseController {

	/**
	 * Opens a document independent of WW interactions.
	 */
	public void openDocument();

	/**
	 * Opens an existing WW document via a wikiword name.
	 */
	public void openWikiwordDocument(String wikiword);

	/**
	 * Closes the currently open document.
	 */
	public void closeDocument();

	/**
	 * Creates and displays a new document.
	 */
	public void newDocument();

	/**
	 * Closes all open documents.
	 */
	public void closeAllDocuments();

	/**
	 * Exits the application.
	 */
	public void exitApplication();

}
