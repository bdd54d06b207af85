package com.elsavik.garvavex;

import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Sets window alpha back to 1.0 when this popup is dismissed.
 */
class JYBFundDetailsActivity$14 implements PopupWindow.OnDismissListener {
	final JYBFundDetailsActivity this$0;

	JYBFundDetailsActivity$14(JYBFundDetailsActivity jybfunddetailsactivity) {
		this$0 = jybfunddetailsactivity;
	}

	public void onDismiss() {
		WindowManager.LayoutParams layoutparams = this$0.getWindow()
				.getAttributes();
		layoutparams.alpha = 1.0F;
		this$0.getWindow().setAttributes(layoutparams);
	}
}
