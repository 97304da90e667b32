/*
 * Runs find and find-and-replace on the editor view's current pane. Find takes a string from the
 * search dialog, searches from the caret to the end, then wraps to the start. It then selects the
 * hit through updateSelected or shows a localized not-found message. Replace takes two strings
 * from the replace dialog, turns the pane's document into lines, has the replacement service
 * rewrite them and installs a rebuilt document. Collaborators arrive through setters and must be
 * set before either action runs; exceptions are printed and swallowed.
 */
package org.op.editor;

import java.util.List;

import javax.swing.text.Document;

import org.op.FrameView;
import org.op.service.config.ConfigurationService;
import org.op.service.doc.DocumentConversionService;
import org.op.service.doc.ReplaceTextService;
import org.op.service.log.LoggerService;
import org.op.util.MessageController;

public class SearchAndReplaceControllerImpl implements SearchAndReplaceController {

	private SearchDialogView searchView;
	private ReplaceDialogView replaceView;
	private EditorComponentView editorView;	
	private DocumentConversionService docConverter;
	private ReplaceTextService replacementService;	
	private FrameView frameView;
	private MessageController messageController;
	private ConfigurationService configService;
	private LoggerService logger;
		
	@Override
	public void replaceText() {
		try {
			String title = messageController.getLabel("replace.dialog.title");
			String searchLabel = messageController.getLabel("replace.dialog.search.label");
			String replaceLabel = messageController.getLabel("replace.dialog.replace.label");
			String[] texts = replaceView.openAndGet(frameView.getFrame(), title, searchLabel, replaceLabel);
			String search = texts[0];
			String replacement = texts[1];
			// With ReplaceDialogViewImpl both entries are null unless OK was pressed, so nothing
			// changes then.
			if (search != null && replacement != null) {
				Document doc = editorView.getCurrentPane().getDocument();
				List<String> textList = docConverter.documentToText(doc);
				textList = replacementService.replaceText(textList, search, replacement);
				// The pane gets a new Document built from the rewritten lines, not edits to the
				// old one.
				doc = docConverter.textToDocument(textList);
				editorView.getCurrentPane().setDocument(doc);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}		
	}

	@Override
	public void searchForText() {
		try {
			String search = searchView.openAndGet();
			Document doc = editorView.getCurrentPane().getDocument();
			int indexCaret = editorView.getCurrentPane().getCaretPosition();
			// Searches only the slice from the caret to the end: text "abcabc", caret 2, search
			// "abc" gives slice "cabc", index 1, so 3 to 6 is selected. An empty search matches at
			// once; a null one, which SearchDialogViewImpl returns on cancel, makes indexOf throw
			// into the catch.
			int indexFound = doc.getText(indexCaret, doc.getLength() - indexCaret).indexOf(search);
			if (indexFound >= 0) {
				updateSelected(indexCaret + indexFound, search.length());
			} else {
				// Wraps around to the slice from 0 up to the caret: with "abcabc" and caret 5 the
				// tail "c" fails, the head "abcab" gives 0, so 0 to 3 is selected.
				indexFound = doc.getText(0, indexCaret).indexOf(search);
				if (indexFound >= 0) {
					updateSelected(indexFound, search.length());
				} else {
					String message = messageController.getMessage("search.text.not.found");
					frameView.showInfoDialog(message);				
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}		
	}
	
	/**
	 * Setting the caret first drops any old selection; the start is set before the end because the
	 * end is held at or after the current start. The caret ends at the match end, so the next
	 * search moves past it.
	 */
	private void updateSelected(int position, int length) throws Exception {
		editorView.getCurrentPane().setCaretPosition(position);
		editorView.getCurrentPane().setSelectionStart(position);
		editorView.getCurrentPane().setSelectionEnd(position + length);
	}

	public SearchDialogView getSearchView() {
		return searchView;
	}

	public void setSearchView(SearchDialogView searchView) {
		this.searchView = searchView;
	}

	public ReplaceDialogView getReplaceView() {
		return replaceView;
	}

	public void setReplaceView(ReplaceDialogView replaceView) {
		this.replaceView = replaceView;
	}

	public EditorComponentView getEditorView() {
		return editorView;
	}

	public void setEditorView(EditorComponentView editorView) {
		this.editorView = editorView;
	}

	public DocumentConversionService getDocConverter() {
		return docConverter;
	}

	public void setDocConverter(DocumentConversionService docConverter) {
		this.docConverter = docConverter;
	}

	public ReplaceTextService getReplacementService() {
		return replacementService;
	}

	public void setReplacementService(ReplaceTextService replacementService) {
		this.replacementService = replacementService;
	}

	public FrameView getFrameView() {
		return frameView;
	}

	public void setFrameView(FrameView frameView) {
		this.frameView = frameView;
	}

	public MessageController getMessageController() {
		return messageController;
	}

	public void setMessageController(MessageController messageController) {
		this.messageController = messageController;
	}

	public ConfigurationService getConfigService() {
		return configService;
	}

	public void setConfigService(ConfigurationService configService) {
		this.configService = configService;
	}

	public LoggerService getLogger() {
		return logger;
	}

	public void setLogger(LoggerService logger) {
		this.logger = logger;
	}
	
}
