/*
 * Shows messages on three pager pages (all, zan and system), each a pull-to-refresh ListView with
 * its own adapter, footer, page counter and endless-scroll listener. doHttp requests the
 * all-messages list, while the zan and system lists are fetched the first time
 * TabPageChangeListener selects their page. List requests go through getDataByUrl to
 * msgMangerHandler. There MsgListReplyCallback replaces or appends the stored JhCircleNewstates by
 * page number, sets the footer and notifies the adapter, which reads those fields in getView.
 * Comment replies and fund conversion lookups answer on msgHandler and read fields such as
 * commentId and fundCode that click listeners set just before each request.
 */
package com.elsavik.garvavex;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.util.Util;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.garvavex.jyb.beans.JhCircleNewstates;
import com.garvavex.jyb.beans.utils.EndlessScrollListener;
import com.garvavex.jyb.beans.utils.JYBAllMethodUrl;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.fragment.CommentCommonDialog;
import com.garvavex.jyb.view.JYBTextView;
import com.garvavex.jyb.view.LoadingDialog;
import com.elsavik.garvavex.glide.AspectRatioImageView;
import com.elsavik.garvavex.glide.GlideImgManager;
import com.elsavik.garvavex.publish.emoj.EmotionUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.CSCustomServiceInfo;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import android.widget.ListView;
import android.view.animation.TranslateAnimation;
import android.os.Message;
import java.util.HashMap;
import java.util.Map;
import android.app.Activity;
import android.widget.AbsListView;
import com.garvavex.jyb.fragment.CommentInputCallback;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import com.garvavex.jyb.beans.JYBCommentBean;
import com.garvavex.jyb.beans.ZhuanHuanBean;
import android.text.SpannableStringBuilder;
import android.widget.BaseAdapter;
import com.garvavex.jyb.beans.utils.JYBLinkTextViewClickUtils;
import com.garvavex.jyb.view.CheckOverSizeTextView;
import com.garvavex.jyb.view.JYBCircleImageView;
import com.elsavik.garvavex.publish.emoj.DisplayUtils;
import com.garvavex.jyb.view.OnOverLineChangedListener;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.net.Uri;
import java.util.Locale;
import android.support.v4.view.PagerAdapter;

/**
 * The nested static classes below hold a reference to this activity and read or change its
 * package-private fields directly. List data, footers, page counters and reply targets therefore
 * live here and are shared by listeners, callbacks and adapters alike.
 */
public class JYBMsgManagerActivity extends JYBBaseFramentActivity implements View.OnClickListener {
    /**
     * One footer label, progress bar and container per list: the unnumbered ones belong to the
     * all-messages list, the "2" set to zan and the "3" set to system. The reply callback and the
     * refresh listeners switch each set between its loading state and its all-loaded state.
     */
    TextView footText, footText2, footText3;
    ProgressBar progressbar, progressbar2, progressbar3;
    /**
     * Layout for the sliding tab indicator, built in initWidget as one third of the screen width
     * wide and 3 px tall, and placed below relativeLayout2.
     */
    private RelativeLayout.LayoutParams jyb_Trigon_lp;
    /**
     * Footer containers start GONE in initWidget. They are shown once a list holds rows, or 300 ms
     * after a scroll through the footer runnables, so a list with no rows shows no footer.
     */
    LinearLayout linear, linear2, linear3;
    /**
     * Created once in doHttp and then reused. TabPageChangeListener shows it again for the first
     * zan or system load, and MsgListReplyCallback cancels it after each reply while the activity
     * is not finishing.
     */
    LoadingDialog jybProgressBar;
    PullToRefreshListView pullToRefreshListView;
    ManagerAdapter adapter;
    /**
     * Holds the all-messages reply. A reply for page 0 or 1 replaces it, and a later page appends
     * its rows to data.list, which ManagerAdapter indexes directly in getView.
     */
    JhCircleNewstates allMsgstates;
    private View systemMsg;
    private PullToRefreshListView pullToRefreshListView3;
    private View zanMsg;
    /**
     * Stays null until the first successful zan reply is stored; TabPageChangeListener treats null
     * as "not loaded yet" and starts the first zan fetch when the page is selected.
     */
    JhCircleNewstates zanMsgstates;
    ZanAdapter zanadapter;
    private View footView, footView2, footView3;
    SystemAdapter systemadapter;
    private PullToRefreshListView pullToRefreshListView2;
    /**
     * Null until a successful system reply is stored, and used by TabPageChangeListener as the
     * trigger for the first system fetch, in the same way as zanMsgstates.
     */
    JhCircleNewstates systemMsgstates;
    JYBTextView jyb_All_Msg, jyb_zan_Msg, jyb_system_Msg;
    private ImageView jyb_Msg_Setting;
    /**
     * One listener per list, built in initScrollListener. completeAllRefresh resets all three
     * after any list reply, because the shared callback cannot tell which list was loading.
     */
    EndlessScrollListener endlessScrollListener, endlessScrollListener2, endlessScrollListener3;
    /**
     * mPage starts at 0 and initData may set it to 1 from the stored unread count; zanPage and
     * systemPage start at 1. In every reply case a page of 0 or 1 replaces the stored list and a
     * higher page appends to it. index is the pager position that was selected last, and it picks
     * the start offset of the indicator animation.
     */
    int mPage = 0, zanPage = 1, systemPage = 1, index = 0;
    /**
     * Allows one automatic reload of page 1 when the all-messages list holds fewer than 9 rows.
     * doHttp sets it; scroll paging, a top pull and the reload itself clear it, so the reload
     * cannot repeat.
     */
    boolean repeatLoadAllMsg = false;
    private View allMsg;
    private ViewPager jyb_msg_viewpager;
    private jybMsgPageAdapter pageadapter;
    private FragmentManager manager;

    /**
     * A new dialog replaces this one on every showCommentPopow call. onActivityResult writes the
     * picked content into it only while it is visible.
     */
    private CommentCommonDialog dialogFragment;
    /**
     * The ad header view of the all-messages list. It stays null until a successful reply carries
     * ads; after that, each reply with ads removes it and puts a newly built header in its place.
     */
    View view;
    /**
     * fundCode is the source fund, and tofundcode and tofundname are the target, all set by
     * TransferNoteClickListener just before jiJinTransferData. TransferAndReplyCallback reads them
     * only when the 1307 reply arrives, so a second tap before then replaces the values the first
     * reply will use.
     */
    String fundCode, tofundcode, tofundname;
    /**
     * Author id of the comment being replied to. The reply listeners set it, showCommentPopow
     * passes it to the dialog, and ReplyInputCallback passes it to comment() as the reply target.
     */
    public String comment_uid;
    /**
     * Set to "2" by ReplyInputCallback.send right before comment() builds the request URL from it.
     */
    String commentType;
    /**
     * Parent comment id for a reply. It starts as "0" and is replaced with the tapped item's
     * pcomment_id whenever a reply button is used.
     */
    String commentId = "0";
    /**
     * Overlay made visible while the conversion popup is open; SurePopDismissListener hides it
     * again on any dismissal.
     */
    View pop_back;
    ImageView jyb_iv_back;
    /**
     * The tab indicator bar. It is sized in initWidget, and TabPageChangeListener moves it in
     * thirds of the screen width.
     */
    View jyb_msg_huatiao;

