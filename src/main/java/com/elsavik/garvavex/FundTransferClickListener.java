/*
 * Starts a fund transfer for an item: a logged-out user gets a toast, otherwise the source and
 * target fund fields are copied from transmsginfo onto the activity before jiJinTransferData runs.
 */
package com.elsavik.garvavex;

import android.view.View;

import com.garvavex.jyb.beans.JYBJhCircleIndexBean;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;

class FundTransferClickListener implements View.OnClickListener {
    final JYBCenterActivity activity;
    final JYBJhCircleIndexBean.StatesItem statesItem;

    FundTransferClickListener(final JYBCenterActivity activity, final JYBJhCircleIndexBean.StatesItem statesItem) {
        this.activity = activity;
        this.statesItem = statesItem;
    }

    @Override
    public void onClick(View v) {
        if (!JYBConversionUtils.checkLogined(this.activity)) {
            JYBConversionUtils.showToast(this.activity, "请先登录");
        } else {
            // The three fields are set first so they are in place on the activity when
            // jiJinTransferData is called.
            this.activity.fundCode = this.statesItem.transmsginfo.orfundcode;
            this.activity.tofundcode = this.statesItem.transmsginfo.fundcode;
            this.activity.tofundname = this.statesItem.transmsginfo.fundname;
            this.activity.jiJinTransferData();
        }
    }
}
