package org.op.editor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.op.FrameView;
import org.op.editor.doc.DocumentInsertionController;
import org.op.nav.NavigationController;
import org.op.service.config.ConfigurationService;
import org.op.service.doc.DocumentConversionService;
import org.op.service.fileio.FileRWService;

/**
 * Cuts the selected text out of the current note and puts it in a new note or at the end of the
 * workspace's archive note.
 */
public class SnipToControllerImpl implements SnipToController {

	/** File name of the archive note in the workspace folder. */
	public static final String ARCHIVE_FILE = "archive.txt";

	private EditorComponentView editorView;
	private OpenCloseController openCloseController;
	private DocumentInsertionController docInsertController;
	private DocumentConversionService docConverter;
	private FileRWService fileRWService;
	private NavigationController navController;
	private ConfigurationService configService;
	private FrameView frameView;

	/**
	 * The new untitled note is selected once it opens, so the text goes into it.
	 */
	public void snipToNew() {
		String text = cutSelectedText();
		openCloseController.newDocument();
		docInsertController.insertTextIntoCurrentDocument(text);
	}

	/**
	 * The archive file is created when missing. The text is cut only once its lines are written.
	 */
	public void snipToArchive() {
		try {
			String text = editorView.getSelectedText();
			String path = configService.getProperty("workspace") + ConfigurationService.FILE_SEP + ARCHIVE_FILE;
			List<String> lines = new ArrayList<String>();
			if (new File(path).exists()) {
				lines.addAll(fileRWService.readFileText(path));
			}
			lines.addAll(docConverter.textToList(text));
			fileRWService.writeFileText(path, lines);
			cutSelectedText();
			navController.reloadTree();
		} catch (Exception e) {
			e.printStackTrace();
			frameView.showExceptionDialog(e.getLocalizedMessage());
		}
	}

	private String cutSelectedText() {
		String text = editorView.getSelectedText();
		editorView.getCurrentPane().replaceSelection("");
		editorView.setCurrentDirty();
		return text;
	}

	public EditorComponentView getEditorView() {
		return editorView;
	}

	public void setEditorView(EditorComponentView editorView) {
		this.editorView = editorView;
	}

	public OpenCloseController getOpenCloseController() {
		return openCloseController;
	}

	public void setOpenCloseController(OpenCloseController openCloseController) {
		this.openCloseController = openCloseController;
	}

	public DocumentInsertionController getDocInsertController() {
		return docInsertController;
	}

	public void setDocInsertController(DocumentInsertionController docInsertController) {
		this.docInsertController = docInsertController;
	}

	public DocumentConversionService getDocConverter() {
		return docConverter;
	}

	public void setDocConverter(DocumentConversionService docConverter) {
		this.docConverter = docConverter;
	}

	public FileRWService getFileRWService() {
		return fileRWService;
	}

	public void setFileRWService(FileRWService fileRWService) {
		this.fileRWService = fileRWService;
	}

	public NavigationController getNavController() {
		return navController;
	}

	public void setNavController(NavigationController navController) {
		this.navController = navController;
	}

	public ConfigurationService getConfigService() {
		return configService;
	}

	public void setConfigService(ConfigurationService configService) {
		this.configService = configService;
	}

	public FrameView getFrameView() {
		return frameView;
	}

	public void setFrameView(FrameView frameView) {
		this.frameView = frameView;
	}

}
