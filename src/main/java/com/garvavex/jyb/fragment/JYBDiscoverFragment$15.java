package com.garvavex.jyb.fragment;

import java.util.TimerTask;

class JYBDiscoverFragment$15 extends TimerTask {
    final JYBDiscoverFragment fragment;

    JYBDiscoverFragment$15(JYBDiscoverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.countdownSeconds--;
        if (this.fragment.countdownSeconds < 0) {
            this.fragment.uiHandler.sendEmptyMessage(1);
            this.fragment.countdownTimer.cancel();
            this.fragment.countdownTimer = null;
        }
    }
}
