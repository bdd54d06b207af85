package com.garvavex.jyb.fragment;

import android.content.Intent;
import android.view.View;

import com.garvavex.jyb.beans.JYBJhCircleIndexBean$StatesItem;
import com.elsavik.garvavex.JYBDynamicDetailsActivity;

class JYBFriendFragment$24 implements View.OnClickListener {
    final JYBFriendFragment fragment;
    final JYBJhCircleIndexBean$StatesItem item;

    JYBFriendFragment$24(final JYBFriendFragment fragment, final JYBJhCircleIndexBean$StatesItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(final View view) {
        // Opens the detail page using notemsginfo's msg_id and user_id; notemsginfo must be
        // non-null.
        final Intent intent = new Intent(fragment.getActivity(), JYBDynamicDetailsActivity.class);
        intent.putExtra("msg_id", item.notemsginfo.msg_id);
        intent.putExtra("user_id", item.notemsginfo.user_id);
        fragment.startActivity(intent);
        fragment.getActivity().overridePendingTransition(2130968597, 2130968610);
    }
}
