package com.elsavik.garvavex;

@SuppressWarnings("all")
class JYBDynamicDetailsActivity$44 implements Runnable {
    final JYBDynamicDetailsActivity this$0;

    JYBDynamicDetailsActivity$44(JYBDynamicDetailsActivity activity) {
        super();
        this.this$0 = activity;
    }

    // Ask the page to report its content height back to the app
    @Override
    public void run() {
        // Skipped when the web view is missing or flagged destroyed.
        if (this$0.jyb_dynamic_webview != null && !this$0.jyb_dynamic_webview.isDestroy) {
            this$0.loadJS(this$0.jyb_dynamic_webview,
                    "javascript:MyApp.resize(document.body.getBoundingClientRect().height)");
        }
    }
}
