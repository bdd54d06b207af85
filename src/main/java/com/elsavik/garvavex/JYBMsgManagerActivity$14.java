package com.elsavik.garvavex;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * 隐藏键盘
 */
class JYBMsgManagerActivity$14 implements Runnable
{
    final JYBMsgManagerActivity owner;

    JYBMsgManagerActivity$14( JYBMsgManagerActivity jybmsgmanageractivity )
    {
        owner = jybmsgmanageractivity;
    }

    /**
     * Uses the back button's window token to hide the soft keyboard. Nothing happens when the
     * input method is not active.
     */
    public void run()
    {
        InputMethodManager inputmethodmanager = (InputMethodManager) owner.jyb_iv_back.getContext()
            .getSystemService( Context.INPUT_METHOD_SERVICE );
        if( inputmethodmanager.isActive() )
        {
            inputmethodmanager.hideSoftInputFromWindow( owner.jyb_iv_back.getApplicationWindowToken(), 0 );
        }
    }
}
