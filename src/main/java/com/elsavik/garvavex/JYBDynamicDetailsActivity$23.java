package com.elsavik.garvavex;

import android.view.View;

class JYBDynamicDetailsActivity$23 implements android.view.View.OnClickListener {
    final JYBDynamicDetailsActivity this$0;
    
    JYBDynamicDetailsActivity$23(JYBDynamicDetailsActivity activity) {
        this.this$0 = activity;
    }
    
    public void onClick(View v) {
        JYBDynamicDetailsActivity activity;
        activity = this.this$0;
        // The page is advanced before comment() so the request asks for the next page.
        int page = activity.mPage + 1;
        activity.mPage = page;
        this.this$0.showLoading();
        this.this$0.comment();
        this.this$0.cancelLoading();
    }
}
