package com.elsavik.garvavex;

import android.app.Activity;
import android.os.Handler;
import android.widget.AbsListView;

import com.garvavex.jyb.beans.utils.EndlessScrollListener;

// 全部消息列表的分页加载
class JYBMsgManagerActivity$10 extends EndlessScrollListener {

    final JYBMsgManagerActivity activity;

    /**
     * Clears repeatLoadAllMsg, then raises mPage before the request, e.g. from 1 to 2.
     */
    @Override
    public void OnLoadMore() {
        activity.repeatLoadAllMsg = false;
        activity.mPage++;
        activity.getAllNewstates();
    }

    @Override
    public void ShowTop(int i) {
    }

    @Override
    public void onScrollStateChanged(AbsListView abslistview, int i) {
        // getCount includes header and footer views; the footer is shown 300 ms later only when
        // the count exceeds 1.
        if (abslistview.getCount() > 1) {
            (new Handler()).postDelayed(new JYBMsgManagerActivity$10$1(this), 300L);
        }
        super.onScrollStateChanged(abslistview, i);
    }

    JYBMsgManagerActivity$10(JYBMsgManagerActivity msgActivity, Activity context, int i) {
        super(context, i);
        activity = msgActivity;
    }

}
