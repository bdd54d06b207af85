package com.elsavik.garvavex;

import android.widget.PopupWindow;

class JYBMsgManagerActivity$16 implements Runnable
{
    JYBMsgManagerActivity$16( final JYBMsgManagerActivity jybmsgmanageractivity, PopupWindow popupwindow )
    {
        owner = jybmsgmanageractivity;
        pop = popupwindow;
    }

    /**
     * Dismisses the popup only while it exists and is showing, so a late run does nothing.
     */
    public void run()
    {
        if( pop != null && pop.isShowing() )
        {
            pop.dismiss();
        }
    }

    final JYBMsgManagerActivity owner;
    final PopupWindow pop;
}
