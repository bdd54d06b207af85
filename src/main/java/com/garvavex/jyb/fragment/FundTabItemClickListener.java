/*
 * Opens the fund details screen when a row of the discover fragment's fund list is tapped, passing
 * that row's fund id. The listener holds no data of its own: it reads the list and the activity
 * from the fragment each time, so a tap does nothing until that list is loaded.
 */
package com.garvavex.jyb.fragment;

import com.elsavik.garvavex.R;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.elsavik.garvavex.JYBFundDetailsActivity;

class FundTabItemClickListener implements android.widget.AdapterView.OnItemClickListener
{
	FundTabItemClickListener(JYBDiscoverFragment discoverFragment)
	{
		fragment = discoverFragment;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterview,View view,int i,long l)
	{
		// Position 0 is a header row, so the list index is i - 1. With 3 items, positions 1 to 3
		// open a fund and position 4 is ignored.
		if (fragment.typeBeanSix != null && fragment.typeBeanSix.data != null && fragment.typeBeanSix.data.list != null && fragment.typeBeanSix.data.list.size() > 0 && i >= 1 && i - 1 != fragment.typeBeanSix.data.list.size())
		{
			Intent intent = new Intent(fragment.getActivity(), JYBFundDetailsActivity.class);
			intent.putExtra("fundId", fragment.typeBeanSix.data.list.get(i - 1).fund_id);
			if (intent != null)
			{
				fragment.getActivity().startActivity(intent);
				fragment.getActivity().overridePendingTransition(R.anim.note_details_in, R.anim.note_details_hold);
			}
		}
	}

	/**
	 * The fragment whose list and activity every tap reads. It is set once, in the constructor.
	 */
	final JYBDiscoverFragment fragment;
}
