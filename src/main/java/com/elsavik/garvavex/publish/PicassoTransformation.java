/*
 * Scales a loaded bitmap to the image view's current width, taking the height from the source's
 * aspect ratio. The cache key includes that width, so each width is cached apart.
 */
package com.elsavik.garvavex.publish;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.squareup.picasso.Transformation;

/**
 * Picasso transformation: the picture scaled to the width of its image view, keeping its
 * proportions.
 */
public class PicassoTransformation implements Transformation {

    private ImageView imageView;

    public PicassoTransformation(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        int targetWidth = imageView.getWidth();
        // Before layout the view width is 0, so the bitmap passes through unscaled. Zero-width
        // sources and sources already at the target width also pass through.
        if (targetWidth <= 0 || source.getWidth() == 0 || source.getWidth() == targetWidth) {
            return source;
        }
        double ratio = (double) source.getHeight() / (double) source.getWidth();
        // E.g. an 800x600 source into a 400 px view: ratio 0.75, height 300.
        int targetHeight = (int) (targetWidth * ratio);
        if (targetHeight <= 0) {
            return source;
        }
        Bitmap result = Bitmap.createScaledBitmap(source, targetWidth, targetHeight, false);
        // The source is recycled only when a new bitmap replaced it; recycling the bitmap being
        // returned would leave it unusable.
        if (result != source) {
            source.recycle();
        }
        return result;
    }

    @Override
    public String key() {
        return "PicassoTransformation" + imageView.getWidth();
    }
}
