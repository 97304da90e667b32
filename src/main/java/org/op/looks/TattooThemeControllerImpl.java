/*
 * Lets the user pick a JTattoo look-and-feel theme from a fixed list and records the choice.
 * configureSkin builds the name-to-class map and shows a selection dialog preselected with the
 * stored skin.pack value. On a choice it writes the class name under look.and.feel and the display
 * name under skin.pack, calls uiService.configureUI, then shows the theme.available.restart
 * message. The map is rebuilt on every call, and all collaborators come through setters.
 * Exceptions anywhere in the flow are printed and swallowed.
 */
package org.op.looks;

import java.util.HashMap;
import java.util.Map;

import javax.swing.JOptionPane;

import org.op.FrameView;
import org.op.service.config.ConfigurationService;
import org.op.service.log.LoggerService;
import org.op.service.ui.UiService;
import org.op.util.MessageController;

public class TattooThemeControllerImpl implements SkinController {
	
	private FrameView frameView;
	private ConfigurationService configService;
	private UiService uiService;
	private MessageController messageController;
	private LoggerService logger;	

	/**
	 * Maps each display name offered to the user to the fully qualified look-and-feel class name
	 * stored in configuration. A new HashMap is returned on every call.
	 */
	private Map<String, String> initThemeMap() {
		Map<String, String> tattooThemeMap = new HashMap<String, String>();
		tattooThemeMap.put("Acryl", "com.jtattoo.plaf.acryl.AcrylLookAndFeel");
		tattooThemeMap.put("Aero", "com.jtattoo.plaf.aero.AeroLookAndFeel");
		tattooThemeMap.put("Aluminum", "com.jtattoo.plaf.aluminium.AluminiumLookAndFeel");
		tattooThemeMap.put("Bernstein", "com.jtattoo.plaf.bernstein.BernsteinLookAndFeel");
		tattooThemeMap.put("Fast", "com.jtattoo.plaf.fast.FastLookAndFeel");
		tattooThemeMap.put("Hifi", "com.jtattoo.plaf.hifi.HiFiLookAndFeel");	
		tattooThemeMap.put("Luna", "com.jtattoo.plaf.luna.LunaLookAndFeel");
		tattooThemeMap.put("McWin", "com.jtattoo.plaf.mcwin.McWinLookAndFeel");
		tattooThemeMap.put("Mint", "com.jtattoo.plaf.mint.MintLookAndFeel");
		tattooThemeMap.put("Noire", "com.jtattoo.plaf.noire.NoireLookAndFeel");
		tattooThemeMap.put("Smart", "com.jtattoo.plaf.smart.SmartLookAndFeel");
		return tattooThemeMap;
	}

	public void configureSkin() {
		try {
			Map<String, String> tattooThemeMap = initThemeMap();
			// HashMap key order is unspecified, so the dialog lists the names in hash order, not
			// in the order they were put.
			Object[] selectionValues = tattooThemeMap.keySet().toArray();
			String initialSelection = configService.getProperty("skin.pack");
			String promptMessage = messageController.getMessage("set.skin.question");
			String promptTitle = messageController.getLabel("set.skin.popup.title");
			// Returns the chosen array element, or null when the dialog is cancelled or closed.
			String newSkinName = (String) JOptionPane.showInputDialog(frameView.getFrame(), promptMessage, promptTitle,
					JOptionPane.PLAIN_MESSAGE, null, selectionValues, initialSelection);	
			if (newSkinName != null) {
				String newSkinClassName = tattooThemeMap.get(newSkinName);
				// Choosing Mint stores com.jtattoo.plaf.mint.MintLookAndFeel under look.and.feel
				// and Mint under skin.pack. Mint then becomes the initial selection the next time
				// the dialog opens.
				configService.updateProperty("look.and.feel", newSkinClassName);
				configService.updateProperty("skin.pack", newSkinName);
				// Reached only when a theme was chosen and both properties are stored; cancelling
				// leaves configuration and UI untouched.
				uiService.configureUI();
				String messageContent = this.messageController.getMessage("theme.available.restart");
				frameView.showInfoDialog(messageContent);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public FrameView getFrameView() {
		return frameView;
	}

	public void setFrameView(FrameView frameView) {
		this.frameView = frameView;
	}

	public ConfigurationService getConfigService() {
		return configService;
	}

	public void setConfigService(ConfigurationService configService) {
		this.configService = configService;
	}

	public UiService getUiService() {
		return uiService;
	}

	public void setUiService(UiService uiService) {
		this.uiService = uiService;
	}

	public MessageController getMessageController() {
		return messageController;
	}

	public void setMessageController(MessageController messageController) {
		this.messageController = messageController;
	}

	public LoggerService getLogger() {
		return logger;
	}

	public void setLogger(LoggerService logger) {
		this.logger = logger;
	}
}
