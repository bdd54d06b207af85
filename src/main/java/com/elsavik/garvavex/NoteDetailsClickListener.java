/*
 * Opens JYBDynamicDetailsActivity for a note item, passing msg_id and user_id and sliding in from
 * the right.
 */
package com.elsavik.garvavex;

import android.content.Intent;
import android.view.View;

import com.garvavex.jyb.beans.JYBJhCircleIndexBean;

class NoteDetailsClickListener implements View.OnClickListener {
    final JYBCenterActivity activity;
    final JYBJhCircleIndexBean.StatesItem statesItem;

    NoteDetailsClickListener(final JYBCenterActivity activity, final JYBJhCircleIndexBean.StatesItem statesItem) {
        this.activity = activity;
        this.statesItem = statesItem;
    }

    @Override
    public void onClick(View v) {
        final Intent intent = new Intent(this.activity, JYBDynamicDetailsActivity.class);
        // Both extras come from notemsginfo rather than the outer item, so notemsginfo must be
        // non-null here.
        intent.putExtra("msg_id", this.statesItem.notemsginfo.msg_id);
        intent.putExtra("user_id", this.statesItem.notemsginfo.user_id);
        this.activity.startActivity(intent);
        this.activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
