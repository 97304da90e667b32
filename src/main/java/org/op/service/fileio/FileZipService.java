package org.op.service.fileio;

import javax.swing.ProgressMonitor;

/**
 * Responsible for zipping a folder into a single .zip file.
 */
public interface FileZipService extends Runnable {

	public void zipFolder(String inputDirectoryPath, String outputFileName) throws Exception;
	
	/**
	 * run() takes no arguments, so paths and monitor are supplied through these setters
	 * beforehand.
	 */
	public void setInputPath(String inputPath);
	
	public void setOutputPath(String outputPath);

	public void setMonitor(ProgressMonitor monitor);
}
