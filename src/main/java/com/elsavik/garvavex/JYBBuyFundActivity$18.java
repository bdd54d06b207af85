package com.elsavik.garvavex;

import android.view.View;

/**
 * 购买基金界面
 */
class JYBBuyFundActivity$18 implements View.OnClickListener {
	JYBBuyFundActivity$18(JYBBuyFundActivity this$0) {
		this.this$0 = this$0;
	}
	/**
	 * Closes the coupon chooser without changing any selection, and lets change_quan be tapped
	 * again.
	 */
	public void onClick(View paramAnonymousView) {
		if (this$0.popuWindow != null) {
            this$0.popuWindow.dismiss();
        }
		this$0.jyb_choose_quan_rl.setVisibility(View.GONE);
		this$0.change_quan.setClickable(true);
	}
	final JYBBuyFundActivity this$0;
}
