package com.elsavik.garvavex;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

class JYBMsgManagerActivity$jybMsgPageAdapter extends PagerAdapter {

	final com.elsavik.garvavex.JYBMsgManagerActivity this$0;

	public int getCount() {
		return this$0.viewList.size();
	}

	public Object instantiateItem(ViewGroup container, int position) {
		try {
			// A view can have only one parent. A page still attached elsewhere is detached first,
			// because addView would throw IllegalStateException otherwise.
			if (((View) this$0.viewList.get(position)).getParent() == null) {
				container.addView((View) this$0.viewList.get(position));
			} else {
				((ViewGroup) ((View) this$0.viewList.get(position)).getParent()).removeView((View) this$0.viewList.get(position));
				container.addView((View) this$0.viewList.get(position));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return this$0.viewList.get(position);
	}

	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page view itself as its key, so identity comparison
		// suffices.
		return view == object;
	}

	/**
	 * Removes by position from viewList, not the passed object.
	 */
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((View) this$0.viewList.get(position));
	}

	JYBMsgManagerActivity$jybMsgPageAdapter(com.elsavik.garvavex.JYBMsgManagerActivity activity) {
		super();
		this$0 = activity;
	}
}
