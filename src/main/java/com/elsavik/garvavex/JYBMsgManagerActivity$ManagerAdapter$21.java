package com.elsavik.garvavex;

import android.content.Intent;
import android.view.View;

import com.garvavex.jyb.beans.JhCircleNewstates$jhCircleNewstatesDataStatesList;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;

class JYBMsgManagerActivity$ManagerAdapter$21 implements View.OnClickListener   {

	final JYBMsgManagerActivity$ManagerAdapter adapter;
    final JhCircleNewstates$jhCircleNewstatesDataStatesList item;

    JYBMsgManagerActivity$ManagerAdapter$21(JYBMsgManagerActivity$ManagerAdapter adapter,
            JhCircleNewstates$jhCircleNewstatesDataStatesList data) {
        this.adapter = adapter;
        item = data;
    }

    public void onClick(View v) {
        String redirectUrl = item.comment.ad.redirect_url;
        if(redirectUrl != null && redirectUrl.length() > 0) {
            if(!redirectUrl.contains("xiaoxixianqing") && !redirectUrl.contains("getmsg")) {
                Intent intent = new Intent(adapter.this$0, JYBHtmlActivity.class);
                String url = null;
                if(redirectUrl.contains("jyblc")) {
                    if(redirectUrl.contains("?")) {
                        url = redirectUrl + "&sess_id="
                                + JYBConversionUtils.getDataFromSharedPrefer("sess_id");
                    } else {
                        url = redirectUrl + "?sess_id="
                                + JYBConversionUtils.getDataFromSharedPrefer("sess_id");
                    }
                } else {
                    url = redirectUrl;
                }

                intent.putExtra("url", url);
                intent.putExtra("title", item.comment.ad.ad_title);
                adapter.this$0.startActivity(intent);
                adapter.this$0.overridePendingTransition(2130968597, 2130968610);
            } else {
                Intent intent = new Intent(adapter.this$0, JYBDynamicDetailsActivity.class);
                intent.putExtra("msg_id", adapter.this$0.getKeyFromUrl("" + redirectUrl, "msg_id"));
                adapter.this$0.startActivity(intent);
                adapter.this$0.overridePendingTransition(2130968597, 2130968610);
            }
        }
    }
}
