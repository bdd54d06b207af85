package com.elsavik.garvavex;

import android.content.Intent;
import android.view.View;

import com.garvavex.jyb.beans.JYBJhCircleIndexBean$SubComment;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;

class JYBDynamicDetailsActivity$11 implements android.view.View.OnClickListener {
    final JYBDynamicDetailsActivity this$0;
    
    final JYBJhCircleIndexBean$SubComment val$subitem;
    
    JYBDynamicDetailsActivity$11(JYBDynamicDetailsActivity activity,
            JYBJhCircleIndexBean$SubComment subComment) {
        this.this$0 = activity;
        this.val$subitem = subComment;
    }
    
    /**
     * Opens the profile of the sub-comment's author, only when logged in and a session id is
     * stored.
     */
    public void onClick(View v) {
        if (JYBConversionUtils.checkLogined(this.this$0)) {
            Intent intent = new Intent(this.this$0, JYBCenterActivity.class);
            // An empty author id falls back to the current user's own id.
            if (!JYBConversionUtils.isNullOrEmpter(this.val$subitem.user_id))
                intent.putExtra("user_id", this.val$subitem.user_id);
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
