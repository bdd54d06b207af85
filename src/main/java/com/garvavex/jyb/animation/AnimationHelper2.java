/*
 * Loads an anim resource and starts it on the given view right away; the two methods differ only
 * in argument order and in playAnimation taking just an ImageView.
 */
package com.garvavex.jyb.animation;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

/**
 * Runs anim resources on single views.
 */
public class AnimationHelper2 {

    public static void startAnimation(Context context, View view, int animRes) {
        Animation animation = AnimationUtils.loadAnimation(context, animRes);
        view.startAnimation(animation);
    }

    public static void playAnimation(Context context, int animRes, ImageView imageView) {
        Animation animation = AnimationUtils.loadAnimation(context, animRes);
        imageView.startAnimation(animation);
    }
}
