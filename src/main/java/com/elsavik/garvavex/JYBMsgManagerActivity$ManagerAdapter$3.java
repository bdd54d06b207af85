package com.elsavik.garvavex;

import android.content.Intent;
import android.view.View;

import com.garvavex.jyb.beans.JhCircleNewstates$jhCircleNewstatesDataStatesList;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;

/**
 * Opens the profile of the comment's creator when logged in and otherwise does nothing.
 * item.comment must be non-null at tap time.
 */
class JYBMsgManagerActivity$ManagerAdapter$3 implements android.view.View.OnClickListener {

    final JYBMsgManagerActivity$ManagerAdapter adapter;
    final JhCircleNewstates$jhCircleNewstatesDataStatesList item;

    public void onClick(View view) {
        if (JYBConversionUtils.checkLogined(adapter.this$0)) {
            Intent intent = new Intent(adapter.this$0, JYBCenterActivity.class);
            // The profile screen reads this same user_id key.
            intent.putExtra("user_id", item.comment.create_id);
            adapter.this$0.startActivity(intent);
            adapter.this$0.overridePendingTransition(2130968595, 0);
        }
    }

    JYBMsgManagerActivity$ManagerAdapter$3(JYBMsgManagerActivity$ManagerAdapter adapter,
            JhCircleNewstates$jhCircleNewstatesDataStatesList item) {
        this.adapter = adapter;
        this.item = item;
    }
}
