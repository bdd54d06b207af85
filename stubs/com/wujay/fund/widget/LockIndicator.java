/*
 * Stand-in for LockIndicator of the gesture lock library com.wujay.fund.widget, which no registry
 * serves. Written from the app's calls (JYBChangeGestureEditActivity, JYBCloseGestureEditActivity,
 * JYBGestureEditActivity, and their layouts): a small 3x3 picture of the lock that marks the
 * points of the code given to setPath (digits 1..9, row by row).
 */
package com.wujay.fund.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class LockIndicator extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private String path = "";

	public LockIndicator(Context context) {
		this(context, null);
	}

	public LockIndicator(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public LockIndicator(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/** Marks the points named in inputCode; "" shows the empty lock. */
	public void setPath(String inputCode) {
		path = inputCode == null ? "" : inputCode;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int fallback = (int) (36 * getResources().getDisplayMetrics().density);
		int w = resolveSize(fallback, widthMeasureSpec);
		int h = resolveSize(fallback, heightMeasureSpec);
		int side = Math.min(w, h);
		setMeasuredDimension(side, side);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float cell = Math.min(getWidth(), getHeight()) / 3f;
		float r = cell / 4;
		paint.setStrokeWidth(Math.max(1f, r / 3));
		for (int i = 0; i < 9; i++) {
			boolean on = path.indexOf((char) ('1' + i)) >= 0;
			paint.setStyle(on ? Paint.Style.FILL : Paint.Style.STROKE);
			paint.setColor(on ? Color.parseColor("#ff7e00") : Color.parseColor("#c8c8c8"));
			canvas.drawCircle(cell * (i % 3) + cell / 2, cell * (i / 3) + cell / 2, r, paint);
		}
	}
}
