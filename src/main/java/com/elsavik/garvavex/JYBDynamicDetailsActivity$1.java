package com.elsavik.garvavex;

import android.widget.ScrollView;

import com.garvavex.jyb.view.r;

class JYBDynamicDetailsActivity$1 implements r {
    final JYBDynamicDetailsActivity this$0;
    
    JYBDynamicDetailsActivity$1(JYBDynamicDetailsActivity activity) {
        this.this$0 = activity;
    }
    
    /**
     * Resyncs mPosY with the real scroll offset; reaching the very top always brings the top bar
     * back.
     */
    public void onScroll(int y) {
        this.this$0.mPosY = ((ScrollView) this.this$0.pullToRefreshScrollView.getRefreshableView())
                .getScrollY();
        if (this.this$0.mPosY == 0.0F)
            this.this$0.showTopBar();
    }
}
