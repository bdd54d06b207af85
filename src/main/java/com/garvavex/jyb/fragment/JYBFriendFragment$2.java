package com.garvavex.jyb.fragment;

import android.widget.CompoundButton;
import android.widget.ToggleButton;

import com.garvavex.jyb.beans.utils.JYBConversionUtils;

/**
 * Checking sets the comment filter to "3" and unchecking clears it, unless both other toggles are
 * already off.
 */
class JYBFriendFragment$2 implements CompoundButton.OnCheckedChangeListener {
    final JYBFriendFragment fragment;
    final ToggleButton firstToggle;
    final ToggleButton secondToggle;
    final ToggleButton thirdToggle;

    JYBFriendFragment$2(final JYBFriendFragment fragment, final ToggleButton firstToggle, final ToggleButton secondToggle, final ToggleButton thirdToggle) {
        this.fragment = fragment;
        this.firstToggle = firstToggle;
        this.secondToggle = secondToggle;
        this.thirdToggle = thirdToggle;
    }

    @Override
    public void onCheckedChanged(final CompoundButton compoundButton, final boolean isChecked) {
        // Set on every change, whether checked or unchecked.
        fragment.hasCommentTarget = true;
        if (isChecked) {
            fragment.commentFilter = "3";
        }
        else {
            fragment.commentFilter = "";
            // Turning every toggle off is not allowed, so this one is switched back on.
            if (!firstToggle.isChecked() && !secondToggle.isChecked()) {
                JYBConversionUtils.showToast(fragment.getActivity(), "\u6682\u4e0d\u652f\u6301,\u5168\u90e8\u5173\u95ed");
                thirdToggle.setChecked(true);
                // Assigned directly as well, so the filter is "3" whatever listener setChecked
                // triggers.
                fragment.commentFilter = "3";
            }
        }
    }
}
