/*
 * Checks what a plain App start builds: the menu bar order, the toolbar to the north and the
 * status bar to the south, a tree and a tabbed pane in the content, a frame that is showing, and a
 * startup line in the log. A second test checks that the tree's top level lists the workspace's
 * notes without their extension, next to its subfolders. Swing components are read inside
 * App.onEdt.
 */
package org.op;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.BorderLayout;
import java.awt.Container;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenuBar;
import javax.swing.JTabbedPane;
import javax.swing.JTree;
import javax.swing.tree.TreeModel;

import org.junit.Test;

public class StartupTest extends AppTest {

	@Test
	public void startBuildsTheWholeFrameAndLogsTheStart() throws Exception {
		app = new App();
		// The menu titles are collected on the event thread, in bar order, so the list is compared
		// exactly.
		List<String> menus = App.onEdt(() -> {
			JMenuBar bar = app.frame().getFrame().getJMenuBar();
			List<String> texts = new ArrayList<>();
			for (int i = 0; i < bar.getMenuCount(); i++) {
				texts.add(bar.getMenu(i).getText());
			}
			return texts;
		});
		assertEquals(List.of("File", "Notebook", "Edit", "Special", "Help"), menus);
		Container content = app.frame().getFrame().getContentPane();
		// The cast expects the content pane to use BorderLayout; any other layout fails the test
		// with a ClassCastException.
		BorderLayout layout = (BorderLayout) content.getLayout();
		assertEquals(app.bean("toolBarView", ComponentView.class).getComponent(),
				layout.getLayoutComponent(BorderLayout.NORTH));
		assertEquals(app.bean("statusBarView", ComponentView.class).getComponent(),
				layout.getLayoutComponent(BorderLayout.SOUTH));
		assertNotNull(App.find(content, JTree.class));
		assertNotNull(App.find(content, JTabbedPane.class));
		assertTrue(app.frame().getFrame().isShowing());

		String log = Files.readString(new File(app.appHome(), "noteking.log").toPath());
		assertTrue(log, log.contains("Services startup at"));
	}

	@Test
	public void treeListsTheWorkspaceNotesAndFolders() throws Exception {
		File home = Files.createTempDirectory("home").toFile();
		// The workspace is home/noteking/work. Calling mkdirs on "sub" creates work as well, and
		// ideas.txt is then written into work beside sub.
		File workspace = new File(home, "noteking/work/sub");
		workspace.mkdirs();
		Files.writeString(new File(workspace.getParentFile(), "ideas.txt").toPath(), "x\n");
		app = new App(home);
		List<String> names = App.onEdt(() -> {
			TreeModel model = App.find(app.frame().getFrame(), JTree.class).getModel();
			List<String> texts = new ArrayList<>();
			for (int i = 0; i < model.getChildCount(model.getRoot()); i++) {
				texts.add(model.getChild(model.getRoot(), i).toString());
			}
			return texts;
		});
		// Sorting makes the check independent of the order the model gives its children. The tree
		// shows "ideas" from ideas.txt with the extension dropped.
		names.sort(null);
		assertEquals(List.of("ideas", "sub"), names);
	}
}
