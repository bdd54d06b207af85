package com.garvavex.jyb.fragment;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.elsavik.garvavex.JYBApplication;

class JYBDiscoverFragment$1 implements PullToRefreshBase.OnRefreshListener<ScrollView> {
    final JYBDiscoverFragment fragment;

    JYBDiscoverFragment$1(JYBDiscoverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        this.fragment.newsWebView.reload();
        if (!JYBConversionUtils.isNetworkAvailable(JYBApplication.getContext())) {
            JYBConversionUtils.showToast("网络不给力，请检查网络");
        }
    }
}
