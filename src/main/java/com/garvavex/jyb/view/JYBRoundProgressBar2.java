/*
 * Reuses the parent's ring and arc and changes only where the texts go. The other text is centred
 * vertically on the ring's middle, and the text is set below it.
 */
package com.garvavex.jyb.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * The large ring: the other text (e.g. the yield) big in the middle, the text (amount, time)
 * under it.
 */
public class JYBRoundProgressBar2 extends JYBRoundProgressBar {

    public JYBRoundProgressBar2(Context context) {
        super(context);
    }

    public JYBRoundProgressBar2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JYBRoundProgressBar2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void drawTexts(Canvas canvas, float cx, float cy) {
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(0);
        paint.setTextAlign(Paint.Align.CENTER);
        float y = cy;
        if (othertext != null && othertext.length() > 0) {
            paint.setColor(othertextColor);
            paint.setTextSize(othertextSize);
            // Shifting the baseline by half of ascent plus descent centres the other text on cy.
            y = cy - (paint.ascent() + paint.descent()) / 2f;
            canvas.drawText(othertext, cx, y, paint);
            // Adding the descent moves y to the other text's bottom edge.
            y += paint.descent();
        }
        if (text != null && text.length() > 0) {
            paint.setColor(textColor);
            paint.setTextSize(textSize);
            // Baseline minus ascent puts the text's top at y, plus a gap of the ring width; with
            // no other text, y is still the centre.
            canvas.drawText(text, cx, y - paint.ascent() + roundWidth, paint);
        }
    }
}
