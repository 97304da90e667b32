/*
 * Dispatches menu command keys to the controller that carries out each action. doAction compares
 * the key case-insensitively against a fixed set of strings and calls one method on the matching
 * collaborator. A null or unrecognized key does nothing. The keys are the same strings
 * MenuBarViewImpl stores as item names, so an item and its branch must use identical text, apart
 * from letter case. Collaborators are injected through setters, and a branch throws
 * NullPointerException if its controller was never set.
 */
package org.op.menu;

import org.op.FrameView;
import org.op.editor.OpenCloseController;
import org.op.editor.SearchAndReplaceController;
import org.op.editor.SnipToController;
import org.op.editor.UndoRedoController;
import org.op.editor.doc.CuCoPaController;
import org.op.editor.doc.DocumentPersistController;
import org.op.editor.doc.EditorLoadController;
import org.op.looks.FontController;
import org.op.looks.SkinController;
import org.op.nav.DocumentNodeController;
import org.op.nav.FolderController;
import org.op.util.MessageController;
import org.op.wword.AliasController;

public class MenuActionControllerImpl implements MenuActionController {

	/**
	 * Collaborators that doAction routes keys to. Within doAction, frameView and messageController
	 * are used only for help.about.
	 */
	private NotebookController notebookController;
	private EditorLoadController editorController;
	private CuCoPaController cucoController;
	private SkinController skinController;
	private FontController fontController;
	private DocumentPersistController docPersistController;
	private OpenCloseController openCloseController;
	private AliasController aliasController;
	private FolderController folderController;
	private SearchAndReplaceController sarController;
	private DocumentNodeController docNodeController;
	private UndoRedoController undoRedoController;
	private SnipToController snipToController;
	private FrameView frameView;
	private MessageController messageController;
	

	/**
	 * The checks are separate ifs rather than else-if chains, so every comparison runs on each
	 * call. Because all keys are distinct, at most one branch fires. For example, "EDIT.COPY"
	 * matches edit.copy through equalsIgnoreCase and calls copyToClipboard.
	 */
	public void doAction(String actionEvent) {		
		// A null key, such as the name of a menu item that never had one set, is ignored rather
		// than throwing.
		if (actionEvent != null) {
			//Notebook-level
			if (actionEvent.equalsIgnoreCase("new.notebook")) {
				notebookController.newNotebook();
			}
			// In NotebookControllerImpl both new.notebook and open.notebook show a folder chooser
			// and switch the workspace; only the new case insists on an empty folder.
			if (actionEvent.equalsIgnoreCase("open.notebook")) {
				notebookController.openNotebook();
			}
			if (actionEvent.equalsIgnoreCase("archive.notebook")) {
				// archive.notebook maps to zipNotebook, which in NotebookControllerImpl starts the
				// archive on a separate thread and returns at once.
				notebookController.zipNotebook();
			}
			//WikiWord-level
			if (actionEvent.equalsIgnoreCase("save.wikiword")) {
				docPersistController.saveDocument();
			}
			if (actionEvent.equalsIgnoreCase("save.as.wikiword")) {
				docPersistController.saveAsDocument();
			}
			if (actionEvent.equalsIgnoreCase("save.all")) {
				docPersistController.saveAllDocuments();
			}
			if (actionEvent.equalsIgnoreCase("new.wikiword")) {
				openCloseController.newDocument();
			}
			if (actionEvent.equalsIgnoreCase("open.wikiword")) {
				openCloseController.openDocument();
			}
			if (actionEvent.equalsIgnoreCase("close.wikiword")) {
				openCloseController.closeDocument();
			}
			if (actionEvent.equalsIgnoreCase("close.all")) {
				openCloseController.closeAllDocuments();
			}
			if (actionEvent.equalsIgnoreCase("exit.app")) {
				openCloseController.exitApplication();
			}
			// Both alias keys come from the Special menu that MenuBarViewImpl builds.
			if (actionEvent.equalsIgnoreCase("alias.add")) {
				aliasController.addAlias();
			}
			if (actionEvent.equalsIgnoreCase("alias.edit")) {
				aliasController.editAlias();
			}
			
			// These clipboard keys, and undo and redo further down, come from the Edit menu that
			// MenuBarViewImpl builds.
			if (actionEvent.equalsIgnoreCase("edit.cut")) {
				cucoController.cutToClipboard();
			}
			if (actionEvent.equalsIgnoreCase("edit.copy")) {
				cucoController.copyToClipboard();
			}
			if (actionEvent.equalsIgnoreCase("edit.paste")) {
				cucoController.pasteFromClipboard();
			}
			if (actionEvent.equalsIgnoreCase("edit.select.all")) {
				cucoController.selectAll();
			}
			if (actionEvent.equalsIgnoreCase("edit.clear.all")) {
				cucoController.clearAll();
			}
			// edit.find is the one Edit item with a Ctrl+F accelerator; a key press arrives here
			// by the same path as a click.
			if (actionEvent.equalsIgnoreCase("edit.find")) {
				sarController.searchForText();
			}
			if (actionEvent.equalsIgnoreCase("edit.replace")) {
				sarController.replaceText();
			}
		    // set.font and set.skin go to FontController and SkinController. Their implementations
		    // in the looks package run their own dialogs and swallow their own exceptions.
		    if (actionEvent.equalsIgnoreCase("set.font")) {
		    	fontController.configureFonts();
		    }
			if (actionEvent.equalsIgnoreCase("set.skin")) {
				skinController.configureSkin();
			}
			// Of the folder and node keys in this block, MenuBarViewImpl's menus contain only
			// move.wikiword.
			if (actionEvent.equalsIgnoreCase("folder.add")) {
				folderController.addFolder();
			}
			if (actionEvent.equalsIgnoreCase("folder.trash")) {
				folderController.trashFolder();
			}
			if (actionEvent.equalsIgnoreCase("trash.wikiword")) {
				docNodeController.trashNote();
			}
			if (actionEvent.equalsIgnoreCase("add.wikiword")) {
				docNodeController.addNote();
			}
			if (actionEvent.equalsIgnoreCase("move.wikiword")) {
				docNodeController.moveNote();
			}
			if (actionEvent.equalsIgnoreCase("open.node")) {
				docNodeController.openNote();
			}
			// These branches can sit anywhere in the sequence, because at most one key can match.
			if (actionEvent.equalsIgnoreCase("edit.undo")) {
				undoRedoController.undoLastEdit();
			}
			if (actionEvent.equalsIgnoreCase("edit.redo")) {
				undoRedoController.redoLastEdit();
			}
			// Both snip keys come from the Special menu.
			if (actionEvent.equalsIgnoreCase("snip.to.new")) {
				snipToController.snipToNew();
			}
			if (actionEvent.equalsIgnoreCase("snip.to.archive")) {
				snipToController.snipToArchive();
			}
			// The about text is looked up from the about.message key on every request, then shown
			// as an info dialog.
			if (actionEvent.equalsIgnoreCase("help.about")) {
				frameView.showInfoDialog(messageController.getMessage("about.message"));
			}
			
			
		}
	}

