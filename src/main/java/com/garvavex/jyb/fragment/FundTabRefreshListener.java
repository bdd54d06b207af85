/*
 * Reloads the fund tab list from page 1 when a refresh comes from a pull at the top, first hiding
 * both header icons and resetting the footer, the loadingMore flag and the noMoreData flag.
 */
package com.garvavex.jyb.fragment;

import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class FundTabRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView>
{
	FundTabRefreshListener(JYBDiscoverFragment discoverFragment)
	{
		fragment = discoverFragment;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> pulltorefreshbase)
	{
		// The mode is compared by name, so no mode yet, or any mode other than PULL_FROM_START,
		// does nothing.
		if (fragment.currentMode != null && fragment.currentMode.name().equals("PULL_FROM_START"))
		{
			fragment.headerIconTwo.setVisibility(View.GONE);
			fragment.headerIconOne.setVisibility(View.GONE);
			fragment.scrollListenerFour.onLoadAllComplete(false);
			fragment.footerTextFour.setText("\u6B63\u5728\u52AA\u529B\u52A0\u8F7D...");
			fragment.footerProgressFour.setVisibility(View.VISIBLE);
			fragment.loadingMore = false;
			fragment.noMoreData = false;
			fragment.pageIndexFour = 1;
			fragment.requestInvestList(104, 1177, fragment.pageIndexFour);
		}
	}

	final JYBDiscoverFragment fragment;
}
