package com.elsavik.garvavex;

import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class JYBMsgManagerActivity$6 implements PullToRefreshBase.OnRefreshListener<ListView>
{
    final JYBMsgManagerActivity owner;

    JYBMsgManagerActivity$6( final JYBMsgManagerActivity jybmsgmanageractivity )
    {
        owner = jybmsgmanageractivity;
    }

    /**
     * A top pull reloads the system list from page 1, with the cache off and the footer back to
     * loading. A bottom pull is ignored.
     */
    public void onRefresh( PullToRefreshBase<ListView> pulltorefreshbase )
    {
        if( owner.modeFlush.name().equals( "PULL_FROM_START" ) )
        {
            owner.endlessScrollListener3.onLoadAllComplete( false );
            owner.footText3.setText( "\u6B63\u5728\u52AA\u529B\u52A0\u8F7D..." );
            owner.progressbar3.setVisibility( View.VISIBLE );
            owner.systemPage = 1;
            owner.getCacheData = false;
            owner.getSystemNewstates();
        }
        if( owner.modeFlush.name().equals( "PULL_FROM_END" ) )
        {
        }
    }
}
