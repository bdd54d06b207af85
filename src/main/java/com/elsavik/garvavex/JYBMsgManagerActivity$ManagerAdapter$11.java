package com.elsavik.garvavex;

import android.content.Intent;
import android.view.View;

import com.garvavex.jyb.beans.JhCircleNewstates$jhCircleNewstatesDataStatesList;

class JYBMsgManagerActivity$ManagerAdapter$11 implements View.OnClickListener {

	final JYBMsgManagerActivity$ManagerAdapter adapter;
    final JhCircleNewstates$jhCircleNewstatesDataStatesList item;

    JYBMsgManagerActivity$ManagerAdapter$11(
    		JYBMsgManagerActivity$ManagerAdapter adapter,
    		JhCircleNewstates$jhCircleNewstatesDataStatesList data) {
        this.adapter = adapter;
        item = data;
    }

    public void onClick(View v) {
        Intent intent = new Intent(adapter.this$0, JYBFundDetailsActivity.class);
        intent.putExtra("fundId", item.msg.note.fund_id);
        intent.putExtra("fundCode", item.msg.note.fund_id);
        intent.putExtra("fundName", item.msg.note.fund_name);
        intent.putExtra("type", 2);
        adapter.this$0.startActivity(intent);
        adapter.this$0.overridePendingTransition(2130968597, 2130968610);
    }
}
