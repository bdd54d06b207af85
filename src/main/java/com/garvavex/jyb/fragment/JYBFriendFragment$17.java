package com.garvavex.jyb.fragment;

import android.content.Intent;
import android.view.View;

import com.garvavex.jyb.beans.JYBJhCircleIndexBean$StatesItem;
import com.elsavik.garvavex.JYBFundDetailsActivity;

class JYBFriendFragment$17 implements View.OnClickListener {
    final JYBFriendFragment fragment;
    final JYBJhCircleIndexBean$StatesItem item;

    JYBFriendFragment$17(final JYBFriendFragment fragment, final JYBJhCircleIndexBean$StatesItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(final View view) {
        final Intent intent = new Intent(fragment.getActivity(), JYBFundDetailsActivity.class);
        // fund_id is sent as both fundId and fundCode.
        intent.putExtra("fundId", item.note.fund_id);
        intent.putExtra("fundCode", item.note.fund_id);
        intent.putExtra("fundName", item.note.fund_name);
        // An investment_type below 100 sends type 2, and 100 or more sends type 0. For example, 99
        // gives 2 and 100 gives 0.
        if (item.note.investment_type < 100) {
            intent.putExtra("type", 2);
        }
        else {
            intent.putExtra("type", 0);
        }
        fragment.startActivity(intent);
        fragment.getActivity().overridePendingTransition(2130968597, 2130968610);
    }
}
