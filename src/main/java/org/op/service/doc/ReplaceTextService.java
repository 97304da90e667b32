package org.op.service.doc;

import java.util.List;

/**
 * Replace occurences of given string with another
 * string in block of text
 * 
 *
 */
public interface ReplaceTextService {

	/**
	 * Replace each occurence of first string with
	 * second in collection of text
	 * 
	 * @param list
	 * @param searchFor
	 * @param replaceWith
	 * @return
	 */
	public List<String> replaceText(List<String> list, 
									String searchFor,
									String replaceWith);
}
