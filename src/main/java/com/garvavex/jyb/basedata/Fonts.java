package com.garvavex.jyb.basedata;

import android.graphics.Typeface;

/**
 * 字体
 */
public class Fonts {
	
	/** 首选字体 */
	public static Typeface primaryTypeface = null;
	
	/** 第二字体 */
	public static Typeface secondaryTypeface = null;

	
}
