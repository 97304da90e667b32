/*
 * Builds two named text attribute sets from the configured font family and size and hands them out
 * by name. init must run after setConfigService and before getSet, and each call replaces the
 * whole map. The content set is plain, and the html set adds italic blue text.
 */
package org.op.service.doc;

import java.awt.Color;
import java.util.HashMap;
import java.util.Map;

import javax.swing.text.AttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

import org.op.service.config.ConfigKeys;
import org.op.service.config.ConfigurationService;

/**
 * Represents collection of style sets that decorate
 * a Document. Probably better reside in UI layer.
 * 
 *
 */
public class StyleSets {
	
	public static final String CONTENT_SET = "content";
	public static final String HTML_SET = "html";
	
	private Map<String, AttributeSet> styles;
	private ConfigurationService configService;

	public void init() {
		this.styles = new HashMap<String,AttributeSet>();
		// content style
		String fontName = this.configService.getProperty(ConfigKeys.STYLE_FONT_FAMILY);
		String fontSize = this.configService.getProperty(ConfigKeys.STYLE_FONT_SIZE);

		SimpleAttributeSet standard = new SimpleAttributeSet();
		StyleConstants.setFontFamily(standard, fontName);
		// Integer.parseInt throws NumberFormatException when the size property is missing or not a
		// plain integer, such as "12pt", so init stops before either set is stored.
		StyleConstants.setFontSize(standard, Integer.parseInt(fontSize));
		this.styles.put(StyleSets.CONTENT_SET, standard);
		
		// HTML style
		SimpleAttributeSet html = new SimpleAttributeSet();
		// The html set is built separately, so the font settings are repeated here rather than
		// copied from the content set.
		StyleConstants.setFontFamily(html, fontName);
		StyleConstants.setFontSize(html, Integer.parseInt(fontSize));
		
		StyleConstants.setItalic(html, true);
		StyleConstants.setForeground(html, Color.BLUE);
		this.styles.put(StyleSets.HTML_SET, html);
	}
	
	/**
	 * Returns null for any name other than the two constants.
	 */
	public AttributeSet getSet(String stylesName) {
		return this.styles.get(stylesName);
	}
	/* ==============================================
	 * ACCESSORS AND MUTATORS
	 * ============================================*/
	public ConfigurationService getConfigService() {
		return configService;
	}

	public void setConfigService(ConfigurationService configService) {
		this.configService = configService;
	}
}
