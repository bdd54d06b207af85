package com.elsavik.garvavex;

import android.view.WindowManager;
import android.widget.PopupWindow;

class JYBBuyFundActivity$8 implements PopupWindow.OnDismissListener {
     final JYBBuyFundActivity this$0;

     JYBBuyFundActivity$8(JYBBuyFundActivity fundActivity) {
        this.this$0 = fundActivity;
    }

    @Override
    public void onDismiss() {
        // Sets window alpha back to 1 when the popup closes, so the screen is fully opaque again.
        WindowManager.LayoutParams lp = this.this$0.getWindow().getAttributes();
        lp.alpha = 1.0f;
        this.this$0.getWindow().setAttributes(lp);
    }
}
