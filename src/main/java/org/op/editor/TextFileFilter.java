/*
 * Lets a file chooser show directories and files whose extension is txt in any letter case, so
 * "Notes.TXT" is accepted.
 */
package org.op.editor;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class TextFileFilter extends FileFilter {

	@Override
	public boolean accept(File file) {
		boolean accept = false;
		if (file.isDirectory()) {
			accept = true;
		}
		String extension = getExtension(file);
		if (extension != null) {
			if (extension.equals("txt")) {
				accept = true;
			}
		}

		return accept;
	}

	@Override
	public String getDescription() {
		return "Text (.txt) files only";
	}

	private String getExtension(File file) {
		String extension = null;
		String filename = file.getName();
		int index = filename.lastIndexOf('.');
		// A dot at index 0 (".txt") or at the very end ("a.") yields no extension, so such files
		// are rejected.
		if (index > 0 && index < filename.length() - 1) {
			extension = filename.substring(index + 1).toLowerCase();
		}
		return extension;
	}

}
