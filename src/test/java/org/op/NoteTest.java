/*
 * Exercises the File menu, the tab and editor popups and typing in a note through the running app,
 * checking tab titles, note text and the files written to the workspace. Notes are opened by
 * double clicks in the tree and dialogs are answered with the App helpers; a "*" before a tab
 * title marks unsaved changes. italicAt is shared with AliasTest to check whether a character is
 * drawn as a link.
 */
package org.op;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import org.junit.Test;
import org.op.editor.TextFileFilter;

/**
 * The File menu, the tab and editor popups, and typing in a note.
 */
public class NoteTest extends AppTest {

	@Test
	public void doubleClickInTreeOpensNoteOnce() throws Exception {
		// Opening ideas again after other must switch to its existing tab rather than add a third
		// one.
		app = App.with("ideas.txt", "hello\n", "other.txt", "more\n");
		app.open("ideas");
		assertEquals(List.of("ideas"), app.tabTitles());
		assertEquals("hello\n", app.text());
		app.open("other");
		app.open("ideas");
		assertEquals(List.of("ideas", "other"), app.tabTitles());
		assertEquals("hello\n", app.text());
	}

	@Test
	public void newNamesUntitledNotesInTurn() throws Exception {
		app = new App();
		app.menu("new.wikiword");
		app.menu("new.wikiword");
		app.menu("new.wikiword");
		assertEquals(List.of("untitled", "untitled-1", "untitled-2"), app.tabTitles());
	}

	@Test
	public void openLoadsTheChosenTextFile() throws Exception {
		// The chooser must filter for text files and start in the workspace folder; the tab is
		// named after the file without ".txt".
		app = App.with("a.txt", "first\nsecond\n");
		app.menuLater("open.wikiword");
		App.answer(d -> {
			JFileChooser chooser = App.find(d, JFileChooser.class);
			assertTrue(chooser.getFileFilter() instanceof TextFileFilter);
			assertEquals(app.workspace(), chooser.getCurrentDirectory());
			chooser.setSelectedFile(new File(app.workspace(), "a.txt"));
			chooser.approveSelection();
		});
		assertEquals(List.of("a"), app.tabTitles());
		assertEquals("first\nsecond\n", app.text());
	}

	@Test
	public void saveWritesTheNoteAndANewNoteGoesThroughSaveAs() throws Exception {
		app = App.with("a.txt", "one\n");
		app.open("a");
		// The space press goes through the pane's key binding and must leave "*a"; saving writes
		// "new one\n" and clears the star.
		app.type("new");
		app.press(KeyEvent.VK_SPACE, ' ');
		assertEquals(List.of("*a"), app.tabTitles());
		app.menu("save.wikiword");
		assertEquals("new one\n", app.read("a.txt"));
		assertEquals(List.of("a"), app.tabTitles());

		// A new note has no file, so saving it opens a chooser, and the tab then takes the chosen
		// file's name.
		app.menu("new.wikiword");
		app.type("fresh");
		app.menuLater("save.wikiword");
		App.choose(new File(app.workspace(), "b.txt"));
		assertEquals("fresh\n", app.read("b.txt"));
		assertEquals(List.of("a", "b"), app.tabTitles());
	}

	@Test
	public void aSaveThatWritesNothingLeavesTheNoteUnsaved() throws Exception {
		// Cancelling the chooser must leave the untitled note dirty. A Save As into a folder that
		// doesn't exist must report that folder and leave the tab named a.
		app = App.with("a.txt", "one\n");
		app.menu("new.wikiword");
		app.press(KeyEvent.VK_SPACE, ' ');
		app.menuLater("save.wikiword");
		App.answer(d -> App.find(d, JFileChooser.class).cancelSelection());
		assertEquals(List.of("*untitled"), app.tabTitles());

		app.open("a");
		app.menuLater("save.as.wikiword");
		App.choose(new File(app.workspace(), "missing/c.txt"));
		assertTrue(App.message().contains("missing"));
		assertEquals(List.of("*untitled", "a"), app.tabTitles());
	}

	@Test
	public void saveAsWritesTheChosenFileRenamesTheTabAndShowsItInTheTree() throws Exception {
		// After Save As, the tab, the editor's document info and the tree, now with two notes
		// under the work root, all follow c.txt.
		app = App.with("a.txt", "one\n");
		app.open("a");
		app.menuLater("save.as.wikiword");
		App.choose(new File(app.workspace(), "c.txt"));
		assertEquals("one\n", app.read("c.txt"));
		assertEquals(List.of("c"), app.tabTitles());
		assertEquals(new File(app.workspace(), "c.txt").getPath(),
				app.bean("editorView", org.op.editor.EditorComponentView.class).getCurrentDocumentInfo().getFilepath());
		String rootChildren = App.onEdt(() -> app.tree().getModel().getRoot().toString() + " "
				+ ((javax.swing.tree.TreeNode) app.tree().getModel().getRoot()).getChildCount());
		assertEquals("work 2", rootChildren);
		// Saving again writes the renamed file, not the old one.
		app.type("x");
		app.menu("save.wikiword");
		assertEquals("xone\n", app.read("c.txt"));
		assertEquals("one\n", app.read("a.txt"));
	}

