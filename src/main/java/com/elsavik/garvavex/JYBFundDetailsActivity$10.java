package com.elsavik.garvavex;

import android.view.WindowManager;
import android.widget.PopupWindow;

class JYBFundDetailsActivity$10 implements PopupWindow.OnDismissListener {
	final JYBFundDetailsActivity this$0;

	JYBFundDetailsActivity$10(JYBFundDetailsActivity jybfunddetailsactivity) {
		this$0 = jybfunddetailsactivity;
	}

	/**
	 * Sets window alpha back to fully opaque (1.0) when the popup closes.
	 */
	public void onDismiss() {
		WindowManager.LayoutParams layoutparams = this$0.getWindow()
				.getAttributes();
		layoutparams.alpha = 1.0F;
		this$0.getWindow().setAttributes(layoutparams);
	}
}
