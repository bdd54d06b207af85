package com.garvavex.jyb.fragment;

import android.view.View;

/**
 * Holds only the fragment; a click changes no state and opens nothing.
 */
class JYBFriendFragment$10 implements View.OnClickListener {
    final JYBFriendFragment fragment;

    JYBFriendFragment$10(final JYBFriendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
    }
}
