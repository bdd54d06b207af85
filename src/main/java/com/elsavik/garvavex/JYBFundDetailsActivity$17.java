package com.elsavik.garvavex;

import android.content.Intent;
import android.view.View;

import com.garvavex.jyb.beans.FundCommentBean$CommentValues;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;

class JYBFundDetailsActivity$17 implements android.view.View.OnClickListener {
	final JYBFundDetailsActivity this$0;
	final FundCommentBean$CommentValues val$values;

	JYBFundDetailsActivity$17(JYBFundDetailsActivity jybfunddetailsactivity,
			FundCommentBean$CommentValues commentvalues) {
		this$0 = jybfunddetailsactivity;
		val$values = commentvalues;
	}

	public void onClick(View view) {
		// Only logged-in users can open a profile. The target is the comment author's user_id.
		if (JYBConversionUtils.checkLogined(this$0)) {
			Intent intent = new Intent(this$0, JYBCenterActivity.class);
			intent.putExtra("user_id", val$values.user.user_id);
			this$0.startActivity(intent);
			this$0.overridePendingTransition(0x7f040013, 0);
		}
	}
}
