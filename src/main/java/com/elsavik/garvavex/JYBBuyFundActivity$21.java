package com.elsavik.garvavex;

import android.view.View;
import android.widget.PopupWindow;

/**
 * 购买基金界面
 */
class JYBBuyFundActivity$21 implements PopupWindow.OnDismissListener {
	JYBBuyFundActivity$21(JYBBuyFundActivity this$0, Runnable runnable) {
		this.this$0 = this$0;
		this.val$runnable = runnable;
	}
	/**
	 * Clearing tishi_pw and removing the pending runnable stops a later auto-close from firing
	 * after a manual dismiss.
	 */
	public void onDismiss() {
		this$0.tishi_pw = null;
		this$0.jyb_choose_quan_rl.setVisibility(View.GONE);
		if(val$runnable != null){
			this$0.buyFundHandler.removeCallbacks(val$runnable);
		}
	}
	final JYBBuyFundActivity this$0;
	final Runnable val$runnable;
}
