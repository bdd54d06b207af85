/*
 * Supplies an emotion-text jump callback whose jupmCenter does nothing with the name it receives;
 * the held activity is not read.
 */
package com.elsavik.garvavex;

import com.elsavik.garvavex.publish.emoj.EmotionUtils.JumpCallback;

class NoteContentJumpCallback implements JumpCallback {
    final JYBCenterActivity activity;

    NoteContentJumpCallback(final JYBCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void jupmCenter(String name) {
    }
}
