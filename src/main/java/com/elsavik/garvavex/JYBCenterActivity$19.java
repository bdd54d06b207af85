package com.elsavik.garvavex;

import com.elsavik.garvavex.publish.emoj.EmotionUtils$JumpCallback;

/**
 * Jump callback whose jupmCenter ignores the given string and does nothing.
 */
class JYBCenterActivity$19 implements EmotionUtils$JumpCallback {

    final JYBCenterActivity activity;

    @Override
    public void jupmCenter(String s) {
    }

    JYBCenterActivity$19(JYBCenterActivity activity1) {
        this.activity = activity1;
    }
}
