package com.elsavik.garvavex;

import android.view.View;

/**
 * Posted by the article scroll listener 300 ms after a scroll-state change.
 */
class JYBMyCollectActivity$24$1 implements Runnable {
    final JYBMyCollectActivity$24 scrollListener;
    JYBMyCollectActivity$24$1(JYBMyCollectActivity$24 scrollListener) {
        this.scrollListener = scrollListener;
    }
    @Override
    public void run() {
        // 使列表布局显示
        scrollListener.activity.linear.setVisibility(View.VISIBLE);
    }
}
