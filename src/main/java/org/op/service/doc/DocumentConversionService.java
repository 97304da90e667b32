package org.op.service.doc;

import java.util.List;

import javax.swing.text.Document;

/**
 * Generation of wiki notes from documents and vice versa 
 * is quite boring, but become important when trying
 * to add illustrations and style to pages. A text document
 * and Styled Document are very different beasts.
 * 
 *
 */
public interface DocumentConversionService {

	/**
	 * Get a document from content defined in a supplied list
	 * where each entry equals one line or paragraph.
	 * 
	 * @param lines
	 * @return
	 */
	public Document textToDocument(List<String> lines) throws Exception ;
	
	/**
	 * Extract lines to list, each line of text is one line
	 * in document
	 * @param d
	 * @return
	 */
	public List<String> documentToText(Document d) throws Exception ;
	
	/**
	 * Insert line into document and set style for each token
	 * based on its type (link, html...)
	 * @param d  document to be modified
	 * @param line  line 
	 * @param docOffset  position at which to begin insert
	 * @return
	 */
	public Document insertLineIntoDocument(Document d, String line, int docOffset) throws Exception ;
	
	/**
	 * Convert text to list which the implementation
	 * believes works best for it's needs. Result
	 * represents raw text content, no styling
	 * 
	 * @param text
	 * @return
	 */
	public List<String> textToList(String text);
	
}
