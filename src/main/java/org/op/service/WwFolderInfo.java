package org.op.service;

/**
 * Name and path of a folder in the workspace tree.
 */
public class WwFolderInfo implements WwInfoObject {

	private String name;
	private String filepath;
	private boolean expanded;

	public WwFolderInfo(String name, String filepath) {
		this.name = name;
		this.filepath = filepath;
	}

	public String getName() {
		return name;
	}

	public String getFilepath() {
		return filepath;
	}

	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
	}

	/**
	 * The tree draws a node by this text.
	 */
	@Override
	public String toString() {
		return name;
	}
}
