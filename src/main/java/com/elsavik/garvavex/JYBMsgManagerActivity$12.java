package com.elsavik.garvavex;

import android.app.Activity;
import android.os.Handler;
import android.widget.AbsListView;

import com.garvavex.jyb.beans.utils.EndlessScrollListener;

/**
 * 底部滚动监听处理类
 */
class JYBMsgManagerActivity$12 extends EndlessScrollListener
{
    final JYBMsgManagerActivity owner;

    JYBMsgManagerActivity$12( final JYBMsgManagerActivity jybmsgmanageractivity, Activity activity, int i )
    {
        super( activity, i );
        owner = jybmsgmanageractivity;
    }

    /**
     * Increments systemPage before fetching, so the request asks for the following page. A top
     * pull in $6 sets it back to 1.
     */
    public void OnLoadMore()
    {
        // 加载更多
        owner.systemPage++;
        owner.getSystemNewstates();
    }

    public void ShowTop( int i )
    {

    }

    /**
     * Every state change is still passed on to the base listener after the optional delayed post.
     */
    public void onScrollStateChanged( AbsListView paramAbsListView, int paramInt )
    {
        if( paramAbsListView.getCount() > 1 )
        {
            new Handler().postDelayed( new Runnable()
            {
                public void run()
                {
                    if( owner.msgHandler == null )
                    {
                        return;
                    }

                }
            }, 300 );
        }
        super.onScrollStateChanged( paramAbsListView, paramInt );
    }
}
