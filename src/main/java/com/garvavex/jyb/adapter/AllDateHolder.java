/*
 * Plain holder pairing a JYBAllDateAdapter reference, fixed at construction, with four JYBTextView
 * slots for amount, name, status and time.
 */
package com.garvavex.jyb.adapter;

import com.garvavex.jyb.view.JYBTextView;

public class AllDateHolder {
    final JYBAllDateAdapter adapter;

    public AllDateHolder(JYBAllDateAdapter adapter) {
        this.adapter = adapter;
    }

    JYBTextView amountView;
    JYBTextView nameView;
    JYBTextView statusView;
    JYBTextView timeView;
}
