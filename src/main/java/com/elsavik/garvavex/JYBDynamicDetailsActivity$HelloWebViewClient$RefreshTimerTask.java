package com.elsavik.garvavex;

import java.util.TimerTask;

class JYBDynamicDetailsActivity$HelloWebViewClient$RefreshTimerTask extends TimerTask {

    final JYBDynamicDetailsActivity$HelloWebViewClient client;

    JYBDynamicDetailsActivity$HelloWebViewClient$RefreshTimerTask(JYBDynamicDetailsActivity$HelloWebViewClient client) {

        this.client = client;
    }

    public void run() {

        client.activity.dynamicDetailsHandler.sendMessage(client.activity.dynamicDetailsHandler.obtainMessage(1000));
    }
}
