package com.elsavik.garvavex;

import android.view.MotionEvent;
import android.view.View;

class JYBFundDetailsActivity$6 implements View.OnTouchListener {
    final /* synthetic */ JYBFundDetailsActivity this$0;
    final /* synthetic */ View val$contentView;

    JYBFundDetailsActivity$6(JYBFundDetailsActivity this$0, View view) {
        this.this$0 = this$0;
        this.val$contentView = view;
    }

    /**
     * Popup touch handler. A press outside the popup's bounds, or an outside-touch event, closes
     * it; everything else goes to the content view.
     */
    public boolean onTouch(View v, MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        // Action 0 is ACTION_DOWN; coordinates are relative to the content view, so anything below
        // 0 or past the width or height is outside.
        if (event.getAction() == 0 && (x < 0 || x >= this.this$0.pw.getWidth() || y < 0 || y >= this.this$0.pw.getHeight())) {
            this.this$0.popDismiss();
            return true;
        } else if (event.getAction() != 4) {
            return this.val$contentView.onTouchEvent(event);
        } else {
            this.this$0.popDismiss();
            return true;
        }
    }
}
