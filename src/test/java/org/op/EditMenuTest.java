/*
 * Runs the Edit, Special and Help menu actions on the live app and checks the note text, the
 * selection, the tab titles, the system clipboard and the settings saved in noteking.properties. A
 * tab title that starts with "*" marks an unsaved note, so several tests assert it to show that an
 * edit marked the note dirty. Actions that show a modal dialog go through menuLater and are
 * answered with the App helpers.
 */
package org.op;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Font;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileReader;
import java.util.List;
import java.util.Properties;

import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.text.AttributeSet;
import javax.swing.text.StyleConstants;

import org.junit.Test;

import com.l2fprod.common.swing.BaseDialog;
import com.l2fprod.common.swing.JFontChooser;

/**
 * The Edit, Special and Help menus.
 */
public class EditMenuTest extends AppTest {

	/**
	 * Equal offsets just place the caret, as the find test does at offset 1.
	 */
	private void select(int start, int end) throws Exception {
		App.onEdt(() -> { app.pane().select(start, end); return null; });
	}

	private String selected() throws Exception {
		return App.onEdt(() -> app.pane().getSelectedText());
	}

	/**
	 * Read from the app's home folder on each call, so assertions see what the action last saved.
	 */
	private Properties settings() throws Exception {
		Properties props = new Properties();
		try (FileReader in = new FileReader(new File(app.appHome(), "noteking.properties"))) {
			props.load(in);
		}
		return props;
	}

	@Test
	public void undoAndRedoTheLastEditOfTheSelectedNote() throws Exception {
		// Each tab keeps its own undo history: undoing in a removes only the "x" typed there, and
		// b still holds "ytwo\n" afterward.
		app = App.with("a.txt", "one\n", "b.txt", "two\n");
		app.open("a");
		app.type("x");
		app.open("b");
		app.type("y");
		App.onEdt(() -> { app.tabs().setSelectedIndex(0); return null; });
		app.menu("edit.undo");
		assertEquals("one\n", app.text());
		app.menu("edit.redo");
		assertEquals("xone\n", app.text());
		App.onEdt(() -> { app.tabs().setSelectedIndex(1); return null; });
		assertEquals("ytwo\n", app.text());
	}

