package com.garvavex.jyb.fragment;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.elsavik.garvavex.JYBApplication;

class JYBDiscoverFragment$12 implements PullToRefreshBase.OnRefreshListener<ScrollView> {
    final JYBDiscoverFragment fragment;

    JYBDiscoverFragment$12(JYBDiscoverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        if (!JYBConversionUtils.isNetworkAvailable(JYBApplication.getContext())) {
            JYBConversionUtils.showToast("网络不给力，请检查网络");
        }
        this.fragment.fundWebView.reload();
    }
}
