/*
 * Shows the current user's contact friends in a pull-to-refresh list with follow buttons. Its
 * package-level fields are the state shared with the adapter, the listeners and the Handler
 * callback: friendsBean holds the data, mPage chooses the page to request, and focusPosition marks
 * the row being followed. Requests go out through getDataByUrl with a message code, and replies
 * come back on myFriendActivity to HandlerCallback. initWidget must run before initData, because
 * initData uses the views it finds.
 */
package com.elsavik.garvavex;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.garvavex.jyb.beans.MyNewFriendsBean;
import com.garvavex.jyb.beans.utils.JYBAllMethodUrl;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;

//通讯录详情
public class JYBMyFriendActivity extends JYBBaseActivity implements View.OnClickListener {

    private ImageView jyb_iv_back;//必要控件，返回键

    /**
     * Null until the first reply; page 1 replaces it and later pages are appended to its list.
     */
    MyNewFriendsBean friendsBean;//返回json对象

    FriendAdapter adapter;//适配器

    /**
     * Reset to 1 by a pull from the start and incremented by a pull from the end, before
     * newFriends reads it.
     */
    int mPage=1;//请求加载数据页数

    /**
     * Written by FocusClickListener just before doFocus, and read when the 1050 reply arrives.
     */
    int focusPosition=0;

    /**
     * Every request from this screen posts its reply here with code 1025 or 1050.
     */
    private Handler myFriendActivity =new Handler(new HandlerCallback(this));

    @Override
    protected void onCreate(Bundle savedInstanceState) {//初始化布局，加载方法
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jyb_activity_recent_detail);
        init();
    }

    @Override
    public void initWidget() {//初始化控件方法
        super.initWidget();
        this.jyb_iv_back = (ImageView) this.findViewById(R.id.jyb_iv_back);
        this.pullToRefreshListView= (PullToRefreshListView) this.findViewById(R.id.pulllist);
    }

    @Override
    public void initData() {//初始化页面加载数据方法
        super.initData();
        jyb_iv_back.setOnClickListener(this);

        adapter =new FriendAdapter(this);
        pullToRefreshListView.setAdapter(adapter);
        pullToRefreshListView.setOnPullEventListener(new PullEventListener(this));
        pullToRefreshListView.setOnRefreshListener(new RefreshListener(this));
    }

    @Override
    public void doHttp(){//初始化获取网络数据方法
        super.doHttp();
        newFriends();
    }

    public void onClick(View v) {//点击事件监听方法
        switch (v.getId()) {//通过id判断点击控件
            case R.id.jyb_iv_back: //返回
                JYBMyFriendActivity.this.finish();
                this.overridePendingTransition(R.anim.dragdown_in,R.anim.dragdown_out);
                break;
        }
    }

    /**
     * 关注或取消关注
     */
    void doFocus(int is_focus,String userId){
        showLoading();
        // Code 1050 sends the reply to the follow branch of HandlerCallback.
        getDataByUrl(JYBAllMethodUrl.getGetMineCancleAttention(
                JYBConversionUtils.getDataFromSharedPrefer("user_id"),
                is_focus+"",
                userId
        ), myFriendActivity, 1050, false,userId);
    }
    /**
     * 获取新的朋友列表
     */
    void newFriends(){
        showLoading();
        // Code 1025 sends the reply to the paging branch, and the tag changes per page, for
        // example "getNewstates@3" for page 3.
        getDataByUrl(JYBAllMethodUrl.getGetNewFriends(
                "0",
                mPage+"",
                JYBConversionUtils.getDataFromSharedPrefer("user_id")
        ),myFriendActivity,1025,false,"getNewstates@"+mPage);
    }
}
