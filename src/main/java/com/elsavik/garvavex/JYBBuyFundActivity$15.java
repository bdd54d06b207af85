package com.elsavik.garvavex;

import android.view.View;

import com.garvavex.jyb.beans.JhCardListBean;

/**
 * 购买基金界面
 */
class JYBBuyFundActivity$15 implements View.OnClickListener {
	JYBBuyFundActivity$15(JYBBuyFundActivity this$0, JhCardListBean.Data val$item) {
		this.this$0 = this$0;
		this.val$item = val$item;
	}
	/**
	 * Chooses 存钱罐 as the payment source. It shows the 存钱罐 limit and available balance ("0" when
	 * unknown) and the buy-all button, then closes the picker.
	 */
	public void onClick(View v) {
		this$0.jyb_bank_name.setText("存钱罐");
		this$0.showCQGLimit();
		this$0.jyb_bank_num_title.setText("可用余额");
		if(val$item.available_balance != null){
			this$0.jyb_bank_num.setText(val$item.available_balance+"");
		}else{
			this$0.jyb_bank_num.setText("0");
		}
		this$0.jyb_allbuy.setVisibility(View.VISIBLE);
		if (this$0.pw != null) {
			this$0.pw.dismiss();
		}
	}
	final JYBBuyFundActivity this$0;
	final JhCardListBean.Data val$item;
}
