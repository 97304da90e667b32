/*
 * Empty implementation of SetSkinPopupView, with no state or behavior.
 */
package org.op.looks;

public class SetSkinPopupViewImpl implements SetSkinPopupView {

}
