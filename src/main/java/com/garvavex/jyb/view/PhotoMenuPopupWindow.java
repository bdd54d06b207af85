package com.garvavex.jyb.view;

import android.app.Activity;
import android.view.View;

/**
 * The two-option menu that slides up from the bottom (e.g. 照相 / 相册): JYBSelectPicPopupWindow
 * with the option labels given. The first option is R.id.btn_camera, the second R.id.btn_photo.
 */
public class PhotoMenuPopupWindow extends JYBSelectPicPopupWindow {

    public PhotoMenuPopupWindow(Activity context, View.OnClickListener itemsOnClick,
                                boolean cardManager, String title1, String title2) {
        super(context, itemsOnClick, cardManager, title1, title2);
    }
}
