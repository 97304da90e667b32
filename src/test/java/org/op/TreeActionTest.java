/*
 * Exercises the note and folder actions reached from the tree's popup or from the menus, and
 * Notebook > Archive notebook. Each test seeds a workspace with App.with, which takes path and
 * content pairs in turn. It then acts as a user would: it selects or right-clicks a node, picks an
 * item, and answers the prompt or chooser. Last, it checks the files on disk and the children the
 * tree shows. One test calls FileNavigationServiceImpl directly, with no window.
 */
package org.op;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.swing.JOptionPane;
import javax.swing.tree.TreeModel;

import org.junit.Test;
import org.op.service.nav.FileNavigationService;
import org.op.service.nav.FileNavigationServiceImpl;

/**
 * The tree's note and folder popups, Special > Move and Notebook > Archive notebook.
 */
public class TreeActionTest extends AppTest {

	/** Right-clicks the node at this path in the tree, as a user opens its popup. */
	private void rightClick(String... names) throws Exception {
		// With no names, the workspace root is selected, as the add-folder test uses it.
		app.select(names);
		Rectangle row = App.onEdt(() -> app.tree().getPathBounds(app.tree().getSelectionPath()));
		// The 5-pixel offset puts the click inside the row's rectangle rather than on its edge.
		App.click(app.tree(), new Point(row.x + 5, row.y + 5), MouseEvent.BUTTON3, 1);
	}

	@Test
	public void addFolderCreatesItUnderAFolderAndRefusesANote() throws Exception {
		app = App.with("a.txt", "x\n");
		rightClick();
		App.popupItem("folder.add");
		App.enter("sub");
		assertTrue(new File(app.workspace(), "sub").isDirectory());
		assertEquals(List.of("a", "sub"), app.children());

		app.select("a");
		app.menuLater("folder.add");
		// The same action chosen from the menu on a note, not a folder, is refused with this
		// message.
		assertEquals("This action works on a folder only.", App.message());
	}

	@Test
	public void trashNoteRemovesItAfterTheConfirm() throws Exception {
		app = App.with("a.txt", "x\n", "b.txt", "y\n");
		rightClick("a");
		App.popupItem("trash.wikiword");
		// Answering No keeps the note. The popup is then opened again and confirmed with Yes.
		App.press(JOptionPane.NO_OPTION);
		assertTrue(new File(app.workspace(), "a.txt").exists());
		rightClick("a");
		App.popupItem("trash.wikiword");
		App.press(JOptionPane.YES_OPTION);
		assertFalse(new File(app.workspace(), "a.txt").exists());
		assertEquals(List.of("b"), app.children());
	}

	@Test
	public void folderNavigationKeepsNotesWhoseNamesShareTheirFirstPartOnReload() throws Exception {
		File folder = java.nio.file.Files.createTempDirectory("work").toFile();
		// Both names share "a" before the first dot, which is the case this test guards.
		java.nio.file.Files.writeString(new File(folder, "a.one.txt").toPath(), "x\n");
		java.nio.file.Files.writeString(new File(folder, "a.two.txt").toPath(), "y\n");
		FileNavigationService service = new FileNavigationServiceImpl();
		TreeModel model = service.loadTreeRoot(null, folder.getPath());
		// The second load is given the first model, as a reload would be, and must still give both
		// notes rather than merging them into one.
		model = service.loadTreeRoot(model, folder.getPath());
		assertEquals(2, model.getChildCount(model.getRoot()));
	}

	@Test
	public void trashFolderRemovesItWithAllItHolds() throws Exception {
		// The nested path seeds sub/deep/a.txt, so the trash must remove a folder that holds
		// another folder.
		app = App.with("sub/deep/a.txt", "x\n", "b.txt", "y\n");
		rightClick("sub");
		App.popupItem("folder.trash");
		App.press(JOptionPane.YES_OPTION);
		assertFalse(new File(app.workspace(), "sub").exists());
		assertEquals(List.of("b"), app.children());
	}

	@Test
	public void moveTakesANoteOrAFolderIntoTheChosenFolder() throws Exception {
		app = App.with("a.txt", "x\n", "sub/b.txt", "y\n", "target/c.txt", "z\n");
		app.select("a");
		// The note is moved through the Special menu, and the folder through the popup, so both
		// routes into "target" are covered.
		app.menuLater("move.wikiword");
		App.choose(new File(app.workspace(), "target"));
		rightClick("sub");
		App.popupItem("move.wikiword");
		App.choose(new File(app.workspace(), "target"));
		assertEquals("x\n", app.read("target/a.txt"));
		assertEquals("y\n", app.read("target/sub/b.txt"));
		assertEquals(List.of("target"), app.children());
		// Target ends with its own c next to the moved a and sub, and the root keeps only target.
		assertEquals(List.of("a", "c", "sub"), app.children("target"));
	}

	@Test
	public void addNoteCreatesItInTheFolderAndOpensItBlank() throws Exception {
		app = App.with("sub/b.txt", "y\n");
		rightClick("sub");
		App.popupItem("add.wikiword");
		App.enter("fresh");
		// The new note is an empty file, and it opens as the only tab with empty text.
		assertEquals("", app.read("sub/fresh.txt"));
		assertEquals(List.of("b", "fresh"), app.children("sub"));
		assertEquals(List.of("fresh"), app.tabTitles());
		assertEquals("", app.text());
	}

	@Test
	public void popupOpenOpensTheNote() throws Exception {
		app = App.with("a.txt", "hello\n");
		rightClick("a");
		App.popupItem("open.node");
		// The test waits until App reports idle, so the tab opened by the popup is in place before
		// it is read.
		App.idle();
		assertEquals(List.of("a"), app.tabTitles());
		assertEquals("hello\n", app.text());
	}

	@Test
	public void archiveNotebookZipsEveryFileAndFolderButItself() throws Exception {
		app = App.with("a.txt", "x\n", "sub/b.txt", "y\n", "aliases.properties", "");
		app.menuLater("archive.notebook");
		// The archive is written inside the workspace itself, yet its entries must not include
		// backup.zip.
		App.choose(new File(app.workspace(), "backup.zip"));
		assertEquals("The notebook was archived.", App.message());
		List<String> names = new ArrayList<>();
		try (ZipFile zip = new ZipFile(new File(app.workspace(), "backup.zip"))) {
			for (ZipEntry entry : java.util.Collections.list(zip.entries())) {
				names.add(entry.getName());
			}
			assertEquals("y\n", new String(zip.getInputStream(zip.getEntry("sub/b.txt")).readAllBytes()));
		}
		names.sort(null);
		// Folders appear as entries with a trailing slash, such as "sub/", and the names are
		// sorted before comparison.
		assertEquals(List.of("a.txt", "aliases.properties", "sub/", "sub/b.txt"), names);
	}

	@Test
	public void archiveThatCannotBeWrittenShowsNoSuccess() throws Exception {
		app = App.with("a.txt", "x\n");
		app.menuLater("archive.notebook");
		// The chosen path's parent folder does not exist, so the zip cannot be written.
		App.choose(new File(app.workspace(), "missing/backup.zip"));
		// The pause gives any success dialog time to appear before the check runs.
		Thread.sleep(1000);
		// No modal dialog may be showing, which shows that the success message was not raised for
		// a failed write.
		assertFalse(App.onEdt(() -> java.util.Arrays.stream(java.awt.Window.getWindows())
				.anyMatch(w -> w instanceof javax.swing.JDialog && ((javax.swing.JDialog) w).isModal() && w.isShowing())));
	}
}
