/*
 * Checks through the running app that alias words in a note act as links and that the alias
 * actions rewrite aliases.properties. Each test lays out notes and an alias file with App.with,
 * where {work} stands for the workspace folder, then acts as a user and reads back the tabs, the
 * text or the parsed file.
 */
package org.op;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.List;
import java.util.Properties;

import javax.swing.JOptionPane;
import javax.swing.JTextArea;

import org.junit.Test;

/**
 * Wikiword links and the alias actions of the Special menu and the tree popup.
 */
public class AliasTest extends AppTest {

	/**
	 * Targets the character after the word's first letter so the point falls inside the word. For
	 * "Ideas" in "see Ideas or more", indexOf gives 4, so the box of offset 5 is clicked at its
	 * vertical middle.
	 */
	private void doubleClickWord(String word) throws Exception {
		Rectangle at = App.onEdt(() -> app.pane().modelToView2D(app.text().indexOf(word) + 1).getBounds());
		App.click(app.pane(), new Point(at.x, at.y + at.height / 2), MouseEvent.BUTTON1, 2);
	}

	/**
	 * Parsed afresh on each call, so it shows the file as it is on disk at that moment.
	 */
	private Properties aliases() throws Exception {
		Properties props = new Properties();
		props.load(new java.io.StringReader(app.read("aliases.properties")));
		return props;
	}

	@Test
	public void doubleClickOnAnAliasOpensItsNoteAndOnOtherWordsNothing() throws Exception {
		app = App.with("ideas.txt", "the ideas\n", "b.txt", "see Ideas or more\n",
				"aliases.properties", "Ideas={work}/ideas.txt\n");
		app.open("b");
		// "more" has no alias, so its double click must leave the tabs alone; "Ideas" then opens
		// ideas.txt in a second tab.
		doubleClickWord("more");
		assertEquals(List.of("b"), app.tabTitles());
		doubleClickWord("Ideas");
		assertEquals(List.of("b", "Ideas"), app.tabTitles());
		assertEquals("the ideas\n", app.text());
	}

	@Test
	public void addAliasStoresItForTheSelectedNoteAndLinksIt() throws Exception {
		app = App.with("ideas.txt", "x\n", "b.txt", "see Idea\n");
		app.select("ideas");
		// menuLater, since the action waits on a modal input that App.enter answers; offset 5
		// below lies inside "Idea" in "see Idea".
		app.menuLater("alias.add");
		App.enter("Idea");
		assertEquals(new File(app.workspace(), "ideas.txt").getPath(), aliases().getProperty("Idea"));
		app.open("b");
		assertTrue(NoteTest.italicAt(app, 5));
	}

	@Test
	public void addAliasWithNoNoteSelectedSaysSo() throws Exception {
		app = App.with("ideas.txt", "x\n");
		app.menuLater("alias.add");
		assertEquals("Select a note in the tree first.", App.message());
	}

	@Test
	public void treePopupEditAliasesReplacesTheNotesAliasesAndEscapeKeepsThem() throws Exception {
		app = App.with("ideas.txt", "x\n", "b.txt", "y\n",
				"aliases.properties", "Old={work}/ideas.txt\nOther={work}/b.txt\n");
		// Only the selected note's alias "Old" is listed. Replacing it by two lines must give 3
		// entries, since Other still maps to b.txt.
		app.select("ideas");
		Rectangle row = App.onEdt(() -> app.tree().getPathBounds(app.tree().getSelectionPath()));
		App.click(app.tree(), new Point(row.x + 5, row.y + 5), MouseEvent.BUTTON3, 1);
		App.popupItem("alias.edit");
		App.answer(d -> {
			JTextArea area = App.find(d, JTextArea.class);
			assertEquals("Old", area.getText());
			area.setText("One\nTwo");
			App.find(d, JOptionPane.class).setValue(JOptionPane.OK_OPTION);
		});
		Properties props = aliases();
		assertEquals(3, props.size());
		assertEquals(new File(app.workspace(), "ideas.txt").getPath(), props.getProperty("Two"));
		assertEquals(new File(app.workspace(), "b.txt").getPath(), props.getProperty("Other"));

		// Closing the pane by its "close" action, as Escape does, must leave the file as it was
		// after the first round.
		app.menuLater("alias.edit");
		App.answer(d -> {
			App.find(d, JTextArea.class).setText("Three");
			JOptionPane pane = App.find(d, JOptionPane.class);
			pane.getActionMap().get("close").actionPerformed(new java.awt.event.ActionEvent(pane, 0, "close"));
		});
		assertEquals(props, aliases());
	}
}
