package com.garvavex.jyb.fragment.adapter;

import android.widget.CheckBox;
import android.widget.RelativeLayout;

import com.garvavex.jyb.view.JYBTextView;

/**
 * The views of one row of JYBDiscoverFragmentCollectAdapter (a collected fund); the row and its
 * check box carry it as their tag.
 */
public class DiscoverViewHolder {
    final JYBDiscoverFragmentCollectAdapter adapter;
    public JYBTextView fundNameText;
    public JYBTextView titleText;
    public JYBTextView rateText;
    public JYBTextView valueText;
    public JYBTextView codeText;
    public RelativeLayout checkLayout;
    public CheckBox checkBox;

    public DiscoverViewHolder(JYBDiscoverFragmentCollectAdapter adapter) {
        this.adapter = adapter;
    }
}
