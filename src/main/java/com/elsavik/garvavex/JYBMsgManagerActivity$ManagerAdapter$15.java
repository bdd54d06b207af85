package com.elsavik.garvavex;

import android.view.View;

class JYBMsgManagerActivity$ManagerAdapter$15 implements View.OnClickListener {

	final JYBMsgManagerActivity$ManagerAdapter adapter;

	JYBMsgManagerActivity$ManagerAdapter$15(JYBMsgManagerActivity$ManagerAdapter adapter) {
        this.adapter = adapter;
    }

    public void onClick(View v) {
    }
}
