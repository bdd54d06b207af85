package com.elsavik.garvavex;

import android.widget.PopupWindow;

class JYBCenterActivity$37 implements PopupWindow.OnDismissListener {
    final JYBCenterActivity activity;

    JYBCenterActivity$37(JYBCenterActivity jYBCenterActivity) {
        this.activity = jYBCenterActivity;
    }

    @Override
    public void onDismiss() {
        // Runs however the popup is closed, so isPopShow is always reset and the red line always
        // restored.
        this.activity.isPopShow = false;
        this.activity.jyb_li.setHasredLine(true);
    }
}
