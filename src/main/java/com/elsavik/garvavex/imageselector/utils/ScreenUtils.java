/*
 * Converts dp to pixels by screen density, rounded to nearest: 3 dp at density 1.5 is 4.5 + 0.5,
 * giving 5.
 */
package com.elsavik.garvavex.imageselector.utils;

import android.content.Context;

/**
 * Screen measures.
 */
public class ScreenUtils {

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
