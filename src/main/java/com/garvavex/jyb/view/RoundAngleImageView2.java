package com.garvavex.jyb.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The rounded-corner image view under the name the discover tab's ad uses.
 */
public class RoundAngleImageView2 extends RoundAngleImageView {

    public RoundAngleImageView2(Context context) {
        super(context);
    }

    public RoundAngleImageView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundAngleImageView2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
