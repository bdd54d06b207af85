package com.elsavik.garvavex;

import android.view.View;

import com.garvavex.jyb.view.CheckOverSizeTextView;

class JYBMsgManagerActivity$ZanAdapter$7 implements View.OnClickListener {

	JYBMsgManagerActivity$ZanAdapter$7(
			JYBMsgManagerActivity$ZanAdapter zanAdapter,
			CheckOverSizeTextView titleView) {
		adapter = zanAdapter;
		jyb_title3 = titleView;
	}

	public void onClick(View v) {
		if (jyb_title3.isOverSize()) {
			jyb_title3.displayAll();
		} else {
			jyb_title3.hide(2);
		}
	}
	final JYBMsgManagerActivity$ZanAdapter adapter;
	final CheckOverSizeTextView jyb_title3;
}
