package com.elsavik.garvavex;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.f;

/**
 * 下拉重新加载，上拉加载更多评论
 */
class JYBFundDetailsActivity$2 implements f<ScrollView> {
	final JYBFundDetailsActivity this$0;

	JYBFundDetailsActivity$2(JYBFundDetailsActivity jybfunddetailsactivity) {
		this$0 = jybfunddetailsactivity;
	}

	public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
		// Pulling from the start resets to page 1, clears isreflshcharline and reloads everything.
		if (this$0.modeFlush.name().equals("PULL_FROM_START")) {
			this$0.mPage = 1;
			this$0.isreflshcharline=false;
			this$0.getInfo();
		}
		if (this$0.modeFlush.name().equals("PULL_FROM_END")) {
			// The page number is incremented before fundComment runs, so that call fetches the
			// next page.
			this$0.mPage++;
			this$0.fundComment();
		}
	}
}
