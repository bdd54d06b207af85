package com.elsavik.garvavex;

import android.view.View;

class JYBDynamicDetailsActivity$12 implements android.view.View.OnClickListener {
    final JYBDynamicDetailsActivity this$0;
    
    JYBDynamicDetailsActivity$12(JYBDynamicDetailsActivity activity) {
        this.this$0 = activity;
    }
    
    /**
     * The click is accepted and ignored; no activity state changes.
     */
    public void onClick(View v) {}
}
