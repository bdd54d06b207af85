package com.elsavik.garvavex;

import android.view.View;

class JYBFundDetailsActivity$4 implements View.OnClickListener {
    final JYBFundDetailsActivity activity;

    JYBFundDetailsActivity$4(JYBFundDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The flag is set first, before hideInputEdit is called.
        activity.soft_input_on = true;
        activity.hideInputEdit();
    }
}
