/*
 * Callback receiving a year, month, day and a dmode value.
 */
package com.garvavex.jyb.view;

public interface OnDateChangeListener {
    void onChange(int year, int month, int day, int dmode);
}
