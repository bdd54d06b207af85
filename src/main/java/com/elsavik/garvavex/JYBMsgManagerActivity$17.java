package com.elsavik.garvavex;

import android.view.View;
import android.widget.PopupWindow;

class JYBMsgManagerActivity$17 implements PopupWindow.OnDismissListener
{
    JYBMsgManagerActivity$17( final JYBMsgManagerActivity jybmsgmanageractivity, Runnable runnable )
    {
        owner = jybmsgmanageractivity;
        runnable2 = runnable;
    }

    /**
     * Hides pop_back and removes the pending runnable from msgHandler, so it cannot fire after the
     * popup is gone.
     */
    public void onDismiss()
    {
        owner.pop_back.setVisibility( View.GONE );
        if( runnable2 != null )
        {
            owner.msgHandler.removeCallbacks( runnable2 );
        }
    }

    final JYBMsgManagerActivity owner;
    final Runnable runnable2;
}
