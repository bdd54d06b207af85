/*
 * Clears the activity's imgClicked flag when run, allowing image taps again after the delay
 * ImageClickListener posts it with.
 */
package com.elsavik.garvavex;

class ImgClickResetRunnable implements Runnable {
    final ImageClickListener outer;

    ImgClickResetRunnable(ImageClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        this.outer.activity.imgClicked = false;
    }
}
