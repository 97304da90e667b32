package org.op;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JDialog;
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
					if (window instanceof JDialog && window.isShowing()) {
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
		if (type.isInstance(root)) {
			return type.cast(root);
		}
		if (root instanceof Container) {
			for (Component child : ((Container) root).getComponents()) {
				T found = find(child, type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
