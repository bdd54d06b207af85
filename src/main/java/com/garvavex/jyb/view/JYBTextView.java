package com.garvavex.jyb.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.elsavik.garvavex.R;
import com.garvavex.jyb.basedata.Fonts;
import com.garvavex.jyb.basedata.JYBTypefaceCorrelation;

/**
 * The app's text view: a TextView in one of the app's typefaces, chosen by the jybTypeface
 * attribute (primary by default; secondary from Fonts, small or larger from
 * JYBTypefaceCorrelation). A typeface the app has not loaded leaves the system one.
 */
public class JYBTextView extends TextView {

    public static final int TYPEFACE_PRIMARY = 0;
    public static final int TYPEFACE_SECONDARY = 1;
    public static final int TYPEFACE_SMALL = 2;
    public static final int TYPEFACE_LARGER = 3;

    public JYBTextView(Context context) {
        super(context);
        init(TYPEFACE_PRIMARY);
    }

    /**
     * A view made in code; appTypeface false keeps the system typeface (the fund search dividers).
     */
    public JYBTextView(Context context, boolean appTypeface) {
        super(context);
        if (appTypeface) {
            init(TYPEFACE_PRIMARY);
        }
    }

    public JYBTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(readTypeface(context, attrs));
    }

    public JYBTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(readTypeface(context, attrs));
    }

    private static int readTypeface(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.jyb_textview);
        int which = a.getInt(R.styleable.jyb_textview_jybTypeface, TYPEFACE_PRIMARY);
        a.recycle();
        return which;
    }

    private void init(int which) {
        Typeface face;
        switch (which) {
            case TYPEFACE_SECONDARY:
                face = Fonts.secondaryTypeface;
                break;
            case TYPEFACE_SMALL:
                face = JYBTypefaceCorrelation.fontSmallFace;
                break;
            case TYPEFACE_LARGER:
                face = JYBTypefaceCorrelation.fontLargerFace;
                break;
            default:
                face = Fonts.primaryTypeface;
                break;
        }
        if (face != null) {
            setTypeface(face, getTypeface() != null ? getTypeface().getStyle() : Typeface.NORMAL);
        }
    }
}
