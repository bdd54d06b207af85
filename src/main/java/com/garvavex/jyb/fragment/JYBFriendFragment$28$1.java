package com.garvavex.jyb.fragment;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Clears the reply state and closes the popup first, then sets the target item and comment that
 * deleteComment uses.
 */
class JYBFriendFragment$28$1 implements View.OnClickListener {
    final JYBFriendFragment$28 outer;
    final PopupWindow window;

    JYBFriendFragment$28$1(final JYBFriendFragment$28 outer, final PopupWindow window) {
        this.outer = outer;
        this.window = window;
    }

    @Override
    public void onClick(final View view) {
        outer.fragment.clearReplyState();
        window.dismiss();
        outer.fragment.selectedState = outer.item;
        outer.fragment.targetComment = outer.comment;
        outer.fragment.deleteComment();
    }
}
