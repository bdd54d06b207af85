package com.elsavik.garvavex;

import android.app.Activity;
import android.os.Handler;
import android.widget.AbsListView;

import com.garvavex.jyb.beans.utils.EndlessScrollListener;

// 列表滚动监听，到底时加载下一页
class JYBMyCollectActivity$24 extends EndlessScrollListener {
    final JYBMyCollectActivity activity;

    /**
     * pageThreshold goes unchanged to EndlessScrollListener.
     */
    JYBMyCollectActivity$24(JYBMyCollectActivity activity, Activity context, int pageThreshold) {
        super(context, pageThreshold);
        this.activity = activity;
    }

    @Override
    public void ShowTop(int firstVisibleItem) {
    }

    @Override
    // 加载更多方法
    public void OnLoadMore() {
        // The page is incremented before the request, so collect always gets the next page number.
        activity.mPage++;
        activity.collect(activity.mPage);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

        // A list with one row or fewer never triggers the delayed reveal. Each state change posts
        // its own Runnable.
        if (view.getCount() > 1) {
            final Handler handler = new Handler();
            handler.postDelayed(new JYBMyCollectActivity$24$1(this), 300);
        }
        super.onScrollStateChanged(view, scrollState);
    }
}
