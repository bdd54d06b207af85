package com.garvavex.jyb.fragment;

import android.app.Activity;
import android.os.Handler;
import android.widget.AbsListView;

import com.garvavex.jyb.beans.utils.EndlessScrollListener;

class JYBDiscoverFragment$28 extends EndlessScrollListener {
	final JYBDiscoverFragment fragment;

	JYBDiscoverFragment$28(JYBDiscoverFragment paramJYBDiscoverFragment,
			Activity paramActivity, int paramInt) {
		super(paramActivity, paramInt);
		this.fragment = paramJYBDiscoverFragment;
	}

	public void OnLoadMore() {
		if (this.fragment.noMoreData) {
			this.fragment.footerLayoutFour.setVisibility(0);
			this.fragment.footerTextFour.setText("已加载全部");
			this.fragment.footerProgressFour.setVisibility(8);
		} else {
			this.fragment.pageIndexFour = (1 + this.fragment.pageIndexFour);
			JYBDiscoverFragment.requestInvestList(this.fragment, 104, 1177,
					this.fragment.pageIndexFour);
		}
	}

	public void ShowTop(int paramInt) {
	}

	public void onScrollStateChanged(AbsListView paramAbsListView, int paramInt) {
		if (paramAbsListView.getCount() > 1)
			new Handler().postDelayed(new Runnable() {
				public void run() {
					if (fragment.typeBeanSix != null
							&& fragment.typeBeanSix.data != null
							&& fragment.typeBeanSix.data.list != null
							&& fragment.typeBeanSix.data.list
							.size() > 2
							&& JYBDiscoverFragment$28.this.fragment.footerLayoutFour != null)
						JYBDiscoverFragment$28.this.fragment.footerLayoutFour
								.setVisibility(0);
				}
			}, 300L);
		super.onScrollStateChanged(paramAbsListView, paramInt);
	}
}
