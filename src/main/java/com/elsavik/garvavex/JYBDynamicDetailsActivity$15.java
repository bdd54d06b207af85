package com.elsavik.garvavex;

import android.view.View;

class JYBDynamicDetailsActivity$15 implements android.view.View.OnLongClickListener {
    final JYBDynamicDetailsActivity this$0;
    
    JYBDynamicDetailsActivity$15(JYBDynamicDetailsActivity activity) {
        this.this$0 = activity;
    }
    
    /**
     * Returning false leaves the long press unconsumed, so a normal click can still follow on
     * release.
     */
    public boolean onLongClick(View v) {
        return false;
    }
}
