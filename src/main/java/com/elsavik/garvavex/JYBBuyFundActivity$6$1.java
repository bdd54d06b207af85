package com.elsavik.garvavex;

/**
 * Calls buyByCQG with the activity's current investment_type once the delay ends.
 */
class JYBBuyFundActivity$6$1 implements Runnable {
     final JYBBuyFundActivity$6 this$1;

     JYBBuyFundActivity$6$1(JYBBuyFundActivity$6 listener) {
        this.this$1 = listener;
    }

    @Override
    public void run() {
        this.this$1.this$0.buyByCQG(this.this$1.this$0.investment_type);
    }
}
