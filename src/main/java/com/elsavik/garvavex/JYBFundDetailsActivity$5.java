package com.elsavik.garvavex;

class JYBFundDetailsActivity$5 implements Runnable {
    final /* synthetic */ JYBFundDetailsActivity this$0;

    JYBFundDetailsActivity$5(JYBFundDetailsActivity this$0) {
        this.this$0 = this$0;
    }

    public void run() {
        // Posted as a Runnable so fundComment() runs later on whatever thread or queue it is
        // posted to.
        this.this$0.fundComment();
    }
}
