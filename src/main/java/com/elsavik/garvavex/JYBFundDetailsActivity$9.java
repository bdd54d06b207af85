package com.elsavik.garvavex;

import android.content.Intent;
import android.view.View;

import com.garvavex.jyb.beans.utils.JYBConversionUtils;

class JYBFundDetailsActivity$9 implements View.OnClickListener {
    final /* synthetic */ JYBFundDetailsActivity this$0;

    JYBFundDetailsActivity$9(JYBFundDetailsActivity this$0) {
        this.this$0 = this$0;
    }

    /**
     * Routes the popup's first link. A blank or null URL does nothing and leaves the popup open.
     */
    public void onClick(View v) {
        if (this.this$0.firstUrl != null && !this.this$0.firstUrl.trim().isEmpty()) {
            // A URL containing the stored "jyblcqq" value joins a QQ group with the stored
            // "androidqqkey" instead of opening a page.
            if (JYBConversionUtils.getDataFromSharedPrefer("jyblcqq") != null && this.this$0.firstUrl.contains("" + JYBConversionUtils.getDataFromSharedPrefer("jyblcqq"))) {
                new JYBConversionUtils().joinQQGroup(this.this$0, "" + JYBConversionUtils.getDataFromSharedPrefer("androidqqkey"));
                this.this$0.popDismiss();
            } else if (this.this$0.firstUrl.contains("getmsg") || this.this$0.firstUrl.contains("jyblcmsgdetail")) {
                Intent intent = new Intent(this.this$0, JYBDynamicDetailsActivity.class);
                intent.putExtra("msg_id", JYBHtmlActivity.getKeyFromUrl(this.this$0.firstUrl, "msg_id"));
                this.this$0.startActivity(intent);
                this.this$0.overridePendingTransition(R.anim.jyb_in_from_right, R.anim.jyb_out_to_left);
                this.this$0.popDismiss();
            } else {
                // Any other URL opens in the in-app web page.
                Intent intent1 = new Intent(this.this$0, JYBHtmlActivity.class);
                intent1.putExtra("url", this.this$0.firstUrl);
                this.this$0.startActivity(intent1);
                this.this$0.overridePendingTransition(R.anim.jyb_in_from_right, R.anim.jyb_out_to_left);
                this.this$0.popDismiss();
            }
        }
    }
}
