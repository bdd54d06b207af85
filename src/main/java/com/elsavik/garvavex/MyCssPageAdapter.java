/*
 * Supplies the activity's two prebuilt views from viewList as the pages of its ViewPager, and each
 * view serves as its own page key.
 */
package com.elsavik.garvavex;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

class MyCssPageAdapter extends PagerAdapter {

    final JYBShouYiBangActivity activity;

    MyCssPageAdapter(JYBShouYiBangActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.viewList.size();
    }
    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }
    @Override
    public Object instantiateItem(ViewGroup view, int position) {
        try {
            // A view can have only one parent, so it is detached from any earlier container before
            // being added. If an exception occurs it is printed, and the view is still returned.
            if(activity.viewList.get(position).getParent() == null){
                view.addView(activity.viewList.get(position));
            }else{
                ((ViewGroup)activity.viewList.get(position).getParent()).removeView(activity.viewList.get(position));
                view.addView(activity.viewList.get(position));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returning the view itself matches the identity check in isViewFromObject.
        return activity.viewList.get(position);
    }
    @Override
    public void destroyItem(ViewGroup view, int position, Object object) {
        ((ViewPager) view).removeView(activity.viewList.get(position));
    }
}
