package com.garvavex.jyb.fragment;

import android.content.Intent;
import android.view.View;

import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.elsavik.garvavex.JYBDynamicDetailsActivity;
import com.elsavik.garvavex.JYBHtmlActivity;

class JYBDiscoverFragment$14 implements View.OnClickListener {
    final JYBDiscoverFragment fragment;

    JYBDiscoverFragment$14(JYBDiscoverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        int adIndex = ((Integer) view.getTag()).intValue();
        String str = JYBDiscoverFragment.baseData.data.all_ad_list.get(adIndex).redirect_url.contains("?") ? JYBDiscoverFragment.baseData.data.all_ad_list.get(adIndex).redirect_url + ("&sess_id=" + JYBConversionUtils.getDataFromSharedPrefer("sess_id")) : JYBDiscoverFragment.baseData.data.all_ad_list.get(adIndex).redirect_url + ("?sess_id=" + JYBConversionUtils.getDataFromSharedPrefer("sess_id"));
        if (str.contains("xiaoxixianqing") || str.contains("getmsg")) {
            Intent intent = new Intent(this.fragment.getActivity(), JYBDynamicDetailsActivity.class);
            intent.putExtra("msg_id", JYBHtmlActivity.getKeyFromUrl(str, "msg_id"));
            this.fragment.getActivity().startActivity(intent);
            this.fragment.getActivity().overridePendingTransition(2130968597, 2130968610);
            return;
        }
        Intent intent = new Intent(this.fragment.getActivity(), JYBHtmlActivity.class);
        intent.putExtra("title", "" + JYBDiscoverFragment.baseData.data.ad_list.ad_title);
        intent.putExtra("url", str);
        this.fragment.getActivity().startActivity(intent);
        this.fragment.getActivity().overridePendingTransition(2130968597, 2130968610);
    }
}