	@Test
	public void copyThenPasteAtTheCaret() throws Exception {
		// Offsets 4 to 7 of "one two\n" select "two". Copying leaves the title clean, while
		// pasting at offset 0 marks it dirty.
		app = App.with("a.txt", "one two\n");
		app.open("a");
		select(4, 7);
		app.menu("edit.copy");
		assertEquals(List.of("a"), app.tabTitles());
		assertEquals("two", Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));
		select(0, 0);
		app.menu("edit.paste");
		assertEquals("twoone two\n", app.text());
		assertEquals(List.of("*a"), app.tabTitles());
	}

	@Test
	public void cutMovesTheSelectionToTheClipboard() throws Exception {
		app = App.with("a.txt", "one two\n");
		app.open("a");
		select(0, 4);
		app.menu("edit.cut");
		assertEquals("two\n", app.text());
		assertEquals(List.of("*a"), app.tabTitles());
		assertEquals("one ", Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor));
	}

	@Test
	public void selectAllThenClearAll() throws Exception {
		app = App.with("a.txt", "one\ntwo\n");
		app.open("a");
		app.menu("edit.select.all");
		assertEquals("one\ntwo\n", selected());
		app.menu("edit.clear.all");
		assertEquals("", app.text());
		assertEquals(List.of("*a"), app.tabTitles());
	}

	@Test
	public void findSelectsTheNextMatchWrapsAndSaysWhenNotFound() throws Exception {
		app = App.with("a.txt", "one two one\n");
		app.open("a");
		// With the caret at 1, find skips the match at 0 and selects the one at 8. The next find
		// wraps to 0, and a word that is absent brings a message.
		select(1, 1);
		app.menuLater("edit.find");
		App.enter("one");
		assertEquals(8, (int) App.onEdt(() -> app.pane().getSelectionStart()));
		assertEquals("one", selected());
		app.menuLater("edit.find");
		App.enter("one");
		assertEquals(0, (int) App.onEdt(() -> app.pane().getSelectionStart()));
		app.menuLater("edit.find");
		App.enter("three");
		assertEquals("The text was not found.", App.message());
	}

	@Test
	public void replaceChangesEveryOccurrenceAndEscapeNone() throws Exception {
		app = App.with("a.txt", "one two one\none\n");
		app.open("a");
		// Escape runs first, so the unchanged text shows nothing was replaced; OK then replaces
		// all three "one"s.
		for (boolean escape : new boolean[] {true, false}) {
			app.menuLater("edit.replace");
			App.answer(d -> {
				List<JTextField> fields = new java.util.ArrayList<>();
				// The predicate adds each field and returns false, so the search visits every text
				// field in order instead of stopping at the first. The first field holds the
				// search text and the second the replacement.
				App.find(d, JTextField.class, f -> fields.add(f) && false);
				fields.get(0).setText("one");
				fields.get(1).setText("1");
				JOptionPane pane = App.find(d, JOptionPane.class);
				if (escape) {
					pane.getActionMap().get("close").actionPerformed(new ActionEvent(pane, 0, "close"));
				} else {
					pane.setValue(JOptionPane.OK_OPTION);
				}
			});
			assertEquals(escape ? "one two one\none\n" : "1 two 1\n1\n", app.text());
		}
	}

	@Test
	public void setFontSavesItAndRedrawsOpenNotes() throws Exception {
		// The chosen font must be saved as family and size and also applied to the text of the
		// note already open.
		app = App.with("a.txt", "one\n");
		app.open("a");
		app.menuLater("set.font");
		App.answer(d -> {
			App.find(d, JFontChooser.class).setSelectedFont(new Font("Serif", Font.PLAIN, 20));
			((BaseDialog) d).ok();
		});
		assertEquals("Serif", settings().getProperty("style.font.family"));
		assertEquals("20", settings().getProperty("style.font.size"));
		AttributeSet attributes = App.onEdt(() -> app.pane().getStyledDocument().getCharacterElement(1).getAttributes());
		assertEquals("Serif", StyleConstants.getFontFamily(attributes));
		assertEquals(20, StyleConstants.getFontSize(attributes));
	}

	@Test
	public void setSkinSavesTheThemeThatTheNextStartInstalls() throws Exception {
		app = new App();
		app.menuLater("set.skin");
		App.enter("Mint");
		assertEquals("The new skin is used after a restart.", App.message());
		assertEquals("Mint", settings().getProperty("skin.pack"));
		assertEquals("com.jtattoo.plaf.mint.MintLookAndFeel", settings().getProperty("look.and.feel"));
		app.close();
		// Resetting to the cross-platform look and feel before the restart keeps the check from
		// passing on the state left by the first run.
		UIManager.setLookAndFeel(UIManager.getCrossPlatformLookAndFeelClassName());
		app = new App(app.home);
		assertEquals("com.jtattoo.plaf.mint.MintLookAndFeel", UIManager.getLookAndFeel().getClass().getName());
	}

	@Test
	public void snipToNewCutsTheSelectionIntoANewNote() throws Exception {
		app = App.with("a.txt", "one two\n");
		app.open("a");
		select(4, 7);
		app.menu("snip.to.new");
		// The cut text goes into the new tab without a line end, and the source tab is dirty with
		// "one \n" left.
		assertEquals(List.of("*a", "untitled"), app.tabTitles());
		assertEquals("two", app.text());
		App.onEdt(() -> { app.tabs().setSelectedIndex(0); return null; });
		assertEquals("one \n", app.text());
	}

	@Test
	public void snipToArchiveAppendsTheSelectionToTheArchiveNote() throws Exception {
		// The archive file is created on the first snip and appended to on the second, even while
		// it is open in a tab. The source note stays dirty, since only the archive file is
		// written.
		app = App.with("a.txt", "one two\n");
		app.open("a");
		select(4, 7);
		app.menu("snip.to.archive");
		assertEquals("two\n", app.read("archive.txt"));
		assertEquals("one \n", app.text());
		assertEquals(List.of("*a"), app.tabTitles());
		app.open("archive");
		assertEquals(List.of("*a", "archive"), app.tabTitles());
		App.onEdt(() -> { app.tabs().setSelectedIndex(0); return null; });
		select(0, 3);
		app.menu("snip.to.archive");
		assertEquals("two\none\n", app.read("archive.txt"));
	}

	@Test
	public void aboutShowsTheAboutMessage() throws Exception {
		app = new App();
		app.menuLater("help.about");
		assertTrue(App.message().startsWith("Note King, a desktop wiki notebook"));
	}
}
