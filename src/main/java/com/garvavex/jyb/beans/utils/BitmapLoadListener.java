/*
 * Keeps the latest loaded image in the shared static JYBConversionUtils.bm; a null result leaves
 * the previous bitmap in place.
 */
package com.garvavex.jyb.beans.utils;

import android.graphics.Bitmap;
import android.view.View;

import io.rong.imageloader.core.listener.SimpleImageLoadingListener;

final class BitmapLoadListener extends SimpleImageLoadingListener {
  @Override
  public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
    if (loadedImage != null) {
      JYBConversionUtils.bm = loadedImage;
    }
  }
}
