package com.elsavik.garvavex;

import android.view.View;

import com.garvavex.jyb.beans.JYBJhCircleIndexBean$StatesItem;

class JYBCenterActivity$CenterActivityAdapter$1 implements View.OnClickListener {
    final int position;
    final JYBCenterActivity$CenterActivityAdapter adapter;

    JYBCenterActivity$CenterActivityAdapter$1(JYBCenterActivity$CenterActivityAdapter adapter, int i) {
        this.adapter = adapter;
        this.position = i;
    }

    @Override
    public void onClick(View v) {
        // position is captured when the row was bound. The bounds check skips the click if the
        // list has shrunk since then.
        if (this.adapter.activity.centerList.size() > 0 && this.position < this.adapter.activity.centerList.size()) {
            this.adapter.activity.toDynamicDetailsActivit(((JYBJhCircleIndexBean$StatesItem) this.adapter.activity.centerList.get(this.position)).msg_id);
        }
    }
}
