/*
 * Keeps alias-to-path entries in a Properties map that is backed by a file in the configured
 * workspace. loadAliases must run first: it creates the map that every other method reads or
 * changes. Each method that changes the map (addAlias, setAliasesForFile, removeAlias) ends by
 * calling saveAliases, which rewrites the whole file from the map. The configuration service must
 * be injected before any file access.
 */
package org.op.service.wwcache;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import org.op.service.WwDocumentInfo;
import org.op.service.config.ConfigurationService;

public class WikiwordCacheServiceImpl implements WikiwordCacheService {

    /* <alias><path> */
    Properties aliases;
    /**
     * Supplies the workspace and alias.file settings that locate the alias file.
     */
    private ConfigurationService configService;

    /**
     * Builds the alias file path from the configured workspace and alias file name.
     */
    private String getAliasPath() throws Exception {
        String workspace = configService.getProperty("workspace");
        String aliasFile = configService.getProperty("alias.file");
        // For example, workspace "ws" and alias.file "aliases.properties" give
        // "ws/aliases.properties" where the separator is "/".
        return workspace + System.getProperty("file.separator") + aliasFile;
    }

    public Properties loadAliases() throws Exception {
        String file = getAliasPath();
        // A fresh map replaces any earlier one, so entries made in memory and never saved are
        // dropped on reload.
        aliases = new Properties();
        File aliasesFile = new File(file);
        FileInputStream fileInputStream;
        if (aliasesFile.exists()) {
            fileInputStream = new FileInputStream(aliasesFile);
            try {
                aliases.load(fileInputStream);
            } finally {
                fileInputStream.close();
            }
        } else {
            // A missing file is created empty, so the first run gets an empty map and later saves
            // have a file to write to.
            aliasesFile.createNewFile();
        }
        return aliases;
    }

    public void saveAliases() throws Exception {
        String file = getAliasPath();
        // Properties.store writes every entry and a timestamp comment line, and it replaces the
        // file's earlier contents.
        try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
            aliases.store(fileOutputStream, "");
        }
    }

    public Properties getAliasMap() {
        // Returns the live map, so changes a caller makes act on the cache directly but are not
        // saved until a later save.
        return aliases;
    }

    public WwDocumentInfo getInfoForWikiword(String wikiword) throws Exception {
        //find the path in the map.
        String path = aliases.getProperty(wikiword);
        //create a WwInfoObject.
        WwDocumentInfo info = new WwDocumentInfo(wikiword, path);
        // The path is null when the wikiword has no alias entry.
        return info;
    }

    public void addAlias(String alias, String filepath) throws Exception {
        //do a map.put and save aliases
        aliases.put(alias, filepath);
        // Adding an alias that already exists replaces its path.
        saveAliases();
    }

    public void setAliasesForFile(List<String> aliasNames, String path) throws Exception {

        //remove any occurrence of original path.
        Iterator<String> it = aliases.stringPropertyNames().iterator();
        String key;
        // stringPropertyNames returns a separate set of keys, so removing entries during this loop
        // does not disturb the iteration. Paths match without regard to case.
        while (it.hasNext()) {
            key = it.next();
            if (aliases.getProperty(key).equalsIgnoreCase(path)) {
                aliases.remove(key);
            }
        }
        //Store each item in the list as an alias for path.
        for (String alias : aliasNames) {
            // Example: with Foo=/a.txt, Bar=/A.TXT and Baz=/b.txt, calling with [Qux] and "/a.txt"
            // removes Foo and Bar, keeps Baz and adds Qux=/a.txt. An alias in the list that
            // pointed elsewhere is moved to this path.
            aliases.setProperty(alias, path);
        }

        saveAliases();
    }

    public List<String> getAliasesForDocument(String path) {

        List<String> aliasNames = new ArrayList<String>();
        Iterator<String> it = aliases.stringPropertyNames().iterator();
        String key;
        while (it.hasNext()) {
            key = it.next();
            // Uses the same case-insensitive path match as setAliasesForFile, so both methods see
            // the same aliases for a document.
            if (aliases.getProperty(key).equalsIgnoreCase(path)) {
                aliasNames.add(key);
            }
        }

        return aliasNames;
    }

    
    public void removeAlias(String alias) throws Exception {
        // Removing an alias that is not present leaves the map as it was, but the file is still
        // rewritten.
        aliases.remove(alias);
        saveAliases();
    }

    public void updateAliasPath(String alias, String path) throws Exception {
        throw new Exception("Update AliasPath not implemented.");
    }

    public ConfigurationService getConfigService() {
        return configService;
    }

    public void setConfigService(ConfigurationService configService) {
        this.configService = configService;
    }
}
