package com.elsavik.garvavex;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import com.garvavex.jyb.beans.JhCircleNewstates;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Handles list responses for three tabs: 1090 all messages, 1126 zan and 1127 system. Each
 * response merges pages, sets the footer and ends the pull refresh.
 */
class JYBMsgManagerActivity$8 implements Handler.Callback {

    public boolean handleMessage( Message message )
    {
        switch( message.what )
        {
        case 1127:
            if( message.obj != null && (JhCircleNewstates) message.obj != null )
            {
                JhCircleNewstates jhCircleNewstates=(JhCircleNewstates) message.obj;
                if( jhCircleNewstates != null && jhCircleNewstates.data != null&& jhCircleNewstates.data.list != null )
                {
                    if( jhCircleNewstates.code == 0 )
                    {
                        // Page 0 or 1 replaces the stored list and later pages append to it.
                        // Appending is skipped while no first page is stored.
                        if( owner.systemPage == 1 ||owner.systemPage == 0)
                        {
                            owner.systemMsgstates = jhCircleNewstates;
                        }
                        else if( owner.systemMsgstates != null&& owner.systemMsgstates.data != null&& owner.systemMsgstates.data.list != null )
                        {
                            owner.systemMsgstates.data.list.addAll( jhCircleNewstates.data.list );
                        }
                        // The footer area shows only while the merged list has at least one item.
                        if( owner.systemMsgstates != null&& owner.systemMsgstates.data != null&& owner.systemMsgstates.data.list != null&&owner.systemMsgstates.data.list.size()>0)
                        {
                            owner.linear3.setVisibility( View.VISIBLE );
                        }
                        else{
                            owner.linear3.setVisibility( View.GONE );
                        }
                        // has_next 0 marks the end. The scroll listener stops asking for more and
                        // the footer reports everything loaded.
                        if( jhCircleNewstates.data != null&& jhCircleNewstates.data.has_next == 0)
                        {
                            owner.endlessScrollListener3.onLoadAllComplete( true );
                            owner.footText3.setText("已加载全部");
                            owner.progressbar3.setVisibility( View.GONE );
                        }
                        else if( owner.systemMsgstates != null&& owner.systemMsgstates.data != null&& owner.systemMsgstates.data.list != null&&owner.systemMsgstates.data.list.size()>0)
                        {
                            owner.linear3.setVisibility( View.VISIBLE );
                            owner.footText3.setText("正在努力加载...");
                            owner.progressbar3.setVisibility( View.VISIBLE );
                        }
                        else{
                            owner.linear3.setVisibility( View.GONE );
                        }
                    }
                    // The adapter is notified whenever data.list is present, even for a non-zero
                    // code.
                    owner.systemadapter.notifyDataSetInvalidated();
                    owner.systemadapter.notifyDataSetChanged();
                }
            }
            // Runs for every 1127 message, including null or failed ones, so the pull header is
            // always released.
            owner.completeAllRefresh();
            break;

        case 1090:
            if( message.obj != null )
            {
                JhCircleNewstates jhCircleNewstates=(JhCircleNewstates) message.obj;
                if( jhCircleNewstates != null && jhCircleNewstates.data != null&& jhCircleNewstates.data.list != null )
                {
                    if( jhCircleNewstates.code == 0 )
                    {
                        // A fresh first page also resets new_msg_count to "0" in shared
                        // preferences.
                        if( owner.mPage == 1 ||owner.mPage == 0)
                        {
                            owner.allMsgstates = jhCircleNewstates;
                            Map hashmap = new HashMap();
                            hashmap.put( "new_msg_count", "0" );
                            JYBConversionUtils.saveToSharedPrefer( hashmap );
                        }
                        else if( owner.allMsgstates != null&& owner.allMsgstates.data != null&& owner.allMsgstates.data.list != null )
                        {
                            owner.allMsgstates.data.list.addAll( jhCircleNewstates.data.list );
                        }
                        if( owner.allMsgstates != null&& owner.allMsgstates.data != null&& owner.allMsgstates.data.list != null&&owner.allMsgstates.data.list.size()>0)
                        {
                            owner.linear.setVisibility( View.VISIBLE );
                        }
                        else{
                            owner.linear.setVisibility( View.GONE );
                        }
                        if( jhCircleNewstates.data != null&& jhCircleNewstates.data.has_next == 0)
                        {
                            owner.endlessScrollListener.onLoadAllComplete( true );
                            owner.footText.setText("已加载全部");
                            owner.progressbar.setVisibility( View.GONE );
                        }
                        else  if( owner.allMsgstates != null&& owner.allMsgstates.data != null&& owner.allMsgstates.data.list != null&&owner.allMsgstates.data.list.size()<9&&owner.repeatLoadAllMsg ){// 不足9条时重新加载第一页（仅一次）
                            owner.linear.setVisibility( View.GONE );
                            // The flag is cleared before the request, so a second short first page
                            // falls through to the branches below.
                            owner.endlessScrollListener.onLoadAllComplete( false );
                            owner.mPage = 1;
                            owner.getCacheData = false;
                            owner.repeatLoadAllMsg = false;
                            owner.getAllNewstates();
                        }
                        else if( owner.allMsgstates != null&& owner.allMsgstates.data != null&& owner.allMsgstates.data.list != null&&owner.allMsgstates.data.list.size()>=5)
                        {
                            owner.linear.setVisibility( View.VISIBLE );
                            owner.footText.setText("正在努力加载...");
                            owner.progressbar.setVisibility( View.VISIBLE );
                        }
                        else{
                            owner.linear.setVisibility( View.GONE );
                        }

                        // Every response that carries ads rebuilds the header. The old view is
                        // removed before the new one is added, so one header stays. A response
                        // without ads keeps the existing header.
                        if( jhCircleNewstates.data.ad != null &&jhCircleNewstates.data.ad.size()>0){
                            if (owner.view == null) {
                                owner.view = owner.layoutInflater.from(owner).inflate(R.layout.jyb_activity_article_details_headview, null);
                                owner.addHeadAddView(owner.view, jhCircleNewstates);
                                ( (ListView) owner.pullToRefreshListView.getRefreshableView()).addHeaderView(owner.view);
                            } else {
                                ( (ListView) owner.pullToRefreshListView.getRefreshableView()).removeHeaderView(owner.view);
                                owner.view = owner.layoutInflater.from(owner).inflate(R.layout.jyb_activity_article_details_headview, null);
                                owner.addHeadAddView(owner.view, jhCircleNewstates);
                                ( (ListView) owner.pullToRefreshListView.getRefreshableView()).addHeaderView(owner.view);
                            }
                        }
                        owner.adapter.notifyDataSetInvalidated();
                        owner.adapter.notifyDataSetChanged();
                    }
                    else
                    {
                        // A non-zero code shows the server msg on this tab. The zan and system
                        // tabs show nothing.
                        JYBConversionUtils.showToast( jhCircleNewstates.msg );
                    }
                }
            }
            owner.completeAllRefresh();
            break;

        case 1126:
            if( message.obj != null && (JhCircleNewstates) message.obj != null )
            {
                JhCircleNewstates jhCircleNewstates=(JhCircleNewstates) message.obj;
                if( jhCircleNewstates != null && jhCircleNewstates.data != null&& jhCircleNewstates.data.list != null )
                {
                    if( jhCircleNewstates.code == 0 )
                    {
                        // Same page rule as the other lists: page 0 or 1 replaces the list and
                        // later pages append.
                        if( owner.zanPage == 1 ||owner.zanPage == 0)
                        {
                            owner.zanMsgstates = jhCircleNewstates;
                        }
                        else if( owner.zanMsgstates != null&& owner.zanMsgstates.data != null&& owner.zanMsgstates.data.list != null )
                        {
                            owner.zanMsgstates.data.list.addAll( jhCircleNewstates.data.list );
                        }
                        if( owner.zanMsgstates != null&& owner.zanMsgstates.data != null&& owner.zanMsgstates.data.list != null&&owner.zanMsgstates.data.list.size()>0)
                        {
                            owner.linear2.setVisibility( View.VISIBLE );
                        }
                        else{
                            owner.linear2.setVisibility( View.GONE );
                        }
                        if( jhCircleNewstates.data != null && jhCircleNewstates.data.has_next == 0)
                        {
                            owner.endlessScrollListener2.onLoadAllComplete( true );
                            owner.footText2.setText("已加载全部");
                            owner.progressbar2.setVisibility( View.GONE );
                        }
                        else if( owner.zanMsgstates != null&& owner.zanMsgstates.data != null&& owner.zanMsgstates.data.list != null&&owner.zanMsgstates.data.list.size()>=5)
                        {
                            owner.linear2.setVisibility( View.VISIBLE );
                            owner.footText2.setText("正在努力加载...");
                            owner.progressbar2.setVisibility( View.VISIBLE );
                        }
                        else{
                            owner.linear2.setVisibility( View.GONE );
                        }
                    }
                    owner.zanadapter.notifyDataSetInvalidated();
                    owner.zanadapter.notifyDataSetChanged();
                }
            }
            owner.completeAllRefresh();
            break;
        }
        // Hides the shared progress bar that $7 shows for lazy loads, but only while the activity
        // is not finishing. It runs for every message code.
        if( owner.jybProgressBar != null && owner.jybProgressBar.isShowing()&& owner!=null &&!owner.isFinishing()){
            owner.jybProgressBar.cancel();
        }
        return false;
    }

    JYBMsgManagerActivity$8( final JYBMsgManagerActivity jybmsgmanageractivity )
    {
        owner = jybmsgmanageractivity;
    }

    final JYBMsgManagerActivity owner;
}
