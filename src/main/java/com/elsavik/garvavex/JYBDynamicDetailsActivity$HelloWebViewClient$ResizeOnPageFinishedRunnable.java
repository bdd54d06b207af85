package com.elsavik.garvavex;

class JYBDynamicDetailsActivity$HelloWebViewClient$ResizeOnPageFinishedRunnable implements Runnable {

    final JYBDynamicDetailsActivity$HelloWebViewClient client;

    JYBDynamicDetailsActivity$HelloWebViewClient$ResizeOnPageFinishedRunnable(JYBDynamicDetailsActivity$HelloWebViewClient client) {

        this.client = client;
    }

    public void run() {

        if (client.activity.jyb_dynamic_webview != null && !client.activity.jyb_dynamic_webview.isDestroy)
            client.activity.loadJS(client.activity.jyb_dynamic_webview, "javascript:MyApp.resize(document.body.getBoundingClientRect().height)");
    }
}
