package com.elsavik.garvavex;

import com.garvavex.jyb.view.JYBTextView;

public class JYBDealAllDetailsActivity$ViewHolder {
	final JYBDealAllDetailsActivity activity;
	/**
	 * Views of one row, created once per inflated row and stored as its tag.
	 */
	JYBTextView jyb_fundcode, jyb_deal_detals_data, jyb_deal_detals_money,
	jyb_deal_detals_title, jyb_deal_detals_type, jyb_cancel/*
	 * 取消申购也用
	 * 做赎回之用
	 */,
	jyb_deal_detals_data_2;/* 显示时间 */

	public JYBDealAllDetailsActivity$ViewHolder(JYBDealAllDetailsActivity dealAll)
	{
		activity = dealAll;
	}
}
