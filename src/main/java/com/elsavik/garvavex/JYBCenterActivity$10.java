package com.elsavik.garvavex;

import android.content.Intent;
import android.view.View;

import com.garvavex.jyb.beans.JYBJhCircleIndexBean$UserInfo;

/**
 * Opens the user's photo full-screen, passing its URL. Only an enter animation is set, with none
 * for exit.
 */
class JYBCenterActivity$10 implements View.OnClickListener {

    final JYBCenterActivity activity;
    final JYBJhCircleIndexBean$UserInfo userInfo;

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, JYBBrowseHeadImageActivity.class);
        intent.putExtra("url", userInfo.photo);
        activity.startActivity(intent);
        activity.overridePendingTransition(2130968586, 0);
    }

    JYBCenterActivity$10(JYBCenterActivity activity1, JYBJhCircleIndexBean$UserInfo userinfo) {
        this.activity = activity1;
        this.userInfo = userinfo;
    }
}
