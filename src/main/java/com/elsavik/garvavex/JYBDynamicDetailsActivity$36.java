package com.elsavik.garvavex;

import android.view.MotionEvent;
import android.view.View;

@SuppressWarnings("all")
class JYBDynamicDetailsActivity$36 implements View.OnTouchListener {
    final JYBDynamicDetailsActivity this$0;
    final View val$contentView;

    JYBDynamicDetailsActivity$36(final JYBDynamicDetailsActivity activity,
                                 final View contentView) {
        super();
        this.this$0 = activity;
        this.val$contentView = contentView;
    }

    // Dismiss the popup on a touch outside its bounds
    @Override
    public boolean onTouch(final View view, final MotionEvent event) {
        // Touches outside are consumed here; all others go to the content view.
        boolean result = true;
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        // Coordinates are relative to the view, so the valid range is 0 to width-1 and 0 to
        // height-1.
        if ((event.getAction() == MotionEvent.ACTION_DOWN)
                && ((x < 0) || (x >= this$0.pw.getWidth()) || (y < 0) || (y >= this$0.pw
                .getHeight()))) {
            this$0.popDismiss();
        } else if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            this$0.popDismiss();
        } else {
            // The content view's answer decides whether this touch is consumed.
            result = val$contentView.onTouchEvent(event);
        }
        return result;
    }
}
