/*
 * Draws a grey ring, then a coloured arc that starts at twelve o'clock and covers the progress
 * share of 360 degrees, then up to two centred lines of text. Colours, sizes and ring width start
 * from the field defaults, layout attributes can override some of them in the constructor, and
 * setters change them later. onDraw draws the ring and the arc and then calls drawTexts, which
 * subclasses override to place the texts differently. Every step sets the style, width, colour and
 * size it needs on the one shared paint.
 */
package com.garvavex.jyb.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.elsavik.garvavex.R;

/**
 * A ring with a progress arc (0-100) and two lines of text in its middle: the other text above,
 * the text below.
 */
public class JYBRoundProgressBar extends View {

    protected Paint paint = new Paint();
    protected int cricleColor = Color.parseColor("#cfcfcf");
    protected int cricleProgressColor = Color.parseColor("#E6373C");
    protected int textColor = Color.parseColor("#E6373C");
    protected int othertextColor = Color.parseColor("#8b8b8b");
    protected float textSize = 30;
    protected float othertextSize = 24;
    protected float roundWidth = 6;
    /**
     * Percent. Values over 100 draw a full ring; values of 0 or less draw no arc.
     */
    protected float progress = 0;
    protected String text = "";
    protected String othertext = "";

    public JYBRoundProgressBar(Context context) {
        this(context, null);
    }

    public JYBRoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JYBRoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint.setAntiAlias(true);
        // Attributes cover only the ring colours, the text colour, the text size and the ring
        // width; the other text's colour and size keep their defaults unless set in code.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.JYBRoundProgressBar);
            cricleColor = a.getColor(R.styleable.JYBRoundProgressBar_roundColor, cricleColor);
            cricleProgressColor = a.getColor(R.styleable.JYBRoundProgressBar_roundProgressColor, cricleProgressColor);
            textColor = a.getColor(R.styleable.JYBRoundProgressBar_roundTextColor, textColor);
            textSize = a.getDimension(R.styleable.JYBRoundProgressBar_roundTextSize, textSize);
            roundWidth = a.getDimension(R.styleable.JYBRoundProgressBar_roundWidth, roundWidth);
            a.recycle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The stroke is centred on the path, so the radius is pulled in by half the ring width to
        // keep the ring inside the view; for example, 200x120 with width 6 gives 60 - 3 = 57.
        float radius = Math.min(cx, cy) - roundWidth / 2f;
        // A view too small for the stroke draws nothing, texts included.
        if (radius <= 0) {
            return;
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(roundWidth);
        paint.setColor(cricleColor);
        canvas.drawCircle(cx, cy, radius, paint);
        if (progress > 0) {
            paint.setColor(cricleProgressColor);
            RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
            // The sweep starts at -90 degrees (the top) and runs clockwise; progress 25 gives 90
            // degrees, and 150 is capped at 360.
            canvas.drawArc(oval, -90, 360f * Math.min(progress, 100f) / 100f, false, paint);
        }
        drawTexts(canvas, cx, cy);
    }

    /** The other text on the upper half, the text on the lower half. */
    protected void drawTexts(Canvas canvas, float cx, float cy) {
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(0);
        paint.setTextAlign(Paint.Align.CENTER);
        boolean hasOther = othertext != null && othertext.length() > 0;
        if (hasOther) {
            paint.setColor(othertextColor);
            paint.setTextSize(othertextSize);
            // The baseline sits one descent above the centre, so this line ends exactly at the
            // centre.
            canvas.drawText(othertext, cx, cy - paint.descent(), paint);
        }
        if (text != null && text.length() > 0) {
            paint.setColor(textColor);
            paint.setTextSize(textSize);
            // With the other text shown, baseline minus ascent puts this text's top at the centre.
            // Alone, moving the baseline by half of ascent plus descent centres the text
            // vertically.
            float y = hasOther ? cy - paint.ascent() : cy - (paint.ascent() + paint.descent()) / 2f;
            canvas.drawText(text, cx, y, paint);
        }
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    public void setOthertext(String othertext) {
        this.othertext = othertext;
        invalidate();
    }

    /**
     * Only the text and progress setters redraw at once; the colour, size and width setters take
     * effect at the next redraw.
     */
    public void setTextColor(int color) {
        this.textColor = color;
    }

    public void setOthertextColor(int color) {
        this.othertextColor = color;
    }

    public void setTextSize(int size) {
        this.textSize = size;
    }

    public void setOthertextSize(int size) {
        this.othertextSize = size;
    }

    public void setCricleColor(int color) {
        this.cricleColor = color;
    }

    public void setCricleProgressColor(int color) {
        this.cricleProgressColor = color;
    }

    public void setRoundWidth(int width) {
        this.roundWidth = width;
    }

    /** Progress in percent, 0-100. */
    public void setPro(float progress) {
        this.progress = progress;
        invalidate();
    }

    public void setPro(int progress) {
        setPro((float) progress);
    }
}
