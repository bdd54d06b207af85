package com.elsavik.garvavex;

import android.view.View;

import com.garvavex.jyb.beans.FundCommentBean$CommentValues;

class JYBFundDetailsActivity$16 implements android.view.View.OnClickListener {
	final JYBFundDetailsActivity this$0;
	final FundCommentBean$CommentValues val$values;

	JYBFundDetailsActivity$16(JYBFundDetailsActivity jybfunddetailsactivity,
			FundCommentBean$CommentValues commentvalues) {
		this$0 = jybfunddetailsactivity;
		val$values = commentvalues;
	}

	public void onClick(View view) {
		// zanComment must be set before commentZan runs, because that call acts on the stored
		// comment.
		this$0.zanComment = val$values;
		this$0.showLoading();
		this$0.commentZan();
	}
}
