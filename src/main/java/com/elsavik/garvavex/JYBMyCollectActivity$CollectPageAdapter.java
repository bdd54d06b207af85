package com.elsavik.garvavex;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

/** 收藏页面的ViewPager适配器 */
public class JYBMyCollectActivity$CollectPageAdapter extends PagerAdapter {

    final JYBMyCollectActivity activity;

    public JYBMyCollectActivity$CollectPageAdapter(JYBMyCollectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) activity.viewList.get(position));
    }

    @Override
    public int getCount() {
        return activity.viewList.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the ViewPager recreate every page on notifyDataSetChanged.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        try {
            // A view that is still attached elsewhere is detached first, because addView throws
            // IllegalStateException for a view that already has a parent.
            if (((View) activity.viewList.get(position)).getParent() == null) {
                container.addView((View) activity.viewList.get(position));

            } else {
                ((ViewGroup) ((View) activity.viewList.get(position)).getParent()).removeView((View) activity.viewList.get(position));
                container.addView((View) activity.viewList.get(position));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The page view itself is the key object, which isViewFromObject compares by identity.
        return activity.viewList.get(position);
    }


    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return (arg0 == arg1);
    }

}
