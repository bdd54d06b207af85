package com.elsavik.garvavex;

import android.view.View;

class JYBMsgManagerActivity$ManagerAdapter$1 implements View.OnClickListener {

	final JYBMsgManagerActivity$ManagerAdapter adapter;

	JYBMsgManagerActivity$ManagerAdapter$1(JYBMsgManagerActivity$ManagerAdapter adapter) {
        this.adapter = adapter;
    }

    public void onClick(View v) {
    }
}
