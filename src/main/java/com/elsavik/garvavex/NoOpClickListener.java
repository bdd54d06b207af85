/*
 * Click listener whose onClick does nothing, so a view it is set on becomes clickable while taps
 * trigger nothing.
 */
package com.elsavik.garvavex;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
    final JYBCenterActivity activity;

    NoOpClickListener(JYBCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
