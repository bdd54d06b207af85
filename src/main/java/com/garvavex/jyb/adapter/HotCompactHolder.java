/*
 * Holds a JYBHotAdapter reference plus container, count and title slots; the protected constructor
 * limits creation to the package and subclasses.
 */
package com.garvavex.jyb.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

public class HotCompactHolder {
    final JYBHotAdapter adapter;

    protected HotCompactHolder(JYBHotAdapter adapter) {
        this.adapter = adapter;
    }

    LinearLayout container;
    TextView countView;
    TextView titleView;
}
