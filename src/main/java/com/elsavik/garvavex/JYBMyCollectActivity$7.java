package com.elsavik.garvavex;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase$Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase$OnPullEventListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase$State;

class JYBMyCollectActivity$7 implements PullToRefreshBase$OnPullEventListener<ListView> {
    final JYBMyCollectActivity activity;
    JYBMyCollectActivity$7(JYBMyCollectActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onPullEvent(PullToRefreshBase<ListView> refreshView, PullToRefreshBase$State state, PullToRefreshBase$Mode direction) {
        // Records the pull direction for onRefresh. This shares modeFlush with the article list's
        // listener, so the latest pull on either list wins.
        activity.modeFlush = direction;
    }
}
