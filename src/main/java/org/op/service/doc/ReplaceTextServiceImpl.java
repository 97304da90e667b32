package org.op.service.doc;

import java.util.ArrayList;
import java.util.List;

/**
 * Replace every occurence of a given string with another.
 * This is a den of rather poorly understood logic and toothy
 * loops.
 * 
 *
 */
public class ReplaceTextServiceImpl implements ReplaceTextService {

	/**
	 * Replace occurence of search string with replacement
	 * for every occurence in list of text lines
	 * @param list
	 * @param searchFor
	 * @param replaceWith
	 */
	public List<String> replaceText(List<String> list, String searchFor,
			String replaceWith) {
		System.out.println("Replacing "+searchFor+" with "+replaceWith);
		
		// One output line per input line, in order. The input list is left unchanged.
		List<String> result = new ArrayList<String>();
		for (String line: list) {
			StringBuffer lineBuf = new StringBuffer("");
			// an empty search string would match forever, so nothing is replaced
			int index = searchFor.length() > 0 ? line.indexOf(searchFor) : -1;
			// Each match is cut from the front of the remainder, so replaced text is never
			// rescanned. With X as searchFor and Y as replaceWith, "aXbX" becomes "aYbY".
			while (index>=0) {
				lineBuf.append(line.substring(0, index));
				lineBuf.append(replaceWith);
				line = line.substring(index + searchFor.length());
				index = line.indexOf(searchFor);
			}
			lineBuf.append(line);
			result.add(lineBuf.toString());
		}
		return result;
	}
}
