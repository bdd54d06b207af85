package com.elsavik.garvavex;

import com.android.volley.Response$Listener;
import com.garvavex.jyb.beans.EstimateValue;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;

/**
 * Stores the estimate and posts 1071. A null response only shows a toast and, unlike the other
 * listeners here, posts no 1001.
 */
class JYBFundDetailsActivity$35 implements Response$Listener<EstimateValue> {
    final JYBFundDetailsActivity activity;

    JYBFundDetailsActivity$35(JYBFundDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(EstimateValue estimateValue) {
        if(estimateValue != null) {
            activity.jiJinFundDetailsBean.estimateValue = estimateValue;
            activity.fundDetailsHandler.sendMessage(activity.fundDetailsHandler.obtainMessage(1071));
        } else {
            JYBConversionUtils.showToastForce(JYBConversionUtils.getStringById(2131099965));
        }

    }
}
