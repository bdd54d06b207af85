package com.elsavik.garvavex;

import android.content.Intent;
import android.view.View;

import com.garvavex.jyb.beans.JhCircleNewstates$jhCircleNewstatesDataStatesList;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;

class JYBMsgManagerActivity$ZanAdapter$1 implements View.OnClickListener {

	JYBMsgManagerActivity$ZanAdapter$1(
			JYBMsgManagerActivity$ZanAdapter zanAdapter,
			JhCircleNewstates$jhCircleNewstatesDataStatesList listItem) {
		adapter = zanAdapter;
		item = listItem;
	}

	public void onClick(View v) {
		if (item.comment.create_id != null && item.comment.create_id.length() > 0) {

			if (JYBConversionUtils.checkLogined(adapter.activity)) {
				Intent i = new Intent(adapter.activity, JYBCenterActivity.class);
				i.putExtra("user_id", item.comment.create_id);
				adapter.activity.startActivity(i);
				adapter.activity.overridePendingTransition(2130968595,
						0);
			}
		}
	}
	final JYBMsgManagerActivity$ZanAdapter adapter;
	final JhCircleNewstates$jhCircleNewstatesDataStatesList item;
}
