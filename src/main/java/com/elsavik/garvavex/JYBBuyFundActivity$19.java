package com.elsavik.garvavex;

import android.app.AlertDialog;
import android.view.View;

/**
 * 购买基金界面
 */
class JYBBuyFundActivity$19 implements View.OnClickListener {
	JYBBuyFundActivity$19(JYBBuyFundActivity this$0) {
		this.this$0 = this$0;
	}
	/**
	 * When neither a red packet nor a coupon is chosen ("0"), it asks for confirmation. Otherwise
	 * it commits the pending choices to the applied ids and redraws them.
	 */
	public void onClick(View paramAnonymousView) {
		if(this$0.choose_redpacketretid.equals("0") && this$0.choose_couponid.equals("0")){
			AlertDialog.Builder builder = new AlertDialog.Builder(this$0);
				builder.setMessage("确定不使用我的卡券？");
				builder.setPositiveButton("确定", new JYBBuyFundActivity$19$1(this));
				builder.setNegativeButton("取消", new JYBBuyFundActivity$19$2(this));
				builder.show();
	    	}
		else{
			this$0.redpacketretid = this$0.choose_redpacketretid;
			this$0.couponid = this$0.choose_couponid;
			this$0.addQuanView(this$0.num1, this$0.num2);
		}
	}
	final JYBBuyFundActivity this$0;
}
