package com.elsavik.garvavex;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ScrollView;

/**
 * Polls after the finger lifts to tell when scrolling has come to rest, then loads the next
 * comment page near the bottom.
 */
class JYBDynamicDetailsActivity$2$1 extends Handler {
    final JYBDynamicDetailsActivity$2 this$1;
    
    JYBDynamicDetailsActivity$2$1(JYBDynamicDetailsActivity$2 touchListener) {
        this.this$1 = touchListener;
    }
    
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        View v = (View) msg.obj;
        if (msg.what == this.this$1.touchEventId) {
            // The same scrollY on two checks means the scroll has stopped.
            if (this.this$1.lastY == v.getScrollY()) {
                int scrollViewHeight = ((ScrollView) this.this$1.this$0.pullToRefreshScrollView.getRefreshableView())
                        .getChildAt(0).getMeasuredHeight();
                int scrollViewY = ((ScrollView) this.this$1.this$0.pullToRefreshScrollView.getRefreshableView())
                        .getScrollY();
                // Near the bottom means within 20 px: content 2000, view 800 and scrollY 1185 give
                // 1980 <= 1985.
                if (scrollViewHeight - 20 <= ((ScrollView) this.this$1.this$0.pullToRefreshScrollView.getRefreshableView())
                        .getHeight()
                        + scrollViewY) {
                    if (this.this$1.this$0.has_next == 1
                            && this.this$1.this$0.canLoadmoreComment) {
                        JYBDynamicDetailsActivity activity;
                        activity = this.this$1.this$0;
                        // The page is bumped before comment() so the request uses the new page.
                        int page = activity.mPage + 1;
                        activity.mPage = page;
                        this.this$1.this$0.comment();
                        
                    }
                    
                } else {
                    this.this$1.handler.sendMessageDelayed(
                            this.this$1.handler
                                    .obtainMessage(this.this$1.touchEventId, v),
                            1);
                    this.this$1.lastY = v.getScrollY();
                }
                
            } else {
                // Still moving: check again in 1 ms against the new position.
                this.this$1.handler.sendMessageDelayed(
                        this.this$1.handler.obtainMessage(this.this$1.touchEventId,
                                v), 1);
                this.this$1.lastY = v.getScrollY();
            }
            
        }
        
    }
}
