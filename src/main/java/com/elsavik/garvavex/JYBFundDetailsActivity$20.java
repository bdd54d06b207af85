package com.elsavik.garvavex;

import android.content.Intent;
import android.view.View;

import com.garvavex.jyb.beans.FundCommentBean$CommentValues$CommentList;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;

class JYBFundDetailsActivity$20 implements android.view.View.OnClickListener {
	final JYBFundDetailsActivity this$0;
	final FundCommentBean$CommentValues$CommentList val$commentList;

	JYBFundDetailsActivity$20(JYBFundDetailsActivity jybfunddetailsactivity,
			FundCommentBean$CommentValues$CommentList commentlist) {
		this$0 = jybfunddetailsactivity;
		val$commentList = commentlist;
	}

	public void onClick(View view) {
		if (JYBConversionUtils.checkLogined(this$0)) {
			Intent intent = new Intent(this$0, JYBCenterActivity.class);
			// An empty or null reply user_id falls back to the user_id in shared preferences.
			if (!JYBConversionUtils
					.isNullOrEmpter(val$commentList.user_id))
				intent.putExtra("user_id", val$commentList.user_id);
			else
				intent.putExtra(
						"user_id",
						JYBConversionUtils
								.getDataFromSharedPrefer("user_id"));
			// The profile opens only when the stored sess_id is non-empty.
			if (JYBConversionUtils
					.getDataFromSharedPrefer("sess_id").length() > 0) {
				this$0.startActivity(intent);
				this$0.overridePendingTransition(0x7f040013, 0);
			}
		}
	}
}
