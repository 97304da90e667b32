/*
 * Shows the workspace as a Swing JTree inside a scroll pane and turns mouse clicks on it into
 * navigation actions. build must run after the navigation controller is injected, because it asks
 * that controller for the first model. updateModel and getSelectedNodeObject use the tree that
 * build creates. A double click opens the selected node, and a right click on a row selects that
 * row and shows the document or folder popup menu, whose actions then read getSelectedNodeObject.
 */
package org.op.nav;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import org.op.service.WwDocumentInfo;
import org.op.service.WwFolderInfo;
import org.op.service.WwInfoObject;

public class NavigationViewImpl implements NavigationView, MouseListener {

	private Component component;
	
	private NavigationController navController;
	
	private TreeModel model;
	private JTree tree;
	
	private NavigatorPopupMenuView popupMenuView;

	
	// -----------------------------------------------------------------
	//							Constructors & Initializers
	// -----------------------------------------------------------------
	
	public void build(){
		// The model field is still null on the first build, so the controller receives null and
		// its returned model is what the tree shows.
		this.model = navController.loadTreeModel(model);
		
		tree = new JTree(model);
		tree.setShowsRootHandles(true);
		// Single selection keeps getSelectedNodeObject, and every popup action that reads it,
		// limited to one node.
		tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		tree.addMouseListener(this);
		component = new JScrollPane(tree);
	}
	
	public void updateModel(TreeModel model){
		// The tree and the field are updated together, so getModel returns the displayed model
		// that reloadTree passes back to the service.
		tree.setModel(model);
		this.model = model;
	}
	
	public TreeModel getModel(){
		return model;
	}
	
	
	// -----------------------------------------------------------------
	//										Actions and Listeners
	// -----------------------------------------------------------------

	@Override
	public void mouseClicked(MouseEvent evt) {
		// The double-click test comes first and checks no button, so a double click of any button
		// opens the node; the node opened is the current selection, not the row under the pointer.
		if (evt.getClickCount() == 2){
			TreeNode selectedNode = (TreeNode) tree.getLastSelectedPathComponent();
			navController.openNode(selectedNode);
		}else if(evt.getButton() == MouseEvent.BUTTON3){
			// Selecting the clicked row first makes the popup and its later actions refer to the
			// node under the pointer; a click on empty space gives null and shows nothing.
			TreePath path = tree.getPathForLocation(evt.getX(), evt.getY());
			if (path != null) {
				tree.getSelectionModel().setSelectionPath(path);
				WwInfoObject obj = getSelectedNodeObject();
				
				// There are two separate type checks, so an object that is neither a document nor
				// a folder gets no menu.
				if(obj instanceof WwDocumentInfo){
					popupMenuView.showMenu(tree, evt.getPoint(), NavigatorPopupMenuView.NODE_TYPE_DOCUMENT);
				}
				if(obj instanceof WwFolderInfo){
					popupMenuView.showMenu(tree, evt.getPoint(), NavigatorPopupMenuView.NODE_TYPE_FOLDER);
				}
			}
		}
	}

	@Override
	public void mouseEntered(MouseEvent e) {
	}

	@Override
	public void mouseExited(MouseEvent e) {
	}

	@Override
	public void mousePressed(MouseEvent e) {
	}

	@Override
	public void mouseReleased(MouseEvent e) {
	}
	
	// --------------------------------------------------------------------
	//									Getters and Setters
	// --------------------------------------------------------------------	
	
	@Override
	public Component getComponent() {
		return component;
	}
	public void setComponent(Component component) {
		this.component = component;
	}
	public NavigationController getNavController() {
		return navController;
	}
	public void setNavController(NavigationController navController) {
		this.navController = navController;
	}
	@Override
	public WwInfoObject getSelectedNodeObject(){
		// Tree nodes are expected to be DefaultMutableTreeNode instances whose user object is a
		// WwInfoObject; with nothing selected the method returns null.
		DefaultMutableTreeNode data = (DefaultMutableTreeNode) tree
				.getLastSelectedPathComponent();
		
		WwInfoObject obj = null;
		
		if(data!=null){
			obj = (WwInfoObject) data.getUserObject();
		}		

		return obj;
	}
	public NavigatorPopupMenuView getPopupMenuView() {
		return popupMenuView;
	}
	public void setPopupMenuView(NavigatorPopupMenuView popupMenuView) {
		this.popupMenuView = popupMenuView;
	}	

}
