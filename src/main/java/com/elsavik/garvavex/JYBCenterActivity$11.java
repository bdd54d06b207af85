package com.elsavik.garvavex;

import android.content.Intent;
import android.view.View;

import com.garvavex.jyb.beans.Investion$Investion_List_Data;

/**
 * Opens fund details for the bound investment row, passing its fund_id under the "fundId" key.
 */
class JYBCenterActivity$11 implements View.OnClickListener {

    final JYBCenterActivity activity;
    final Investion$Investion_List_Data item;

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, JYBFundDetailsActivity.class);
        intent.putExtra("fundId", item.fund_id);
        activity.startActivity(intent);
        activity.overridePendingTransition(2130968597, 2130968610);
    }

    JYBCenterActivity$11(JYBCenterActivity final_jybcenteractivity, Investion$Investion_List_Data data) {
        this.activity = final_jybcenteractivity;
        this.item = data;
    }
}
