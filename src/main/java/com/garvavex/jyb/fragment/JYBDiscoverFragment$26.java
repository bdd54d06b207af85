package com.garvavex.jyb.fragment;

import android.app.Activity;
import android.os.Handler;
import android.widget.AbsListView;

import com.garvavex.jyb.beans.utils.EndlessScrollListener;

class JYBDiscoverFragment$26 extends EndlessScrollListener {
	final JYBDiscoverFragment fragment;

	JYBDiscoverFragment$26(JYBDiscoverFragment paramJYBDiscoverFragment,
			Activity paramActivity, int paramInt) {
		super(paramActivity, paramInt);
		this.fragment = paramJYBDiscoverFragment;
	}

	public void OnLoadMore() {
		this.fragment.pageIndexTwo = (1 + this.fragment.pageIndexTwo);
		JYBDiscoverFragment.requestInvestList(this.fragment, 101, 1132,
				this.fragment.pageIndexTwo);
	}

	public void ShowTop(int paramInt) {
	}

	public void onScrollStateChanged(AbsListView paramAbsListView, int paramInt) {
		if (paramAbsListView.getCount() > 1)
			new Handler().postDelayed(new Runnable() {
				public void run() {
					JYBDiscoverFragment$26.this.fragment.footerLayoutTwo
							.setVisibility(0);
				}
			}, 300L);
		super.onScrollStateChanged(paramAbsListView, paramInt);
	}
}
