package com.garvavex.jyb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The root that holds the comment input bar: it tells its listener each change of its size, which
 * is how screens see the soft keyboard open and close.
 */
public class JYBInputRelativeLayout extends RelativeLayout {

    private SizeChangeListener sizeChangeListener;
    private OnSizeChangedListener onSizeChangedListener;

    public JYBInputRelativeLayout(Context context) {
        super(context);
    }

    public JYBInputRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JYBInputRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnSizeChangedListener(SizeChangeListener listener) {
        this.sizeChangeListener = listener;
    }

    public void setOnSizeChangedListener(OnSizeChangedListener listener) {
        this.onSizeChangedListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (sizeChangeListener != null) {
            sizeChangeListener.onSizeChanged(w, h, oldw, oldh);
        }
        if (onSizeChangedListener != null) {
            onSizeChangedListener.onSizeChanged(w, h, oldw, oldh);
        }
    }
}
