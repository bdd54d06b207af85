/*
 * Stand-in for GestureContentView of the gesture lock library com.wujay.fund.widget, which no
 * registry serves. Written from the app's calls (JYBGestureVerifyActivity,
 * JYBChangeGestureEditActivity, JYBCloseGestureEditActivity, JYBGestureEditActivity):
 * new GestureContentView(context, isVerify, storedCode, callBack), setParentView(container) to show
 * it, clearDrawlineState(delayMs) to clear what was drawn. It holds the nine-point GestureDrawline
 * that reports the drawn code to the callback.
 */
package com.wujay.fund.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class GestureContentView extends FrameLayout {

	private final GestureDrawline drawline;

	/**
	 * isVerify: compare each drawn code with passWord and report checkedSuccess / checkedFail;
	 * otherwise hand each drawn code to onGestureCodeInput.
	 */
	public GestureContentView(Context context, boolean isVerify, String passWord,
			GestureDrawline.GestureCallBack callBack) {
		super(context);
		drawline = new GestureDrawline(context, isVerify, passWord, callBack);
		addView(drawline, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
				Gravity.CENTER_HORIZONTAL));
	}

	/** Shows the lock inside parent. */
	public void setParentView(ViewGroup parent) {
		parent.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	/** Clears the drawn code after delayTime ms (shown as refused meanwhile), or at once for 0. */
	public void clearDrawlineState(long delayTime) {
		drawline.clearDrawlineState(delayTime);
	}
}
