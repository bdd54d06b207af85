package com.garvavex.jyb.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The floating button under the name the discover tab uses: slides out below its parent's bottom
 * edge on hide() and back on show().
 */
public class dis_Floatingbutton extends Floatingbutton {

    public dis_Floatingbutton(Context context) {
        super(context);
    }

    public dis_Floatingbutton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public dis_Floatingbutton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
