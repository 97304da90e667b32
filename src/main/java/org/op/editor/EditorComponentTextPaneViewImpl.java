package org.op.editor;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JEditorPane;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextPane;
import javax.swing.KeyStroke;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.StyledDocument;
import javax.swing.undo.UndoManager;

import org.op.editor.doc.EditorLoadController;
import org.op.service.WwDocumentInfo;

/**
 * Implementation class to show the editor contents in a JTextPane.
 * Interacts with popup menu and document via accessors and
 * calls through the mouseclick to the popup menu.
 */
public class EditorComponentTextPaneViewImpl implements EditorComponentView,
		UndoRedoController, MouseListener {

	/** UI component */
	private Component component;

	/** Tabbed pane for documents */
	private JTabbedPane tabbedPane;

	/** Controller to load document contents into the editor. */
	private EditorLoadController editorController;

	/** Views for the popup menus. */
	private PopupMenuView popupMenuView;
	private PopupMenuView tabPopupMenuView;

	/** Controller to open/close documents. */
	private OpenCloseController openCloseController;

	/** Action for the 'editor key' pressed event */
	private Action editorKeyAction;

	/** Mapping of WW document info to JEditorPanes that hold contents. */
	private Map<WwDocumentInfo, JEditorPane> editorPanes = new HashMap<WwDocumentInfo, JEditorPane>();

	/** Flag to identify that a document is dirty/modified */
	public static final String DIRTY_FLAG = "*";

	/** 
	 * {@inheritDoc}
	 */
	public void build() {
		tabbedPane = new JTabbedPane(JTabbedPane.TOP);
		tabbedPane.setBorder(new EmptyBorder(10, 10, 10, 10));
		// The tabbed pane itself listens for clicks so that a right-click can open the tab popup
		// menu.
		tabbedPane.addMouseListener(this);
		component = tabbedPane;
	}

	/**
	 * Adds an editor to the view with the specified information.
	 * @param document JEditorPane document to show contents of.
	 * @param info the documentinfo containing name and title.
	 */
	public void addEditor(Document document, WwDocumentInfo info) {
		// The cast requires a StyledDocument; any other Document type throws ClassCastException.
		JTextPane pane = new JTextPane((StyledDocument)document);
		// Each document keeps its own undo history as a document property, so undo acts on the
		// selected tab's document only.
		final UndoManager undoManager = new UndoManager();
		document.putProperty(UndoManager.class, undoManager);
		// The listener is attached before the duplicate check, so edits to this document feed the
		// undo history even when an existing tab takes the document.
		document.addUndoableEditListener(new UndoableEditListener() {
			public void undoableEditHappened(UndoableEditEvent event) {
				// Null edits are skipped rather than passed to the undo manager.
				if (event.getEdit() != null) {
					undoManager.addEdit(event.getEdit());
				}
			}
		});
		
		pane.setBorder(new CompoundBorder(BorderFactory
				.createLineBorder(Color.GRAY), new EmptyBorder(5, 5, 5, 5)));
		pane.addMouseListener(this);
		pane.setName(info.getName());
		// Hook into enter and space to treat it like a modification
		pane.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "checkWW");
		pane.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, 0), "checkWW");
		pane.getActionMap().put("checkWW", editorKeyAction);

		JScrollPane scrollPane = new JScrollPane(pane);
		scrollPane.setBorder(null);

		// A document counts as already open when its info equals an existing key. The existing tab
		// keeps its pane and takes the new document, and the pane and scroll pane built above are
		// discarded.
		Set<WwDocumentInfo> keys = editorPanes.keySet();
		boolean existingDocFound = false;
		for (WwDocumentInfo key : keys) {
			if (key.equals(info)) {
				existingDocFound = true;
				JEditorPane existingEditor = editorPanes.get(key);
				if (existingEditor != null) {
					existingEditor.setDocument(document);
					// The pane sits in a viewport inside a scroll pane, so its grandparent is the
					// tab component.
					JScrollPane parent = (JScrollPane) existingEditor
							.getParent().getParent();
					tabbedPane.setSelectedComponent(parent);
				}
			}
		}
		if (!existingDocFound) {
			// A new info object built from the name and file path is stored as the key, not the
			// caller's instance.
			WwDocumentInfo docInfo = new WwDocumentInfo(info.getName(),
					info.getFilepath());
			tabbedPane.add(info.getName(), scrollPane);
			tabbedPane.setSelectedComponent(scrollPane);
			editorPanes.put(docInfo, pane);
		}

	}

	/**
	 * {@inheritDoc}
	 */
	public JEditorPane getCurrentPane() {
		JTextPane pane = null;
		// Every tab holds a JScrollPane. The selected component is null when no tab is open, and
		// the method then returns null.
		JScrollPane selectedScroll = (JScrollPane) tabbedPane
				.getSelectedComponent();
		if (selectedScroll != null) {
			pane = (JTextPane) (selectedScroll.getViewport().getView());
		}
		return pane;
	}

	/**
	 * {@inheritDoc}
	 */
	public WwDocumentInfo getCurrentDocumentInfo() {
		JEditorPane currentPane = getCurrentPane();
		WwDocumentInfo currentDocInfo = null;
		for (WwDocumentInfo key : editorPanes.keySet()) {
			// The matching is by pane, and the result is null when no entry holds the current
			// pane.
			if (editorPanes.get(key).equals(currentPane)) {
				currentDocInfo = key;
			}
		}
		return currentDocInfo;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public void setCurrentDocumentInfo(WwDocumentInfo info) {
		JEditorPane currentPane = getCurrentPane();
		// Requires a selected tab registered in editorPanes; otherwise currentDocInfo is null and
		// the next line throws NullPointerException. The map key is updated in place.
		WwDocumentInfo currentDocInfo = getCurrentDocumentInfo();
		
		currentDocInfo.setName(info.getName());
		currentDocInfo.setFilepath(info.getFilepath());
		
		currentPane.setName(info.getName());
		int selectedIndex = tabbedPane.getSelectedIndex();
		// The title becomes the bare name, so any dirty flag on the tab is dropped.
		tabbedPane.setTitleAt(selectedIndex, info.getName());
		
	}


	/**
	 * {@inheritDoc}
	 */
	public void setCurrentDirty() {
		int selectedIdx = tabbedPane.getSelectedIndex();
		String title = tabbedPane.getTitleAt(selectedIdx);
		// The flag is added only once. For example, "notes" becomes "*notes", and a second call
		// leaves it unchanged.
		if (!(title.startsWith(DIRTY_FLAG))) {
			title = DIRTY_FLAG + title;
			tabbedPane.setTitleAt(selectedIdx, title);
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	public void setDirty(String name) {
		int totalTabs = tabbedPane.getTabCount();
		for (int i = 0; i<totalTabs; i++) {
			String tabTitle = tabbedPane.getTitleAt(i);
			// Matching ignores case and every matching tab is flagged. A title that is already
			// flagged does not equal the bare name, so it is not flagged twice.
			if (tabTitle.equalsIgnoreCase(name)) {
				tabTitle = DIRTY_FLAG + tabTitle;
				tabbedPane.setTitleAt(i, tabTitle);
			}
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean isCurrentDirty() {
		boolean isDirty = false;
		int selectedIndex = tabbedPane.getSelectedIndex();
		// With no tab selected the index is -1, and getTitleAt throws IndexOutOfBoundsException.
		String title = tabbedPane.getTitleAt(selectedIndex);
		if (title.startsWith(DIRTY_FLAG)) {
			isDirty = true;
		}
		return isDirty;
	}
	
	/**
	 * {@inheritDoc}
	 */
	public void setClean(String name) {
		int totalTabs = tabbedPane.getTabCount();
		for (int i = 0; i<totalTabs; i++) {
			String tabTitle = tabbedPane.getTitleAt(i);
			// Only flagged titles match, ignoring case. For example, name "notes" matches
			// "*Notes".
			if (tabTitle.equalsIgnoreCase(DIRTY_FLAG + name)) {
				tabTitle = removeDirtyFlag(tabTitle);
				tabbedPane.setTitleAt(i, tabTitle);
			}
		}
	}
	
	private String removeDirtyFlag(String title) {
		String cleanTitle = title;
		if (title.startsWith(DIRTY_FLAG)) {
			// substring(1) removes exactly one character, which matches DIRTY_FLAG only while it
			// is one character long.
			cleanTitle = title.substring(1);
		}
		return cleanTitle;
		
	}

	/**
	 * {@inheritDoc}
	 */
	public void removeSelectedEditor() {
		WwDocumentInfo docInfo = getCurrentDocumentInfo();
		// The map entry must be removed first, because getCurrentDocumentInfo finds it through the
		// selected tab, and that tab is gone after the next step.
		editorPanes.remove(docInfo);
		int selectedIdx = tabbedPane.getSelectedIndex();
		if (selectedIdx >= 0) {
			tabbedPane.remove(selectedIdx);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public String getSelectedText() {
		JEditorPane pane = getCurrentPane();
		Document doc = pane.getDocument();
		int selStart = pane.getSelectionStart();
		int selEnd = pane.getSelectionEnd();
		String text = "";
		try {
			// The length is end minus start; a selection from 4 to 9 reads 5 characters. An empty
			// selection gives "", and a failed read also returns "".
			text = doc.getText(selStart, selEnd - selStart);
		} catch (BadLocationException e) {
			e.printStackTrace();
		}
		return text;
	}

	/**
	 * {@inheritDoc}
	 */
	public void redoLastEdit() {
		// UndoManager throws CannotRedoException when there is nothing to redo, and
		// CannotUndoException when there is nothing to undo.
		((UndoManager) getCurrentPane().getDocument().getProperty(UndoManager.class)).redo();
	}

	/**
	 * {@inheritDoc}
	 */
	public void undoLastEdit() {
		((UndoManager) getCurrentPane().getDocument().getProperty(UndoManager.class)).undo();
	}

	/******************************** MOUSE BINDINGS **************************************************/

	/**
	 * {@inheritDoc}
	 */
	public void mouseClicked(MouseEvent e) {
		if (e.getSource() instanceof JTextPane) {
			JTextPane component = (JTextPane) e.getSource();
			// A double-click in a text pane selects the word under the cursor, and that selection
			// is opened as a wikiword.
			if (e.getClickCount() == 2) {
				String selectedText = getSelectedText();
				openCloseController.openWikiwordDocument(selectedText);
			} else if (e.getButton() == MouseEvent.BUTTON3) {
				popupMenuView.showMenu(component, e.getPoint());

			}
		}
		
		if (e.getSource() instanceof JTabbedPane) {
			if (e.getButton() == MouseEvent.BUTTON3) {
				tabPopupMenuView.showMenu(tabbedPane, e.getPoint());
			}
		}

	}

	/**
	 * Not implemented
	 */
	public void mouseEntered(MouseEvent e) {
	}

	/**
	 * Not implemented
	 */
	public void mouseExited(MouseEvent e) {
	}

	/**
	 * Not implemented
	 */
	public void mousePressed(MouseEvent e) {
	}

	/**
	 * Not implemented
	 */
	public void mouseReleased(MouseEvent e) {
	}

	/******************************** PROPERTY ACCESSORS **************************************************/

	/**
	 * Gets the popup menu view for the editor;
	 * @return the popup menu view for the editor
	 */
	public PopupMenuView getPopupMenuView() {
		return popupMenuView;
	}

	/**
	 * Sets the popup menu view for the editor.
	 * @param popupMenuView the popup menu view
	 */
	public void setPopupMenuView(PopupMenuView popupMenuView) {
		this.popupMenuView = popupMenuView;
	}

	/**
	 * Gets the component view for the editor
	 * @return the component for the editor
	 */
	public Component getComponent() {
		return component;
	}

	/**
	 * Sets the component view for the editor.
	 * @param component the component for the editor
	 */
	public void setComponent(Component component) {
		this.component = component;
	}

	/**
	 * Gets the editor load controller for this view
	 * @return the editor load controller
	 */
	public EditorLoadController getEditorController() {
		return editorController;
	}

	/**
	 * Sets the editor load controller for this view.
	 * @param editorController the editor load controller
	 */
	public void setEditorController(EditorLoadController editorController) {
		this.editorController = editorController;
	}

	/**
	 * Get the popup menu view for the tab pane.
	 * @return the popup menu view
	 */
	public PopupMenuView getTabPopupMenuView() {
		return tabPopupMenuView;
	}

	/**
	 * Sets the popup menu view for the tab pane.
	 * @param tabPopupMenuView the popup menu view
	 */
	public void setTabPopupMenuView(PopupMenuView tabPopupMenuView) {
		this.tabPopupMenuView = tabPopupMenuView;
	}
	
	/**
	 * Gets the action for when the 'editor key is pressed'.
	 * @return the editor key action
	 */
	public Action getEditorKeyAction() {
		return editorKeyAction;
	}

	/**
	 * Sets the action for when the 'editor key is pressed'.
	 * @param editorKeyAction the editor key action
	 */
	public void setEditorKeyAction(Action editorKeyAction) {
		this.editorKeyAction = editorKeyAction;
	}

	/**
	 * Gets the open/close controller for this view.
	 * @return the open/close controller
	 */
	public OpenCloseController getOpenCloseController() {
		return openCloseController;
	}

	/**
	 * Sets the open/close controller for this view.
	 * @param openCloseController the open/close controller
	 */
	public void setOpenCloseController(OpenCloseController openCloseController) {
		this.openCloseController = openCloseController;
	}

	/**
	 * Gets the current set of open editor panes, mapped by their document info.
	 * @return the set of open editor panes.
	 */
	public Map<WwDocumentInfo, JEditorPane> getEditorPanes() {
		return editorPanes;
	}

	/**
	 * Sets the set of open editor panes.
	 * @param editorPanes the set of editor panes to set.
	 */
	public void setEditorPanes(Map<WwDocumentInfo, JEditorPane> editorPanes) {
		this.editorPanes = editorPanes;
	}




}
