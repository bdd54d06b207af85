package com.garvavex.jyb.view;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A text view that folds its text to a number of lines and tells whether the text is cut off
 * (over size). The listener hears each change of that state after layout.
 */
public class CheckOverSizeTextView extends TextView {

    /** The lines shown when folded: the maxLines of the layout, else 2. */
    private int foldLines;
    private Boolean lastOverSize;
    private com.garvavex.jyb.view.OnOverLineChangedListener onOverLineChangedListener;

    /** Same listener under the view's own name, as callers write it. */
    public interface OnOverLineChangedListener extends com.garvavex.jyb.view.OnOverLineChangedListener {
    }

    public CheckOverSizeTextView(Context context) {
        super(context);
        init();
    }

    public CheckOverSizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CheckOverSizeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        int max = getMaxLines();
        foldLines = (max > 0 && max != Integer.MAX_VALUE) ? max : 2;
        setMaxLines(foldLines);
    }

    public void setOnOverLineChangedListener(com.garvavex.jyb.view.OnOverLineChangedListener listener) {
        this.onOverLineChangedListener = listener;
    }

    /** True when the text needs more lines than are shown now. */
    public boolean isOverSize() {
        return getFullLineCount() > getMaxLines();
    }

    /** Shows every line. */
    public void displayAll() {
        setMaxLines(Integer.MAX_VALUE);
    }

    /** Folds to the given number of lines. */
    public void hide(int lines) {
        setMaxLines(lines);
    }

    public void expand() {
        displayAll();
    }

    public void putAway() {
        hide(foldLines);
    }

    /** Lines the whole text takes at the view's current width. */
    private int getFullLineCount() {
        int width = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        if (width <= 0 || getText() == null) {
            return 0;
        }
        StaticLayout layout = new StaticLayout(getText(), getPaint(), width,
                Layout.Alignment.ALIGN_NORMAL, getLineSpacingMultiplier(), getLineSpacingExtra(), false);
        return layout.getLineCount();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        boolean overSize = isOverSize();
        if (lastOverSize == null || lastOverSize.booleanValue() != overSize) {
            lastOverSize = Boolean.valueOf(overSize);
            if (onOverLineChangedListener != null) {
                onOverLineChangedListener.onChanged(overSize);
            }
        }
    }
}
