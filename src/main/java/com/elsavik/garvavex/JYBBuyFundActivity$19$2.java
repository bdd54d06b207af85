package com.elsavik.garvavex;

import android.content.DialogInterface;

class JYBBuyFundActivity$19$2 implements DialogInterface.OnClickListener {
	JYBBuyFundActivity$19$2(JYBBuyFundActivity$19 this$1) {
		this.this$1 = this$1;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
	final JYBBuyFundActivity$19 this$1;
}
