/*
 * Pager adapter over a fixed list of ready-made grids. The pages are the grid views themselves,
 * added on instantiate and removed on destroy.
 */
package com.elsavik.garvavex.publish.emoj;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import java.util.List;

/**
 * The pages of the emoji panel, one grid each.
 */
public class EmotionPagerAdapter extends PagerAdapter {

    private List<GridView> gvs;

    public EmotionPagerAdapter(List<GridView> gvs) {
        this.gvs = gvs;
    }

    @Override
    public int getCount() {
        return gvs.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removing the grid from the pager lets the same instance be added again later, since a
        // view can have only one parent.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(gvs.get(position));
        return gvs.get(position);
    }
}
