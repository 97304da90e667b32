/*
 * Subclass of the base UI service that adds a theme pack property. Its configureUI reads the
 * skin.pack setting and turns on look-and-feel frame decoration, and prints any exception to
 * standard error instead of throwing it.
 */
package org.op.service.ui;

public class SkinnableUiServiceImpl extends UiServiceImpl {

    private String themePack;

    @Override
    public void configureUI(){
        //try to enable the system's visual config.
        try {
            getConfigService().getProperty("skin.pack");

            decorateFrame(Boolean.TRUE);
        } catch (Exception ex) {
            System.err.println("Can't set look & feel:" + ex);
        }
    }

    public void updateSkin(String skinName) throws Exception{
    }

    public String getThemePack() {
        return themePack;
    }

    public void setThemePack(String themePack) {
        this.themePack = themePack;
    }
}
