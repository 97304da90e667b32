/*
 * Contract for running a menu command named by a string key.
 */
package org.op.menu;

public interface MenuActionController {
	
	public void doAction(String actionEvent);

}
