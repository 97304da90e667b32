/*
 * A view that holds the navigation tree's model and reports the info object of the selected node.
 */
package org.op.nav;

import javax.swing.tree.TreeModel;

import org.op.ComponentView;
import org.op.service.WwInfoObject;

public interface NavigationView extends ComponentView {

	public void updateModel(TreeModel model);
	public TreeModel getModel();
	public WwInfoObject getSelectedNodeObject();
	
}
