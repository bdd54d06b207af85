package com.elsavik.garvavex;

/**
 * 购买基金界面
 */
class JYBBuyFundActivity$20 implements Runnable {
	JYBBuyFundActivity$20(JYBBuyFundActivity this$0) {
		this.this$0 = this$0;
	}
	/**
	 * Does nothing once the dismiss listener has cleared tishi_pw.
	 */
	public void run() {
		if (this$0.tishi_pw != null) {
			this$0.tishi_pw.dismiss();
		}
	}
	final JYBBuyFundActivity this$0;
}
