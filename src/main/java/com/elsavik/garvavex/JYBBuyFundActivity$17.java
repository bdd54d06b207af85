package com.elsavik.garvavex;

import java.util.TimerTask;

/**
 * 购买基金界面
 */
class JYBBuyFundActivity$17 extends TimerTask {
	JYBBuyFundActivity$17(JYBBuyFundActivity this$0) {
		this.this$0 = this$0;
	}
	/**
	 * Runs on the Timer thread, so it only posts messages and the handler updates the views. At j
	 * <= 0 it sends 2 once and stops the timer.
	 */
	public void run() {
		this$0.j -= 1;
        if (this$0.j > 0) {
        	this$0.buyFundHandler.sendEmptyMessage(1);
        }else{
        	this$0.buyFundHandler.sendEmptyMessage(2);
        	if(this$0.fundbuyTimer != null){
        		this$0.fundbuyTimer.cancel();
        		this$0.fundbuyTimer = null;
        	}
        }
	}
	final JYBBuyFundActivity this$0;
}
