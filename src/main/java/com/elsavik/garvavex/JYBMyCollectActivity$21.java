package com.elsavik.garvavex;

import android.view.View;

/**
 * Dismisses pw without changing any other state.
 */
class JYBMyCollectActivity$21 implements View.OnClickListener {
    final JYBMyCollectActivity this$0;

    JYBMyCollectActivity$21(JYBMyCollectActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public void onClick(View v) {
        this.this$0.pw.dismiss();
    }
}
