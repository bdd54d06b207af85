package com.elsavik.garvavex;

import android.view.View;

import com.garvavex.jyb.beans.CouponBean;

import java.util.ArrayList;
import java.util.List;

class JYBBuyFundActivity$10 implements View.OnClickListener {
	JYBBuyFundActivity$10(JYBBuyFundActivity this$0) {
		this.this$0 = this$0;
	}
	/**
	 * Builds three parallel lists from couponBean.data.list, so index i in each list refers to the
	 * same coupon. couponBean and its list must be non-null.
	 */
	public void onClick(View paramAnonymousView) {
		List<String> interest = new ArrayList<String>();
		List<String> description = new ArrayList<String>();
		List<String> couponid = new ArrayList<String>();
        for (CouponBean.Item item : this$0.couponBean.data.list) {
        	interest.add(item.interest);
        	description.add(item.title);
        	couponid.add(item.couponid);
		 }
        this$0.showJiaXiList(paramAnonymousView,interest, description,couponid,this$0.couponBean);
	}
	final JYBBuyFundActivity this$0;
}
