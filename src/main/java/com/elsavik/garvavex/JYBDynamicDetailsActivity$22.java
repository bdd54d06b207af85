package com.elsavik.garvavex;

import android.view.View;
import android.widget.LinearLayout;

import com.garvavex.jyb.beans.JYBJhCircleIndexBean$Comment;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;

class JYBDynamicDetailsActivity$22 implements android.view.View.OnClickListener {
    final JYBDynamicDetailsActivity this$0;
    final LinearLayout val$jyb_ll_comments;
    final String val$text;
    final View val$view;
    final JYBJhCircleIndexBean$Comment val$item;
    
    JYBDynamicDetailsActivity$22(JYBDynamicDetailsActivity activity,
            LinearLayout commentsLayout, String text, View view,
            JYBJhCircleIndexBean$Comment comment) {
        this.this$0 = activity;
        this.val$jyb_ll_comments = commentsLayout;
        this.val$text = text;
        this.val$view = view;
        this.val$item = comment;
    }
    
    /**
     * Does the same as the long-press handler, but on a tap: it needs login and a tagged comments
     * layout, else nothing happens.
     */
    public void onClick(View v) {
        if (JYBConversionUtils.checkLogined(this.this$0) && null != this.val$jyb_ll_comments
                && null != this.val$jyb_ll_comments.getTag()) {
            // A null text becomes "null"; a space is appended before URL extraction.
            this.this$0.firstUrl = this.this$0.getFirstUrl(new StringBuilder(String.valueOf(this.val$text))
                    .append(" ").toString());
            // The tag must be an Integer or the cast throws.
            this.this$0.addIndex2 = (Integer) this.val$jyb_ll_comments.getTag();
            this.this$0.onPopWindowByDynameicDetails(this.val$view, this.val$item);
            
        }
    }
}
