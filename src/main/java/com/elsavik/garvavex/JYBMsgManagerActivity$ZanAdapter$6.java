package com.elsavik.garvavex;

import android.view.View;
import android.widget.TextView;

import com.garvavex.jyb.view.OnOverLineChangedListener;

class JYBMsgManagerActivity$ZanAdapter$6 implements OnOverLineChangedListener {

	JYBMsgManagerActivity$ZanAdapter$6(
			JYBMsgManagerActivity$ZanAdapter zanAdapter,
			TextView expendView) {
		adapter = zanAdapter;
		jyb_expend = expendView;
	}

	public void onChanged(boolean isOverSize) {
		if (isOverSize) {
			jyb_expend.setVisibility(View.VISIBLE);
			jyb_expend.setText("展开");
		} else {
			jyb_expend.setText("收起");
		}
	}
	final JYBMsgManagerActivity$ZanAdapter adapter;
	final TextView jyb_expend;
}
