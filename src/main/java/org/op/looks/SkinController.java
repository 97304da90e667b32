/*
 * Declares the single entry point that runs the skin selection flow.
 */
package org.op.looks;

public interface SkinController {
	
	public void configureSkin();

}
