package com.elsavik.garvavex;

import android.content.Intent;

import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.fragment.CommentInputCallback;

/**
 * 评论内容回调
 */
class JYBMsgManagerActivity$13 implements CommentInputCallback
{
    final JYBMsgManagerActivity owner;

    JYBMsgManagerActivity$13( final JYBMsgManagerActivity jybmsgmanageractivity )
    {
        owner = jybmsgmanageractivity;
    }

    /**
     * Opens user search with an upward slide. The result comes back under request code 2004.
     */
    public void addPeople()
    {
        Intent intent = new Intent( owner, JYBSearchUserAndFundActivity.class );
        owner.startActivityForResult( intent, 2004 );
        owner.overridePendingTransition( R.anim.jyb_push_up_in, 0 );
    }

    /**
     * Blank or whitespace-only text, or no network, only shows a toast. Otherwise loading shows,
     * the popup closes and a reply of commentType "2" is sent to comment_uid.
     */
    public void send( String s )
    {
        if( s == null || s.trim().length() == 0 )
        {
            JYBConversionUtils.showToast( "回复内容不能为空" );
        }
        else if( !JYBConversionUtils.isNetworkAvailable( JYBApplication.getContext() ) )
        {
            JYBConversionUtils.showToast( JYBConversionUtils.getStringById( R.string.network_notwork_msg ) );
        }
        else
        {
            owner.showLoading();
            owner.popDismiss();
            owner.commentType = "2";
            owner.comment( s, owner.comment_uid );
        }
    }
}
