/*
 * Makes the activity's linear view visible when run; CenterEndlessScrollListener posts it 300 ms
 * after a scroll-state change.
 */
package com.elsavik.garvavex;

import android.view.View;

class ListShowRunnable implements Runnable {
    final CenterEndlessScrollListener outer;

    ListShowRunnable(CenterEndlessScrollListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        this.outer.activity.linear.setVisibility(View.VISIBLE);
    }
}
