package com.garvavex.jyb.fragment;

import com.elsavik.garvavex.publish.emoj.EmotionUtils$JumpCallback;

/**
 * Ignores the passed string; calling it opens nothing and changes no state.
 */
class JYBFriendFragment$21 implements EmotionUtils$JumpCallback {
    final JYBFriendFragment fragment;

    JYBFriendFragment$21(final JYBFriendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void jupmCenter(final String s) {
    }
}
