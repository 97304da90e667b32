/*
 * Sends messages to the shared "org.op" java.util.logging logger, which writes them to a file.
 * Call init before either log method, since init sets the logger, and set defaultLogLevel before
 * calling log(message), which uses it.
 */
package org.op.service.log;

import java.util.logging.FileHandler;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

public class LoggerServiceImpl implements LoggerService {

	private Logger logger;
	public static String LOGGER_LEVEL_SEVERE = Level.SEVERE.getName();
	public static String LOGGER_LEVEL_WARNING = Level.WARNING.getName();
	public static String LOGGER_LEVEL_INFO = Level.INFO.getName();
	
	private String defaultLogLevel;
	
	public void init(String logFilePath) throws Exception {
		logger = Logger.getLogger("org.op");
		FileHandler fh = new FileHandler(logFilePath);
		fh.setFormatter(new SimpleFormatter());
		logger.addHandler(fh);
	}

	public void log(String message) {
		log(message, defaultLogLevel);
	}

	public void log(String message, String level) {
		// Accepts level names such as "WARNING" or numbers such as "900"; an unknown name throws
		// IllegalArgumentException, and a null level throws NullPointerException.
		Level l = Level.parse(level);
		logger.log(l, message);
	}

	public String getDefaultLogLevel() {
		return defaultLogLevel;
	}

	public void setDefaultLogLevel(String defaultLogLevel) {
		this.defaultLogLevel = defaultLogLevel;
	}

}
