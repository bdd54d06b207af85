package com.elsavik.garvavex;

import android.view.View;

import com.garvavex.jyb.beans.JYBJhCircleIndexBean$Comment;

class JYBDynamicDetailsActivity$16 implements android.view.View.OnClickListener {
    final JYBDynamicDetailsActivity this$0;
    
    final JYBJhCircleIndexBean$Comment val$item;
    
    JYBDynamicDetailsActivity$16(JYBDynamicDetailsActivity activity,
            JYBJhCircleIndexBean$Comment comment) {
        this.this$0 = activity;
        this.val$item = comment;
    }
    
    /**
     * zanComment takes no argument, so the target comment is handed over through
     * praiseCommentItem, set before the call.
     */
    public void onClick(View v) {
        this.this$0.showLoading();
        this.this$0.praiseCommentItem = this.val$item;
        this.this$0.zanComment();
    }
}
