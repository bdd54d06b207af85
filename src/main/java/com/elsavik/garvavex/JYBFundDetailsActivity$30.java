package com.elsavik.garvavex;

import android.content.Intent;

import com.elsavik.garvavex.adbanner.AutoScrollTextView$OnItemClickListener;

/**
 * 基金详情页广告条目点击事件：消息链接打开动态详情，其余打开网页
 */
class JYBFundDetailsActivity$30 implements AutoScrollTextView$OnItemClickListener {
    final JYBFundDetailsActivity activity;

    JYBFundDetailsActivity$30(JYBFundDetailsActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onItemClick(int i) {
        // i indexes adlist directly, so the list must match the items shown.
        String act_url = activity.jiJinFundDetailsBean.fundDetailBean.data.info.adlist.get(i).redirect_url;
        // Links containing either marker open the dynamic detail page with msg_id taken from the
        // URL. All others open in the web page with isclose set.
        if (!act_url.contains("xiaoxixianqing") && !act_url.contains("getmsg")) {
            Intent intent = new Intent(activity, JYBHtmlActivity.class);
            intent.putExtra("isclose", "true");
            intent.putExtra("url", act_url);
            activity.startActivity(intent);
            activity.overridePendingTransition(2130968597, 2130968610);
        } else {
            Intent intent = new Intent(activity, JYBDynamicDetailsActivity.class);
            intent.putExtra("msg_id", JYBHtmlActivity.getKeyFromUrl(act_url, "msg_id"));
            activity.startActivity(intent);
            activity.overridePendingTransition(2130968597, 2130968610);
        }


    }
}
