package org.op.service.fileio;

import java.io.File;

/**
 * Responsible for directly manipulating files on disk.
 */
public interface FileRefactoringService {

	public void addFolder(String folderPath, String folderName) throws Exception;
	
	public void trashFile(String filepath) throws Exception;
	
	/**
	 * The destination is a File, while the source is a path String.
	 */
	public void moveFile(String currentPath, File newPathDir) throws Exception;
}
