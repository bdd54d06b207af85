/*
 * Wraps a Dialog built on the jyb_dialog layout and shows it at the end of the constructor, so
 * each setter changes a dialog that is already on screen. The buttons do not close the dialog
 * themselves; a caller's listener must call dismissDialog.
 */
package com.garvavex.jyb.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.elsavik.garvavex.R;

/**
 * A confirm dialog with a title, a message and two buttons. It shows as soon as it is built;
 * the buttons run what the caller gives them.
 */
public class JYBDialog {

    private Dialog dialog;
    private TextView titleView;
    private TextView messageView;
    private TextView positiveButton;
    private TextView negativeButton;

    public JYBDialog(Context context) {
        dialog = new Dialog(context, R.style.CustomProgressDialog);
        dialog.setContentView(R.layout.jyb_dialog);
        titleView = (TextView) dialog.findViewById(R.id.jyb_dialog_title);
        messageView = (TextView) dialog.findViewById(R.id.jyb_dialog_message);
        positiveButton = (TextView) dialog.findViewById(R.id.jyb_dialog_positive);
        negativeButton = (TextView) dialog.findViewById(R.id.jyb_dialog_negative);
        // Touches outside do not close the dialog; cancelling with the back button is left
        // unchanged.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }

    public void setMessageText(String message) {
        messageView.setText(message);
    }

    public void setPositiveButton(String text, View.OnClickListener listener) {
        positiveButton.setText(text);
        // The listener replaces any earlier one, and a click does not dismiss the dialog.
        positiveButton.setOnClickListener(listener);
    }

    public void setNegativeButton(String text, View.OnClickListener listener) {
        negativeButton.setText(text);
        negativeButton.setOnClickListener(listener);
    }

    public void dismissDialog() {
        dialog.dismiss();
    }
}
