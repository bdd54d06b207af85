/*
 * Supplies a ViewPager with the page views that the details activity keeps in its viewList,
 * reading that list on every call so the pager always matches it. Each page object is the View
 * itself, so isViewFromObject can match pages by identity.
 */
package com.elsavik.garvavex;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

/**
 * activity 的ViewPager适配器
 */
class DiscoverFragmentPageAdapter extends PagerAdapter {
    final JYBDingQiDetailsActivity activity;

    DiscoverFragmentPageAdapter(JYBDingQiDetailsActivity activity){
        this.activity=activity;
    }
    /**
     * 销毁view
     */
    public void destroyItem(ViewGroup viewpager, int position, Object arg) {
        // Removes by position from viewList; with a null or empty list nothing is removed.
        if (activity.viewList!=null&&activity.viewList.size()>0){
            ((ViewPager) viewpager).removeView(activity.viewList.get(position));
        }
    }

    @Override
    public int getCount() {
        if (activity.viewList!=null&&activity.viewList.size()>0){
            return activity.viewList.size();
        }else{
            return 0;
        }
    }

    /**
     * 初始化
     */
    public Object instantiateItem(ViewGroup container, int position) {
        if (activity.viewList!=null&&activity.viewList.size()>0){
            try {
                // A view still inside another parent can't be added again, so it is detached
                // first. An exception is only printed, and the view is still returned as the page
                // object.
                if(activity.viewList.get(position).getParent()  == null) {
                    container.addView(activity.viewList.get(position));
                } else {
                    ((ViewGroup) activity.viewList.get(position).getParent()).removeView(activity.viewList.get(position));
                    container.addView(activity.viewList.get(position));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return activity.viewList.get(position);
        }else{
            return null;
        }
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }
}
