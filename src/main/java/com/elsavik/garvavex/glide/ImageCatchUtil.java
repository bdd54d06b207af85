package com.elsavik.garvavex.glide;

import android.app.ActivityManager;
import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.MemoryCategory;

/**
 * Sizes Glide's memory cache for the device: a small memory class (64 MB or less) keeps it low,
 * others normal.
 */
public class ImageCatchUtil {

    public static void setMemoryCacheSize(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        int memoryClass = am != null ? am.getMemoryClass() : 0;
        Glide.get(context).setMemoryCategory(memoryClass > 0 && memoryClass <= 64 ? MemoryCategory.LOW : MemoryCategory.NORMAL);
    }
}
