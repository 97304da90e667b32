/*
 * Fills the navigation tree from the workspace folder and opens document nodes in the editor.
 * loadTreeModel asks the file navigation service to build a tree model for the path in the
 * workspace property. loadNewTree and reloadTree wrap it and differ only in whether null or the
 * view's current model is passed in; both push the result back into the navigation view. openNode
 * maps a tree node to its info object and, for documents, reads the file and hands its lines to
 * the editor load controller.
 */
package org.op.nav;

import java.util.List;

import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;

import org.op.FrameView;
import org.op.editor.doc.EditorLoadController;
import org.op.service.WwDocumentInfo;
import org.op.service.WwInfoObject;
import org.op.service.config.ConfigurationService;
import org.op.service.fileio.FileRWService;
import org.op.service.log.LoggerService;
import org.op.service.nav.FileNavigationService;
import org.op.util.MessageController;

public class NavigationControllerImpl implements NavigationController {

	private FileNavigationService fileNavService;
	private FileRWService fileRWService;
	private EditorLoadController editorController;
	
	private NavigationView navView;
	
	private ConfigurationService configService;
	private MessageController messageController;
	
	private FrameView frameView;
	
	private LoggerService logger;	
	
	
	@Override
	public TreeModel loadTreeModel(TreeModel treeModel) {
		try {
			// The workspace root is read from the application properties on every call rather than
			// kept in a field.
			String workspace = configService.getApplicationProperties().getProperty("workspace");
			treeModel = fileNavService.loadTreeRoot(treeModel, workspace);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return treeModel;
	}

	@Override
	public void loadNewTree() {
		// Passing null means the service receives no existing model, rather than the one the view
		// holds.
		TreeModel treeModel = loadTreeModel(null);
		navView.updateModel(treeModel);
	}

	@Override
	public void reloadTree() {
		// The view's current model is handed to the service, and whatever model comes back, the
		// same one or a new one, is set on the view.
		TreeModel treeModel = navView.getModel();
		
		treeModel = loadTreeModel(treeModel);
		
		navView.updateModel(treeModel);
	}
	
	@Override
	public void openNode(TreeNode treeNode){
		try {
			// The service resolves the tree node to its info object; a node that maps to a folder
			// or to nothing falls through with no action.
			WwInfoObject infoObj = fileNavService.getAssociatedInfo(treeNode);
			
			if (infoObj instanceof WwDocumentInfo) {
				WwDocumentInfo documentInfo = (WwDocumentInfo) infoObj;
				String path = documentInfo.getFilepath();
				
				// A document with no path is skipped rather than read.
				if(path != null){
					List<String> content = fileRWService.readFileText(path);
					editorController.loadFileIntoEditor(content, documentInfo);
				}
				
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Unlike loadTreeModel, failures while opening are shown to the user in the error
			// dialog.
			frameView.showExceptionDialog(e.getLocalizedMessage());
		}
	}	
	
	// -----------------------------------------------------------------------
	//	Getters and Setters
	// -----------------------------------------------------------------------

	public ConfigurationService getConfigService() {
		return configService;
	}

	public void setConfigService(ConfigurationService configService) {
		this.configService = configService;
	}

	public FileNavigationService getFileNavService() {
		return fileNavService;
	}

	public void setFileNavService(FileNavigationService fileNavService) {
		this.fileNavService = fileNavService;
	}

	public FileRWService getFileRWService() {
		return fileRWService;
	}

	public void setFileRWService(FileRWService fileService) {
		this.fileRWService = fileService;
	}

	public EditorLoadController getEditorController() {
		return editorController;
	}

	public void setEditorController(EditorLoadController editorController) {
		this.editorController = editorController;
	}
	
	public NavigationView getNavView() {
		return navView;
	}

	public void setNavView(NavigationView navView) {
		this.navView = navView;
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
