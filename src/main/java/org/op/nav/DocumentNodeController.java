/*
 * Declares the actions on a single note node in the navigation tree: trash, add, move and open.
 */
package org.op.nav;

public interface DocumentNodeController {

	public void trashNote();
	
	public void addNote();
	
	public void moveNote();

	public void openNote();
	
}
