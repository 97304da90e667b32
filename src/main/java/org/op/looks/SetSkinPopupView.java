/*
 * Empty interface for a skin popup; it declares no methods.
 */
package org.op.looks;

public interface SetSkinPopupView {

}
