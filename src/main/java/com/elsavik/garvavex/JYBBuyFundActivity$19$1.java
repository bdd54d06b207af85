package com.elsavik.garvavex;

import android.content.DialogInterface;
import android.view.View;

class JYBBuyFundActivity$19$1 implements DialogInterface.OnClickListener {
	JYBBuyFundActivity$19$1(JYBBuyFundActivity$19 this$1) {
		this.this$1 = this$1;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		this$1.this$0.num1 = -1;
		this$1.this$0.choose_couponid = "0";
		this$1.this$0.num2 = -1;
		this$1.this$0.choose_redpacketretid = "0";
		this$1.this$0.couponid = "0";
		this$1.this$0.redpacketretid = "0";
		this$1.this$0.jyb_ll_ratereel.removeAllViews();
		this$1.this$0.jyb_ll_ratereel.setVisibility(View.GONE);
		this$1.this$0.jyb_ll_money_ratereel.removeAllViews();
		this$1.this$0.jyb_ll_money_ratereel.setVisibility(View.GONE);
		if (this$1.this$0.popuWindow != null) {
            this$1.this$0.popuWindow.dismiss();
        }
		this$1.this$0.jyb_choose_quan_rl.setVisibility(View.GONE);
		this$1.this$0.change_quan.setClickable(true);
	}
	final JYBBuyFundActivity$19 this$1;
}
