package com.garvavex.jyb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A GridView that shows all its rows at full height, for use inside a scrolling parent.
 */
public class JYBNoScrollGridView extends GridView {

    public JYBNoScrollGridView(Context context) {
        super(context);
    }

    public JYBNoScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JYBNoScrollGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
