/*
 * Row of round page dots, each 6 dp across, centred horizontally. initIndicator rebuilds the row
 * with the first dot current. playByStartPointToNext repaints the old dot plain and the new dot
 * dark as pages change. Each repaint creates a fresh oval drawable in the chosen colour.
 */
package com.elsavik.garvavex.publish.emoj;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The dots under the emoji pages: one a page, the current one dark.
 */
public class EmojiIndicatorView extends LinearLayout {

    private static final int COLOR_SELECTED = Color.parseColor("#888888");
    private static final int COLOR_NORMAL = Color.parseColor("#dddddd");

    private int dotSize;

    public EmojiIndicatorView(Context context) {
        this(context, null);
    }

    public EmojiIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmojiIndicatorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        dotSize = DisplayUtils.dp2px(context, 6);
    }

    /** Lays out count dots, the first one current. */
    public void initIndicator(int count) {
        // Earlier dots are dropped so a new count replaces the row rather than adding to it. A
        // count of 0 leaves an empty row.
        removeAllViews();
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams lp = new LayoutParams(dotSize, dotSize);
            // Half a dot's size on each side puts one dot's width of space between neighbours.
            lp.leftMargin = dotSize / 2;
            lp.rightMargin = dotSize / 2;
            addView(dot, lp);
            paint(dot, i == 0);
        }
    }

    /** Moves the current dot from page startPosition to nextPosition. */
    public void playByStartPointToNext(int startPosition, int nextPosition) {
        // Each index is checked on its own, so an out-of-range one is skipped while the other
        // still repaints.
        if (startPosition >= 0 && startPosition < getChildCount()) {
            paint(getChildAt(startPosition), false);
        }
        if (nextPosition >= 0 && nextPosition < getChildCount()) {
            paint(getChildAt(nextPosition), true);
        }
    }

    private void paint(View dot, boolean selected) {
        GradientDrawable d = new GradientDrawable();
        d.setShape(GradientDrawable.OVAL);
        d.setColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
        dot.setBackgroundDrawable(d);
    }
}
