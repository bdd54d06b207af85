package com.elsavik.garvavex;

import android.view.View;

class JYBMsgManagerActivity$ManagerAdapter$8
    implements android.view.View.OnClickListener
{

    final JYBMsgManagerActivity$ManagerAdapter adapter;

    /**
     * Empty: the tap is consumed and nothing happens.
     */
    public void onClick(View view)
    {
    }

    JYBMsgManagerActivity$ManagerAdapter$8(JYBMsgManagerActivity$ManagerAdapter adapter)
    {
        this.adapter = adapter;
    }
}
