package org.op.service.nav;

import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;

import org.op.service.WwInfoObject;

/**
 * Responsible for building a DefaultTreeModel from a file structure.
 */
public interface FileNavigationService {

	public TreeModel loadTreeRoot(TreeModel model, String rootPath) throws Exception;

	/**
	 * Returns the info object stored on node, or null for other node types.
	 */
	public WwInfoObject getAssociatedInfo(TreeNode node);
}
