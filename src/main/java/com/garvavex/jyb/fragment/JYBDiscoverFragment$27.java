package com.garvavex.jyb.fragment;

import android.app.Activity;
import android.os.Handler;
import android.widget.AbsListView;

import com.garvavex.jyb.beans.utils.EndlessScrollListener;

class JYBDiscoverFragment$27 extends EndlessScrollListener {
	final JYBDiscoverFragment fragment;

	JYBDiscoverFragment$27(JYBDiscoverFragment paramJYBDiscoverFragment,
			Activity paramActivity, int paramInt) {
		super(paramActivity, paramInt);
		this.fragment = paramJYBDiscoverFragment;
	}

	public void OnLoadMore() {
		this.fragment.pageIndexFive = (1 + this.fragment.pageIndexFive);
		JYBDiscoverFragment.requestInvestList(this.fragment, 105, 1390,
				this.fragment.pageIndexFive);
	}

	public void ShowTop(int paramInt) {
	}

	public void onScrollStateChanged(AbsListView paramAbsListView, int paramInt) {
		if (paramAbsListView.getCount() > 1)
			new Handler().postDelayed(new Runnable() {
				public void run() {
					JYBDiscoverFragment$27.this.fragment.footerLayoutFive
							.setVisibility(0);
				}
			}, 300L);
		super.onScrollStateChanged(paramAbsListView, paramInt);
	}
}
