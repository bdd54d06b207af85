package com.garvavex.jyb.fragment;

import android.view.View;

class JYBFriendFragment$23 implements View.OnClickListener {
    final JYBFriendFragment fragment;

    JYBFriendFragment$23(final JYBFriendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        // Toggles the filter popup and flips the arrow icon.
        if (fragment.canLoadMore) {
            fragment.headerImage.setImageResource(2130838089);
            fragment.showFilterPopup(view);
            // Here canLoadMore tracks the popup: true means closed, so the next click opens it.
            fragment.canLoadMore = false;
        }
        else {
            fragment.canLoadMore = true;
            fragment.headerImage.setImageResource(2130838087);
            // The popup may be null before its first opening, or may already be closed.
            if (fragment.filterPopup != null && fragment.filterPopup.isShowing()) {
                fragment.filterPopup.dismiss();
            }
        }
    }
}
