package com.garvavex.jyb.beans.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

/**
 * Images kept in the app's cache folder (e.g. the cropped head photo "crop_image.png").
 */
public class JYBImageCacheUtils {

	/**
	 * The image saved as name in the app's cache folder, or null.
	 */
	public static Bitmap getBitmap(Context context, String name) {
		File file = new File(context.getCacheDir(), name);
		if (!file.exists()) {
			return null;
		}
		return BitmapFactory.decodeFile(file.getAbsolutePath());
	}
}
