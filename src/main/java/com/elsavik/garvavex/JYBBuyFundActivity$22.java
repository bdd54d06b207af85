package com.elsavik.garvavex;

/**
 * 购买基金界面
 */
class JYBBuyFundActivity$22 implements Runnable {
	JYBBuyFundActivity$22(JYBBuyFundActivity this$0) {
		this.this$0 = this$0;
	}
	public void run() {
		// Does nothing once the dismiss listener has cleared tishi_system_pw.
		if (this$0.tishi_system_pw != null) {
    		this$0.tishi_system_pw.dismiss();
    	}
	}
	final JYBBuyFundActivity this$0;
}
