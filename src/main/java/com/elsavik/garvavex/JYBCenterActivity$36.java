package com.elsavik.garvavex;

import android.content.Intent;
import android.view.View;

/**
 * Opens the record screen for the same user_id, then closes gentouPop only if it still exists and
 * is showing.
 */
class JYBCenterActivity$36 implements View.OnClickListener {
    final JYBCenterActivity activity;

    JYBCenterActivity$36(JYBCenterActivity jYBCenterActivity) {
        this.activity = jYBCenterActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, JYBTiaoCangJiLuActivity.class);
        intent.putExtra("user_id", this.activity.user_id);
        this.activity.startActivity(intent);
        this.activity.overridePendingTransition(2130968597, 2130968610);
        if (this.activity.gentouPop != null && this.activity.gentouPop.isShowing()) {
            this.activity.gentouPop.dismiss();
        }
    }
}
