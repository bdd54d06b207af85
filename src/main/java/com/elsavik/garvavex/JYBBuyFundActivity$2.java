package com.elsavik.garvavex;

import android.view.View;

class JYBBuyFundActivity$2 implements View.OnClickListener {
	JYBBuyFundActivity$2(JYBBuyFundActivity this$0) {
		this.this$0 = this$0;
	}
	/**
	 * Does nothing, but a view given this listener still takes clicks.
	 */
	public void onClick(View paramAnonymousView) {
	}
	final JYBBuyFundActivity this$0;
}
