/*
 * Bundles a final JYBColumnAdapter reference with package-private view slots: a container, four
 * AspectRatioImageView covers, a circular avatar, a badge image and several text and footer views.
 */
package com.garvavex.jyb.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvavex.jyb.view.JYBAutoSplitTextView;
import com.garvavex.jyb.view.JYBCircleImageView;
import com.garvavex.jyb.view.JYBTextView;
import com.elsavik.garvavex.glide.AspectRatioImageView;

public class ColumnHolder {
    LinearLayout container;
    AspectRatioImageView coverView;
    AspectRatioImageView coverView3;
    AspectRatioImageView coverView2;
    AspectRatioImageView coverView4;
    JYBTextView countView;
    LinearLayout footerLayout;
    TextView footerText;
    JYBCircleImageView avatarView;
    ImageView badgeView;
    final JYBColumnAdapter adapter;
    JYBAutoSplitTextView summaryView;
    JYBTextView tagView;
    TextView titleView;
    TextView subtitleView;

    /**
     * Only the adapter is stored here, so every view field stays null until code in the package
     * assigns it.
     */
    public ColumnHolder(JYBColumnAdapter adapter) {
        this.adapter = adapter;
    }
}
