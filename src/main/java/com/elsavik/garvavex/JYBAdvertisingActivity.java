/*
 * Shows a scrolling list of ad cards fetched from the server and reloads it when either edge is
 * pulled. doHttp calls allAd, and adHandler handles the reply under id 1042. The handler stores
 * the DarenAd, and initAd rebuilds the list from scratch. Only entries with is_ad "1" get a card
 * with image, title and date range. Tapping the image opens either a message detail screen or an
 * in-app web page, depending on the redirect URL.
 */
package com.elsavik.garvavex;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.garvavex.jyb.beans.DarenAd;
import com.garvavex.jyb.beans.utils.JYBAllMethodUrl;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.view.JYBTextView;
import com.elsavik.garvavex.glide.AspectRatioImageView;
import com.elsavik.garvavex.glide.GlideImgManager;

import java.text.SimpleDateFormat;
import java.util.Date;

public class JYBAdvertisingActivity extends JYBBaseActivity implements View.OnClickListener {
    private ImageView jyb_iv_back;

    private LinearLayout jyb_ll_advertising;
    DarenAd darenAd;

    @Override
    protected void onCreate( Bundle savedInstanceState ){
        super.onCreate( savedInstanceState );
        setContentView(R.layout.jyb_advertising_layout );
        showLoading();
        init();

    }
    /**
     * The reply is handled in adHandler under case 1042.
     */
    private void allAd() {// 广告
        String url = JYBAllMethodUrl.getDarenAd();
        Log.i( "zts","allAd===="+url );
        getDataByUrl( url, adHandler, 1042, true,
                JYBConversionUtils.getDataFromSharedPrefer( "user_id" ) +"ad" );
    }
    @Override
    public void doHttp(){
        super.doHttp();
        allAd();
    }
    @Override
    public void initWidget(){
        super.initWidget();
        jyb_iv_back = ( ImageView ) findViewById( R.id.jyb_iv_back );
        pullToRefreshScrollView = ( PullToRefreshScrollView ) findViewById( R.id.jyb_scroll_advertising );
        jyb_ll_advertising = ( LinearLayout ) findViewById( R.id.jyb_ll_advertising );
        pullToRefreshScrollView.setOnTouchListener( this );

    }

    @Override
    public void onClick( View v ){
        switch( v.getId() ) {
            case R.id.jyb_iv_back:
                finish();
                overridePendingTransition( R.anim.tiyanjin_page_in, R.anim.tiyanjin_page_hold );
                break;
            default:
                break;
        }
    }

