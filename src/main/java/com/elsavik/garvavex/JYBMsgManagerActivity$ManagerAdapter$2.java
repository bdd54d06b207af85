package com.elsavik.garvavex;

import android.view.View;

import com.garvavex.jyb.beans.JhCircleNewstates$jhCircleNewstatesDataStatesList;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;

class JYBMsgManagerActivity$ManagerAdapter$2 implements View.OnClickListener {

	final JYBMsgManagerActivity$ManagerAdapter adapter;
    final JhCircleNewstates$jhCircleNewstatesDataStatesList item;

    JYBMsgManagerActivity$ManagerAdapter$2(JYBMsgManagerActivity$ManagerAdapter adapter,
            JhCircleNewstates$jhCircleNewstatesDataStatesList data) {
        this.adapter = adapter;
        item = data;
    }

    public void onClick(View v) {
        if(!JYBConversionUtils.checkLogined(adapter.this$0)) {
            JYBConversionUtils.showToast("请先登录");
        } else {
            adapter.this$0.fundCode = item.msg.note.orfundcode;
            adapter.this$0.tofundcode = item.msg.note.fundcode;
            adapter.this$0.tofundname = item.msg.note.fund_name;
            adapter.this$0.jiJinTransferData();
        }
    }
}
