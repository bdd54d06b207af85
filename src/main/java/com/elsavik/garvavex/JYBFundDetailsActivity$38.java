package com.elsavik.garvavex;

import android.view.inputmethod.InputMethodManager;

/**
 * Hides the soft keyboard. The title view supplies the context and window token, and isActive
 * skips the call when no input is active.
 */
class JYBFundDetailsActivity$38 implements Runnable {
    final JYBFundDetailsActivity activity;

    JYBFundDetailsActivity$38(JYBFundDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        InputMethodManager inputMethodManager = (InputMethodManager)activity.jyb_jijin_title.getContext().getSystemService("input_method");
        if(inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(activity.jyb_jijin_title.getApplicationWindowToken(), 0);
        }

    }
}
