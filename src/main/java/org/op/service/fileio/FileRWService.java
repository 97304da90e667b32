package org.op.service.fileio;

import java.util.List;

/**
 * Responsible for loading and updating a given file.
 */
public interface FileRWService {

	/**
	 * Returns one entry per line of the file, with line terminators removed.
	 */
	public List<String> readFileText(String filepath) throws Exception;
	
	public void writeFileText(String filepath, List<String> content) throws Exception;

}
