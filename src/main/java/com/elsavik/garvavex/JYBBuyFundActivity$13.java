package com.elsavik.garvavex;

import android.view.View;

import java.util.List;

/**
 * 购买基金界面
 */
class JYBBuyFundActivity$13 implements View.OnClickListener {
	JYBBuyFundActivity$13(JYBBuyFundActivity this$0, List val$items, List val$cardList,
			List val$ids) {
		this.this$0 = this$0;
		this.val$items = val$items;
		this.val$cardList = val$cardList;
		this.val$ids = val$ids;
	}
	/**
	 * Same rule as the other coupon row listener: the view id must be a valid index into items,
	 * cardList and ids.
	 */
	public void onClick(View v) {
		this$0.setCouponText((String) val$items.get(v.getId()), (String) val$cardList.get(v.getId()), (String) val$ids.get(v.getId()));;
		if (this$0.pw != null) {
	     	this$0.pw.dismiss();
	     }
	}
	final JYBBuyFundActivity this$0;
	final List val$items;
	final List val$cardList;
	final List val$ids;
}
