package com.elsavik.garvavex;

import android.widget.CompoundButton;
import android.widget.ToggleButton;

import com.garvavex.jyb.beans.utils.JYBConversionUtils;

class JYBCenterActivity$7 implements CompoundButton.OnCheckedChangeListener {
    final ToggleButton jyb_chose_comment_toggle_btn;
    final ToggleButton jyb_chose_fund_toggle_btn;
    final ToggleButton jyb_chose_title_toggle_btn;
    final JYBCenterActivity activity;

    /**
     * Argument order is title, fund, comment, which differs from the sibling listeners.
     */
    JYBCenterActivity$7(JYBCenterActivity jYBCenterActivity, ToggleButton toggleButton, ToggleButton toggleButton2, ToggleButton toggleButton3) {
        this.activity = jYBCenterActivity;
        this.jyb_chose_title_toggle_btn = toggleButton;
        this.jyb_chose_fund_toggle_btn = toggleButton2;
        this.jyb_chose_comment_toggle_btn = toggleButton3;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        this.activity.flag = true;
        if (isChecked) {
            this.activity.centen_chose_comment_toggle_btn = "3";
            return;
        }
        // The comment filter code is "3" when checked and an empty string when off.
        this.activity.centen_chose_comment_toggle_btn = "";
        // At least one filter must stay on
        if (!this.jyb_chose_title_toggle_btn.isChecked() && !this.jyb_chose_fund_toggle_btn.isChecked()) {
            JYBConversionUtils.showToast(this.activity, "\u6682\u4e0d\u652f\u6301,\u5168\u90e8\u5173\u95ed");
            // setChecked(true) re-enters this listener with isChecked true, which restores "3".
            this.jyb_chose_comment_toggle_btn.setChecked(true);
            this.activity.centen_chose_comment_toggle_btn = "3";
        }
    }
}
