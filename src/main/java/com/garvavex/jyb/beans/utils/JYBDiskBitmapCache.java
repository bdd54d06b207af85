/*
 * Caches images for Volley's ImageLoader in its disk cache, keyed by URL. putBitmap turns the
 * bitmap into bytes through JYBBitmapUtil and stores them as a bare cache entry. getBitmap decodes
 * the stored bytes at half size, then runs compressBmpFromBmp, which encodes the bitmap as JPEG
 * and decodes it again.
 */
package com.garvavex.jyb.beans.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.android.volley.Cache;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.ImageLoader;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;

public class JYBDiskBitmapCache extends DiskBasedCache implements ImageLoader.ImageCache {

    public JYBDiskBitmapCache(File rootDirectory) {
        super(rootDirectory);
    }

    public JYBDiskBitmapCache(File cacheDir, int maxCacheSizeInBytes) {
        super(cacheDir, maxCacheSizeInBytes);
    }

    /***
     * 压缩Bitmap，使其JPEG数据不超过100kb
     */
    private Bitmap compressBmpFromBmp(Bitmap image) {
        Bitmap bmp;
        if (image == null) {
            return null;
        } else {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            int options = 100;
            // Integer division by 1024 lets anything up to 103423 bytes pass (103423/1024 = 100).
            // A 150000-byte first pass at quality 100 is re-encoded at 90, then 80 and so on,
            // until the size drops to that limit.
            while (baos.toByteArray().length / 1024 > 100) { // 循环判断如果压缩后图片是否大于100kb,大于继续压缩
                baos.reset();// 重置baos即清空baos
                options -= 10;// 每次都减少10
                image.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
            }
            ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
            // The result is a new bitmap decoded from the JPEG bytes, not the input image.
            bmp = BitmapFactory.decodeStream(isBm, null, null);
            return bmp;
        }
    }

    @Override
    public Bitmap getBitmap(String url) {
        Bitmap bitmap = null;
        // The cache entry is looked up by url, and the pixels are decoded from its data.
        Cache.Entry entry = get(url);
        if (entry != null) {
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // A sample size of 2 halves each dimension, so an 800x600 entry decodes to 400x300
                // before compression.
                options.inSampleSize = 2;
                bitmap = compressBmpFromBmp(BitmapFactory.decodeByteArray(entry.data, 0, entry.data.length, options));
            } catch (Exception e) {
            }
        }
        return bitmap;
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {

        // Only data is set on the entry. Headers, etag and expiry fields keep their defaults.
        Cache.Entry entry = new Cache.Entry();
        entry.data = JYBBitmapUtil.convertBitmapToBytes(bitmap);
        put(url, entry);
    }

}
