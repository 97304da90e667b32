/*
 * Handles notebook-level commands by choosing folders with OpFileChooser and pointing the
 * workspace property at the result. newNotebook and openNotebook both end in updateWorkspace,
 * which sets the property, reloads the navigation tree and reloads aliases, in that order.
 * zipNotebook gives the zip service the workspace as input and a chosen path as output, then runs
 * the service on a new thread under a progress monitor. zipComplete shows the success message;
 * this class itself never calls it.
 */
package org.op.menu;

import java.io.File;

import javax.swing.ProgressMonitor;

import org.op.FrameView;
import org.op.nav.NavigationController;
import org.op.service.config.ConfigurationService;
import org.op.service.fileio.FileZipService;
import org.op.service.log.LoggerService;
import org.op.service.wwcache.WikiwordCacheService;
import org.op.util.MessageController;

public class NotebookControllerImpl implements NotebookController {
	
	private FrameView frameView;
	private ConfigurationService configService;
	private NavigationController navController;
	private MessageController messageController;
	private FileZipService zipService;
	private LoggerService logger;
	private WikiwordCacheService wwService;
	
	/**
	 * A new notebook needs an empty folder. A folder with any entry gets an error dialog, and the
	 * workspace is left unchanged. A folder that does not exist yet is created.
	 */
	public void newNotebook() {
		File file = openAndGetFolder();
		if (file != null) {
			// mkdirs creates a missing folder with its parents and does nothing for one that
			// already exists, so both cases reach the emptiness test.
			file.mkdirs();
			String [] children = file.list();
			if (children.length > 0) {
				frameView.showExceptionDialog("You can only create a new notebook in an empty directory.");
			} else {
				updateWorkspace(file.getAbsolutePath());
			}
		}
	}
	
	public void openNotebook() {
		// Unlike newNotebook, any folder is accepted here, empty or not.
		File file = openAndGetFolder();
		if (file != null) {
			updateWorkspace(file.getAbsolutePath());
		}
	}
	
	public void zipNotebook() {
		try {
			// This workspace path is both the chooser's start folder and the zip input.
			String workspacePath = configService.getApplicationProperties().getProperty("workspace");
			OpFileChooser fc = new OpFileChooser(frameView.getFrame());
			fc.setFromPath(workspacePath);
			fc.setTitle(messageController.getMessage("enter.archive.path"));
			// The chooser is not limited to folders, so the user picks or types the archive file.
			// A null result means cancel, and nothing is zipped.
			File file = fc.openAndGet();
			if (file != null) {
				String archivePath = file.getAbsolutePath();
				String messageContent = messageController.getMessage("zip.in.progress");
				zipService.setInputPath(workspacePath); 
				zipService.setOutputPath(archivePath);
			    // A range of 0 to 100 with both delays set to zero makes the monitor appear at
			    // once instead of after its default delays. Its parent is null, so it is not tied
			    // to the main frame.
			    ProgressMonitor progressMonitor = new ProgressMonitor(null,
		                  messageContent,
		                  "Initializing . . .",
		                  0, 100);
			    progressMonitor.setMillisToPopup(0);
			    progressMonitor.setMillisToDecideToPopup(0);
			    zipService.setMonitor(progressMonitor);
			    // new Thread(zipService) requires FileZipService to be a Runnable. The archive
			    // runs off the calling thread, so zipNotebook returns at once and the catch below
			    // covers only setup, not failures during zipping.
			    Thread thread = new Thread(zipService);
			    thread.start();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			frameView.showExceptionDialog(messageController.getMessage("zip.workspace.unsuccessful"));
		}
	}
	
	public void zipComplete() {
		this.frameView.showInfoDialog(messageController.getMessage("zip.successful"));
	}
	
	private File openAndGetFolder() {
		// A new chooser on every call, restricted to folders; it returns null on cancel.
		OpFileChooser fc = new OpFileChooser(frameView.getFrame());
		fc.setFoldersOnly(true);
		return fc.openAndGet();
	}
	
	/**
	 * The property is changed before loadNewTree runs and before the aliases are read from the
	 * new workspace's alias file.
	 */
	private void updateWorkspace(String workspacePath) {
		configService.getApplicationProperties().setProperty("workspace", workspacePath);
		navController.loadNewTree();
		try {
			// Alias failures are only printed. By then the workspace property and the tree have
			// already switched, so the notebook stays open.
			wwService.loadAliases();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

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

	public NavigationController getNavController() {
		return navController;
	}

	public void setNavController(NavigationController navController) {
		this.navController = navController;
	}

	public MessageController getMessageController() {
		return messageController;
	}

	public void setMessageController(MessageController messageController) {
		this.messageController = messageController;
	}

	public FileZipService getZipService() {
		return zipService;
	}

	public void setZipService(FileZipService zipService) {
		this.zipService = zipService;
	}

	public LoggerService getLogger() {
		return logger;
	}

	public void setLogger(LoggerService logger) {
		this.logger = logger;
	}

	public WikiwordCacheService getWwService() {
		return wwService;
	}

	public void setWwService(WikiwordCacheService wwService) {
		this.wwService = wwService;
	}
}
