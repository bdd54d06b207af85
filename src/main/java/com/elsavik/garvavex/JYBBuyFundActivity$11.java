package com.elsavik.garvavex;

import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 购买基金界面
 */
class JYBBuyFundActivity$11 implements PopupWindow.OnDismissListener {
	JYBBuyFundActivity$11(JYBBuyFundActivity this$0) {
		this.this$0 = this$0;
	}
	/**
	 * Sets the window alpha back to 1 (fully opaque) when the popup closes.
	 */
	public void onDismiss() {
		WindowManager.LayoutParams lp = this$0.getWindow().getAttributes();
		lp.alpha = 1f;
		this$0.getWindow().setAttributes(lp);
	}
	final JYBBuyFundActivity this$0;
}
