package com.garvavex.jyb.view;

/**
 * Hears the vertical scroll position of a scroll view.
 */
public interface ScrollViewListener {
    void onScroll(int y);
}
