package org.op.service.nav;

import java.io.File;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;

import org.op.service.WwDocumentInfo;
import org.op.service.WwFolderInfo;
import org.op.service.WwInfoObject;

/**
 * Matches existing children by their bare name, with documents and folders kept in separate maps.
 */
public class FileNavigationServiceImpl implements FileNavigationService {
	/** Loads a new TreeModel based on a given root file path. */
	public TreeModel loadTreeRoot(TreeModel model, String path) {
		DefaultMutableTreeNode root = new DefaultMutableTreeNode("Notes");
		WwFolderInfo rootFolder = new WwFolderInfo("Notes", path);
		rootFolder.setExpanded(true);
		// Replaces the "Notes" string passed to the constructor as the user object.
		root.setUserObject(rootFolder);

		TreeModel treeModel;
		if (model != null && model.getRoot() != null) {
			// When the model already has a root, that root keeps its own folder path and the path
			// argument is ignored.
			root = (DefaultMutableTreeNode) model.getRoot();
			treeModel = model;
		} else {
			treeModel = new DefaultTreeModel(root);
		}

		// Nodes are changed directly, so the model fires no change events for them.
		root = getExpandedNode(root);

		return treeModel;
	}

	/**
	 * Recursively gets this node's children from the file system.
	 * Preserves child nodes that already exist.
	 * @param node Node to expand
	 * @return Node that's been fully expanded including all its children
	 */
	private DefaultMutableTreeNode getExpandedNode(DefaultMutableTreeNode node) {
		// Nodes whose user object is not a WwFolderInfo are returned unchanged.
		if (node.getUserObject() instanceof WwFolderInfo) {
			WwFolderInfo folder = (WwFolderInfo) node.getUserObject();
			System.out.println("Expanding folder " + folder.getName());

			Map<String, DefaultMutableTreeNode> existingDocs = new HashMap<>();
			Map<String, DefaultMutableTreeNode> existingFolders = new HashMap<>();
			Enumeration<?> children = node.children();
			while (children.hasMoreElements()) {
				DefaultMutableTreeNode n = (DefaultMutableTreeNode) children.nextElement();
				// Every child must carry a WwInfoObject, or this cast throws ClassCastException.
				WwInfoObject info = (WwInfoObject)n.getUserObject();
				if (info instanceof WwDocumentInfo) {
					existingDocs.put(info.getName(), n);
					System.out.println("* Existing document = " + info.getName());
				}
				if (info instanceof WwFolderInfo) {
					existingFolders.put(info.getName(), n);
					System.out.println("* Existing folder = " + info.getName());
				}
			}
			// Children are rebuilt in listFiles order, so entries gone from disk drop out. Reused
			// nodes keep their own subtrees.
			node.removeAllChildren();

			File f = new File(folder.getFilepath());
			if (f.exists()) {
				for (File child : f.listFiles()) {
					// check child if file or folder
					if (isValidWikiFile(child)) {
						String filename = child.getName();
						// Only the ".txt" suffix is cut, so "a.b.txt" becomes "a.b" and titles stay
						// unique within a folder.
						String title = filename.substring(0, filename.lastIndexOf('.'));
						System.out.println("* File child = " + title);
						DefaultMutableTreeNode childNode = existingDocs.get(title);
						if (childNode == null) {
							System.out.println("** is a new file."); 
							childNode = new DefaultMutableTreeNode(title);
							WwDocumentInfo inf = new WwDocumentInfo(title, child.getAbsolutePath());
							childNode.setUserObject(inf);
						}
						node.add(childNode);
					}
					// A .txt file is never a directory, so each child takes at most one branch.
					if (child.isDirectory()) {
						String filename = child.getName();
						System.out.println("* Folder child = " + filename);
						DefaultMutableTreeNode childNode = existingFolders.get(filename);
						if (childNode == null) {
							System.out.println("** is a new folder."); 
							childNode = new DefaultMutableTreeNode(filename);
							WwFolderInfo inf = new WwFolderInfo(filename, child.getAbsolutePath());
							childNode.setUserObject(inf);
							childNode.setAllowsChildren(true);
						}
						node.add(childNode);

						// expand all children folders if necessary
						// TODO optimize this so this isn't recursive
						getExpandedNode(childNode);
					}
				}
			}
		}
		return node;
	}

	/**
	 * Only regular files whose names end in ".txt" count, and the match is case-sensitive.
	 */
	private boolean isValidWikiFile(File file) {
		boolean valid = false;
		if (file.isFile() && file.getName().endsWith(".txt"))  {
			valid = true;
		}
		return valid;
	}

	public WwInfoObject getAssociatedInfo(TreeNode node) {
		WwInfoObject info = null;
		if (node instanceof DefaultMutableTreeNode) {
			info = (WwInfoObject)((DefaultMutableTreeNode)node).getUserObject();
		}
		return info;
	}

}
