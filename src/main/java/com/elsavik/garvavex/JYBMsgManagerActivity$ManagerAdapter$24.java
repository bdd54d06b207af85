package com.elsavik.garvavex;

import android.view.View;

import com.garvavex.jyb.view.CheckOverSizeTextView;

class JYBMsgManagerActivity$ManagerAdapter$24 implements View.OnClickListener  {

	final JYBMsgManagerActivity$ManagerAdapter adapter;
    final CheckOverSizeTextView jyb_title3;

    JYBMsgManagerActivity$ManagerAdapter$24(
    		JYBMsgManagerActivity$ManagerAdapter adapter,
    		CheckOverSizeTextView checkoversizetextview) {
        this.adapter = adapter;
        jyb_title3 = checkoversizetextview;
    }

    public void onClick(View v) {
        if(jyb_title3.isOverSize()) {
            jyb_title3.displayAll();
        } else {
            jyb_title3.hide(2);
        }
    }
}
