package com.elsavik.garvavex;

import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class JYBMsgManagerActivity$2 implements PullToRefreshBase.OnRefreshListener<ListView> {

    /**
     * Only a pull from the top reloads the all-messages list, from page 1, with the cache off and
     * the footer back to loading. A pull from the end does nothing.
     */
    public void onRefresh( PullToRefreshBase<ListView> pulltorefreshbase )
    {
        if( owner.modeFlush.name().equals( "PULL_FROM_START" ) )
        {
            owner.endlessScrollListener.onLoadAllComplete( false );
            owner.footText.setText( "\u6B63\u5728\u52AA\u529B\u52A0\u8F7D..." );
            owner.progressbar.setVisibility(View.VISIBLE);
            owner.mPage = 1;
            owner.getCacheData = false;
            // Clearing repeatLoadAllMsg stops $8 from re-requesting page 1 after a short first
            // page.
            owner.repeatLoadAllMsg = false;
            owner.getAllNewstates();
        }
        if( owner.modeFlush.name().equals( "PULL_FROM_END" ) )
        {
        }
    }

    final JYBMsgManagerActivity owner;

    JYBMsgManagerActivity$2( JYBMsgManagerActivity tjybmsgmanageractivity ) {
        super();
        owner = tjybmsgmanageractivity;
    }
}
