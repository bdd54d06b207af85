package com.elsavik.garvavex;

import android.content.DialogInterface;

/**
 * Takes no action, so this button leaves the collection unchanged.
 */
class JYBMyCollectActivity$14 implements DialogInterface.OnClickListener {
    final JYBMyCollectActivity this$0;

    JYBMyCollectActivity$14(JYBMyCollectActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
