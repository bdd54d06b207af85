package com.elsavik.garvavex;

import android.content.Intent;
import android.view.View;

import com.garvavex.jyb.beans.FundCommentBean$CommentValues;
import com.garvavex.jyb.beans.FundCommentBean$CommentValues$CommentList;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.view.JYBTextView;
import com.elsavik.garvavex.publish.JYBPubActivity;

class JYBFundDetailsActivity$21 implements android.view.View.OnClickListener {
	final JYBFundDetailsActivity this$0;
	final FundCommentBean$CommentValues$CommentList val$commentList;
	final FundCommentBean$CommentValues val$values;
	final JYBTextView val$jyb_message;

	JYBFundDetailsActivity$21(JYBFundDetailsActivity jybfunddetailsactivity,
			FundCommentBean$CommentValues$CommentList commentlist,
			FundCommentBean$CommentValues commentvalues, JYBTextView jybtextview) {
		this$0 = jybfunddetailsactivity;
		val$commentList = commentlist;
		val$values = commentvalues;
		val$jyb_message = jybtextview;
	}

	public void onClick(View view) {
		String s = (new StringBuilder(String
				.valueOf(val$commentList.comment_msg))).append(" ").toString();
		// firstUrl is recomputed from this reply's message before any branching.
		this$0.firstUrl = this$0.getFirstUrl(s);
		if (JYBConversionUtils.checkLogined(this$0)) {
			// commentValues is stored before the reply editor opens, so the 2003 result relates to
			// this comment.
			this$0.commentValues = val$values;
			// An empty firstUrl, meaning no link was found, opens the reply editor directly. A
			// null or non-empty firstUrl shows the popup instead.
			if (this$0.firstUrl != null && this$0.firstUrl.isEmpty()) {
				Intent intent = new Intent(this$0,
						JYBPubActivity.class);
				intent.putExtra("flag", 2003);
				intent.putExtra(
						"hint",
						(new StringBuilder("回复"))
								.append(val$commentList.user_name).toString());
				this$0.startActivityForResult(intent, 2003);
				this$0.overridePendingTransition(0x7f040013, 0);
			} else {
				this$0.onPopWindowByDynameicDetails(view, val$commentList.user_name,
						val$jyb_message);
			}
		}
	}
}
