package com.elsavik.garvavex;

import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase$OnRefreshListener;

class JYBMyCollectActivity$8 implements PullToRefreshBase$OnRefreshListener<ListView> {
    final JYBMyCollectActivity activity;
    JYBMyCollectActivity$8(JYBMyCollectActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Only a pull from the start reloads. It re-enables endless loading, resets the footer and
        // restarts at page 1. The direction is matched by enum name.
        if (activity.modeFlush.name().equals("PULL_FROM_START")) {
            activity.endlessScrollListener.onLoadAllComplete(false);
            activity.footText.setText("正在努力加载...");
            activity.progressbar.setVisibility(View.VISIBLE);
            activity.mPage = 1;
            activity.collect(activity.mPage);
        }
        if (activity.modeFlush.name().equals("PULL_FROM_END")) {
        }

    }
}
