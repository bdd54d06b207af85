package com.elsavik.garvavex;

import android.view.View;

class JYBMsgManagerActivity$ManagerAdapter$5 implements android.view.View.OnClickListener {

    final JYBMsgManagerActivity$ManagerAdapter adapter;

    /**
     * Empty: this listener takes the tap and nothing happens.
     */
    public void onClick(View view) {
    }

    JYBMsgManagerActivity$ManagerAdapter$5(JYBMsgManagerActivity$ManagerAdapter adapter)
    {
        this.adapter = adapter;
    }
}
