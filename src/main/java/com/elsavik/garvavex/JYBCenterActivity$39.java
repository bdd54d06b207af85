package com.elsavik.garvavex;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.garvavex.jyb.beans.JYBJhCircleIndexBean$Comment;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.elsavik.garvavex.publish.JYBPubActivity;

class JYBCenterActivity$39 implements View.OnClickListener {
    final JYBCenterActivity activity;
    final TextView cancle;
    final JYBJhCircleIndexBean$Comment item;

    JYBCenterActivity$39(JYBCenterActivity jYBCenterActivity, TextView textView, JYBJhCircleIndexBean$Comment comment) {
        this.activity = jYBCenterActivity;
        this.cancle = textView;
        this.item = comment;
    }

    @Override
    public void onClick(View v) {
        // Acts only when the button shows the reply label and the user is logged in. The popup is
        // dismissed in every case.
        if (this.cancle.getText().toString().equals("\u56de\u590d") && JYBConversionUtils.checkLogined(this.activity)) {
            // Stores the target comment, its id and author on the activity before the publish
            // screen opens with flag 10087. The hint is the reply label followed by the
            // commenter's nick name.
            this.activity.addCommentItem = this.item;
            this.activity.commentId = this.item.comment_id;
            this.activity.comment_uid = this.item.user_id;
            this.activity.changerName = false;
            this.activity.changerMsg = false;
            Intent intentmsg = new Intent(this.activity, JYBPubActivity.class);
            intentmsg.putExtra("flag", 10087);
            intentmsg.putExtra("hint", "\u56de\u590d" + this.item.nick_name);
            this.activity.startActivity(intentmsg);
            this.activity.overridePendingTransition(2130968595, 0);
        }
        this.activity.popDismiss();
    }
}
