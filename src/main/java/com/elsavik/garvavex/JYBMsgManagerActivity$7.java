package com.elsavik.garvavex;

import android.support.v4.view.ViewPager;
import android.view.animation.TranslateAnimation;

import com.garvavex.jyb.beans.utils.JYBConversionUtils;

/**
 * ViewPager页面切换监听
 */
class JYBMsgManagerActivity$7 implements ViewPager.OnPageChangeListener
{
    final JYBMsgManagerActivity owner;
    int one;
    int two;

    /**
     * one and two are the indicator offsets of the second and third tab. A width of 1080 gives 360
     * and 720.
     */
    JYBMsgManagerActivity$7( JYBMsgManagerActivity jybmsgmanageractivity )
    {
        super();
        owner = jybmsgmanageractivity;
        one = JYBConversionUtils.screenWidth2() / 3;
        two = JYBConversionUtils.screenWidth2() / 3 * 2;

    }

    public void onPageScrollStateChanged( int i )
    {
    }

    public void onPageScrolled( int i, float f, int j )
    {
    }

    /**
     * Resets all three labels to the normal color and highlights the selected one. The indicator
     * then slides from the old index to the new position.
     */
    public void onPageSelected( int position )
    {
        TranslateAnimation translateanimation = null;
        owner.jyb_All_Msg.setTextColor(JYBConversionUtils.getColorById(R.color.jyb_app_text_color_66));
        owner.jyb_system_Msg.setTextColor(JYBConversionUtils.getColorById(R.color.jyb_app_text_color_66));
        owner.jyb_zan_Msg.setTextColor(JYBConversionUtils.getColorById(R.color.jyb_app_text_color_66));
        // Choosing the current index again leaves translateanimation null, so the indicator does
        // not move.
        if( position == 0 )
        {
            if( owner.index == 1 )
            {
                translateanimation = new TranslateAnimation( one,0.0f,0.0f,0.0f);
            }
            else if( owner.index == 2 )
            {
                translateanimation = new TranslateAnimation( two,0.0f,0.0f,0.0f );
            }
            owner.jyb_All_Msg.setTextColor(JYBConversionUtils.getColorById(R.color.jyb_app_text_color));
        }
        else if( 1 == position )
        {
            // The zan and system lists load only on their first selection, while their state is
            // still null.
            if( owner.zanMsgstates == null )
            {
                owner.jybProgressBar.show();
                owner.getZanNewstates();
            }
            if( owner.index == 0 )
            {
                translateanimation = new TranslateAnimation( 0.0f,one,0.0f,0.0f );
            }
            else if( owner.index == 2 )
            {
                translateanimation = new TranslateAnimation( two,one,0.0f,0.0f );
            }
            owner.jyb_zan_Msg.setTextColor(JYBConversionUtils.getColorById(R.color.jyb_app_text_color));
        }
        else if( 2 == position )
        {
            if( owner.systemMsgstates == null )
            {
                owner.jybProgressBar.show();
                owner.getSystemNewstates();
            }
            if( owner.index == 0 )
            {
                translateanimation =new TranslateAnimation( 0.0f,two, 0.0f,0.0f );

            }
            else if( owner.index == 1 )
            {
                translateanimation = new TranslateAnimation( one,two,0.0f,0.0f );

            }
            owner.jyb_system_Msg.setTextColor(JYBConversionUtils.getColorById(R.color.jyb_app_text_color));
        }
        // Must follow the branches above, which read the previous index to pick the start offset.
        owner.index = position;
        if( translateanimation != null )
        {
            // setFillAfter keeps the indicator at its end offset. Without it the indicator snaps
            // back once the animation ends.
            translateanimation.setFillAfter( true );
            translateanimation.setDuration( 250L );
            owner.jyb_msg_huatiao.startAnimation( translateanimation );
        }
    }
}
