package com.elsavik.garvavex;

import android.content.Intent;
import android.view.View;

import com.garvavex.jyb.beans.JhCircleNewstates$jhCircleNewstatesDataStatesList;

class JYBMsgManagerActivity$ManagerAdapter$9
    implements android.view.View.OnClickListener
{

    final JYBMsgManagerActivity$ManagerAdapter adapter;
    final JhCircleNewstates$jhCircleNewstatesDataStatesList item;

    /**
     * Opens the fund details screen for the note's fund, with type fixed at 2. item.msg.note must
     * be non-null when tapped.
     */
    public void onClick(View view)
    {
        Intent intent = new Intent(adapter.this$0, JYBFundDetailsActivity.class);
        intent.putExtra("fundId", item.msg.note.fund_id);
        intent.putExtra("fundCode", item.msg.note.fund_id);
        // The receiving screen reads these exact keys.
        intent.putExtra("fundName", item.msg.note.fund_name);
        intent.putExtra("type", 2);
        adapter.this$0.startActivity(intent);
        adapter.this$0.overridePendingTransition(2130968597, 2130968610);
    }

    JYBMsgManagerActivity$ManagerAdapter$9(JYBMsgManagerActivity$ManagerAdapter adapter,
            JhCircleNewstates$jhCircleNewstatesDataStatesList item)
    {
        this.adapter = adapter;
        this.item = item;
    }
}
