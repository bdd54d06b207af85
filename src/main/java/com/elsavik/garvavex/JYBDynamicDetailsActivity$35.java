package com.elsavik.garvavex;

import android.view.WindowManager;
import android.widget.PopupWindow;

@SuppressWarnings("all")
class JYBDynamicDetailsActivity$35 implements PopupWindow.OnDismissListener {
    final JYBDynamicDetailsActivity this$0;

    JYBDynamicDetailsActivity$35(JYBDynamicDetailsActivity activity) {
        super();
        this.this$0 = activity;
    }

    // Restore the window's full opacity when the popup closes
    @Override
    public void onDismiss() {
        // Cleared so a later tap cannot act on the previous link.
        this$0.firstUrl = "";
        // getAttributes gives the live parameters; setAttributes is needed for the change to
        // apply.
        WindowManager.LayoutParams localLayoutParams = this$0.getWindow()
                .getAttributes();
        // 1.0 is fully opaque.
        localLayoutParams.alpha = 1.0F;
        this$0.getWindow().setAttributes(localLayoutParams);
    }
}
