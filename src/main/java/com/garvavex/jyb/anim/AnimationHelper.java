package com.garvavex.jyb.anim;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

/**
 * Makes layout animations (each child of a view group runs the same animation) from anim
 * resources.
 */
public class AnimationHelper {

    /** The anim resource run by every child together. */
    public static LayoutAnimationController loadAnimation(Context context, int animRes) {
        Animation animation = AnimationUtils.loadAnimation(context, animRes);
        animation.setFillAfter(true);
        LayoutAnimationController controller = new LayoutAnimationController(animation);
        controller.setDelay(0f);
        controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
        return controller;
    }

    public static LayoutAnimationController loadLayoutAnimation(Context context, int animRes) {
        return loadAnimation(context, animRes);
    }
}
