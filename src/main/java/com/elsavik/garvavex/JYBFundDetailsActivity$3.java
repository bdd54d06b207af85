package com.elsavik.garvavex;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

class JYBFundDetailsActivity$3 implements View.OnTouchListener {
    final JYBFundDetailsActivity activity;
    int lastY;
    int touchEventId;
    Handler handler;

    JYBFundDetailsActivity$3(JYBFundDetailsActivity activity) {
        this.activity = activity;
        this.lastY = 0;
        // Tags the polling messages so the handler ignores every other message.
        this.touchEventId = -9983761;
        this.handler = new JYBFundDetailsActivity$3$1(this);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            // Case 1 is ACTION_UP. Returning false leaves the event to the scroll view.
            case 1:
                handler.sendMessageDelayed(handler.obtainMessage(touchEventId, view), 5L);
            default:
                return false;
        }
    }
}
