/*
 * Starts a reply to a comment when it is tapped. It records the comment's first URL, the parent
 * item and comment type 2 on the activity, then, for a logged-in user, either shows the activity's
 * detail popup or opens JYBPubActivity with a reply hint.
 */
package com.elsavik.garvavex;

import android.content.Intent;
import android.view.View;

import com.garvavex.jyb.beans.JYBJhCircleIndexBean;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.elsavik.garvavex.publish.JYBPubActivity;

class CommentReplyClickListener implements View.OnClickListener {
    final JYBCenterActivity activity;
    final JYBJhCircleIndexBean.Comment comment;
    final JYBJhCircleIndexBean.StatesItem statesItem;

    CommentReplyClickListener(final JYBCenterActivity activity, final JYBJhCircleIndexBean.Comment comment, final JYBJhCircleIndexBean.StatesItem statesItem) {
        this.activity = activity;
        this.comment = comment;
        this.statesItem = statesItem;
    }

    @Override
    public void onClick(View v) {
        // A space is appended to the content before getFirstUrl scans it.
        this.activity.firstUrl = this.activity.getFirstUrl(this.comment.content + " ");
        this.activity.soft_input_on = false;
        this.activity.commentItem = this.statesItem;
        this.activity.commentType = "2";
        // The fields above are set even when checkLogined fails; only the popup or editor is
        // skipped.
        if (JYBConversionUtils.checkLogined(this.activity)) {
            // A null result or a non-empty URL goes to the popup; only an empty string opens the
            // reply editor.
            if (this.activity.firstUrl == null || !this.activity.firstUrl.isEmpty()) {
                this.activity.onPopWindowByDynameicDetails(this.comment, v, this.comment.nick_name);
            } else if (this.comment != null) {
                // The target comment, its id and author are stored on the activity and both change
                // flags cleared before the editor starts.
                this.activity.addCommentItem = this.comment;
                this.activity.commentId = this.comment.comment_id;
                this.activity.comment_uid = this.comment.user_id;
                this.activity.changerName = false;
                this.activity.changerMsg = false;
                final Intent intent = new Intent(this.activity, JYBPubActivity.class);
                intent.putExtra("flag", 10087);
                intent.putExtra("hint", "回复" + this.comment.nick_name);
                this.activity.startActivity(intent);
                this.activity.overridePendingTransition(R.anim.share_page_in, 0);
            }
        }
    }
}
