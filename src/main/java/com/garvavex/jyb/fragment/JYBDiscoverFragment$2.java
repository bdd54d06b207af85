package com.garvavex.jyb.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class JYBDiscoverFragment$2 implements PullToRefreshBase.OnRefreshListener<ListView> {
	final JYBDiscoverFragment fragment;

	JYBDiscoverFragment$2(JYBDiscoverFragment paramJYBDiscoverFragment) {
		this.fragment = paramJYBDiscoverFragment;
	}

	public void onRefresh(PullToRefreshBase<ListView> paramPullToRefreshBase) {
		if ((this.fragment.refreshMode == null)
				|| (!this.fragment.refreshMode.name().equals("PULL_FROM_START")))
			return;
		this.fragment.scrollListenerOne.onLoadAllComplete(false);
		this.fragment.footerTextOne.setText("正在努力加载...");
		this.fragment.footerProgressOne.setVisibility(0);
		this.fragment.loadComplete = false;
		this.fragment.pageIndexOne = 1;
		JYBDiscoverFragment.requestInvestList(this.fragment, 1000, 1013,
				this.fragment.pageIndexOne);
		this.fragment.listAdapterMain = new DiscoverListAdapter(this.fragment,
				1000);
		this.fragment.listFundMain.setAdapter(this.fragment.listAdapterMain);
	}
}
