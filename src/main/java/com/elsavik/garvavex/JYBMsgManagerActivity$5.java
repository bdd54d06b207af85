package com.elsavik.garvavex;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class JYBMsgManagerActivity$5 implements PullToRefreshBase.OnPullEventListener<ListView>
{
    JYBMsgManagerActivity$5( final JYBMsgManagerActivity jybmsgmanageractivity )
    {
        owner = jybmsgmanageractivity;
    }

    /**
     * Records the pull direction for the zan list's refresh listener. modeFlush is shared by all
     * lists.
     */
    public void onPullEvent( PullToRefreshBase<ListView> pulltorefreshbase, PullToRefreshBase.State state,
        PullToRefreshBase.Mode mode )
    {
        owner.modeFlush = mode;
    }

    final JYBMsgManagerActivity owner;
}
