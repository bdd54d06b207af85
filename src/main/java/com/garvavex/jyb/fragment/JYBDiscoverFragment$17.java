package com.garvavex.jyb.fragment;

import android.content.Intent;
import android.view.View;

import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.elsavik.garvavex.JYBDynamicDetailsActivity;
import com.elsavik.garvavex.JYBHtmlActivity;

class JYBDiscoverFragment$17 implements View.OnClickListener {
    final JYBDiscoverFragment fragment;
    final String url;

    JYBDiscoverFragment$17(JYBDiscoverFragment fragment, String url) {
        this.fragment = fragment;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        if (this.url.contains("xiaoxixianqing") || this.url.contains("getmsg")) {
            Intent msgIntent = new Intent(this.fragment.getActivity(), JYBDynamicDetailsActivity.class);
            msgIntent.putExtra("msg_id", JYBConversionUtils.getKeyFromUrl(this.url, "msg_id"));
            this.fragment.getActivity().startActivity(msgIntent);
            this.fragment.getActivity().overridePendingTransition(2130968597, 2130968610);
            return;
        }
        Intent intent = new Intent(this.fragment.getActivity(), JYBHtmlActivity.class);
        intent.putExtra("url", "" + this.url);
        this.fragment.startActivity(intent);
        this.fragment.getActivity().overridePendingTransition(2130968597, 2130968610);
    }
}
