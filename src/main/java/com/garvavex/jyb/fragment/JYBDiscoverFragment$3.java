package com.garvavex.jyb.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class JYBDiscoverFragment$3 implements PullToRefreshBase.OnRefreshListener<ListView> {
	final JYBDiscoverFragment fragment;

	JYBDiscoverFragment$3(JYBDiscoverFragment paramJYBDiscoverFragment) {
		this.fragment = paramJYBDiscoverFragment;
	}

	public void onRefresh(PullToRefreshBase<ListView> paramPullToRefreshBase) {
		if ((this.fragment.refreshMode == null)
				|| (!this.fragment.refreshMode.name().equals("PULL_FROM_START")))
			return;
		this.fragment.scrollListenerTwo.onLoadAllComplete(false);
		this.fragment.footerTextTwo.setText("正在努力加载...");
		this.fragment.footerProgressTwo.setVisibility(0);
		this.fragment.loadComplete = false;
		this.fragment.pageIndexTwo = 1;
		JYBDiscoverFragment.requestInvestList(this.fragment, 101, 1132,
				this.fragment.pageIndexTwo);
	}
}
