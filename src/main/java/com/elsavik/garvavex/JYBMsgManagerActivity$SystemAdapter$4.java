package com.elsavik.garvavex;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.util.Locale;

import com.garvavex.jyb.beans.JhCircleNewstates$jhCircleNewstatesDataStatesList;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;

class JYBMsgManagerActivity$SystemAdapter$4 implements android.view.View.OnClickListener {

    final JYBMsgManagerActivity$SystemAdapter adapter;
    final JhCircleNewstates$jhCircleNewstatesDataStatesList item;

    public void onClick(View view) {
        // A null or empty redirect_url makes the tap do nothing. item.comment.ad must be non-null.
        String redirectUrl = item.comment.ad.redirect_url;
        if (redirectUrl != null && redirectUrl.length() > 0) {
            // message detail links open the post page instead of the web view
            if (!redirectUrl.contains("xiaoxixianqing") && !redirectUrl.contains("getmsg")) {
                Intent intent = new Intent(adapter.this$0, JYBHtmlActivity.class);
                // pages of the jyblc site get the current session id
                if (isSiteUrl(redirectUrl)) {
                    if (redirectUrl.contains("?")) {
                        redirectUrl = redirectUrl + "&sess_id="
                                + JYBConversionUtils.getDataFromSharedPrefer("sess_id");
                    } else {
                        redirectUrl = redirectUrl + "?sess_id="
                                + JYBConversionUtils.getDataFromSharedPrefer("sess_id");
                    }
                }
                intent.putExtra("url", redirectUrl);
                intent.putExtra("title", item.comment.ad.ad_title);
                adapter.this$0.startActivity(intent);
                adapter.this$0.overridePendingTransition(2130968597, 2130968610);
            } else {
                Intent intent = new Intent(adapter.this$0, JYBDynamicDetailsActivity.class);
                // The post id is taken from the msg_id parameter of the redirect URL.
                intent.putExtra("msg_id", adapter.this$0.getKeyFromUrl("" + redirectUrl, "msg_id"));
                adapter.this$0.startActivity(intent);
                adapter.this$0.overridePendingTransition(2130968597, 2130968610);
            }
        }
    }

    /**
     * True when the host's second-to-last label is jyblc, compared case-insensitively: m.jyblc.com
     * and JYBLC.cn match, jyblc.com.cn does not. A missing host or a single-label host gives
     * false.
     */
    private static boolean isSiteUrl(String url) {
        String host = Uri.parse(url.trim()).getHost();
        if (host == null) {
            return false;
        }
        String[] labels = host.toLowerCase(Locale.US).split("\\.");
        return labels.length >= 2 && "jyblc".equals(labels[labels.length - 2]);
    }

    JYBMsgManagerActivity$SystemAdapter$4(JYBMsgManagerActivity$SystemAdapter adapter,
            JhCircleNewstates$jhCircleNewstatesDataStatesList item)
    {
        this.adapter = adapter;
        this.item = item;
    }
}
