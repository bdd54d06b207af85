package com.elsavik.garvavex;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Refresh handler for the pull-to-refresh scroll view.
 */
class JYBMyCollectActivity$11 implements PullToRefreshBase.OnRefreshListener<ScrollView> {
    final JYBMyCollectActivity this$0;

    JYBMyCollectActivity$11(JYBMyCollectActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // Compares enum names as strings. A pull from the start resets the page to 1, the four
        // per-group counters to 10 and their footer labels, then reloads. A pull from the end does
        // nothing.
        if(this.this$0.modeFlush.name().equals("PULL_FROM_START")) {
            this.this$0.mPage_investion = 1;
            this.this$0.huobinum = 10;
            this.this$0.othernum = 10;
            this.this$0.dingqinum = 10;
            this.this$0.huoqinum = 10;
            this.this$0.jyb_tv_huobi.setText("加载更多");
            this.this$0.jyb_tv_other.setText("加载更多");
            this.this$0.jyb_tv_dingqi.setText("加载更多");
            this.this$0.jyb_tv_huoqi.setText("加载更多");
            this.this$0.myCollection();
        }

        if(this.this$0.modeFlush.name().equals("PULL_FROM_END")) {
            ;
        }

    }
}
