package org.op;

import javax.swing.SwingUtilities;

import org.op.service.ServiceManager;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * The main app class. Use with invoke-later to create GUI correctly.
 */
public class OpMain {

	/** View for main app frame */
	ComponentView opFrame;

	/** Manager for all services */
	ServiceManager serviceManager;

	/** Manager for all controllers */
	ControlManager controlManager;

	/**
	 * Initializes the app from the beans. This must be done first, before the
	 * other startup methods are run.
	 */
	private void init() {
		// Beans are read from beans.xml on the classpath; a missing bean name or a wrong bean type
		// fails here at startup.
		ApplicationContext context = new ClassPathXmlApplicationContext(
				"beans.xml");
		opFrame = (ComponentView) context.getBean("opFrameView");
		serviceManager = (ServiceManager) context.getBean("services");
		controlManager = (ControlManager) context.getBean("controls");
	}

	/**
	 * Configures the app UI by making calls to the UI service. This is done
	 * before the UI is built.
	 */
	private void configureGUI() {
		serviceManager.getUiService().configureUI();
	}

	/**
	 * Creates and shows the main app frame.
	 */
	private void createAndShowGUI() {
		opFrame.build();
	}

	/**
	 * Delegates to the startupServices method on the service manager.
	 */
	public void startupServices() {
		serviceManager.startupServices();
	}

	/**
	 * Main entrance point for the app. The GUI is created through the
	 * {@link SwingUtilities#invokeLater} utility method, which calls the following
	 * startup methods:
	 * 
	 * <ul>
	 * <li>{@link #startupServices()} - to call all the services to runtime</li>
	 * <li>{@link #configureGUI} - to set static GUI settings</li>
	 * <li>{@link #createAndShowGUI()} - to make the app frame visible</li>
	 * </ul>
	 * 
	 * @param args
	 *            the command-line arguments.
	 */
	public static void main(String[] args) {
		System.out.println("Starting OpMain..");

		// All startup runs on the Swing event dispatch thread, including loading the Spring
		// context.
		javax.swing.SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				OpMain main = new OpMain();
				// init must come first, because every later step dereferences fields that stay
				// null until it runs.
				main.init();
				main.startupServices();
				// UI settings are applied before the frame is built, so the new components pick
				// them up.
				main.configureGUI();
				main.createAndShowGUI();
			}
		});
	}

}
