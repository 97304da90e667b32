/*
 * Contract for the in-memory map from alias (wikiword) to file path. Implementations keep it in
 * sync with an alias file, and they support lookup, changes, and a reverse lookup by document
 * path.
 */
package org.op.service.wwcache;

import java.util.List;
import java.util.Properties;

import org.op.service.WwDocumentInfo;

public interface WikiwordCacheService {

    Properties getAliasMap();

    WwDocumentInfo getInfoForWikiword(String wikiword) throws Exception;

    /**
     * Load the alias file and store it in the aliases map.
     */
    Properties loadAliases() throws Exception;

    void saveAliases() throws Exception;

    void addAlias(String alias, String filepath) throws Exception;

    void updateAliasPath(String alias, String path) throws Exception;

    void removeAlias(String alias) throws Exception;

    void setAliasesForFile(List<String> aliasNames, String path) throws Exception;

    List<String> getAliasesForDocument(String filepath);
}
