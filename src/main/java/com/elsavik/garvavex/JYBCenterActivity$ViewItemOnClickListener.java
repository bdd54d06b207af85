package com.elsavik.garvavex;

import android.content.Intent;
import android.view.View;

import com.garvavex.jyb.beans.JYBJhCircleIndexBean$StatesItem;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.view.e;
import com.elsavik.garvavex.publish.JYBPubActivity;

/**
 * Dispatches clicks on one feed item's controls by view id. The item is fixed at construction, and
 * unmatched ids are ignored.
 */
public class JYBCenterActivity$ViewItemOnClickListener implements View.OnClickListener {
    private JYBJhCircleIndexBean$StatesItem item;
    final JYBCenterActivity activity;

    public JYBCenterActivity$ViewItemOnClickListener(JYBCenterActivity activity, JYBJhCircleIndexBean$StatesItem item) {
        this.activity = activity;
        this.item = item;
    }

    public void onClick(View view) {
        switch(view.getId()) {
            case 2131558978:
                // Compares with the logged-in id from shared preferences, not the activity's
                // user_id as ClickableTextViewListener does.
                if(this.item.user_id.equals(JYBConversionUtils.getDataFromSharedPrefer("user_id"))) {
                    JYBConversionUtils.showToast(this.activity, "已在当前页");
                } else {
                    Intent userIntent = new Intent(this.activity, JYBCenterActivity.class);
                    userIntent.putExtra("user_id", this.item.user_id);
                    this.activity.startActivity(userIntent);
                    this.activity.overridePendingTransition(2130968595, 0);
                }
                break;
            case 2131559051:
                // Ask for confirmation before deleting the item
                (new e(this.activity, "确认删除么？", this.activity.centerHandler, this.item)).a();
                break;
            case 2131559058:
                // Loading is shown and zanItem is set before zan() runs.
                this.activity.showLoading();
                this.activity.zanItem = this.item;
                this.activity.zan();
                break;
            case 2131559059:
                if(JYBConversionUtils.checkLogined(this.activity)) {
                    // A reply to the item itself uses type "1" with no parent comment. commentId
                    // takes the message id and comment_uid is "0". ClickableTextViewListener sets
                    // type "2" with a specific comment instead.
                    this.activity.commentType = "1";
                    this.activity.commentItem = this.item;
                    this.activity.addCommentItem = null;
                    this.activity.commentId = this.item.msg_id;
                    this.activity.comment_uid = "0";
                    this.activity.changerName = false;
                    this.activity.changerMsg = false;
                    Intent replyIntent = new Intent(this.activity, JYBPubActivity.class);
                    replyIntent.putExtra("flag", 10087);
                    replyIntent.putExtra("hint", "回复" + this.item.nick_name);
                    this.activity.startActivity(replyIntent);
                    this.activity.overridePendingTransition(2130968595, 0);
                }
        }

    }
}
