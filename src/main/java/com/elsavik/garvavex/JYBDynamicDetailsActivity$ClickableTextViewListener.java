package com.elsavik.garvavex;

import android.content.Intent;
import android.view.View;

import com.garvavex.jyb.beans.JYBClickDataBean;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;

public class JYBDynamicDetailsActivity$ClickableTextViewListener implements android.view.View.OnClickListener  {
    final JYBDynamicDetailsActivity activity;
	private JYBClickDataBean cd;  // 用来保存触发这个ClickableTextView的一些数据
	
	public JYBDynamicDetailsActivity$ClickableTextViewListener(JYBDynamicDetailsActivity activity0, JYBClickDataBean clickData) {
        this.activity = activity0;
		cd = clickData;
	}
	@Override
	public void onClick(View v) {		
		if(activity.isLongClick){
			activity.isLongClick = false;
		}else{			
			switch (cd.flag) {
			case 0:				
				if (JYBConversionUtils.checkLogined(activity)) {
				Intent intent = new Intent(activity, JYBCenterActivity.class);
				intent.putExtra("user_id", cd.userId);
				activity.startActivity(intent);
				activity.overridePendingTransition(R.anim.right_open_in,
	                    0);
				}
	 			break;

			case 1:			
				if (JYBConversionUtils.checkLogined(activity)) {
				Intent intent = new Intent(activity, JYBCenterActivity.class);
				intent.putExtra("user_id", cd.commentUserId);
				activity.startActivity(intent);
				activity.overridePendingTransition(R.anim.right_open_in,
	                    0);
				}
				break;

			case 2:
				if (cd.view == null) {
					if (cd.isComment) { // 点击的是评论
						activity.soft_input_on = false;
						JYBDynamicDetailsActivity.commentType = "2";
						if (cd.comment != null) {
							// 回复评论
							activity.addCommentItem = cd.comment;
							activity.commentId = cd.comment.comment_id;
							activity.showInputEdit("回复 : " + cd.comment.nick_name);
						}
					} else {
						Intent intent = new Intent(activity,
								JYBDynamicDetailsActivity.class);
						intent.putExtra("msg_id", cd.msgId);
						intent.putExtra("user_id", JYBConversionUtils.getDataFromSharedPrefer("user_id"));
						activity.startActivity(intent);
						activity.overridePendingTransition(
								R.anim.commit_fade_in,
								R.anim.commit_fade_out);
					}
				} else {
					activity.onPopWindowByDynameicDetails(cd.view, cd.comment);
				}
				break;
			}
		}
	}
}
