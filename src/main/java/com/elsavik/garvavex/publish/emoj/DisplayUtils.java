/*
 * Reads the display width in pixels and converts dp to pixels by density, rounded to nearest; e.g.
 * 6 dp at density 2 is 12.
 */
package com.elsavik.garvavex.publish.emoj;

import android.content.Context;

/**
 * Screen measures.
 */
public class DisplayUtils {

    public static int getScreenWidthPixels(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
