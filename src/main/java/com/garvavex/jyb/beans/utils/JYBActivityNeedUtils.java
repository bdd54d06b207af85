/*
 * Static helpers that set the refresh mode of a PullToRefreshScrollView. With more pages, both
 * pull directions are on and labels come from string resources. With no more pages, only pull-down
 * stays on and the footer labels are blanked. The other two helpers either disable refreshing or
 * leave only pull-up.
 */
package com.garvavex.jyb.beans.utils;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.elsavik.garvavex.R;

/**
 * 类功能说明：当前Activity实现的公共方法
 *
 *
 */
public class JYBActivityNeedUtils {

	/**
	 * 功能说明：当list有下一页时
	 *  @param scrollview     void
	 */
	public static void hasNextScrollView(PullToRefreshScrollView scrollview){
		// Switching back to BOTH makes the footer pull-up active again, so the labels are set from
		// resources here; this undoes the blank footer labels left by hasNoNextScrollView.
		scrollview.setMode(PullToRefreshBase.Mode.BOTH);
		scrollview.getLoadingLayoutProxy().setPullLabel(JYBConversionUtils.getStringById(R.string.pull_to_refresh_pull_label));
		scrollview.getLoadingLayoutProxy().setRefreshingLabel(JYBConversionUtils.getStringById(R.string.pull_to_refresh_refreshing_label));
		scrollview.getLoadingLayoutProxy().setReleaseLabel(JYBConversionUtils.getStringById(R.string.pull_to_refresh_release_label));
	}
	/**
	 * 当list无下一页时
	 */
	public static void hasNoNextScrollView(PullToRefreshScrollView scrollview){
		scrollview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		// The arguments (false, true) select only the end (footer) loading layout, so the
		// pull-down header keeps its labels.
		scrollview.getLoadingLayoutProxy(false, true).setLastUpdatedLabel("");
		scrollview.getLoadingLayoutProxy(false, true).setPullLabel("");
		scrollview.getLoadingLayoutProxy(false, true).setRefreshingLabel("");
		scrollview.getLoadingLayoutProxy(false, true).setReleaseLabel("");
		// An image resource replaces the footer's loading indicator while its text is empty.
		scrollview.getLoadingLayoutProxy(false, true).setLoadingDrawable(JYBConversionUtils.getDrawableById(R.drawable.icon_bg));
	}
	/**
	 * 不可刷新包括下拉上拉刷新
	 *  @param scrollview     void
	 */
	public static void noScrollView(PullToRefreshScrollView scrollview){
		scrollview.setMode(PullToRefreshBase.Mode.DISABLED);
	}
	/**
	 * 可上拉刷新
	 *  @param scrollview     void
	 */
	public static void noupScrollView(PullToRefreshScrollView scrollview){
		// Only pull-up loading stays on, so pull-down refresh is turned off.
		scrollview.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
	}

}
