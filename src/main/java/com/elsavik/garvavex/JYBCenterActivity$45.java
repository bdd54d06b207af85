package com.elsavik.garvavex;

import android.widget.PopupWindow;

class JYBCenterActivity$45 implements PopupWindow.OnDismissListener {
    final Runnable runnable;
    final JYBCenterActivity activity;

    JYBCenterActivity$45(JYBCenterActivity jYBCenterActivity, Runnable runnable) {
        this.activity = jYBCenterActivity;
        this.runnable = runnable;
    }

    @Override
    public void onDismiss() {
        this.activity.pop_back.setVisibility(8);
        if (this.runnable != null) {
            // Removes the pending runnable from centerHandler so it cannot fire after the popup is
            // gone.
            this.activity.centerHandler.removeCallbacks(this.runnable);
        }
    }
}
