/*
 * Holds a JYBTiaoCangJiLuAdapter reference with left and right LinearLayout slots and a title
 * view; only the adapter is set by the constructor.
 */
package com.garvavex.jyb.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

public class PositionRecordHolder {
    final JYBTiaoCangJiLuAdapter adapter;

    public PositionRecordHolder(JYBTiaoCangJiLuAdapter adapter) {
        this.adapter = adapter;
    }

    LinearLayout leftLayout;
    LinearLayout rightLayout;
    TextView titleView;
}
