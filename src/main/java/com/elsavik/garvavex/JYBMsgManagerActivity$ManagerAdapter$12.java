package com.elsavik.garvavex;

import android.view.View;

class JYBMsgManagerActivity$ManagerAdapter$12 implements View.OnClickListener {

	final JYBMsgManagerActivity$ManagerAdapter adapter;

	JYBMsgManagerActivity$ManagerAdapter$12(JYBMsgManagerActivity$ManagerAdapter adapter) {
        this.adapter = adapter;
    }

    public void onClick(View v) {
    }
}
