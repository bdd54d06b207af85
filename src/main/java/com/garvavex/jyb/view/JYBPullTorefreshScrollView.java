package com.garvavex.jyb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

/**
 * 下拉刷新的ScrollView (the post details page). A pull-to-refresh scroll view that also keeps the
 * list-style scroll listener the details page gives it.
 */
public class JYBPullTorefreshScrollView extends PullToRefreshScrollView {
	private AbsListView.OnScrollListener onScrollListener;

	public JYBPullTorefreshScrollView(Context context) {
		super(context);
	}

	public JYBPullTorefreshScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnScrollListener(AbsListView.OnScrollListener listener) {
		onScrollListener = listener;
	}
}
