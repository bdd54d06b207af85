package com.elsavik.garvavex;

import android.view.View;

/**
 * Closes the popup pw and does nothing else.
 */
class JYBBuyFundActivity$7 implements View.OnClickListener {
     final JYBBuyFundActivity this$0;

     JYBBuyFundActivity$7(JYBBuyFundActivity fundActivity) {
        this.this$0 = fundActivity;
    }

    @Override
    public void onClick(View v) {
        this.this$0.pw.dismiss();
    }
}
