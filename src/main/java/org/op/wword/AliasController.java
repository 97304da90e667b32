/*
 * Contract for the user actions that add or edit aliases.
 */
package org.op.wword;

public interface AliasController {

    void addAlias();

    void editAlias();

}
