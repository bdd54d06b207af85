/*
 * Callback interface carrying a view's new and old width and height.
 */
package com.garvavex.jyb.view;

public interface SizeChangeListener {
    void onSizeChanged(int w, int h, int oldw, int oldh);
}
