package com.elsavik.garvavex;

import android.content.Intent;
import android.view.View;

import com.garvavex.jyb.beans.JhCircleNewstates$jhCircleNewstatesDataStatesList;

class JYBMsgManagerActivity$ZanAdapter$2 implements View.OnClickListener {

	JYBMsgManagerActivity$ZanAdapter$2(
			JYBMsgManagerActivity$ZanAdapter zanAdapter,
			JhCircleNewstates$jhCircleNewstatesDataStatesList listItem) {
		adapter = zanAdapter;
		item = listItem;
	}

	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity, JYBMonthlyBillActivity.class);
		intent.putExtra("data", item.comment.mbill.datatime);
		adapter.activity.startActivity(intent);
		adapter.activity.overridePendingTransition(R.anim.in_from_right,
				R.anim.out_to_right);
	}
	final JYBMsgManagerActivity$ZanAdapter adapter;

	final JhCircleNewstates$jhCircleNewstatesDataStatesList item;
}
