package com.garvavex.jyb.fragment;

import android.app.Activity;
import android.os.Handler;
import android.widget.AbsListView;

import com.garvavex.jyb.beans.utils.EndlessScrollListener;

class JYBDiscoverFragment$25 extends EndlessScrollListener {
	final JYBDiscoverFragment fragment;

	JYBDiscoverFragment$25(JYBDiscoverFragment paramJYBDiscoverFragment,
			Activity paramActivity, int paramInt) {
		super(paramActivity, paramInt);
		this.fragment = paramJYBDiscoverFragment;
	}

	public void OnLoadMore() {
		this.fragment.pageIndexOne = (1 + this.fragment.pageIndexOne);
		JYBDiscoverFragment.requestInvestList(this.fragment, 1000, 1013,
				this.fragment.pageIndexOne);
	}

	public void ShowTop(int paramInt) {
	}

	public void onScrollStateChanged(AbsListView paramAbsListView, int paramInt) {
		switch (paramInt) {
		case 0:
			this.fragment.setFloatButtonVisible(1);
			break;
		case 1:
		case 2:
			this.fragment.setFloatButtonVisible(2);
			break;
		default:
			break;
		}
		if (paramAbsListView.getCount() > 1)
			new Handler().postDelayed(new Runnable() {
				public void run() {
					JYBDiscoverFragment$25.this.fragment.footerLayoutOne
							.setVisibility(0);
				}
			}, 300L);
		super.onScrollStateChanged(paramAbsListView, paramInt);
	}
}
