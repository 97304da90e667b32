/*
 * View contract for the menu bar that adds nothing to ComponentView.
 */
package org.op.menu;

import org.op.ComponentView;

public interface MenuBarView extends ComponentView  {
	
}
