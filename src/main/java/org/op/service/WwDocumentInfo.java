package org.op.service;

import java.util.Objects;

/**
 * Name and file of a wiki document (a note). Two infos with the same name and file path are
 * equal. The hash code does not depend on the name or path, because an info is renamed in place
 * while it is a map key (Save As).
 */
public class WwDocumentInfo implements WwInfoObject {

	private String name;
	private String filepath;

	public WwDocumentInfo(String name, String filepath) {
		this.name = name;
		this.filepath = filepath;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getFilepath() {
		return filepath;
	}

	public void setFilepath(String filepath) {
		this.filepath = filepath;
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof WwDocumentInfo)) {
			return false;
		}
		WwDocumentInfo other = (WwDocumentInfo) obj;
		return Objects.equals(name, other.name)
				&& Objects.equals(filepath, other.filepath);
	}

	@Override
	public int hashCode() {
		return WwDocumentInfo.class.hashCode();
	}

	/**
	 * The tree draws a node by this text.
	 */
	@Override
	public String toString() {
		return name;
	}
}
