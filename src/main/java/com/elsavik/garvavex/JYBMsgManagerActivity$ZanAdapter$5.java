package com.elsavik.garvavex;

import android.view.View;

import com.garvavex.jyb.beans.JhCircleNewstates$jhCircleNewstatesDataStatesList;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;

class JYBMsgManagerActivity$ZanAdapter$5 implements View.OnClickListener {

	JYBMsgManagerActivity$ZanAdapter$5(
			JYBMsgManagerActivity$ZanAdapter zanAdapter,
			JhCircleNewstates$jhCircleNewstatesDataStatesList listItem) {
		adapter = zanAdapter;
		item = listItem;
	}

	public void onClick(View v) {
		JYBLoginActivity.istiaozhuan=false ;
		if (!JYBConversionUtils.checkLogined(adapter.activity)) {
			JYBConversionUtils.showToast("请先登录");

		} else {
			adapter.activity.commentId = item.comment.pcomment_id;
			adapter.activity.comment_uid = item.comment.create_id;

			adapter.activity.showCommentPopow(v, item.comment.nick_name);
		}
	}
	final JYBMsgManagerActivity$ZanAdapter adapter;
	final JhCircleNewstates$jhCircleNewstatesDataStatesList item;
}
