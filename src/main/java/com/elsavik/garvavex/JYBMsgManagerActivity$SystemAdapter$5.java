package com.elsavik.garvavex;

import android.view.View;

import com.garvavex.jyb.beans.JhCircleNewstates$jhCircleNewstatesDataStatesList;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;

class JYBMsgManagerActivity$SystemAdapter$5 implements android.view.View.OnClickListener {

    final JYBMsgManagerActivity$SystemAdapter adapter;
    final JhCircleNewstates$jhCircleNewstatesDataStatesList item;

    public void onClick(View view)
    {
        // Cleared on every tap, whether or not the user is logged in.
        JYBLoginActivity.istiaozhuan = false;
        if(!JYBConversionUtils.checkLogined(adapter.this$0))
        {
            JYBConversionUtils.showToast("请先登录");
        } else
        {
            // Stored on the activity before showCommentPopow, so the activity holds this comment's
            // id and creator id while the popup is shown.
            adapter.this$0.commentId = item.comment.pcomment_id;
            adapter.this$0.comment_uid = item.comment.create_id;
            adapter.this$0.showCommentPopow(view, item.comment.nick_name);
        }
    }

    JYBMsgManagerActivity$SystemAdapter$5(JYBMsgManagerActivity$SystemAdapter adapter,
            JhCircleNewstates$jhCircleNewstatesDataStatesList item)
    {
        this.adapter = adapter;
        this.item = item;
    }
}
