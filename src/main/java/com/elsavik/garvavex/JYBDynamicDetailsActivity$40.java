package com.elsavik.garvavex;

import android.view.WindowManager;
import android.widget.PopupWindow;

@SuppressWarnings("all")
class JYBDynamicDetailsActivity$40 implements PopupWindow.OnDismissListener {
    final JYBDynamicDetailsActivity this$0;

    JYBDynamicDetailsActivity$40(JYBDynamicDetailsActivity activity) {
        super();
        this.this$0 = activity;
    }

    // Restore the window's full opacity when the popup closes
    @Override
    public void onDismiss() {
        this$0.firstUrl = "";
        WindowManager.LayoutParams localLayoutParams = this$0.getWindow()
                .getAttributes();
        localLayoutParams.alpha = 1.0F;
        this$0.getWindow().setAttributes(localLayoutParams);
    }
}
