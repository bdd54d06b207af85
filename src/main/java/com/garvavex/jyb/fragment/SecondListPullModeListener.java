/*
 * Copies each pull mode reported by the second list into the fragment's currentMode field, which
 * all the pull listeners share and the refresh listeners read.
 */
package com.garvavex.jyb.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.State;

class SecondListPullModeListener implements PullToRefreshBase.OnPullEventListener<ListView>
{
	SecondListPullModeListener(JYBDiscoverFragment discoverFragment)
	{
		fragment = discoverFragment;
	}

	@Override
	public void onPullEvent(PullToRefreshBase<ListView> pulltorefreshbase,State state,Mode mode)
	{
		// The last list pulled determines the mode the refresh listeners see.
		fragment.currentMode = mode;
	}

	final JYBDiscoverFragment fragment;
}
