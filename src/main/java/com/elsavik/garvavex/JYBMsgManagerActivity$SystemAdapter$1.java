package com.elsavik.garvavex;

import android.content.Intent;
import android.view.View;

import com.garvavex.jyb.beans.JhCircleNewstates$jhCircleNewstatesDataStatesList;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;

class JYBMsgManagerActivity$SystemAdapter$1 implements android.view.View.OnClickListener {

    final JYBMsgManagerActivity$SystemAdapter adapter;
    final JhCircleNewstates$jhCircleNewstatesDataStatesList item;

    public void onClick(View view) {
        // A null or empty creator id returns before the login check, so checkLogined is not even
        // called for items that have no creator.
        if(item.comment.create_id == null || item.comment.create_id.length() <= 0 || !JYBConversionUtils.checkLogined(adapter.this$0))
            return;
        Intent intent = new Intent(adapter.this$0, JYBCenterActivity.class);
        intent.putExtra("user_id", item.comment.create_id);
        adapter.this$0.startActivity(intent);
        adapter.this$0.overridePendingTransition(2130968595, 0);
    }

    JYBMsgManagerActivity$SystemAdapter$1(JYBMsgManagerActivity$SystemAdapter adapter,
            JhCircleNewstates$jhCircleNewstatesDataStatesList item)
    {
        this.adapter = adapter;
        this.item = item;
    }
}
