package com.elsavik.garvavex;

import android.widget.PopupWindow;

/**
 * 购买基金界面
 */
class JYBBuyFundActivity$23 implements PopupWindow.OnDismissListener {
	JYBBuyFundActivity$23(JYBBuyFundActivity this$0, Runnable runnable) {
		this.this$0 = this$0;
		this.val$runnable = runnable;
	}
	/**
	 * Drops the reference and the pending auto-close runnable, so it cannot run after a manual
	 * dismiss.
	 */
	public void onDismiss() {
		this$0.tishi_system_pw = null;
		if(val$runnable != null){
			this$0.buyFundHandler.removeCallbacks(val$runnable);
		}
	}
	final JYBBuyFundActivity this$0;
	final Runnable val$runnable;
}
