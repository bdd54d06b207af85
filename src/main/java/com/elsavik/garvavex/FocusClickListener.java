/*
 * Handles a tap on a row's follow button: it shows loading, stores the row position in the
 * activity so the follow reply can update that row, then sends the follow request.
 */
package com.elsavik.garvavex;

import android.view.View;

import com.garvavex.jyb.beans.MyNewFriendsBean.Data;

class FocusClickListener implements View.OnClickListener {
    final FriendAdapter adapter;
    final Data.Value item;
    final int position;

    FocusClickListener(FriendAdapter friendAdapter, int position, Data.Value item) {
        this.adapter = friendAdapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.showLoading();
        adapter.activity.focusPosition = position;
        // Rows with is_mutual 1 send 2; every other value sends 1.
        adapter.activity.doFocus(item.is_mutual != 1 ? 2 : 1,item.user_id);
    }
}
