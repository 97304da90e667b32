/*
 * String keys for application properties, read through the configuration service's getProperty and
 * written through updateProperty.
 */
package org.op.service.config;

/**
 * Keys for application properties managed in configuration
 * file for this app
 * 
 *
 */
public class ConfigKeys {

	public static final String KEY_LOOK_AND_FEEL = "look.and.feel";
	public static final String KEY_CURRENT_WORKSPACE = "workspace";
	public static final String KEY_OPEN_FILES = "openfiles";
	public static final String ALIAS_FILE = "alias.file";
	public static final String KEY_SKIN = "skin.pack";
	public static final String APP_NAME = "app.name";
	
	public static final String STYLE_FONT_FAMILY = "style.font.family";
	public static final String STYLE_FONT_SIZE = "style.font.size";
	public static final String STYLE_LINK_COLOR = "style.link.color";
	public static final String STYLE_STANDARD_FONT_COLOR = "style.standard.font.color";
	public static final String EDITOR_BG_COLOR = "editor.bg.color";
	
	/**
	 * The file-based configuration fills this key from the application name when it is absent, and
	 * startupServices uses any non-blank value in place of its default log file.
	 */
	public static final String APPLICATION_LOG_PATH = "log.path";
}
