/*
 * Declares the snipToNew and snipToArchive actions, each without parameters or result.
 */
package org.op.editor;

public interface SnipToController {

	public void snipToNew();

	public void snipToArchive();

}
