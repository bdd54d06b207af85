package com.elsavik.garvavex;

import android.view.View;
import android.widget.LinearLayout;

import com.garvavex.jyb.beans.JYBJhCircleIndexBean$Comment;
import com.garvavex.jyb.beans.JYBJhCircleIndexBean$SubComment;

class JYBDynamicDetailsActivity$10 implements android.view.View.OnClickListener {
    final JYBDynamicDetailsActivity this$0;
    final JYBJhCircleIndexBean$SubComment val$subitem;
    final LinearLayout val$jyb_ll_comments;
    final JYBJhCircleIndexBean$Comment val$item;
    
    JYBDynamicDetailsActivity$10(JYBDynamicDetailsActivity activity,
            JYBJhCircleIndexBean$SubComment subComment, LinearLayout commentsLayout,
            JYBJhCircleIndexBean$Comment comment) {
        this.this$0 = activity;
        this.val$subitem = subComment;
        this.val$jyb_ll_comments = commentsLayout;
        this.val$item = comment;
    }
    
    /**
     * Sets every field the reply popup reads before opening it.
     */
    public void onClick(View v) {
        // String.valueOf turns null content into "null"; a space is appended first.
        this.this$0.firstUrl = this.this$0.getFirstUrl(new StringBuilder(String.valueOf(this.val$subitem.content))
                .append(" ").toString());
        // The tag must be an Integer or the cast throws.
        this.this$0.addIndex2 = (Integer) this.val$jyb_ll_comments.getTag();
        this.this$0.subCommentItem = new JYBJhCircleIndexBean$SubComment();
        // The reply targets the sub-comment's author, while commentId stays the parent comment's
        // id.
        this.this$0.subCommentItem.comment_uid = this.val$subitem.user_id;
        this.this$0.subCommentItem.comment_name = this.val$subitem.nick_name;
        this.this$0.comment_uid = this.val$subitem.user_id;
        this.this$0.commentId = this.val$item.comment_id;
        // Static field, shared by all instances of the activity.
        JYBDynamicDetailsActivity.commentType = "2";
        this.this$0.onPopWindowByDynameicDetails(v, this.val$subitem);
    }
}
