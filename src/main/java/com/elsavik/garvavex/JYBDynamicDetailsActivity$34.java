package com.elsavik.garvavex;

import android.content.Intent;
import android.view.View;

import com.garvavex.jyb.beans.utils.JYBConversionUtils;

@SuppressWarnings("all")
class JYBDynamicDetailsActivity$34 implements View.OnClickListener {
    final JYBDynamicDetailsActivity this$0;

    JYBDynamicDetailsActivity$34(final JYBDynamicDetailsActivity activity) {
        super();
        this.this$0 = activity;
    }

    // Open the tapped link: QQ group, another message, a fund product or a web page
    @Override
    public void onClick(final View view) {
        // Empty or blank means no link; the dismiss listeners reset firstUrl to "".
        if ((this$0.firstUrl == null) || (this$0.firstUrl.trim().isEmpty())) {
            return;
        } else {
            // Checked first, so a link containing the stored group key wins over every other
            // pattern.
            if ((JYBConversionUtils.getDataFromSharedPrefer("jyblcqq") != null)
                    && (this$0.firstUrl
                    .contains(new StringBuilder()
                            .append("")
                            .append(
                                    JYBConversionUtils
                                            .getDataFromSharedPrefer("jyblcqq"))
                            .toString()))) {
                // The group is joined with the separately stored "androidqqkey" value, not the
                // matched one.
                new JYBConversionUtils()
                        .joinQQGroup(
                                this$0,
                                new StringBuilder()
                                        .append("")
                                        .append(
                                                JYBConversionUtils
                                                        .getDataFromSharedPrefer("androidqqkey"))
                                        .toString());
                this$0.popDismiss();
            } else if ((!this$0.firstUrl.contains("getmsg"))
                    && (!this$0.firstUrl.contains("jyblcmsgdetail"))) {
                if ((this$0.firstUrl.contains("product"))
                        && ((this$0.firstUrl.contains("jyblc")) || (this$0.firstUrl
                        .contains("baolc")))) {
                    // A product link without "=" is ignored and the popup stays open.
                    if (!this$0.firstUrl.contains("="))
                        return;
                    // Takes the text after the first "=" up to the last "&";
                    // "product?fund_id=85&from=app" yields "85".
                    final String fundId = this$0.firstUrl.substring(
                            1 + this$0.firstUrl.indexOf('='),
                            this$0.firstUrl.lastIndexOf('&'));
                    this$0.getFundCodeByFundId(fundId);
                    this$0.popDismiss();
                } else {
                    final Intent localIntent2 = new Intent(this$0,
                            JYBHtmlActivity.class);
                    localIntent2.putExtra("url", this$0.firstUrl);
                    this$0.startActivity(localIntent2);
                    this$0.overridePendingTransition(2130968597, 2130968610);
                    this$0.popDismiss();
                }
            } else {
                // Message links open a new details screen for the msg_id taken from the URL.
                final Intent localIntent1 = new Intent(this$0,
                        JYBDynamicDetailsActivity.class);
                localIntent1.putExtra("msg_id",
                        JYBHtmlActivity.getKeyFromUrl(this$0.firstUrl, "msg_id"));
                this$0.startActivity(localIntent1);
                this$0.overridePendingTransition(2130968597, 2130968610);
                this$0.popDismiss();
            }
        }
    }
}
