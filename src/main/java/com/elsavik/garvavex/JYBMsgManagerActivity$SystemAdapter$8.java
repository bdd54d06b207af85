package com.elsavik.garvavex;

import android.content.Intent;
import android.view.View;

import com.garvavex.jyb.beans.JhCircleNewstates$jhCircleNewstatesDataStatesList;

class JYBMsgManagerActivity$SystemAdapter$8 implements android.view.View.OnClickListener {

    final JYBMsgManagerActivity$SystemAdapter adapter;
    final JhCircleNewstates$jhCircleNewstatesDataStatesList item;

    /**
     * Opens the notice screen with the comment's time, title, content and name as extras. The
     * receiver reads these keys, so they must match, and item.comment must be non-null.
     */
    public void onClick(View view) {
        Intent intent = new Intent(adapter.this$0, JYBSystemNoticeActivity.class);
        intent.putExtra("create_time", item.comment.create_time);
        intent.putExtra("comment_title", item.comment.comment_title);
        intent.putExtra("comment_content", item.comment.comment_content);
        intent.putExtra("nick_name", item.comment.nick_name);
        adapter.this$0.startActivity(intent);
        adapter.this$0.overridePendingTransition(2130968597, 2130968610);
    }

    JYBMsgManagerActivity$SystemAdapter$8(JYBMsgManagerActivity$SystemAdapter adapter,
            JhCircleNewstates$jhCircleNewstatesDataStatesList item)
    {
        this.adapter = adapter;
        this.item = item;
    }
}
