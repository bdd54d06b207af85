package com.elsavik.garvavex;

import android.content.Intent;
import android.view.View;

import com.garvavex.jyb.beans.JYBClickDataBean;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.elsavik.garvavex.publish.JYBPubActivity;

/**
 * Handles a click on a linked span in a feed item. clickData.flag picks the action: 0 opens a
 * user, 1 opens the comment author, 2 replies or opens details. Other flags do nothing.
 */
class JYBCenterActivity$ClickableTextViewListener implements View.OnClickListener {
    final JYBCenterActivity activity;
    private JYBClickDataBean clickData;

    public JYBCenterActivity$ClickableTextViewListener(JYBCenterActivity activity, JYBClickDataBean clickData) {
        this.activity = activity;
        this.clickData = clickData;
    }

    public void onClick(View view) {
        // A long press is followed by this click. The flag swallows that one click and then
        // resets, so the next click is handled normally.
        if(this.activity.isLongClick) {
            this.activity.isLongClick = false;
        } else {
            switch(this.clickData.flag) {
                case 0:
                    // Reopening the profile already on screen would stack a duplicate activity, so
                    // only a toast is shown. userId must not be null, or equals throws.
                    if(this.clickData.userId.equals(this.activity.user_id)) {
                        JYBConversionUtils.showToast(this.activity, "已在当前空间");
                    } else {
                        Intent userIntent = new Intent(this.activity, JYBCenterActivity.class);
                        userIntent.putExtra("user_id", this.clickData.userId);
                        this.activity.startActivity(userIntent);
                        this.activity.overridePendingTransition(2130968595, 0);
                    }
                    break;
                case 1:
                    if(this.clickData.commentUserId.equals(this.activity.user_id)) {
                        JYBConversionUtils.showToast(this.activity, "已在当前空间");
                    } else if(JYBConversionUtils.checkLogined(this.activity)) {
                        Intent commentUserIntent = new Intent(this.activity, JYBCenterActivity.class);
                        commentUserIntent.putExtra("user_id", this.clickData.commentUserId);
                        this.activity.startActivity(commentUserIntent);
                        this.activity.overridePendingTransition(2130968595, 0);
                    }
                    break;
                case 2:
                    if(this.clickData.isComment) {
                        if(JYBConversionUtils.checkLogined(this.activity)) {
                            // All reply state is set on the activity before JYBPubActivity starts.
                            // Fields from an earlier reply are overwritten here.
                            this.activity.soft_input_on = false;
                            this.activity.commentItem = this.clickData.statesItem;
                            this.activity.commentType = "2";
                            // If no comment is attached, nothing is started after the state above
                            // is set.
                            if(this.clickData.comment != null) {
                                this.activity.addCommentItem = this.clickData.comment;
                                this.activity.commentId = this.clickData.comment.comment_id;
                                this.activity.comment_uid = this.clickData.comment.user_id;
                                this.activity.changerName = false;
                                this.activity.changerMsg = false;
                                Intent replyIntent = new Intent(this.activity, JYBPubActivity.class);
                                replyIntent.putExtra("flag", 10087);
                                replyIntent.putExtra("hint", "回复" + this.clickData.comment.nick_name);
                                this.activity.startActivity(replyIntent);
                                this.activity.overridePendingTransition(2130968595, 0);
                            }
                        }
                    } else {
                        Intent detailsIntent = new Intent(this.activity, JYBDynamicDetailsActivity.class);
                        detailsIntent.putExtra("msg_id", this.clickData.msgId);
                        detailsIntent.putExtra("user_id", this.activity.user_id);
                        this.activity.startActivity(detailsIntent);
                        this.activity.overridePendingTransition(2130968597, 2130968610);
                    }
            }

        }
    }
}
