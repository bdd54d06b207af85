/*
 * Single-method callback, onAdClick, with no arguments and no result.
 */
package com.garvavex.jyb.view;

public interface OnAdClickListener {
    void onAdClick();
}
