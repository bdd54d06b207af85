/*
 * A horizontal progress bar that writes its progress as a whole percentage, in white 12sp text,
 * centred over the bar.
 */
package com.garvavex.jyb.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A horizontal progress bar with its percentage written in its middle.
 */
public class MyProgress extends ProgressBar {

    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Rect bounds = new Rect();

    public MyProgress(Context context) {
        super(context, null, android.R.attr.progressBarStyleHorizontal);
        init();
    }

    public MyProgress(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        init();
    }

    public MyProgress(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A max of zero or less falls back to 100 so the division cannot fail; integer division
        // truncates, so 2 of 3 shows 66%.
        int max = getMax() > 0 ? getMax() : 100;
        String text = (getProgress() * 100 / max) + "%";
        textPaint.getTextBounds(text, 0, text.length(), bounds);
        float x = (getWidth() - bounds.width()) / 2f;
        // Text bounds have a negative top above the baseline, so subtracting centerY puts the
        // text's middle on the bar's middle.
        float y = getHeight() / 2f - bounds.centerY();
        canvas.drawText(text, x, y, textPaint);
    }
}
