/*
 * Opens the user detail screen for a tapped row, passing the row's user_id, but only when
 * checkLogined returns true; otherwise the tap does nothing.
 */
package com.elsavik.garvavex;

import android.content.Intent;
import android.view.View;

import com.garvavex.jyb.beans.MyNewFriendsBean.Data;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;

class ItemClickListener implements View.OnClickListener {
    final FriendAdapter adapter;
    final Data.Value item;

    ItemClickListener(FriendAdapter friendAdapter, Data.Value item) {
        this.adapter = friendAdapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (JYBConversionUtils.checkLogined(adapter.activity)) {//查看用户登陆状态
            Intent intent = new Intent(adapter.activity, JYBCenterActivity.class);
            intent.putExtra("user_id",item.user_id);//传递user_id信息到用户详情页面
            adapter.activity.startActivity(intent);
            // Plays dragup_in for the entering screen, and 0 means no exit animation.
            adapter.activity.overridePendingTransition(R.anim.dragup_in,0);
        }
    }
}
