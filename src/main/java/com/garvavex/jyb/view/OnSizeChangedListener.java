/*
 * Callback passing a new width and height along with the old ones.
 */
package com.garvavex.jyb.view;

public interface OnSizeChangedListener {
    void onSizeChanged(int w, int h, int oldw, int oldh);
}
