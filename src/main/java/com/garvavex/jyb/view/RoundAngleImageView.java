/*
 * Draws an ImageView's content clipped to a rounded rectangle the size of the view. The corner
 * radii start at 5dp, converted to pixels by screen density, and layout attributes may replace
 * them. Each draw rebuilds the clip path from the current size.
 */
package com.garvavex.jyb.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.elsavik.garvavex.R;

/**
 * An image view with rounded corners (roundWidth x roundHeight, 5dp by default).
 */
public class RoundAngleImageView extends ImageView {

    /**
     * Horizontal radius of each corner in pixels; roundHeight is the vertical one. At density 2
     * the default is 10px.
     */
    private float roundWidth;
    private float roundHeight;
    private Path clipPath = new Path();
    private RectF rect = new RectF();

    public RoundAngleImageView(Context context) {
        this(context, null);
    }

    public RoundAngleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundAngleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float density = context.getResources().getDisplayMetrics().density;
        roundWidth = 5 * density;
        roundHeight = 5 * density;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundAngleImageView);
            // getDimension returns pixels and falls back to the density-based default when the
            // attribute is absent.
            roundWidth = a.getDimension(R.styleable.RoundAngleImageView_roundAngleWidth, roundWidth);
            roundHeight = a.getDimension(R.styleable.RoundAngleImageView_roundAngleHeight, roundHeight);
            a.recycle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rect.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(rect, roundWidth, roundHeight, Path.Direction.CW);
        // save and restore bracket the clip so it only applies to what super.onDraw draws.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
