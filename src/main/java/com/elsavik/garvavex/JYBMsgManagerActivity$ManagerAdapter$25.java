package com.elsavik.garvavex;

import android.content.Intent;
import android.view.View;

import com.garvavex.jyb.beans.JhCircleNewstates$jhCircleNewstatesDataStatesList;

class JYBMsgManagerActivity$ManagerAdapter$25 implements View.OnClickListener {

	final JYBMsgManagerActivity$ManagerAdapter adapter;
    final JhCircleNewstates$jhCircleNewstatesDataStatesList item;

    JYBMsgManagerActivity$ManagerAdapter$25(
    		JYBMsgManagerActivity$ManagerAdapter adapter,
    		JhCircleNewstates$jhCircleNewstatesDataStatesList data) {
    	this.adapter = adapter;
        item = data;
    }

    public void onClick(View v) {
        Intent intent = new Intent(adapter.this$0, JYBSystemNoticeActivity.class);
        intent.putExtra("create_time", item.comment.create_time);
        intent.putExtra("comment_title", item.comment.comment_title);
        intent.putExtra("comment_content", item.comment.comment_content);
        intent.putExtra("nick_name", item.comment.nick_name);
        adapter.this$0.startActivity(intent);
        adapter.this$0.overridePendingTransition(2130968597, 2130968610);
    }
}
