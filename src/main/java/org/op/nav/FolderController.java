/*
 * Declares the folder actions on the navigation tree's selected node: add, rename and trash.
 */
package org.op.nav;

public interface FolderController {

	public void addFolder();
	public void renameFolder();
	public void trashFolder();
	
}
