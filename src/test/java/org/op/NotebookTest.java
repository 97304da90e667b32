/*
 * Drives the Notebook menu's new and open actions through the running application, then checks the
 * tree root, the workspace folder and the alias file. Each test builds an App, fires a menu item,
 * answers the chooser it opens with App.choose, and reads the result back. Swing state is read
 * through root(), and file state through the App helpers.
 */
package org.op;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Properties;

import org.junit.Test;
import org.op.service.wwcache.WikiwordCacheService;

/**
 * The Notebook menu's new and open.
 */
public class NotebookTest extends AppTest {

	/**
	 * Reads the tree model's root label on the event dispatch thread. The root's text is the
	 * notebook folder's name, as the asserts show by comparing it with "work", "empty" and
	 * "fresh".
	 */
	private String root() throws Exception {
		return App.onEdt(() -> app.tree().getModel().getRoot().toString());
	}

	@Test
	public void newNotebookTakesAnEmptyFolderOnly() throws Exception {
		app = new App();
		File full = new File(app.home, "full");
		full.mkdirs();
		Files.writeString(new File(full, "x.txt").toPath(), "x\n");
		app.menuLater("new.notebook");
		App.choose(full);
		assertEquals("You can only create a new notebook in an empty directory.", App.message());
		// The refusal leaves the previous notebook, "work", as the tree root.
		assertEquals("work", root());

		File empty = new File(app.home, "empty");
		empty.mkdirs();
		app.menuLater("new.notebook");
		App.choose(empty);
		assertEquals("empty", root());
		assertEquals(empty.getPath(), app.workspace().getPath());

		// This folder is not created before it is chosen, so the asserts show that the action
		// makes the directory itself.
		File fresh = new File(app.home, "fresh");
		app.menuLater("new.notebook");
		App.choose(fresh);
		assertEquals("fresh", root());
		assertTrue(fresh.isDirectory());
	}

	@Test
	public void openNotebookShowsTheFolderAndUsesItsAliases() throws Exception {
		app = App.with("a.txt", "x\n", "aliases.properties", "Old={work}/a.txt\n");
		File other = new File(app.home, "other");
		other.mkdirs();
		Files.writeString(new File(other, "b.txt").toPath(), "y\n");
		// The second notebook's alias points at its own b.txt, so each notebook has a distinct
		// alias key.
		Files.writeString(new File(other, "aliases.properties").toPath(), "New=" + other + "/b.txt\n");
		app.menuLater("open.notebook");
		App.choose(other);
		assertEquals("other", root());
		assertEquals(List.of("b"), app.children());

		app.select("b");
		app.menuLater("alias.add");
		App.enter("Bee");
		Properties aliases = new Properties();
		aliases.load(new java.io.StringReader(app.read("aliases.properties")));
		assertTrue(aliases.containsKey("New"));
		assertTrue(aliases.containsKey("Bee"));
		// After the switch, the first notebook's "Old" alias must be absent from both the written
		// file and the wikiword cache's map, so aliases are replaced and not merged.
		assertFalse(aliases.containsKey("Old"));
		assertFalse(app.bean("wwService", WikiwordCacheService.class).getAliasMap().containsKey("Old"));
	}
}
