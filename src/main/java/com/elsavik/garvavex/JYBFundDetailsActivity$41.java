package com.elsavik.garvavex;

import android.view.WindowManager;
import android.widget.PopupWindow;

//弹窗消失时恢复窗口透明度
class JYBFundDetailsActivity$41 implements PopupWindow.OnDismissListener {
    final JYBFundDetailsActivity activity;

    JYBFundDetailsActivity$41(JYBFundDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        // The params are changed and written back with setAttributes. An alpha of 1.0 is fully
        // opaque.
        WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
        attributes.alpha = 1.0F;
        activity.getWindow().setAttributes(attributes);
    }
}
