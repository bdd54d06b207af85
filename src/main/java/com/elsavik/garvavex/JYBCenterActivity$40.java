package com.elsavik.garvavex;

import android.content.Intent;
import android.view.View;

import com.garvavex.jyb.beans.utils.JYBConversionUtils;

class JYBCenterActivity$40 implements View.OnClickListener {
    final JYBCenterActivity activity;

    JYBCenterActivity$40(JYBCenterActivity jYBCenterActivity) {
        this.activity = jYBCenterActivity;
    }

    @Override
    public void onClick(View v) {
        // A null or blank firstUrl does nothing, and the popup stays open.
        if (!(this.activity.firstUrl == null || this.activity.firstUrl.trim().isEmpty())) {
            Intent intent;
            String msgId;
            // Route the url: QQ group, message detail, product detail or plain web page
            if (JYBConversionUtils.getDataFromSharedPrefer("jyblcqq") != null && this.activity.firstUrl.contains("" + JYBConversionUtils.getDataFromSharedPrefer("jyblcqq"))) {
                new JYBConversionUtils().joinQQGroup(this.activity, "" + JYBConversionUtils.getDataFromSharedPrefer("androidqqkey"));
                this.activity.popDismiss();
            } else if (this.activity.firstUrl.contains("getmsg") || this.activity.firstUrl.contains("jyblcmsgdetail")) {
                intent = new Intent(this.activity, JYBDynamicDetailsActivity.class);
                msgId = JYBHtmlActivity.getKeyFromUrl(this.activity.firstUrl, "msg_id");
                intent.putExtra("msg_id", msgId);
                this.activity.startActivity(intent);
                this.activity.overridePendingTransition(2130968597, 2130968610);
                this.activity.popDismiss();
            } else if (this.activity.firstUrl.contains("product") && (this.activity.firstUrl.contains("jyblc") || this.activity.firstUrl.contains("baolc"))) {
                // A product url without '=' matches this branch but does nothing, and the popup
                // stays open.
                if (this.activity.firstUrl.contains("=")) {
                    // The id is the text after the first '=' up to the last '&'. For example,
                    // "product?id=42&t=1" gives "42".
                    String fundId = this.activity.firstUrl.substring(this.activity.firstUrl.indexOf('=') + 1, this.activity.firstUrl.lastIndexOf('&'));
                    this.activity.getFundCodeByFundId(fundId);
                    this.activity.popDismiss();
                }
            } else {
                intent = new Intent(this.activity, JYBHtmlActivity.class);
                intent.putExtra("url", this.activity.firstUrl);
                this.activity.startActivity(intent);
                this.activity.overridePendingTransition(2130968597, 2130968610);
                this.activity.popDismiss();
            }
        }
    }
}
