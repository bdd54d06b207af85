package com.elsavik.garvavex;

import android.content.Intent;

import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.fragment.CommentInputCallback;

/**
 * Handles the comment input panel: picking a person to mention and sending a top-level comment.
 */
class JYBDynamicDetailsActivity$7 implements CommentInputCallback {
	final JYBDynamicDetailsActivity activity;
	
	JYBDynamicDetailsActivity$7(JYBDynamicDetailsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void addPeople() {
		Intent intent = new Intent(activity, JYBSearchUserAndFundActivity.class);
        // Request code 2004 identifies the result of this search screen.
        activity.startActivityForResult(intent,2004);
        activity.overridePendingTransition(R.anim.jyb_push_up_in, 0);
	}
	
	@Override
	public void send(String content) {
		// The content is stored in the static field before it is checked, so even blank input
		// overwrites the previous value.
		JYBDynamicDetailsActivity.sendContent = content;
		if (JYBDynamicDetailsActivity.sendContent == null || JYBDynamicDetailsActivity.sendContent.trim().length() == 0) {
			JYBConversionUtils.showToast("回复内容不能为空");
		} else {
			// With no network, the panel stays open and no request is sent.
			if (!JYBConversionUtils.isNetworkAvailable(JYBApplication.getContext())) {
				JYBConversionUtils
						.showToast(JYBConversionUtils.getStringById(R.string.jyb_net_isnot_error));
				return;
			}

			activity.comment1(JYBDynamicDetailsActivity.sendContent);
			// addIndex 0 and commentType "1" mark this as a top-level comment for the 1028 result
			// handler.
			activity.addIndex = 0;
			JYBDynamicDetailsActivity.commentType = "1";
			if(activity.hotDetailBean!=null&&activity.hotDetailBean.data!=null&&activity.hotDetailBean.data.msg_id!=null){
				activity.commentId = activity.hotDetailBean.data.msg_id;
			}
			activity.comment(JYBDynamicDetailsActivity.sendContent, "0");
			activity.popDismiss();
			
		}
	}

}
