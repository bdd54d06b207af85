package com.elsavik.garvavex;

import android.content.Intent;
import android.view.View;

import com.garvavex.jyb.beans.JhCircleNewstates$jhCircleNewstatesDataStatesList;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;

class JYBMsgManagerActivity$ManagerAdapter$20 implements View.OnClickListener   {

	final JYBMsgManagerActivity$ManagerAdapter adapter;
    final JhCircleNewstates$jhCircleNewstatesDataStatesList item;

    JYBMsgManagerActivity$ManagerAdapter$20(JYBMsgManagerActivity$ManagerAdapter adapter,
            JhCircleNewstates$jhCircleNewstatesDataStatesList data) {
        this.adapter = adapter;
        item = data;
    }

    public void onClick(View v) {
        if(item.comment.create_id != null && item.comment.create_id.length() > 0 && JYBConversionUtils.checkLogined(adapter.this$0)) {
            Intent intent = new Intent(adapter.this$0, JYBCenterActivity.class);
            intent.putExtra("user_id", item.comment.create_id);
            adapter.this$0.startActivity(intent);
            adapter.this$0.overridePendingTransition(2130968595, 0);
        }
    }
}
