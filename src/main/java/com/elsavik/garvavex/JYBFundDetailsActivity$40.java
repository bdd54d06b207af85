package com.elsavik.garvavex;

import android.view.View;

class JYBFundDetailsActivity$40 implements View.OnClickListener {
    final JYBFundDetailsActivity activity;

    JYBFundDetailsActivity$40(JYBFundDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Clearing pw lets later null checks in the other popup handlers see it gone.
        if(activity.pw != null) {
            activity.pw.dismiss();
            activity.pw = null;
        }

    }
}
