/*
 * Opens the center screen of a user from the like list. Tapping the user whose center is already
 * open shows a toast instead; otherwise, for a logged-in user, a new JYBCenterActivity starts with
 * that user_id.
 */
package com.elsavik.garvavex;

import android.content.Intent;
import android.view.View;

import com.garvavex.jyb.beans.JYBJhCircleIndexBean;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;

class ZanUserClickListener implements View.OnClickListener {
    final JYBCenterActivity activity;
    final JYBJhCircleIndexBean.Zan zan;

    ZanUserClickListener(final JYBCenterActivity activity, final JYBJhCircleIndexBean.Zan zan) {
        this.activity = activity;
        this.zan = zan;
    }

    @Override
    public void onClick(View v) {
        // zan.user_id must be non-null; comparing it with the activity's user_id keeps a second
        // copy of the same page from opening.
        if (this.zan.user_id.equals(this.activity.user_id)) {
            JYBConversionUtils.showToast(this.activity, "已在当前空间");
        } else if (JYBConversionUtils.checkLogined(this.activity)) {
            Intent intent = new Intent(this.activity, JYBCenterActivity.class);
            intent.putExtra("user_id", this.zan.user_id);
            this.activity.startActivity(intent);
            this.activity.overridePendingTransition(R.anim.share_page_in, 0);
        }
    }
}
