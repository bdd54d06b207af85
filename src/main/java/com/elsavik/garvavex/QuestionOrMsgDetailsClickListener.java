/*
 * Opens JYBDynamicDetailsActivity for an item that holds a question, choosing which msg_id to send
 * by the question's is_qa value.
 */
package com.elsavik.garvavex;

import android.content.Intent;
import android.view.View;

import com.garvavex.jyb.beans.JYBJhCircleIndexBean;

class QuestionOrMsgDetailsClickListener implements View.OnClickListener {
    final JYBCenterActivity activity;
    final JYBJhCircleIndexBean.StatesItem statesItem;

    QuestionOrMsgDetailsClickListener(final JYBCenterActivity activity, final JYBJhCircleIndexBean.StatesItem statesItem) {
        this.activity = activity;
        this.statesItem = statesItem;
    }

    @Override
    public void onClick(View v) {
        final Intent intent = new Intent(this.activity, JYBDynamicDetailsActivity.class);
        // is_qa equal to "1" sends the question's own msg_id; any other value sends the outer
        // item's msg_id, while user_id always comes from questionsinfo. is_qa must be non-null.
        if (this.statesItem.questionsinfo.is_qa.equals("1")) {
            intent.putExtra("msg_id", this.statesItem.questionsinfo.msg_id);
        } else {
            intent.putExtra("msg_id", this.statesItem.msg_id);
        }
        intent.putExtra("user_id", this.statesItem.questionsinfo.user_id);
        this.activity.startActivity(intent);
        this.activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
