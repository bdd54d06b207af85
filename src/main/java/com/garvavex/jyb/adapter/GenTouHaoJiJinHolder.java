/*
 * Pairs a final GenTouHaoJiJinAdapter reference with package-private slots for a LinearLayout
 * container and four text views; the constructor sets only the adapter.
 */
package com.garvavex.jyb.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

public class GenTouHaoJiJinHolder {
    final GenTouHaoJiJinAdapter adapter;

    public GenTouHaoJiJinHolder(GenTouHaoJiJinAdapter genTouHaoJiJinAdapter) {
        this.adapter = genTouHaoJiJinAdapter;
    }

    TextView amountView;
    TextView subtitleView;
    TextView titleView;
    LinearLayout container;
    TextView valueView;
}
