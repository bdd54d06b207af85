package com.elsavik.garvavex;

import android.view.View;

import com.garvavex.jyb.beans.JhCircleNewstates$jhCircleNewstatesDataStatesList;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;

class JYBMsgManagerActivity$ManagerAdapter$22 implements View.OnClickListener   {

	final JYBMsgManagerActivity$ManagerAdapter adapter;
    final JhCircleNewstates$jhCircleNewstatesDataStatesList item;

    JYBMsgManagerActivity$ManagerAdapter$22(JYBMsgManagerActivity$ManagerAdapter adapter,
            JhCircleNewstates$jhCircleNewstatesDataStatesList data) {
        this.adapter = adapter;
        item = data;
    }

    public void onClick(View v) {
        JYBLoginActivity.istiaozhuan = false;
        if(!JYBConversionUtils.checkLogined(adapter.this$0)) {
            JYBConversionUtils.showToast("请先登录");
        } else {
            adapter.this$0.commentId = item.comment.pcomment_id;
            adapter.this$0.comment_uid = item.comment.create_id;

            adapter.this$0.showCommentPopow(v, item.comment.nick_name);
        }
    }
}
