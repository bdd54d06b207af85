/*
 * Builds a themed dialog that holds the loading layout, sits in the centre without dimming what is
 * behind it, and does not close on a touch outside it. create applies the layout and these window
 * settings; the constructors alone apply only the theme, and createDialog just calls create.
 */
package com.garvavex.jyb.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;

import com.elsavik.garvavex.R;

/**
 * The loading indicator screens show while a request runs: a small centred spinner that a touch
 * outside does not close.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context, R.style.CustomProgressDialog);
    }

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
    }

    public static LoadingDialog create(Context context) {
        LoadingDialog dialog = new LoadingDialog(context, R.style.CustomProgressDialog);
        dialog.setContentView(R.layout.jyb_loading_dialog);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        // A dim amount of zero leaves the screen behind fully visible.
        lp.dimAmount = 0.0f;
        dialog.getWindow().setAttributes(lp);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public static LoadingDialog createDialog(Context context) {
        return create(context);
    }
}
