package com.elsavik.garvavex;

import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 购买基金界面
 */
class JYBBuyFundActivity$14 implements PopupWindow.OnDismissListener {
	JYBBuyFundActivity$14(JYBBuyFundActivity this$0) {
		this.this$0 = this$0;
	}
	/**
	 * Puts the window alpha back to 1 once this popup is dismissed.
	 */
	public void onDismiss() {
		WindowManager.LayoutParams lp = this$0.getWindow().getAttributes();
		lp.alpha = 1f;
		this$0.getWindow().setAttributes(lp);
	}
	final JYBBuyFundActivity this$0;
}
