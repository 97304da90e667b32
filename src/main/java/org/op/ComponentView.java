package org.op;

import java.awt.Component;

/**
 * The base UI component view interface.
 * 
 */
public interface ComponentView {

	/**
	 * Method that will build the UI.
	 */
	void build();
	
	/**
	 * Method that returns the UI component.
	 * @return the UI component
	 */
	Component getComponent();
	
}
