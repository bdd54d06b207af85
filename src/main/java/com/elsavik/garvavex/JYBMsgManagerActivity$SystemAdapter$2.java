package com.elsavik.garvavex;

import android.content.Intent;
import android.view.View;

import com.garvavex.jyb.beans.JhCircleNewstates$jhCircleNewstatesDataStatesList;

class JYBMsgManagerActivity$SystemAdapter$2 implements android.view.View.OnClickListener {

    final JYBMsgManagerActivity$SystemAdapter adapter;
    final JhCircleNewstates$jhCircleNewstatesDataStatesList item;

    public void onClick(View view) {
        // The bill date goes under the key "data", and the receiving screen must read that same
        // key. item.comment.mbill must be non-null.
        Intent intent = new Intent(adapter.this$0, JYBMonthlyBillActivity.class);
        intent.putExtra("data", item.comment.mbill.datatime);
        adapter.this$0.startActivity(intent);
        adapter.this$0.overridePendingTransition(2130968597, 2130968610);
    }

    JYBMsgManagerActivity$SystemAdapter$2(JYBMsgManagerActivity$SystemAdapter adapter,
            JhCircleNewstates$jhCircleNewstatesDataStatesList item)
    {
        this.adapter = adapter;
        this.item = item;
    }
}
