package com.elsavik.garvavex;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

class JYBCenterActivity$42 implements Runnable {
    final JYBCenterActivity activity;

    JYBCenterActivity$42(JYBCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Hides the soft keyboard using the focused view's window token. With no focused view
        // there is nothing to hide, so it returns.
        View focus = this.activity.getCurrentFocus();
        if (focus == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) focus.getContext().getSystemService("input_method");
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(focus.getApplicationWindowToken(), 0);
        }
    }
}
