/*
 * Contract for notebook commands: create, open, archive, and report archive completion.
 */
package org.op.menu;

import org.op.Controller;

public interface NotebookController extends Controller {
	
	public void newNotebook();
	
	public void openNotebook();
	
	public void zipNotebook();
	
	public void zipComplete();

}
