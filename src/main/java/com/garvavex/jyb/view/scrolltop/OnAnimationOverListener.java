/*
 * Declares a one-method callback, onOver, which takes no arguments and returns nothing.
 */
package com.garvavex.jyb.view.scrolltop;

public interface OnAnimationOverListener {

	void onOver();
}
