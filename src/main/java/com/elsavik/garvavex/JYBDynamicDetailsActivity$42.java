package com.elsavik.garvavex;

import com.garvavex.jyb.beans.utils.JYBConversionUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Posted once a comment succeeds.
 */
@SuppressWarnings("all")
class JYBDynamicDetailsActivity$42 implements Runnable {
    final JYBDynamicDetailsActivity this$0;

    JYBDynamicDetailsActivity$42(JYBDynamicDetailsActivity activity) {
        super();
        this.this$0 = activity;
    }

    // Clear the saved comment draft and confirm the comment was posted
    @Override
    public void run() {
        Map<String, String> sp_temp = new HashMap<String, String>();
        // Clears the draft by storing an empty string under the key rather than removing it.
        sp_temp.put("topic_comment", "");
        JYBConversionUtils.saveToSharedPrefer(sp_temp);
        JYBConversionUtils.showToast("评论成功");
    }
}
