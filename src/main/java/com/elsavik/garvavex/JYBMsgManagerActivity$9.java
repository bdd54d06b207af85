package com.elsavik.garvavex;

import android.content.Intent;
import android.view.View;

import com.garvavex.jyb.beans.JhCircleNewstates$Addlist;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;

class JYBMsgManagerActivity$9 implements View.OnClickListener {

	final JYBMsgManagerActivity activity;
	final View adview;

	JYBMsgManagerActivity$9(JYBMsgManagerActivity activity, View view) {
		this.activity = activity;
		adview = view;
	}

	public void onClick(View v) {
		JhCircleNewstates$Addlist data = (JhCircleNewstates$Addlist)adview.getTag();
		String redirectUrl = data.redirect_url;
		if (redirectUrl != null && redirectUrl.length() > 0) {
			if (!redirectUrl.contains("xiaoxixianqing") && !redirectUrl.contains("getmsg")) {
				Intent intent = new Intent(activity, JYBHtmlActivity.class);
				intent.putExtra("title", "" + data.ad_title);
				String url = null;
				if (redirectUrl.contains("jyblc")) {
					if (redirectUrl.contains("?")) {
						url = redirectUrl + "&sess_id=" + JYBConversionUtils.getDataFromSharedPrefer("sess_id");
					} else {
						url = redirectUrl + "?sess_id=" + JYBConversionUtils.getDataFromSharedPrefer("sess_id");
					}
				} else {
					url = redirectUrl;
				}
				intent.putExtra("url", url);
				activity.startActivity(intent);
				activity.overridePendingTransition(2130968597, 2130968610);
			} else {
				Intent intent = new Intent(activity, JYBDynamicDetailsActivity.class);
				intent.putExtra("msg_id", activity.getKeyFromUrl("" + redirectUrl, "msg_id"));
				activity.startActivity(intent);
				activity.overridePendingTransition(2130968597, 2130968610);
			}
		}
	}
}
