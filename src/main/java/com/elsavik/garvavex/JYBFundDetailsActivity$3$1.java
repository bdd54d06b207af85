package com.elsavik.garvavex;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ScrollView;

/**
 * After a touch is released, polls the scroll position until it stops changing, then checks
 * whether the bottom is reached.
 */
class JYBFundDetailsActivity$3$1 extends Handler {
    final JYBFundDetailsActivity$3 listener;

    JYBFundDetailsActivity$3$1(JYBFundDetailsActivity$3 listener) {
        this.listener = listener;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        View view = (View)msg.obj;
        if(msg.what == listener.touchEventId) {
            // Two equal readings one message apart mean scrolling has settled.
            if(listener.lastY == view.getScrollY()) {
                int contentHeight = ((ScrollView)listener.activity.pullToRefreshScrollView.getRefreshableView()).getChildAt(0).getMeasuredHeight();
                int scrollY = ((ScrollView)listener.activity.pullToRefreshScrollView.getRefreshableView()).getScrollY();
                // 滚动停止且已到底部时加载下一页评论
                if(contentHeight - 20 <= ((ScrollView)listener.activity.pullToRefreshScrollView.getRefreshableView()).getHeight() + scrollY) {
                    // The bottom test allows 20 px, e.g. content 2000, viewport 800 and scrollY
                    // 1185 give 1980 ≤ 1985. canLoadmore is set back to true when a comment
                    // response arrives.
                    if(listener.activity.hasNext == 1 && listener.activity.canLoadmore) {
                        listener.activity.mPage++;
                        listener.activity.fundComment();
                    }
                } else {
                    listener.handler.sendMessageDelayed(listener.handler.obtainMessage(listener.touchEventId, view), 1L);
                    listener.lastY = view.getScrollY();
                }
            } else {
                listener.handler.sendMessageDelayed(listener.handler.obtainMessage(listener.touchEventId, view), 1L);
                listener.lastY = view.getScrollY();
            }
        }

    }
}
