package com.elsavik.garvavex;

import android.content.Intent;
import android.view.View;

import com.garvavex.jyb.beans.JhCircleNewstates$jhCircleNewstatesDataStatesList;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;

/**
 * Opens the profile of the comment's creator, but only when logged in; otherwise the tap does
 * nothing here. item.comment must be non-null.
 */
class JYBMsgManagerActivity$ManagerAdapter$27 implements android.view.View.OnClickListener {

    final JYBMsgManagerActivity$ManagerAdapter adapter;
    final JhCircleNewstates$jhCircleNewstatesDataStatesList item;

    public void onClick(View view) {
        if (JYBConversionUtils.checkLogined(adapter.this$0)) {
            Intent intent = new Intent(adapter.this$0, JYBCenterActivity.class);
            // create_id is passed exactly as stored, under the user_id key.
            intent.putExtra("user_id", item.comment.create_id);
            adapter.this$0.startActivity(intent);
            adapter.this$0.overridePendingTransition(2130968595, 0);
        }
    }

    JYBMsgManagerActivity$ManagerAdapter$27(JYBMsgManagerActivity$ManagerAdapter adapter,
            JhCircleNewstates$jhCircleNewstatesDataStatesList item)
    {
        this.adapter = adapter;
        this.item = item;
    }
}
