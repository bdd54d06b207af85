/*
 * Fills the flow layout with one clickable view per adapter item and tracks which positions are
 * selected. Each click first toggles the tag's selection, mirrored in the view's selected state,
 * then passes the view and position to the listener.
 */
package com.garvavex.jyb.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

/**
 * A flow layout of tags from a TagAdapter. A tap on a tag toggles its selection (at most
 * maxSelectCount selected; -1 for no limit) and is reported to the OnTagClickListener.
 */
public class TagFlowLayout extends FlowLayout {

    private TagAdapter tagAdapter;
    private int maxSelectCount = -1;
    /**
     * Selected positions by adapter index.
     */
    private Set<Integer> selected = new HashSet<Integer>();
    private OnTagClickListener onTagClickListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setMaxSelectCount(int count) {
        this.maxSelectCount = count;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.onTagClickListener = listener;
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        this.tagAdapter = adapter;
        removeAllViews();
        // A new adapter starts with nothing selected.
        selected.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            final View tagView = adapter.getView(this, i, adapter.getItem(i));
            tagView.setClickable(true);
            tagView.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    toggle(tagView, position);
                    if (onTagClickListener != null) {
                        onTagClickListener.onTagClick(tagView, position, TagFlowLayout.this);
                    }
                }
            });
            addView(tagView);
        }
    }

    private void toggle(View tagView, int position) {
        if (selected.contains(position)) {
            selected.remove(position);
            tagView.setSelected(false);
        } else if (maxSelectCount < 0 || selected.size() < maxSelectCount) {
            selected.add(position);
            tagView.setSelected(true);
        }
    }
}
