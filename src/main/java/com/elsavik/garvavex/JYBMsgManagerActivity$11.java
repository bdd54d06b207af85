package com.elsavik.garvavex;

import android.app.Activity;
import android.os.Handler;
import android.widget.AbsListView;

import com.garvavex.jyb.beans.utils.EndlessScrollListener;

// 点赞消息列表的分页加载
class JYBMsgManagerActivity$11 extends EndlessScrollListener {

    final JYBMsgManagerActivity activity;

    @Override
    public void OnLoadMore() {
        // Raises zanPage before the request, so the first load-more after page 1 asks for page 2.
        // repeatLoadAllMsg is left alone.
        activity.zanPage++;
        activity.getZanNewstates();
    }

    @Override
    public void ShowTop(int i) {
    }

    @Override
    public void onScrollStateChanged(AbsListView abslistview, int i) {
        // Same rule as the all list: the footer is shown after 300 ms only when getCount exceeds
        // 1.
        if (abslistview.getCount() > 1) {
            (new Handler()).postDelayed(new JYBMsgManagerActivity$11$1(this), 300L);
        }
        super.onScrollStateChanged(abslistview, i);
    }

    JYBMsgManagerActivity$11(JYBMsgManagerActivity msgActivity, Activity context, int i) {
        super(context, i);
        activity = msgActivity;
    }

}
