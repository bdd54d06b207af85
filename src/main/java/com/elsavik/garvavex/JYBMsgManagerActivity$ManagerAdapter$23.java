package com.elsavik.garvavex;

import android.view.View;
import android.widget.TextView;

import com.garvavex.jyb.view.a_2;

class JYBMsgManagerActivity$ManagerAdapter$23 implements a_2 {

	final JYBMsgManagerActivity$ManagerAdapter adapter;
    final TextView jyb_expend;

    JYBMsgManagerActivity$ManagerAdapter$23(
    		JYBMsgManagerActivity$ManagerAdapter adapter,
    		TextView textview) {
        this.adapter = adapter;
        jyb_expend = textview;
    }

    public void onChanged(boolean expended) {
        if(expended) {
            jyb_expend.setVisibility(View.VISIBLE);
            jyb_expend.setText("展开");
        } else {
            jyb_expend.setText("收起");
        }
    }
}
