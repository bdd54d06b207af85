package com.elsavik.garvavex;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elsavik.garvavex.publish.JYBPubActivity;

class JYBFundDetailsActivity$12 implements android.view.View.OnClickListener {
	final JYBFundDetailsActivity this$0;
	final TextView val$cancle;
	final String val$userName;

	JYBFundDetailsActivity$12(JYBFundDetailsActivity jybfunddetailsactivity,
			TextView textview, String s) {
		this$0 = jybfunddetailsactivity;
		val$cancle = textview;
		val$userName = s;
	}

	public void onClick(View view) {
		// Only a label equal to "回复" opens the reply editor. Any other label just closes the
		// popup.
		if (val$cancle.getText().toString().equals("回复")) {
			Intent intent = new Intent(this$0,
					JYBPubActivity.class);
			intent.putExtra("flag", 2003);
			intent.putExtra("hint", (new StringBuilder("回复")).append(val$userName)
					.toString());
			// Request code 2003 matches the "flag" extra, so the result comes back tagged 2003.
			this$0.startActivityForResult(intent, 2003);
			this$0.overridePendingTransition(0x7f040013, 0);
		}
		this$0.popDismiss();
	}
}
