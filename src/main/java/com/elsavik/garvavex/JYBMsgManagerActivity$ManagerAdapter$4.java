package com.elsavik.garvavex;

import android.content.Intent;
import android.view.View;

import com.garvavex.jyb.beans.JhCircleNewstates$jhCircleNewstatesDataStatesList;

class JYBMsgManagerActivity$ManagerAdapter$4 implements android.view.View.OnClickListener {

    final JYBMsgManagerActivity$ManagerAdapter adapter;
    final JhCircleNewstates$jhCircleNewstatesDataStatesList item;

    /**
     * Opens the post by its id. "" + msg_id sends the id as a string, and item.msg must be
     * non-null. Unlike the typed handler, it sends no user_id or scroll flag.
     */
    public void onClick(View view) {
        Intent intent = new Intent(adapter.this$0, JYBDynamicDetailsActivity.class);
        intent.putExtra("msg_id", "" + item.msg.msg_id);
        adapter.this$0.startActivity(intent);
        adapter.this$0.overridePendingTransition(2130968597, 2130968610);
    }

    JYBMsgManagerActivity$ManagerAdapter$4(JYBMsgManagerActivity$ManagerAdapter adapter,
            JhCircleNewstates$jhCircleNewstatesDataStatesList item)
    {
        this.adapter = adapter;
        this.item = item;
    }
}
