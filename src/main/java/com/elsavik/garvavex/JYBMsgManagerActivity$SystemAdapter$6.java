package com.elsavik.garvavex;

import android.view.View;
import android.widget.TextView;

import com.garvavex.jyb.view.a_2;

class JYBMsgManagerActivity$SystemAdapter$6 implements a_2 {

    final JYBMsgManagerActivity$SystemAdapter adapter;
    final TextView expendView;

    /**
     * true shows the toggle labelled 展开. false only switches the label to 收起 and leaves visibility
     * as it was.
     */
    public void onChanged(boolean flag)
    {
        if(flag)
        {
            expendView.setVisibility(View.VISIBLE);
            expendView.setText("展开");
        } else
        {
            expendView.setText("收起");
        }
    }

    JYBMsgManagerActivity$SystemAdapter$6(JYBMsgManagerActivity$SystemAdapter adapter, TextView expendView)
    {
        this.adapter = adapter;
        this.expendView = expendView;
    }
}
