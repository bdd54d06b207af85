package com.elsavik.garvavex;

import android.widget.CompoundButton;
import android.widget.ToggleButton;

import com.garvavex.jyb.beans.utils.JYBConversionUtils;

class JYBCenterActivity$5 implements CompoundButton.OnCheckedChangeListener {
    final ToggleButton jyb_chose_comment_toggle_btn;
    final ToggleButton jyb_chose_fund_toggle_btn;
    final ToggleButton jyb_chose_title_toggle_btn;
    final JYBCenterActivity activity;

    /**
     * Argument order is title, comment, fund. The sibling listeners take the same buttons in a
     * different order.
     */
    JYBCenterActivity$5(JYBCenterActivity jYBCenterActivity, ToggleButton toggleButton, ToggleButton toggleButton2, ToggleButton toggleButton3) {
        this.activity = jYBCenterActivity;
        this.jyb_chose_title_toggle_btn = toggleButton;
        this.jyb_chose_comment_toggle_btn = toggleButton2;
        this.jyb_chose_fund_toggle_btn = toggleButton3;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // flag marks the filters as changed. It is set even when the change is reverted below.
        this.activity.flag = true;
        if (isChecked) {
            this.activity.centen_chose_fund_toggle_btn = "1";
            return;
        }
        // The fund filter code is "1" when checked and an empty string when off.
        this.activity.centen_chose_fund_toggle_btn = "";
        // At least one filter must stay on
        if (!this.jyb_chose_title_toggle_btn.isChecked() && !this.jyb_chose_comment_toggle_btn.isChecked()) {
            JYBConversionUtils.showToast(this.activity, "\u6682\u4e0d\u652f\u6301,\u5168\u90e8\u5173\u95ed");
            // setChecked(true) re-enters this listener with isChecked true, which sets the code
            // back to "1" as well.
            this.jyb_chose_fund_toggle_btn.setChecked(true);
            this.activity.centen_chose_fund_toggle_btn = "1";
        }
    }
}
