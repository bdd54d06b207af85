/*
 * Opens JYBFundDetailsActivity for the fund attached to a note item, sliding in from the right.
 */
package com.elsavik.garvavex;

import android.content.Intent;
import android.view.View;

import com.garvavex.jyb.beans.JYBJhCircleIndexBean;

class FundNoteClickListener implements View.OnClickListener {
    final JYBCenterActivity activity;
    final JYBJhCircleIndexBean.StatesItem statesItem;

    FundNoteClickListener(final JYBCenterActivity activity, final JYBJhCircleIndexBean.StatesItem statesItem) {
        this.activity = activity;
        this.statesItem = statesItem;
    }

    @Override
    public void onClick(View v) {
        final Intent intent = new Intent(this.activity, JYBFundDetailsActivity.class);
        intent.putExtra("fundId", this.statesItem.note.fund_id);
        // fundCode is filled from note.fund_id, the same value as fundId.
        intent.putExtra("fundCode", this.statesItem.note.fund_id);
        intent.putExtra("fundName", this.statesItem.note.fund_name);
        // investment_type below 100 sends type 2 and anything else sends 0, e.g. 99 gives 2 and
        // 100 gives 0.
        if (this.statesItem.note.investment_type < 100) {
            intent.putExtra("type", 2);
        } else {
            intent.putExtra("type", 0);
        }

        this.activity.startActivity(intent);
        this.activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }
}
