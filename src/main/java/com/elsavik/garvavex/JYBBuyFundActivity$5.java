package com.elsavik.garvavex;

import android.text.Editable;
import android.text.TextWatcher;

import com.garvavex.jyb.beans.utils.JYBConversionUtils;

/**
 * Watches the yuanbao field and shows how much it offsets, at 100 per yuan. Example: 250 shows
 * "当前可抵2.5元".
 */
class JYBBuyFundActivity$5 implements TextWatcher {
     final JYBBuyFundActivity this$0;
     
     JYBBuyFundActivity$5(JYBBuyFundActivity fundActivity) {
        this.this$0 = fundActivity;
    }

    @Override
    public void afterTextChanged(Editable arg0) {
    }

    @Override
    public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (this.this$0.jyb_yb.getText() == null || JYBConversionUtils.isNullOrEmpter(this.this$0.jyb_yb.getText().toString())) {
            this.this$0.jyb_yb_format.setText("当前可抵0元");
        } else if (Double.valueOf(this.this$0.jyb_yb.getText().toString()).doubleValue() > this.this$0.vantage_score) {
            JYBConversionUtils.showToast("可用元宝最多" + this.this$0.vantage_score);
            this.this$0.jyb_yb.setText("" + this.this$0.vantage_score);
        } else {
            this.this$0.jyb_yb_format.setText("当前可抵" + (Double.valueOf(this.this$0.jyb_yb.getText().toString()).doubleValue() / 100.0d) + "元");
        }
    }
}
