package com.elsavik.garvavex;

import android.content.Intent;
import android.view.View;

import com.garvavex.jyb.beans.utils.JYBConversionUtils;

class JYBFundDetailsActivity$39 implements View.OnClickListener {
    final JYBFundDetailsActivity activity;
    final int position;

    JYBFundDetailsActivity$39(JYBFundDetailsActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The chooser popup is closed and cleared before acting on the choice.
        if(activity.pw != null) {
            activity.pw.dismiss();
            activity.pw = null;
        }

        // Position 1 continues the purchase. Positions 0 and 2 open the risk assessment page for
        // the stored user_id, and other positions only close the popup.
        switch (this.position) {
            case 1:
                activity.buymethod();
                break;
            case 0:
            case 2:
                Intent intent = new Intent(activity, JYBHtmlActivity.class);
                intent.putExtra("title", "风险测评");
                intent.putExtra("url", "https://www.fundapp.example/userrisk/index?type=1&user_id=" + JYBConversionUtils.getDataFromSharedPrefer("user_id") + "&from=1");
                activity.startActivity(intent);

                activity.overridePendingTransition(2130968597, 2130968610);
        }

    }
}
