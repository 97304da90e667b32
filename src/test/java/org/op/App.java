package org.op;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTabbedPane;
import javax.swing.JTextPane;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.op.menu.MenuActionController;
import org.op.service.ServiceManager;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Test helper: starts the app from the real beans.xml as OpMain does, with user.home in a new
 * temporary folder, and answers the modal dialogs that the app shows.
 */
public class App {

	public final File home;
	public final ClassPathXmlApplicationContext context;

	public App() throws Exception {
		this(Files.createTempDirectory("home").toFile());
	}

	/** Starts with this folder as the user's home, where a test may have laid out a workspace. */
	public App(File home) throws Exception {
		this.home = home;
		System.setProperty("user.home", home.getPath());
		context = onEdt(() -> {
			ClassPathXmlApplicationContext ctx = new ClassPathXmlApplicationContext("beans.xml");
			ServiceManager services = (ServiceManager) ctx.getBean("services");
			services.startupServices();
			services.getUiService().configureUI();
			((ComponentView) ctx.getBean("opFrameView")).build();
			return ctx;
		});
	}

	/**
	 * Starts with a default workspace that holds these files: pairs of a path in the workspace and
	 * the file's text, where {work} stands for the workspace folder.
	 */
	public static App with(String... pathsAndTexts) throws Exception {
		File home = Files.createTempDirectory("home").toFile();
		for (int i = 0; i < pathsAndTexts.length; i += 2) {
			File file = new File(home, "noteking/work/" + pathsAndTexts[i]);
			file.getParentFile().mkdirs();
			Files.writeString(file.toPath(), pathsAndTexts[i + 1].replace("{work}", new File(home, "noteking/work").getPath()));
		}
		return new App(home);
	}

	public String read(String path) throws Exception {
		return Files.readString(new File(workspace(), path).toPath());
	}

	/** Opens the note as a double click on it in the tree does. */
	public void open(String... names) throws Exception {
		select(names);
		java.awt.Rectangle row = onEdt(() -> tree().getPathBounds(tree().getSelectionPath()));
		click(tree(), new java.awt.Point(row.x + 5, row.y + 5), MouseEvent.BUTTON1, 2);
	}

	/**
	 * Presses this key in the current note: its key binding takes the key press, then the typed
	 * character goes in as the text pane types a printable one.
	 */
	public void press(int keyCode, char keyChar) throws Exception {
		onEdt(() -> {
			JTextPane pane = pane();
			KeyStroke stroke = KeyStroke.getKeyStroke(keyCode, 0);
			KeyEvent event = new KeyEvent(pane, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, keyCode, keyChar);
			SwingUtilities.notifyAction(pane.getActionMap().get(pane.getInputMap().get(stroke)), stroke, event, pane, 0);
			if (keyChar >= ' ') {
				pane.replaceSelection(String.valueOf(keyChar));
			}
			return null;
		});
	}

	/** Types this text at the caret of the current note, as plain letters are typed. */
	public void type(String text) throws Exception {
		onEdt(() -> { pane().replaceSelection(text); return null; });
	}

	public <T> T bean(String name, Class<T> type) {
		return context.getBean(name, type);
	}

	public File appHome() {
		return new File(home, "noteking");
	}

	public File workspace() {
		return new File(bean("configService", org.op.service.config.ConfigurationService.class)
				.getProperty("workspace"));
	}

	public FrameView frame() {
		return bean("opFrameView", FrameView.class);
	}

	/** Takes a menu item's key as a click on it does, and waits for its end. */
	public void menu(String key) throws Exception {
		onEdt(() -> { bean("menuActionController", MenuActionController.class).doAction(key); return null; });
	}

	/** Takes a menu item's key without waiting, for an action that shows a modal dialog. */
	public void menuLater(String key) {
		SwingUtilities.invokeLater(() -> bean("menuActionController", MenuActionController.class).doAction(key));
	}

	public void close() throws Exception {
		onEdt(() -> { frame().getFrame().dispose(); context.close(); return null; });
	}

	public static <T> T onEdt(Callable<T> call) throws Exception {
		if (SwingUtilities.isEventDispatchThread()) {
			return call.call();
		}
		AtomicReference<T> result = new AtomicReference<>();
		AtomicReference<Exception> failure = new AtomicReference<>();
		SwingUtilities.invokeAndWait(() -> {
			try {
				result.set(call.call());
			} catch (Exception e) {
				failure.set(e);
			}
		});
		if (failure.get() != null) {
			throw failure.get();
		}
		return result.get();
	}

	/** Waits for the modal dialog that is showing, answers it on the event thread and waits until it is gone. */
	public static void answer(java.util.function.Consumer<JDialog> answer) throws Exception {
		JDialog dialog = null;
		for (int i = 0; i < 200 && dialog == null; i++) {
			dialog = onEdt(() -> {
				for (java.awt.Window window : java.awt.Window.getWindows()) {
					if (window instanceof JDialog && ((JDialog) window).isModal() && window.isShowing()) {
						return (JDialog) window;
					}
				}
				return null;
			});
			if (dialog == null) {
				Thread.sleep(50);
			}
		}
		if (dialog == null) {
			throw new AssertionError("no dialog showed");
		}
		JDialog shown = dialog;
		onEdt(() -> { answer.accept(shown); return null; });
		for (int i = 0; i < 200 && onEdt(shown::isShowing); i++) {
			Thread.sleep(50);
		}
		onEdt(() -> null);
	}

