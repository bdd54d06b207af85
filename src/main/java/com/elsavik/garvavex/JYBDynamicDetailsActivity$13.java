package com.elsavik.garvavex;

import android.content.Intent;
import android.view.View;

import com.garvavex.jyb.beans.JYBJhCircleIndexBean$SubComment;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;

class JYBDynamicDetailsActivity$13 implements android.view.View.OnClickListener {
    final JYBDynamicDetailsActivity this$0;
    
    final JYBJhCircleIndexBean$SubComment val$subitem;
    
    JYBDynamicDetailsActivity$13(JYBDynamicDetailsActivity activity,
            JYBJhCircleIndexBean$SubComment subComment) {
        this.this$0 = activity;
        this.val$subitem = subComment;
    }
    
    /**
     * Opens the profile of the user this sub-comment replies to (comment_uid), only when logged in
     * and a session id is stored.
     */
    public void onClick(View v) {
        if (JYBConversionUtils.checkLogined(this.this$0)) {
            Intent intent = new Intent(this.this$0, JYBCenterActivity.class);
            // An empty comment_uid falls back to the current user's own id.
            if (!JYBConversionUtils.isNullOrEmpter(this.val$subitem.comment_uid))
                intent.putExtra("user_id", this.val$subitem.comment_uid);
            else
                intent.putExtra("user_id", JYBConversionUtils.getDataFromSharedPrefer("user_id"));
            // length() throws if the stored session value is null.
            if (JYBConversionUtils.getDataFromSharedPrefer("sess_id").length() > 0) {
                this.this$0.startActivity(intent);
                this.this$0.overridePendingTransition(2130968595, 0);
                
            }
            
        }
    }
}
