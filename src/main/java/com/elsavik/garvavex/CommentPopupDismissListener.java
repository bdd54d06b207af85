/*
 * Sets the comment row back to the white color once the delete popup closes, undoing the pressed
 * highlight from CommentLongClickListener whether the popup closed through delete or an outside
 * touch.
 */
package com.elsavik.garvavex;

import android.widget.PopupWindow;

import com.garvavex.jyb.beans.utils.JYBConversionUtils;

class CommentPopupDismissListener implements PopupWindow.OnDismissListener {
    final CommentLongClickListener outer;

    CommentPopupDismissListener(CommentLongClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onDismiss() {
        this.outer.commentView.setBackgroundColor(JYBConversionUtils.getColorById(R.color.jyb_color_white));
    }
}
