/*
 * Two app-wide font slots, null until assigned.
 */
package com.garvavex.jyb.basedata;

import android.graphics.Typeface;

public class JYBTypefaceCorrelation {

	public static Typeface fontSmallFace;
	public static Typeface fontLargerFace;
}
