package com.elsavik.garvavex;

import android.widget.PopupWindow;

/** 弹窗关闭监听，关闭时不做处理 */
class JYBMyCollectActivity$23 implements PopupWindow.OnDismissListener {
    final JYBMyCollectActivity activity;
    JYBMyCollectActivity$23(JYBMyCollectActivity activity) {
        this.activity = activity;
    }
    /**
     * Closing the popup leaves the selected positions and layout unchanged.
     */
    @Override
    public void onDismiss() {
    }

}
