package com.elsavik.garvavex;

import android.widget.LinearLayout;

@SuppressWarnings("all")
class JYBDynamicDetailsActivity$45 implements Runnable {
    final JYBDynamicDetailsActivity this$0;
    final float val$height;

    JYBDynamicDetailsActivity$45(JYBDynamicDetailsActivity activity, float height) {
        super();
        this.this$0 = activity;
        this.val$height = height;
    }

    // Resize the web view to the content height reported by the page
    @Override
    public void run() {
        int height = this$0.jyb_dynamic_webview.getHeight();
        // The height is in CSS pixels and is scaled to device pixels; 500 at density 3.0 gives
        // 1500.
        int newHeight = (int) ((this.val$height) * this$0.getResources()
                .getDisplayMetrics().density);
        // The current size is kept if it is tall enough and at most 150 px taller; 1600 against
        // 1500 stays.
        if (height >= newHeight && height - newHeight <= 150)
            return;
        // The view becomes full screen width and 40 px taller than the content; 1500 becomes 1540.
        this$0.jyb_dynamic_webview.setLayoutParams(new LinearLayout.LayoutParams(this$0.getResources().getDisplayMetrics().widthPixels, (int) (this.val$height * this$0.getResources()
                .getDisplayMetrics().density) + 40));
    }
}
