package com.elsavik.garvavex;

import android.content.Intent;
import android.view.View;

import com.garvavex.jyb.beans.utils.JYBConversionUtils;

class JYBFundDetailsActivity$13 implements android.view.View.OnClickListener {
	final JYBFundDetailsActivity this$0;

	JYBFundDetailsActivity$13(JYBFundDetailsActivity jybfunddetailsactivity) {
		this$0 = jybfunddetailsactivity;
	}

	public void onClick(View view) {
		// A null or blank firstUrl does nothing, and the popup stays open.
		if (this$0.firstUrl == null || this$0.firstUrl.trim().isEmpty()) {
		} else {
			Object obj;
			// Branch order matters. A URL containing the stored "jyblcqq" value opens the QQ group
			// with the stored "androidqqkey" first. Message links come next. Anything else opens
			// as a web page.
			if (JYBConversionUtils.getDataFromSharedPrefer("jyblcqq") != null
					&& this$0.firstUrl.contains((new StringBuilder(String
							.valueOf(JYBConversionUtils
									.getDataFromSharedPrefer("jyblcqq"))))
							.toString())) {
				(new JYBConversionUtils()).joinQQGroup(
						this$0,
						(new StringBuilder(String
								.valueOf(JYBConversionUtils
										.getDataFromSharedPrefer("androidqqkey"))))
								.toString());
				// Every branch that launches something also closes the popup.
				this$0.popDismiss();
			} else if (this$0.firstUrl.contains("getmsg")
					|| this$0.firstUrl.contains("jyblcmsgdetail")) {
				obj = new Intent(this$0,
						com.elsavik.garvavex.JYBDynamicDetailsActivity.class);
				((Intent) (obj)).putExtra(
						"msg_id",
						JYBHtmlActivity.getKeyFromUrl(this$0.firstUrl, "msg_id"));
				this$0.startActivity(((Intent) obj));
				this$0.overridePendingTransition(0x7f040015, 0x7f040022);
				this$0.popDismiss();
			} else {
				obj = new Intent(this$0,
						com.elsavik.garvavex.JYBHtmlActivity.class);
				((Intent) (obj)).putExtra("url", this$0.firstUrl);
				this$0.startActivity(((Intent) (obj)));
				this$0.overridePendingTransition(0x7f040015, 0x7f040022);
				this$0.popDismiss();
			}
		}
	}
}
