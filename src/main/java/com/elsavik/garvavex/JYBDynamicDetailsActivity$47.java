package com.elsavik.garvavex;

import android.content.Intent;

import com.android.volley.Response$Listener;
import com.garvavex.jyb.beans.GetfundId;

@SuppressWarnings("all")
class JYBDynamicDetailsActivity$47 implements Response$Listener<GetfundId> {
    final JYBDynamicDetailsActivity this$0;

    JYBDynamicDetailsActivity$47(final JYBDynamicDetailsActivity activity) {
        super();
        this.this$0 = activity;
    }

    // Open the fund details page for the resolved fund id
    @Override
    public void onResponse(final GetfundId response) {
        String fundId = null;
        Intent intent = null;
        // A missing response at any level means no navigation and no message.
        if (response == null || response.data == null || response.data.fund_id == null) {
            return;
        } else {
            fundId = response.data.fund_id;
            intent = new Intent(this$0, JYBFundDetailsActivity.class);
            // Fund details are opened by the resolved fund_id.
            intent.putExtra("fundId", fundId);
            if (intent != null) {
                this$0.startActivity(intent);
                this$0.overridePendingTransition(2130968597,
                        2130968610);
            }
        }
    }
}
