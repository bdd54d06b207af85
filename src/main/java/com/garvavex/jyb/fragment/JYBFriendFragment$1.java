package com.garvavex.jyb.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase$Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase$OnPullEventListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase$State;

class JYBFriendFragment$1 implements PullToRefreshBase$OnPullEventListener<ListView> {
    final JYBFriendFragment fragment;

    JYBFriendFragment$1(final JYBFriendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullEvent(final PullToRefreshBase<ListView> pullToRefreshBase, final PullToRefreshBase$State state, final PullToRefreshBase$Mode refreshMode) {
        fragment.refreshMode = refreshMode;
    }
}
