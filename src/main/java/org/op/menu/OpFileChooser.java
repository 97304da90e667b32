/*
 * Returns one chosen file or folder per openAndGet call. Each call builds a fresh JFileChooser
 * from the stored options, so a setter affects only later calls. An option left null keeps the
 * JFileChooser default.
 */
package org.op.menu;

import java.awt.Frame;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

public class OpFileChooser {
	//This is a simple wrapper for the JFileChooser class.  It opens an "Open"
	//dialog, optionally restricted to folders, with a filter, a title, a custom
	//approve button text or a path from which to begin the search.
	private Boolean foldersOnly = false;
	/**
	 * Parent window for the dialog, passed straight to showOpenDialog.
	 */
	private Frame topFrame;
	private String fromPath;
	private String approveButtonText;
	private String title;
	private FileFilter filter;
	
	public OpFileChooser(Frame topFrame) {
		this.foldersOnly = false;
		this.topFrame = topFrame;
	}
	
	/**
	 * This constructor leaves foldersOnly at its field default of false.
	 */
	public OpFileChooser(Frame topFrame, String fromPath) {
		this.topFrame = topFrame;
		this.fromPath = fromPath;
	}
	
    public File openAndGet() {
    	File selectedFile = null;
		JFileChooser fileChooser;
		// Without fromPath the chooser opens in JFileChooser's default directory.
		if (fromPath != null) {
			fileChooser = new JFileChooser(fromPath);
		} else {
			fileChooser = new JFileChooser();
		}
		// foldersOnly is unboxed here, so it must not be set to null.
		if (foldersOnly) {
			fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		}
		if (approveButtonText != null) {
			fileChooser.setApproveButtonText(approveButtonText);
		}
		if (title != null) {
			fileChooser.setDialogTitle(title);
		}
		if (filter != null) {
			fileChooser.setFileFilter(filter);
		}
		// Blocks until the dialog closes. Any result other than APPROVE_OPTION, such as cancel or
		// an error, leaves selectedFile null.
		int returnVal = fileChooser.showOpenDialog(topFrame);
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            selectedFile = fileChooser.getSelectedFile();
            System.out.println("Opening: " + selectedFile.getName() + ".");
        } else {
            System.out.println("Open command cancelled by user.");
        }
        return selectedFile;
    }

	public Boolean getFoldersOnly() {
		return foldersOnly;
	}

	public void setFoldersOnly(Boolean foldersOnly) {
		this.foldersOnly = foldersOnly;
	}

	public String getFromPath() {
		return fromPath;
	}

	public void setFromPath(String fromPath) {
		this.fromPath = fromPath;
	}

	public String getApproveButtonText() {
		return approveButtonText;
	}

	public void setApproveButtonText(String approveButtonText) {
		this.approveButtonText = approveButtonText;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public FileFilter getFilter() {
		return filter;
	}

	public void setFilter(FileFilter filter) {
		this.filter = filter;
	}
}
