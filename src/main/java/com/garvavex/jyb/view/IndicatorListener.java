/*
 * Callback interface: one method takes a page number, the other takes no arguments.
 */
package com.garvavex.jyb.view;

public interface IndicatorListener {
    void change(int page);

    void doubleClik();
}
