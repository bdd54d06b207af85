package com.elsavik.garvavex;

import android.view.View;

class JYBFundDetailsActivity$23 implements android.view.View.OnClickListener {
	final JYBFundDetailsActivity this$0;

	JYBFundDetailsActivity$23(JYBFundDetailsActivity jybfunddetailsactivity) {
		this$0 = jybfunddetailsactivity;
	}

	public void onClick(View view) {
		// Only closes the popup.
		this$0.popDismiss();
	}
}
