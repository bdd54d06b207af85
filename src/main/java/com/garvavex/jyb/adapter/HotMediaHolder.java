/*
 * Holds a JYBHotAdapter reference with slots for a container, a cover image, an icon and four text
 * views.
 */
package com.garvavex.jyb.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elsavik.garvavex.glide.AspectRatioImageView;

public class HotMediaHolder {
    final JYBHotAdapter adapter;

    protected HotMediaHolder(JYBHotAdapter adapter) {
        this.adapter = adapter;
    }

    LinearLayout container;
    TextView countView;
    AspectRatioImageView coverView;
    /**
     * The only public field in this holder, so code outside the package can reach the icon
     * directly.
     */
    public ImageView iconView;
    TextView subtitleView;
    TextView timeView;
    TextView titleView;
}
