package org.op.service.config;

import java.util.Properties;

/**
 * Manages configuration properties for noteking
 * 
 * 
 */
public interface ConfigurationService {
	
	/**
	 * Read once when the interface loads. Joins the application home with file and directory
	 * names.
	 */
	public static final String FILE_SEP = System.getProperty("file.separator");

	/**
	 * Get properties for this application
	 * 
	 * @return
	 */
	public Properties getApplicationProperties();
	
	/**
	 * Get particular property for given key
	 * 
	 * @param key
	 * @return
	 */
	public String getProperty(String key);
	
	/**
	 * Set new value for given application property.
	 * TODO: review exception handling here
	 * 
	 * @param key
	 * @param value
	 * @throws Exception 
	 */
	public void updateProperty(String key, String value) throws Exception ;

	/**
	 * Get path for configuration file
	 * @return
	 */
	public String getApplicationHome() ;
}
