package com.elsavik.garvavex;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.garvavex.jyb.beans.JYBJhCircleIndexBean$Comment;
import com.garvavex.jyb.beans.JYBJhCircleIndexBean$SubComment;
import com.elsavik.garvavex.publish.JYBPubActivity;

@SuppressWarnings("all")
class JYBDynamicDetailsActivity$33 implements View.OnClickListener {
    final JYBDynamicDetailsActivity this$0;
    final TextView val$cancle;
    final JYBJhCircleIndexBean$Comment val$item;

    JYBDynamicDetailsActivity$33(final JYBDynamicDetailsActivity activity,
                                 final TextView cancle, final JYBJhCircleIndexBean$Comment comment) {
        super();
        this.this$0 = activity;
        this.val$cancle = cancle;
        this.val$item = comment;
    }

    @Override
    public void onClick(final View view) {
        // The same action button either deletes or replies, chosen by its label text.
        if (this.val$cancle.getText().equals("删除")) {
            // Recorded before the checks, so it holds this comment even when no request is sent.
            this$0.deleteCommentItem = this.val$item;
            // Without a comment id and a message id no delete request is made, but the popup still
            // closes.
            if ((this$0.deleteCommentItem != null)
                    && (this$0.deleteCommentItem.comment_id != null)
                    && (this$0.hotDetailBean != null)
                    && (this$0.hotDetailBean.data != null)
                    && (this$0.hotDetailBean.data.msg_id != null)) {
                this$0.showLoading();
                // 1029 is passed through unchanged; the sub-comment delete passes 1179 instead.
                this$0.deleteItemMsg(this$0.hotDetailBean.data.msg_id,
                        this$0.deleteCommentItem.comment_id, 1029,
                        this$0.deleteCommentItem.content,
                        this$0.deleteCommentItem.create_time);
            }
        } else {
            // Static, so it is shared by every instance of the details screen.
            JYBDynamicDetailsActivity.commentType = "2";
            // These fields hold the target comment while the publish screen is open.
            this$0.addCommentItem = this.val$item;
            this$0.commentId = this.val$item.comment_id;
            this$0.subCommentItem = new JYBJhCircleIndexBean$SubComment();
            this$0.subCommentItem.comment_uid = this.val$item.user_id;
            this$0.subCommentItem.comment_name = this.val$item.nick_name;

            final Intent intent = new Intent(this$0,
                    JYBPubActivity.class);
            intent.putExtra("flag", 2001);
            // A nickname "abc" gives the hint "回复abc"; a null nickname gives "回复null".
            intent.putExtra("hint", new StringBuilder().append("回复").append(
                    this.val$item.nick_name).toString());
            intent.putExtra("commentId", this$0.commentId);
            intent.putExtra("commentType", JYBDynamicDetailsActivity.commentType);
            // Request code 2003 is the same one the sub-comment reply uses.
            this$0.startActivityForResult(intent, 2003);
            this$0.overridePendingTransition(2130968595, 0);
        }
        this$0.popDismiss();
    }
}
