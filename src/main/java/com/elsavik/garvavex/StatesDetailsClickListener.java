/*
 * Opens the detail screen for a states item by passing its msg_id to the activity's
 * toDynamicDetailsActivit; StatesItemClickListener does the same.
 */
package com.elsavik.garvavex;

import android.view.View;

import com.garvavex.jyb.beans.JYBJhCircleIndexBean;

class StatesDetailsClickListener implements View.OnClickListener {
    final JYBCenterActivity activity;
    final JYBJhCircleIndexBean.StatesItem statesItem;

    StatesDetailsClickListener(final JYBCenterActivity activity, final JYBJhCircleIndexBean.StatesItem statesItem) {
        this.activity = activity;
        this.statesItem = statesItem;
    }

    @Override
    public void onClick(View v) {
        this.activity.toDynamicDetailsActivit(this.statesItem.msg_id);
    }
}
