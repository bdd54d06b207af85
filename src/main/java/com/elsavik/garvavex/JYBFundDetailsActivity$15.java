package com.elsavik.garvavex;

import android.view.View;

class JYBFundDetailsActivity$15 implements android.view.View.OnClickListener {
	final JYBFundDetailsActivity this$0;

	JYBFundDetailsActivity$15(JYBFundDetailsActivity jybfunddetailsactivity) {
		this$0 = jybfunddetailsactivity;
	}

	/**
	 * The click is consumed, and nothing else happens.
	 */
	public void onClick(View view) {
	}
}
