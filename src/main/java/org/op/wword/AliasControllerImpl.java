package org.op.wword;

import java.util.List;

import org.op.FrameView;
import org.op.nav.NavigationView;
import org.op.service.WwDocumentInfo;
import org.op.service.WwInfoObject;
import org.op.service.config.ConfigurationService;
import org.op.service.log.LoggerService;
import org.op.service.wwcache.WikiwordCacheService;
import org.op.util.MessageController;

/**
 * Joins the navigation selection, the alias dialogs and the wikiword cache; every collaborator is
 * set through setters and must be present before use.
 */
public class AliasControllerImpl implements AliasController {

    private ConfigurationService configService;
    private MessageController messageController;

    private WikiwordCacheService wwService;
    private FrameView frameView;
    private NavigationView navView;
    private AliasAddDialogView addDialog;
    private EditAliasDialogView editDialog;

    private LoggerService logger;

    /**
     * Adds one alias for the selected document; with no document selected, only an info dialog is
     * shown.
     */
    public void addAlias() {

        WwDocumentInfo doc = null;
        String alias = null;

        //retrieve the selected wikiword from the navigation panel. 
        WwInfoObject selected = navView.getSelectedNodeObject();

        //if there is a selected file
        if (selected != null && selected instanceof WwDocumentInfo) {

            //Show the "gimmie the alias" prompt and grab the returned value.    
            alias = addDialog.openAndGet();

            // Only the service call can throw here; its message is shown to the user instead of
            // being propagated.
            try {
                // Cancel returns null and adds nothing; an empty entry is stored as an alias.
                if (alias != null) {
                    // Overwrites any existing mapping of this alias and saves the whole alias
                    // file.
                    wwService.addAlias(alias, selected.getFilepath());
                }
            } catch (Exception e) {
                frameView.showExceptionDialog(e.getLocalizedMessage());
            }

        } else {
            frameView.showInfoDialog(messageController.getMessage("no.wikiword.selected"));
        }
    }

    /*
    display a alias list in a dialog.
    On OK, delete all aliases, insert all entries passed
    On cancel, ignore.

    so get the wikiword packet
    then get the aliases for the file.
    then pass both to the alias dialog.
    then process the return list.
    */
    public void editAlias() {
        //removing an alias from full list of referenced wikiwords:
        //1. get document for alias
        //2. click edit
        //3. get all aliases for the document
        //4. bring up a list dialog class with all the aliases
        //5. on OK, the alias cache service removes all the aliases pointing to the file
        //and then passes the array to add to the cache for the that file.
        //6. on cancel, makes no change.

        List<String> aliasStrings;

        // Failures are printed and shown to the user in an error dialog.
        try {
            //get the selected wwdocumentinfo object
            WwInfoObject selected = navView.getSelectedNodeObject();

            // With no document selected nothing happens, unlike addAlias, which shows an info
            // dialog.
            if (selected != null && selected instanceof WwDocumentInfo) {

                //get the aliases for the document
                aliasStrings = wwService.getAliasesForDocument(selected.getFilepath());

                // Title and message are set before each opening because the dialog reads them when
                // it builds its option pane. Even on cancel the returned list is written back and
                // the file saved.
                editDialog.setTitle(messageController.getLabel("alias.edit"));
                editDialog.setMessage(messageController.getMessage("alias.edit.message"));
                //show the dialog
                List<String> updatedAliases = editDialog.openAndGet(frameView.getFrame(), aliasStrings);

                //update the aliases for the document to be what is selected
                wwService.setAliasesForFile(updatedAliases, selected.getFilepath());
            }
        } catch (Exception e) {
            e.printStackTrace();
            frameView.showExceptionDialog(e.getLocalizedMessage());
        }
    }

    public ConfigurationService getConfigService() {
        return configService;
    }

    public void setConfigService(ConfigurationService configService) {
        this.configService = configService;
    }

    public MessageController getMessageController() {
        return messageController;
    }

    public void setMessageController(MessageController messageController) {
        this.messageController = messageController;
    }

    public FrameView getFrameView() {
        return frameView;
    }

    public void setFrameView(FrameView frameView) {
        this.frameView = frameView;
    }

    public WikiwordCacheService getWwService() {
        return wwService;
    }

    public void setWwService(WikiwordCacheService wwService) {
        this.wwService = wwService;
    }

    public AliasAddDialogView getAddDialog() {
        return addDialog;
    }

    public void setAddDialog(AliasAddDialogView addDialog) {
        this.addDialog = addDialog;
    }

    public NavigationView getNavView() {
        return navView;
    }

    public void setNavView(NavigationView navView) {
        this.navView = navView;
    }

    public EditAliasDialogView getEditDialog() {
        return editDialog;
    }

    public void setEditDialog(EditAliasDialogView editDialog) {
        this.editDialog = editDialog;
    }

    public LoggerService getLogger() {
        return logger;
    }

    public void setLogger(LoggerService logger) {
        this.logger = logger;
    }
}
