package com.elsavik.garvavex;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.garvavex.jyb.beans.FundCommentBean.CommentValues;
import com.elsavik.garvavex.publish.JYBPubActivity;

class JYBFundDetailsActivity$8 implements View.OnClickListener {
    final /* synthetic */ JYBFundDetailsActivity this$0;
    final /* synthetic */ CommentValues val$values;
    final /* synthetic */ TextView val$cancle;

    JYBFundDetailsActivity$8(JYBFundDetailsActivity this$0, TextView textView, CommentValues commentValues) {
        this.this$0 = this$0;
        this.val$cancle = textView;
        this.val$values = commentValues;
    }

    /**
     * The button's label decides the action: "删除" deletes this comment, any other label opens the
     * reply editor.
     */
    public void onClick(View v) {
        if (this.val$cancle.getText().toString().equals("删除")) {
            // Any null link in the bean chain skips the delete entirely, including the server
            // call.
            if (!(this.this$0.jiJinFundDetailsBean == null || this.this$0.jiJinFundDetailsBean.fundCommentBean == null || this.this$0.jiJinFundDetailsBean.fundCommentBean.data == null || this.this$0.jiJinFundDetailsBean.fundCommentBean.data.list == null)) {
                this.this$0.showLoading();
                // The comment is removed locally first so the list redraws at once. Only the first
                // entry with a matching fp_id is removed.
                for (int i = 0; i < this.this$0.jiJinFundDetailsBean.fundCommentBean.data.list.size(); i++) {
                    if (this.val$values.fp_id.equals(this.this$0.jiJinFundDetailsBean.fundCommentBean.data.list.get(i).fp_id)) {
                        this.this$0.jiJinFundDetailsBean.fundCommentBean.data.list.remove(i);
                        this.this$0.updateConmmentView();
                        break;
                    }
                }
                // Sent even if no local entry matched.
                this.this$0.deleteFundComment(this.val$values.fp_id);
            }
        } else {
            // Kept on the activity so the reply result for request 2003 knows which comment it
            // answers.
            this.this$0.commentValues = this.val$values;
            Intent intent = new Intent(this.this$0, JYBPubActivity.class);
            // The "flag" extra and the request code are both 2003.
            intent.putExtra("flag", 2003);
            intent.putExtra("hint", "回复" + this.this$0.commentValues.user.user_name);
            this.this$0.startActivityForResult(intent, 2003);
            this.this$0.overridePendingTransition(R.anim.jyb_activity_enter, 0);
        }
        this.this$0.popDismiss();
    }
}
