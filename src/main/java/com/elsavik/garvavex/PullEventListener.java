/*
 * Stores the latest pull direction in the activity's modeFlush, so that RefreshListener can later
 * choose between reloading the list and loading the next page.
 */
package com.elsavik.garvavex;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.State;

class PullEventListener implements PullToRefreshBase.OnPullEventListener<ListView> {
    final JYBMyFriendActivity activity;

    PullEventListener(JYBMyFriendActivity jybMyFriendActivity) {
        activity = jybMyFriendActivity;
    }

    @Override
    public void onPullEvent(PullToRefreshBase<ListView> refreshView, State state, Mode direction) {
        // This is overwritten on every pull event, so the last direction seen before the refresh
        // is the one that counts.
        activity.modeFlush = direction;
    }
}
