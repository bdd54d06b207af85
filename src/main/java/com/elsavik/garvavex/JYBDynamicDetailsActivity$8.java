package com.elsavik.garvavex;

import android.view.View;

/**
 * Closes the popup window. popupWindow must already exist when this is clicked.
 */
class JYBDynamicDetailsActivity$8 implements View.OnClickListener {
	final JYBDynamicDetailsActivity activity;
	
	JYBDynamicDetailsActivity$8(JYBDynamicDetailsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.popupWindow.dismiss();
	}

}
