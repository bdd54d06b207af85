package com.elsavik.garvavex.glide;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.elsavik.garvavex.R;

/**
 * An image view as wide as its layout gives it and as tall as its proportions ask: the ratio
 * attribute (height / width) when set, else that of the picture it shows.
 */
public class AspectRatioImageView extends ImageView {

    private float ratio = 0f;

    public AspectRatioImageView(Context context) {
        super(context);
    }

    public AspectRatioImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AspectRatioImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AspectRatioImageView);
        ratio = a.getFloat(R.styleable.AspectRatioImageView_aspectRatio, 0f);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        float r = ratio;
        Drawable d = getDrawable();
        if (r <= 0f && d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            r = (float) d.getIntrinsicHeight() / d.getIntrinsicWidth();
        }
        if (width > 0 && r > 0f && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            setMeasuredDimension(width, (int) (width * r));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
