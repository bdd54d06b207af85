package com.elsavik.garvavex;

import android.webkit.ValueCallback;

/**
 * Callback for the script's return value.
 */
@SuppressWarnings("all")
class JYBDynamicDetailsActivity$46 implements ValueCallback<String> {
    final JYBDynamicDetailsActivity this$0;

    JYBDynamicDetailsActivity$46(JYBDynamicDetailsActivity activity) {
        super();
        this.this$0 = activity;
    }

    @Override
    public void onReceiveValue(String result) {
    }
}
