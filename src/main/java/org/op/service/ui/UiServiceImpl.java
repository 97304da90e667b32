package org.op.service.ui;

import javax.swing.JFrame;
import javax.swing.UIManager;

import org.op.service.config.ConfigurationService;

public class UiServiceImpl implements UiService {


    private ConfigurationService configService;
    
    /**
     * configure the look & feel from the configured values.
     */
    public void configureUI(){
        //try to enable the system's visual config.
        String laf = configService.getProperty("look.and.feel");

        // A missing or blank setting falls back to the cross-platform look and feel.
        if(laf == null || laf.trim().equals("")){
            laf = UIManager.getCrossPlatformLookAndFeelClassName();
        }

        // Any failure is printed and swallowed; if setLookAndFeel throws, frame decoration is
        // skipped as well.
        try {
            UIManager.setLookAndFeel(laf);
            decorateFrame(Boolean.TRUE);
        } catch (Exception ex) {
            System.err.println("Can't set look & feel:" + ex);
        }

    }

    /**
     * Decoration is always switched on whatever the argument, and applies to frames created
     * afterwards.
     */
    public void decorateFrame(Boolean decorated) throws Exception{
        /** Make look&feel decorate frame */
        JFrame.setDefaultLookAndFeelDecorated(true);

    }


    public ConfigurationService getConfigService() {
        return configService;
    }

    public void setConfigService(ConfigurationService configService) {
        this.configService = configService;
    }
}
