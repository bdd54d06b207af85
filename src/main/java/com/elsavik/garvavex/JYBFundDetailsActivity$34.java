package com.elsavik.garvavex;

import com.android.volley.Response$Listener;
import com.garvavex.jyb.beans.BightBean;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;

/**
 * Stores the fetched BightBean and notifies the activity handler.
 */
class JYBFundDetailsActivity$34 implements Response$Listener<BightBean> {
    final JYBFundDetailsActivity activity;

    JYBFundDetailsActivity$34(JYBFundDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(BightBean bightBean) {
        if(bightBean != null) {
            activity.jiJinFundDetailsBean.bightBean = bightBean;
            activity.fundDetailsHandler.sendMessage(activity.fundDetailsHandler.obtainMessage(1016));
        } else {
            JYBConversionUtils.showToastForce(JYBConversionUtils.getStringById(2131099965));
        }

        // Sent in both branches, unlike 1016, which follows only a non-null response.
        activity.fundDetailsHandler.sendMessage(activity.fundDetailsHandler.obtainMessage(1001));
    }
}
