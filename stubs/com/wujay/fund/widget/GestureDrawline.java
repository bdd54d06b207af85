/*
 * Stand-in for GestureDrawline of the gesture lock library com.wujay.fund.widget, which no registry
 * serves. Written from the app's calls (JYBGestureVerifyActivity, JYBChangeGestureEditActivity,
 * JYBCloseGestureEditActivity, JYBGestureEditActivity): only the callback interface
 * GestureDrawline.GestureCallBack is named by the app. This view draws the nine points of the
 * lock, follows the finger from point to point, and reports the drawn code (the points' numbers
 * 1..9, row by row, in the order they were touched) to the callback when the finger lifts: to
 * onGestureCodeInput when the content view is not verifying, to checkedSuccess / checkedFail
 * after comparing with the stored code when it is.
 */
package com.wujay.fund.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class GestureDrawline extends View {

	/** What the lock reports to the screen that shows it. */
	public interface GestureCallBack {
		/** The code drawn, when the content view is not verifying. */
		void onGestureCodeInput(String inputCode);

		/** Verifying: the code drawn matches the stored one. */
		void checkedSuccess();

		/** Verifying: the code drawn does not match the stored one. */
		void checkedFail();
	}

	private static final int NORMAL = Color.parseColor("#c8c8c8");
	private static final int SELECTED = Color.parseColor("#ff7e00");
	private static final int WRONG = Color.parseColor("#c70c1e");

	private final boolean isVerify;
	private final String passWord;
	private final GestureCallBack callBack;

	private final List<Integer> chosen = new ArrayList<Integer>();
	private final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float fingerX = -1, fingerY = -1;
	private boolean wrong;
	/** Set while a drawn code is still shown (until clearDrawlineState): no new input then. */
	private boolean locked;

	GestureDrawline(Context context, boolean isVerify, String passWord, GestureCallBack callBack) {
		super(context);
		this.isVerify = isVerify;
		this.passWord = passWord == null ? "" : passWord;
		this.callBack = callBack;
		linePaint.setStyle(Paint.Style.STROKE);
		linePaint.setStrokeCap(Paint.Cap.ROUND);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int w = MeasureSpec.getSize(widthMeasureSpec);
		int h = MeasureSpec.getSize(heightMeasureSpec);
		if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED || h == 0) {
			h = w;
		}
		int side = Math.min(w, h);
		setMeasuredDimension(side, side);
	}

	private float cell() {
		return Math.min(getWidth(), getHeight()) / 3f;
	}

	private float centerX(int index) {
		return cell() * (index % 3) + cell() / 2;
	}

	private float centerY(int index) {
		return cell() * (index / 3) + cell() / 2;
	}

	private float radius() {
		return cell() / 4;
	}

	/** The point (0..8) under x, y, or -1. */
	private int pointAt(float x, float y) {
		float hit = radius() * 1.5f;
		for (int i = 0; i < 9; i++) {
			float dx = x - centerX(i), dy = y - centerY(i);
			if (dx * dx + dy * dy <= hit * hit) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (locked || !isEnabled()) {
			return true;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			chosen.clear();
			wrong = false;
			// fall through
		case MotionEvent.ACTION_MOVE:
			int point = pointAt(event.getX(), event.getY());
			if (point >= 0 && !chosen.contains(point)) {
				chosen.add(point);
			}
			fingerX = event.getX();
			fingerY = event.getY();
			invalidate();
			return true;
		case MotionEvent.ACTION_UP:
			fingerX = fingerY = -1;
			if (chosen.isEmpty()) {
				invalidate();
				return true;
			}
			locked = true;
			String code = code();
			if (isVerify) {
				if (passWord.equals(code)) {
					callBack.checkedSuccess();
				} else {
					wrong = true;
					callBack.checkedFail();
				}
			} else {
				callBack.onGestureCodeInput(code);
			}
			invalidate();
			return true;
		case MotionEvent.ACTION_CANCEL:
			clear();
			return true;
		}
		return super.onTouchEvent(event);
	}

	private String code() {
		StringBuilder sb = new StringBuilder();
		for (int p : chosen) {
			sb.append(p + 1);
		}
		return sb.toString();
	}

	/** Shows the drawn code as refused for delayTime ms, then clears it; 0 clears at once. */
	void clearDrawlineState(long delayTime) {
		if (delayTime > 0) {
			wrong = true;
			locked = true;
			invalidate();
			postDelayed(new Runnable() {
				@Override
				public void run() {
					clear();
				}
			}, delayTime);
		} else {
			clear();
		}
	}

	private void clear() {
		chosen.clear();
		wrong = false;
		locked = false;
		fingerX = fingerY = -1;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int mark = wrong ? WRONG : SELECTED;
		linePaint.setColor(mark);
		linePaint.setStrokeWidth(radius() / 4);
		for (int i = 1; i < chosen.size(); i++) {
			canvas.drawLine(centerX(chosen.get(i - 1)), centerY(chosen.get(i - 1)), centerX(chosen.get(i)),
					centerY(chosen.get(i)), linePaint);
		}
		if (!chosen.isEmpty() && fingerX >= 0) {
			int last = chosen.get(chosen.size() - 1);
			canvas.drawLine(centerX(last), centerY(last), fingerX, fingerY, linePaint);
		}
		for (int i = 0; i < 9; i++) {
			boolean on = chosen.contains(i);
			pointPaint.setStyle(Paint.Style.STROKE);
			pointPaint.setStrokeWidth(radius() / 8);
			pointPaint.setColor(on ? mark : NORMAL);
			canvas.drawCircle(centerX(i), centerY(i), radius(), pointPaint);
			if (on) {
				pointPaint.setStyle(Paint.Style.FILL);
				canvas.drawCircle(centerX(i), centerY(i), radius() / 3, pointPaint);
			}
		}
	}
}
