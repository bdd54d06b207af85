/*
 * Holds a final JYBWenDaCollectAdapter reference and public view slots: a cover, a check image, a
 * circular avatar, an icon, a root RelativeLayout and text views for count, name, time and title.
 */
package com.garvavex.jyb.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvavex.jyb.view.JYBCircleImageView;
import com.elsavik.garvavex.glide.AspectRatioImageView;

public class QaCollectHolder {
    final JYBWenDaCollectAdapter adapter;

    public QaCollectHolder(JYBWenDaCollectAdapter adapter) {
        this.adapter = adapter;
    }

    public AspectRatioImageView coverView;
    public ImageView checkView;
    public JYBCircleImageView avatarView;
    public ImageView iconView;
    public RelativeLayout rootLayout;
    public TextView countView;
    public TextView nameView;
    public TextView timeView;
    public TextView titleView;
}
