package com.elsavik.garvavex;

import android.content.ClipboardManager;
import android.os.Build;
import android.view.View;

import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.view.JYBTextView;

class JYBFundDetailsActivity$7 implements View.OnClickListener {
    final /* synthetic */ JYBFundDetailsActivity this$0;
    final /* synthetic */ JYBTextView val$jybMessage;

    JYBFundDetailsActivity$7(JYBFundDetailsActivity this$0, JYBTextView jYBTextView) {
        this.this$0 = this$0;
        this.val$jybMessage = jYBTextView;
    }

    /**
     * Copies the message text to the clipboard, confirms with a toast, then closes the popup.
     */
    public void onClick(View v) {
        // The android.content ClipboardManager only exists from API 11; older devices use the
        // android.text one.
        if (Build.VERSION.SDK_INT >= 11) {
            ((ClipboardManager) this.this$0.getSystemService("clipboard")).setText("" + this.val$jybMessage.getText().toString());
        } else {
            ((android.text.ClipboardManager) this.this$0.getSystemService("clipboard")).setText("" + this.val$jybMessage.getText().toString());
        }
        JYBConversionUtils.showToast("内容已复制");
        this.this$0.popDismiss();
    }
}
