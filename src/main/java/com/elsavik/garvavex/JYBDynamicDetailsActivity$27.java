package com.elsavik.garvavex;

import android.content.Intent;
import android.view.View;

import com.garvavex.jyb.beans.JYBJhCircleIndexBean$Comment;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;

class JYBDynamicDetailsActivity$27 implements android.view.View.OnClickListener {
    final JYBDynamicDetailsActivity this$0;
    
    final JYBJhCircleIndexBean$Comment val$item;
    
    JYBDynamicDetailsActivity$27(JYBDynamicDetailsActivity activity,
            JYBJhCircleIndexBean$Comment comment) {
        this.this$0 = activity;
        this.val$item = comment;
    }
    
    /**
     * Opens the comment author's profile for logged-in users. Unlike the sub-comment handlers,
     * user_id is passed unchanged, with no fallback or session check.
     */
    public void onClick(View v) {
        if (JYBConversionUtils.checkLogined(this.this$0)) {
            Intent intent = new Intent(this.this$0, JYBCenterActivity.class);
            intent.putExtra("user_id", this.val$item.user_id);
            this.this$0.startActivity(intent);
            this.this$0.overridePendingTransition(2130968595, 0);
            
        }
    }
}
