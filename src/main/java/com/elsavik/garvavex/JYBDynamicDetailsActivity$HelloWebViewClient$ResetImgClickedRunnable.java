package com.elsavik.garvavex;

class JYBDynamicDetailsActivity$HelloWebViewClient$ResetImgClickedRunnable implements Runnable {

    final JYBDynamicDetailsActivity$HelloWebViewClient client;

    JYBDynamicDetailsActivity$HelloWebViewClient$ResetImgClickedRunnable(JYBDynamicDetailsActivity$HelloWebViewClient client) {

        this.client = client;
    }

    public void run() {

        client.activity.imgClicked = false;
    }
}