	@Test
	public void saveAllWritesEveryOpenNoteAndSkipsANewOne() throws Exception {
		// The untitled note has no file and is not checked. App.idle lets the queued action finish
		// before the files are read.
		app = App.with("a.txt", "one\n", "b.txt", "two\n");
		app.menu("new.wikiword");
		app.open("a");
		app.type("A");
		app.open("b");
		app.type("B");
		app.menuLater("save.all");
		App.idle();
		assertEquals("Aone\n", app.read("a.txt"));
		assertEquals("Btwo\n", app.read("b.txt"));
	}

	@Test
	public void closeAsksForADirtyNoteAndNoKeepsIt() throws Exception {
		// Closing a clean note asks nothing; for a dirty one, NO keeps the tab and YES closes it.
		app = App.with("a.txt", "one\n", "b.txt", "two\n");
		app.open("a");
		app.menu("close.wikiword");
		assertEquals(List.of(), app.tabTitles());

		app.open("b");
		app.press(KeyEvent.VK_SPACE, ' ');
		app.menuLater("close.wikiword");
		App.press(JOptionPane.NO_OPTION);
		assertEquals(List.of("*b"), app.tabTitles());
		app.menuLater("close.wikiword");
		App.press(JOptionPane.YES_OPTION);
		assertEquals(List.of(), app.tabTitles());
	}

	@Test
	public void exitIsCancelledWhenACloseIsDeclined() throws Exception {
		// Declining to close the dirty note b must stop the exit, so both tabs stay and the frame
		// keeps showing.
		app = App.with("a.txt", "one\n", "b.txt", "two\n");
		app.open("a");
		app.open("b");
		app.press(KeyEvent.VK_SPACE, ' ');
		app.menuLater("exit.app");
		App.press(JOptionPane.NO_OPTION);
		assertEquals(List.of("a", "*b"), app.tabTitles());
		assertTrue(App.onEdt(() -> app.frame().getFrame().isShowing()));
	}

	@Test
	public void tabPopupClosesOneThenAll() throws Exception {
		app = App.with("a.txt", "one\n", "b.txt", "two\n", "c.txt", "three\n");
		app.open("a");
		app.open("b");
		app.open("c");
		// Right-clicking inside the second tab's bounds targets b, not the last opened c.
		java.awt.Rectangle tab = App.onEdt(() -> app.tabs().getBoundsAt(1));
		App.click(app.tabs(), new Point(tab.x + 5, tab.y + 5), MouseEvent.BUTTON3, 1);
		App.popupItem("close.wikiword");
		App.idle();
		assertEquals(List.of("a", "c"), app.tabTitles());
		App.click(app.tabs(), new Point(20, 15), MouseEvent.BUTTON3, 1);
		App.popupItem("close.all");
		App.idle();
		assertEquals(List.of(), app.tabTitles());
	}

	@Test
	public void editorPopupSaveSavesTheNote() throws Exception {
		app = App.with("a.txt", "one\n");
		app.open("a");
		app.type("z");
		app.press(KeyEvent.VK_SPACE, ' ');
		// The right click near the pane's top-left corner opens the editor popup; its save must
		// write "z one\n" and clear the star.
		App.click(app.pane(), new Point(5, 5), MouseEvent.BUTTON3, 1);
		App.popupItem("save.wikiword");
		App.idle();
		assertEquals("z one\n", app.read("a.txt"));
		assertEquals(List.of("a"), app.tabTitles());
	}

	@Test
	public void spaceAndEnterMarkTheNoteDirtyAndDrawAliasesAsLinks() throws Exception {
		// The alias points outside the workspace; only the word's look is checked. After the
		// space, offset 5 inside "Ideas" is italic and offset 1 in "see" is not.
		app = App.with("ideas.txt", "x\n", "b.txt", "\n", "aliases.properties", "Ideas=/somewhere/ideas.txt\n");
		app.open("b");
		app.type("see Ideas");
		app.press(KeyEvent.VK_SPACE, ' ');
		assertEquals("see Ideas \n", app.text());
		assertEquals(List.of("*b"), app.tabTitles());
		assertTrue(italicAt(app, 5));
		assertFalse(italicAt(app, 1));
		app.press(KeyEvent.VK_ENTER, '\n');
		assertEquals("see Ideas \n\n", app.text());
	}

	/**
	 * Reads the italic flag of the character element at this offset in the current note, the way
	 * links are told apart from plain words.
	 */
	static boolean italicAt(App app, int offset) throws Exception {
		return App.onEdt(() -> javax.swing.text.StyleConstants.isItalic(
				app.pane().getStyledDocument().getCharacterElement(offset).getAttributes()));
	}
}
