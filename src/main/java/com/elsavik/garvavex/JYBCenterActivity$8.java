package com.elsavik.garvavex;

import android.widget.PopupWindow;

import com.garvavex.jyb.beans.utils.JYBConversionUtils;

import java.util.HashMap;
import java.util.Map;

class JYBCenterActivity$8 implements PopupWindow.OnDismissListener {
    final JYBCenterActivity activity;

    JYBCenterActivity$8(JYBCenterActivity jYBCenterActivity) {
        this.activity = jYBCenterActivity;
    }

    @Override
    public void onDismiss() {
        this.activity.pop_back.setVisibility(8);
        this.activity.isChooseIcon = true;
        this.activity.jyb_chose_iv.setImageResource(2130838087);
        // Reloads only when a filter changed. flag is cleared first, so a later dismiss without
        // new changes does not reload again.
        if (this.activity.flag) {
            this.activity.flag = false;
            Map<String, String> mapChose = new HashMap<>();
            // Persists the three filter codes, each either its number or an empty string.
            mapChose.put("centen_chose_fund_toggle_btn", this.activity.centen_chose_fund_toggle_btn);
            mapChose.put("centen_chose_title_toggle_btn", this.activity.centen_chose_title_toggle_btn);
            mapChose.put("centen_chose_comment_toggle_btn", this.activity.centen_chose_comment_toggle_btn);
            JYBConversionUtils.saveToSharedPrefer(mapChose);
            this.activity.endlessScrollListener.onLoadAllComplete(false);
            this.activity.footText.setText("\u6b63\u5728\u52aa\u529b\u52a0\u8f7d...");
            this.activity.progressbar.setVisibility(0);
            // Restarts from page 1 with getCacheData false, so the list is fetched again under the
            // new filters.
            this.activity.mPage_center_item = 1;
            this.activity.getCacheData = false;
            this.activity.getStatesByAsource();
            JYBConversionUtils.showToast(this.activity, "\u8bbe\u7f6e\u6210\u529f");
        }
    }
}