	public NotebookController getNotebookController() {
		return notebookController;
	}

	public void setNotebookController(NotebookController notebookController) {
		this.notebookController = notebookController;
	}

	public EditorLoadController getEditorController() {
		return editorController;
	}

	public void setEditorController(EditorLoadController editorController) {
		this.editorController = editorController;
	}

	public CuCoPaController getCucoController() {
		return cucoController;
	}

	public void setCucoController(CuCoPaController cucoController) {
		this.cucoController = cucoController;
	}

	public SkinController getSkinController() {
		return skinController;
	}

	public void setSkinController(SkinController skinController) {
		this.skinController = skinController;
	}

	public FontController getFontController() {
		return fontController;
	}

	public void setFontController(FontController fontController) {
		this.fontController = fontController;
	}

	public DocumentPersistController getDocPersistController() {
		return docPersistController;
	}

	public void setDocPersistController(
			DocumentPersistController docPersistController) {
		this.docPersistController = docPersistController;
	}

	public OpenCloseController getOpenCloseController() {
		return openCloseController;
	}

	public void setOpenCloseController(OpenCloseController openCloseController) {
		this.openCloseController = openCloseController;
	}

	public AliasController getAliasController() {
		return aliasController;
	}

	public void setAliasController(AliasController aliasController) {
		this.aliasController = aliasController;
	}

	public FolderController getFolderController() {
		return folderController;
	}

	public void setFolderController(FolderController folderController) {
		this.folderController = folderController;
	}

	public SearchAndReplaceController getSarController() {
		return sarController;
	}

	public void setSarController(SearchAndReplaceController sarController) {
		this.sarController = sarController;
	}

	public DocumentNodeController getDocNodeController() {
		return docNodeController;
	}

	public void setDocNodeController(DocumentNodeController docNodeController) {
		this.docNodeController = docNodeController;
	}

	public UndoRedoController getUndoRedoController() {
		return undoRedoController;
	}

	public void setUndoRedoController(UndoRedoController undoRedoController) {
		this.undoRedoController = undoRedoController;
	}

	public SnipToController getSnipToController() {
		return snipToController;
	}

	public void setSnipToController(SnipToController snipToController) {
		this.snipToController = snipToController;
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

}
