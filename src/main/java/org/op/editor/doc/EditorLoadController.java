/*
 * Declares putting already-read text lines, with their document info, into a new editor; it
 * extends Controller.
 */
package org.op.editor.doc;

import java.util.List;

import org.op.Controller;
import org.op.service.WwDocumentInfo;

public interface EditorLoadController extends Controller {

	public void loadFileIntoEditor(List<String> textList, WwDocumentInfo docInfo);

}
