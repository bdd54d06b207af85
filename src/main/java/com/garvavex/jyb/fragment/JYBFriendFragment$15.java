package com.garvavex.jyb.fragment;

import android.content.Intent;
import android.view.View;

import com.garvavex.jyb.beans.JYBJhCircleIndexBean$Zan;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.elsavik.garvavex.JYBCenterActivity;

class JYBFriendFragment$15 implements View.OnClickListener {
    final JYBFriendFragment fragment;
    final JYBJhCircleIndexBean$Zan zan;

    JYBFriendFragment$15(final JYBFriendFragment fragment, final JYBJhCircleIndexBean$Zan zan) {
        this.fragment = fragment;
        this.zan = zan;
    }

    @Override
    public void onClick(final View view) {
        // Opens the profile of zan.user_id only when the login check passes. Unlike the item
        // handlers, it starts the activity from the fragment rather than from the activity.
        if (JYBConversionUtils.checkLogined(fragment.getActivity())) {
            final Intent intent = new Intent(fragment.getActivity(), JYBCenterActivity.class);
            intent.putExtra("user_id", zan.user_id);
            fragment.startActivity(intent);
            fragment.getActivity().overridePendingTransition(2130968595, 0);
        }
    }
}
