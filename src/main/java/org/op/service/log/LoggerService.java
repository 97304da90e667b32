package org.op.service.log;

/**
 * Responsible for logging information to a file.
 */
public interface LoggerService {

	/**
	 * Must be called before log(), which needs the configured logger.
	 */
	public void init(String logFilePath) throws Exception;
	
	public void log(String message);
	
	public void log(String message, String level);
}
