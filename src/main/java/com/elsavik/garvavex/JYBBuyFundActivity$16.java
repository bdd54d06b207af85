package com.elsavik.garvavex;

import android.view.View;

import com.garvavex.jyb.beans.JhCardListBean;
import com.garvavex.jyb.beans.utils.JYBRsaUtils;

/**
 * 购买基金界面
 */
class JYBBuyFundActivity$16 implements View.OnClickListener {
	JYBBuyFundActivity$16(JYBBuyFundActivity this$0, JhCardListBean.Data val$item) {
		this.this$0 = this$0;
		this.val$item = val$item;
	}
	/**
	 * The decrypted bank_no decides the kind of entry: "cunqianguan" selects the 存钱罐 branch. Any
	 * other entry is a card. For a card, the amount is cleared, the number is masked, and limits
	 * are read from weibobankdesc, which must be non-null.
	 */
	public void onClick(View v) {
		this$0.jyb_bank_name.setText(val$item.bankname + "");
		if ("cunqianguan".equals(JYBRsaUtils.decryptByPublic(val$item.bank_no) + "")) {
			this$0.showCQGLimit();
			this$0.jyb_bank_num_title.setText("可用余额");
			this$0.jyb_bank_num.setText(val$item.available_balance +"");
			this$0.jyb_allbuy.setVisibility(View.VISIBLE);
		} else {
			this$0.hideCQGLimit();
			this$0.jyb_allbuy.setVisibility(View.GONE);
			this$0.jyb_bank_num_title.setText("卡号");
			this$0.jyb_buy_money.setText("");
			this$0.jyb_bank_num.setText(this$0
					.getSecretString(JYBRsaUtils.decryptByPublic(val$item.bank_no) + ""));
			this$0.jyb_bank_limit.setText("已绑卡支付:" + "单笔"
					+ val$item.weibobankdesc.duocixiane
					+ "/日" + val$item.weibobankdesc.rixiane + "\n"
					+ "首次绑卡支付:" + val$item.weibobankdesc.shoucixiane);
		}
		if (this$0.pw != null) {
			this$0.pw.dismiss();
		}
	}
	final JYBBuyFundActivity this$0;
	final JhCardListBean.Data val$item;
}
