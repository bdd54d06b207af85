package com.elsavik.garvavex;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;
import android.view.View;

import com.garvavex.jyb.beans.JYBJhCircleIndexBean$Comment;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;

@SuppressWarnings("all")
class JYBDynamicDetailsActivity$32 implements View.OnClickListener {
    final JYBDynamicDetailsActivity this$0;
    final JYBJhCircleIndexBean$Comment val$item;

    JYBDynamicDetailsActivity$32(final JYBDynamicDetailsActivity activity,
                                 final JYBJhCircleIndexBean$Comment comment) {
        super();
        this.this$0 = activity;
        this.val$item = comment;
    }

    @Override
    public void onClick(final View view) {
        // android.content.ClipboardManager exists from API 11; older devices only have the
        // text-only android.text version under the same service.
        if (Build.VERSION.SDK_INT >= 11) {
            ((ClipboardManager) this.this$0
                    .getSystemService(Context.CLIPBOARD_SERVICE))
                    .setText(new StringBuilder().append("").append(
                            this.val$item.content).toString());
        } else {
            ((android.text.ClipboardManager) this.this$0
                    .getSystemService(Context.CLIPBOARD_SERVICE))
                    .setText(new StringBuilder().append("").append(
                            this.val$item.content).toString());
        }
        JYBConversionUtils.showToast("内容已复制");
        // The popup closes after every copy.
        this$0.popDismiss();
    }
}
