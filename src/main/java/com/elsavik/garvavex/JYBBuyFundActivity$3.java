package com.elsavik.garvavex;

import android.content.Intent;
import android.view.View;

import com.garvavex.jyb.beans.utils.JYBConversionUtils;

/**
 * Click handler for one agreement link; val$index picks which xiyi_url entry to open.
 */
class JYBBuyFundActivity$3 implements View.OnClickListener {
     final JYBBuyFundActivity this$0;
    final int val$index;
     
     JYBBuyFundActivity$3(JYBBuyFundActivity fundActivity,int i) {
        this.this$0 = fundActivity;
        this.val$index = i;
    }

    @Override
    public void onClick(View v) {
        this.this$0.flag = false;
        String url = JYBBuyFundActivity.jiJinFundDetailsBean.fundDetailBean.data.info.xiyi_url.get(this.val$index).url;
        Intent mIntent = new Intent(this.this$0, JYBHtmlActivity.class);
        // Adds fundCode and the stored user_id as query parameters, joining with "&" if the URL
        // already has a query and "?" if not.
        if (url.contains("?")) {
            url = url + "&fundCode=" + this.this$0.fundCode + "&user_id=" + JYBConversionUtils.getDataFromSharedPrefer("user_id");
        } else {
            url = url + "?fundCode=" + this.this$0.fundCode + "&user_id=" + JYBConversionUtils.getDataFromSharedPrefer("user_id");
        }
        mIntent.putExtra("url", url);
        this.this$0.startActivity(mIntent);
        this.this$0.overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
    }
}
