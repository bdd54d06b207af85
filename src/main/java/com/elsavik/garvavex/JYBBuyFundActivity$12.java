package com.elsavik.garvavex;

import android.view.View;

import java.util.List;

/**
 * 购买基金界面
 */
class JYBBuyFundActivity$12 implements View.OnClickListener {
	JYBBuyFundActivity$12(JYBBuyFundActivity this$0, List val$items, List val$cardList,
			List val$ids) {
		this.this$0 = this$0;
		this.val$items = val$items;
		this.val$cardList = val$cardList;
		this.val$ids = val$ids;
	}
	/**
	 * The clicked view's id is used as the index into all three lists. Ids must therefore be
	 * positions below the size of each list.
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
