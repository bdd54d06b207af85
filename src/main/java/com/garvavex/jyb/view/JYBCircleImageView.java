/*
 * Draws the image clipped to the largest circle centred in the view, then strokes a ring over its
 * edge when a border width is set.
 */
package com.garvavex.jyb.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.elsavik.garvavex.R;

/**
 * An image view cut to a circle (avatars), with an optional ring round it.
 */
public class JYBCircleImageView extends ImageView {

    private Path clipPath = new Path();
    private Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int borderWidth = 0;
    private int borderColor = Color.WHITE;

    public JYBCircleImageView(Context context) {
        this(context, null);
    }

    public JYBCircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JYBCircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (attrs != null) {
            // Border width in pixels defaults to 0, which draws no ring; colour defaults to white.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.JYBCircleImageView, defStyle, 0);
            borderWidth = a.getDimensionPixelSize(R.styleable.JYBCircleImageView_circle_border_width, 0);
            borderColor = a.getColor(R.styleable.JYBCircleImageView_circle_border_color, Color.WHITE);
            a.recycle();
        }
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The radius is the smaller half-side, so a 120x80 view gives a circle of radius 40
        // centred at (60, 40).
        float radius = Math.min(cx, cy);
        clipPath.reset();
        clipPath.addCircle(cx, cy, radius, Path.Direction.CW);
        canvas.save();
        // save and restore keep the clip to the image alone, so the ring drawn after it is not
        // clipped.
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
        if (borderWidth > 0) {
            borderPaint.setColor(borderColor);
            borderPaint.setStrokeWidth(borderWidth);
            // A stroke is centred on its path, so the circle is inset by half the width; a radius
            // of 40 with width 4 draws at 38 and covers 36 to 40, inside the view.
            canvas.drawCircle(cx, cy, radius - borderWidth / 2f, borderPaint);
        }
    }
}
