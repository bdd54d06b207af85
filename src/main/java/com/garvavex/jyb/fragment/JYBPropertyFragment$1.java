package com.garvavex.jyb.fragment;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;

class JYBPropertyFragment$1 implements PullToRefreshBase.OnRefreshListener<ScrollView> {
    final JYBPropertyFragment fragment;

    JYBPropertyFragment$1(JYBPropertyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        if (JYBConversionUtils.getDataFromSharedPrefer("sess_id").length() != 0) {
            fragment.needIncomeLoad = true;
            fragment.loadIncomeLogs();
            fragment.loadNewUserAccount();
        }
    }
}
