/*
 * Keeps the indicator strip jyb_ll_gallery in step with the pager: on each page selection every
 * child gets one fixed color and the child at the selected index gets another.
 */
package com.elsavik.garvavex;

import android.graphics.Color;
import android.support.v4.view.ViewPager.OnPageChangeListener;

import com.garvavex.jyb.view.JYBTextView;

class PageChangeListener implements OnPageChangeListener {
    final JYBCenterActivity activity;

    PageChangeListener(JYBCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Every child is cast to JYBTextView, and child i pairs with page i, so selecting page 2
        // marks the third child.
        for (int i = 0; i < this.activity.jyb_ll_gallery.getChildCount(); i++) {
            JYBTextView child = (JYBTextView) this.activity.jyb_ll_gallery.getChildAt(i);
            child.setBackgroundColor(Color.parseColor("#D0CECF"));
            if (i == position) {
                child.setBackgroundColor(Color.parseColor("#DF0504"));
            }
        }
    }
}
