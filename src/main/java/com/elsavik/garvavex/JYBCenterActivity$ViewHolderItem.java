package com.elsavik.garvavex;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.garvavex.jyb.view.JYBCircleImageView;
import com.garvavex.jyb.view.JYBTextView;
import com.elsavik.garvavex.glide.AspectRatioImageView;

/**
 * Child views of one feed row. Every field starts null until assigned from outside.
 */
public class JYBCenterActivity$ViewHolderItem {
    public JYBCircleImageView jyb_touxiang;
    public JYBTextView jyb_user_name;
    public JYBTextView jyb_time;
    public JYBTextView jyb_delete;
    public JYBTextView jyb_content;
    public LinearLayout jyb_item_imgs;
    public AspectRatioImageView gentou_icon;
    public LinearLayout jyb_item_center;
    public LinearLayout jyb_item_center_bottom_1;
    /**
     * Unlike the other fields, this one is package-private and can be reached only from this
     * package.
     */
    RelativeLayout jyb_ll_good_discuss;
    public LinearLayout jyb_item_center_bottom;
    public LinearLayout jyb_ll_discuss_item;
    public LinearLayout jyb_circle_views;
    public ImageView jyb_iv_discuss;
    public ImageView jyb_iv_good;
    public ImageView jyb_v;
    public ImageView show_dareniv;
    public JYBTextView jyb_total_comments;
    public JYBTextView jyb_content_title;

    final JYBCenterActivity activity;

    public JYBCenterActivity$ViewHolderItem(JYBCenterActivity activity) {
        this.activity = activity;
    }
}
