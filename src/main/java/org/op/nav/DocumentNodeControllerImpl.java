/*
 * Carries out note actions on the node currently selected in the navigation tree, each inside a
 * try block that prints any exception and shows its message in the frame's error dialog. Trash,
 * add and move change files through the refactoring or read-write service and then ask the
 * navigation controller to reload the tree, so the tree shows the new file layout. Open and add
 * hand file content to the editor load controller. All collaborators are injected through setters
 * and must be set before any action runs.
 */
package org.op.nav;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;

import org.op.FrameView;
import org.op.editor.doc.EditorLoadController;
import org.op.menu.OpFileChooser;
import org.op.service.WwDocumentInfo;
import org.op.service.config.ConfigurationService;
import org.op.service.fileio.FileRWService;
import org.op.service.fileio.FileRefactoringService;
import org.op.service.log.LoggerService;
import org.op.util.MessageController;

public class DocumentNodeControllerImpl implements DocumentNodeController {
	private MessageController messageController;
	private FileRefactoringService refactoringService;
	private FrameView frameView;
	private NavigationView navView;
	private NavigationController navController;
	private FileRWService fileRWService;
	private EditorLoadController editorLoadController;
	private ConfigurationService configService;
	private LoggerService logger;

	@Override
	public void trashNote() {
		try{
			String message = messageController.getMessage("trash.note.confirmation");
			// showConfirmDialog offers Yes, No and Cancel; only Yes goes on, and No, Cancel or
			// closing the dialog leaves the file untouched.
			int answer = JOptionPane.showConfirmDialog(frameView.getFrame(), message);
			
			if(answer == JOptionPane.YES_OPTION){
				String path = navView.getSelectedNodeObject().getFilepath();
				refactoringService.trashFile(path);
				// The tree is reloaded only after trashFile returns. An exception skips the reload
				// and is shown in an error dialog.
				navController.reloadTree();
			}
			
		}catch(Exception e){
			e.printStackTrace();
			frameView.showExceptionDialog(e.getLocalizedMessage());
		}
	}

	@Override
	public void addNote() {
		try {
			String title = messageController.getLabel("add.wikiword");
			
			// A null result means the user cancelled, which skips everything below; an empty
			// string is not null, so confirming an empty field still creates a note whose file
			// name is just .txt.
			String fileName = JOptionPane.showInputDialog(null,
					messageController.getMessage("add.note.to.node.message"),
					title,
					JOptionPane.INFORMATION_MESSAGE);
			
			if(fileName != null) {
				// The new note goes inside the selected node's path, which is used as the parent
				// folder here.
				String path = navView.getSelectedNodeObject().getFilepath();
				String fullPath = path + ConfigurationService.FILE_SEP + fileName + ".txt";
				
				// The same empty list is written to disk and later given to the editor, so the new
				// note opens blank without reading the file back.
				ArrayList<String> content = new ArrayList<String>();
				fileRWService.writeFileText(fullPath, content);
				
				// The tree is reloaded before the editor load, so a failure while opening the note
				// still leaves the new file listed in the tree.
				navController.reloadTree();
				
				// The document info pairs the typed name, without .txt, with the full path the
				// file was written to.
				WwDocumentInfo documentInfo = new WwDocumentInfo(fileName, fullPath);
				editorLoadController.loadFileIntoEditor(content, documentInfo);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			frameView.showExceptionDialog(e.getLocalizedMessage());
		}
		
	}
	
	@Override
	public void moveNote() {
		try{
			// The source path is read before the folder chooser opens, from the node selected when
			// the action started.
			String sourcePath = navView.getSelectedNodeObject().getFilepath();
			// The chooser starts in the folder named by the workspace property, and with
			// folders-only on it lets the user pick a target directory.
			String rootFolder = configService.getProperty("workspace");
			OpFileChooser fchooser = new OpFileChooser(frameView.getFrame(), rootFolder);
			fchooser.setFoldersOnly(true);
			fchooser.setApproveButtonText(messageController.getLabel("button.move"));
			fchooser.setTitle(messageController.getLabel("move.node.title"));
			File targetFolder = fchooser.openAndGet();
			
			// A null result from the chooser skips both the move and the tree reload.
			if(targetFolder != null){
				refactoringService.moveFile(sourcePath, targetFolder);
				navController.reloadTree();
			}
				
		}catch(Exception e){
			e.printStackTrace();
			frameView.showExceptionDialog(e.getLocalizedMessage());
		}
	}
	
	/**
	 * Opens the selected note as a double click on it does.
	 */
	@Override
	public void openNote() {
		try {
			// The cast expects a document to be selected; a folder selection makes the cast throw,
			// and an empty selection makes the next line throw, and either way the catch below
			// shows the error dialog.
			WwDocumentInfo documentInfo = (WwDocumentInfo) navView.getSelectedNodeObject();
			List<String> content = fileRWService.readFileText(documentInfo.getFilepath());
			editorLoadController.loadFileIntoEditor(content, documentInfo);
		} catch (Exception e) {
			e.printStackTrace();
			frameView.showExceptionDialog(e.getLocalizedMessage());
		}
	}

	// -------------------------------------------------
	// 							Getters and Setters
	// -------------------------------------------------
	
	public MessageController getMessageController() {
		return messageController;
	}
	public void setMessageController(MessageController messageController) {
		this.messageController = messageController;
	}
	public FileRefactoringService getRefactoringService() {
		return refactoringService;
	}
	/**
	 * The one refactoring service serves both trash and move.
	 */
	public void setRefactoringService(FileRefactoringService fileService) {
		this.refactoringService = fileService;
	}
	public FrameView getFrameView() {
		return frameView;
	}
	public void setFrameView(FrameView frameView) {
		this.frameView = frameView;
	}
	public NavigationView getNavView() {
		return navView;
	}
	public void setNavView(NavigationView navView) {
		this.navView = navView;
	}
	public NavigationController getNavController() {
		return navController;
	}
	public void setNavController(NavigationController navController) {
		this.navController = navController;
	}

	public FileRWService getFileRWService() {
		return fileRWService;
	}
	public void setFileRWService(FileRWService fileRWService) {
		this.fileRWService = fileRWService;
	}

	public EditorLoadController getEditorLoadController() {
		return editorLoadController;
	}
	public void setEditorLoadController(EditorLoadController editorLoadController) {
		this.editorLoadController = editorLoadController;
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
