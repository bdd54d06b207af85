package com.elsavik.garvavex;

import android.widget.ScrollView;

class JYBDynamicDetailsActivity$HelloWebViewClient$ScrollToTitleRunnable implements Runnable {

    final JYBDynamicDetailsActivity$HelloWebViewClient client;

    JYBDynamicDetailsActivity$HelloWebViewClient$ScrollToTitleRunnable(JYBDynamicDetailsActivity$HelloWebViewClient client) {

        this.client = client;
    }

    public void run() {

        ((ScrollView) client.activity.pullToRefreshScrollView.getRefreshableView()).scrollTo(0, client.activity.jyb_hottitle_ll.getHeight());
    }
}
