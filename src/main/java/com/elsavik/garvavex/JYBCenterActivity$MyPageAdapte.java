package com.elsavik.garvavex;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

/**
 * Pager over activity.viewLists. Each page's object is the View itself, which isViewFromObject
 * relies on.
 */
class JYBCenterActivity$MyPageAdapte extends PagerAdapter {
    final JYBCenterActivity activity;

    JYBCenterActivity$MyPageAdapte(JYBCenterActivity activity) {
        this.activity = activity;
    }

    public void destroyItem(View container, int position, Object object) {
        ((ViewPager)container).removeView((View)this.activity.viewLists.get(position));
    }

    public int getCount() {
        return this.activity.viewLists.size();
    }

    public Object instantiateItem(View container, int position) {
        try {
            // A view can have only one parent, so it is detached from any previous parent before
            // addView. Otherwise addView throws IllegalStateException.
            if(((View)this.activity.viewLists.get(position)).getParent() == null) {
                ((ViewPager)container).addView((View)this.activity.viewLists.get(position));
            } else {
                ((ViewGroup)((View)this.activity.viewLists.get(position)).getParent()).removeView((View)this.activity.viewLists.get(position));
                ((ViewPager)container).addView((View)this.activity.viewLists.get(position));
            }
        } catch (Exception e) {
            // A failure is only logged, and the view is still returned.
            e.printStackTrace();
        }

        return this.activity.viewLists.get(position);
    }

    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
