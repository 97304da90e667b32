package org.op.service.fileio;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Changes notes and folders on disk. Every failure throws, so the callers can report it.
 */
public class FileRefactoringServiceImpl implements FileRefactoringService {

	public void addFolder(String folderPath, String folderName) throws Exception {
		File folder = new File(folderPath, folderName);
		if (!folder.mkdir()) {
			throw new IOException("Could not create the folder " + folder.getAbsolutePath());
		}
	}

	/**
	 * A folder goes with everything it holds; the deepest entries are removed first.
	 */
	public void trashFile(String filepath) throws Exception {
		List<Path> paths;
		try (Stream<Path> walk = Files.walk(new File(filepath).toPath())) {
			paths = walk.sorted(Comparator.reverseOrder()).collect(Collectors.toList());
		}
		for (Path path : paths) {
			Files.delete(path);
		}
	}

	/**
	 * The note or folder keeps its name in the new folder.
	 */
	public void moveFile(String currentPath, File newPathDir) throws Exception {
		Path source = new File(currentPath).toPath();
		Files.move(source, newPathDir.toPath().resolve(source.getFileName()));
	}
}
