/*
 * Holds the configuration, logging and UI services passed in through the setters, and starts
 * logging from them. startupServices needs configService and loggingService set first. It builds a
 * default log path in the application home, lets a configured path replace it, sets up the logger
 * and then logs a startup line with the current date.
 */
package org.op.service;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

import org.op.service.config.ConfigKeys;
import org.op.service.config.ConfigurationService;
import org.op.service.log.LoggerService;
import org.op.service.ui.UiService;

/**
 * Initialize core services, make them available
 */
public class ServiceManager {

	private ConfigurationService configService;
	private LoggerService loggingService;
	private UiService uiService;
	
	/**
	 * Start logging, using the configured log path if present,
	 * otherwise a default log file in the application home
	 * 
	 */
	public void startupServices() {
		String logPath = this.configService.getApplicationHome() + ConfigurationService.FILE_SEP+"noteking.log";
		String configuredLogPath = this.configService.getProperty(ConfigKeys.APPLICATION_LOG_PATH);
		// A blank or whitespace-only configured value is ignored, so a value of "  " keeps the
		// default noteking.log file.
		if (configuredLogPath!=null && !configuredLogPath.trim().equals("")) {
			logPath = configuredLogPath;
		}
		try {
			this.loggingService.init(logPath);
		} catch (Exception x) {
			x.printStackTrace();
		}
		Date today = Calendar.getInstance().getTime();
		String date = DateFormat.getDateInstance(DateFormat.MEDIUM).format(today);
		this.loggingService.log("Services startup at "+date);
	}

	/*
	 *  ACCESSORS AND MUTATORS
	 */
	public ConfigurationService getConfigService() {
		return configService;
	}

	public void setConfigService(ConfigurationService configService) {
		this.configService = configService;
	}

	public LoggerService getLoggingService() {
		return loggingService;
	}

	public void setLoggingService(LoggerService loggingService) {
		this.loggingService = loggingService;
	}

	public UiService getUiService() {
		return uiService;
	}

	public void setUiService(UiService uiService) {
		this.uiService = uiService;
	}
}
