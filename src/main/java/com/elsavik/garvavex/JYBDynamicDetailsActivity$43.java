package com.elsavik.garvavex;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

@SuppressWarnings("all")
class JYBDynamicDetailsActivity$43 implements Runnable {
    final JYBDynamicDetailsActivity this$0;

    JYBDynamicDetailsActivity$43(JYBDynamicDetailsActivity activity) {
        super();
        this.this$0 = activity;
    }

    // Hide the soft keyboard
    @Override
    public void run() {
        // The comment layout provides both the context and the window token.
        InputMethodManager imm = (InputMethodManager) this$0.dynamic_details_comment_ll
                .getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Only hides when some view currently owns input.
        if (imm.isActive()) {
            // Flags 0 hide the keyboard however it was shown.
            imm.hideSoftInputFromWindow(
                    this$0.dynamic_details_comment_ll
                            .getApplicationWindowToken(),
                    0);
        }
    }
}
