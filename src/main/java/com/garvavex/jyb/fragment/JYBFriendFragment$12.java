package com.garvavex.jyb.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase$OnRefreshListener;

class JYBFriendFragment$12 implements PullToRefreshBase$OnRefreshListener<ListView> {
    final JYBFriendFragment fragment;

    JYBFriendFragment$12(final JYBFriendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(final PullToRefreshBase<ListView> pullToRefreshBase) {
        // Only a pull from the top reloads. It resets the all-loaded flag, shows the footer
        // spinner and restarts from page 1. Other modes do nothing here.
        if (fragment.refreshMode.name().equals("PULL_FROM_START")) {
            fragment.scrollListener.onLoadAllComplete(false);
            fragment.footerText.setText("正在努力加载...");
            fragment.footerProgress.setVisibility(0);
            fragment.pageIndex = 1;
            fragment.loadStates();
        }
    }
}
