package com.elsavik.garvavex;

import android.view.View;

class JYBDynamicDetailsActivity$30 implements View.OnClickListener {
    final JYBDynamicDetailsActivity this$0;

    JYBDynamicDetailsActivity$30(final JYBDynamicDetailsActivity activity) {
        super();
        this.this$0 = activity;
    }

    @Override
    public void onClick(final View view) {
        // Advance the page before requesting, as the pull-from-end refresh does.
        this$0.mPage += 1;
        this$0.showLoading();
        this$0.comment();
        this$0.cancelLoading();
    }
}
