package com.elsavik.garvavex;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch handler for the popup content. A press inside pw's bounds goes on to contentView, while a
 * press outside them or an ACTION_OUTSIDE (4) event closes the popup.
 */
class JYBCenterActivity$38 implements View.OnTouchListener {
    final View contentView;
    final JYBCenterActivity activity;

    JYBCenterActivity$38(JYBCenterActivity jYBCenterActivity, View view) {
        this.activity = jYBCenterActivity;
        this.contentView = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        // A press outside the popup bounds or an outside touch dismisses the popup
        if (event.getAction() != 0 || (x >= 0 && x < this.activity.pw.getWidth() && y >= 0 && y < this.activity.pw.getHeight())) {
            // ACTION_OUTSIDE is consumed after dismissing and never reaches contentView.
            if (event.getAction() == 4) {
                this.activity.popDismiss();
                return true;
            }
            return this.contentView.onTouchEvent(event);
        }
        this.activity.popDismiss();
        return true;
    }
}
