package com.elsavik.garvavex;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

class JYBCssActivity$MyCssPageAdapter extends PagerAdapter
{
  final JYBCssActivity activity;

  JYBCssActivity$MyCssPageAdapter(JYBCssActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object)
  {
    ((ViewPager)container).removeView(activity.viewList.get(position));
  }

  @Override
  public int getCount()
  {
    return activity.viewList.size();
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position)
  {
    try
    {
      // A page can still be attached to a previous container, and addView throws if the view
      // already has a parent, so it is detached first.
      if (activity.viewList.get(position).getParent() == null)
        container.addView(activity.viewList.get(position));
      else
      {
        ((ViewGroup)activity.viewList.get(position).getParent()).removeView(activity.viewList.get(position));
        container.addView(activity.viewList.get(position));
      }
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    return activity.viewList.get(position);
  }

  @Override
  public boolean isViewFromObject(View view, Object object)
  {
    // instantiateItem returns the page view itself, so identity is the match.
    return view == object;
  }
}
