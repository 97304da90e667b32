package org.op.service;

/**
 * A commom interface for all object types with
 * a name and file (a name and file are the only metadata
 * shared by a wiki-word, alias or category)
 * 
 *
 */
public interface WwInfoObject {

	/**
	 * Get name of object
	 * @return
	 */
	public String getName() ;
	
	/**
	 * Get filepath of object, if it exists
	 * @return
	 */
	public String getFilepath() ;
}
