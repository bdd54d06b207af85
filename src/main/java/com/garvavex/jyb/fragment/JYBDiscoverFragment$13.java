package com.garvavex.jyb.fragment;

import android.support.v4.view.ViewPager;

class JYBDiscoverFragment$13 implements ViewPager.OnPageChangeListener {
    final JYBDiscoverFragment fragment;

    JYBDiscoverFragment$13(JYBDiscoverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        this.fragment.adCurrentIndex = position;
        this.fragment.adLastIndex = position % JYBDiscoverFragment.adImageViews.length;
        this.fragment.updateAdDots(position % JYBDiscoverFragment.adImageViews.length);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == 1 && this.fragment.getActivity() != null && this.fragment.getActivity().getCurrentFocus() != null) {
            this.fragment.getActivity().getCurrentFocus().clearFocus();
        }
    }
}
