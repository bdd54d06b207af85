package com.elsavik.garvavex;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class JYBNavigationActivity$MyPagerAdapter extends PagerAdapter {
   final JYBNavigationActivity activity;

  JYBNavigationActivity$MyPagerAdapter(final JYBNavigationActivity activity) {
    this.activity = activity;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
		// The same cached page view is removed, not destroyed, so it can be added again later.
		container.removeView((View) activity.viewList.get(position));
	}

	@Override
	public int getCount() {

		return activity.viewList.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {

		return activity.titleList.get(position);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {

		// The pager also builds neighbouring pages, so enter becomes visible before the last page.
		// It stays unclickable until the activity enables it there.
		if (position == 2) {
			activity.enter.setVisibility(View.VISIBLE);
		}

		container.addView(activity.viewList.get(position));
		return activity.viewList.get(position);
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}
}
