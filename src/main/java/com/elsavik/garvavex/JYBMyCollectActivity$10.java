package com.elsavik.garvavex;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Stores the latest pull mode so that onRefresh can tell which end the pull started from.
 */
class JYBMyCollectActivity$10 implements PullToRefreshBase.OnPullEventListener<ScrollView> {
    final JYBMyCollectActivity this$0;

    JYBMyCollectActivity$10(JYBMyCollectActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public void onPullEvent(PullToRefreshBase<ScrollView> refreshView, PullToRefreshBase.State state, PullToRefreshBase.Mode modeFlush) {
        this.this$0.modeFlush = modeFlush;
    }
}
