/*
 * Opens a small delete popup when the signed-in user long-presses one of their own comments. The
 * comment row is highlighted, the popup is placed near the comment text, and its delete entry gets
 * a CommentDeleteClickListener. CommentPopupDismissListener restores the row's background when the
 * popup closes.
 */
package com.elsavik.garvavex;

import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.garvavex.jyb.beans.JYBJhCircleIndexBean;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.view.JYBTextView;

class CommentLongClickListener implements View.OnLongClickListener {
    final JYBCenterActivity activity;
    final JYBTextView jybItemComment;
    final JYBJhCircleIndexBean.Comment comment;
    final View commentView;
    final JYBJhCircleIndexBean.StatesItem statesItem;

    CommentLongClickListener(final JYBCenterActivity activity, final JYBJhCircleIndexBean.Comment comment,
            final View commentView, final JYBJhCircleIndexBean.StatesItem statesItem, final JYBTextView jybItemComment) {
        this.activity = activity;
        this.comment = comment;
        this.commentView = commentView;
        this.statesItem = statesItem;
        this.jybItemComment = jybItemComment;
    }

    @Override
    public boolean onLongClick(View v) {
        // isLongClick is set on every long press, whether or not the popup appears.
        this.activity.isLongClick = true;
        // Only the author of a comment gets the delete popup
        if (!JYBConversionUtils.isNullOrEmpter(this.comment.user_id)
                && this.comment.user_id.equals(JYBConversionUtils.getDataFromSharedPrefer("user_id"))) {
            this.commentView.setBackgroundColor(JYBConversionUtils.getColorById(R.color.jyb_color_pressed));
            View contentView = LayoutInflater.from(JYBApplication.getContext()).inflate(R.layout.jyb_del_pop, null);
            final PopupWindow pop = new PopupWindow(contentView, -2, -2, false);
            ((JYBTextView) contentView.findViewById(R.id.del_comment)).setOnClickListener(new CommentDeleteClickListener(this, pop));
            // Outside touches dismiss the popup through setOutsideTouchable, which on older
            // platform releases takes effect only when a background drawable is set.
            pop.setBackgroundDrawable(new BitmapDrawable());
            pop.setOutsideTouchable(true);
            pop.setFocusable(true);
            int[] location = new int[2];
            this.jybItemComment.getLocationOnScreen(location);
            // The vertical offset is 10 plus the comment text-size dimension, passed through
            // dp2px, and is subtracted from the text's on-screen y so the popup sits above it;
            // horizontally it starts 20 converted dp left of mid-screen.
            float offsetY = JYBConversionUtils.dp2px(this.activity, 10.0f + JYBConversionUtils.getDimenById(R.dimen.jyb_square_item_comment_text_size));
            float offsetX = JYBConversionUtils.dp2px(this.activity, 20.0f);
            pop.showAtLocation(this.jybItemComment, 51, (int) (((float) (JYBConversionUtils.screenWidth()[0] / 2)) - offsetX), (int) (((float) location[1]) - offsetY));
            pop.setOnDismissListener(new CommentPopupDismissListener(this));
        }
        // Returning false leaves the long press unconsumed, so other handlers on the view can
        // still run.
        return false;
    }
}
