package com.elsavik.garvavex;

import android.view.View;

import com.garvavex.jyb.view.CheckOverSizeTextView;

class JYBMsgManagerActivity$SystemAdapter$7 implements android.view.View.OnClickListener {

    final JYBMsgManagerActivity$SystemAdapter adapter;
    final CheckOverSizeTextView titleView;

    public void onClick(View view) {
        // Toggles the title: when it is cut off, show all of it; otherwise fold it again with
        // hide(2).
        if (titleView.isOverSize()) {
            titleView.displayAll();
        } else {
            titleView.hide(2);
        }
    }

    JYBMsgManagerActivity$SystemAdapter$7(JYBMsgManagerActivity$SystemAdapter adapter, CheckOverSizeTextView titleView)
    {
        this.adapter = adapter;
        this.titleView = titleView;
    }
}
