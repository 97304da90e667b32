/*
 * Declares how the navigation tree's model is loaded from the workspace, how it is replaced or
 * refreshed, and how a chosen node is opened.
 */
package org.op.nav;

import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;

import org.op.Controller;

public interface NavigationController extends Controller {

	public TreeModel loadTreeModel(TreeModel model);
	public void openNode(TreeNode treeNode);
	
	public void loadNewTree();
	public void reloadTree();
}
