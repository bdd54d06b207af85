package com.elsavik.garvavex;

import android.view.View;

class JYBFundDetailsActivity$27 implements android.view.View.OnClickListener {
	final JYBFundDetailsActivity this$0;

	JYBFundDetailsActivity$27(JYBFundDetailsActivity jybfunddetailsactivity) {
		this$0 = jybfunddetailsactivity;
	}

	public void onClick(View view) {
		// Only closes the popup.
		this$0.popDismiss();
	}
}
