package com.elsavik.garvavex;

import com.android.volley.Response$Listener;
import com.garvavex.jyb.beans.BightBean;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;

class JYBCenterActivity$4 implements Response$Listener<BightBean> {
    final JYBCenterActivity activity;

    JYBCenterActivity$4(JYBCenterActivity jYBCenterActivity) {
        this.activity = jYBCenterActivity;
    }

    @Override
    public void onResponse(BightBean response) {
        // A non-null bean is stored on jiJinFundDetailsBean and handled later through
        // centerHandler message 1016. A null response only shows a forced toast.
        if (response != null) {
            this.activity.jiJinFundDetailsBean.bightBean = response;
            this.activity.centerHandler.sendMessage(this.activity.centerHandler.obtainMessage(1016));
            return;
        }
        JYBConversionUtils.showToastForce(JYBConversionUtils.getStringById(2131099965));
    }
}
