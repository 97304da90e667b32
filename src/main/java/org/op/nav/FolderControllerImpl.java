/*
 * Carries out folder actions from the navigation popup on the node currently selected in the
 * navigation tree. Adding and trashing ask the user through JOptionPane and change the file system
 * through the refactoring service. They then ask the navigation controller to reload the tree so
 * the view matches the disk. Exceptions are printed and their message is shown in the frame's
 * error dialog, except a HeadlessException while adding, which is only printed.
 */
package org.op.nav;

import java.awt.HeadlessException;

import javax.swing.JOptionPane;

import org.op.FrameView;
import org.op.service.WwDocumentInfo;
import org.op.service.WwInfoObject;
import org.op.service.config.ConfigurationService;
import org.op.service.fileio.FileRefactoringService;
import org.op.service.log.LoggerService;
import org.op.util.MessageController;

public class FolderControllerImpl implements FolderController {
	private FrameView frameView;
	private MessageController messageController;
	private NavigationController navController;
	private NavigationView navView;
	private FileRefactoringService refactoringService;
	private ConfigurationService configService;
	private LoggerService logger;
	
	// ---------------------------
	//							Controller Actions

	
	@Override
	public void addFolder() {
		try{
			WwInfoObject obj = navView.getSelectedNodeObject();
			// A selected document is rejected with the folder-only message, and anything else
			// takes the add branch.
			if(obj instanceof WwDocumentInfo){
				String message = messageController.getMessage("action.folder.only");
				frameView.showExceptionDialog(message);
			}
			else{
				String title = messageController.getLabel("folder.add");
				// With a null parent the input dialog is not tied to the main frame; a null answer
				// means the user cancelled.
				String newFolderName = JOptionPane.showInputDialog(
						null,
						messageController.getMessage("enter.folder.name"),
						title,
						JOptionPane.INFORMATION_MESSAGE);
				
				// The selected folder's path is the parent under which the new folder is created.
				String path = obj.getFilepath();
				
				if(newFolderName!=null){
					// The folder name is passed as typed, with no suffix added, unlike new note
					// names.
					refactoringService.addFolder(path, newFolderName);
					
					navController.reloadTree();
				}
			}
		}catch(HeadlessException he){
			he.printStackTrace();
		}catch(Exception e){
			e.printStackTrace();
			frameView.showExceptionDialog(e.getLocalizedMessage());
		}
		
	}
	
	@Override
	public void renameFolder() {
	}
	
	@Override
	public void trashFolder() {
		try {
			String message = messageController.getMessage("trash.folder.confirmation");
			// Only the Yes answer trashes; No, Cancel or closing the dialog leaves the folder in
			// place.
			int answer = JOptionPane.showConfirmDialog(frameView.getFrame(),
					message);
			
			if(answer == JOptionPane.YES_OPTION){
				String path = navView.getSelectedNodeObject().getFilepath();
				// Folders are trashed through the same trashFile call that the note controller
				// uses for single notes.
				refactoringService.trashFile(path);
				navController.reloadTree();
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			frameView.showExceptionDialog(e.getLocalizedMessage());
		}
	}
	
	// -------------------------------------------------
	// 												Getters and Setters
	// -------------------------------------------------
	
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
	public NavigationController getNavController() {
		return navController;
	}
	public void setNavController(NavigationController navigationController) {
		this.navController = navigationController;
	}
	public NavigationView getNavView() {
		return navView;
	}
	public void setNavView(NavigationView navigationView) {
		this.navView = navigationView;
	}
	public FileRefactoringService getRefactoringService() {
		return refactoringService;
	}
	public void setRefactoringService(FileRefactoringService fileService) {
		this.refactoringService = fileService;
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
