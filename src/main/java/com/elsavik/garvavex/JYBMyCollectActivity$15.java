package com.elsavik.garvavex;

import android.content.DialogInterface;

class JYBMyCollectActivity$15 implements DialogInterface.OnClickListener {
    final JYBMyCollectActivity this$0;

    JYBMyCollectActivity$15(JYBMyCollectActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Shows the loading indicator before starting the deletion of msgs. The handler's result
        // cases call cancelLoading.
        this.this$0.showLoading();
        this.this$0.deleteEssay(this.this$0.msgs);
    }
}
