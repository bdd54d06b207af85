package com.elsavik.garvavex;

import android.view.View;
import android.widget.PopupWindow;

class JYBFundDetailsActivity$43 implements PopupWindow.OnDismissListener {
    final JYBFundDetailsActivity activity;
    final Runnable runnable;

    JYBFundDetailsActivity$43(JYBFundDetailsActivity activity, Runnable runnable) {
        this.activity = activity;
        this.runnable = runnable;
    }

    @Override
    public void onDismiss() {
        // Clearing fun_pw and removing the pending runnable stop a delayed dismiss from running
        // after the popup has already closed.
        activity.fun_pw = null;
        activity.jyb_bg_view.setVisibility(View.GONE);
        if(this.runnable != null) {
            activity.fundDetailsHandler.removeCallbacks(this.runnable);
        }

    }
}
