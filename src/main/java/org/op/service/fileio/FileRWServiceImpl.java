package org.op.service.fileio;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FileRWServiceImpl implements FileRWService {

	/**
	 * Reads the file at the given path and returns its contents as a list of lines.
	 */
	public List<String> readFileText(String filepath) throws Exception {
		String textLine;
		List<String> lines = new ArrayList<>();
		// FileReader decodes with the platform default charset.
		BufferedReader reader = new BufferedReader(new FileReader(filepath));
		while ((textLine = reader.readLine()) != null) {
			lines.add(textLine);
		}
		reader.close();
		return lines;
	}

	/**
	 * Writes the given filepath with the contents provided.
	 */
	public void writeFileText(String filepath, List<String> content) throws IOException {
		BufferedWriter writer = null;
		try {
			// FileWriter truncates an existing file. Every line, including the last, is followed
			// by the platform line separator.
			writer = new BufferedWriter(new FileWriter(filepath));
			for (String line : content) {
				writer.write(line);
				writer.newLine();
			}
		} catch (IOException e) {
			// I/O errors are printed and rethrown, so the caller learns that nothing was saved.
			e.printStackTrace();
			throw e;
		} finally {
			try {
				if (writer != null) {
					writer.flush();
					writer.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
				throw e;
			}
		}
	}

}
