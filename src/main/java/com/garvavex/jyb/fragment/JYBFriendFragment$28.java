package com.garvavex.jyb.fragment;

import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.garvavex.jyb.beans.JYBJhCircleIndexBean$Comment;
import com.garvavex.jyb.beans.JYBJhCircleIndexBean$StatesItem;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.view.JYBTextView;
import com.elsavik.garvavex.JYBApplication;

class JYBFriendFragment$28 implements View.OnLongClickListener {
    final JYBFriendFragment fragment;
    final JYBJhCircleIndexBean$Comment comment;
    final JYBJhCircleIndexBean$StatesItem item;
    final JYBTextView textView;
    final View view;

    JYBFriendFragment$28(final JYBFriendFragment fragment, final JYBJhCircleIndexBean$Comment comment, final View view, final JYBJhCircleIndexBean$StatesItem item, final JYBTextView textView) {
        this.fragment = fragment;
        this.comment = comment;
        this.view = view;
        this.item = item;
        this.textView = textView;
    }

    @Override
    public boolean onLongClick(final View view) {
        // Only the author of a comment gets the popup for deleting it.
        if (!JYBConversionUtils.isNullOrEmpter(comment.user_id) && comment.user_id.equals(JYBConversionUtils.getDataFromSharedPrefer("user_id"))) {
            // Highlights the row while the popup is open; the dismiss listener restores it.
            this.view.setBackgroundColor(JYBConversionUtils.getColorById(2131492895));
            final View inflate = LayoutInflater.from(JYBApplication.getContext()).inflate(2130903340, null);
            // -2 is WRAP_CONTENT for width and height. The popup is created unfocusable and made
            // focusable below.
            final PopupWindow popupWindow = new PopupWindow(inflate, -2, -2, false);
            ((JYBTextView) inflate.findViewById(2131559051)).setOnClickListener(new JYBFriendFragment$28$1(this, popupWindow));
            // A background drawable is needed so that outside touches dismiss the popup on older
            // platform versions.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            final int[] array = new int[2];
            textView.getLocationOnScreen(array);
            final float dp2px = JYBConversionUtils.dp2px(fragment.getActivity(), JYBConversionUtils.getDimenById(2131230873) + 10.0f);
            final float dp2px2 = JYBConversionUtils.dp2px(fragment.getActivity(), 20.0f);
            // Gravity 51 is TOP|LEFT, so x and y are absolute. x is half of screenWidth()[0] minus
            // 20dp, for example 1080/2 - 60 = 480. y sits above the text by the dimension plus
            // 10dp.
            popupWindow.showAtLocation(textView, 51, (int) (JYBConversionUtils.screenWidth()[0] / 2 - dp2px2), (int) (array[1] - dp2px));
            popupWindow.setOnDismissListener(new JYBFriendFragment$28$2(this));
        }
        // Returning false leaves the long press unconsumed, so the view's click listener can also
        // run when the finger lifts.
        return false;
    }
}
