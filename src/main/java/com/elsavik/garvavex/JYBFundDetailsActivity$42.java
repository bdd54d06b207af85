package com.elsavik.garvavex;

class JYBFundDetailsActivity$42 implements Runnable {
    final JYBFundDetailsActivity activity;

    JYBFundDetailsActivity$42(JYBFundDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // fun_pw is cleared on dismiss, so this run may find null.
        if(activity.fun_pw != null) {
            activity.fun_pw.dismiss();
        }

    }
}
