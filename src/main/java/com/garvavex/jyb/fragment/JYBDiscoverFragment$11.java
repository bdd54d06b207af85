package com.garvavex.jyb.fragment;

import android.content.Intent;

import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.view.OnAdClickListener;
import com.elsavik.garvavex.JYBDynamicDetailsActivity;
import com.elsavik.garvavex.JYBHtmlActivity;

class JYBDiscoverFragment$11 implements OnAdClickListener {
    final JYBDiscoverFragment fragment;

    JYBDiscoverFragment$11(JYBDiscoverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdClick() {
        String str;
        if (JYBDiscoverFragment.baseData.data.all_ad_list.get(this.fragment.adLastIndex).redirect_url.contains("?")) {
            str = JYBDiscoverFragment.baseData.data.all_ad_list.get(this.fragment.adLastIndex).redirect_url + ("&sess_id=" + JYBConversionUtils.getDataFromSharedPrefer("sess_id") + "&user_id=" + JYBConversionUtils.getDataFromSharedPrefer("user_id"));
        } else {
            str = JYBDiscoverFragment.baseData.data.all_ad_list.get(this.fragment.adLastIndex).redirect_url + ("?sess_id=" + JYBConversionUtils.getDataFromSharedPrefer("sess_id") + "&user_id=" + JYBConversionUtils.getDataFromSharedPrefer("user_id"));
        }
        if (str.contains("xiaoxixianqing") || str.contains("getmsg")) {
            Intent intent = new Intent(this.fragment.getActivity(), JYBDynamicDetailsActivity.class);
            intent.putExtra("msg_id", JYBHtmlActivity.getKeyFromUrl(str, "msg_id"));
            this.fragment.getActivity().startActivity(intent);
            this.fragment.getActivity().overridePendingTransition(2130968597, 2130968610);
            return;
        }
        Intent intent = new Intent(this.fragment.getActivity(), JYBHtmlActivity.class);
        intent.putExtra("title", "" + JYBDiscoverFragment.baseData.data.ad_list.ad_title);
        if (str.contains("getmsg?msg_id")) {
            intent.putExtra("isclose", "true");
        } else {
            intent.putExtra("isclose", "false");
        }
        intent.putExtra("url", str);
        this.fragment.getActivity().startActivity(intent);
        this.fragment.getActivity().overridePendingTransition(2130968597, 2130968610);
    }
}
