/*
 * Hides by animating its Y translation down by its height plus bottom margin, and shows by
 * animating back to zero. The visible flag makes repeated hide() or show() calls no-ops, so they
 * never restart the 200 ms animation.
 */
package com.garvavex.jyb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * A floating action button that slides out below its parent's bottom edge on hide() and back on
 * show().
 */
public class Floatingbutton extends ImageView {

    private static final int DURATION = 200;
    private boolean visible = true;

    public Floatingbutton(Context context) {
        super(context);
    }

    public Floatingbutton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Floatingbutton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void show() {
        if (!visible) {
            visible = true;
            animate().translationY(0).setDuration(DURATION).start();
        }
    }

    public void hide() {
        if (visible) {
            visible = false;
            // Example: a height of 56 px with a bottom margin of 16 px moves the button 72 px
            // down; a view without margin params uses only its height.
            int margin = 0;
            if (getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                margin = ((ViewGroup.MarginLayoutParams) getLayoutParams()).bottomMargin;
            }
            animate().translationY(getHeight() + margin).setDuration(DURATION).start();
        }
    }
}
