package com.elsavik.garvavex;

import android.view.View;

import com.garvavex.jyb.beans.utils.JYBConversionUtils;

class JYBCenterActivity$9 implements View.OnClickListener {
    final JYBCenterActivity activity;

    JYBCenterActivity$9(JYBCenterActivity jYBCenterActivity) {
        this.activity = jYBCenterActivity;
    }

    @Override
    public void onClick(View v) {
        // isChooseIcon true means the chooser is closed. This click opens it and swaps the icon.
        if (this.activity.isChooseIcon) {
            this.activity.jyb_chose_iv.setImageResource(2130838089);
            this.activity.showChoosePop(v);
            this.activity.isChooseIcon = false;
            return;
        }
        this.activity.isChooseIcon = true;
        this.activity.jyb_chose_iv.setImageResource(2130838087);
        if (this.activity.pop != null) {
            // flag is cleared before dismiss(), so a dismiss listener that reads flag will see it
            // false.
            if (this.activity.flag) {
                this.activity.flag = false;
                JYBConversionUtils.showToast(this.activity, "\u8bbe\u7f6e\u6210\u529f");
            }
            this.activity.pop.dismiss();
        }
    }
}
