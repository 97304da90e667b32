/*
 * Writes editor documents to disk as lists of text lines produced by the conversion service. Save
 * writes the current document to its known path. When it has no path, save falls through to
 * save-as, which asks for a file in a chooser and records the new name and path on the document
 * info. Save-all writes every open pane that already has a path. Failures are printed and shown in
 * an exception dialog.
 */
package org.op.editor.doc;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JEditorPane;
import javax.swing.text.Document;

import org.op.FrameView;
import org.op.editor.EditorComponentView;
import org.op.editor.TextFileFilter;
import org.op.menu.OpFileChooser;
import org.op.nav.NavigationController;
import org.op.service.WwDocumentInfo;
import org.op.service.config.ConfigurationService;
import org.op.service.doc.DocumentConversionService;
import org.op.service.fileio.FileRWService;
import org.op.service.log.LoggerService;
import org.op.util.MessageController;

public class DocumentPersistControllerImpl implements DocumentPersistController {

	private EditorComponentView editorView;
	private DocumentConversionService docConvertor;
	private FrameView frameView;
	private FileRWService fileRWService;	
	private ConfigurationService configService;
	private MessageController messageController;
	private NavigationController navController;
	private LoggerService logger;
	
	public void saveAsDocument() {
		try {
			WwDocumentInfo docInfo = editorView.getCurrentDocumentInfo();
			Document doc = editorView.getCurrentPane().getDocument();
			String startPath = docInfo.getFilepath();
			if (startPath == null) {
				// A document never saved starts the chooser in the configured workspace directory.
				startPath = configService.getProperty("workspace");
			}
			OpFileChooser chooser = new OpFileChooser(frameView.getFrame(), startPath);
			chooser.setApproveButtonText(messageController.getLabel("button.save"));
			chooser.setTitle(messageController.getLabel("save.dialog.title"));
			chooser.setFilter(new TextFileFilter());
			File file = chooser.openAndGet();
			// When openAndGet gives null, nothing is written and the document info stays as it
			// was.
			if (file != null) {
				List<String> textList = docConvertor.documentToText(doc);
				fileRWService.writeFileText(file.getAbsolutePath(), textList);
				// The navigation tree is reloaded after writing, since the written file may be
				// new.
				navController.reloadTree();
				String name = file.getName();
				int dotIndex = name.indexOf(".");
				// The name keeps the text before the first dot, so "notes.v2.txt" gives "notes"
				// and a name with no dot is kept whole. The file itself is written under the
				// chosen name, with no extension added.
				docInfo.setName(dotIndex >= 0 ? name.substring(0, dotIndex) : name);
				docInfo.setFilepath(file.getAbsolutePath());
				// The updated info is handed back to the editor view; saveAsDocument itself does
				// not mark the document clean.
				editorView.setCurrentDocumentInfo(docInfo);
			}
		} catch (Exception e) {
			e.printStackTrace();
			frameView.showExceptionDialog(e.getLocalizedMessage());
		}
	}

	public void saveDocument() {
		try {
			WwDocumentInfo docInfo = editorView.getCurrentDocumentInfo();
			Document doc = editorView.getCurrentPane().getDocument();
			String filePath = docInfo.getFilepath();
			if (filePath == null) {
				// The path check below sees the new path only when getCurrentDocumentInfo returns
				// the same object that saveAsDocument updated.
				saveAsDocument();
			} else {
				List<String> textList = docConvertor.documentToText(doc);
				fileRWService.writeFileText(filePath, textList);
			}
			// A save-as that was cancelled leaves the document without a path, and still dirty.
			if (docInfo.getFilepath() != null) {
				editorView.setClean(docInfo.getName());
			}
		} catch (Exception e) {
			e.printStackTrace();
			frameView.showExceptionDialog(e.getLocalizedMessage());
		}
	}

	/**
	 * Every open pane is written to its own path. A document never saved has no path and is
	 * skipped. One exception ends the loop, so later documents are not written.
	 */
	public void saveAllDocuments() {
		try {
			Map<WwDocumentInfo, JEditorPane> editors = editorView.getEditorPanes();
			Set<WwDocumentInfo> keys = editors.keySet();
			for (WwDocumentInfo info : keys) {
				if (info.getFilepath() == null) {
					continue;
				}
				// Each key comes from the map's own key set, so the lookup finds its pane.
				JEditorPane editor = editors.get(info);
				Document doc = editor.getDocument();
				List<String> textList = docConvertor.documentToText(doc);
				fileRWService.writeFileText(info.getFilepath(), textList);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Unlike the single saves, this shows getMessage rather than the localized message.
			frameView.showExceptionDialog(e.getMessage());
		}
	}

	/**
	 * editorView, docConvertor, fileRWService, frameView, configService, messageController and
	 * navController must all be set through these setters before a save runs.
	 */
	public EditorComponentView getEditorView() {
		return editorView;
	}

	public void setEditorView(EditorComponentView editorView) {
		this.editorView = editorView;
	}

	public DocumentConversionService getDocConvertor() {
		return docConvertor;
	}

	public void setDocConvertor(DocumentConversionService docConvertor) {
		this.docConvertor = docConvertor;
	}

	public FrameView getFrameView() {
		return frameView;
	}

	public void setFrameView(FrameView frameView) {
		this.frameView = frameView;
	}

	public FileRWService getFileRWService() {
		return fileRWService;
	}

	public void setFileRWService(FileRWService fileRWService) {
		this.fileRWService = fileRWService;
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

	public NavigationController getNavController() {
		return navController;
	}

	public void setNavController(NavigationController navController) {
		this.navController = navController;
	}

	public LoggerService getLogger() {
		return logger;
	}

	public void setLogger(LoggerService logger) {
		this.logger = logger;
	}
	
}
