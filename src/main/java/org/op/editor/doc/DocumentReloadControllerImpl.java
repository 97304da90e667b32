/*
 * Rebuilds editor content by running it through the conversion service again. For whole documents,
 * the text is turned into lines and back into a new Document that replaces the old one in its
 * pane. This is done for the current pane or for every open pane. A single line is redone in
 * place: the text from the start of the caret's line up to the caret is removed and reinserted
 * through insertLineIntoDocument.
 */
package org.op.editor.doc;

import java.util.Collection;
import java.util.List;

import javax.swing.JEditorPane;
import javax.swing.text.Document;

import org.op.FrameView;
import org.op.editor.EditorComponentView;
import org.op.service.config.ConfigurationService;
import org.op.service.doc.DocumentConversionService;
import org.op.service.log.LoggerService;
import org.op.util.MessageController;

public class DocumentReloadControllerImpl implements DocumentReloadController {

	private EditorComponentView editorView;
	private DocumentConversionService docConverter;
	private ConfigurationService configService;
	private MessageController messageController;
	private FrameView frameView;
	private LoggerService logger;

	public void reloadAllDocuments() {
		try {
			Collection<JEditorPane> editors = editorView.getEditorPanes().values();
			// An exception on one pane ends the loop, leaving the later panes as they were.
			for (JEditorPane editor : editors) {
				Document doc = reloadDocument(editor.getDocument());
				editor.setDocument(doc);
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	public void reloadCurrentDocument() {
		try {
			Document doc = reloadDocument(editorView.getCurrentPane().getDocument());
			editorView.getCurrentPane().setDocument(doc);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private Document reloadDocument(Document doc) throws Exception {
		List<String> textList = docConverter.documentToText(doc);
		doc = docConverter.textToDocument(textList);
		return doc;
	}

	public void reloadCurrentLine() {
		try {
			int pos = editorView.getCurrentPane().getCaretPosition();
			Document doc = editorView.getCurrentPane().getDocument();
			String text = doc.getText(0, pos);
			// The line is rebuilt only when the caret is past 0 and the character before it is not
			// a space. The pos > 0 test comes first, so getText never reads position -1.
			if (pos > 0 && !doc.getText(pos - 1, 1).equals(" ")) {
				int start = 0;
				// For text "ab", a newline, then "cd ef" with the caret at 8, the last newline is
				// at 2. So "cd ef" is removed from 3 and reinserted there, and text after the
				// caret is untouched.
				int index = text.lastIndexOf("\n");
				if (index >= 0) {
					text = text.substring(index + 1);
					start = index + 1;
				}
				doc.remove(start, text.length());
				docConverter.insertLineIntoDocument(doc, text, start);				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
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
