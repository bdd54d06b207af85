package com.elsavik.garvavex;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase$Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase$State;
import com.handmark.pulltorefresh.library.e;

/**
 * 记录当前的刷新模式
 */
class JYBFundDetailsActivity$1 implements e<ScrollView> {
	final JYBFundDetailsActivity this$0;

	JYBFundDetailsActivity$1(JYBFundDetailsActivity jybfunddetailsactivity) {
		this$0 = jybfunddetailsactivity;
	}

	public void onPullEvent(PullToRefreshBase<ScrollView> refreshView,
			PullToRefreshBase$State state,
			PullToRefreshBase$Mode mode) {
		// The refresh listener in JYBFundDetailsActivity$2 branches on this stored mode. Only
		// PULL_FROM_START and PULL_FROM_END trigger a load.
		this$0.modeFlush = mode;
	}
}
