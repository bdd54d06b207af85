package com.elsavik.garvavex;

import android.content.Intent;
import android.view.View;

import com.garvavex.jyb.beans.utils.JYBConversionUtils;

@SuppressWarnings("all")
class JYBDynamicDetailsActivity$39 implements View.OnClickListener {
    final JYBDynamicDetailsActivity this$0;

    JYBDynamicDetailsActivity$39(JYBDynamicDetailsActivity activity) {
        super();
        this.this$0 = activity;
    }

    // Open the tapped link: QQ group, another message, a fund product or a web page
    @Override
    public void onClick(View view) {
        // Empty or blank means no link; the dismiss listeners reset firstUrl to "".
        if (this$0.firstUrl == null || this$0.firstUrl.trim().isEmpty()) {
            return;
        } else {
            // Checked first, so a link containing the stored group key wins over every other
            // pattern.
            if (JYBConversionUtils.getDataFromSharedPrefer("jyblcqq") != null
                    && this$0.firstUrl
                    .contains(""
                            + JYBConversionUtils
                            .getDataFromSharedPrefer("jyblcqq"))) {
                // The group is joined with the separately stored "androidqqkey" value, not the
                // matched one.
                new JYBConversionUtils().joinQQGroup(this$0, ""
                        + JYBConversionUtils
                        .getDataFromSharedPrefer("androidqqkey"));
                this$0.popDismiss();
            } else if (this$0.firstUrl.contains("getmsg")
                    || this$0.firstUrl.contains("jyblcmsgdetail")) {
                Intent intent = new Intent(this$0,
                        JYBDynamicDetailsActivity.class);
                intent.putExtra("msg_id", JYBHtmlActivity.getKeyFromUrl(
                        this$0.firstUrl, "msg_id"));
                this$0.startActivity(intent);
                this$0.overridePendingTransition(2130968597,
                        2130968610);
                this$0.popDismiss();
            } else if (this$0.firstUrl.contains("product")
                    && (this$0.firstUrl.contains("jyblc")
                    || this$0.firstUrl.contains("baolc"))) {
                // A product link without "=" is ignored and the popup stays open.
                if (this$0.firstUrl.contains("=")) {
                    // Takes the text after the first "=" up to the last "&";
                    // "product?fund_id=85&from=app" yields "85".
                    final String fundId = this$0.firstUrl.substring(
                            this$0.firstUrl.indexOf('=') + 1,
                            this$0.firstUrl.lastIndexOf('&'));
                    this$0.getFundCodeByFundId(fundId);
                    this$0.popDismiss();
                }
            } else {
                // Anything else is shown as a web page.
                Intent intent = new Intent(this$0, JYBHtmlActivity.class);
                intent.putExtra("url", this$0.firstUrl);
                this$0.startActivity(intent);
                this$0.overridePendingTransition(2130968597,
                        2130968610);
                this$0.popDismiss();
            }
        }
    }
}
