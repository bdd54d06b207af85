package com.elsavik.garvavex;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase$Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase$OnPullEventListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase$State;

// 记录全部消息列表的下拉方向
class JYBMsgManagerActivity$1
        implements PullToRefreshBase$OnPullEventListener<ListView> {

    final JYBMsgManagerActivity activity;

    JYBMsgManagerActivity$1(JYBMsgManagerActivity jybmsgmanageractivity) {
        super();
        activity = jybmsgmanageractivity;
    }

    /**
     * Stores the all list's current pull mode in the activity's modeFlush on every pull event,
     * whatever the state.
     */
    @Override
    public void onPullEvent(PullToRefreshBase<ListView> pulltorefreshbase, PullToRefreshBase$State state,
                            PullToRefreshBase$Mode mode) {
        ((JYBMsgManagerActivity) (activity)).modeFlush = mode;
    }
}
