package org.op.editor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.JEditorPane;
import javax.swing.JOptionPane;

import org.op.FrameView;
import org.op.editor.doc.EditorLoadController;
import org.op.menu.OpFileChooser;
import org.op.service.WwDocumentInfo;
import org.op.service.config.ConfigurationService;
import org.op.service.fileio.FileRWService;
import org.op.service.log.LoggerService;
import org.op.service.wwcache.WikiwordCacheService;
import org.op.util.MessageController;

/**
 * Controller to manage opening and closing documents/files.
 */
public class OpenCloseControllerImpl implements OpenCloseController {

	private EditorComponentView editorView;
	private EditorLoadController editorController;
	private FrameView frameView;
	private FileRWService fileRWService;
	private ConfigurationService configService;
	private WikiwordCacheService wwService;
	private MessageController messageController;
	private LoggerService logger;

	/**
	 * {@inheritDoc}
	 */
	public void closeDocument() {

		try {
			JEditorPane currentPane = editorView.getCurrentPane();
			if (currentPane != null) {
				if (editorView.isCurrentDirty()) {
					String message = messageController
							.getMessage("confirm.dirty.close");
					// Only YES closes the tab. Choosing No, choosing Cancel or closing the dialog
					// all keep the document open.
					if (JOptionPane.showConfirmDialog(frameView.getFrame(),
							message) == JOptionPane.YES_OPTION) {
						editorView.removeSelectedEditor();
					}
				} else {
					editorView.removeSelectedEditor();
				}
			}
		} catch (Exception e) {
			// Any failure while closing is only printed, and the tab stays as it was.
			e.printStackTrace();
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public void closeAllDocuments() {
		// Closes the selected tab repeatedly; after each removal the tabbed pane selects another
		// remaining tab.
		JEditorPane pane = editorView.getCurrentPane();
		while (pane != null) {
			String name = pane.getName();
			closeDocument();
			pane = editorView.getCurrentPane();
			// Stop if the same document is still open (close was declined)
			if (pane != null && pane.getName().equalsIgnoreCase(name)) {
				pane = null;
			}
		}

	}

	/**
	 * {@inheritDoc}
	 */
	public void exitApplication() {
		closeAllDocuments();
		// The application exits only if every document closed; one declined close cancels the
		// exit.
		JEditorPane pane = editorView.getCurrentPane();
		if (pane == null) {
			System.exit(0);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public void newDocument() {
		String name = "untitled";
		// Search for untitled from current list
		Map<WwDocumentInfo, JEditorPane> editorPanes = editorView.getEditorPanes();
		// Tries "untitled", then "untitled-1", "untitled-2" and so on, ignoring case. For example,
		// with "untitled" and "untitled-1" open, the new name is "untitled-2".
		int idx = 1;
		boolean foundNew = false;
		while (!(foundNew)) {
			foundNew = true;
			for (WwDocumentInfo info : editorPanes.keySet()) {
				if (info.getName().equalsIgnoreCase(name)) {
					foundNew = false;
				}
			}
			if (!(foundNew)) {
				name = "untitled-" + Integer.toString(idx);
				idx++;
			}
		}

		// A null file path marks a new document that has no file yet.
		WwDocumentInfo docInfo = new WwDocumentInfo(name, null);
		List<String> lines = new ArrayList<String>();
		editorController.loadFileIntoEditor(lines, docInfo);

	}

	/**
	 * {@inheritDoc}
	 */
	public void openDocument() {
		String workspace = configService.getProperty("workspace");
		OpFileChooser chooser = new OpFileChooser(frameView.getFrame(), workspace);
		// Initialize and set up a filter
		chooser.setFilter(new TextFileFilter());
		File file = chooser.openAndGet();
		String filename = file.getName();
		// The name is cut at the first dot. For example, "notes.v2.txt" becomes "notes", and a
		// name with no dot is kept whole.
		int dotIdx = filename.indexOf('.');
		if (dotIdx >= 0) {
			filename = filename.substring(0, dotIdx);
		}
		try {
			List<String> lines = fileRWService.readFileText(file
					.getAbsolutePath());
			WwDocumentInfo docInfo = new WwDocumentInfo(
					filename, file.getAbsolutePath());
			editorController.loadFileIntoEditor(lines, docInfo);
		} catch (Exception e) {
			e.printStackTrace();
			// The exception's localized message may be null; FrameViewImpl then shows its generic
			// error text.
			frameView.showExceptionDialog(e.getLocalizedMessage());
		}

	}

	/**
	 * {@inheritDoc}
	 */
	public void openWikiwordDocument(String selectedText) {
		try {
			WwDocumentInfo info = wwService.getInfoForWikiword(selectedText);
			// An unknown wikiword, or one with no file path, opens nothing and shows no message.
			if (info != null && info.getFilepath() != null) {
				List<String> lines = fileRWService.readFileText(info
						.getFilepath());
				editorController.loadFileIntoEditor(lines, info);
			}

		} catch (Exception e) {
			// Read and load failures are reported in a dialog rather than thrown.
			frameView.showExceptionDialog(e.getLocalizedMessage());
		}
	}

	/**
	 * Gets the editor component view for this controller.
	 * @return the editor component view.
	 */
	public EditorComponentView getEditorView() {
		return editorView;
	}

	/**
	 * Sets the editor component view for this controller.
	 * @param editorView the editor component view to set.
	 */
	public void setEditorView(EditorComponentView editorView) {
		this.editorView = editorView;
	}

	/**
	 * Gets the editor load controller for this controller.
	 * @return the editor load controller.
	 */
	public EditorLoadController getEditorController() {
		return editorController;
	}

	/**
	 * Sets the editor load controller for this controller.
	 * @param editorController the editor load controller to set.
	 */
	public void setEditorController(EditorLoadController editorController) {
		this.editorController = editorController;
	}

	/**
	 * Gets the frame view for this controller.
	 * @return the frame view
	 */
	public FrameView getFrameView() {
		return frameView;
	}

	/**
	 * Sets the frame view for this controller.
	 * @param frameView the frame view to set.
	 */
	public void setFrameView(FrameView frameView) {
		this.frameView = frameView;
	}

	/**
	 * Gets the file read/write service for this controller.
	 * @return the file read/write service
	 */
	public FileRWService getFileRWService() {
		return fileRWService;
	}

	/**
	 * Sets the file read/write service for this controller.
	 * @param fileRWService the file read/write service to set.
	 */
	public void setFileRWService(FileRWService fileRWService) {
		this.fileRWService = fileRWService;
	}

	/**
	 * Gets the configuration service for this controller.
	 * @return the configuration service
	 */
	public ConfigurationService getConfigService() {
		return configService;
	}

	/**
	 * Sets the configuration service for this controller.
	 * @param configService the configuration service to set.
	 */
	public void setConfigService(ConfigurationService configService) {
		this.configService = configService;
	}

	/**
	 * Gets the wikiword cache service for this controller.
	 * @return the wikiword cache service
	 */
	public WikiwordCacheService getWwService() {
		return wwService;
	}

	/**
	 * Sets the wikiword cache service for this controller.
	 * @param wwService the wikiword cache service to set.
	 */
	public void setWwService(WikiwordCacheService wwService) {
		this.wwService = wwService;
	}

	/**
	 * Gets the message controller for this controller.
	 * @return the message controller
	 */
	public MessageController getMessageController() {
		return messageController;
	}

	/**
	 * Sets the message controller for this controller.
	 * @param messageController the message controller to set.
	 */
	public void setMessageController(MessageController messageController) {
		this.messageController = messageController;
	}

	/**
	 * Gets the logger service for this controller.
	 * @return the logger service
	 */
	public LoggerService getLogger() {
		return logger;
	}

	/**
	 * Sets the logger service for this controller.
	 * @param logger the logger service to set.
	 */
	public void setLogger(LoggerService logger) {
		this.logger = logger;
	}

}
