package com.elsavik.garvavex.publish.emoj.gifimg;

import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;

/**
 * A span showing an animated GIF emoji; each redraw of its text shows the current frame.
 */
public class AnimatedImageSpan extends DynamicDrawableSpan {

    private GifDrawable drawable;

    public AnimatedImageSpan(GifDrawable drawable) {
        super(ALIGN_BOTTOM);
        this.drawable = drawable;
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }
}
