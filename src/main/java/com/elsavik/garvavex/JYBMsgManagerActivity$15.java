package com.elsavik.garvavex;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.garvavex.jyb.beans.JYBCommentBean;
import com.garvavex.jyb.beans.ZhuanHuanBean;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Handles the fund-conversion check (1307) and the reply result (1028). It returns false for every
 * message.
 */
class JYBMsgManagerActivity$15 implements Handler.Callback
{
    final JYBMsgManagerActivity owner;

    JYBMsgManagerActivity$15( final JYBMsgManagerActivity jybmsgmanageractivity )
    {
        owner = jybmsgmanageractivity;
    }

    public boolean handleMessage( Message message )
    {
        // Loading is cancelled for every message, including codes this handler does not know.
        owner.cancelLoading();
        switch( message.what )
        {
        default:
            break;

        case 1307:
            owner.cancelLoading();
            if( message.obj != null )
            {
                ZhuanHuanBean zhuanhuanbean = (ZhuanHuanBean) message.obj;
                if( zhuanhuanbean.code == 0 )
                {
                    // If data, fund_trans or minshare is missing, nothing happens beyond hiding
                    // the loading indicator.
                    if( zhuanhuanbean.data != null && zhuanhuanbean.data.fund_trans != null
                        && zhuanhuanbean.data.minshare != null )
                    {
                        // fund_trans "0", or a minshare that is empty or "0" after trimming, shows
                        // the confirmation popup instead of opening the page.
                        if( zhuanhuanbean.data.fund_trans.equals( "0" ) || zhuanhuanbean.data.minshare == null
                            || zhuanhuanbean.data.minshare.isEmpty() || zhuanhuanbean.data.minshare.trim().equals( "0" ) )
                        {
                            owner.showSurePop();
                            return false;
                        }
                        Intent intent = new Intent();
                        intent.setClass( owner, JYBHtmlActivity.class );
                        // The page URL carries fundCode, the stored user_id as sn, the target fund
                        // code and name, and minshare, each appended as it stands.
                        intent.putExtra(
                            "url",
                            (new StringBuilder())
                                .append( "https://www.fund-portal.example/fund/fundtransaction?fundcode=" ).append( owner.fundCode )
                                .append( "&sn=" ).append( JYBConversionUtils.getDataFromSharedPrefer( "user_id" ) )
                                .append( "&tofundcode=" ).append( owner.tofundcode ).append( "&tofundname=" )
                                .append( owner.tofundname ).append( "&minshare=" )
                                .append( zhuanhuanbean.data.minshare ).toString() );
                        intent.putExtra( "title", "基金转换" );
                        owner.startActivity( intent );
                        owner.overridePendingTransition( R.anim.activity_anim_in_right, R.anim.activity_anim_out_right );
                        return false;
                    }
                }
                else
                {
                    // A non-zero code shows the server msg. A null msg appears as the text "null".
                    JYBConversionUtils.showToast( (new StringBuilder()).append( "" ).append( zhuanhuanbean.msg )
                        .toString() );
                }
            }
            break;

        case 1028:
            owner.cancelLoading();
            // A null obj ends handling with only the loading indicator hidden.
            if( message.obj == null || (JYBCommentBean) message.obj == null )
            {
                break;
            }
            JYBCommentBean jybcommentbean = (JYBCommentBean) message.obj;
            if( jybcommentbean != null )
            {
                if( jybcommentbean.code == 0 && jybcommentbean.data != null )
                {
                    // On success the stored comment_comment value is reset to an empty string.
                    JYBConversionUtils.showToastForce( "\u56DE\u590D\u6210\u529F\uFF01" );
                    Map hashmap = new HashMap();
                    hashmap.put( "comment_comment", "" );
                    JYBConversionUtils.saveToSharedPrefer( hashmap );
                    return false;
                }
                else
                {
                    // A failed reply shows the server msg through the forced toast.
                    JYBConversionUtils.showToastForce( (new StringBuilder()).append( "" )
                        .append( jybcommentbean.msg ).toString() );
                }
            }
            break;
        }
        return false;
    }
}
