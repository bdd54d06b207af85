/*
 * Draws a grid that measures itself tall enough to show all its rows. After the cells are drawn,
 * it strokes a light one-pixel line along each cell's right and bottom edges, leaving the last
 * column and the last row without outer lines. The lines are placed from the laid-out children's
 * own bounds.
 */
package com.garvavex.jyb.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * A grid at full height whose cells are parted by thin lines.
 */
public class JYBLineGridView extends GridView {

    /**
     * Stroke paint shared by every line; all three constructors set it up through init.
     */
    private Paint linePaint = new Paint();

    public JYBLineGridView(Context context) {
        super(context);
        init();
    }

    public JYBLineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public JYBLineGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(Color.parseColor("#e5e5e5"));
        linePaint.setStrokeWidth(1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size sits in the spec's low 30 bits, so MAX_VALUE >> 2 is the largest size that
        // fits; AT_MOST with it lets the grid grow to show every row instead of scrolling.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int columns = getNumColumns();
        // Guards against a column count of zero or less, which would break the modulo below.
        if (columns <= 0) {
            return;
        }
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View cell = getChildAt(i);
            // the right edge, except on the last column
            if ((i + 1) % columns != 0) {
                canvas.drawLine(cell.getRight(), cell.getTop(), cell.getRight(), cell.getBottom(), linePaint);
            }
            // the bottom edge, except on the last row
            if (i + columns < count) {
                // With 3 columns and 7 cells, cells 0 to 3 get a bottom line (3 + 3 < 7) and 4 to
                // 6 do not; cells 2 and 5 get no right line.
                canvas.drawLine(cell.getLeft(), cell.getBottom(), cell.getRight(), cell.getBottom(), linePaint);
            }
        }
    }
}
