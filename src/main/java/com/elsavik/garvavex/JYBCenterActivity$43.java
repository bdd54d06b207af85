package com.elsavik.garvavex;

import android.content.Intent;

import com.android.volley.Response$Listener;
import com.garvavex.jyb.beans.GetfundId;

class JYBCenterActivity$43 implements Response$Listener<GetfundId> {
    final JYBCenterActivity activity;

    JYBCenterActivity$43(JYBCenterActivity jYBCenterActivity) {
        this.activity = jYBCenterActivity;
    }

    @Override
    public void onResponse(GetfundId fundId) {
        // Opens fund details only when the response, its data and fund_id are all present.
        // Otherwise the response is dropped with no message to the user.
        if (!(fundId == null || fundId.data == null || fundId.data.fund_id == null)) {
            Intent intent = new Intent(this.activity, JYBFundDetailsActivity.class);
            intent.putExtra("fundId", fundId.data.fund_id);
            if (intent != null) {
                this.activity.startActivity(intent);
                this.activity.overridePendingTransition(2130968597, 2130968610);
            }
        }
    }
}
