/*
 * Builds LayoutAnimationControllers that run one animation on every child of a view group at once,
 * because each sets a zero delay. getLayoutAnim wraps an anim resource. getHideAnim and
 * getShowAnim build vertical slides of one own height that mirror each other and last DURATION.
 */
package com.garvavex.jyb.anim;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;

/**
 * The app's animations.
 */
public class JYBAnim {

    /** Layout animations: one animation run by every child of a view group. */
    public static class JYBLayoutAnim {

        /**
         * The length in milliseconds of the hide and show slides; getLayoutAnim keeps the
         * resource's own duration.
         */
        private static final long DURATION = 300;

        public static LayoutAnimationController getLayoutAnim(Context context, int animRes) {
            Animation animation = AnimationUtils.loadAnimation(context, animRes);
            // Fill-after keeps each child at the animation's end state, so hidden children stay
            // out of place until a show animation moves them back.
            animation.setFillAfter(true);
            LayoutAnimationController controller = new LayoutAnimationController(animation);
            controller.setDelay(0f);
            return controller;
        }

        /** Slides the children out: up (toTop) or down, by their own height. */
        public static LayoutAnimationController getHideAnim(boolean toTop) {
            // A y delta of -1 RELATIVE_TO_SELF means one child height upward: a child 80 px tall
            // ends 80 px above its place, or 80 px below when toTop is false.
            TranslateAnimation animation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, toTop ? -1f : 1f);
            animation.setDuration(DURATION);
            animation.setFillAfter(true);
            LayoutAnimationController controller = new LayoutAnimationController(animation);
            controller.setDelay(0f);
            return controller;
        }

        /** Slides the children back in: from above (fromTop) or below. */
        public static LayoutAnimationController getShowAnim(boolean fromTop) {
            TranslateAnimation animation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, fromTop ? -1f : 1f, Animation.RELATIVE_TO_SELF, 0f);
            animation.setDuration(DURATION);
            animation.setFillAfter(true);
            LayoutAnimationController controller = new LayoutAnimationController(animation);
            controller.setDelay(0f);
            return controller;
        }
    }
}
