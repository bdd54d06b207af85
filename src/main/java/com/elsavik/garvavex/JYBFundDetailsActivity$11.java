package com.elsavik.garvavex;

import android.view.MotionEvent;
import android.view.View;

class JYBFundDetailsActivity$11 implements View.OnTouchListener {
	final JYBFundDetailsActivity this$0;
	final View val$contentView;

	JYBFundDetailsActivity$11(JYBFundDetailsActivity jybfunddetailsactivity,
			View view) {
		this$0 = jybfunddetailsactivity;
		val$contentView = view;
	}

	public boolean onTouch(View view, MotionEvent motionevent) {
		int i = (int) motionevent.getX();
		int j = (int) motionevent.getY();
		// Action 0 is ACTION_DOWN. A press outside the popup's width and height bounds closes it
		// and consumes the event.
		if (motionevent.getAction() == 0
				&& (i < 0 || i >= this$0.pw.getWidth() || j < 0 || j >= this$0.pw.getHeight())) {
			this$0.popDismiss();
			return true;
		} else if (motionevent.getAction() == 4) {
			this$0.popDismiss();
			return true;
		} else {
			// Any other touch is forwarded to the popup content view.
			return val$contentView.onTouchEvent(motionevent);
		}
	}
}
