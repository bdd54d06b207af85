package com.elsavik.garvavex;

import android.widget.PopupWindow;

class JYBCenterActivity$44 implements Runnable {
    final PopupWindow pop;
    final JYBCenterActivity activity;

    JYBCenterActivity$44(JYBCenterActivity jYBCenterActivity, PopupWindow popupWindow) {
        this.activity = jYBCenterActivity;
        this.pop = popupWindow;
    }

    @Override
    public void run() {
        // May run after the popup has already closed, so a null or hidden popup is skipped.
        if (this.pop != null && this.pop.isShowing()) {
            this.pop.dismiss();
        }
    }
}
