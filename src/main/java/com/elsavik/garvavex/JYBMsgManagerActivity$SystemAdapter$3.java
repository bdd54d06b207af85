package com.elsavik.garvavex;

import android.content.Intent;
import android.view.View;

import com.garvavex.jyb.beans.JhCircleNewstates$jhCircleNewstatesDataStatesList;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;

class JYBMsgManagerActivity$SystemAdapter$3 implements android.view.View.OnClickListener {

    final JYBMsgManagerActivity$SystemAdapter adapter;
    final JhCircleNewstates$jhCircleNewstatesDataStatesList item;

    /**
     * Profile jump for the comment's creator, gated on login; with no login nothing is started.
     * item.comment must be non-null.
     */
    public void onClick(View view) {
        if (JYBConversionUtils.checkLogined(adapter.this$0)) {
            Intent intent = new Intent(adapter.this$0, JYBCenterActivity.class);
            intent.putExtra("user_id", item.comment.create_id);
            adapter.this$0.startActivity(intent);
            adapter.this$0.overridePendingTransition(2130968595, 0);
        }
    }

    JYBMsgManagerActivity$SystemAdapter$3(JYBMsgManagerActivity$SystemAdapter adapter,
            JhCircleNewstates$jhCircleNewstatesDataStatesList item)
    {
        this.adapter = adapter;
        this.item = item;
    }
}
