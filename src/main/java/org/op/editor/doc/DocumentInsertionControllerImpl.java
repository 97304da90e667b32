/*
 * Inserts a given string into the current pane's document at the caret position. The text is
 * styled with the attribute set named "content" from styleSets. The insertion uses only editorView
 * and styleSets. If reading the caret, preparing the styles or inserting throws, the exception is
 * printed and not rethrown.
 */
package org.op.editor.doc;

import javax.swing.text.Document;

import org.op.FrameView;
import org.op.editor.EditorComponentView;
import org.op.service.config.ConfigurationService;
import org.op.service.doc.StyleSets;
import org.op.service.log.LoggerService;
import org.op.util.MessageController;

public class DocumentInsertionControllerImpl implements DocumentInsertionController {

	private FrameView frameView;
	private ConfigurationService configService;
	private MessageController messageController;
	private EditorComponentView editorView;
	private StyleSets styleSets;
	private LoggerService logger;

	@Override
	public void insertTextIntoCurrentDocument(String text) {
		try {
			int pos = editorView.getCurrentPane().getCaretPosition();
			Document doc = editorView.getCurrentPane().getDocument();
			// init runs on every insertion, so the set is fetched only after styleSets has been
			// prepared.
			styleSets.init();
			// Text goes straight into the Document at the caret position, without replacing any
			// selection in the pane.
			doc.insertString(pos, text, styleSets.getSet("content"));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Setters inject collaborators; editorView and styleSets must be set before
	 * insertTextIntoCurrentDocument runs.
	 */
	public FrameView getFrameView() {
		return frameView;
	}

	public void setFrameView(FrameView frameView) {
		this.frameView = frameView;
	}

	public ConfigurationService getConfigService() {
		return configService;
	}

	public void setConfigService(ConfigurationService configService) {
		this.configService = configService;
	}

	public MessageController getMessageController() {
		return messageController;
	}

	public void setMessageController(MessageController messageController) {
		this.messageController = messageController;
	}

	public EditorComponentView getEditorView() {
		return editorView;
	}

	public void setEditorView(EditorComponentView editorView) {
		this.editorView = editorView;
	}

	public StyleSets getStyleSets() {
		return styleSets;
	}

	public void setStyleSets(StyleSets styleSets) {
		this.styleSets = styleSets;
	}

	public LoggerService getLogger() {
		return logger;
	}

	public void setLogger(LoggerService logger) {
		this.logger = logger;
	}
	
}
