package com.garvavex.jyb.fragment;

import android.view.View;

import com.garvavex.jyb.beans.JYBJhCircleIndexBean$StatesItem;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;

class JYBFriendFragment$16 implements View.OnClickListener {
    final JYBFriendFragment fragment;
    final JYBJhCircleIndexBean$StatesItem item;

    JYBFriendFragment$16(final JYBFriendFragment fragment, final JYBJhCircleIndexBean$StatesItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(final View view) {
        // When not logged in, only a toast is shown and no fragment field changes.
        if (!JYBConversionUtils.checkLogined(fragment.getActivity())) {
            JYBConversionUtils.showToast("请先登录");
            return;
        }
        // All three fields are set from transmsginfo before loadFundTransfer, so that call sees
        // this item's values.
        fragment.transferUserId = item.transmsginfo.orfundcode;
        fragment.sourceTag = item.transmsginfo.fundcode;
        fragment.filterTag = item.transmsginfo.fundname;
        fragment.loadFundTransfer();
    }
}
