package org.op.service.nav;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;

import org.op.service.WwDocumentInfo;
import org.op.service.WwInfoObject;

/**
 * A TreeModel that uses the File's names for its content. Leaves are Documents, folders are not.
 */
public class FilesystemTreeModel extends DefaultTreeModel {

	private static final long serialVersionUID = -411329122911369444L;

	public FilesystemTreeModel(TreeNode root) {
		super(root);
	}

	@Override
	public boolean isLeaf(Object node) {
		// Leaf status comes from the user object, not from the child count, so an empty folder
		// still shows as expandable.
		boolean leaf = false;
		if (node instanceof DefaultMutableTreeNode) {
			// User objects must be WwInfoObject instances, or the cast throws.
			WwInfoObject info = (WwInfoObject)((DefaultMutableTreeNode)node).getUserObject();
			if (info instanceof WwDocumentInfo) {
				leaf = true;
			}
		}
		return leaf;
	}
}
