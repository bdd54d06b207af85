/*
 * Starts a friends request when a refresh fires, choosing the page from the direction recorded by
 * PullEventListener.
 */
package com.elsavik.garvavex;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final JYBMyFriendActivity activity;

    RefreshListener(JYBMyFriendActivity jybMyFriendActivity) {
        activity = jybMyFriendActivity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // A pull from the start resets to page 1, so the reply replaces the list.
        if (activity.modeFlush.name().equals("PULL_FROM_START")) {//下拉刷新加载
            activity.mPage=1;
            activity.newFriends();
        }
        // A pull from the end requests the next page, which is appended; for example, page 2 is
        // followed by page 3. Any other mode sends no request.
        if (activity.modeFlush.name().equals("PULL_FROM_END")) {//上拉加载更多
            activity.mPage++;
            activity.newFriends();
        }
    }
}
