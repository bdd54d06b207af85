package com.elsavik.garvavex;

import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase$OnRefreshListener;

// 问答
class JYBMyCollectActivity$9 implements PullToRefreshBase$OnRefreshListener<ListView> {
    final JYBMyCollectActivity activity;
    JYBMyCollectActivity$9(JYBMyCollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Only a pull from the start reloads the Q&A list. It re-enables its endless loading,
        // resets footer 2 and restarts mWenDaPage at 1.
        if (activity.modeFlush.name().equals("PULL_FROM_START")) {
            activity.endlessScrollListenerWenda.onLoadAllComplete(false);
            activity.footText2.setText("正在努力加载...");
            activity.progressbar2.setVisibility(View.VISIBLE);
            activity.mWenDaPage = 1;
            activity.collect(activity.mWenDaPage);
        }
        if (activity.modeFlush.name().equals("PULL_FROM_END")) {
        }
    }

}