    private ImageView jyb_Service_btn;
    /**
     * Request code shared by requestPermissions and by the matching case in
     * onRequestPermissionsResult, so the two must stay equal.
     */
    private static final int MY_PERMISSIONS_REQUEST_AUDIO = 0;
    /**
     * Every call to finish(), including the back icon's, plays this activity's exit animation pair
     * right after the superclass finishes.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.tiyanjin_page_in, R.anim.tiyanjin_page_hold);
    }

    /**
     * Routes taps from the back icon, the settings icon, the three tab labels and the service
     * button. The tab labels only move the pager; TabPageChangeListener then does the recoloring,
     * the indicator animation and any first load.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jyb_iv_back:
                finish();
                break;
            case R.id.jyb_Msg_Setting:
                startActivity(new Intent(this, JYBMsgSetting.class));
                overridePendingTransition(R.anim.note_details_in, R.anim.note_details_hold);
                break;
            case R.id.jyb_all_msg:
                // Pager positions follow the order of viewList in onCreate: 0 for all messages, 1
                // for zan, 2 for system.
                jyb_msg_viewpager.setCurrentItem(0);
                break;
            case R.id.jyb_zan_msg:
                jyb_msg_viewpager.setCurrentItem(1);
                break;
            case R.id.jyb_system_msg:
                jyb_msg_viewpager.setCurrentItem(2);
                break;
            // Before API 23 permissions are granted at install time, so the chat starts at once;
            // from 23 on, requestAudioPermission decides whether to ask first.
            case R.id.jyb_Service_btn:
                // 在线客服

                // 申请录音权限
                if (Build.VERSION.SDK_INT < 23) {
                    // Nothing happens when RongIM.getInstance() returns null. The builder only
                    // sets the nickname the chat shows for the service side.
                    if (RongIM.getInstance() != null) {
                        CSCustomServiceInfo cs = (new CSCustomServiceInfo.Builder())
                                .nickName("融云").build();

                        RongIM.getInstance().startCustomerServiceChat(JYBMsgManagerActivity.this,
                                "KEFU_ID_PLACEHOLDER", "在线客服", cs);
                    }
                } else {
                    requestAudioPermission();
                }

                break;

        }
    }

    /**
     * Checks RECORD_AUDIO and READ_PHONE_STATE at runtime. If either is missing it asks for both,
     * and the chat then starts from onRequestPermissionsResult; if both are held it starts the
     * chat at once. A RuntimeException thrown by the checks ends the method with neither a chat
     * nor a request.
     */
    @TargetApi(23)
    public void requestAudioPermission() {
        int permissionAudio;
        int permissionPhoneState;
        try {

            permissionAudio = checkSelfPermission(Manifest.permission.RECORD_AUDIO);//相关权限
            permissionPhoneState = checkSelfPermission(Manifest.permission.READ_PHONE_STATE);//相关权限
        } catch (RuntimeException e) {
            return;
        }
        // Both permissions are requested together even when only one is missing. The array lists
        // READ_PHONE_STATE first, so grantResults[0] in the result callback refers to that
        // permission.
        if (permissionAudio != PackageManager.PERMISSION_GRANTED || permissionPhoneState != PackageManager.PERMISSION_GRANTED) {
            //未取得权限，向用户请求权限
            requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO}, MY_PERMISSIONS_REQUEST_AUDIO);
        } else {
            if (RongIM.getInstance() != null) {
                CSCustomServiceInfo cs = (new CSCustomServiceInfo.Builder())
                        .nickName("融云").build();

                RongIM.getInstance().startCustomerServiceChat(JYBMsgManagerActivity.this,
                        "KEFU_ID_PLACEHOLDER", "在线客服", cs);
            }
        }
    }

    /**
     * Handles only MY_PERMISSIONS_REQUEST_AUDIO and hands other codes to the superclass. Both
     * branches start the same customer-service chat, so it opens whether or not the permissions
     * were granted.
     */
    @TargetApi(23)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_AUDIO:
                // The length check is there because grantResults can be empty when the permission
                // dialog is interrupted, and index 0 would then not exist.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (RongIM.getInstance() != null) {
                        CSCustomServiceInfo cs = (new CSCustomServiceInfo.Builder())
                                .nickName("融云").build();

                        RongIM.getInstance().startCustomerServiceChat(JYBMsgManagerActivity.this,
                                "KEFU_ID_PLACEHOLDER", "在线客服", cs);
                    }
                } else {
                    if (RongIM.getInstance() != null) {
                        CSCustomServiceInfo cs = (new CSCustomServiceInfo.Builder())
                                .nickName("融云").build();

                        RongIM.getInstance().startCustomerServiceChat(JYBMsgManagerActivity.this,
                                "KEFU_ID_PLACEHOLDER", "在线客服", cs);
                    }
                }
                break;

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        }
    }

    /**
     * Inflates the three pager pages and fills viewList before init(), because initWidget looks up
     * each list inside allMsg, zanMsg and systemMsg, and jybMsgPageAdapter serves viewList as its
     * pages.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_jyb_msg_manager);
        // The order of the add calls below fixes the page order, which the setCurrentItem values
        // in onClick and the positions in TabPageChangeListener rely on.
        viewList = new ArrayList<View>();
        allMsg = LayoutInflater.from(this).inflate(R.layout.jyb_listview_msg,
                null);
        zanMsg = LayoutInflater.from(this).inflate(
                R.layout.jyb_listview_zan, null);
        systemMsg = LayoutInflater.from(this).inflate(
                R.layout.jyb_listview_system_msg, null);
        viewList.add(allMsg);
        viewList.add(zanMsg);
        viewList.add(systemMsg);
        init();
    }

    /**
     * Finds the views, sizes the indicator and gives each list its own footer. Only the service
     * button gets its click listener here; the other click listeners are set in initData.
     */
    @Override
    public void initWidget() {
        super.initWidget();
        pop_back = findViewById(R.id.pop_background);
        jyb_Service_btn = (ImageView) findViewById(R.id.jyb_Service_btn);
        jyb_Service_btn.setOnClickListener(this);
        jyb_msg_huatiao = findViewById(R.id.jyb_msg_huatiao);
        // Example: on a 1080 px wide screen the indicator is 360 px by 3 px, one third per tab,
        // which matches the offsets TabPageChangeListener uses.
        jyb_Trigon_lp = new RelativeLayout.LayoutParams(JYBConversionUtils.screenWidth2() / 3, 3);
        jyb_Trigon_lp.addRule(RelativeLayout.BELOW, R.id.relativeLayout2);

        jyb_msg_huatiao.setLayoutParams(jyb_Trigon_lp);

        jyb_Msg_Setting = (ImageView) findViewById(R.id.jyb_Msg_Setting);
        jyb_iv_back = (ImageView) findViewById(R.id.jyb_iv_back);
        jyb_msg_viewpager = (ViewPager) findViewById(R.id.jyb_msg_viewpager);
        // All three lists share one view id, so each lookup must go through its own inflated page
        // rather than through the activity.
        pullToRefreshListView = (PullToRefreshListView) allMsg.findViewById(R.id.jyb_pull_refresh_view);
        // Only PULL_FROM_START is enabled on each list, so a pull can only come from the top;
        // further pages are loaded by the endless-scroll listeners instead of a pull from the end.
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        pullToRefreshListView2 = (PullToRefreshListView) zanMsg.findViewById(R.id.jyb_pull_refresh_view);
        pullToRefreshListView2.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        pullToRefreshListView3 = (PullToRefreshListView) systemMsg.findViewById(R.id.jyb_pull_refresh_view);
        pullToRefreshListView3.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

        // Each list gets its own footer inflated from the same layout, since a View can have only
        // one parent.
        footView = LayoutInflater.from(this).inflate(
                R.layout.jyb_listview_foot, null);
        linear = (LinearLayout) footView.findViewById(R.id.jyb_listview_foot);
        // Hidden at first; MsgListReplyCallback or the delayed footer runnables show it once there
        // is something to page.
        linear.setVisibility(View.GONE);
        footText = (TextView) footView.findViewById(R.id.jyb_foot_txt);
        progressbar = (ProgressBar) footView.findViewById(R.id.jyb_pb_progress);

        footView2 = LayoutInflater.from(this).inflate(
                R.layout.jyb_listview_foot, null);
        linear2 = (LinearLayout) footView2.findViewById(R.id.jyb_listview_foot);
        linear2.setVisibility(View.GONE);
        footText2 = (TextView) footView2.findViewById(R.id.jyb_foot_txt);
        progressbar2 = (ProgressBar) footView2.findViewById(R.id.jyb_pb_progress);

        footView3 = LayoutInflater.from(this).inflate(
                R.layout.jyb_listview_foot, null);
        linear3 = (LinearLayout) footView3.findViewById(R.id.jyb_listview_foot);
        linear3.setVisibility(View.GONE);
        footText3 = (TextView) footView3.findViewById(R.id.jyb_foot_txt);
        progressbar3 = (ProgressBar) footView3.findViewById(R.id.jyb_pb_progress);

        // Footers are added here, before initData calls setAdapter, which ListView required before
        // API 19.
        pullToRefreshListView.getRefreshableView().addFooterView(footView);
        pullToRefreshListView2.getRefreshableView().addFooterView(footView2);
        pullToRefreshListView3.getRefreshableView().addFooterView(footView3);

        // super.findViewById finds the tab labels in the activity layout; they are not part of any
        // page.
        jyb_All_Msg = (JYBTextView) super.findViewById(R.id.jyb_all_msg);
        jyb_zan_Msg = (JYBTextView) super.findViewById(R.id.jyb_zan_msg);
        jyb_system_Msg = (JYBTextView) super.findViewById(R.id.jyb_system_msg);

    }

    /**
     * Builds one EndlessScrollListener subclass per list. Each gets this activity twice, once as
     * the owner whose fields it changes and once as the Activity context for the base class, plus
     * 0 as the base's int argument.
     */
    private void initScrollListener() {
        endlessScrollListener = new AllMsgEndlessScrollListener(this, this, 0);
        endlessScrollListener2 = new ZanMsgEndlessScrollListener(this, this, 0);
        endlessScrollListener3 = new SystemMsgEndlessScrollListener(this, this, 0);
    }

    /**
     * Sets the pager and list adapters, then the scroll, pull and refresh listeners, and picks the
     * first all-messages page from the stored unread count. initScrollListener must run before the
     * setOnScrollListener calls, or they would receive null fields.
     */
    @Override
    public void initData() {
        super.initData();
        pageadapter = new jybMsgPageAdapter(this);
        jyb_msg_viewpager.setAdapter(pageadapter);
        // Page 0 is selected before TabPageChangeListener is registered below, so this selection
        // does not run it and index stays 0.
        jyb_msg_viewpager.setCurrentItem(0);
        jyb_iv_back.setOnClickListener(this);
        jyb_Msg_Setting.setOnClickListener(this);
        jyb_All_Msg.setOnClickListener(this);
        jyb_system_Msg.setOnClickListener(this);
        jyb_zan_Msg.setOnClickListener(this);
        // Each adapter gets the activity and reads its state fields directly, so every list shows
        // no rows until a reply stores data.
        adapter = new ManagerAdapter(this);
        pullToRefreshListView.setAdapter(adapter);
        zanadapter = new ZanAdapter(this);
        pullToRefreshListView2.setAdapter(zanadapter);
        systemadapter = new SystemAdapter(this);
        pullToRefreshListView3.setAdapter(systemadapter);

        initScrollListener();
        pullToRefreshListView.setOnScrollListener(endlessScrollListener);
        pullToRefreshListView2.setOnScrollListener(endlessScrollListener2);
        pullToRefreshListView3.setOnScrollListener(endlessScrollListener3);

        // 获取未读消息的数量
        if (JYBConversionUtils.getDataFromSharedPrefer("new_msg_count") != null && JYBConversionUtils.getDataFromSharedPrefer("new_msg_count").length() > 0 && Pattern.compile("[0-9]*").matcher(JYBConversionUtils.getDataFromSharedPrefer("new_msg_count")).matches()) {
            if (Integer.valueOf(JYBConversionUtils.getDataFromSharedPrefer("new_msg_count")) > 0) {
                mPage = 0;
            } else {
                mPage = 1;
            }

        }
        // All three pull-event listeners write the same modeFlush field, so each refresh listener
        // acts on the mode of the latest pull on any list.
        pullToRefreshListView.setOnPullEventListener(new AllMsgPullEventListener(this));
        pullToRefreshListView.setOnRefreshListener(new AllMsgRefreshListener(this));
        pullToRefreshListView2.setOnPullEventListener(new ZanMsgPullEventListener(this));
        pullToRefreshListView2.setOnRefreshListener(new ZanMsgRefreshListener(this));
        pullToRefreshListView3.setOnPullEventListener(new SystemMsgPullEventListener(this));
        pullToRefreshListView3.setOnRefreshListener(new SystemMsgRefreshListener(this));

        // Registered last, once the adapters and data fields are in place, because a page change
        // can start getZanNewstates or getSystemNewstates.
        jyb_msg_viewpager.setOnPageChangeListener(new TabPageChangeListener(this));

    }

    // 头部广告
    final void addHeadAddView(View view, JhCircleNewstates states) {
        // Adds one head_ad_item row per entry in states.data.ad to the ll_list_header container of
        // the given header view. Each row is tagged with its ad entry for HeadAdClickListener, and
        // nothing is added when the ad list is empty.
        LinearLayout ll_all = (LinearLayout) view.findViewById(R.id.ll_list_header);
        for (int i = 0; i < states.data.ad.size(); i++) {
            final View v = LayoutInflater.from(this).inflate(
                    R.layout.head_ad_item, null);
            JYBTextView datetime = (JYBTextView) v.findViewById(R.id.tv_ad_item_date);
            // The activity date is formatted by dateFormatToSec and prefixed with an empty string,
            // so a null result shows as "null" text instead of failing.
            datetime.setText("" + JYBConversionUtils.dateFormatToSec(states.data.ad.get(i).huodongstart_time));
            AspectRatioImageView ivAdContent = (AspectRatioImageView) v.findViewById(R.id.iv_ad_item);
            // The image loads only on the main thread and while the activity is not finishing;
            // otherwise the image view keeps its layout default.
            if (Util.isOnMainThread()) {
                if (this != null && !this.isFinishing()) {
                    GlideImgManager.glideLoader(this, states.data.ad.get(i).material_url, R.drawable.placeholder_empty_list_rectangle, 0, ivAdContent, 1, 3);
                }
            }
            // The tag is the ad object itself, which HeadAdClickListener casts back to
            // JhCircleNewstates.Addlist when the row is tapped.
            v.setTag(states.data.ad.get(i));
            v.setOnClickListener(new HeadAdClickListener(this, v));
            ll_all.addView(v);
        }
    }

    /**
     * One reply callback serves all three lists and does not know which of them started a pull or
     * a page load. So every list's endless-scroll listener and pull-to-refresh view is released
     * after any list reply.
     */
    public void completeAllRefresh() {
        endlessScrollListener.onLoadSingleComplete();
        pullToRefreshListView.onRefreshComplete();
        endlessScrollListener2.onLoadSingleComplete();
        pullToRefreshListView2.onRefreshComplete();
        endlessScrollListener3.onLoadSingleComplete();
        pullToRefreshListView3.onRefreshComplete();
    }

    /**
     * Creates and shows the loading dialog only the first time, arms the one-time short-page
     * reload, and requests the all-messages page at the current mPage.
     */
    @Override
    public void doHttp() {
        super.doHttp();
        // The null check keeps repeated doHttp calls from creating a second dialog; an existing
        // dialog is not shown again here.
        if (jybProgressBar == null) {
            jybProgressBar = LoadingDialog.create(this);
            jybProgressBar.show();
        }
        // Arming the flag before the request lets MsgListReplyCallback reload page 1 once if this
        // first page comes back short.
        repeatLoadAllMsg = true;
        getAllNewstates();
    }

    /**
     * Splits the URL on '&' and returns everything after the first '=' of the first part that
     * contains key, or an empty string when no part does. Example: "p?msg_id=42&t=1" with key
     * "msg_id" gives the parts "p?msg_id=42" and "t=1"; the first one matches and yields "42".
     * Matching is by substring, so a part holding the key inside a longer name also matches.
     */
    public String getKeyFromUrl(String url, String key) {
        String[] x = url.split("&");
        String y = "";
        for (String p : x) {
            if (p.contains(key)) {
                // The value runs from just after the first '=' to the end of the part, so a value
                // that itself contains '=' is kept whole.
                y = p.substring(p.indexOf("=") + 1, p.length());
                break;
            }
        }
        return y;
    }

    /**
     * 完成网络请求后的数据处理
     */
    private Handler msgMangerHandler = new Handler(new MsgListReplyCallback(this));
    /**
     * Filled in onCreate before init(); jybMsgPageAdapter serves these views directly, so the list
     * size is the page count.
     */
    ArrayList<View> viewList;

    final void addUrl(String msg, TextView v) {
        if (msg == null || msg.length() <= 0) {
            return;
        }
        if (msg.contains("http://") || msg.contains("https://") || msg.contains("www")) {
            // Matches "http://" or "https://" followed by URL characters. Every match is non-empty,
            // so the loop below always advances.
            Pattern p = Pattern.compile(
                    "(http|https)://[0-9A-Za-z:/[-]_#[?][=][.]]*", Pattern.CASE_INSENSITIVE);
            // The character class accepts letters, digits and the characters : / - _ # ? = . only,
            // so a match stops at the first space or other character and text after a URL stays
            // plain. Text holding "www" without a scheme still takes this branch but gets no span.
            Matcher m = p.matcher(msg);

            int index = 0;
            SpannableString ss = new SpannableString(msg);
            // Each span covers from end minus the match length up to end, which are the match's
            // own bounds.
            while (m.find(index)) {
                index = m.end();
                String temp = m.group();
                ss.setSpan(new NoLineClickSpan(this, temp), index - temp.length(),
                        index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // setMovementMethod with LinkMovementMethod is what lets the ClickableSpans receive
            // taps inside the TextView.
            v.setText(ss);
            v.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            // Text with no link marker is passed through deleteImgstr and then
            // EmotionUtils.addSmileySpans before display.
            v.setText(EmotionUtils.addSmileySpans(this, deleteImgstr(msg)));
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels the loading dialog if it is still showing, so the dialog is not left attached to
        // a window that is being destroyed.
        if (jybProgressBar != null && jybProgressBar.isShowing()) {
            jybProgressBar.cancel();
        }
        super.onDestroy();
    }

    /**
     * 评论
     */
    final void comment(String hintName, String replyUid) {
        // Sends a reply. The first argument carries the reply text that ReplyInputCallback.send
        // passes in, and the second the id of the user being answered. commentId and commentType
        // must already be set, since the URL is built from them.
        String url = JYBAllMethodUrl.getSendComment(commentId, commentType, hintName, replyUid);
        Log.i("zts", "comment====" + url);
        // The reply arrives on msgHandler as code 1028, the case TransferAndReplyCallback handles.
        // The stored user_id is passed as the last argument, where the list requests pass a fixed
        // label.
        getDataByUrl(url, msgHandler, 1028, false, JYBConversionUtils.getDataFromSharedPrefer("user_id"));
    }

    /**
     * 弹出评论框
     */
    final void showCommentPopow(View view, String hint) {
        // Builds a new CommentCommonDialog in mode 3 with the given hint and comment_uid, and with
        // ReplyInputCallback receiving its add-people and send events. The view argument is not
        // read.
        manager = getSupportFragmentManager();
        dialogFragment = new CommentCommonDialog();
        dialogFragment.setCommentUid(comment_uid);
        dialogFragment.setMode(3);
        dialogFragment.setHint(hint);
        dialogFragment.setCommentListener(new ReplyInputCallback(this));
        // manager and dialogFragment were just assigned, so isFinishing is the real gate: no
        // dialog is shown on a finishing activity.
        if (manager != null && dialogFragment != null && !isFinishing()) {
            dialogFragment.show(manager, "fundcustom");
        }
    }

    /**
     * 获取全部消息
     */
    final void getAllNewstates() {
        // Requests page mPage with list type "0" (zan uses "1" and system "2"). The reply reaches
        // MsgListReplyCallback as 1090, and that case reads mPage again to choose between replace
        // and append, so mPage should not change while this request is in flight.
        String url = JYBAllMethodUrl.getNewstates(mPage + "", "0");
        JYBConversionUtils.outputLog("huihui", url + "", "allmsg");
        getDataByUrl(url, msgMangerHandler, 1090, false, "getNewstates");
    }

    /**
     * 获取系统消息
     */
    final void getSystemNewstates() {
        // Requests system page systemPage with list type "2"; the reply is handled as 1127.
        String url = JYBAllMethodUrl.getNewstates(systemPage + "", "2");
        JYBConversionUtils.outputLog("huihui", url + "", "system");
        getDataByUrl(url, msgMangerHandler, 1127, false, "getNewstates");
    }

    /**
     * 获取点赞消息
     */
    final void getZanNewstates() {
        // Requests zan page zanPage with list type "1"; the reply is handled as 1126.
        String url = JYBAllMethodUrl.getNewstates(zanPage + "", "1");
        JYBConversionUtils.outputLog("huihui", url + "", "zan");
        getDataByUrl(url, msgMangerHandler, 1126, false, "getNewstates");
    }

    /**
     * Handles only request 2004, the user and fund search that ReplyInputCallback.addPeople
     * starts. When that screen returns result 2004 with a "content" extra, the text goes into the
     * reply dialog, but only while the dialog is visible.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 2004:
                if (resultCode == 2004) {
                    if (data != null && data.getStringExtra("content") != null) {
                        if (dialogFragment != null && dialogFragment.isVisible()) {
                            dialogFragment.setContent(data.getStringExtra("content"));
                        }
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * 请求基金转换数据
     */
    final void jiJinTransferData() {
        // fundCode must be set first. Shows the loading UI and requests the conversion data for
        // that fund; the reply is handled on msgHandler as 1307, where cancelLoading hides the UI
        // again.
        showLoading();
        String url = JYBAllMethodUrl.jijintransferData(fundCode + "");
        JYBConversionUtils.outputLog("huihui", url + "", "jiJinTransferData");
        getDataByUrl(url, msgHandler, 1307, false, "cqgData");
    }

    /**
     * 展示转换弹窗
     */
    public void showSurePop() {
        // Shows a centered popup with the no-eligible-fund message, makes the pop_back overlay
        // visible, and arranges for the popup to close by itself after 3000 ms or earlier on an
        // outside tap.
        View popUpView = layoutInflater.inflate(R.layout.pop_addit, null);
        TextView tv = (TextView) popUpView.findViewById(R.id.pop_text);
        tv.setText("您没有符合转换条件的基金");
        PopupWindow popWindow = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        //显示的动画
        popWindow.setAnimationStyle(R.style.popwindow_anim_style);
        // A background drawable, together with outside-touchable, lets a tap outside the popup
        // dismiss it on older platform versions.
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        popWindow.setOutsideTouchable(true);
        popWindow.setFocusable(true);
        SurePopDismissRunnable runnable = new SurePopDismissRunnable(this, popWindow);
        // SurePopDismissRunnable is given the popup and posted for 3000 ms; the dismiss listener
        // SurePopDismissListener is given the same runnable.
        msgHandler.postDelayed(runnable, 3000);
        // When the popup closes for any reason, the listener hides pop_back and removes the
        // pending auto-dismiss runnable from msgHandler, so it does not fire after the popup has
        // already closed.
        popWindow.setOnDismissListener(new SurePopDismissListener(this, runnable));
        pop_back.setVisibility(View.VISIBLE);
        // Anchored to the decor view at its center with no offset.
        popWindow.showAtLocation(JYBMsgManagerActivity.this.getWindow().getDecorView(), Gravity.CENTER, 0, 0);

    }

    //弹窗消失
    public void popDismiss() {
        if (jyb_iv_back != null) {
            // Runs HideKeyboardRunnable 200 ms later; nothing happens when jyb_iv_back is null.
            jyb_iv_back.postDelayed(new HideKeyboardRunnable(this), 200);
        }

    }

    /**
     * Carries the replies to the comment request (1028) and to the fund conversion request (1307),
     * and also runs the popup's delayed auto-dismiss runnable.
     */
    Handler msgHandler = new Handler(new TransferAndReplyCallback(this));

    // 记录全部消息列表的下拉方向
    static class AllMsgPullEventListener
            implements PullToRefreshBase.OnPullEventListener<ListView> {

        /**
         * The field written below is shared by all three lists, and each refresh listener acts
         * only when it holds PULL_FROM_START.
         */
        final JYBMsgManagerActivity activity;

        AllMsgPullEventListener(JYBMsgManagerActivity activity) {
            super();
            this.activity = activity;
        }

        @Override
        public void onPullEvent(PullToRefreshBase<ListView> pulltorefreshbase, PullToRefreshBase.State state,
                                PullToRefreshBase.Mode mode) {
            activity.modeFlush = mode;
        }
    }

    /**
     * On a top pull, re-arms paging, resets the footer to its loading state and reloads page 1 of
     * all messages, which replaces the stored list. The PULL_FROM_END branch is empty, and the
     * mode is compared by its enum name.
     */
    static class AllMsgRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

        public void onRefresh( PullToRefreshBase<ListView> pulltorefreshbase )
        {
            if( owner.modeFlush.name().equals( "PULL_FROM_START" ) )
            {
                // Passing false tells the endless-scroll listener more pages may follow, undoing a
                // true set by an earlier has_next of 0.
                owner.endlessScrollListener.onLoadAllComplete( false );
                owner.footText.setText( "\u6B63\u5728\u52AA\u529B\u52A0\u8F7D..." );
                owner.progressbar.setVisibility(View.VISIBLE);
                // Page 1 makes MsgListReplyCallback replace allMsgstates instead of appending to
                // it.
                owner.mPage = 1;
                owner.getCacheData = false;
                // Clearing repeatLoadAllMsg stops MsgListReplyCallback from re-requesting page 1
                // after a short first page.
                owner.repeatLoadAllMsg = false;
                owner.getAllNewstates();
            }
            if( owner.modeFlush.name().equals( "PULL_FROM_END" ) )
            {
            }
        }

        final JYBMsgManagerActivity owner;

        AllMsgRefreshListener( JYBMsgManagerActivity activity ) {
            super();
            owner = activity;
        }
    }

    static class ZanMsgPullEventListener implements PullToRefreshBase.OnPullEventListener<ListView>
    {
        ZanMsgPullEventListener( final JYBMsgManagerActivity activity )
        {
            owner = activity;
        }

        public void onPullEvent( PullToRefreshBase<ListView> pulltorefreshbase, PullToRefreshBase.State state,
            PullToRefreshBase.Mode mode )
        {
            owner.modeFlush = mode;
        }

        final JYBMsgManagerActivity owner;
    }

    /**
     * A top pull on the zan list re-arms its paging listener, resets footer 2 to loading and
     * reloads zan page 1, which replaces zanMsgstates. No short-page reload flag is involved here,
     * unlike the all-messages refresh.
     */
    static class ZanMsgRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView>
    {
        final JYBMsgManagerActivity owner;

        ZanMsgRefreshListener( final JYBMsgManagerActivity activity )
        {
            owner = activity;
        }

        public void onRefresh( PullToRefreshBase<ListView> pulltorefreshbase )
        {
            if( owner.modeFlush.name().equals( "PULL_FROM_START" ) )
            {
                owner.endlessScrollListener2.onLoadAllComplete( false );
                owner.footText2.setText( "\u6B63\u5728\u52AA\u529B\u52A0\u8F7D..." );
                owner.progressbar2.setVisibility( View.VISIBLE );
                // Setting zanPage to 1 before the request makes the 1126 reply replace the zan
                // list.
                owner.zanPage = 1;
                owner.getCacheData = false;
                owner.getZanNewstates();
            }
            if( owner.modeFlush.name().equals( "PULL_FROM_END" ) )
            {
            }
        }
    }

    static class SystemMsgPullEventListener implements PullToRefreshBase.OnPullEventListener<ListView>
    {
        SystemMsgPullEventListener( final JYBMsgManagerActivity activity )
        {
            owner = activity;
        }

        public void onPullEvent( PullToRefreshBase<ListView> pulltorefreshbase, PullToRefreshBase.State state,
            PullToRefreshBase.Mode mode )
        {
            owner.modeFlush = mode;
        }

        final JYBMsgManagerActivity owner;
    }

    /**
     * A top pull on the system list does the same for footer 3 and systemPage, and the 1127 reply
     * then replaces systemMsgstates.
     */
    static class SystemMsgRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView>
    {
        final JYBMsgManagerActivity owner;

        SystemMsgRefreshListener( final JYBMsgManagerActivity activity )
        {
            owner = activity;
        }

        public void onRefresh( PullToRefreshBase<ListView> pulltorefreshbase )
        {
            if( owner.modeFlush.name().equals( "PULL_FROM_START" ) )
            {
                owner.endlessScrollListener3.onLoadAllComplete( false );
                owner.footText3.setText( "\u6B63\u5728\u52AA\u529B\u52A0\u8F7D..." );
                owner.progressbar3.setVisibility( View.VISIBLE );
                // systemPage must be 1 before the request, since the reply case reads it to decide
                // whether to replace.
                owner.systemPage = 1;
                owner.getCacheData = false;
                owner.getSystemNewstates();
            }
            if( owner.modeFlush.name().equals( "PULL_FROM_END" ) )
            {
            }
        }
    }

    /**
     * ViewPager页面切换监听
     */
    static class TabPageChangeListener implements ViewPager.OnPageChangeListener
    {
        /**
         * Reacts to page selection. It resets all three tab labels to the grey color, highlights
         * the selected one, slides the indicator from the previous tab's offset, and starts the
         * first fetch of the zan or system list while its state is still null.
         */
        final JYBMsgManagerActivity owner;
        int one;
        int two;

        TabPageChangeListener( JYBMsgManagerActivity activity )
        {
            super();
            owner = activity;
            // one and two are the indicator offsets for tabs 1 and 2, computed once from
            // screenWidth2(). Example: a width of 1080 gives 360 and 720; a width of 1000 gives
            // 333 and 666, since each division truncates first.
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
         * Each animation runs from the previous position's offset to the new one. Example at width
         * 1080: going from tab 2 to tab 1 moves x from 720 to 360, while selecting the same
         * position again builds no animation.
         */
        public void onPageSelected( int position )
        {
            TranslateAnimation translateanimation = null;
            // All labels are set to the grey color first, so only the branch for the new position
            // needs to apply the highlight color.
            owner.jyb_All_Msg.setTextColor(JYBConversionUtils.getColorById(R.color.jyb_app_text_color_66));
            owner.jyb_system_Msg.setTextColor(JYBConversionUtils.getColorById(R.color.jyb_app_text_color_66));
            owner.jyb_zan_Msg.setTextColor(JYBConversionUtils.getColorById(R.color.jyb_app_text_color_66));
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
                // The first visit to the zan page with no stored data shows the shared loading
                // dialog and fetches zanPage. After a successful zan reply, later visits skip
                // this, and a failed reply leaves the field null so the next visit tries again.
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
                // Same lazy first load for the system page, reusing the dialog that
                // MsgListReplyCallback cancels after the reply.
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
            // index is updated only after the animation is chosen, because that choice depends on
            // the previous value.
            owner.index = position;
            if( translateanimation != null )
            {
                // setFillAfter keeps the indicator at the end offset once the 250 ms animation
                // finishes. The view's layout position never moves, so every offset is measured
                // from the first tab.
                translateanimation.setFillAfter( true );
                translateanimation.setDuration( 250L );
                owner.jyb_msg_huatiao.startAnimation( translateanimation );
            }
        }
    }

    /**
     * Handles the three list replies by message code: 1127 for system, 1090 for all messages, 1126
     * for zan. Each case replaces the stored state on page 0 or 1, appends otherwise, sets the
     * footer and notifies its adapter; completeAllRefresh then releases every list.
     */
    static class MsgListReplyCallback implements Handler.Callback {

        public boolean handleMessage( Message message )
        {
            switch( message.what )
            {
            case 1127:
                // For system replies, a code other than 0 leaves systemMsgstates untouched and
                // still notifies the adapter; no toast is shown, unlike the 1090 case.
                if( message.obj != null && (JhCircleNewstates) message.obj != null )
                {
                    JhCircleNewstates jhCircleNewstates=(JhCircleNewstates) message.obj;
                    if( jhCircleNewstates != null && jhCircleNewstates.data != null&& jhCircleNewstates.data.list != null )
                    {
                        if( jhCircleNewstates.code == 0 )
                        {
                            // Example: after a top pull systemPage is 1, so the reply replaces the
                            // list; after two scroll loads it is 3 and the reply's rows are
                            // appended. The append is skipped when no list has been stored yet.
                            if( owner.systemPage == 1 ||owner.systemPage == 0)
                            {
                                owner.systemMsgstates = jhCircleNewstates;
                            }
                            else if( owner.systemMsgstates != null&& owner.systemMsgstates.data != null&& owner.systemMsgstates.data.list != null )
                            {
                                owner.systemMsgstates.data.list.addAll( jhCircleNewstates.data.list );
                            }
                            // The footer is visible whenever the merged list holds at least one
                            // row; the checks below may change its state again.
                            if( owner.systemMsgstates != null&& owner.systemMsgstates.data != null&& owner.systemMsgstates.data.list != null&&owner.systemMsgstates.data.list.size()>0)
                            {
                                owner.linear3.setVisibility( View.VISIBLE );
                            }
                            else{
                                owner.linear3.setVisibility( View.GONE );
                            }
                            // has_next 0 marks the list fully loaded, so the endless-scroll
                            // listener stops asking for pages and the footer shows the all-loaded
                            // text without its progress bar. Otherwise a non-empty list shows the
                            // loading footer.
                            if( jhCircleNewstates.data != null&& jhCircleNewstates.data.has_next == 0)
                            {
                                owner.endlessScrollListener3.onLoadAllComplete( true );
                                owner.footText3.setText("已加载全部");
                                owner.progressbar3.setVisibility( View.GONE );
                            }
                            else if( owner.systemMsgstates != null&& owner.systemMsgstates.data != null&& owner.systemMsgstates.data.list != null&&owner.systemMsgstates.data.list.size()>0)
                            {
                                owner.linear3.setVisibility( View.VISIBLE );
                                owner.footText3.setText("正在努力加载...");
                                owner.progressbar3.setVisibility( View.VISIBLE );
                            }
                            else{
                                owner.linear3.setVisibility( View.GONE );
                            }
                        }
                        // Both notifications run after every reply that has a data list, so the
                        // ListView reads getCount again from systemMsgstates.
                        owner.systemadapter.notifyDataSetInvalidated();
                        owner.systemadapter.notifyDataSetChanged();
                    }
                }
                // Runs after any 1127 message, including a null one, so the pull indicators never
                // stay spinning on a failed load.
                owner.completeAllRefresh();
                break;

            case 1090:
                // Unlike the other two cases, a reply whose code is not 0 shows the server's msg
                // as a toast.
                if( message.obj != null )
                {
                    JhCircleNewstates jhCircleNewstates=(JhCircleNewstates) message.obj;
                    if( jhCircleNewstates != null && jhCircleNewstates.data != null&& jhCircleNewstates.data.list != null )
                    {
                        if( jhCircleNewstates.code == 0 )
                        {
                            // A replacing load also stores new_msg_count as "0", so the next
                            // initData sees a count of 0 and starts from page 1.
                            if( owner.mPage == 1 ||owner.mPage == 0)
                            {
                                owner.allMsgstates = jhCircleNewstates;
                                Map hashmap = new HashMap();
                                hashmap.put( "new_msg_count", "0" );
                                JYBConversionUtils.saveToSharedPrefer( hashmap );
                            }
                            else if( owner.allMsgstates != null&& owner.allMsgstates.data != null&& owner.allMsgstates.data.list != null )
                            {
                                owner.allMsgstates.data.list.addAll( jhCircleNewstates.data.list );
                            }
                            if( owner.allMsgstates != null&& owner.allMsgstates.data != null&& owner.allMsgstates.data.list != null&&owner.allMsgstates.data.list.size()>0)
                            {
                                owner.linear.setVisibility( View.VISIBLE );
                            }
                            else{
                                owner.linear.setVisibility( View.GONE );
                            }
                            // A has_next of 0 wins over the reload below, so a short last page is
                            // never reloaded.
                            if( jhCircleNewstates.data != null&& jhCircleNewstates.data.has_next == 0)
                            {
                                owner.endlessScrollListener.onLoadAllComplete( true );
                                owner.footText.setText("已加载全部");
                                owner.progressbar.setVisibility( View.GONE );
                            }
                            else  if( owner.allMsgstates != null&& owner.allMsgstates.data != null&& owner.allMsgstates.data.list != null&&owner.allMsgstates.data.list.size()<9&&owner.repeatLoadAllMsg ){// 不足9条时重新加载第一页（仅一次）
                                // Example: doHttp with mPage 0 gets 6 rows and has_next 1. Since 6
                                // is under 9 and the flag is armed, the footer hides, the flag
                                // clears and page 1 is requested once; a second short reply then
                                // falls through to the size checks below.
                                owner.linear.setVisibility( View.GONE );
                                owner.endlessScrollListener.onLoadAllComplete( false );
                                owner.mPage = 1;
                                owner.getCacheData = false;
                                owner.repeatLoadAllMsg = false;
                                owner.getAllNewstates();
                            }
                            else if( owner.allMsgstates != null&& owner.allMsgstates.data != null&& owner.allMsgstates.data.list != null&&owner.allMsgstates.data.list.size()>=5)
                            {
                                owner.linear.setVisibility( View.VISIBLE );
                                owner.footText.setText("正在努力加载...");
                                owner.progressbar.setVisibility( View.VISIBLE );
                            }
                            else{
                                owner.linear.setVisibility( View.GONE );
                            }

                            // When a successful reply carries ads, the header is rebuilt from it:
                            // the previous header is removed first so headers do not stack, then a
                            // new one is filled by addHeadAddView and added. Replies without ads
                            // keep the current header.
                            if( jhCircleNewstates.data.ad != null &&jhCircleNewstates.data.ad.size()>0){
                                if (owner.view == null) {
                                    owner.view = owner.layoutInflater.from(owner).inflate(R.layout.jyb_activity_article_details_headview, null);
                                    owner.addHeadAddView(owner.view, jhCircleNewstates);
                                    owner.pullToRefreshListView.getRefreshableView().addHeaderView(owner.view);
                                } else {
                                    owner.pullToRefreshListView.getRefreshableView().removeHeaderView(owner.view);
                                    owner.view = owner.layoutInflater.from(owner).inflate(R.layout.jyb_activity_article_details_headview, null);
                                    owner.addHeadAddView(owner.view, jhCircleNewstates);
                                    owner.pullToRefreshListView.getRefreshableView().addHeaderView(owner.view);
                                }
                            }
                            // The adapter is notified only for successful replies; a failed reply
                            // shows its toast and leaves the list as it was.
                            owner.adapter.notifyDataSetInvalidated();
                            owner.adapter.notifyDataSetChanged();
                        }
                        else
                        {
                            JYBConversionUtils.showToast( jhCircleNewstates.msg );
                        }
                    }
                }
                // Runs for every 1090 message, including a null one, so the pull indicators are
                // released even when the load failed.
                owner.completeAllRefresh();
                break;

            // Zan replies follow the system case; footer 2 shows its loading state only with 5 or
            // more rows when more pages remain.
            case 1126:
                if( message.obj != null && (JhCircleNewstates) message.obj != null )
                {
                    JhCircleNewstates jhCircleNewstates=(JhCircleNewstates) message.obj;
                    if( jhCircleNewstates != null && jhCircleNewstates.data != null&& jhCircleNewstates.data.list != null )
                    {
                        if( jhCircleNewstates.code == 0 )
                        {
                            if( owner.zanPage == 1 ||owner.zanPage == 0)
                            {
                                owner.zanMsgstates = jhCircleNewstates;
                            }
                            else if( owner.zanMsgstates != null&& owner.zanMsgstates.data != null&& owner.zanMsgstates.data.list != null )
                            {
                                owner.zanMsgstates.data.list.addAll( jhCircleNewstates.data.list );
                            }
                            if( owner.zanMsgstates != null&& owner.zanMsgstates.data != null&& owner.zanMsgstates.data.list != null&&owner.zanMsgstates.data.list.size()>0)
                            {
                                owner.linear2.setVisibility( View.VISIBLE );
                            }
                            else{
                                owner.linear2.setVisibility( View.GONE );
                            }
                            if( jhCircleNewstates.data != null && jhCircleNewstates.data.has_next == 0)
                            {
                                owner.endlessScrollListener2.onLoadAllComplete( true );
                                owner.footText2.setText("已加载全部");
                                owner.progressbar2.setVisibility( View.GONE );
                            }
                            else if( owner.zanMsgstates != null&& owner.zanMsgstates.data != null&& owner.zanMsgstates.data.list != null&&owner.zanMsgstates.data.list.size()>=5)
                            {
                                owner.linear2.setVisibility( View.VISIBLE );
                                owner.footText2.setText("正在努力加载...");
                                owner.progressbar2.setVisibility( View.VISIBLE );
                            }
                            else{
                                owner.linear2.setVisibility( View.GONE );
                            }
                        }
                        owner.zanadapter.notifyDataSetInvalidated();
                        owner.zanadapter.notifyDataSetChanged();
                    }
                }
                owner.completeAllRefresh();
                break;
            }
            // Hides the shared progress bar that TabPageChangeListener shows for lazy loads, but only
            // while the activity is not finishing. It runs for every message code.
            if( owner.jybProgressBar != null && owner.jybProgressBar.isShowing()&& owner!=null &&!owner.isFinishing()){
                owner.jybProgressBar.cancel();
            }
            // Returning false lets the Handler's own handleMessage run after this callback.
            return false;
        }

        MsgListReplyCallback( final JYBMsgManagerActivity activity )
        {
            owner = activity;
        }

        final JYBMsgManagerActivity owner;
    }

    /**
     * Opens the tapped header ad. Links that contain "xiaoxixianqing" or "getmsg" open
     * JYBDynamicDetailsActivity with the msg_id taken by getKeyFromUrl; other links open
     * JYBHtmlActivity titled with ad_title, with sess_id appended when isSiteUrl accepts the host.
     * A null or empty redirect_url does nothing.
     */
    static class HeadAdClickListener implements View.OnClickListener {

    	final JYBMsgManagerActivity activity;
    	final View adview;

    	HeadAdClickListener(JYBMsgManagerActivity activity, View view) {
    		this.activity = activity;
    		adview = view;
    	}

    	public void onClick(View v) {
    		// The row's tag is read back here; addHeadAddView set it to the ad entry for this row.
    		JhCircleNewstates.Addlist data = (JhCircleNewstates.Addlist)adview.getTag();
    		String redirectUrl = data.redirect_url;
    		if (redirectUrl != null && redirectUrl.length() > 0) {
    			if (!redirectUrl.contains("xiaoxixianqing") && !redirectUrl.contains("getmsg")) {
    				Intent intent = new Intent(activity, JYBHtmlActivity.class);
    				intent.putExtra("title", "" + data.ad_title);
    				String url = null;
    				if (SystemAdapter.SystemAdItemClickListener.isSiteUrl(redirectUrl)) {
    					// A URL that already holds '?' gets "&sess_id=" plus the stored value, and
    					// one without gets "?sess_id=", so an existing query string is extended
    					// rather than started a second time.
    					if (redirectUrl.contains("?")) {
    						url = redirectUrl + "&sess_id=" + JYBConversionUtils.getDataFromSharedPrefer("sess_id");
    					} else {
    						url = redirectUrl + "?sess_id=" + JYBConversionUtils.getDataFromSharedPrefer("sess_id");
    					}
    				} else {
    					url = redirectUrl;
    				}
    				intent.putExtra("url", url);
    				activity.startActivity(intent);
    				activity.overridePendingTransition(R.anim.note_details_in, R.anim.note_details_hold);
    			} else {
    				Intent intent = new Intent(activity, JYBDynamicDetailsActivity.class);
    				// The leading "" + turns redirectUrl into a String before getKeyFromUrl splits
    				// it; an empty result is passed on as is.
    				intent.putExtra("msg_id", activity.getKeyFromUrl("" + redirectUrl, "msg_id"));
    				activity.startActivity(intent);
    				activity.overridePendingTransition(R.anim.note_details_in, R.anim.note_details_hold);
    			}
    		}
    	}
    }

    // 全部消息列表的分页加载
    static class AllMsgEndlessScrollListener extends EndlessScrollListener {

        /**
         * Pages the all-messages list whenever the base EndlessScrollListener calls OnLoadMore,
         * and shows the footer 300 ms after a scroll state change on a list with more than one
         * row.
         */
        final JYBMsgManagerActivity activity;

        /**
         * Clears repeatLoadAllMsg first, so a short page reached by scrolling does not set off the
         * page-1 reload in MsgListReplyCallback, then asks for the next page. Example: mPage 1
         * becomes 2, and the reply appends its rows.
         */
        @Override
        public void OnLoadMore() {
            activity.repeatLoadAllMsg = false;
            activity.mPage++;
            activity.getAllNewstates();
        }

        @Override
        public void ShowTop(int i) {
        }

        /**
         * getCount includes header and footer rows. The footer runnable is posted through a new
         * Handler on the calling thread, and the base class still handles the state change
         * afterwards.
         */
        @Override
        public void onScrollStateChanged(AbsListView abslistview, int i) {
            if (abslistview.getCount() > 1) {
                (new Handler()).postDelayed(new AllMsgEndlessScrollListener.AllMsgFooterRunnable(this), 300L);
            }
            super.onScrollStateChanged(abslistview, i);
        }

        AllMsgEndlessScrollListener(JYBMsgManagerActivity msgActivity, Activity context, int i) {
            super(context, i);
            activity = msgActivity;
        }


        // 显示全部消息列表的底部加载栏
        static class AllMsgFooterRunnable
                implements Runnable {

            final AllMsgEndlessScrollListener scrollListener;

            @Override
            public void run() {
                // Shows the all-messages footer.
                scrollListener.activity.linear.setVisibility(View.VISIBLE);
            }

            AllMsgFooterRunnable(AllMsgEndlessScrollListener listener) {
                super();
                scrollListener = listener;
            }
        }
    }

    // 点赞消息列表的分页加载
    static class ZanMsgEndlessScrollListener extends EndlessScrollListener {

        final JYBMsgManagerActivity activity;

        /**
         * Increments zanPage before fetching, so the reply for page 2 or higher appends to
         * zanMsgstates instead of replacing it.
         */
        @Override
        public void OnLoadMore() {
            activity.zanPage++;
            activity.getZanNewstates();
        }

        @Override
        public void ShowTop(int i) {
        }

        /**
         * Same delayed footer reveal as the all-messages list, here for footer 2.
         */
        @Override
        public void onScrollStateChanged(AbsListView abslistview, int i) {
            if (abslistview.getCount() > 1) {
                (new Handler()).postDelayed(new ZanMsgEndlessScrollListener.ZanMsgFooterRunnable(this), 300L);
            }
            super.onScrollStateChanged(abslistview, i);
        }

        ZanMsgEndlessScrollListener(JYBMsgManagerActivity msgActivity, Activity context, int i) {
            super(context, i);
            activity = msgActivity;
        }


        // 显示点赞消息列表的底部加载栏
        static class ZanMsgFooterRunnable
                implements Runnable {

            final ZanMsgEndlessScrollListener scrollListener;

            @Override
            public void run() {
                // Shows the zan footer.
                scrollListener.activity.linear2.setVisibility(View.VISIBLE);
            }

            ZanMsgFooterRunnable(ZanMsgEndlessScrollListener listener) {
                super();
                scrollListener = listener;
            }
        }
    }

    /**
     * 底部滚动监听处理类
     */
    static class SystemMsgEndlessScrollListener extends EndlessScrollListener
    {
        final JYBMsgManagerActivity owner;

        /**
         * Keeps the activity as owner for systemPage and the footer fields, and passes the
         * Activity context and the int argument on to the base class.
         */
        SystemMsgEndlessScrollListener( final JYBMsgManagerActivity owner, Activity activity, int i )
        {
            super( activity, i );
            this.owner = owner;
        }

        /**
         * Increments systemPage before fetching, so the request asks for the following page. A top
         * pull in SystemMsgRefreshListener sets it back to 1.
         */
        public void OnLoadMore()
        {
            // 加载更多
            owner.systemPage++;
            owner.getSystemNewstates();
        }

        public void ShowTop( int i )
        {

        }

        public void onScrollStateChanged( AbsListView view, int scrollState )
        {
            if( view.getCount() > 1 )
            {
                new Handler().postDelayed( new Runnable()
                {
                    public void run()
                    {
                        if( owner.msgHandler == null )
                        {
                            return;
                        }

                    }
                }, 300 );
            }
            super.onScrollStateChanged( view, scrollState );
        }

        // 显示系统消息列表的底部加载栏
        static class SystemMsgFooterRunnable
                implements Runnable {

            final SystemMsgEndlessScrollListener scrollListener;

            @Override
            public void run() {
                // Shows the system-messages footer.
                scrollListener.owner.linear3.setVisibility(View.VISIBLE);
            }

            SystemMsgFooterRunnable(SystemMsgEndlessScrollListener listener) {
                super();
                scrollListener = listener;
            }
        }
    }

    /**
     * 评论内容回调
     */
    static class ReplyInputCallback implements CommentInputCallback
    {
        /**
         * Receives the reply dialog's events: addPeople opens the user and fund search for result
         * 2004, and send checks the text before it goes out.
         */
        final JYBMsgManagerActivity owner;

        ReplyInputCallback( final JYBMsgManagerActivity activity )
        {
            owner = activity;
        }

        public void addPeople()
        {
            // Request code 2004 must match the case in onActivityResult that fills the dialog with
            // the picked content.
            Intent intent = new Intent( owner, JYBSearchUserAndFundActivity.class );
            owner.startActivityForResult( intent, 2004 );
            owner.overridePendingTransition( R.anim.jyb_push_up_in, 0 );
        }

        /**
         * Empty or whitespace-only text, or no network, only shows a toast. Otherwise the loading
         * UI shows, popDismiss hides the keyboard 200 ms later, commentType becomes "2" and the
         * text is sent to comment_uid.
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
                // commentType is set before comment() runs, because the URL is built from it.
                owner.commentType = "2";
                owner.comment( s, owner.comment_uid );
            }
        }
    }

    /**
     * 隐藏键盘
     */
    static class HideKeyboardRunnable implements Runnable
    {
        /**
         * Hides the soft keyboard through the window token of jyb_iv_back; isActive guards the
         * call when no input method is active.
         */
        final JYBMsgManagerActivity owner;

        HideKeyboardRunnable( JYBMsgManagerActivity activity )
        {
            owner = activity;
        }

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

    /**
     * Handles msgHandler replies: 1307 for fund conversion data and 1028 for comment replies.
     * cancelLoading runs before the switch for any message code, and the cases call it again.
     */
    static class TransferAndReplyCallback implements Handler.Callback
    {
        final JYBMsgManagerActivity owner;

        TransferAndReplyCallback( final JYBMsgManagerActivity activity )
        {
            owner = activity;
        }

        public boolean handleMessage( Message message )
        {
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
                        // Continues only when fund_trans and minshare are both present. A
                        // fund_trans of "0", or a minshare that is empty or "0" after trimming,
                        // shows the no-eligible-fund popup; if either field is null nothing is
                        // shown.
                        if( zhuanhuanbean.data != null && zhuanhuanbean.data.fund_trans != null
                            && zhuanhuanbean.data.minshare != null )
                        {
                            if( zhuanhuanbean.data.fund_trans.equals( "0" ) || zhuanhuanbean.data.minshare == null
                                || zhuanhuanbean.data.minshare.isEmpty() || zhuanhuanbean.data.minshare.trim().equals( "0" ) )
                            {
                                owner.showSurePop();
                                return false;
                            }
                            // Otherwise opens the transaction page in JYBHtmlActivity, built from
                            // fundCode, the stored user_id, tofundcode, tofundname and minshare,
                            // so those activity fields must still hold the values of the tapped
                            // note.
                            Intent intent = new Intent();
                            intent.setClass( owner, JYBHtmlActivity.class );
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
                        // A code other than 0 shows the server's msg; the leading "" turns a null
                        // msg into "null" text.
                        JYBConversionUtils.showToast( (new StringBuilder()).append( "" ).append( zhuanhuanbean.msg )
                            .toString() );
                    }
                }
                break;

            // A successful reply, meaning code 0 with data, shows a forced toast and stores an
            // empty comment_comment preference; any other reply shows the server's msg.
            case 1028:
                owner.cancelLoading();
                if( message.obj == null || (JYBCommentBean) message.obj == null )
                {
                    break;
                }
                JYBCommentBean jybcommentbean = (JYBCommentBean) message.obj;
                if( jybcommentbean != null )
                {
                    if( jybcommentbean.code == 0 && jybcommentbean.data != null )
                    {
                        JYBConversionUtils.showToastForce( "\u56DE\u590D\u6210\u529F\uFF01" );
                        Map hashmap = new HashMap();
                        hashmap.put( "comment_comment", "" );
                        JYBConversionUtils.saveToSharedPrefer( hashmap );
                        return false;
                    }
                    else
                    {
                        JYBConversionUtils.showToastForce( (new StringBuilder()).append( "" )
                            .append( jybcommentbean.msg ).toString() );
                    }
                }
                break;
            }
            return false;
        }
    }

    /**
     * Posted on msgHandler for 3000 ms by showSurePop. It dismisses the popup only if it is still
     * showing, and that dismissal in turn runs SurePopDismissListener.
     */
    static class SurePopDismissRunnable implements Runnable
    {
        SurePopDismissRunnable( final JYBMsgManagerActivity activity, PopupWindow popupwindow )
        {
            owner = activity;
            pop = popupwindow;
        }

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

    /**
     * Runs on every dismissal, whether by timeout or by an outside tap. It hides the pop_back
     * overlay and removes the pending runnable, so a popup closed by hand is not dismissed a
     * second time.
     */
    static class SurePopDismissListener implements PopupWindow.OnDismissListener
    {
        SurePopDismissListener( final JYBMsgManagerActivity activity, Runnable runnable )
        {
            owner = activity;
            runnable2 = runnable;
        }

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

    /**
     * Renders allMsgstates.data.list for the all-messages page, with a layout chosen by message
     * type: 18 conversion note, 16 and 17 trade note, 14 and 15 fund note, 13 yield, 10 to 12
     * question, 9 bill, 8 ad, and any other type the comment row. Each call inflates a new row and
     * gives it listeners that hold the message.
     */
    static class ManagerAdapter extends BaseAdapter
    {

        final JYBMsgManagerActivity activity;

        ManagerAdapter(JYBMsgManagerActivity activity)
        {
            this.activity = activity;
        }

        /**
         * Returns 0 while no successful reply is stored or its list is null; getView indexes the
         * same list, so both must read the same field.
         */
        public int getCount()
        {
            if(activity.allMsgstates == null || activity.allMsgstates.data == null)
                return 0;
            if(activity.allMsgstates.data.list != null)
                return activity.allMsgstates.data.list.size();
            else
                return 0;
        }

        public Object getItem(int i)
        {
            // getItem returns the boxed position rather than a message; getView reads the message
            // straight from allMsgstates.
            return Integer.valueOf(i);
        }

        public long getItemId(int i)
        {
            return (long)i;
        }

        public View getView(int i, View view, ViewGroup viewgroup)
        {
            final JhCircleNewstates.jhCircleNewstatesDataStatesList message = activity.allMsgstates.data.list.get(i);
            View itemView;
            // Type 18 shows a conversion note naming the source fund (the "or" fields) and the
            // target fund, each with its position change split into from and to values.
            if(message.type == 18)
            {
                itemView = activity.layoutInflater.inflate(R.layout.jyb_msg_manager_guanzhugentou_item, null);
                JYBCircleImageView avatarView = (JYBCircleImageView)itemView.findViewById(R.id.noteAuthorAvatar);
                activity.setBitmapPicassoSample(activity, message.comment.photo, avatarView, R.drawable.touxiang);
                AspectRatioImageView badgeView = (AspectRatioImageView)itemView.findViewById(R.id.portrait_2);
                // The badge is hidden first and made visible only when
                // comment.is_fs is 1.
                badgeView.setVisibility(View.GONE);
                if(message.comment != null && message.comment.is_fs == 1)
                    badgeView.setVisibility(View.VISIBLE);
                ((JYBTextView)itemView.findViewById(R.id.view_041c)).setText((new StringBuilder()).append("").append(JYBConversionUtils.dateFormatToSec(message.comment.create_time)).toString());
                ((JYBTextView)itemView.findViewById(R.id.view_0335)).setVisibility(View.GONE);
                JYBTextView operateView = (JYBTextView)itemView.findViewById(R.id.operate_view_04d0);
                ((LinearLayout)itemView.findViewById(R.id.view_05b1)).setVisibility(View.GONE);
                LinearLayout noteContainer = (LinearLayout)itemView.findViewById(R.id.note_container_05b2);
                noteContainer.setVisibility(View.VISIBLE);
                SpannableStringBuilder builder = new SpannableStringBuilder();
                // Nicknames longer than 15 characters go through getProtectedName, and shorter
                // ones are shown as they are. The trimmed operate text follows as a clickable span
                // that starts with a space.
                if(message.comment.nick_name.length() > 15)
                    builder.append(JYBConversionUtils.getProtectedName(message.comment.nick_name));
                else
                    builder.append((new StringBuilder()).append("").append(message.comment.nick_name).toString());
                builder.append(JYBLinkTextViewClickUtils.getClickableSpan((new StringBuilder(" ")).append(message.msg.operate.trim()).toString(), "", R.color.content_text_color, new JYBLinkTextViewClickUtils.Clickable(new ManagerAdapter.TransferOperateClickListener(this))));
                operateView.setText(builder);
                // The note is built only when msg and msg.note are both present; otherwise the
                // note container stays visible but empty.
                if(message.msg != null && message.msg.note != null)
                {
                    View noteView = activity.layoutInflater.inflate(R.layout.jyb_item_msg_trans_gentou, null);
                    LinearLayout noteContent = (LinearLayout)noteView.findViewById(R.id.note_content_04f0);
                    JYBTextView oldFundNameView = (JYBTextView)noteView.findViewById(R.id.sourceFundName);
                    TextView oldFundTagView = (TextView)noteView.findViewById(R.id.sourceFundTag);
                    TextView oldPositionFromView = (TextView)noteView.findViewById(R.id.sourcePosFrom);
                    TextView oldPositionToView = (TextView)noteView.findViewById(R.id.sourcePosTo);
                    JYBTextView newFundNameView = (JYBTextView)noteView.findViewById(R.id.targetFundName);
                    TextView newFundTagView = (TextView)noteView.findViewById(R.id.targetFundTag);
                    TextView newPositionFromView = (TextView)noteView.findViewById(R.id.targetPosFrom);
                    TextView newPositionToView = (TextView)noteView.findViewById(R.id.targetPosTo);
                    oldFundNameView.setText((new StringBuilder()).append("").append(message.msg.note.orfundname).toString());
                    oldFundTagView.setText("\u57FA");
                    // Position changes are split on "-" first, then on "--" when that does not
                    // give exactly two parts. Example: "10%-20%" gives 10% and 20%; "10%--20%"
                    // gives three parts on "-" and two on "--"; "-5%-10%" gives three parts on "-"
                    // and one on "--", so both views show "-".
                    String oldPositions[] = message.msg.note.orposition_change.split("-");
                    if(oldPositions.length != 2)
                        oldPositions = message.msg.note.orposition_change.split("--");
                    if(oldPositions.length == 2)
                    {
                        oldPositionFromView.setText(oldPositions[0]);
                        oldPositionToView.setText(oldPositions[1]);
                    } else
                    {
                        oldPositionFromView.setText("-");
                        oldPositionToView.setText("-");
                    }
                    newFundNameView.setText((new StringBuilder()).append("").append(message.msg.note.fund_name).toString());
                    newFundTagView.setText("\u57FA");
                    String newPositions[] = message.msg.note.position_change.split("-");
                    if(newPositions.length != 2)
                        newPositions = message.msg.note.position_change.split("--");
                    if(newPositions.length == 2)
                    {
                        newPositionFromView.setText(newPositions[0]);
                        newPositionToView.setText(newPositions[1]);
                    } else
                    {
                        newPositionFromView.setText("-");
                        newPositionToView.setText("-");
                    }
                    // Tapping the note starts the fund conversion lookup through
                    // TransferNoteClickListener, which needs a login first.
                    noteView.setOnClickListener(new ManagerAdapter.TransferNoteClickListener(this, message));
                    noteContainer.addView(noteView);
                    // The note content is sized to the screen width minus 75 dp. Example: a 1080
                    // px screen where dp2px returns 225 for 75 dp gives 855 px.
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)noteContent.getLayoutParams();
                    layoutParams.width = DisplayUtils.getScreenWidthPixels(activity) - JYBConversionUtils.dp2px(activity, 75F);
                    noteContent.setLayoutParams(layoutParams);
                }
                avatarView.setOnClickListener(new ManagerAdapter.TransferAvatarClickListener(this, message));
                itemView.setBackgroundResource(R.drawable.recycler_bg);
                itemView.setOnClickListener(new ManagerAdapter.TransferItemClickListener(this, message));
            } else
            if(message.type != 16 && message.type != 17)
            {
                if(message.type != 14 && message.type != 15)
                {
                    // Type 13 shows the one-month and total yields, each colored by
                    // getColorByRateFloat from its value with the % removed.
                    if(message.type == 13)
                    {
                        itemView = activity.layoutInflater.inflate(R.layout.jyb_msg_manager_guanzhugentou_item, null);
                        JYBCircleImageView avatarView = (JYBCircleImageView)itemView.findViewById(R.id.noteAuthorAvatar);
                        activity.setBitmapPicassoSample(activity, message.comment.photo, avatarView, R.drawable.touxiang);
                        AspectRatioImageView badgeView = (AspectRatioImageView)itemView.findViewById(R.id.portrait_2);
                        badgeView.setVisibility(View.GONE);
                        if(message.comment != null && message.comment.is_fs == 1)
                            badgeView.setVisibility(View.VISIBLE);
                        ((JYBTextView)itemView.findViewById(R.id.view_041c)).setText((new StringBuilder()).append("").append(JYBConversionUtils.dateFormatToSec(message.comment.create_time)).toString());
                        ((JYBTextView)itemView.findViewById(R.id.view_0335)).setVisibility(View.GONE);
                        JYBTextView operateView = (JYBTextView)itemView.findViewById(R.id.operate_view_04d0);
                        TextView monthYieldView = (TextView)itemView.findViewById(R.id.month_yield_view_022c);
                        TextView totalYieldView = (TextView)itemView.findViewById(R.id.total_yield_view_036c);
                        SpannableStringBuilder builder = new SpannableStringBuilder();
                        if(message.comment.nick_name.length() > 15)
                            builder.append(JYBConversionUtils.getProtectedName(message.comment.nick_name));
                        else
                            builder.append((new StringBuilder()).append("").append(message.comment.nick_name).toString());
                        builder.append(JYBLinkTextViewClickUtils.getClickableSpan((new StringBuilder(" ")).append(message.msg.operate.trim()).toString(), "", R.color.content_text_color, new JYBLinkTextViewClickUtils.Clickable(new ManagerAdapter.YieldOperateClickListener(this))));
                        operateView.setText(builder);
                        if(message.msg.yield_1m != null && message.msg.yield_1m.length() > 0)
                        {
                            // The value loses its % sign, is parsed as a float and is formatted by
                            // getStringByFloat with 2 as the digit count. The colored range starts
                            // after the prefix and ends at prefix length plus rate length plus 1,
                            // covering the rate and its trailing %. Example: a rate of "3.20"
                            // after a prefix of length p colors p to p + 5, the end of the text.
                            String rate = JYBConversionUtils.getStringByFloat(Float.valueOf(message.msg.yield_1m.replaceAll("%", "")).floatValue(), 2);
                            String text = (new StringBuilder()).append("\u8FD1\u4E00\u6708\u6536\u76CA\u7387 ").append(rate).append("%").toString();
                            int start = "\u8FD1\u4E00\u6708\u6536\u76CA\u7387 ".length();
                            int prefixLength = "\u8FD1\u4E00\u6708\u6536\u76CA\u7387 ".length();
                            monthYieldView.setText(JYBConversionUtils.getAssignColorString(text, start, rate.length() + prefixLength + 1, JYBConversionUtils.getColorByRateFloat(message.msg.yield_1m.replaceAll("%", ""))));
                        }
                        if(message.msg.yield_all != null && message.msg.yield_all.length() > 0)
                        {
                            String rate = JYBConversionUtils.getStringByFloat(Float.valueOf(message.msg.yield_all.replaceAll("%", "")).floatValue(), 2);
                            String text = (new StringBuilder()).append("\u7D2F\u8BA1\u6536\u76CA\u7387 ").append(rate).append("%").toString();
                            int start = "\u7D2F\u8BA1\u6536\u76CA\u7387 ".length();
                            int prefixLength = "\u7D2F\u8BA1\u6536\u76CA\u7387 ".length();
                            totalYieldView.setText(JYBConversionUtils.getAssignColorString(text, start, rate.length() + prefixLength + 1, JYBConversionUtils.getColorByRateFloat(message.msg.yield_all.replaceAll("%", ""))));
                        }
                        avatarView.setOnClickListener(new ManagerAdapter.YieldAvatarClickListener(this, message));
                        itemView.setBackgroundResource(R.drawable.recycler_bg);
                        itemView.setOnClickListener(new ManagerAdapter.YieldItemClickListener(this, message));
                    } else
                    if(message.type != 10 && message.type != 11 && message.type != 12)
                    {
                        // Type 9 shows a monthly bill: three amounts prefixed with "+" and
                        // formatted with the "#,##0" pattern, a title from datatime, and the
                        // comment content. No avatar image is loaded for this type.
                        if(message.type == 9)
                        {
                            LayoutInflater inflater = activity.layoutInflater;
                            itemView = LayoutInflater.from(activity).inflate(R.layout.jyb_msg_manager_monthbill_item, null);
                            JYBCircleImageView avatarView = (JYBCircleImageView)itemView.findViewById(R.id.noteAuthorAvatar);
                            AspectRatioImageView badgeView = (AspectRatioImageView)itemView.findViewById(R.id.portrait_2);
                            badgeView.setVisibility(View.GONE);
                            if(message.comment != null && message.comment.is_fs == 1)
                                badgeView.setVisibility(View.VISIBLE);
                            JYBTextView timeView = (JYBTextView)itemView.findViewById(R.id.view_041c);
                            JYBTextView contentView = (JYBTextView)itemView.findViewById(R.id.operate_view_04d0);
                            JYBTextView billTitleView = (JYBTextView)itemView.findViewById(R.id.questionText);
                            JYBTextView buyLabelView = (JYBTextView)itemView.findViewById(R.id.buy_label_view_05b6);
                            JYBTextView principalLabelView = (JYBTextView)itemView.findViewById(R.id.principal_label_view_05b7);
                            JYBTextView interestLabelView = (JYBTextView)itemView.findViewById(R.id.interest_label_view_05b8);
                            JYBTextView interestView = (JYBTextView)itemView.findViewById(R.id.interest_view_05bb);
                            JYBTextView principalView = (JYBTextView)itemView.findViewById(R.id.principal_view_05ba);
                            JYBTextView buyView = (JYBTextView)itemView.findViewById(R.id.buy_view_05b9);
                            if(message.comment.mbill.buymoney != null)
                                buyView.setText((new StringBuilder("+")).append(JYBConversionUtils.formatTosepara((new StringBuilder()).append("").append(message.comment.mbill.buymoney).toString(), "#,##0")).toString());
                            if(message.comment.mbill.soldmoney != null)
                                principalView.setText((new StringBuilder("+")).append(JYBConversionUtils.formatTosepara((new StringBuilder()).append("").append(message.comment.mbill.soldmoney).toString(), "#,##0")).toString());
                            if(message.comment.mbill.paidinterest != null)
                                interestView.setText((new StringBuilder("+")).append(JYBConversionUtils.formatTosepara((new StringBuilder()).append("").append(message.comment.mbill.paidinterest).toString(), "#,##0")).toString());
                            // datatime is a count of seconds; it is multiplied by 1000 to give the
                            // milliseconds that getStringlongDate formats with the year and month
                            // pattern.
                            if(message.comment.mbill.datatime != null)
                                billTitleView.setText((new StringBuilder()).append(JYBConversionUtils.getStringlongDate(Long.valueOf(Long.valueOf(message.comment.mbill.datatime).longValue() * 1000L), "yyyy\u5E74MM\u6708")).append("\u5B9A\u671F/\u6D3B\u671F\u8D26\u5355").toString());
                            // The three amount labels are filled only when datatime is present,
                            // the same condition as the title.
                            if(message.comment.mbill.datatime != null)
                            {
                                buyLabelView.setText("\u672C\u6708\u8D2D\u4E70");
                                principalLabelView.setText("\u6536\u5230\u672C\u91D1");
                                interestLabelView.setText("\u6536\u5230\u5229\u606F");
                            }
                            if(message.comment.comment_content != null)
                                contentView.setText((new StringBuilder()).append("").append(message.comment.comment_content).toString());
                            timeView.setText((new StringBuilder()).append("").append(JYBConversionUtils.dateFormatToSec(message.comment.create_time)).toString());
                            avatarView.setOnClickListener(new ManagerAdapter.BillAvatarClickListener(this, message));
                            itemView.setBackgroundResource(R.drawable.recycler_bg);
                            itemView.setOnClickListener(new ManagerAdapter.BillItemClickListener(this, message));
                        } else
                        if(message.type == 8)
                        {
                            LayoutInflater inflater = activity.layoutInflater;
                            itemView = LayoutInflater.from(activity).inflate(R.layout.jyb_msg_manager_ad_item, null);
                            JYBCircleImageView avatarView = (JYBCircleImageView)itemView.findViewById(R.id.noteAuthorAvatar);
                            AspectRatioImageView badgeView = (AspectRatioImageView)itemView.findViewById(R.id.portrait_2);
                            badgeView.setVisibility(View.GONE);
                            if(message.comment != null && message.comment.is_fs == 1)
                                badgeView.setVisibility(View.VISIBLE);
                            JYBTextView timeView = (JYBTextView)itemView.findViewById(R.id.view_041c);
                            JYBTextView contentView = (JYBTextView)itemView.findViewById(R.id.operate_view_04d0);
                            AspectRatioImageView adImageView = (AspectRatioImageView)itemView.findViewById(R.id.ad_image_view_05b0);
                            contentView.setText((new StringBuilder()).append("").append(message.comment.comment_content).toString());
                            timeView.setText((new StringBuilder()).append("").append(JYBConversionUtils.dateFormatToSec(message.comment.create_time)).toString());
                            if(Util.isOnMainThread())
                                GlideImgManager.glideLoader(activity, message.comment.ad.material_url, R.drawable.img_holder_color, 0, adImageView, 1, 3);
                            avatarView.setOnClickListener(new ManagerAdapter.AdAvatarClickListener(this, message));
                            itemView.setBackgroundResource(R.drawable.recycler_bg);
                            itemView.setOnClickListener(new ManagerAdapter.AdItemClickListener(this, message));
                        } else
                        {
                            // Every remaining type uses the comment row: nickname, optional daren
                            // icon, time and badge, then a switch on type that fills the title and
                            // the optional operate and content views, all of which start GONE.
                            itemView = activity.layoutInflater.inflate(R.layout.jyb_msg_manager_list_item, null);
                            JYBCircleImageView avatarView = (JYBCircleImageView)itemView.findViewById(R.id.noteAuthorAvatar);
                            activity.setBitmapPicassoSample(activity, message.comment.photo, avatarView, R.drawable.touxiang);
                            AspectRatioImageView badgeView = (AspectRatioImageView)itemView.findViewById(R.id.portrait_2);
                            badgeView.setVisibility(View.GONE);
                            ImageView darenView = (ImageView)itemView.findViewById(R.id.darenIcon);
                            // The daren icon is visible only when is_daren is the string "1"; a
                            // null value hides it.
                            if(message.comment.is_daren != null && message.comment.is_daren.equals("1"))
                                darenView.setVisibility(View.VISIBLE);
                            else
                                darenView.setVisibility(View.GONE);
                            if(message.comment != null && message.comment.is_fs == 1)
                                badgeView.setVisibility(View.VISIBLE);
                            ((JYBTextView)itemView.findViewById(R.id.view_041c)).setText((new StringBuilder()).append("").append(JYBConversionUtils.dateFormatToSec(message.comment.create_time)).toString());
                            JYBTextView nickNameView = (JYBTextView)itemView.findViewById(R.id.view_0335);
                            if(message.comment.nick_name.length() > 15)
                                nickNameView.setText((new StringBuilder()).append("").append(JYBConversionUtils.getProtectedName(message.comment.nick_name)).toString());
                            else
                                nickNameView.setText((new StringBuilder()).append("").append(message.comment.nick_name).toString());
                            JYBTextView titleView = (JYBTextView)itemView.findViewById(R.id.operate_view_04d0);
                            JYBTextView operateView = (JYBTextView)itemView.findViewById(R.id.operate_view_04d1);
                            CheckOverSizeTextView contentView = (CheckOverSizeTextView)itemView.findViewById(R.id.content_view_04d2);
                            TextView expandView = (TextView)itemView.findViewById(R.id.expand_view_05b4);
                            JYBTextView replyView = (JYBTextView)itemView.findViewById(R.id.reply_view_05b5);
                            operateView.setVisibility(View.GONE);
                            contentView.setVisibility(View.GONE);
                            replyView.setVisibility(View.GONE);
                            expandView.setVisibility(View.GONE);
                            replyView.setOnClickListener(new ManagerAdapter.CommentReplyClickListener(this, message));
                            // Trims msg.operate inside the shared model, so later getView calls
                            // and listeners see the trimmed text too.
                            message.msg.operate = message.msg.operate.trim();
                            String commentContent = message.comment.comment_content;
                            switch(message.type)
                            {
                            // Types 1 and 19 show both the operated post text and the comment
                            // body, the body in the expandable CheckOverSizeTextView; only type 1
                            // shows the reply button.
                            case 1:
                            case 19:
                                if(message.type == 19)
                                {
                                    titleView.setText("\u7ED9\u4F60\u7559\u8A00");
                                    replyView.setVisibility(View.GONE);
                                } else
                                {
                                    titleView.setText("\u8BC4\u8BBA\u4E86\u8FD9\u6761\u52A8\u6001");
                                    replyView.setVisibility(View.VISIBLE);
                                }
                                operateView.setVisibility(View.VISIBLE);
                                operateView.setText(EmotionUtils.addSmileySpans(activity, activity.deleteImgstr((new StringBuilder()).append("").append(message.msg.operate).toString())));
                                contentView.setVisibility(View.VISIBLE);
                                contentView.setText(EmotionUtils.addSmileySpans(activity, activity.deleteImgstr((new StringBuilder()).append("").append(message.comment.comment_content).toString())));
                                // The overflow listener reveals the toggle once the text is too
                                // long, and the toggle's click listener switches between showing
                                // all lines and 2 lines.
                                contentView.setOnOverLineChangedListener(new ManagerAdapter.CommentOverLineChangedListener(this, expandView));
                                expandView.setOnClickListener(new ManagerAdapter.CommentExpandClickListener(this, contentView));
                                int maxWidth = DisplayUtils.getScreenWidthPixels(activity) - JYBConversionUtils.dp2px(activity, 75F);
                                break;

                            case 2:
                                titleView.setText("\u8D5E\u4E86\u8FD9\u6761\u52A8\u6001");
                                operateView.setVisibility(View.VISIBLE);
                                operateView.setText(EmotionUtils.addSmileySpans(activity, activity.deleteImgstr((new StringBuilder()).append("").append(message.msg.operate).toString())));
                                break;

                            case 3:
                                titleView.setText(EmotionUtils.addSmileySpans(activity, activity.deleteImgstr((new StringBuilder()).append("").append(message.comment.comment_content).toString())));
                                break;

                            case 4:
                                titleView.setText("\u8D5E\u4E86\u4F60\u7684\u8BC4\u8BBA");
                                operateView.setVisibility(View.VISIBLE);
                                operateView.setText(EmotionUtils.addSmileySpans(activity, activity.deleteImgstr((new StringBuilder()).append("").append(message.comment.comment_content).toString())));
                                break;

                            // Type 5 sends the comment body through addUrl, so links in it become
                            // tappable spans; its text view also opens the notice screen through
                            // NoticeContentClickListener.
                            case 5:
                                titleView.setText("\u7ED9\u4F60\u53D1\u6765\u4E86\u4E00\u6761\u6D88\u606F");
                                operateView.setVisibility(View.VISIBLE);
                                operateView.setBackgroundResource(R.drawable.recycler_bg);
                                operateView.setOnClickListener(new ManagerAdapter.NoticeContentClickListener(this, message));
                                activity.addUrl(commentContent, operateView);
                                break;

                            case 6:
                                titleView.setText(EmotionUtils.addSmileySpans(activity, activity.deleteImgstr((new StringBuilder()).append("").append(message.comment.comment_content).toString())));
                                break;

                            case 7:
                                titleView.setText(EmotionUtils.addSmileySpans(activity, activity.deleteImgstr((new StringBuilder()).append("").append(message.comment.comment_content).toString())));
                                operateView.setVisibility(View.VISIBLE);
                                operateView.setText(EmotionUtils.addSmileySpans(activity, activity.deleteImgstr((new StringBuilder()).append("").append(message.msg.operate).toString())));
                                break;

                            // Unlisted types show the comment body as the title, passed through
                            // deleteImgstr and the emoticon spans.
                            default:
                                titleView.setText(EmotionUtils.addSmileySpans(activity, activity.deleteImgstr((new StringBuilder()).append("").append(message.comment.comment_content).toString())));
                                break;
                            }
                            itemView.setBackgroundResource(R.drawable.recycler_bg);
                            // The row tap is routed by type in CommentItemClickListener, and the
                            // avatar opens the author's page when the user is logged in.
                            itemView.setOnClickListener(new ManagerAdapter.CommentItemClickListener(this, message));
                            avatarView.setOnClickListener(new ManagerAdapter.CommentAvatarClickListener(this, message));
                        }
                    } else
                    {
                        // Types 10, 11 and 12 show a question row: the operate span, the question
                        // title after a fixed prefix, and the content, which is hidden for type
                        // 12.
                        itemView = activity.layoutInflater.inflate(R.layout.jyb_msg_manager_wenda_item, null);
                        JYBCircleImageView avatarView = (JYBCircleImageView)itemView.findViewById(R.id.noteAuthorAvatar);
                        activity.setBitmapPicassoSample(activity, message.comment.photo, avatarView, R.drawable.touxiang);
                        AspectRatioImageView badgeView = (AspectRatioImageView)itemView.findViewById(R.id.portrait_2);
                        badgeView.setVisibility(View.GONE);
                        if(message.comment != null && message.comment.is_fs == 1)
                            badgeView.setVisibility(View.VISIBLE);
                        ((JYBTextView)itemView.findViewById(R.id.view_041c)).setText((new StringBuilder()).append("").append(JYBConversionUtils.dateFormatToSec(message.comment.create_time)).toString());
                        ((JYBTextView)itemView.findViewById(R.id.view_0335)).setVisibility(View.GONE);
                        JYBTextView operateView = (JYBTextView)itemView.findViewById(R.id.operate_view_04d0);
                        TextView commentTitleView = (TextView)itemView.findViewById(R.id.operate_view_04d1);
                        JYBTextView commentContentView = (JYBTextView)itemView.findViewById(R.id.content_view_04d2);
                        commentTitleView.setVisibility(View.VISIBLE);
                        commentContentView.setVisibility(View.VISIBLE);
                        SpannableStringBuilder builder = new SpannableStringBuilder();
                        if(message.comment.nick_name.length() > 15)
                            builder.append(JYBConversionUtils.getProtectedName(message.comment.nick_name));
                        else
                            builder.append((new StringBuilder()).append("").append(message.comment.nick_name).toString());
                        builder.append(JYBLinkTextViewClickUtils.getClickableSpan((new StringBuilder(" ")).append(message.msg.operate.trim()).toString(), "", R.color.content_text_color, new JYBLinkTextViewClickUtils.Clickable(new ManagerAdapter.QuestionOperateClickListener(this))));
                        operateView.setText(builder);
                        commentTitleView.setText((new StringBuilder()).append("\u3000\u3000 ").append(message.comment.comment_title).toString());
                        // Type 12 hides the content and QuestionItemClickListener opens it by
                        // msg_id; types 10 and 11 show the content and open by comment_id.
                        if(message.type == 12)
                        {
                            commentContentView.setVisibility(View.GONE);
                        } else
                        {
                            commentContentView.setVisibility(View.VISIBLE);
                            commentContentView.setText(EmotionUtils.addSmileySpans(activity, activity.deleteImgstr((new StringBuilder()).append("").append(message.comment.comment_content).toString())));
                        }
                        avatarView.setOnClickListener(new ManagerAdapter.QuestionAvatarClickListener(this, message));
                        itemView.setBackgroundResource(R.drawable.recycler_bg);
                        itemView.setOnClickListener(new ManagerAdapter.QuestionItemClickListener(this, message));
                    }
                } else
                {
                    // Types 14 and 15 show a fund note with its comment and purchase counts. A
                    // fund with investment_type under 100 gets the tag text; type 4 shows the
                    // seven-day and per-ten-thousand figures, other types the daily percent and
                    // the one-month yield, each pair only when both values are present.
                    itemView = activity.layoutInflater.inflate(R.layout.jyb_msg_manager_guanzhugentou_item, null);
                    JYBCircleImageView avatarView = (JYBCircleImageView)itemView.findViewById(R.id.noteAuthorAvatar);
                    activity.setBitmapPicassoSample(activity, message.comment.photo, avatarView, R.drawable.touxiang);
                    AspectRatioImageView badgeView = (AspectRatioImageView)itemView.findViewById(R.id.portrait_2);
                    badgeView.setVisibility(View.GONE);
                    if(message.comment != null && message.comment.is_fs == 1)
                        badgeView.setVisibility(View.VISIBLE);
                    ((JYBTextView)itemView.findViewById(R.id.view_041c)).setText((new StringBuilder()).append("").append(JYBConversionUtils.dateFormatToSec(message.comment.create_time)).toString());
                    ((JYBTextView)itemView.findViewById(R.id.view_0335)).setVisibility(View.GONE);
                    JYBTextView operateView = (JYBTextView)itemView.findViewById(R.id.operate_view_04d0);
                    ((LinearLayout)itemView.findViewById(R.id.view_05b1)).setVisibility(View.GONE);
                    LinearLayout noteContainer = (LinearLayout)itemView.findViewById(R.id.note_container_05b2);
                    noteContainer.setVisibility(View.VISIBLE);
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    if(message.comment.nick_name.length() > 15)
                        builder.append(JYBConversionUtils.getProtectedName(message.comment.nick_name));
                    else
                        builder.append((new StringBuilder()).append("").append(message.comment.nick_name).toString());
                    builder.append(JYBLinkTextViewClickUtils.getClickableSpan((new StringBuilder(" ")).append(message.msg.operate.trim()).toString(), "", R.color.content_text_color, new JYBLinkTextViewClickUtils.Clickable(new ManagerAdapter.FundNoteOperateClickListener(this))));
                    operateView.setText(builder);
                    if(message.msg != null && message.msg.note != null)
                    {
                        View noteView = activity.layoutInflater.inflate(R.layout.jyb_msg_note, null);
                        ((JYBTextView)noteView.findViewById(R.id.sourceFundName)).setText((new StringBuilder()).append("").append(message.msg.note.fund_name).toString());
                        TextView fundTagView = (TextView)noteView.findViewById(R.id.sourceFundTag);
                        JYBTextView firstRateView = (JYBTextView)noteView.findViewById(R.id.firstYield);
                        JYBTextView secondRateView = (JYBTextView)noteView.findViewById(R.id.secondYield);
                        JYBTextView buyCountView = (JYBTextView)noteView.findViewById(R.id.fundCommentView);
                        ((JYBTextView)noteView.findViewById(R.id.fundPurchaseView)).setText((new StringBuilder()).append("\u8BC4\u8BBA").append(message.msg.note.comment_num).toString());
                        buyCountView.setText((new StringBuilder()).append("\u8D2D\u4E70").append(message.msg.note.buy_count).toString());
                        // Funds with investment_type 100 or more skip this block, so their tag and
                        // rate views keep their layout defaults.
                        if(message.msg.note.investment_type < 100)
                        {
                            fundTagView.setText("\u57FA");
                            if(message.msg.note.investment_type == 4)
                            {
                                if(message.msg.note.percent_seven_days != null && message.msg.note.income_per_ten_thousand != null)
                                {
                                    String sevenDayRate = JYBConversionUtils.getStringByFloat(Float.valueOf(message.msg.note.percent_seven_days.replaceAll("%", "")).floatValue(), 2);
                                    String sevenDayText = (new StringBuilder()).append("\u4E03\u65E5\u5E74\u5316 ").append(sevenDayRate).append("%").toString();
                                    int sevenDayStart = "\u4E03\u65E5\u5E74\u5316 ".length();
                                    int sevenDayPrefixLength = "\u4E03\u65E5\u5E74\u5316 ".length();
                                    firstRateView.setText(JYBConversionUtils.getAssignColorString(sevenDayText, sevenDayStart, sevenDayRate.length() + sevenDayPrefixLength + 1, JYBConversionUtils.getColorByRateFloat(message.msg.note.percent_seven_days.replaceAll("%", ""))));
                                    String incomeRate = JYBConversionUtils.getStringByFloat(Float.valueOf(message.msg.note.income_per_ten_thousand.replaceAll("%", "")).floatValue(), 2);
                                    String incomeText = (new StringBuilder()).append("\u4E07\u5206\u6536\u76CA ").append(incomeRate).toString();
                                    int incomeStart = "\u4E07\u5206\u6536\u76CA ".length();
                                    int incomePrefixLength = "\u4E07\u5206\u6536\u76CA ".length();
                                    // No % is appended to the income figure, so its colored range
                                    // ends at prefix length plus rate length, without the + 1 that
                                    // the percentage views use.
                                    secondRateView.setText(JYBConversionUtils.getAssignColorString(incomeText, incomeStart, incomeRate.length() + incomePrefixLength, JYBConversionUtils.getColorByRateFloat(message.msg.note.income_per_ten_thousand.replaceAll("%", ""))));
                                }
                            } else
                            if(message.msg.note.yield_1m != null && message.msg.note.percent != null)
                            {
                                String dayRate = JYBConversionUtils.getStringByFloat(Float.valueOf(message.msg.note.percent.replaceAll("%", "")).floatValue(), 2);
                                String dayText = (new StringBuilder()).append("\u6628\u65E5\u6536\u76CA ").append(dayRate).append("%").toString();
                                int dayStart = "\u6628\u65E5\u6536\u76CA ".length();
                                int dayPrefixLength = "\u6628\u65E5\u6536\u76CA ".length();
                                firstRateView.setText(JYBConversionUtils.getAssignColorString(dayText, dayStart, dayRate.length() + dayPrefixLength + 1, JYBConversionUtils.getColorByRateFloat(message.msg.note.percent.replaceAll("%", ""))));
                                String monthRate = JYBConversionUtils.getStringByFloat(Float.valueOf(message.msg.note.yield_1m.replaceAll("%", "")).floatValue(), 2);
                                String monthText = (new StringBuilder()).append("\u8FD1\u4E00\u6708 ").append(monthRate).append("%").toString();
                                int monthStart = "\u8FD1\u4E00\u6708 ".length();
                                int monthPrefixLength = "\u8FD1\u4E00\u6708 ".length();
                                secondRateView.setText(JYBConversionUtils.getAssignColorString(monthText, monthStart, monthRate.length() + monthPrefixLength + 1, JYBConversionUtils.getColorByRateFloat(message.msg.note.yield_1m.replaceAll("%", ""))));
                            }
                        }
                        // The note opens the fund detail page, while the row and the avatar have
                        // listeners of their own.
                        noteView.setOnClickListener(new ManagerAdapter.FundNoteClickListener(this, message));
                        noteContainer.addView(noteView);
                    }
                    avatarView.setOnClickListener(new ManagerAdapter.FundNoteAvatarClickListener(this, message));
                    itemView.setBackgroundResource(R.drawable.recycler_bg);
                    itemView.setOnClickListener(new ManagerAdapter.FundNoteItemClickListener(this, message));
                }
            } else
            {
                // Types 16 and 17 show a trade note: type 17 gets one money label and type 16
                // another, followed by the money, the net value and the split position change.
                // This note gets no click listener of its own.
                itemView = activity.layoutInflater.inflate(R.layout.jyb_msg_manager_guanzhugentou_item, null);
                ImageView darenView = (ImageView)itemView.findViewById(R.id.darenIcon);
                if(message.comment.is_daren != null && message.comment.is_daren.equals("1"))
                    darenView.setVisibility(View.VISIBLE);
                else
                    darenView.setVisibility(View.GONE);
                JYBCircleImageView avatarView = (JYBCircleImageView)itemView.findViewById(R.id.noteAuthorAvatar);
                activity.setBitmapPicassoSample(activity, message.comment.photo, avatarView, R.drawable.touxiang);
                AspectRatioImageView badgeView = (AspectRatioImageView)itemView.findViewById(R.id.portrait_2);
                badgeView.setVisibility(View.GONE);
                if(message.comment != null && message.comment.is_fs == 1)
                    badgeView.setVisibility(View.VISIBLE);
                ((JYBTextView)itemView.findViewById(R.id.view_041c)).setText((new StringBuilder()).append("").append(JYBConversionUtils.dateFormatToSec(message.comment.create_time)).toString());
                ((JYBTextView)itemView.findViewById(R.id.view_0335)).setVisibility(View.GONE);
                JYBTextView operateView = (JYBTextView)itemView.findViewById(R.id.operate_view_04d0);
                ((LinearLayout)itemView.findViewById(R.id.view_05b1)).setVisibility(View.GONE);
                LinearLayout noteContainer = (LinearLayout)itemView.findViewById(R.id.note_container_05b2);
                noteContainer.setVisibility(View.VISIBLE);
                SpannableStringBuilder builder = new SpannableStringBuilder();
                if(message.comment.nick_name.length() > 15)
                    builder.append(JYBConversionUtils.getProtectedName(message.comment.nick_name));
                else
                    builder.append((new StringBuilder()).append("").append(message.comment.nick_name).toString());
                builder.append(JYBLinkTextViewClickUtils.getClickableSpan((new StringBuilder(" ")).append(message.msg.operate.trim()).toString(), "", R.color.content_text_color, new JYBLinkTextViewClickUtils.Clickable(new ManagerAdapter.TradeOperateClickListener(this))));
                operateView.setText(builder);
                if(message.msg != null && message.msg.note != null)
                {
                    View noteView = activity.layoutInflater.inflate(R.layout.jyb_item_msg_note_gentou, null);
                    JYBTextView fundNameView = (JYBTextView)noteView.findViewById(R.id.sourceFundName);
                    TextView fundTagView = (TextView)noteView.findViewById(R.id.sourceFundTag);
                    JYBTextView buyCountView = (JYBTextView)noteView.findViewById(R.id.fundCommentView);
                    JYBTextView commentCountView = (JYBTextView)noteView.findViewById(R.id.fundPurchaseView);
                    TextView moneyView = (TextView)noteView.findViewById(R.id.tradeMoneyValue);
                    TextView moneyLabelView = (TextView)noteView.findViewById(R.id.tradeMoneyTag);
                    TextView netValueView = (TextView)noteView.findViewById(R.id.tradeNetValue);
                    TextView positionFromView = (TextView)noteView.findViewById(R.id.sourcePosFrom);
                    TextView positionToView = (TextView)noteView.findViewById(R.id.sourcePosTo);
                    if(message.type == 17)
                        moneyLabelView.setText("\u8D4E\u56DE\u4EFD\u989D");
                    else
                        moneyLabelView.setText("\u4E70\u5165\u91D1\u989D(\u5143)");
                    fundNameView.setText((new StringBuilder()).append("").append(message.msg.note.fund_name).toString());
                    fundTagView.setText("\u57FA");
                    commentCountView.setText((new StringBuilder()).append("\u8BC4\u8BBA").append(message.msg.note.comment_num).toString());
                    buyCountView.setText((new StringBuilder()).append("   \u8D2D\u4E70").append(message.msg.note.buy_count).toString());
                    moneyView.setText(message.msg.note.money);
                    netValueView.setText(message.msg.note.netvalue);
                    // The position change is split the same way as in the conversion note, with
                    // "-" shown in both views when no two-part split exists.
                    String positions[] = message.msg.note.position_change.split("-");
                    if(positions.length != 2)
                        positions = message.msg.note.position_change.split("--");
                    if(positions.length == 2)
                    {
                        positionFromView.setText(positions[0]);
                        positionToView.setText(positions[1]);
                    } else
                    {
                        positionFromView.setText("-");
                        positionToView.setText("-");
                    }
                    noteContainer.addView(noteView);
                }
                avatarView.setOnClickListener(new ManagerAdapter.TradeAvatarClickListener(this, message));
                itemView.setBackgroundResource(R.drawable.recycler_bg);
                itemView.setOnClickListener(new ManagerAdapter.TradeItemClickListener(this, message));
            }
            return itemView;
        }

        static class TransferOperateClickListener implements View.OnClickListener {

        	final ManagerAdapter adapter;

        	TransferOperateClickListener(ManagerAdapter adapter) {
                this.adapter = adapter;
            }

            public void onClick(View v) {
            }
        }

        /**
         * Needs a login and shows a toast otherwise. It copies orfundcode, fundcode and fund_name
         * into fundCode, tofundcode and tofundname before jiJinTransferData, because the 1307
         * reply later builds the transaction page from those fields.
         */
        static class TransferNoteClickListener implements View.OnClickListener {

        	final ManagerAdapter adapter;
            final JhCircleNewstates.jhCircleNewstatesDataStatesList item;

            TransferNoteClickListener(ManagerAdapter adapter,
                    JhCircleNewstates.jhCircleNewstatesDataStatesList data) {
                this.adapter = adapter;
                item = data;
            }

            public void onClick(View v) {
                if(!JYBConversionUtils.checkLogined(adapter.activity)) {
                    JYBConversionUtils.showToast("请先登录");
                } else {
                    adapter.activity.fundCode = item.msg.note.orfundcode;
                    adapter.activity.tofundcode = item.msg.note.fundcode;
                    adapter.activity.tofundname = item.msg.note.fund_name;
                    adapter.activity.jiJinTransferData();
                }
            }
        }

        /**
         * Opens the author's JYBCenterActivity with create_id when the user is logged in, and does
         * nothing otherwise.
         */
        static class TransferAvatarClickListener implements android.view.View.OnClickListener {

            final ManagerAdapter adapter;
            final JhCircleNewstates.jhCircleNewstatesDataStatesList item;

            public void onClick(View view) {
                if (JYBConversionUtils.checkLogined(adapter.activity)) {
                    Intent intent = new Intent(adapter.activity, JYBCenterActivity.class);
                    intent.putExtra("user_id", item.comment.create_id);
                    adapter.activity.startActivity(intent);
                    adapter.activity.overridePendingTransition(R.anim.share_page_in, 0);
                }
            }

            TransferAvatarClickListener(ManagerAdapter adapter,
                    JhCircleNewstates.jhCircleNewstatesDataStatesList item) {
                this.adapter = adapter;
                this.item = item;
            }
        }

        /**
         * Opens the post detail for msg.msg_id, with no login check; the leading "" turns the id
         * into a String extra.
         */
        static class TransferItemClickListener implements android.view.View.OnClickListener {

            final ManagerAdapter adapter;
            final JhCircleNewstates.jhCircleNewstatesDataStatesList item;

            public void onClick(View view) {
                Intent intent = new Intent(adapter.activity, JYBDynamicDetailsActivity.class);
                intent.putExtra("msg_id", "" + item.msg.msg_id);
                adapter.activity.startActivity(intent);
                adapter.activity.overridePendingTransition(R.anim.note_details_in, R.anim.note_details_hold);
            }

            TransferItemClickListener(ManagerAdapter adapter,
                    JhCircleNewstates.jhCircleNewstatesDataStatesList item)
            {
                this.adapter = adapter;
                this.item = item;
            }
        }

        static class TradeOperateClickListener implements android.view.View.OnClickListener {

            final ManagerAdapter adapter;

            public void onClick(View view) {
            }

            TradeOperateClickListener(ManagerAdapter adapter)
            {
                this.adapter = adapter;
            }
        }

        static class TradeAvatarClickListener
            implements android.view.View.OnClickListener
        {

            final ManagerAdapter adapter;
            final JhCircleNewstates.jhCircleNewstatesDataStatesList item;

            public void onClick(View view)
            {
                if(JYBConversionUtils.checkLogined(adapter.activity))
                {
                    Intent intent = new Intent(adapter.activity, JYBCenterActivity.class);
                    intent.putExtra("user_id", item.comment.create_id);
                    adapter.activity.startActivity(intent);
                    adapter.activity.overridePendingTransition(R.anim.share_page_in, 0);
                }
            }

            TradeAvatarClickListener(ManagerAdapter adapter,
                    JhCircleNewstates.jhCircleNewstatesDataStatesList item)
            {
                this.adapter = adapter;
                this.item = item;
            }
        }

        /**
         * Opens the fund detail page, passing note.fund_id as both fundId and fundCode, together
         * with fund_name and type 2.
         */
        static class TradeItemClickListener
            implements android.view.View.OnClickListener
        {

            final ManagerAdapter adapter;
            final JhCircleNewstates.jhCircleNewstatesDataStatesList item;

            public void onClick(View view)
            {
                Intent intent = new Intent(adapter.activity, JYBFundDetailsActivity.class);
                intent.putExtra("fundId", item.msg.note.fund_id);
                intent.putExtra("fundCode", item.msg.note.fund_id);
                intent.putExtra("fundName", item.msg.note.fund_name);
                intent.putExtra("type", 2);
                adapter.activity.startActivity(intent);
                adapter.activity.overridePendingTransition(R.anim.note_details_in, R.anim.note_details_hold);
            }

            TradeItemClickListener(ManagerAdapter adapter,
                    JhCircleNewstates.jhCircleNewstatesDataStatesList item)
            {
                this.adapter = adapter;
                this.item = item;
            }
        }

        static class FundNoteOperateClickListener
            implements android.view.View.OnClickListener
        {

            final ManagerAdapter adapter;

            public void onClick(View view)
            {
            }

            FundNoteOperateClickListener(ManagerAdapter adapter)
            {
                this.adapter = adapter;
            }
        }

        /**
         * Same destination and extras as TradeItemClickListener, here attached to the fund note
         * view itself.
         */
        static class FundNoteClickListener
            implements android.view.View.OnClickListener
        {

            final ManagerAdapter adapter;
            final JhCircleNewstates.jhCircleNewstatesDataStatesList item;

            public void onClick(View view)
            {
                Intent intent = new Intent(adapter.activity, JYBFundDetailsActivity.class);
                intent.putExtra("fundId", item.msg.note.fund_id);
                intent.putExtra("fundCode", item.msg.note.fund_id);
                intent.putExtra("fundName", item.msg.note.fund_name);
                intent.putExtra("type", 2);
                adapter.activity.startActivity(intent);
                adapter.activity.overridePendingTransition(R.anim.note_details_in, R.anim.note_details_hold);
            }

            FundNoteClickListener(ManagerAdapter adapter,
                    JhCircleNewstates.jhCircleNewstatesDataStatesList item)
            {
                this.adapter = adapter;
                this.item = item;
            }
        }

        static class FundNoteAvatarClickListener implements View.OnClickListener {

        	final ManagerAdapter adapter;
            final JhCircleNewstates.jhCircleNewstatesDataStatesList item;

            FundNoteAvatarClickListener(
            		ManagerAdapter adapter,
            		JhCircleNewstates.jhCircleNewstatesDataStatesList data) {
                this.adapter = adapter;
                item = data;
            }

            public void onClick(View v) {
                if(JYBConversionUtils.checkLogined(adapter.activity)) {
                    Intent intent = new Intent(adapter.activity, JYBCenterActivity.class);
                    intent.putExtra("user_id", item.comment.create_id);
                    adapter.activity.startActivity(intent);
                    adapter.activity.overridePendingTransition(R.anim.share_page_in, 0);
                }
            }
        }

        /**
         * Row tap for fund notes: the same fund detail page as a tap on the note.
         */
        static class FundNoteItemClickListener implements View.OnClickListener {

        	final ManagerAdapter adapter;
            final JhCircleNewstates.jhCircleNewstatesDataStatesList item;

            FundNoteItemClickListener(
            		ManagerAdapter adapter,
            		JhCircleNewstates.jhCircleNewstatesDataStatesList data) {
                this.adapter = adapter;
                item = data;
            }

            public void onClick(View v) {
                Intent intent = new Intent(adapter.activity, JYBFundDetailsActivity.class);
                intent.putExtra("fundId", item.msg.note.fund_id);
                intent.putExtra("fundCode", item.msg.note.fund_id);
                intent.putExtra("fundName", item.msg.note.fund_name);
                intent.putExtra("type", 2);
                adapter.activity.startActivity(intent);
                adapter.activity.overridePendingTransition(R.anim.note_details_in, R.anim.note_details_hold);
            }
        }

        static class YieldOperateClickListener implements View.OnClickListener {

        	final ManagerAdapter adapter;

        	YieldOperateClickListener(ManagerAdapter adapter) {
                this.adapter = adapter;
            }

            public void onClick(View v) {
            }
        }

        static class YieldAvatarClickListener implements View.OnClickListener {

        	final ManagerAdapter adapter;
            final JhCircleNewstates.jhCircleNewstatesDataStatesList item;

            YieldAvatarClickListener(
            		ManagerAdapter adapter,
            		JhCircleNewstates.jhCircleNewstatesDataStatesList data) {
                this.adapter = adapter;
                item = data;
            }

            public void onClick(View v) {
                if(JYBConversionUtils.checkLogined(adapter.activity)) {
                    Intent intent = new Intent(adapter.activity, JYBCenterActivity.class);
                    intent.putExtra("user_id", item.comment.create_id);
                    adapter.activity.startActivity(intent);
                    adapter.activity.overridePendingTransition(R.anim.share_page_in, 0);
                }
            }
        }

        /**
         * A row tap on a yield message opens the author's page, like the avatar, and only when the
         * user is logged in.
         */
        static class YieldItemClickListener implements View.OnClickListener {

        	final ManagerAdapter adapter;
            final JhCircleNewstates.jhCircleNewstatesDataStatesList item;

            YieldItemClickListener(
            		ManagerAdapter adapter,
            		JhCircleNewstates.jhCircleNewstatesDataStatesList data) {
                this.adapter = adapter;
                item = data;
            }

            public void onClick(View v) {
                if(JYBConversionUtils.checkLogined(adapter.activity)) {
                    Intent intent = new Intent(adapter.activity, JYBCenterActivity.class);
                    intent.putExtra("user_id", item.comment.create_id);
                    adapter.activity.startActivity(intent);
                    adapter.activity.overridePendingTransition(R.anim.share_page_in, 0);
                }
            }
        }

        static class QuestionOperateClickListener implements View.OnClickListener {

        	final ManagerAdapter adapter;

        	QuestionOperateClickListener(ManagerAdapter adapter) {
                this.adapter = adapter;
            }

            public void onClick(View v) {
            }
        }

        static class QuestionAvatarClickListener implements View.OnClickListener  {

        	final ManagerAdapter adapter;
            final JhCircleNewstates.jhCircleNewstatesDataStatesList item;

            QuestionAvatarClickListener(
            		ManagerAdapter adapter,
            		JhCircleNewstates.jhCircleNewstatesDataStatesList data) {
                this.adapter = adapter;
                item = data;
            }

            public void onClick(View v) {
                if(JYBConversionUtils.checkLogined(adapter.activity)) {
                    Intent intent = new Intent(adapter.activity, JYBCenterActivity.class);
                    intent.putExtra("user_id", item.comment.create_id);
                    adapter.activity.startActivity(intent);
                    adapter.activity.overridePendingTransition(R.anim.share_page_in, 0);
                }
            }
        }

        /**
         * Type 12 opens the post by msg.msg_id; types 10 and 11 open it by comment.comment_id,
         * which is passed under the same msg_id key.
         */
        static class QuestionItemClickListener implements View.OnClickListener  {

        	final ManagerAdapter adapter;
            final JhCircleNewstates.jhCircleNewstatesDataStatesList item;

            QuestionItemClickListener(ManagerAdapter adapter,
                    JhCircleNewstates.jhCircleNewstatesDataStatesList data) {
                this.adapter = adapter;
                item = data;
            }

            public void onClick(View v) {
                Intent intent = new Intent(adapter.activity, JYBDynamicDetailsActivity.class);
                if(item.type == 12) {
                    intent.putExtra("msg_id", "" + item.msg.msg_id);
                } else {
                    intent.putExtra("msg_id", "" + item.comment.comment_id);
                }

                adapter.activity.startActivity(intent);
                adapter.activity.overridePendingTransition(R.anim.note_details_in, R.anim.note_details_hold);
            }
        }

        /**
         * Opens the author's page only when create_id is non-empty and the user is logged in.
         */
        static class BillAvatarClickListener implements View.OnClickListener  {

        	final ManagerAdapter adapter;
            final JhCircleNewstates.jhCircleNewstatesDataStatesList item;

            BillAvatarClickListener(ManagerAdapter adapter,
                    JhCircleNewstates.jhCircleNewstatesDataStatesList data) {
                this.adapter = adapter;
                item = data;
            }

            public void onClick(View v) {
                if(item.comment.create_id != null && item.comment.create_id.length() > 0 && JYBConversionUtils.checkLogined(adapter.activity)) {
                    Intent intent = new Intent(adapter.activity, JYBCenterActivity.class);
                    intent.putExtra("user_id", item.comment.create_id);
                    adapter.activity.startActivity(intent);
                    adapter.activity.overridePendingTransition(R.anim.share_page_in, 0);
                }
            }
        }

        /**
         * Opens JYBMonthlyBillActivity with the bill's datatime under the "data" key.
         */
        static class BillItemClickListener implements View.OnClickListener {

        	final ManagerAdapter adapter;
            final JhCircleNewstates.jhCircleNewstatesDataStatesList item;

            BillItemClickListener(ManagerAdapter adapter,
                    JhCircleNewstates.jhCircleNewstatesDataStatesList data) {
                this.adapter = adapter;
                item = data;
            }

            public void onClick(View v) {
                Intent intent = new Intent(adapter.activity, JYBMonthlyBillActivity.class);
                intent.putExtra("data", item.comment.mbill.datatime);
                adapter.activity.startActivity(intent);
                adapter.activity.overridePendingTransition(R.anim.note_details_in, R.anim.note_details_hold);
            }
        }

        /**
         * Same guard as the bill avatar: a non-empty create_id and a login are both needed.
         */
        static class AdAvatarClickListener implements View.OnClickListener   {

        	final ManagerAdapter adapter;
            final JhCircleNewstates.jhCircleNewstatesDataStatesList item;

            AdAvatarClickListener(ManagerAdapter adapter,
                    JhCircleNewstates.jhCircleNewstatesDataStatesList data) {
                this.adapter = adapter;
                item = data;
            }

            public void onClick(View v) {
                if(item.comment.create_id != null && item.comment.create_id.length() > 0 && JYBConversionUtils.checkLogined(adapter.activity)) {
                    Intent intent = new Intent(adapter.activity, JYBCenterActivity.class);
                    intent.putExtra("user_id", item.comment.create_id);
                    adapter.activity.startActivity(intent);
                    adapter.activity.overridePendingTransition(R.anim.share_page_in, 0);
                }
            }
        }

        /**
         * Follows the ad link with the same routing and sess_id rule as HeadAdClickListener, using
         * the ad's own ad_title as the page title.
         */
        static class AdItemClickListener implements View.OnClickListener   {

        	final ManagerAdapter adapter;
            final JhCircleNewstates.jhCircleNewstatesDataStatesList item;

            AdItemClickListener(ManagerAdapter adapter,
                    JhCircleNewstates.jhCircleNewstatesDataStatesList data) {
                this.adapter = adapter;
                item = data;
            }

            public void onClick(View v) {
                String redirectUrl = item.comment.ad.redirect_url;
                if(redirectUrl != null && redirectUrl.length() > 0) {
                    if(!redirectUrl.contains("xiaoxixianqing") && !redirectUrl.contains("getmsg")) {
                        Intent intent = new Intent(adapter.activity, JYBHtmlActivity.class);
                        String url = null;
                        if(SystemAdapter.SystemAdItemClickListener.isSiteUrl(redirectUrl)) {
                            if(redirectUrl.contains("?")) {
                                url = redirectUrl + "&sess_id="
                                        + JYBConversionUtils.getDataFromSharedPrefer("sess_id");
                            } else {
                                url = redirectUrl + "?sess_id="
                                        + JYBConversionUtils.getDataFromSharedPrefer("sess_id");
                            }
                        } else {
                            url = redirectUrl;
                        }

                        intent.putExtra("url", url);
                        intent.putExtra("title", item.comment.ad.ad_title);
                        adapter.activity.startActivity(intent);
                        adapter.activity.overridePendingTransition(R.anim.note_details_in, R.anim.note_details_hold);
                    } else {
                        Intent intent = new Intent(adapter.activity, JYBDynamicDetailsActivity.class);
                        intent.putExtra("msg_id", adapter.activity.getKeyFromUrl("" + redirectUrl, "msg_id"));
                        adapter.activity.startActivity(intent);
                        adapter.activity.overridePendingTransition(R.anim.note_details_in, R.anim.note_details_hold);
                    }
                }
            }
        }

        /**
         * Clears JYBLoginActivity.istiaozhuan before the login check. When logged in, it stores
         * pcomment_id and create_id on the activity and opens the reply dialog with the author's
         * nickname as hint; comment() later reads commentId, so it is set before the dialog opens.
         */
        static class CommentReplyClickListener implements View.OnClickListener   {

        	final ManagerAdapter adapter;
            final JhCircleNewstates.jhCircleNewstatesDataStatesList item;

            CommentReplyClickListener(ManagerAdapter adapter,
                    JhCircleNewstates.jhCircleNewstatesDataStatesList data) {
                this.adapter = adapter;
                item = data;
            }

            public void onClick(View v) {
                JYBLoginActivity.istiaozhuan = false;
                if(!JYBConversionUtils.checkLogined(adapter.activity)) {
                    JYBConversionUtils.showToast("请先登录");
                } else {
                    adapter.activity.commentId = item.comment.pcomment_id;
                    adapter.activity.comment_uid = item.comment.create_id;

                    adapter.activity.showCommentPopow(v, item.comment.nick_name);
                }
            }
        }

        /**
         * Shows the toggle labeled 展开 when the text overflows and relabels it 收起 when it does not;
         * it does not hide the toggle again once shown.
         */
        static class CommentOverLineChangedListener implements OnOverLineChangedListener {

        	final ManagerAdapter adapter;
            final TextView jyb_expend;

            CommentOverLineChangedListener(
            		ManagerAdapter adapter,
            		TextView textview) {
                this.adapter = adapter;
                jyb_expend = textview;
            }

            public void onChanged(boolean expended) {
                if(expended) {
                    jyb_expend.setVisibility(View.VISIBLE);
                    jyb_expend.setText("展开");
                } else {
                    jyb_expend.setText("收起");
                }
            }
        }

        /**
         * Shows every line while the text is cut short, and otherwise folds it back to 2 lines.
         */
        static class CommentExpandClickListener implements View.OnClickListener  {

        	final ManagerAdapter adapter;
            final CheckOverSizeTextView jyb_title3;

            CommentExpandClickListener(
            		ManagerAdapter adapter,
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

        /**
         * Opens JYBSystemNoticeActivity with the comment's time, title, content and nickname as
         * extras.
         */
        static class NoticeContentClickListener implements View.OnClickListener {

        	final ManagerAdapter adapter;
            final JhCircleNewstates.jhCircleNewstatesDataStatesList item;

            NoticeContentClickListener(
            		ManagerAdapter adapter,
            		JhCircleNewstates.jhCircleNewstatesDataStatesList data) {
            	this.adapter = adapter;
                item = data;
            }

            public void onClick(View v) {
                Intent intent = new Intent(adapter.activity, JYBSystemNoticeActivity.class);
                intent.putExtra("create_time", item.comment.create_time);
                intent.putExtra("comment_title", item.comment.comment_title);
                intent.putExtra("comment_content", item.comment.comment_content);
                intent.putExtra("nick_name", item.comment.nick_name);
                adapter.activity.startActivity(intent);
                adapter.activity.overridePendingTransition(R.anim.note_details_in, R.anim.note_details_hold);
            }
        }

        /**
         * Routes a row tap by type: 1, 2, 4 and 19 open the post with isScrollTo true; 5 opens the
         * notice screen; 3 and 6 open the author's page when logged in; 7 opens the post without
         * isScrollTo; any other type does nothing.
         */
        static class CommentItemClickListener implements android.view.View.OnClickListener {

            final ManagerAdapter adapter;
            final JhCircleNewstates.jhCircleNewstatesDataStatesList item;

            public void onClick(View view) {
                switch(item.type) {
                    default:
                        return;

                    case 3:
                        if (JYBConversionUtils.checkLogined(adapter.activity)) {
                            Intent intent = new Intent(adapter.activity, JYBCenterActivity.class);
                            intent.putExtra("user_id", item.comment.create_id);
                            adapter.activity.startActivity(intent);
                            adapter.activity.overridePendingTransition(R.anim.share_page_in, 0);
                        }
                        return;

                    case 1:
                    case 2:
                    case 4:
                    case 19: {
                        Intent intent = new Intent(adapter.activity, JYBDynamicDetailsActivity.class);
                        // String.valueOf turns a null create_id into the text "null" instead of
                        // throwing.
                        intent.putExtra("msg_id", (new StringBuilder(String.valueOf(item.msg.msg_id))).toString());
                        intent.putExtra("user_id", (new StringBuilder(String.valueOf(item.comment.create_id))).toString());
                        intent.putExtra("isScrollTo", true);
                        adapter.activity.startActivity(intent);
                        adapter.activity.overridePendingTransition(R.anim.note_details_in, R.anim.note_details_hold);
                        return;
                    }

                    case 5: {
                        Intent intent = new Intent(adapter.activity, JYBSystemNoticeActivity.class);
                        intent.putExtra("create_time", item.comment.create_time);
                        intent.putExtra("comment_title", item.comment.comment_title);
                        intent.putExtra("comment_content", item.comment.comment_content);
                        intent.putExtra("nick_name", item.comment.nick_name);
                        adapter.activity.startActivity(intent);
                        adapter.activity.overridePendingTransition(R.anim.note_details_in, R.anim.note_details_hold);
                        return;
                    }

                    case 6:
                        if (JYBConversionUtils.checkLogined(adapter.activity)) {
                            Intent intent1 = new Intent(adapter.activity, JYBCenterActivity.class);
                            intent1.putExtra("user_id", (new StringBuilder(String.valueOf(item.comment.create_id))).toString());
                            adapter.activity.startActivity(intent1);
                            adapter.activity.overridePendingTransition(R.anim.share_page_in, 0);
                        }
                        return;

                    case 7: {
                        Intent intent1 = new Intent(adapter.activity, JYBDynamicDetailsActivity.class);
                        intent1.putExtra("msg_id", (new StringBuilder(String.valueOf(item.msg.msg_id))).toString());
                        intent1.putExtra("user_id", (new StringBuilder(String.valueOf(item.comment.create_id))).toString());
                        adapter.activity.startActivity(intent1);
                        adapter.activity.overridePendingTransition(R.anim.note_details_in, R.anim.note_details_hold);
                        return;
                    }
                }
            }

            CommentItemClickListener(ManagerAdapter adapter,
                    JhCircleNewstates.jhCircleNewstatesDataStatesList item) {
                this.adapter = adapter;
                this.item = item;
            }
        }

        /**
         * Avatar tap on a comment row: opens the author's page only when the user is logged in.
         */
        static class CommentAvatarClickListener implements android.view.View.OnClickListener {

            final ManagerAdapter adapter;
            final JhCircleNewstates.jhCircleNewstatesDataStatesList item;

            public void onClick(View view) {
                if (JYBConversionUtils.checkLogined(adapter.activity)) {
                    Intent intent = new Intent(adapter.activity, JYBCenterActivity.class);
                    intent.putExtra("user_id", item.comment.create_id);
                    adapter.activity.startActivity(intent);
                    adapter.activity.overridePendingTransition(R.anim.share_page_in, 0);
                }
            }

            CommentAvatarClickListener(ManagerAdapter adapter,
                    JhCircleNewstates.jhCircleNewstatesDataStatesList item)
            {
                this.adapter = adapter;
                this.item = item;
            }
        }
    }

    /**
     * Link span that addUrl creates for each http or https match. A tap opens JYBHtmlActivity on
     * the matched text with a fixed title, and drawing uses a fixed color with no underline.
     */
    static class NoLineClickSpan extends ClickableSpan
        implements android.view.View.OnClickListener
    {

        final JYBMsgManagerActivity activity;
        String text;

        public void onClick(View view)
        {
            Intent intent = new Intent(activity, JYBHtmlActivity.class);
            intent.putExtra("url", text);
            intent.putExtra("title", "金元宝");
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.note_details_in, R.anim.note_details_hold);
        }

        public void updateDrawState(TextPaint textpaint)
        {
            // Overrides the default link look: the span gets its own color, and underlining is
            // turned off.
            textpaint.setColor(Color.parseColor("#597EA8"));
            textpaint.setUnderlineText(false);
        }

        public NoLineClickSpan(JYBMsgManagerActivity activity, String s)
        {
            super();
            this.activity = activity;
            text = s;
        }
    }

    /**
     * Renders systemMsgstates.data.list for the system page: type 9 as a bill, type 8 as an ad,
     * and any other type as a comment row. Its row listeners are anonymous classes that capture
     * the row's item, and its transitions use in_from_right and out_to_right.
     */
    static class SystemAdapter extends BaseAdapter {

    	SystemAdapter(JYBMsgManagerActivity activity) {
    		this.activity = activity;
    	}
    	final JYBMsgManagerActivity activity;


    	/**
    	 * Returns 0 until a system reply with a non-null list has been stored.
    	 */
    	public int getCount() {
    		if (activity.systemMsgstates != null && activity.systemMsgstates.data != null && activity.systemMsgstates.data.list != null) {
    			return activity.systemMsgstates.data.list.size();
    		}
    		return 0;
    	}

    	public Object getItem(int position) {
    		return position;
    	}

    	public long getItemId(int position) {
    		return position;
    	}

    	public View getView(int position, View convertView, ViewGroup parent) {
    		final JhCircleNewstates.jhCircleNewstatesDataStatesList list = activity.systemMsgstates.data.list.get(position);
    		View view = null;
    		// A bill row takes its amounts from comment.mbill with the same "+" and "#,##0"
    		// formatting as the all-messages list, and a tap opens the monthly bill screen.
    		if (list.type == 9) {// 账单
    			view = activity.layoutInflater.from(activity).inflate(R.layout.circle_new_dynamic_item_account, null);
    			final JYBCircleImageView jyb_img = (JYBCircleImageView) view.findViewById(R.id.jyb_img); // 头像
    			final AspectRatioImageView circle_recomment = (AspectRatioImageView) view.findViewById(R.id.circle_recomment);
    			circle_recomment.setVisibility(View.GONE);
    			if (list.comment != null) {
    				if (list.comment.is_fs == 1) {
    					circle_recomment.setVisibility(View.VISIBLE);
    				}
    			}
    			final JYBTextView content_bottom_time = (JYBTextView) view.findViewById(R.id.content_bottom_time);
    			final JYBTextView circle_item_content = (JYBTextView) view.findViewById(R.id.circle_item_content);
    			final JYBTextView jyb_title1 = (JYBTextView) view.findViewById(R.id.jyb_title1);
    			final JYBTextView interest_buy_title = (JYBTextView) view.findViewById(R.id.interest_buy_title);
    			final JYBTextView interest_g_title = (JYBTextView) view.findViewById(R.id.interest_g_title);
    			final JYBTextView interest_title = (JYBTextView) view.findViewById(R.id.interest_title);
    			final JYBTextView interest_g_num = (JYBTextView) view.findViewById(R.id.interest_g_num);
    			final JYBTextView interest_sel_num = (JYBTextView) view.findViewById(R.id.interest_sel_num);
    			final JYBTextView interest_buy_num = (JYBTextView) view.findViewById(R.id.interest_buy_num);
    			if (list.comment.mbill.buymoney != null) {
    				interest_buy_num.setText("+" + JYBConversionUtils.formatTosepara(list.comment.mbill.buymoney + "", "#,##0"));
    			}
    			if (list.comment.mbill.soldmoney != null) {
    				interest_sel_num.setText("+" + JYBConversionUtils.formatTosepara(list.comment.mbill.soldmoney + "", "#,##0"));
    			}
    			if (list.comment.mbill.paidinterest != null) {
    				interest_g_num.setText("+" + JYBConversionUtils.formatTosepara(list.comment.mbill.paidinterest + "", "#,##0"));
    			}
    			if (list.comment.mbill.datatime != null) {
    				// datatime is a count of seconds, multiplied by 1000 to give milliseconds
    				// before formatting.
    				jyb_title1.setText(JYBConversionUtils.getStringlongDate(Long.valueOf(list.comment.mbill.datatime) * 1000, "yyyy年MM月") + "定期/活期账单");
    			}
    			if (list.comment.mbill.datatime != null) {
    				interest_buy_title.setText("本月购买");
    				interest_g_title.setText("收到本金");
    				interest_title.setText("收到利息");
    			}
    			if (list.comment.comment_content != null) {
    				circle_item_content.setText(list.comment.comment_content + "");
    			}
    			content_bottom_time.setText(JYBConversionUtils.dateFormatToSec(list.comment.create_time) + "");
    			jyb_img.setOnClickListener(new View.OnClickListener() {
    				public void onClick(View v) {
    				}
    			});
    			view.setBackgroundResource(R.drawable.list_selector_normal);
    			view.setOnClickListener(new View.OnClickListener() {
    				public void onClick(View v) {
    					Intent intent = new Intent(activity, JYBMonthlyBillActivity.class);
    					intent.putExtra("data", list.comment.mbill.datatime);
    					activity.startActivity(intent);
    					activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_right);
    				}
    			});
    		} else if (list.type == 8) {  // 广告
    			view = activity.layoutInflater.from(activity).inflate(R.layout.circle_new_dynamic_item_advertising, null);
    			final JYBCircleImageView jyb_img = (JYBCircleImageView) view.findViewById(R.id.jyb_img); // 头像
    			final AspectRatioImageView circle_recomment = (AspectRatioImageView) view.findViewById(R.id.circle_recomment);
    			circle_recomment.setVisibility(View.GONE);
    			if (list.comment != null) {
    				if (list.comment.is_fs == 1) {
    					circle_recomment.setVisibility(View.VISIBLE);
    				}
    			}
    			final JYBTextView content_bottom_time = (JYBTextView) view.findViewById(R.id.content_bottom_time);
    			final JYBTextView circle_item_content = (JYBTextView) view.findViewById(R.id.circle_item_content);
    			final AspectRatioImageView jyb_title1 = (AspectRatioImageView) view.findViewById(R.id.circle_recomment2);
    			circle_item_content.setText(list.comment.comment_content + "");
    			content_bottom_time.setText(JYBConversionUtils.dateFormatToSec(list.comment.create_time) + "");
    			// The ad image URL gets the "!600x240" suffix through formatImageUrl, and it loads
    			// only on the main thread.
    			if (Util.isOnMainThread()) {
    				GlideImgManager.glideLoader(activity, JYBConversionUtils.formatImageUrl(list.comment.ad.material_url, "!600x240"), R.drawable.default_ad_icon, 0, jyb_title1, 1, 3);
    			}
    			jyb_img.setOnClickListener(new View.OnClickListener() {
    				public void onClick(View v) {
    				}
    			});
    			// The click listeners on the ad row and its avatar have empty bodies, so tapping
    			// an ad here opens no screen.
    			view.setBackgroundResource(R.drawable.list_selector_normal);
    			view.setOnClickListener(new View.OnClickListener() {
    				public void onClick(View v) {
    				}
    			});
    		} else {// 评论列表
    			// Comment rows use jyb_msg_item4; the content, expandable title, reply button and
    			// toggle all start GONE, and the switch below shows the ones each type needs.
    			view = activity.layoutInflater.inflate(R.layout.jyb_msg_item4, null);
    			final JYBCircleImageView user_portrait = (JYBCircleImageView) view.findViewById(R.id.jyb_img); // 头像
    			final AspectRatioImageView jyb_recomment = (AspectRatioImageView) view.findViewById(R.id.circle_recomment);
    			ImageView circle_darenflag =(ImageView)view.findViewById(R.id.circle_darenflag);
    			if (list.comment.is_daren != null && list.comment.is_daren.equals("1")){
    				circle_darenflag.setVisibility(View.VISIBLE);
    			}else{
    				circle_darenflag.setVisibility(View.GONE);
    			}
    			jyb_recomment.setVisibility(View.GONE);
    			if (list.comment != null) {
    				if (list.comment.is_fs == 1) {
    					jyb_recomment.setVisibility(View.VISIBLE);
    				}
    			}
    			activity.setBitmapPicassoSample(activity, list.comment.photo, user_portrait, R.drawable.default_icon);
    			final JYBTextView content_bottom_time = (JYBTextView) view.findViewById(R.id.content_bottom_time);
    			content_bottom_time.setText(JYBConversionUtils.dateFormatToSec(list.comment.create_time) + "");
    			final JYBTextView user_name = (JYBTextView) view.findViewById(R.id.user_name);
    			user_name.setText(list.comment.nick_name + "");
    			final JYBTextView jyb_title2 = (JYBTextView) view.findViewById(R.id.circle_item_content);
    			final JYBTextView jyb_content = (JYBTextView) view.findViewById(R.id.jyb_content);
    			final CheckOverSizeTextView jyb_title3 = (CheckOverSizeTextView) view.findViewById(R.id.jyb_title3);// 当文字行数过长时，收代码
    			final TextView jyb_expend = (TextView) view.findViewById(R.id.jyb_expend);
    			final JYBTextView jyb_reply = (JYBTextView) view.findViewById(R.id.jyb_reply);
    			jyb_content.setVisibility(View.GONE);
    			jyb_title3.setVisibility(View.GONE);
    			jyb_reply.setVisibility(View.GONE);
    			jyb_expend.setVisibility(View.GONE);

    			// The same reply flow as CommentReplyClickListener: login required, then commentId
    			// and comment_uid are set before the dialog opens.
    			jyb_reply.setOnClickListener(new View.OnClickListener() {
    				public void onClick(View v) {
    					JYBLoginActivity.istiaozhuan=false;
    					if (!JYBConversionUtils.checkLogined(activity)) {
    						JYBConversionUtils.showToast("请先登录");

    					} else {
    						activity.commentId = list.comment.pcomment_id;
    						activity.comment_uid = list.comment.create_id;

    						activity.showCommentPopow(v, list.comment.nick_name);
    					}
    				}
    			});

    			final String comment_content = list.comment.comment_content;
    			switch (list.type) {
    			case 1:// 评论
    			case 19:

    				if(list.type ==19){
    					jyb_title2.setText("给你留言");
    					jyb_reply.setVisibility(View.GONE);
    				}else{
    					jyb_title2.setText("评论了这条动态");
    					jyb_reply.setVisibility(View.VISIBLE);
    				}

    				jyb_content.setVisibility(View.VISIBLE);
    				// For types 1 and 19 both jyb_content and the expandable jyb_title3 show
    				// msg.operate.
    				jyb_content.setText(EmotionUtils.addSmileySpans(activity, activity.deleteImgstr(list.msg.operate + "")));
    				jyb_title3.setVisibility(View.VISIBLE);
    				jyb_title3.setText(EmotionUtils.addSmileySpans(activity, activity.deleteImgstr(list.msg.operate + "")));
    				jyb_title3.setOnOverLineChangedListener(new OnOverLineChangedListener() {
    					public void onChanged(boolean isOverSize) {
    						if (isOverSize) {
    							jyb_expend.setVisibility(View.VISIBLE);
    							jyb_expend.setText("展开");
    						} else {
    							jyb_expend.setText("收起");
    						}
    					}
    				});
    				jyb_expend.setOnClickListener(new View.OnClickListener() {
    					public void onClick(View v) {
    						if (jyb_title3.isOverSize()) {
    							jyb_title3.displayAll();
    						} else {
    							jyb_title3.hide(2);
    						}
    					}
    				});
    				int maxw = DisplayUtils.getScreenWidthPixels(activity) - JYBConversionUtils.dp2px(activity, 75);
    				break;
    			case 2:
    				jyb_title2.setText("赞了这条动态");
    				jyb_content.setVisibility(View.VISIBLE);
    				jyb_content.setText(EmotionUtils.addSmileySpans(activity, activity.deleteImgstr(list.msg.operate + "")));
    				break;
    			case 4:
    				jyb_title2.setText("赞了你的评论");
    				jyb_content.setVisibility(View.VISIBLE);
    				jyb_content.setText(EmotionUtils.addSmileySpans(activity, activity.deleteImgstr(list.comment.comment_content + "")));
    				break;
    			case 3:
    				jyb_title2.setText(EmotionUtils.addSmileySpans(activity, activity.deleteImgstr(list.comment.comment_content + "")));
    				break;
    			case 5:
    				jyb_title2.setText("给你发来了一条消息");
    				jyb_content.setVisibility(View.VISIBLE);
    				jyb_content.setBackgroundResource(R.drawable.list_selector_normal);
    				// In this list the type-5 text opens JYBDoublePushActivity, while a tap on the
    				// row opens JYBSystemNoticeActivity.
    				jyb_content.setOnClickListener(new View.OnClickListener() {
    					public void onClick(View v) {
    						Intent intent = new Intent(activity, JYBDoublePushActivity.class);
    						intent.putExtra("create_time", list.comment.create_time);
    						intent.putExtra("comment_title", list.comment.comment_title);
    						intent.putExtra("comment_content", list.comment.comment_content);
    						intent.putExtra("nick_name", list.comment.nick_name);
    						activity.startActivity(intent);
    						activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_right);
    					}
    				});
    				activity.addUrl(comment_content, jyb_content);
    				break;
    			case 6:
    				jyb_title2.setText(EmotionUtils.addSmileySpans(activity, activity.deleteImgstr(list.comment.comment_content + "")));
    				break;
    			case 7:
    				jyb_title2.setText(EmotionUtils.addSmileySpans(activity, activity.deleteImgstr(list.comment.comment_content + "")));
    				jyb_content.setVisibility(View.VISIBLE);
    				jyb_content.setText(EmotionUtils.addSmileySpans(activity, activity.deleteImgstr(list.msg.operate + "")));
    				break;
    			default:
    				jyb_title2.setText(EmotionUtils.addSmileySpans(activity, activity.deleteImgstr(list.comment.comment_content + "")));
    				break;
    			}

    			view.setBackgroundResource(R.drawable.list_selector_normal);
    			// Routes a row tap by type: 1, 2, 4 and 19 open the post without isScrollTo, 5 the
    			// notice, 3 and 6 the author's page when logged in, and 7 the post; other types do
    			// nothing.
    			view.setOnClickListener(new View.OnClickListener() {
    				public void onClick(View v) {
    					switch (list.type) {
    					case 1:
    					case 2:
    					case 4:
    					case 19:
    						Intent intent = new Intent(activity, JYBDynamicDetailsActivity.class);
    						intent.putExtra("msg_id", "" + list.msg.msg_id);
    						intent.putExtra("user_id", "" + list.comment.create_id);
    						activity.startActivity(intent);
    						activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_right);
    						break;
    					case 5:
    						Intent intent2 = new Intent(activity, JYBSystemNoticeActivity.class);
    						intent2.putExtra("create_time", list.comment.create_time);
    						intent2.putExtra("comment_title", list.comment.comment_title);
    						intent2.putExtra("comment_content", list.comment.comment_content);
    						intent2.putExtra("nick_name", list.comment.nick_name);
    						activity.startActivity(intent2);
    						activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_right);
    						break;
    					case 3:
    						if (JYBConversionUtils.checkLogined(activity)) {
    							Intent intents = new Intent(activity, JYBCenterActivity.class);
    							intents.putExtra("user_id", list.comment.create_id);
    							activity.startActivity(intents);
    							activity.overridePendingTransition(R.anim.share_page_in, 0);
    						}
    						break;
    					case 7:
    						Intent intent4 = new Intent(activity, JYBDynamicDetailsActivity.class);
    						intent4.putExtra("msg_id", list.msg.msg_id + "");
    						intent4.putExtra("user_id", list.comment.create_id + "");
    						activity.startActivity(intent4);
    						activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_right);
    						break;
    					case 6:
    						if (JYBConversionUtils.checkLogined(activity)) {
    							Intent i = new Intent(activity, JYBCenterActivity.class);
    							i.putExtra("user_id", "" + list.comment.create_id);
    							activity.startActivity(i);
    							activity.overridePendingTransition(R.anim.share_page_in, 0);
    						}

    						break;
    					default:
    						break;
    					}
    				}
    			});

    			user_portrait.setOnClickListener(new View.OnClickListener() {
    				public void onClick(View v) {
    				}
    			});

    		}
    		return view;
    	}

        /**
         * Avatar handler for bill rows: it returns early unless create_id is non-empty and the
         * user is logged in.
         */
        static class SystemBillAvatarClickListener implements android.view.View.OnClickListener {

            final SystemAdapter adapter;
            final JhCircleNewstates.jhCircleNewstatesDataStatesList item;

            public void onClick(View view) {
                if(item.comment.create_id == null || item.comment.create_id.length() <= 0 || !JYBConversionUtils.checkLogined(adapter.activity))
                    return;
                Intent intent = new Intent(adapter.activity, JYBCenterActivity.class);
                intent.putExtra("user_id", item.comment.create_id);
                adapter.activity.startActivity(intent);
                adapter.activity.overridePendingTransition(R.anim.share_page_in, 0);
            }

            SystemBillAvatarClickListener(SystemAdapter adapter,
                    JhCircleNewstates.jhCircleNewstatesDataStatesList item)
            {
                this.adapter = adapter;
                this.item = item;
            }
        }

        /**
         * Opens the monthly bill for the item's datatime, using the note_details transition pair.
         */
        static class SystemBillItemClickListener implements android.view.View.OnClickListener {

            final SystemAdapter adapter;
            final JhCircleNewstates.jhCircleNewstatesDataStatesList item;

            public void onClick(View view) {
                Intent intent = new Intent(adapter.activity, JYBMonthlyBillActivity.class);
                intent.putExtra("data", item.comment.mbill.datatime);
                adapter.activity.startActivity(intent);
                adapter.activity.overridePendingTransition(R.anim.note_details_in, R.anim.note_details_hold);
            }

            SystemBillItemClickListener(SystemAdapter adapter,
                    JhCircleNewstates.jhCircleNewstatesDataStatesList item)
            {
                this.adapter = adapter;
                this.item = item;
            }
        }

        /**
         * Author page for ad rows, shown only when the user is logged in.
         */
        static class SystemAdAvatarClickListener implements android.view.View.OnClickListener {

            final SystemAdapter adapter;
            final JhCircleNewstates.jhCircleNewstatesDataStatesList item;

            public void onClick(View view) {
                if (JYBConversionUtils.checkLogined(adapter.activity)) {
                    Intent intent = new Intent(adapter.activity, JYBCenterActivity.class);
                    intent.putExtra("user_id", item.comment.create_id);
                    adapter.activity.startActivity(intent);
                    adapter.activity.overridePendingTransition(R.anim.share_page_in, 0);
                }
            }

            SystemAdAvatarClickListener(SystemAdapter adapter,
                    JhCircleNewstates.jhCircleNewstatesDataStatesList item)
            {
                this.adapter = adapter;
                this.item = item;
            }
        }

        /**
         * Routes an ad link: message-detail links open the post by msg_id, other links open
         * JYBHtmlActivity titled with ad_title. It rewrites redirectUrl locally when appending
         * sess_id.
         */
        static class SystemAdItemClickListener implements android.view.View.OnClickListener {

            final SystemAdapter adapter;
            final JhCircleNewstates.jhCircleNewstatesDataStatesList item;

            public void onClick(View view) {
                String redirectUrl = item.comment.ad.redirect_url;
                if (redirectUrl != null && redirectUrl.length() > 0) {
                    // message detail links open the post page instead of the web view
                    if (!redirectUrl.contains("xiaoxixianqing") && !redirectUrl.contains("getmsg")) {
                        Intent intent = new Intent(adapter.activity, JYBHtmlActivity.class);
                        // pages of the jyblc site get the current session id
                        if (isSiteUrl(redirectUrl)) {
                            if (redirectUrl.contains("?")) {
                                redirectUrl = redirectUrl + "&sess_id="
                                        + JYBConversionUtils.getDataFromSharedPrefer("sess_id");
                            } else {
                                redirectUrl = redirectUrl + "?sess_id="
                                        + JYBConversionUtils.getDataFromSharedPrefer("sess_id");
                            }
                        }
                        intent.putExtra("url", redirectUrl);
                        intent.putExtra("title", item.comment.ad.ad_title);
                        adapter.activity.startActivity(intent);
                        adapter.activity.overridePendingTransition(R.anim.note_details_in, R.anim.note_details_hold);
                    } else {
                        Intent intent = new Intent(adapter.activity, JYBDynamicDetailsActivity.class);
                        intent.putExtra("msg_id", adapter.activity.getKeyFromUrl("" + redirectUrl, "msg_id"));
                        adapter.activity.startActivity(intent);
                        adapter.activity.overridePendingTransition(R.anim.note_details_in, R.anim.note_details_hold);
                    }
                }
            }

            /**
             * Treats a URL as the app's own site when the second-to-last dot label of its
             * lowercased host is "jyblc". Example: a host x.jyblc.y passes, jyblc.x.y fails
             * because "x" is in that slot, and a URL with no host or a single-label host fails.
             */
            private static boolean isSiteUrl(String url) {
                String host = Uri.parse(url.trim()).getHost();
                if (host == null) {
                    return false;
                }
                String[] labels = host.toLowerCase(Locale.US).split("\\.");
                return labels.length >= 2 && "jyblc".equals(labels[labels.length - 2]);
            }

            SystemAdItemClickListener(SystemAdapter adapter,
                    JhCircleNewstates.jhCircleNewstatesDataStatesList item)
            {
                this.adapter = adapter;
                this.item = item;
            }
        }

        /**
         * Same reply flow as CommentReplyClickListener, for system rows.
         */
        static class SystemCommentReplyClickListener implements android.view.View.OnClickListener {

            final SystemAdapter adapter;
            final JhCircleNewstates.jhCircleNewstatesDataStatesList item;

            public void onClick(View view)
            {
                JYBLoginActivity.istiaozhuan = false;
                if(!JYBConversionUtils.checkLogined(adapter.activity))
                {
                    JYBConversionUtils.showToast("请先登录");
                } else
                {
                    adapter.activity.commentId = item.comment.pcomment_id;
                    adapter.activity.comment_uid = item.comment.create_id;
                    adapter.activity.showCommentPopow(view, item.comment.nick_name);
                }
            }

            SystemCommentReplyClickListener(SystemAdapter adapter,
                    JhCircleNewstates.jhCircleNewstatesDataStatesList item)
            {
                this.adapter = adapter;
                this.item = item;
            }
        }

        /**
         * Shows and labels the toggle when the text overflows, and only relabels it otherwise.
         */
        static class SystemCommentOverLineChangedListener implements OnOverLineChangedListener {

            final SystemAdapter adapter;
            final TextView expendView;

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

            SystemCommentOverLineChangedListener(SystemAdapter adapter, TextView expendView)
            {
                this.adapter = adapter;
                this.expendView = expendView;
            }
        }

        /**
         * Expands a cut-short title fully, or folds it back to 2 lines.
         */
        static class SystemCommentExpandClickListener implements android.view.View.OnClickListener {

            final SystemAdapter adapter;
            final CheckOverSizeTextView titleView;

            public void onClick(View view) {
                if (titleView.isOverSize()) {
                    titleView.displayAll();
                } else {
                    titleView.hide(2);
                }
            }

            SystemCommentExpandClickListener(SystemAdapter adapter, CheckOverSizeTextView titleView)
            {
                this.adapter = adapter;
                this.titleView = titleView;
            }
        }

        /**
         * Opens JYBSystemNoticeActivity with the comment's time, title, content and nickname,
         * using the note_details transition pair.
         */
        static class SystemNoticeContentClickListener implements android.view.View.OnClickListener {

            final SystemAdapter adapter;
            final JhCircleNewstates.jhCircleNewstatesDataStatesList item;

            public void onClick(View view) {
                Intent intent = new Intent(adapter.activity, JYBSystemNoticeActivity.class);
                intent.putExtra("create_time", item.comment.create_time);
                intent.putExtra("comment_title", item.comment.comment_title);
                intent.putExtra("comment_content", item.comment.comment_content);
                intent.putExtra("nick_name", item.comment.nick_name);
                adapter.activity.startActivity(intent);
                adapter.activity.overridePendingTransition(R.anim.note_details_in, R.anim.note_details_hold);
            }

            SystemNoticeContentClickListener(SystemAdapter adapter,
                    JhCircleNewstates.jhCircleNewstatesDataStatesList item)
            {
                this.adapter = adapter;
                this.item = item;
            }
        }

        /**
         * Author page for comment rows, shown only when the user is logged in.
         */
        static class SystemCommentAvatarClickListener implements android.view.View.OnClickListener {

            final SystemAdapter adapter;
            final JhCircleNewstates.jhCircleNewstatesDataStatesList item;

            public void onClick(View view) {
                if (JYBConversionUtils.checkLogined(adapter.activity)) {
                    Intent intent = new Intent(adapter.activity, JYBCenterActivity.class);
                    intent.putExtra("user_id", item.comment.create_id);
                    adapter.activity.startActivity(intent);
                    adapter.activity.overridePendingTransition(R.anim.share_page_in, 0);
                }
            }

            SystemCommentAvatarClickListener(SystemAdapter adapter,
                    JhCircleNewstates.jhCircleNewstatesDataStatesList item)
            {
                this.adapter = adapter;
                this.item = item;
            }
        }
    }

    /**
     * Renders zanMsgstates.data.list for the zan page with the same layouts as ManagerAdapter for
     * types 9, 8 and comment rows, but with anonymous listeners. Types 9 and 8 open the post by
     * msg_id, and avatar taps open the author's page without a login check.
     */
    static class ZanAdapter extends BaseAdapter
    {
        final com.elsavik.garvavex.JYBMsgManagerActivity activity;

        public int getCount()
        {
            int count;
            // Returns 0 until a zan reply with a non-null list has been stored.
            if(activity.zanMsgstates == null || activity.zanMsgstates.data == null || activity.zanMsgstates.data.list == null)
                count = 0;
            else
                count = activity.zanMsgstates.data.list.size();
            return count;
        }

        public Object getItem(int position)
        {
            return Integer.valueOf(position);
        }

        public long getItemId(int pos)
        {
            return pos;
        }

        public View getView(final int position, View convertView, ViewGroup container)
        {
            final JhCircleNewstates.jhCircleNewstatesDataStatesList item = activity.zanMsgstates.data.list.get(position);
            // Zan bill rows show the same amounts and title as elsewhere, but tapping opens the
            // post detail rather than the monthly bill.
            if(item.type == 9)
            {
                LayoutInflater inflater = activity.layoutInflater;
                convertView = LayoutInflater.from(activity).inflate(R.layout.jyb_msg_manager_monthbill_item, null);
                JYBCircleImageView viewById = (JYBCircleImageView)convertView.findViewById(R.id.noteAuthorAvatar);
                AspectRatioImageView fsImage = (AspectRatioImageView)convertView.findViewById(R.id.portrait_2);
                fsImage.setVisibility(View.GONE);
                if(item.comment != null && item.comment.is_fs == 1)
                    fsImage.setVisibility(View.VISIBLE);
                JYBTextView jybTextView = (JYBTextView)convertView.findViewById(R.id.view_041c);
                JYBTextView jybTextView1 = (JYBTextView)convertView.findViewById(R.id.operate_view_04d0);
                JYBTextView jybTextView2 = (JYBTextView)convertView.findViewById(R.id.questionText);
                JYBTextView jybTextView3 = (JYBTextView)convertView.findViewById(R.id.buy_label_view_05b6);
                JYBTextView jybTextView4 = (JYBTextView)convertView.findViewById(R.id.principal_label_view_05b7);
                JYBTextView jybTextView5 = (JYBTextView)convertView.findViewById(R.id.interest_label_view_05b8);
                JYBTextView jybTextView6 = (JYBTextView)convertView.findViewById(R.id.interest_view_05bb);
                JYBTextView jybTextView7 = (JYBTextView)convertView.findViewById(R.id.principal_view_05ba);
                JYBTextView jybTextView8 = (JYBTextView)convertView.findViewById(R.id.buy_view_05b9);
                if(item.comment.mbill.buymoney != null)
                    jybTextView8.setText("+" + JYBConversionUtils.formatTosepara("" + item.comment.mbill.buymoney, "#,##0"));
                if(item.comment.mbill.soldmoney != null)
                    jybTextView7.setText("+" + JYBConversionUtils.formatTosepara("" + item.comment.mbill.soldmoney, "#,##0"));
                if(item.comment.mbill.paidinterest != null)
                    jybTextView6.setText("+" + JYBConversionUtils.formatTosepara("" + item.comment.mbill.paidinterest, "#,##0"));
                // datatime is in seconds, scaled by 1000 to milliseconds before formatting.
                if(item.comment.mbill.datatime != null)
                    jybTextView2.setText((new StringBuilder()).append(JYBConversionUtils.getStringlongDate(Long.valueOf(1000L * Long.valueOf(item.comment.mbill.datatime).longValue()), "yyyy\u5E74MM\u6708")).append("\u5B9A\u671F/\u6D3B\u671F\u8D26\u5355").toString());
                if(item.comment.mbill.datatime != null)
                {
                    jybTextView3.setText("\u672C\u6708\u8D2D\u4E70");
                    jybTextView4.setText("\u6536\u5230\u672C\u91D1");
                    jybTextView5.setText("\u6536\u5230\u5229\u606F");
                }
                if(item.comment.comment_content != null)
                    jybTextView1.setText("" + item.comment.comment_content);
                jybTextView.setText("" + JYBConversionUtils.dateFormatToSec(item.comment.create_time));
                viewById.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View view)
                    {
                        Intent intent = new Intent(activity, JYBCenterActivity.class);
                        // The "" + turns a null create_id into "null" text in the extra instead of
                        // failing.
                        intent.putExtra("user_id", "" + item.comment.create_id);
                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.share_page_in, 0);
                    }
                }
    );
                convertView.setBackgroundResource(R.drawable.recycler_bg);
                convertView.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View view)
                    {
                        Intent intent = new Intent(activity, JYBDynamicDetailsActivity.class);
                        intent.putExtra("msg_id", "" + item.msg.msg_id);
                        intent.putExtra("user_id", "" + item.comment.create_id);
                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.note_details_in, R.anim.note_details_hold);
                    }
                }
    );
            } else
            if(item.type == 8)
            {
                LayoutInflater inflater = activity.layoutInflater;
                convertView = LayoutInflater.from(activity).inflate(R.layout.jyb_msg_manager_ad_item, null);
                JYBCircleImageView viewById2 = (JYBCircleImageView)convertView.findViewById(R.id.noteAuthorAvatar);
                AspectRatioImageView fsImage2 = (AspectRatioImageView)convertView.findViewById(R.id.portrait_2);
                fsImage2.setVisibility(View.GONE);
                if(item.comment != null && item.comment.is_fs == 1)
                    fsImage2.setVisibility(View.VISIBLE);
                JYBTextView jybTextView9 = (JYBTextView)convertView.findViewById(R.id.view_041c);
                JYBTextView jybTextView10 = (JYBTextView)convertView.findViewById(R.id.operate_view_04d0);
                AspectRatioImageView hrefImage = (AspectRatioImageView)convertView.findViewById(R.id.ad_image_view_05b0);
                jybTextView10.setText("" + item.comment.comment_content);
                jybTextView9.setText("" + JYBConversionUtils.dateFormatToSec(item.comment.create_time));
                // The banner loads only when Util.isOnMainThread() returns true; otherwise hrefImage keeps whatever
                // the layout gives it.
                if(Util.isOnMainThread())
                    GlideImgManager.glideLoader(activity, JYBConversionUtils.formatImageUrl(item.comment.ad.material_url, "!600x240"), R.drawable.img_holder_color, 0, hrefImage, 1, 3);
                viewById2.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View view)
                    {
                        Intent intent = new Intent(activity, JYBCenterActivity.class);
                        intent.putExtra("user_id", "" + item.comment.create_id);
                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.share_page_in, 0);
                    }
                }
    );
                convertView.setBackgroundResource(R.drawable.recycler_bg);
                convertView.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View view)
                    {
                        Intent intent = new Intent(activity, JYBDynamicDetailsActivity.class);
                        intent.putExtra("msg_id", "" + item.msg.msg_id);
                        intent.putExtra("user_id", "" + item.comment.create_id);
                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.note_details_in, R.anim.note_details_hold);
                    }
                }
    );
            } else
            {
                // Comment rows start with the secondary text, the content, the reply button and
                // the toggle all GONE; the switch below shows the ones each type uses.
                convertView = activity.layoutInflater.inflate(R.layout.jyb_msg_manager_list_item, null);
                JYBCircleImageView viewById3 = (JYBCircleImageView)convertView.findViewById(R.id.noteAuthorAvatar);
                AspectRatioImageView fsImage3 = (AspectRatioImageView)convertView.findViewById(R.id.portrait_2);
                fsImage3.setVisibility(View.GONE);
                if(item.comment != null && item.comment.is_fs == 1)
                    fsImage3.setVisibility(View.VISIBLE);
                ImageView diyinImage = (ImageView)convertView.findViewById(R.id.darenIcon);
                if(item.comment.is_daren != null && item.comment.is_daren.equals("1"))
                    diyinImage.setVisibility(View.VISIBLE);
                else
                    diyinImage.setVisibility(View.GONE);
                activity.setBitmapPicassoSample(activity, item.comment.photo, viewById3, R.drawable.touxiang);
                JYBTextView timeText = (JYBTextView)convertView.findViewById(R.id.view_041c);
                timeText.setText("" + JYBConversionUtils.dateFormatToSec(item.comment.create_time));
                JYBTextView jybTextView13 = (JYBTextView)convertView.findViewById(R.id.view_0335);
                jybTextView13.setText("" + item.comment.nick_name);
                JYBTextView jybTextView14 = (JYBTextView)convertView.findViewById(R.id.operate_view_04d0);
                JYBTextView jybTextView15 = (JYBTextView)convertView.findViewById(R.id.operate_view_04d1);
                final CheckOverSizeTextView contentText = (CheckOverSizeTextView)convertView.findViewById(R.id.content_view_04d2);
                final TextView expandView = (TextView)convertView.findViewById(R.id.expand_view_05b4);
                final JYBTextView addText = (JYBTextView)convertView.findViewById(R.id.reply_view_05b5);
                jybTextView15.setVisibility(View.GONE);
                contentText.setVisibility(View.GONE);
                addText.setVisibility(View.GONE);
                expandView.setVisibility(View.GONE);
                // The reply button's listener here has an empty body.
                addText.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View view)
                    {
                    }
                }
    );
                String commentContent = item.comment.comment_content;
                switch(item.type)
                {
                // Types 1 and 19 show the operate text and the expandable comment body; the reply
                // button is visible only for type 1.
                case 1:
                case 19:
                    if(item.type == 19)
                    {
                        jybTextView14.setText("\u7ED9\u4F60\u7559\u8A00");
                        addText.setVisibility(View.GONE);
                    } else
                    {
                        jybTextView14.setText("\u8BC4\u8BBA\u4E86\u8FD9\u6761\u52A8\u6001");
                        addText.setVisibility(View.VISIBLE);
                    }
                    jybTextView15.setVisibility(View.VISIBLE);
                    jybTextView15.setText(EmotionUtils.addSmileySpans(activity, activity.deleteImgstr("" + item.msg.operate)));
                    contentText.setVisibility(View.VISIBLE);
                    addText.setVisibility(item.type == 19 ? View.GONE : View.VISIBLE);
                    contentText.setText(EmotionUtils.addSmileySpans(activity, activity.deleteImgstr("" + item.comment.comment_content)));
                    // This overflow listener shows the toggle only while the text overflows and
                    // hides it otherwise.
                    contentText.setOnOverLineChangedListener(new CheckOverSizeTextView.OnOverLineChangedListener() {

                        public void onChanged(boolean isOverLine)
                        {
                            if(isOverLine)
                                expandView.setVisibility(View.VISIBLE);
                            else
                                expandView.setVisibility(View.GONE);
                        }
                    }
    );
                    // The toggle's current label picks the action: when it matches the first label
                    // it switches to the second and expands, and otherwise it switches back and
                    // collapses. The starting label comes from the layout.
                    expandView.setOnClickListener(new View.OnClickListener() {

                        public void onClick(View view)
                        {
                            // the clicked view is the expand/collapse toggle itself
                            TextView toggle = (TextView)view;
                            if(toggle.getText().toString().trim().equals("\u90E8\u5206"))
                            {
                                toggle.setText("\u5168\u6587");
                                contentText.expand();
                            } else
                            {
                                toggle.setText("\u90E8\u5206");
                                contentText.putAway();
                            }
                        }
                    }
    );
                    int textWidth = DisplayUtils.getScreenWidthPixels(activity) - JYBConversionUtils.dp2px(activity, 75F);
                    break;

                case 2:
                    jybTextView14.setText("\u8D5E\u4E86\u8FD9\u6761\u52A8\u6001");
                    jybTextView15.setVisibility(View.VISIBLE);
                    jybTextView15.setText(EmotionUtils.addSmileySpans(activity, activity.deleteImgstr("" + item.msg.operate)));
                    break;

                case 3:
                    jybTextView14.setText(EmotionUtils.addSmileySpans(activity, activity.deleteImgstr("" + item.comment.comment_content)));
                    break;

                case 4:
                    jybTextView14.setText("\u8D5E\u4E86\u4F60\u7684\u8BC4\u8BBA");
                    jybTextView15.setVisibility(View.VISIBLE);
                    jybTextView15.setText(EmotionUtils.addSmileySpans(activity, activity.deleteImgstr("" + item.comment.comment_content)));
                    break;

                case 5:
                    jybTextView14.setText("\u7ED9\u4F60\u53D1\u6765\u4E86\u4E00\u6761\u6D88\u606F");
                    jybTextView15.setVisibility(View.VISIBLE);
                    jybTextView15.setBackgroundResource(R.drawable.recycler_bg);
                    jybTextView15.setOnClickListener(new View.OnClickListener() {

                        public void onClick(View view)
                        {
                            Intent intent = new Intent(activity, JYBSystemNoticeActivity.class);
                            intent.putExtra("create_time", item.comment.create_time);
                            intent.putExtra("comment_title", item.comment.comment_title);
                            intent.putExtra("comment_content", item.comment.comment_content);
                            intent.putExtra("nick_name", item.comment.nick_name);
                            activity.startActivity(intent);
                            activity.overridePendingTransition(R.anim.note_details_in, R.anim.note_details_hold);
                        }
                    }
    );
                    // Links in a type-5 body become spans through addUrl; the text view also opens
                    // the notice screen.
                    activity.addUrl(commentContent, jybTextView15);
                    break;

                case 6:
                    jybTextView14.setText(EmotionUtils.addSmileySpans(activity, activity.deleteImgstr("" + item.comment.comment_content)));
                    break;

                case 7:
                    jybTextView14.setText(EmotionUtils.addSmileySpans(activity, activity.deleteImgstr("" + item.comment.comment_content)));
                    jybTextView15.setVisibility(View.VISIBLE);
                    jybTextView15.setText(EmotionUtils.addSmileySpans(activity, activity.deleteImgstr("" + item.msg.operate)));
                    break;

                default:
                    jybTextView14.setText(EmotionUtils.addSmileySpans(activity, activity.deleteImgstr("" + item.comment.comment_content)));
                    break;
                }
                convertView.setBackgroundResource(R.drawable.recycler_bg);
                // Routes a row tap by type: 1, 2, 4 and 19 open the post with isScrollTo true, 3
                // and 6 the author's page when logged in, 5 the notice screen, 7 the post without
                // isScrollTo, and any other type does nothing.
                convertView.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View view)
                    {
                        switch(item.type)
                        {
                        case 1:
                        case 2:
                        case 4:
                        case 19:
                        {
                            Intent intent = new Intent(activity, JYBDynamicDetailsActivity.class);
                            intent.putExtra("msg_id", "" + item.msg.msg_id);
                            intent.putExtra("user_id", "" + item.comment.create_id);
                            intent.putExtra("isScrollTo", true);
                            activity.startActivity(intent);
                            activity.overridePendingTransition(R.anim.note_details_in, R.anim.note_details_hold);
                            break;
                        }

                        case 3:
                            if(JYBConversionUtils.checkLogined(activity))
                            {
                                Intent intent = new Intent(activity, JYBCenterActivity.class);
                                intent.putExtra("user_id", item.comment.create_id);
                                activity.startActivity(intent);
                                activity.overridePendingTransition(R.anim.share_page_in, 0);
                            }
                            break;

                        case 5:
                        {
                            Intent intent = new Intent(activity, JYBSystemNoticeActivity.class);
                            intent.putExtra("create_time", item.comment.create_time);
                            intent.putExtra("comment_title", item.comment.comment_title);
                            intent.putExtra("comment_content", item.comment.comment_content);
                            intent.putExtra("nick_name", item.comment.nick_name);
                            activity.startActivity(intent);
                            activity.overridePendingTransition(R.anim.note_details_in, R.anim.note_details_hold);
                            break;
                        }

                        case 6:
                            if(JYBConversionUtils.checkLogined(activity))
                            {
                                Intent intent = new Intent(activity, JYBCenterActivity.class);
                                intent.putExtra("user_id", "" + item.comment.create_id);
                                activity.startActivity(intent);
                                activity.overridePendingTransition(R.anim.share_page_in, 0);
                            }
                            break;

                        case 7:
                        {
                            Intent intent = new Intent(activity, JYBDynamicDetailsActivity.class);
                            intent.putExtra("msg_id", "" + item.msg.msg_id);
                            intent.putExtra("user_id", "" + item.comment.create_id);
                            activity.startActivity(intent);
                            activity.overridePendingTransition(R.anim.note_details_in, R.anim.note_details_hold);
                            break;
                        }

                        default:
                            break;
                        }
                    }
                }
    );
                // The avatar opens the author's page without a login check, passing create_id as
                // text.
                viewById3.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View view)
                    {
                        Intent intent = new Intent(activity, JYBCenterActivity.class);
                        intent.putExtra("user_id", "" + item.comment.create_id);
                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.share_page_in, 0);
                    }
                }
    );
            }
            return convertView;
        }


        ZanAdapter(com.elsavik.garvavex.JYBMsgManagerActivity activity)
        {
            this.activity = activity;
        }

        /**
         * Opens the author's page only when create_id is non-empty and the user is logged in.
         */
        static class ZanBillAvatarClickListener implements View.OnClickListener {

        	ZanBillAvatarClickListener(
        			ZanAdapter zanAdapter,
        			JhCircleNewstates.jhCircleNewstatesDataStatesList listItem) {
        		adapter = zanAdapter;
        		item = listItem;
        	}

        	public void onClick(View v) {
        		if (item.comment.create_id != null && item.comment.create_id.length() > 0) {

        			if (JYBConversionUtils.checkLogined(adapter.activity)) {
        				Intent i = new Intent(adapter.activity, JYBCenterActivity.class);
        				i.putExtra("user_id", item.comment.create_id);
        				adapter.activity.startActivity(i);
        				adapter.activity.overridePendingTransition(R.anim.share_page_in,
        						0);
        			}
        		}
        	}
        	final ZanAdapter adapter;
        	final JhCircleNewstates.jhCircleNewstatesDataStatesList item;
        }

        /**
         * Opens the monthly bill for the item's datatime with the in_from_right transition.
         */
        static class ZanBillItemClickListener implements View.OnClickListener {

        	ZanBillItemClickListener(
        			ZanAdapter zanAdapter,
        			JhCircleNewstates.jhCircleNewstatesDataStatesList listItem) {
        		adapter = zanAdapter;
        		item = listItem;
        	}

        	public void onClick(View v) {
        		Intent intent = new Intent(adapter.activity, JYBMonthlyBillActivity.class);
        		intent.putExtra("data", item.comment.mbill.datatime);
        		adapter.activity.startActivity(intent);
        		adapter.activity.overridePendingTransition(R.anim.in_from_right,
        				R.anim.out_to_right);
        	}
        	final ZanAdapter adapter;

        	final JhCircleNewstates.jhCircleNewstatesDataStatesList item;
        }

        /**
         * Author page for zan ad rows, shown only when the user is logged in.
         */
        static class ZanAdAvatarClickListener implements View.OnClickListener {

        	ZanAdAvatarClickListener(
        			ZanAdapter zanAdapter,
        			JhCircleNewstates.jhCircleNewstatesDataStatesList listItem) {
        		adapter = zanAdapter;
        		item = listItem;
        	}

        	public void onClick(View v) {
        		if (JYBConversionUtils.checkLogined(adapter.activity)) {
        			Intent intent = new Intent(adapter.activity, JYBCenterActivity.class);
        			intent.putExtra("user_id", item.comment.create_id);
        			adapter.activity.startActivity(intent);
        			adapter.activity.overridePendingTransition(R.anim.share_page_in, 0);
        		}
        	}
        	final ZanAdapter adapter;
        	final JhCircleNewstates.jhCircleNewstatesDataStatesList item;
        }

        /**
         * Checks the message-link case first and returns early, so only other links reach the web
         * view, with sess_id appended for hosts that isSiteUrl accepts. A null or empty link does
         * nothing.
         */
        static class ZanAdItemClickListener implements View.OnClickListener {

        	ZanAdItemClickListener(
        			ZanAdapter zanAdapter,
        			JhCircleNewstates.jhCircleNewstatesDataStatesList listItem) {
        		adapter = zanAdapter;
        		item = listItem;
        	}

        	public void onClick(View v) {
        		String url = item.comment.ad.redirect_url;
        		if(url == null || url.length()<=0)
        		{
        			return;
        		}

        		if (url.contains("xiaoxixianqing") || url.contains("getmsg")) {
        			Intent intent = new Intent(adapter.activity,JYBDynamicDetailsActivity.class);
                 	intent.putExtra("msg_id", adapter.activity.getKeyFromUrl(""+url,"msg_id"));
                 	adapter.activity.startActivity(intent);
                 	adapter.activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_right);
        			return;
        		}

        		Intent intent = new Intent(adapter.activity, JYBHtmlActivity.class);

        		if (SystemAdapter.SystemAdItemClickListener.isSiteUrl(url)) {
        			if (url.contains("?")) {
        				url = url + "&sess_id="+ JYBConversionUtils.getDataFromSharedPrefer("sess_id");
        			}else{
        				url = url + "?sess_id="+ JYBConversionUtils.getDataFromSharedPrefer("sess_id");
        			}
        		}

        		intent.putExtra("url", url);
        		intent.putExtra("title", item.comment.ad.ad_title);
        		adapter.activity.startActivity(intent);
        		adapter.activity.overridePendingTransition(R.anim.in_from_right,
        				R.anim.out_to_right);

        	}
        	final ZanAdapter adapter;
        	final JhCircleNewstates.jhCircleNewstatesDataStatesList item;
        }

        /**
         * Same reply flow as CommentReplyClickListener: login required, then commentId and
         * comment_uid are set before the dialog opens.
         */
        static class ZanCommentReplyClickListener implements View.OnClickListener {

        	ZanCommentReplyClickListener(
        			ZanAdapter zanAdapter,
        			JhCircleNewstates.jhCircleNewstatesDataStatesList listItem) {
        		adapter = zanAdapter;
        		item = listItem;
        	}

        	public void onClick(View v) {
        		JYBLoginActivity.istiaozhuan=false ;
        		if (!JYBConversionUtils.checkLogined(adapter.activity)) {
        			JYBConversionUtils.showToast("请先登录");

        		} else {
        			adapter.activity.commentId = item.comment.pcomment_id;
        			adapter.activity.comment_uid = item.comment.create_id;

        			adapter.activity.showCommentPopow(v, item.comment.nick_name);
        		}
        	}
        	final ZanAdapter adapter;
        	final JhCircleNewstates.jhCircleNewstatesDataStatesList item;
        }

        /**
         * Shows and labels the toggle when the text overflows, and only relabels it otherwise.
         */
        static class ZanCommentOverLineChangedListener implements OnOverLineChangedListener {

        	ZanCommentOverLineChangedListener(
        			ZanAdapter zanAdapter,
        			TextView expendView) {
        		adapter = zanAdapter;
        		jyb_expend = expendView;
        	}

        	public void onChanged(boolean isOverSize) {
        		if (isOverSize) {
        			jyb_expend.setVisibility(View.VISIBLE);
        			jyb_expend.setText("展开");
        		} else {
        			jyb_expend.setText("收起");
        		}
        	}
        	final ZanAdapter adapter;
        	final TextView jyb_expend;
        }

        /**
         * Expands the text fully when it is cut short, and otherwise folds it to 2 lines.
         */
        static class ZanCommentExpandClickListener implements View.OnClickListener {

        	ZanCommentExpandClickListener(
        			ZanAdapter zanAdapter,
        			CheckOverSizeTextView titleView) {
        		adapter = zanAdapter;
        		jyb_title3 = titleView;
        	}

        	public void onClick(View v) {
        		if (jyb_title3.isOverSize()) {
        			jyb_title3.displayAll();
        		} else {
        			jyb_title3.hide(2);
        		}
        	}
        	final ZanAdapter adapter;
        	final CheckOverSizeTextView jyb_title3;
        }

        /**
         * Author page for zan comment rows, shown only when the user is logged in.
         */
        static class ZanCommentAvatarClickListener implements View.OnClickListener {

        	ZanCommentAvatarClickListener(
        			ZanAdapter zanAdapter,
        			JhCircleNewstates.jhCircleNewstatesDataStatesList listItem) {
        		adapter = zanAdapter;
        		item = listItem;
        	}

        	public void onClick(View v) {
        		if (JYBConversionUtils.checkLogined(adapter.activity)) {
        			Intent i = new Intent(adapter.activity, JYBCenterActivity.class);
        			i.putExtra("user_id", item.comment.create_id);
        			adapter.activity.startActivity(i);
        			adapter.activity.overridePendingTransition(R.anim.share_page_in, 0);
        		}
        	}
        	final ZanAdapter adapter;
        	final JhCircleNewstates.jhCircleNewstatesDataStatesList item;
        }
    }

    /**
     * Serves the three page views built in onCreate. The view itself is the page key, so
     * isViewFromObject is an identity check.
     */
    static class jybMsgPageAdapter extends PagerAdapter {

    	final com.elsavik.garvavex.JYBMsgManagerActivity activity;

    	public int getCount() {
    		// Always 3 in this activity, since onCreate adds exactly three views to viewList.
    		return activity.viewList.size();
    	}

    	/**
    	 * A View can have only one parent, so a page still attached elsewhere is removed from that
    	 * parent before it is added to container. Any exception is printed, and the view is
    	 * returned anyway as the page key.
    	 */
    	public Object instantiateItem(ViewGroup container, int position) {
    		try {
    			if (activity.viewList.get(position).getParent() == null) {
    				container.addView(activity.viewList.get(position));
    			} else {
    				((ViewGroup) activity.viewList.get(position).getParent()).removeView(activity.viewList.get(position));
    				container.addView(activity.viewList.get(position));
    			}
    		} catch (Exception e) {
    			e.printStackTrace();
    		}
    		return activity.viewList.get(position);
    	}

    	public boolean isViewFromObject(View view, Object object) {
    		return view == object;
    	}

    	/**
    	 * Removes the page view but keeps it in viewList, so instantiateItem can add the same view
    	 * back later with its list state intact.
    	 */
    	public void destroyItem(ViewGroup container, int position, Object object) {
    		((ViewPager) container).removeView(activity.viewList.get(position));
    	}

    	jybMsgPageAdapter(com.elsavik.garvavex.JYBMsgManagerActivity activity) {
    		super();
    		this.activity = activity;
    	}
    }
}
