package com.garvavex.jyb.beans.utils;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The images picked for a post: their paths (drr), decoded bitmaps (bmp, map by path), the upload
 * files made from them (upAddress, in completion order; path, by position in drr).
 */
public class JYBBimp {
	public static List<String> drr = new ArrayList<String>();
	public static List<Bitmap> bmp = new ArrayList<Bitmap>();
	public static Map<String, Bitmap> map = new HashMap<String, Bitmap>();
	public static List<String> upAddress = new ArrayList<String>();
	public static Map<Integer, String> path = new HashMap<Integer, String>();
}
