package com.elsavik.garvavex;

import android.view.WindowManager;
import android.widget.PopupWindow;

class JYBFundDetailsActivity$26 implements PopupWindow.OnDismissListener {
	final JYBFundDetailsActivity this$0;

	JYBFundDetailsActivity$26(JYBFundDetailsActivity jybfunddetailsactivity) {
		this$0 = jybfunddetailsactivity;
	}

	public void onDismiss() {
		// Hides jyb_jisuan_rl (View.GONE) and restores window alpha to 1.0 on dismiss.
		this$0.jyb_jisuan_rl.setVisibility(8);
		WindowManager.LayoutParams layoutparams = this$0.getWindow()
				.getAttributes();
		layoutparams.alpha = 1.0F;
		this$0.getWindow().setAttributes(layoutparams);
	}
}
