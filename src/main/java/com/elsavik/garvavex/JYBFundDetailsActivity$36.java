package com.elsavik.garvavex;

import java.util.TimerTask;

/**
 * Runs on the timer thread, so it only posts messages to the handler.
 */
class JYBFundDetailsActivity$36 extends TimerTask {
    final JYBFundDetailsActivity activity;

    JYBFundDetailsActivity$36(JYBFundDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Decrements first: starting from 3, two runs send 1, and the third sends 2 and stops the
        // timer.
        activity.fund_num--;
        if(activity.fund_num > 0) {
            activity.fundDetailsHandler.sendEmptyMessage(1);
        } else {
            activity.fundDetailsHandler.sendEmptyMessage(2);
            if(activity.fundTimer != null) {
                activity.fundTimer.cancel();
                activity.fundTimer = null;
            }
        }

    }
}
