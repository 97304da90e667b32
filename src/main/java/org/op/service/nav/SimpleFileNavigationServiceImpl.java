package org.op.service.nav;

import java.io.File;
import java.io.IOException;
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
 * Responsible for loading and interacting with TreeModel children that correspond to actual files on disk.
 */
public class SimpleFileNavigationServiceImpl implements FileNavigationService {
	
	/**
	 * Prefixes keep a document and a folder with the same name apart in one map, as in
	 * "file:ideas" and "folder:ideas".
	 */
	protected static final String FILE_PREPENDER = "file:";
	protected static final String FOLDER_PREPENDER = "folder:";

	private DefaultTreeModel treeModel;
	/** Loads a new TreeModel based on a given root file path. */
	public TreeModel loadTreeRoot(TreeModel model, String rootPath) throws Exception {
		DefaultMutableTreeNode rootNode = null;
		File rootFile = new File(rootPath);
		// The root must be an existing directory, otherwise an IOException is thrown.
		if (rootFile.exists() && rootFile.isDirectory()) {
			// An existing root is reused as it is, so its stored folder path wins over rootPath.
			if (model != null && model.getRoot() != null) {
				rootNode = (DefaultMutableTreeNode) model.getRoot();
			} else {
				String filename = rootFile.getName();
				rootNode = new DefaultMutableTreeNode(filename);
				WwFolderInfo rootFolder = new WwFolderInfo(filename, rootPath);
				rootFolder.setExpanded(true);
				rootNode.setUserObject(rootFolder);

				// FilesystemTreeModel lets empty folders still render as non-leaves.
				model = new FilesystemTreeModel(rootNode);
			}
			// A model passed in must be a DefaultTreeModel. It is stored before expansion because
			// subclasses use getTreeModel() while expanding.
			treeModel = (DefaultTreeModel) model;
			getExpandedNode(rootNode);
		} else {
			throw new IOException("No directory exists at " + rootPath);
		}

		return model;
	}

	/**
	 * Recursively gets this node's children from the file system.
	 * Preserves child nodes that already exist.
	 * @param rootNode Node to expand
	 * @return Node that's been fully expanded including all its children
	 * @throws Exception 
	 */
	protected DefaultMutableTreeNode getExpandedNode(DefaultMutableTreeNode rootNode) throws Exception {
		if (rootNode.getUserObject() instanceof WwFolderInfo) {
			WwFolderInfo folder = (WwFolderInfo) rootNode.getUserObject();
			System.out.println("Expanding folder " + folder.getName());

			Map<String, DefaultMutableTreeNode> existingChildren = getExistingChildren(rootNode);
			// Nodes change without model events, so an open view does not see the changes until
			// the model is reloaded.
			rootNode.removeAllChildren();

			File f = new File(folder.getFilepath());
			if (f.exists()) {
				for (File child : f.listFiles()) {
					// check child if file or folder
					if (isValidWikiFile(child)) {
						String filename = child.getName();
						// The ".txt" suffix guarantees a dot. Only the last extension is cut, so
						// "a.b.txt" becomes "a.b".
						String title = filename.substring(0, filename.lastIndexOf('.'));
						System.out.println("* File child = " + title);
						// Reusing the existing node keeps its subtree and any state on its user
						// object.
						DefaultMutableTreeNode childNode = existingChildren.get(FILE_PREPENDER + title);
						if (childNode == null) {
							System.out.println("** is a new file."); 
							childNode = new DefaultMutableTreeNode(title);
							WwDocumentInfo inf = new WwDocumentInfo(title, child.getAbsolutePath());
							childNode.setUserObject(inf);
						}
						rootNode.add(childNode);
					}
					// TODO decide if nesting folders or writing to one level of folders
					if (child.isDirectory()) {
						String filename = child.getName();
						System.out.println("* Folder child = " + filename);
						DefaultMutableTreeNode childNode = existingChildren.get(FOLDER_PREPENDER + filename);
						if (childNode == null) {
							System.out.println("** is a new folder."); 
							childNode = new DefaultMutableTreeNode(filename);
							WwFolderInfo inf = new WwFolderInfo(filename, child.getAbsolutePath());
							childNode.setUserObject(inf);
							childNode.setAllowsChildren(true);
						}
						rootNode.add(childNode);

						// Recursion descends into every subfolder, so the call depth follows the
						// directory depth.
						getExpandedNode(childNode);
					}
				}
			}
		}
		return rootNode;
	}
	
	/**
	 * Returns a Map where the key is the child's name prefixed with FILE_PREPENDER or
	 * FOLDER_PREPENDER and the value is the child node.
	 * @param node Node to get children from
	 * @return Map of prefixed names to child nodes
	 */
	protected Map<String, DefaultMutableTreeNode> getExistingChildren(DefaultMutableTreeNode node) {
		// If two children share a prefixed key, the later one overwrites the earlier.
		Map<String, DefaultMutableTreeNode> existingChildren = new HashMap<>();
		Enumeration<?> children = node.children();
		while (children.hasMoreElements()) {
			DefaultMutableTreeNode n = (DefaultMutableTreeNode) children.nextElement();
			// Every child must carry a WwInfoObject, or this cast throws ClassCastException.
			WwInfoObject info = (WwInfoObject)n.getUserObject();
			if (info instanceof WwDocumentInfo) {
				existingChildren.put(FILE_PREPENDER + info.getName(), n);
				System.out.println("* Existing document = " + info.getName());
			}
			if (info instanceof WwFolderInfo) {
				existingChildren.put(FOLDER_PREPENDER + info.getName(), n);
				System.out.println("* Existing folder = " + info.getName());
			}
		}
		return existingChildren;
	}

	protected boolean isValidWikiFile(File file) {
		boolean valid = false;
		// The match is case-sensitive, so "A.TXT" is rejected. A directory named "x.txt" fails
		// isFile().
		if (file.isFile() && file.getName().endsWith(".txt"))  {
			valid = true;
		}
		return valid;
	}

	/**
	 * Returns null for nodes that are not DefaultMutableTreeNode.
	 */
	public WwInfoObject getAssociatedInfo(TreeNode node) {
		WwInfoObject info = null;
		if (node instanceof DefaultMutableTreeNode) {
			info = (WwInfoObject)((DefaultMutableTreeNode)node).getUserObject();
		}
		return info;
	}

	public DefaultTreeModel getTreeModel() {
		return treeModel;
	}
}
