package com.elsavik.garvavex;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class JYBMsgManagerActivity$3 implements PullToRefreshBase.OnPullEventListener<ListView>
{
    JYBMsgManagerActivity$3( final JYBMsgManagerActivity jybmsgmanageractivity )
    {
        owner = jybmsgmanageractivity;
    }

    /**
     * Records the pull direction so the refresh listener can tell a top pull from a bottom pull.
     * modeFlush is shared by all lists.
     */
    public void onPullEvent( PullToRefreshBase<ListView> pulltorefreshbase, PullToRefreshBase.State state,
        PullToRefreshBase.Mode mode )
    {
        owner.modeFlush = mode;
    }

    final JYBMsgManagerActivity owner;
}
