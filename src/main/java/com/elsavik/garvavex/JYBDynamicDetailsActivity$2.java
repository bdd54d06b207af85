package com.elsavik.garvavex;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import com.garvavex.jyb.beans.utils.JYBConversionUtils;

/**
 * Hides or shows the top bar by drag direction, and starts scroll-end polling on release.
 */
class JYBDynamicDetailsActivity$2 implements android.view.View.OnTouchListener {
    final JYBDynamicDetailsActivity this$0;
    
    // 最后移动的Y轴坐标
    int lastY = 0;
    
    // 停止移动的识别
    int touchEventId = -9983761;
    Handler handler;
    
    /**
     * Handler() binds to the creating thread's looper, where the polling then runs.
     */
    JYBDynamicDetailsActivity$2(JYBDynamicDetailsActivity activity) {
        this.this$0 = activity;
        handler = new JYBDynamicDetailsActivity$2$1(this);
    }
    
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Zero or negative offsets (overscroll) are stored as 0.
                if (((ScrollView) this.this$0.pullToRefreshScrollView.getRefreshableView()).getScrollY() > 0) {
                    this.this$0.mPosY = ((ScrollView) this.this$0.pullToRefreshScrollView.getRefreshableView()).getScrollY();
                    
                } else {
                    this.this$0.mPosY = 0F;
                    
                }
                break;
            case MotionEvent.ACTION_UP:
                handler.sendMessageDelayed(handler.obtainMessage(touchEventId, v), 5);
                break;
            case MotionEvent.ACTION_MOVE:
                if (((ScrollView) this.this$0.pullToRefreshScrollView.getRefreshableView()).getScrollY() > 0) {
                    this.this$0.mCurPosY = ((ScrollView) this.this$0.pullToRefreshScrollView
                            .getRefreshableView()).getScrollY();
                    // MOVE never updates mPosY, so direction is measured from the recorded start;
                    // the bar changes only past 47 dp scrolled and more than moveDistance moved.
                    if (((ScrollView) this.this$0.pullToRefreshScrollView.getRefreshableView())
                            .getScrollY() > JYBConversionUtils
                            .dp2px(this.this$0, 47.0F)
                            && Math.abs(this.this$0.mCurPosY - this.this$0.mPosY) > this.this$0.moveDistance)
                        if (this.this$0.mCurPosY - this.this$0.mPosY > 0.0F)
                            this.this$0.hideTopBar();
                        else if (this.this$0.mCurPosY - this.this$0.mPosY < 0.0F)
                            this.this$0.showTopBar();
                } else {
                    this.this$0.showTopBar();
                }
                break;
        }
        // Returning false leaves the event for the ScrollView to handle.
        return false;
    }
}