    @Override
    public void initData(){
        super.initData();
        jyb_iv_back.setOnClickListener( this );
        // Saves the direction of the latest pull so onRefresh can tell which edge started it.
        pullToRefreshScrollView.setOnPullEventListener( new PullToRefreshBase.OnPullEventListener<ScrollView>() {

            @Override
            public void onPullEvent( PullToRefreshBase<ScrollView> refreshView, PullToRefreshBase.State state, PullToRefreshBase.Mode direction ) {
                modeFlush = direction;
            }
        } );
        pullToRefreshScrollView.setOnRefreshListener( new PullToRefreshBase.OnRefreshListener<ScrollView>() {

            @Override
            public void onRefresh( PullToRefreshBase<ScrollView> refreshView ) {

                // Both pull directions do the same thing: refetch with getCacheData cleared. There
                // is no paging, and the whole list is rebuilt.
                if( modeFlush.name().equals( "PULL_FROM_START" ) ) {
                    getCacheData = false;
                    doHttp();
                }
                if( modeFlush.name().equals( "PULL_FROM_END" ) ) {
                    getCacheData = false;
                    doHttp();
                }

            }
        } );
    }
    private Handler adHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1042:
                    // onLoadStart and cancelLoading run before the null check, so they also run
                    // for an empty reply.
                    onLoadStart();
                    cancelLoading();
                    if (msg.obj != null) {
                        darenAd = (DarenAd) msg.obj;
                        if (darenAd != null) {
                            initAd();
                        }
                    }
                    break;
                default:
                    break;
            }
            return false;
        }
    });

    /**
     * Clears the container first, so a refresh replaces the cards instead of appending to them. It
     * needs data.star_funds to be set, and its list must be non-null.
     */
    protected void initAd(){
        jyb_ll_advertising.removeAllViews();
        if( darenAd != null ) {
            if( darenAd.data != null ) {
                if( darenAd.data.star_funds != null ) {
                    final DarenAd.DarenAd_DataFunds darenAd_dataFunds =  darenAd.data.star_funds;
                    jyb_ll_advertising.setVisibility( View.VISIBLE );
                    for( int i = 0;i < darenAd_dataFunds.list.size();i++ ) {
                        final DarenAd.DarenAd_DataFunds_List list = darenAd_dataFunds.list.get( i );
                        // Entries whose is_ad is anything but the text "1", null included, get no
                        // card.
                        if( "1".equals( list.is_ad )) {
                            View view = layoutInflater.inflate( R.layout.jyb_advertising_item_layout, null );
                            AspectRatioImageView iv_ad = (AspectRatioImageView) view.findViewById(R.id.ai_img);


                            GlideImgManager.glideLoader( this, JYBConversionUtils.formatImageUrl(list.material_url, ""), R.drawable.defaultpic, R.drawable.defaultpic, iv_ad,1, 2);

                            iv_ad.setOnClickListener( new View.OnClickListener() {

                                @Override
                                public void onClick( View v ) {
                                    // A null or empty redirect_url makes the tap do nothing. A URL
                                    // containing xiaoxixianqing or getmsg opens the message detail
                                    // with its msg_id query value. Otherwise a URL containing ://
                                    // or www opens a web page, and any other URL does nothing.
                                    if( !JYBConversionUtils.isNullOrEmpter( list.redirect_url ) ) {
                                        if(list.redirect_url.contains("xiaoxixianqing") || list.redirect_url.contains("getmsg")) {
                                            Intent activity_all = new Intent(JYBAdvertisingActivity.this, JYBDynamicDetailsActivity.class);
                                            activity_all.putExtra("msg_id", JYBHtmlActivity.getKeyFromUrl(list.redirect_url,"msg_id"));
                                            startActivity( activity_all );
                                            overridePendingTransition( R.anim.activity_open, R.anim.no_action );
                                        } else if((list.redirect_url.contains("://") || list.redirect_url.contains("www"))) {
                                            Intent intent = new Intent(JYBAdvertisingActivity.this, JYBHtmlActivity.class);
                                            if(list.redirect_url.contains("getmsg?msg_id")) {
                                                intent.putExtra("isclose", "true");
                                            }else  {
                                                intent.putExtra("isclose", "false");
                                            }
                                            // The session id is added only when one is stored and
                                            // isSessionHost accepts the URL. It is joined with &
                                            // if the URL already has a query and with ? otherwise,
                                            // so a URL ending in ?a=1 gets &sess_id= plus the id.
                                            if (JYBConversionUtils.getDataFromSharedPrefer("sess_id").length() == 0 || !JYBHtmlActivity.isSessionHost(list.redirect_url)) {
                                                intent.putExtra("url", list.redirect_url);
                                            } else {
                                                if (list.redirect_url.contains("?")) {
                                                    intent.putExtra("url", list.redirect_url + "&sess_id=" + JYBConversionUtils.getDataFromSharedPrefer("sess_id"));
                                                } else {
                                                    intent.putExtra("url", list.redirect_url + "?sess_id=" + JYBConversionUtils.getDataFromSharedPrefer("sess_id"));
                                                }
                                            }
                                            // The ad title becomes the web page title.
                                            intent.putExtra("title", list.ad_title);
                                            startActivity(intent);
                                            overridePendingTransition(R.anim.activity_open, R.anim.no_action);
                                        }

                                    }
                                }
                            } );
                            JYBTextView tv_ad_title = ( JYBTextView ) view.findViewById( R.id.jyb_tv_ad_title );
                            tv_ad_title.setText( list.ad_title + "" );

                            JYBTextView tv_ad_time = ( JYBTextView ) view.findViewById( R.id.jyb_tv_ad_time );
                            // Both times are epoch seconds as decimal text, multiplied by 1000 for
                            // Date; Long.valueOf throws on anything else. If either time is null,
                            // the label keeps its layout text.
                            if( list.huodongstart_time != null && list.huodongend_time != null ) {
                                SimpleDateFormat format = new SimpleDateFormat( "yyyy-MM-dd" );
                                String startTime = format.format( new Date( Long.valueOf( list.huodongstart_time ) * 1000 ) );// 活动开始时间
                                String endTime = format.format( new Date( Long.valueOf( list.huodongend_time ) * 1000 ) );// 活动结束时间
                                tv_ad_time.setText( startTime + " 至 " + endTime );
                            }
                            ImageView iv_ad_flag = ( ImageView ) view.findViewById( R.id.jyb_iv_ad_flag );
                            // The flag image is hidden on every card.
                            iv_ad_flag.setVisibility( View.GONE );

                            // Cards are added in list order, skipping the entries filtered out
                            // above.
                            jyb_ll_advertising.addView( view );
                        }

                    }

                }
            }
        }
    }
}
