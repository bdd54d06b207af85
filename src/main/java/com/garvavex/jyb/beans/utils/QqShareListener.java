/*
 * Reports how a QQ share ended with a short toast on the application context: one text for cancel,
 * one for completion and one for an error. Each callback ignores its argument, so the toast
 * depends only on which callback fires.
 */
package com.garvavex.jyb.beans.utils;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.elsavik.garvavex.JYBApplication;

class QqShareListener implements IUiListener {
    final QqImageShareTarget outer;

    QqShareListener(QqImageShareTarget qqImageShareTarget) {
        this.outer = qqImageShareTarget;
    }

    @Override
    public void onCancel() {
        android.widget.Toast.makeText(
                        JYBApplication.getContext(), "取消分享", android.widget.Toast.LENGTH_SHORT)
                .show();
    }

    @Override
    public void onComplete(Object o) {
        android.widget.Toast.makeText(
                        JYBApplication.getContext(), "分享成功", android.widget.Toast.LENGTH_SHORT)
                .show();
    }

    @Override
    public void onError(UiError uiError) {
        android.widget.Toast.makeText(
                        JYBApplication.getContext(), "分享失败", android.widget.Toast.LENGTH_SHORT)
                .show();
    }
}
