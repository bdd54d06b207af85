package com.elsavik.garvavex;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase$Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase$OnPullEventListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase$State;

class JYBMyCollectActivity$6 implements PullToRefreshBase$OnPullEventListener<ListView> {
    final JYBMyCollectActivity activity;
    JYBMyCollectActivity$6(JYBMyCollectActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onPullEvent(PullToRefreshBase<ListView> refreshView, PullToRefreshBase$State state, PullToRefreshBase$Mode direction) {
        // Records the pull direction so that onRefresh can tell a top pull from a bottom pull.
        // This writes the same modeFlush field as the other list's listener.
        activity.modeFlush = direction;
    }
}
