/*
 * Holds a final JYBLatestAdapter reference and public view slots for one item: a cover, a circular
 * avatar, icon and medal images, several layouts and six text views.
 */
package com.garvavex.jyb.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.garvavex.jyb.view.JYBCircleImageView;
import com.garvavex.jyb.view.JYBTextView;
import com.elsavik.garvavex.glide.AspectRatioImageView;

public class LatestHolder {
    public AspectRatioImageView coverView;
    public JYBCircleImageView imageView;
    public ImageView iconView;
    public ImageView imgMedal;
    public LinearLayout leftLayout;
    public LinearLayout rightLayout;
    public RelativeLayout rootLayout;
    /**
     * The only non-public field and the only one fixed at construction; all view fields are public
     * and can be assigned from outside the package.
     */
    final JYBLatestAdapter adapter;
    public JYBTextView nameView;
    public JYBTextView tagView;
    public JYBTextView titleView;
    public JYBTextView timeView;
    public JYBTextView statusView;
    public JYBTextView countView;
    public LinearLayout container;
    public LinearLayout infoLayout;

    public LatestHolder(JYBLatestAdapter adapter) {
        this.adapter = adapter;
    }
}
