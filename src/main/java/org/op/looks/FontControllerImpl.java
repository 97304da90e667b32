/*
 * Runs the font-change flow. The popup view is attached to the application frame and shown through
 * showAndGet. If the user confirms, the chosen family and size are stored as the style.font.family
 * and style.font.size configuration properties, and then all documents are reloaded. All
 * collaborators arrive through setters and must be set before configureFonts runs; otherwise the
 * first dereference throws and is caught. Any exception in the flow is printed and swallowed, so
 * the menu action that called it never sees a failure.
 */
package org.op.looks;

import org.op.FrameView;
import org.op.editor.doc.DocumentReloadController;
import org.op.service.config.ConfigurationService;
import org.op.service.log.LoggerService;
import org.op.util.MessageController;

public class FontControllerImpl implements FontController {
	
	private SetFontPopupView popupView;
	private ConfigurationService configService;
	private DocumentReloadController reloadController;
	private FrameView frameView;
	private MessageController messageController;
	private LoggerService logger;

	public void configureFonts() {
		try {
			// The parent frame is set on every call, just before the dialog is shown.
			popupView.setFrame(frameView.getFrame());
			boolean fontChosen = popupView.showAndGet();
			if (fontChosen) {
				String fontFamily = popupView.getFontFamily();
				String fontSize = popupView.getFontSize();
				// Both values are needed before either property is written. If one is missing
				// nothing is stored, but the reload below still runs because it sits outside this
				// check.
				if (fontFamily != null && fontSize != null) {
					configService.updateProperty("style.font.family", fontFamily);
					configService.updateProperty("style.font.size", fontSize);
				}
				reloadController.reloadAllDocuments();
			}
			
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	public SetFontPopupView getPopupView() {
		return popupView;
	}
	public void setPopupView(SetFontPopupView popupView) {
		this.popupView = popupView;
	}
	public ConfigurationService getConfigService() {
		return configService;
	}
	public void setConfigService(ConfigurationService configService) {
		this.configService = configService;
	}
	public DocumentReloadController getReloadController() {
		return reloadController;
	}
	public void setReloadController(DocumentReloadController reloadController) {
		this.reloadController = reloadController;
	}
	public FrameView getFrameView() {
		return frameView;
	}
	public void setFrameView(FrameView frameView) {
		this.frameView = frameView;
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
