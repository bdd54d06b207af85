package com.elsavik.garvavex;

import android.content.Intent;
import android.view.View;

import com.garvavex.jyb.beans.JhCircleNewstates$jhCircleNewstatesDataStatesList;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;

class JYBMsgManagerActivity$ZanAdapter$4 implements View.OnClickListener {

	JYBMsgManagerActivity$ZanAdapter$4(
			JYBMsgManagerActivity$ZanAdapter zanAdapter,
			JhCircleNewstates$jhCircleNewstatesDataStatesList listItem) {
		adapter = zanAdapter;
		item = listItem;
	}

	public void onClick(View v) {
		String url = item.comment.ad.redirect_url;
		if(url == null || url.length()<=0)
		{
			return;
		}
		
		if (url.contains("xiaoxixianqing") || url.contains("getmsg")) {
			Intent intent = new Intent(adapter.activity,JYBDynamicDetailsActivity.class);
         	intent.putExtra("msg_id", adapter.activity.getKeyFromUrl(""+url,"msg_id"));
         	adapter.activity.startActivity(intent);
         	adapter.activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_right);
			return;
		}

		Intent intent = new Intent(adapter.activity, JYBHtmlActivity.class);

		if (url.contains("jyblc")) {
			if (url.contains("?")) {
				url = url + "&sess_id="+ JYBConversionUtils.getDataFromSharedPrefer("sess_id");
			}else{
				url = url + "?sess_id="+ JYBConversionUtils.getDataFromSharedPrefer("sess_id");
			}
		}

		intent.putExtra("url", url);
		intent.putExtra("title", item.comment.ad.ad_title);
		adapter.activity.startActivity(intent);
		adapter.activity.overridePendingTransition(R.anim.in_from_right,
				R.anim.out_to_right);
		
	}
	final JYBMsgManagerActivity$ZanAdapter adapter;
	final JhCircleNewstates$jhCircleNewstatesDataStatesList item;
}
