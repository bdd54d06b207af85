package com.elsavik.garvavex;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.garvavex.jyb.beans.JYBJhCircleIndexBean$SubComment;
import com.elsavik.garvavex.publish.JYBPubActivity;

@SuppressWarnings("all")
class JYBDynamicDetailsActivity$38 implements View.OnClickListener {
    final JYBDynamicDetailsActivity this$0;
    final TextView val$cancle;
    final JYBJhCircleIndexBean$SubComment val$item;

    JYBDynamicDetailsActivity$38(JYBDynamicDetailsActivity activity,
                                 TextView cancle, JYBJhCircleIndexBean$SubComment comment) {
        super();
        this.this$0 = activity;
        this.val$cancle = cancle;
        this.val$item = comment;
    }

    @Override
    public void onClick(View view) {
        // The same action button either deletes or replies to a sub-comment, chosen by its label
        // text.
        if (this.val$cancle.getText().equals("删除")) {
            this$0.showLoading();
            // Kept so the deleted sub-comment id is still available after the request.
            this$0.delete_Subid = this.val$item.comment_id;
            // 1179 marks this as the sub-comment path; the top-level comment path passes 1029.
            this$0.deleteItemMsg(this$0.hotDetailBean.data.msg_id,
                    this.val$item.comment_id, 1179, this.val$item.content,
                    this.val$item.create_time);
        } else {
            final Intent localIntent = new Intent(this$0,
                    JYBPubActivity.class);
            // Flag 2003 differs from the 2001 used for replies to top-level comments.
            localIntent.putExtra("flag", 2003);
            // A nickname "abc" gives the hint "回复 :abc".
            localIntent.putExtra("hint", new StringBuilder().append("回复 :")
                    .append(this.val$item.nick_name).toString());
            this$0.startActivityForResult(localIntent, 2003);
            this$0.overridePendingTransition(2130968595, 0);
        }
        // The popup closes on both branches.
        this$0.popDismiss();
    }
}
