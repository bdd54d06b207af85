/*
 * Abstract scroll listener for an AbsListView that asks the subclass for the next page once the
 * list has reached its last row and come to rest, and reports scroll direction through ShowTop.
 * onScroll records whether the last row is visible and compares the first visible position with
 * the one seen on the previous call. onScrollStateChanged turns that record into one OnLoadMore
 * call, then blocks further loads until onLoadSingleComplete clears isLoading. After
 * onLoadAllComplete(true) no more loads start. When a drag or fling begins, any focused view in
 * the given Activity loses focus.
 */
package com.garvavex.jyb.beans.utils;

import android.app.Activity;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

/**
 * 类功能说明：ListView滚动监听，滚动到底部停止时加载下一页，并根据滑动方向通知是否显示顶部
 */
public abstract class EndlessScrollListener implements OnScrollListener {
	private int headerNum = 0;
	private boolean isLoading = false;  //判断是否在加载数据中
	private boolean loadAll = false;    //判断是否全部加载完成
	/**
	 * Set in onScroll whenever the last item is visible and cleared only when a load starts, so it
	 * stays true if the user scrolls back up before stopping.
	 */
	boolean isLastRow = false;
	boolean downSlide = false;
	private Activity context;

	public EndlessScrollListener(int headerNum) {
		this.headerNum = headerNum;
	}

	public EndlessScrollListener(Activity context, int headerNum) {
		this.headerNum = headerNum;
		this.context = context;
	}

	public abstract void OnLoadMore();
	public abstract void ShowTop(int count);

	public int getHeaderNum() {
		return headerNum;
	}

	public void onLoadAllComplete(boolean isloadAll) {
		this.loadAll = isloadAll;
	}
	public void onLoadSingleComplete() {
		isLoading = false;
	}
	

	/**
	 * 功能说明：在滚动的过程中响应
	 *  @param view
	 *  @param firstVisibleItem
	 *  @param visibleItemCount
	 *  @param totalItemCount     void
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) {

		// 此处是用来判断滑动到底的情况
		if (firstVisibleItem + visibleItemCount == totalItemCount
				&& totalItemCount > 0) {
			isLastRow = true;
		}

		// Example: if the previous first visible position was 3, a new value of 5 calls ShowTop(2)
		// and a value of 1 calls ShowTop(1); an equal value calls neither.
		if (firstVisibleItem > lastVisibleItemPosition) {
			// 手指向上滑动
			downSlide = false;
			ShowTop(2);
		} else if (firstVisibleItem < lastVisibleItemPosition) {
			// 手指向下滑动
			downSlide = true;
			ShowTop(1);
		}

		if (firstVisibleItem > lastVisibleItemPosition) {
			if (lastVisibleItemPosition == 1) {

			}
		} else if (firstVisibleItem < lastVisibleItemPosition) {
			if (lastVisibleItemPosition < 2) {

			}
		}

		lastVisibleItemPosition = firstVisibleItem;
		
	}
	/**
	 * Starts at 0, so the first onScroll with a first visible position above 0 counts as an upward
	 * swipe.
	 */
	int lastVisibleItemPosition;

	/**
	 * 功能说明：滚动状态发生变化（手指滚动、滚动中、滚动完成）
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if ((OnScrollListener.SCROLL_STATE_FLING == scrollState || OnScrollListener.SCROLL_STATE_TOUCH_SCROLL == scrollState)) {
			if (context != null && context.getCurrentFocus() != null) {
				context.getCurrentFocus().clearFocus();
			}
		}

		// Returning here also skips the ShowTop(1) that is otherwise sent when the list stops at
		// the top.
		if (loadAll) {
			return;
		}
		// Both flags are set before OnLoadMore runs, so a subclass that calls onLoadSingleComplete
		// from inside OnLoadMore still ends with isLoading false.
		if (!isLoading && isLastRow && scrollState == OnScrollListener.SCROLL_STATE_IDLE) { // 在最底部且已经停止滚动
			isLastRow = false;
			isLoading = true;
			OnLoadMore();//加载下一页
		}

		switch (scrollState) {
		case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			// 手指滑动
			break;
		case OnScrollListener.SCROLL_STATE_FLING:
			// 惯性滑动
			break;
		case OnScrollListener.SCROLL_STATE_IDLE:
			// 滑动停止
			// 如果滑动到底
			if (view.getLastVisiblePosition() == view.getCount() - 1) {

			}

			// 滑到最顶部时显示顶部
			if (view.getFirstVisiblePosition() == 0) {
				// Once the list stops with the first item visible, the top is shown whatever the
				// last scroll direction was.
				ShowTop(1);
			}
			break;
		default:
			break;
		}
	}

	public void setHeaderNum(int headerNum) {
		this.headerNum = headerNum;
	}

}
