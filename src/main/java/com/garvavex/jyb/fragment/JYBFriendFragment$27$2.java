package com.garvavex.jyb.fragment;

import android.widget.PopupWindow;

import com.garvavex.jyb.beans.utils.JYBConversionUtils;

class JYBFriendFragment$27$2 implements PopupWindow.OnDismissListener {
    final JYBFriendFragment$27 outer;

    JYBFriendFragment$27$2(final JYBFriendFragment$27 outer) {
        this.outer = outer;
    }

    @Override
    public void onDismiss() {
        // Restores the row background that was changed when the popup opened.
        outer.view.setBackgroundColor(JYBConversionUtils.getColorById(2131493094));
    }
}
