/*
 * Static helpers that load an image from a path string into a view with Glide. Each helper first
 * checks that the path is non-empty and that the context is a live Activity, and otherwise shows
 * the error resource at once. The plain, shaped and GIF-aware variants pass placeholder and error
 * resources to Glide and let it fill an ImageView. The background and tag variants load a raw
 * Bitmap into a SimpleTarget and apply it themselves. No state is kept between calls.
 */
package com.elsavik.garvavex.glide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * glide图片加载类
 *
 */
public class GlideImgManager {
    public static void glideLoader(Context context, String path, int errorImg, int place, final ImageView imageView) {
        // The context is cast to Activity, so callers must pass an Activity. A finishing Activity
        // skips Glide, so no request is tied to a screen that is going away.
        if (path == null || path.length()
                <= 0 || context == null
                ||
                ((Activity) context).isFinishing()) {
            imageView.setImageResource(errorImg);
            return;
        }
        Glide.with(context).load(path).placeholder(place).error(errorImg).into(imageView);
    }

    public static void glideLoader(Context context, String path, int errorImg, int place, final ImageView imageView,
     int isCircle, int radius) {
        // isCircle 0 applies GlideCircleTransform and 1 applies GlideRoundTransform with radius.
        // radius matters only in the second case, and any other isCircle value returns without
        // touching the view.
        if (isCircle == 0) {
            if (path == null || path.length()
                    <= 0 || context == null
                    || ((Activity) context).isFinishing()) {
                imageView.setImageResource(errorImg);
                return;
            }
            Glide.with(context).load(path + "").placeholder(place).error(errorImg)
                    .transform(new BitmapTransformation[]{new GlideCircleTransform(context)})
                    .into(imageView);
        } else if (1 == isCircle) {
            if (path == null || path.length()
                    <= 0 || context == null
                    || ((Activity) context).isFinishing()) {
                imageView.setImageResource(errorImg);
                return;
            }
            Glide.with(context).load(path).placeholder(place).error(errorImg)
                    .transform(new BitmapTransformation[]{new GlideRoundTransform
                    (context, radius)}).into
                    (imageView);
        }

    }

    public static void glideLoaderWithGif(Context context, String path, int errorImg, int place, final
    ImageView imageView) {
        if (path == null || path.length()
                <= 0 || context == null
                ||
                ((Activity) context).isFinishing()) {
            imageView.setImageResource(errorImg);
            return;
        }

        // The suffix test is case-sensitive. "a.gif" takes the GIF branch, which caches the source
        // bytes and raises priority, while "a.GIF" loads as a still image.
        if (path.endsWith("gif")) {
            Glide.with(context).load(path).asGif()
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(place).error
                    (errorImg).priority(Priority.HIGH).into(imageView);

        } else {
            Glide.with(context).load(path).placeholder(place).error(errorImg).into(imageView);
        }

    }

    public static void glideSetBackground(Context context, String path, int errorImg, int place, final View view) {
        if (path == null || path.length()
                <= 0 || context == null
                || ((Activity) context).isFinishing()) {
            view.setBackgroundResource(errorImg);
            return;
        }
        // Loading into a SimpleTarget instead of the view lets the result become a background
        // drawable. A null bitmap falls back to errorImg.
        Glide.with(context).load(path).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                if (resource != null) {
                    BitmapDrawable bd = new BitmapDrawable(resource);
                    view.setBackgroundDrawable(bd);
                } else {
                    view.setBackgroundResource(errorImg);
                }
            }
        });
    }

    public static void glideWithTag(Context context, final String path, int errorImg, int place, final ImageView
            imageView) {
        if (path == null || path.length() <= 0 || context == null
                || ((Activity) context)
                        .isFinishing()) {
            imageView.setImageResource(errorImg);
            return;
        }

        Glide.with(context).load(path).asBitmap().placeholder(place).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                if (resource != null) {


                    // The view tag guards recycled views. If the tag is set and differs from path,
                    // the bitmap belongs to an older request and is dropped; an untagged view
                    // always takes it.
                    if (imageView.getTag() != null) {
                        if (imageView.getTag().equals(path)) {
                            imageView.setImageBitmap(resource);
                        }
                    } else {
                        imageView.setImageBitmap(resource);
                    }

                } else {
                    imageView.setImageResource(errorImg);
                }
            }
        });
    }

}
