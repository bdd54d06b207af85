package com.elsavik.garvavex;

import android.view.View;

/**
 * Posted by the Q&A scroll listener 300 ms after a scroll-state change.
 */
class JYBMyCollectActivity$25$1 implements Runnable {
    final JYBMyCollectActivity$25 scrollListener;
    JYBMyCollectActivity$25$1(JYBMyCollectActivity$25 scrollListener) {
        this.scrollListener = scrollListener;
    }
    @Override
    public void run() {
        // 使列表布局显示
        scrollListener.activity.linear2.setVisibility(View.VISIBLE);
    }
}
