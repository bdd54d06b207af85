package com.elsavik.garvavex;

import android.content.Intent;
import android.view.View;

import com.garvavex.jyb.beans.JhCircleNewstates$jhCircleNewstatesDataStatesList;

class JYBMsgManagerActivity$ManagerAdapter$17 implements View.OnClickListener  {

	final JYBMsgManagerActivity$ManagerAdapter adapter;
    final JhCircleNewstates$jhCircleNewstatesDataStatesList item;

    JYBMsgManagerActivity$ManagerAdapter$17(JYBMsgManagerActivity$ManagerAdapter adapter,
            JhCircleNewstates$jhCircleNewstatesDataStatesList data) {
        this.adapter = adapter;
        item = data;
    }

    public void onClick(View v) {
        Intent intent = new Intent(adapter.this$0, JYBDynamicDetailsActivity.class);
        if(item.type == 12) {
            intent.putExtra("msg_id", "" + item.msg.msg_id);
        } else {
            intent.putExtra("msg_id", "" + item.comment.comment_id);
        }

        adapter.this$0.startActivity(intent);
        adapter.this$0.overridePendingTransition(2130968597, 2130968610);
    }
}
