package com.elsavik.garvavex;

import android.view.View;

import com.garvavex.jyb.beans.FundCommentBean$CommentValues;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.view.JYBTextView;

class JYBFundDetailsActivity$18 implements android.view.View.OnClickListener {
	final JYBFundDetailsActivity this$0;
	final FundCommentBean$CommentValues val$values;
	final JYBTextView val$jyb_message;

	JYBFundDetailsActivity$18(JYBFundDetailsActivity jybfunddetailsactivity,
			FundCommentBean$CommentValues commentvalues,
			JYBTextView jybtextview) {
		this$0 = jybfunddetailsactivity;
		val$values = commentvalues;
		val$jyb_message = jybtextview;
	}

	public void onClick(View view) {
		// String.valueOf turns a null comment_msg into the text "null ". A space is always
		// appended before URL extraction.
		String s = (new StringBuilder(String.valueOf(val$values.comment_msg)))
				.append(" ").toString();
		// firstUrl is updated before the login check, so it changes even when no popup is shown.
		this$0.firstUrl = this$0.getFirstUrl(s);
		if (JYBConversionUtils.checkLogined(this$0)) {
			this$0.onPopWindowByDynameicDetails(view, val$values, val$jyb_message);
		}
	}
}
