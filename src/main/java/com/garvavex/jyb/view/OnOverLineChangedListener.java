/*
 * Single-method callback passed one boolean, isOverLine.
 */
package com.garvavex.jyb.view;

public interface OnOverLineChangedListener {
    void onChanged(boolean isOverLine);
}
