package com.elsavik.garvavex;

import android.content.Intent;
import android.view.View;

import com.garvavex.jyb.beans.JYBJhCircleIndexBean$Comment;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;

class JYBDynamicDetailsActivity$24 implements android.view.View.OnClickListener {
    final JYBDynamicDetailsActivity this$0;
    
    final JYBJhCircleIndexBean$Comment val$item;
    
    JYBDynamicDetailsActivity$24(JYBDynamicDetailsActivity activity,
            JYBJhCircleIndexBean$Comment comment) {
        this.this$0 = activity;
        this.val$item = comment;
    }
    
    /**
     * Opens a new details screen for the comment's msg_id with no login check; user_id is the
     * current user's stored id, not the comment author's.
     */
    public void onClick(View v) {
        Intent intent = new Intent(this.this$0, JYBDynamicDetailsActivity.class);
        intent.putExtra("msg_id", this.val$item.msg_id);
        intent.putExtra("user_id", JYBConversionUtils.getDataFromSharedPrefer("user_id"));
        this.this$0.startActivity(intent);
        this.this$0.overridePendingTransition(2130968597, 2130968610);
        
    }
}
