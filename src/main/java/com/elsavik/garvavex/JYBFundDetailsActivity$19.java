package com.elsavik.garvavex;

import android.view.View;

import com.garvavex.jyb.beans.FundCommentBean$CommentValues;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.view.JYBTextView;

class JYBFundDetailsActivity$19 implements android.view.View.OnClickListener {
	final JYBFundDetailsActivity this$0;
	final FundCommentBean$CommentValues val$values;
	final JYBTextView val$jyb_message;

	JYBFundDetailsActivity$19(JYBFundDetailsActivity jybfunddetailsactivity,
			FundCommentBean$CommentValues commentvalues,
			JYBTextView jybtextview) {
		this$0 = jybfunddetailsactivity;
		val$values = commentvalues;
		val$jyb_message = jybtextview;
	}

	public void onClick(View view) {
		// Same as the comment handler, but the URL is taken from the operate text. A null value
		// becomes "null ".
		String s = (new StringBuilder(String.valueOf(val$values.operate)))
				.append(" ").toString();
		// firstUrl is assigned whether or not the user is logged in.
		this$0.firstUrl = this$0.getFirstUrl(s);
		if (JYBConversionUtils.checkLogined(this$0))
			this$0.onPopWindowByDynameicDetails(view, val$values, val$jyb_message);
	}
}
