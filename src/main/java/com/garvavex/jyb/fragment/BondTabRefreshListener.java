/*
 * Reloads the bond tab list from its first page when a refresh begins with a pull at the top,
 * resetting the footer and paging state before the request.
 */
package com.garvavex.jyb.fragment;

import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class BondTabRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView>
{
	BondTabRefreshListener(JYBDiscoverFragment discoverFragment)
	{
		fragment = discoverFragment;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> pulltorefreshbase)
	{
		// If no mode has been recorded yet, or the mode is any other value, nothing happens.
		if (fragment.currentMode != null && fragment.currentMode.name().equals("PULL_FROM_START"))
		{
			fragment.scrollListenerThree.onLoadAllComplete(false);
			fragment.footerTextFive.setText("\u6B63\u5728\u52AA\u529B\u52A0\u8F7D...");
			fragment.footerProgressFive.setVisibility(View.VISIBLE);
			fragment.loadingMore = false;
			// The request below passes this value, so it asks for page 1.
			fragment.pageIndexFive = 1;
			fragment.requestInvestList(105, 1390, fragment.pageIndexFive);
		}
	}

	final JYBDiscoverFragment fragment;
}
