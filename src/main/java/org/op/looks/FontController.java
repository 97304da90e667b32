/*
 * Declares the single entry point that runs the font configuration flow.
 */
package org.op.looks;

public interface FontController {
	public void configureFonts();
}
