package org.op.service.nav;

import java.io.File;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.swing.tree.DefaultMutableTreeNode;

import org.op.service.WwDocumentInfo;
import org.op.service.WwFolderInfo;
import org.op.service.WwInfoObject;

/**
 * A version of SimpleFileNavigationServiceImpl that reuses existing tree nodes and only
 * inserts or removes the nodes that changed, through the tree model (insertNodeInto, removeNodeFromParent).
 */
public class ReusingFileNavigationServiceImpl extends SimpleFileNavigationServiceImpl {

	/**
	 * Recursively gets this node's children from the file system.
	 * Preserves child nodes that already exist.
	 * @param node Node to expand
	 * @return Node that's been fully expanded including all its children
	 * @throws Exception 
	 */
	@Override
	protected DefaultMutableTreeNode getExpandedNode(DefaultMutableTreeNode node) throws Exception {
		// getTreeModel() is null until loadTreeRoot has run. Non-folder nodes are returned
		// unchanged.
		if (node.getUserObject() instanceof WwFolderInfo) {
			WwFolderInfo folder = (WwFolderInfo) node.getUserObject();

			// Keys carry the file or folder prefix, so "file:ideas" and "folder:ideas" can
			// coexist.
			Map<String, DefaultMutableTreeNode> existingChildren = getExistingChildren(node);
			Map<String, File> fileChildren = getFileChildren(folder.getFilepath());

			// Removals come first, so the child count read in addFileNodes covers only the
			// surviving nodes.
			removeTreeNodes(existingChildren, fileChildren);

			node = addFileNodes(node, existingChildren, fileChildren);
			// Runs after the additions so that newly inserted folders are expanded too.
			node = expandFolders(node);
		}

		return node;
	}

	private DefaultMutableTreeNode expandFolders(DefaultMutableTreeNode node) throws Exception {
		// The recursion changes only grandchildren, so iterating this node's own children stays
		// valid.
		Enumeration<?> nodeChildren = node.children();
		while (nodeChildren.hasMoreElements()) {
			DefaultMutableTreeNode childNode = (DefaultMutableTreeNode) nodeChildren.nextElement();
			WwInfoObject info = (WwInfoObject) childNode.getUserObject();
			if (info instanceof WwFolderInfo) {
				getExpandedNode(childNode);
			}
		}
		return node;
	}
	
	/**
	 * Adds all nodes that belong in fileChildren but not in existingChildren to rootNode.
	 * @param rootNode
	 * @param existingChildren
	 * @param fileChildren
	 */
	private DefaultMutableTreeNode addFileNodes(DefaultMutableTreeNode rootNode, Map<String, DefaultMutableTreeNode> existingChildren, Map<String, File> fileChildren) {
		// New nodes are appended after existing ones. With 3 children, two new entries go to
		// indices 3 and 4, in HashMap order.
		int count = rootNode.getChildCount();
		for (String filepath : fileChildren.keySet()) {
			if (!existingChildren.containsKey(filepath)) {
				DefaultMutableTreeNode newNode = createNodeFromFile(fileChildren.get(filepath));
				// insertNodeInto fires an insertion event, so open views update.
				getTreeModel().insertNodeInto(newNode, rootNode, count);
				count++;
			}
		}
		return rootNode;
	}

	private DefaultMutableTreeNode createNodeFromFile(File f) {
		String title = f.getName();
		boolean isFolder = f.isDirectory();
		String absolutePath = f.getAbsolutePath();

		if (!isFolder) {
			// Only the last extension is dropped, so "a.b.txt" becomes "a.b". Folder names such as
			// "v1.0" stay whole.
			int i = title.lastIndexOf(".");
			if (i >= 0) {
				title = title.substring(0, i);
			}
		}

		DefaultMutableTreeNode node = new DefaultMutableTreeNode(title);

		WwInfoObject data = null;
		if (isFolder) {
			data = new WwFolderInfo(title, absolutePath);
		} else {
			data = new WwDocumentInfo(title, absolutePath);
		}
		node.setUserObject(data);

		return node;
	}

	/**
	 * Removes any node in existingChildren that doesn't exist in fileChildren.
	 * @param existingChildren
	 * @param fileChildren
	 */
	private void removeTreeNodes(Map<String, DefaultMutableTreeNode> existingChildren, Map<String, File> fileChildren) {
		// Nodes are removed from the tree, not from the map, so iterating its keys stays valid.
		for (String filepath : existingChildren.keySet()) {
			if (!fileChildren.containsKey(filepath)) {
				DefaultMutableTreeNode removeMe = existingChildren.get(filepath);
				// Fires a removal event. Every entry here comes from the node's children, so each
				// has a parent.
				getTreeModel().removeNodeFromParent(removeMe);
			}
		}
	}

	/**
	 * Gets this node's children from the file system.
	 * @param filepath
	 * @throws Exception 
	 */
	private Map<String, File> getFileChildren(String filepath) throws Exception {
		Map<String, File> fileChildren = new HashMap<>();
		File parent = new File(filepath);
		if (parent.exists()) {
			for (File child : parent.listFiles()) {
				String childName = child.getName();
				// check child if file or folder
				if (childName.startsWith(".")) continue;
				if (isValidWikiFile(child)) {
					String childFilename = childName.substring(0, childName.lastIndexOf('.'));
					String key = FILE_PREPENDER + childFilename;
					fileChildren.put(key, child);
				}
				// TODO decide if nesting folders or writing to one level of folders
				if (child.isDirectory()) {
					String key = FOLDER_PREPENDER + childName;
					fileChildren.put(key, child);
				}
			}
		}
		return fileChildren;
	}
}
