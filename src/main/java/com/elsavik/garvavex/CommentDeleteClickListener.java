/*
 * Handles a tap on the delete entry of a comment popup: it shows loading, dismisses the popup,
 * then hands the item and comment to the activity's deleteItemMsg.
 */
package com.elsavik.garvavex;

import android.view.View;
import android.widget.PopupWindow;

class CommentDeleteClickListener implements View.OnClickListener {
    final CommentLongClickListener outer;
    final PopupWindow pop;

    CommentDeleteClickListener(CommentLongClickListener outer, final PopupWindow pop) {
        this.outer = outer;
        this.pop = pop;
    }

    @Override
    public void onClick(View v) {
        this.outer.activity.showLoading();
        this.pop.dismiss();
        // deleteItem and deleteCommentItem are set before deleteItemMsg is called.
        this.outer.activity.deleteItem = this.outer.statesItem;
        this.outer.activity.deleteCommentItem = this.outer.comment;
        this.outer.activity.deleteItemMsg();
    }
}
