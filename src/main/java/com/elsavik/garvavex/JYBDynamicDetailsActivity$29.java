package com.elsavik.garvavex;

import android.content.Intent;
import android.view.View;

import com.garvavex.jyb.beans.JYBJhCircleIndexBean$Comment;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;

@SuppressWarnings("all")
class JYBDynamicDetailsActivity$29 implements View.OnClickListener {
    final JYBDynamicDetailsActivity this$0;
    final JYBJhCircleIndexBean$Comment val$item;

    JYBDynamicDetailsActivity$29(final JYBDynamicDetailsActivity activity,
                                 final JYBJhCircleIndexBean$Comment comment) {
        super();
        this.this$0 = activity;
        this.val$item = comment;
    }

    @Override
    public void onClick(final View view) {
        if (JYBConversionUtils.checkLogined(this.this$0)) {
            final Intent localIntent = new Intent(this.this$0,
                    JYBCenterActivity.class);
            // The profile is keyed by the comment author's id, not the viewer's.
            localIntent.putExtra("user_id", this.val$item.user_id);
            this.this$0.startActivity(localIntent);
            // Only logged-in users open the commenter's profile; otherwise this listener does
            // nothing.
            this.this$0.overridePendingTransition(2130968595, 0);
        }
    }
}
