package org.op.service.fileio;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.swing.ProgressMonitor;

import org.op.menu.NotebookController;

/**
 * Zips a folder into one .zip file on its own thread, then tells the notebook controller.
 */
public class FileZipServiceImpl implements FileZipService {

	private String inputPath;
	private String outputPath;
	private ProgressMonitor monitor;
	private NotebookController notebookController;

	/**
	 * A failure is printed, and no success is shown.
	 */
	public void run() {
		try {
			zipFolder(inputPath, outputPath);
			notebookController.zipComplete();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Every file and subfolder goes in by its path relative to the input folder, folders ending
	 * in "/". An output file inside the input folder is left out of itself. The monitor advances
	 * by entry and is closed at the end.
	 */
	public void zipFolder(String inputDirectoryPath, String outputFileName) throws Exception {
		Path root = new File(inputDirectoryPath).toPath();
		Path output = new File(outputFileName).getAbsoluteFile().toPath();
		List<Path> paths;
		try (Stream<Path> walk = Files.walk(root)) {
			paths = walk.filter(p -> !p.equals(root) && !p.toAbsolutePath().equals(output))
					.collect(Collectors.toList());
		}
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(output.toFile()))) {
			for (int i = 0; i < paths.size(); i++) {
				Path path = paths.get(i);
				String name = root.relativize(path).toString().replace(File.separatorChar, '/');
				monitor.setNote(name);
				if (Files.isDirectory(path)) {
					zip.putNextEntry(new ZipEntry(name + "/"));
				} else {
					zip.putNextEntry(new ZipEntry(name));
					Files.copy(path, zip);
				}
				zip.closeEntry();
				monitor.setProgress((i + 1) * 100 / paths.size());
			}
		} finally {
			monitor.close();
		}
	}

	public void setInputPath(String inputPath) {
		this.inputPath = inputPath;
	}

	public void setOutputPath(String outputPath) {
		this.outputPath = outputPath;
	}

	public void setMonitor(ProgressMonitor monitor) {
		this.monitor = monitor;
	}

	public NotebookController getNotebookController() {
		return notebookController;
	}

	public void setNotebookController(NotebookController notebookController) {
		this.notebookController = notebookController;
	}
}
