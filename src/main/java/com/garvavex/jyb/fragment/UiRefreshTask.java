/*
 * Each time the timer fires, sends an empty message with what set to -1000 to the fragment's
 * uiHandler.
 */
package com.garvavex.jyb.fragment;

import java.util.TimerTask;

class UiRefreshTask extends TimerTask
{
	UiRefreshTask(JYBDiscoverFragment discoverFragment)
	{
		super();
		fragment = discoverFragment;
	}

	@Override
	public void run()
	{
		fragment.uiHandler.sendEmptyMessage(-1000);
	}

	final JYBDiscoverFragment fragment;
}
