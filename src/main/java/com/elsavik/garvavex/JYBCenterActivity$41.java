package com.elsavik.garvavex;

import android.view.WindowManager;
import android.widget.PopupWindow;

class JYBCenterActivity$41 implements PopupWindow.OnDismissListener {
    final JYBCenterActivity activity;

    JYBCenterActivity$41(JYBCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        // Sets window opacity back to 1.0 when the popup closes, undoing any dimming applied while
        // it was shown.
        WindowManager.LayoutParams params = this.activity.getWindow().getAttributes();
        params.alpha = 1.0f;
        this.activity.getWindow().setAttributes(params);
    }
}
