package com.elsavik.garvavex;

import android.content.Intent;
import android.view.View;

/**
 * Confirm button of the popup; val$type chooses the action. Loading is shown for every type,
 * including unknown ones, which do nothing more.
 */
class JYBBuyFundActivity$6 implements View.OnClickListener {
     final JYBBuyFundActivity this$0;
    final int val$type;
     
     JYBBuyFundActivity$6(JYBBuyFundActivity fundActivity,int i) {
        this.this$0 = fundActivity;
        this.val$type = i;
    }

    @Override
    public void onClick(View v) {
        this.this$0.pw.dismiss();
        this.this$0.showLoading();
        switch (this.val$type) {
            case 0:
                // Type 0 buys after 500 ms on buyFundHandler. Type 1 opens JYBCQGInActivity for
                // fund "000397".
                this.this$0.buyFundHandler.postDelayed(new JYBBuyFundActivity$6$1(this), 500);
                return;
            case 1:
                Intent intent = new Intent(this.this$0, JYBCQGInActivity.class);
                JYBHtmlActivity.isTiaoZhuanJiLu = true;
                intent.putExtra("fundCode", "000397");
                intent.putExtra("fundName", this.this$0.fundName);
                this.this$0.startActivity(intent);
                this.this$0.overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
                return;
            default:
                return;
        }
    }
}
