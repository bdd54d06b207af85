package com.elsavik.garvavex;

import android.view.View;

/**
 * Click handler with an empty body; tapping the view does nothing.
 */
class JYBCenterActivity$15 implements View.OnClickListener {

    final JYBCenterActivity activity;

    @Override
    public void onClick(View view) {
    }

    JYBCenterActivity$15(JYBCenterActivity activity1) {
        this.activity = activity1;
    }
}
