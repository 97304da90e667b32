package org.op.service.config;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

import javax.swing.filechooser.FileSystemView;

/**
 * Keeps properties in memory and rewrites fileName under the application home on every update.
 * setFileName and app.name must both be set before init, since the file path and home directory
 * are built from them.
 */
public class PropertyFileConfigurationServiceImpl implements ConfigurationService {

	// name of the properties file, in the application home dir
	private String fileName;
	private String filePath;
	private static final String DEFAULT_WORKSPACE = "work";
	
	// application properties for this user
	Properties props;
	
	/**
	 * Default constructor
	 * 
	 */
	public PropertyFileConfigurationServiceImpl() {
		// getApplicationHome reads app.name from these properties, so they must hold it before
		// init.
		this.props = new Properties();
	}
	
	/**
	 * Get configuration from disk
	 */
	public void init() throws IOException {

		// get application home and check if it exists
		String appHome = this.getApplicationHome();

		File appHomeFile = new File(appHome);
		// mkdir creates only the last level, so the parent directory must already exist.
		if (!appHomeFile.exists()) {
			appHomeFile.mkdir();
		}
		
		this.filePath = appHome + ConfigurationService.FILE_SEP + this.fileName;
		
		// create workspace directory
		String workspaceDirectory = appHome+ConfigurationService.FILE_SEP+PropertyFileConfigurationServiceImpl.DEFAULT_WORKSPACE;
		File workspaceFile = new File(workspaceDirectory);
		if (!workspaceFile.exists()) {
			workspaceFile.mkdir();
		} 
		
		// Set properties, default and workspace
		this.props.setProperty(ConfigKeys.KEY_CURRENT_WORKSPACE, workspaceDirectory);
		
		// load properties file if it exists
		File propsFile = new File(this.filePath);
		// Loading after the default workspace is set lets a saved workspace value override it.
		if (propsFile.exists()) {
			try (FileInputStream in = new FileInputStream(this.filePath)) {
				this.props.load(in);
			}
		}
		
		String logPath = props.getProperty(ConfigKeys.APPLICATION_LOG_PATH);
		// Filled in only when the file gave no log path. It stays in memory until the next update
		// writes the file.
		if (logPath==null) {
			logPath =  appHome+ConfigurationService.FILE_SEP+this.props.getProperty(ConfigKeys.APP_NAME)+".log";
			this.props.setProperty(ConfigKeys.APPLICATION_LOG_PATH,  logPath);
		}
	}

	/* ===========================
	 * Service methods
	 *  ======================== */
	
	/**
	 * Get properties for this application
	 * 
	 * @return
	 */
	public Properties getApplicationProperties() {
		return this.props;
	}
	
	/**
	 * Get particular property for given key
	 * 
	 * @param key
	 * @return
	 */
	public String getProperty(String key) {
		return this.props.getProperty(key);
	}
	
	/**
	 * Set new value for given application property. This
	 * property file supports persistence to a properties file
	 * in the application home directory
	 * TODO: review exception handling here
	 * 
	 * @param key
	 * @param value
	 * @throws Exception  If cannot persist property to disk
	 */
	public void updateProperty(String key, String value) throws Exception {
		this.props.setProperty(key, value);
		// Every update rewrites the whole file, including values set in init, with the key and
		// value as the file comment.
		this.saveProperties("Updated property "+key+" to "+value);
	}
	
	/**
	 * Writes properties to file. 
	 * 
	 * @param reason  Description of why needed to save properties
	 */
	private void saveProperties(String reason) throws Exception  {
		
		File propsFile = new File(this.filePath);
		if (!propsFile.exists()) {
			
			try {
				propsFile.createNewFile();
			} catch (IOException x) {
				x.printStackTrace();
			}
		}
		System.out.println("Updating property file with "+reason);
		try (FileOutputStream fout = new FileOutputStream(propsFile)) {
			this.props.store(fout, reason);
		}
	}
	
	/**
	 * Determine the path for the directory for this user
	 *  
	 * @return
	 */
	public String getApplicationHome() {
		String home = System.getProperty("user.home");
		File homeView = FileSystemView.getFileSystemView().getDefaultDirectory();
		// The platform's default directory wins over user.home whenever it exists.
		if (homeView.exists()) {
			home = homeView.getAbsolutePath();
		}
		// With home /home/u and app.name noteking this gives /home/u/noteking.
		return home + ConfigurationService.FILE_SEP + this.props.getProperty(ConfigKeys.APP_NAME);
	}
	
	/* ==============================
	 * Accessors and Mutators
	 * ============================ */
	
	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	
	public Properties getProps() {
		return props;
	}

	/**
	 * A replacement set drops the workspace and log path defaults that init put in.
	 */
	public void setProps(Properties props) {
		this.props = props;
	}
}
