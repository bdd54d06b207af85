package com.garvavex.jyb.fragment;

import android.content.Intent;
import android.view.View;

import com.garvavex.jyb.beans.JYBJhCircleIndexBean$StatesItem;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.elsavik.garvavex.JYBCenterActivity;

class JYBFriendFragment$14 implements View.OnClickListener {
    final JYBFriendFragment fragment;
    final JYBJhCircleIndexBean$StatesItem item;

    JYBFriendFragment$14(final JYBFriendFragment fragment, final JYBJhCircleIndexBean$StatesItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(final View view) {
        // Source "19" items with gtmsginfo open that user's profile. If the login check fails,
        // nothing opens and the detail fallback is skipped as well.
        if (item.source.equals("19") && item.gtmsginfo != null) {
            if (JYBConversionUtils.checkLogined(fragment.getActivity())) {
                final Intent intent = new Intent(fragment.getActivity(), JYBCenterActivity.class);
                intent.putExtra("user_id", item.gtmsginfo.user_id);
                fragment.getActivity().startActivity(intent);
                fragment.getActivity().overridePendingTransition(2130968595, 0);
            }
            return;
        }
        // Every other item opens the detail page for its own message and author.
        fragment.openDynamicDetail(item.msg_id, item.user_id);
    }
}
