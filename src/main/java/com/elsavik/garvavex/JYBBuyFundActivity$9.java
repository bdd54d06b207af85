package com.elsavik.garvavex;

import android.view.View;

class JYBBuyFundActivity$9 implements View.OnClickListener {
    final JYBBuyFundActivity this$0;
     
     JYBBuyFundActivity$9(JYBBuyFundActivity fundActivity) {
        this.this$0 = fundActivity;
    }

    @Override
    public void onClick(View v) {
        // Toggles whether the interest coupon is used. The icon is set from the new state, so it
        // always matches userJiaXi.
        this.this$0.userJiaXi = !this.this$0.userJiaXi;
        if (this.this$0.userJiaXi) {
            this.this$0.iv_ratereel_use.setImageResource(2130838742);
        } else {
            this.this$0.iv_ratereel_use.setImageResource(2130838253);
        }
    }
}
