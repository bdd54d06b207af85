package com.elsavik.garvavex;

import android.content.DialogInterface;

class JYBMyCollectActivity$17 implements DialogInterface.OnClickListener {
    final JYBMyCollectActivity this$0;

    JYBMyCollectActivity$17(JYBMyCollectActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.this$0.showLoading();
        // Starts deleting funds, then clears all four group boxes, each together with its paired
        // background. jyb_all_product is not touched here.
        this.this$0.deleteProduct(this.this$0.funds);
        this.this$0.jyb_huoqi_check.setBackgroundResource(2130838764);
        this.this$0.jyb_huoqi_check.setChecked(false);
        this.this$0.jyb_dingqi_check.setBackgroundResource(2130838764);
        this.this$0.jyb_dingqi_check.setChecked(false);
        this.this$0.jyb_huobi_check.setBackgroundResource(2130838764);
        this.this$0.jyb_huobi_check.setChecked(false);
        this.this$0.jyb_nohuobi_check.setBackgroundResource(2130838764);
        this.this$0.jyb_nohuobi_check.setChecked(false);
    }
}
