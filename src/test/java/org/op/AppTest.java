package org.op;

import org.junit.After;

/**
 * Base of the tests that start the app: each test starts its own, and it is closed after.
 */
public abstract class AppTest {

	protected App app;

	@After
	public void closeApp() throws Exception {
		if (app != null) {
			app.close();
		}
	}
}
