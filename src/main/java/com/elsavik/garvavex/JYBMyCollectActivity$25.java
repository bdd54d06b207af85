package com.elsavik.garvavex;

import android.app.Activity;
import android.os.Handler;
import android.widget.AbsListView;

import com.garvavex.jyb.beans.utils.EndlessScrollListener;

// 问答列表滚动监听，到底时加载下一页
class JYBMyCollectActivity$25 extends EndlessScrollListener {
    final JYBMyCollectActivity activity;

    /**
     * pageThreshold goes unchanged to EndlessScrollListener.
     */
    JYBMyCollectActivity$25(JYBMyCollectActivity activity, Activity context, int pageThreshold) {
        super(context, pageThreshold);
        this.activity = activity;
    }

    @Override
    public void ShowTop(int firstVisibleItem) {
    }

    @Override
    // 加载更多方法
    public void OnLoadMore() {
        // Q&A paging has its own counter, mWenDaPage, but it is loaded through the same collect
        // method.
        activity.mWenDaPage++;
        activity.collect(activity.mWenDaPage);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

        // A list with one row or fewer never triggers the delayed reveal of linear2.
        if (view.getCount() > 1) {
            final Handler handler = new Handler();
            handler.postDelayed(new JYBMyCollectActivity$25$1(this), 300);
        }
        super.onScrollStateChanged(view, scrollState);
    }
}
