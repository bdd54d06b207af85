package com.elsavik.garvavex;

import android.content.DialogInterface;

/**
 * Takes no action, so this button leaves the collection unchanged.
 */
class JYBMyCollectActivity$12 implements DialogInterface.OnClickListener {
    final JYBMyCollectActivity this$0;

    JYBMyCollectActivity$12(JYBMyCollectActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
