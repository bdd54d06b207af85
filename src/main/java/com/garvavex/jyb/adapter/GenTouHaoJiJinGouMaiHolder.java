/*
 * Holds a final GenTouHaoJiJinGouMaiAdapter reference and a single package-private title TextView,
 * which starts out null.
 */
package com.garvavex.jyb.adapter;

import android.widget.TextView;

public class GenTouHaoJiJinGouMaiHolder {
    final GenTouHaoJiJinGouMaiAdapter adapter;

    public GenTouHaoJiJinGouMaiHolder(GenTouHaoJiJinGouMaiAdapter genTouHaoJiJinGouMaiAdapter) {
        this.adapter = genTouHaoJiJinGouMaiAdapter;
    }

    TextView titleView;
}
