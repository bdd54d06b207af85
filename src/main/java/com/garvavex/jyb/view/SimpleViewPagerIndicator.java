/*
 * Builds a horizontal row of equal-weight title TextViews and draws an underline under them.
 * setTitles creates the titles and their click handling. scroll moves the underline from a page
 * index plus a fraction, and setTextSelect recolours the titles. The tab width comes from
 * onSizeChanged, and dispatchDraw paints the underline after the children so it sits over them.
 * Click timing state is shared by all titles.
 */
package com.garvavex.jyb.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of equal-width titles with an underline that follows the pager (scroll) and a selected
 * title. A tap on a title asks the listener to change to that page; a second tap on it within
 * 500 ms is a double click.
 */
public class SimpleViewPagerIndicator extends LinearLayout {

    private static final int COLOR_TEXT_NORMAL = Color.parseColor("#333333");
    private static final int COLOR_TEXT_SELECTED = Color.parseColor("#d00000");

    private String[] titles;
    private int tabCount;
    /**
     * Width of one title in pixels, set only in onSizeChanged as the view width divided by
     * tabCount, and 0 when there are no titles.
     */
    private int tabWidth;
    /**
     * Left edge of the underline in pixels, set by scroll.
     */
    private float translationX;
    private Paint paint = new Paint();
    private IndicatorListener changePageListener;
    /**
     * Uptime and index of the previous title click, shared by all titles; -1 means no click yet,
     * so the first click is never a double click.
     */
    private long lastClickTime;
    private int lastClickIndex = -1;

    public SimpleViewPagerIndicator(Context context) {
        this(context, null);
    }

    public SimpleViewPagerIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleViewPagerIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        paint.setColor(COLOR_TEXT_SELECTED);
        // The underline is 4dp thick; at density 3 that is 12px.
        paint.setStrokeWidth(4.0f * getResources().getDisplayMetrics().density);
    }

    public void setChangePageListener(IndicatorListener listener) {
        this.changePageListener = listener;
    }

    /**
     * titles must not be null, since its length is read directly. Existing children are removed
     * first, and the first title is selected at the end.
     */
    public void setTitles(String[] titles) {
        this.titles = titles;
        this.tabCount = titles.length;
        removeAllViews();
        for (int i = 0; i < tabCount; i++) {
            final int index = i;
            TextView tv = new TextView(getContext());
            // Width 0 with weight 1 splits the row equally among the titles.
            LayoutParams lp = new LayoutParams(0, LayoutParams.MATCH_PARENT);
            lp.weight = 1;
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(COLOR_TEXT_NORMAL);
            tv.setText(titles[i]);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tv.setLayoutParams(lp);
            tv.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    long now = SystemClock.uptimeMillis();
                    if (changePageListener != null) {
                        // A second click on the same title within 500 ms of uptime calls
                        // doubleClik instead of change. Clicks at 1000 and 1400 on title 2 give
                        // change(2) then doubleClik. A third click at 1700 is also a double click,
                        // since each click resets the time.
                        if (index == lastClickIndex && now - lastClickTime < 500) {
                            changePageListener.doubleClik();
                        } else {
                            changePageListener.change(index);
                        }
                    }
                    // The click is recorded even when no listener is set.
                    lastClickIndex = index;
                    lastClickTime = now;
                }
            });
            addView(tv);
        }
        setTextSelect(0);
    }

    /** Colours the title of the given page as selected. */
    public void setTextSelect(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(i == position ? COLOR_TEXT_SELECTED : COLOR_TEXT_NORMAL);
            }
        }
    }

    /** Moves the underline to the page position plus the swiped fraction. */
    public void scroll(int position, float offset) {
        // With tabWidth 200, position 1 and offset 0.25, translationX is 250.
        translationX = tabWidth * (position + offset);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Integer division: width 1000 with 3 titles gives 333.
        tabWidth = tabCount > 0 ? w / tabCount : 0;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // No underline is drawn until a size with titles is known.
        if (tabWidth > 0) {
            canvas.save();
            // Moves the origin down by half the stroke, so the stroke, centred on its line, ends
            // flush with the bottom edge.
            canvas.translate(translationX, getHeight() - paint.getStrokeWidth() / 2);
            canvas.drawLine(0, 0, tabWidth, 0, paint);
            canvas.restore();
        }
    }
}