	/** Picks this file or folder in the file chooser. */
	public static void choose(File file) throws Exception {
		answer(d -> {
			JFileChooser chooser = find(d, JFileChooser.class);
			chooser.setSelectedFile(file);
			chooser.approveSelection();
		});
	}

	/** Presses the option pane's button of this value, such as JOptionPane.YES_OPTION. */
	public static void press(int option) throws Exception {
		answer(d -> find(d, JOptionPane.class).setValue(option));
	}

	/** Enters this value in the option pane and presses OK. */
	public static void enter(Object value) throws Exception {
		answer(d -> {
			JOptionPane pane = find(d, JOptionPane.class);
			pane.setInputValue(value);
			pane.setValue(JOptionPane.OK_OPTION);
		});
	}

	/** Returns the text of the message that the showing option pane holds, and closes it with OK. */
	public static String message() throws Exception {
		AtomicReference<String> text = new AtomicReference<>();
		answer(d -> {
			JOptionPane pane = find(d, JOptionPane.class);
			text.set(String.valueOf(pane.getMessage()));
			pane.setValue(JOptionPane.OK_OPTION);
		});
		return text.get();
	}

	public static <T> T find(Component root, Class<T> type) {
		return find(root, type, c -> true);
	}

	public static <T> T find(Component root, Class<T> type, java.util.function.Predicate<T> test) {
		if (type.isInstance(root) && test.test(type.cast(root))) {
			return type.cast(root);
		}
		Component[] children = root instanceof JMenu ? ((JMenu) root).getMenuComponents()
				: root instanceof Container ? ((Container) root).getComponents() : new Component[0];
		for (Component child : children) {
			T found = find(child, type, test);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	public JTree tree() {
		return find(frame().getFrame(), JTree.class);
	}

	public JTabbedPane tabs() {
		return find(frame().getFrame(), JTabbedPane.class);
	}

	public List<String> tabTitles() throws Exception {
		return onEdt(() -> {
			List<String> titles = new ArrayList<>();
			for (int i = 0; i < tabs().getTabCount(); i++) {
				titles.add(tabs().getTitleAt(i));
			}
			return titles;
		});
	}

	public JTextPane pane() {
		return (JTextPane) bean("editorView", org.op.editor.EditorComponentView.class).getCurrentPane();
	}

	public String text() throws Exception {
		return onEdt(() -> pane().getText());
	}

	/** Reloads the tree from disk and selects the node of this note or folder, by its path from the root. */
	public void select(String... names) throws Exception {
		onEdt(() -> {
			bean("navController", org.op.nav.NavigationController.class).reloadTree();
			TreeNode node = (TreeNode) tree().getModel().getRoot();
			TreePath path = new TreePath(node);
			for (String name : names) {
				TreeNode parent = node;
				node = null;
				for (int i = 0; i < parent.getChildCount(); i++) {
					if (parent.getChildAt(i).toString().equals(name)) {
						node = parent.getChildAt(i);
					}
				}
				path = path.pathByAddingChild(node);
			}
			tree().setSelectionPath(path);
			return null;
		});
	}

	/** The sorted names of the children of the node at this path in the tree, reloaded from disk. */
	public List<String> children(String... names) throws Exception {
		select(names);
		return App.onEdt(() -> {
			TreeModel model = tree().getModel();
			Object node = names.length == 0 ? model.getRoot() : tree().getSelectionPath().getLastPathComponent();
			List<String> texts = new ArrayList<>();
			for (int i = 0; i < model.getChildCount(node); i++) {
				texts.add(model.getChild(node, i).toString());
			}
			texts.sort(null);
			return texts;
		});
	}

	/** Clicks on the component at this point, with this mouse button and click count. */
	public static void click(Component target, java.awt.Point at, int button, int count) throws Exception {
		onEdt(() -> {
			int mask = MouseEvent.getMaskForButton(button);
			for (int id : new int[] {MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED}) {
				target.dispatchEvent(new MouseEvent(target, id, System.currentTimeMillis(),
						id == MouseEvent.MOUSE_PRESSED ? mask : 0, at.x, at.y, count, false, button));
			}
			return null;
		});
	}

	/**
	 * Clicks the showing popup menu item of this key without waiting, since it may show a modal
	 * dialog; idle() waits for its end.
	 */
	public static void popupItem(String key) throws Exception {
		JMenuItem item = onEdt(() -> {
			for (java.awt.Window window : java.awt.Window.getWindows()) {
				JMenuItem found = find(window, JMenuItem.class, i -> key.equals(i.getName()) && i.isShowing());
				if (found != null) {
					return found;
				}
			}
			throw new AssertionError("no popup item " + key);
		});
		SwingUtilities.invokeLater(() -> item.doClick(0));
	}

	/** Waits until the event thread has done what was queued before. */
	public static void idle() throws Exception {
		onEdt(() -> null);
	}
}
