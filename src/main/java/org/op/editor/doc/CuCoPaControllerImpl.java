/*
 * Applies cut, copy, paste, clear and select-all to the editor view's current pane and moves text
 * through the clipboard service. The actions that change text call setCurrentDirty afterwards.
 * copy and selectAll leave the dirty state alone.
 */
package org.op.editor.doc;

import org.op.FrameView;
import org.op.editor.EditorComponentView;
import org.op.service.config.ConfigurationService;
import org.op.service.doc.ClipboardService;
import org.op.service.log.LoggerService;
import org.op.util.MessageController;

public class CuCoPaControllerImpl implements CuCoPaController {
	
	private EditorComponentView editorView;
	private ClipboardService clipboardService;	
	private ConfigurationService configService;
	private MessageController messageController;
	private FrameView frameView;
	private LoggerService logger;
	
	@Override
	public void clearAll() {
		editorView.getCurrentPane().setText("");
		editorView.setCurrentDirty();
	}

	@Override
	public void copyToClipboard() {
		String text = editorView.getSelectedText();
		clipboardService.addTextToClipboard(text);		
	}

	@Override
	public void cutToClipboard() {
		// The selection is read and copied before replaceSelection removes it; the other order
		// would lose the text.
		String text = editorView.getSelectedText();
		clipboardService.addTextToClipboard(text);
		editorView.getCurrentPane().replaceSelection("");
		editorView.setCurrentDirty();
	}

	@Override
	public void pasteFromClipboard() {
		String text = clipboardService.getTextFromClipboard();
		// Replaces any selection with the clipboard text, or inserts it at the caret when nothing
		// is selected.
		editorView.getCurrentPane().replaceSelection(text);
		editorView.setCurrentDirty();
	}

	@Override
	public void selectAll() {
		// The start is set first because the end is held at or after the current start; for text
		// "hello" this selects 0 to 5.
		editorView.getCurrentPane().setSelectionStart(0);
		int length = editorView.getCurrentPane().getText().length();
		editorView.getCurrentPane().setSelectionEnd(length);
	}

	/**
	 * Collaborators are injected through setters; editorView and clipboardService must be set
	 * before any action runs.
	 */
	public EditorComponentView getEditorView() {
		return editorView;
	}

	public void setEditorView(EditorComponentView editorView) {
		this.editorView = editorView;
	}

	public ClipboardService getClipboardService() {
		return clipboardService;
	}

	public void setClipboardService(ClipboardService clipboardService) {
		this.clipboardService = clipboardService;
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

	public FrameView getFrameView() {
		return frameView;
	}

	public void setFrameView(FrameView frameView) {
		this.frameView = frameView;
	}

	public LoggerService getLogger() {
		return logger;
	}

	public void setLogger(LoggerService logger) {
		this.logger = logger;
	}
	
}
