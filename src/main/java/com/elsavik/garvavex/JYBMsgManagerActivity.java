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

import com.bumptech.glide.h.h;
import com.handmark.pulltorefresh.library.PullToRefreshBase$Mode;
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

/**
 * Message center with three pages in a ViewPager: all, zan and system messages. Each page has its
 * own pull-to-refresh list, footer row, adapter, scroll listener and page counter, so a change to
 * one list usually has to be mirrored in the other two.
 */
public class JYBMsgManagerActivity extends JYBBaseFramentActivity implements View.OnClickListener {
    TextView footText, footText2, footText3;
    ProgressBar progressbar, progressbar2, progressbar3;
    private RelativeLayout.LayoutParams jyb_Trigon_lp;
    LinearLayout linear, linear2, linear3;
    LoadingDialog jybProgressBar;
    PullToRefreshListView pullToRefreshListView;
    JYBMsgManagerActivity$ManagerAdapter adapter;
    JhCircleNewstates allMsgstates;
    private View systemMsg;
    private PullToRefreshListView pullToRefreshListView3;
    private View zanMsg;
    JhCircleNewstates zanMsgstates;
    JYBMsgManagerActivity$ZanAdapter zanadapter;
    private View footView, footView2, footView3;
    JYBMsgManagerActivity$SystemAdapter systemadapter;
    private PullToRefreshListView pullToRefreshListView2;
    JhCircleNewstates systemMsgstates;
    JYBTextView jyb_All_Msg, jyb_zan_Msg, jyb_system_Msg;
    private ImageView jyb_Msg_Setting;
    EndlessScrollListener endlessScrollListener, endlessScrollListener2, endlessScrollListener3;
    /**
     * mPage starts at 0 and may be reset from the unread count in initData; zanPage and systemPage
     * start at 1. Each load-more raises its counter before the request is sent.
     */
    int mPage = 0, zanPage = 1, systemPage = 1, index = 0;
    /**
     * True for the request sent by doHttp, false for one sent by the all list's load-more.
     */
    boolean repeatLoadAllMsg = false;
    private View allMsg;
    private ViewPager jyb_msg_viewpager;
    private JYBMsgManagerActivity$jybMsgPageAdapter pageadapter;
    private FragmentManager manager;

    private CommentCommonDialog dialogFragment;
    View view;
    String fundCode, tofundcode, tofundname;
    public String comment_uid;
    String commentType;
    String commentId = "0";
    View pop_back;
    ImageView jyb_iv_back;
    View jyb_msg_huatiao;

    private ImageView jyb_Service_btn;
    /**
     * Request code matched in onRequestPermissionsResult.
     */
    private static final int MY_PERMISSIONS_REQUEST_AUDIO = 0;
    @Override
    public void finish() {
        // overridePendingTransition only takes effect when called right after finish(), so keep
        // the two together.
        super.finish();
        overridePendingTransition(2130968596, 2130968611);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jyb_iv_back:
                finish();
                break;
            case R.id.jyb_Msg_Setting:
                startActivity(new Intent(this, JYBMsgSetting.class));
                overridePendingTransition(2130968597, 2130968610);
                break;
            case R.id.jyb_all_msg:
                jyb_msg_viewpager.setCurrentItem(0);
                break;
            case R.id.jyb_zan_msg:
                jyb_msg_viewpager.setCurrentItem(1);
                break;
            case R.id.jyb_system_msg:
                jyb_msg_viewpager.setCurrentItem(2);
                break;
            // Runtime permissions exist from API 23 on; below that the chat opens at once,
            // otherwise requestAudioPermission checks first.
            case R.id.jyb_Service_btn:
                // 在线客服

                // 申请录音权限
                if (Build.VERSION.SDK_INT < 23) {
                    // Without a RongIM instance the tap does nothing.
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
     * Opens the chat when RECORD_AUDIO and READ_PHONE_STATE are both held; otherwise asks for
     * both, and the answer arrives in onRequestPermissionsResult.
     */
    @TargetApi(23)
    public void requestAudioPermission() {
        int permissionAudio;
        int permissionPhoneState;
        // If the check throws, the method returns without asking and without opening the chat.
        try {

            permissionAudio = checkSelfPermission(Manifest.permission.RECORD_AUDIO);//相关权限
            permissionPhoneState = checkSelfPermission(Manifest.permission.READ_PHONE_STATE);//相关权限
        } catch (RuntimeException e) {
            return;
        }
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

    @TargetApi(23)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only MY_PERMISSIONS_REQUEST_AUDIO is handled here; every other code goes to the
        // superclass.
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_AUDIO:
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_jyb_msg_manager);
        // initWidget looks up the lists inside allMsg, zanMsg and systemMsg, so these views must
        // be inflated before it runs. They are added in the same order as pager positions 0, 1 and
        // 2 chosen in onClick.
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

    @Override
    public void initWidget() {
        super.initWidget();
        pop_back = findViewById(R.id.pop_background);
        jyb_Service_btn = (ImageView) findViewById(R.id.jyb_Service_btn);
        jyb_Service_btn.setOnClickListener(this);
        jyb_msg_huatiao = findViewById(R.id.jyb_msg_huatiao);
        // Indicator width is one third of the screen width, one slot per tab; e.g. 1080 gives 360.
        // Height is 3.
        jyb_Trigon_lp = new RelativeLayout.LayoutParams(JYBConversionUtils.screenWidth2() / 3, 3);
        jyb_Trigon_lp.addRule(RelativeLayout.BELOW, R.id.relativeLayout2);

        jyb_msg_huatiao.setLayoutParams(jyb_Trigon_lp);

        jyb_Msg_Setting = (ImageView) findViewById(R.id.jyb_Msg_Setting);
        jyb_iv_back = (ImageView) findViewById(R.id.jyb_iv_back);
        jyb_msg_viewpager = (ViewPager) findViewById(R.id.jyb_msg_viewpager);
        pullToRefreshListView = (PullToRefreshListView) allMsg.findViewById(R.id.jyb_pull_refresh_view);
        // Pull-down refresh only; further pages come from the scroll listeners.
        pullToRefreshListView.setMode(PullToRefreshBase$Mode.PULL_FROM_START);
        pullToRefreshListView2 = (PullToRefreshListView) zanMsg.findViewById(R.id.jyb_pull_refresh_view);
        pullToRefreshListView2.setMode(PullToRefreshBase$Mode.PULL_FROM_START);
        pullToRefreshListView3 = (PullToRefreshListView) systemMsg.findViewById(R.id.jyb_pull_refresh_view);
        pullToRefreshListView3.setMode(PullToRefreshBase$Mode.PULL_FROM_START);

        footView = LayoutInflater.from(this).inflate(
                R.layout.jyb_listview_foot, null);
        linear = (LinearLayout) footView.findViewById(R.id.jyb_listview_foot);
        // Footers start hidden; the scroll listeners make them visible 300 ms after a scroll state
        // change.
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

        // ListView before API 19 accepts footers only before setAdapter; the adapters are set in
        // initData.
        pullToRefreshListView.getRefreshableView().addFooterView(footView);
        pullToRefreshListView2.getRefreshableView().addFooterView(footView2);
        pullToRefreshListView3.getRefreshableView().addFooterView(footView3);

        jyb_All_Msg = (JYBTextView) super.findViewById(R.id.jyb_all_msg);
        jyb_zan_Msg = (JYBTextView) super.findViewById(R.id.jyb_zan_msg);
        jyb_system_Msg = (JYBTextView) super.findViewById(R.id.jyb_system_msg);

    }

    private void initScrollListener() {
        // Each listener raises its own page counter on load-more; the activity is passed both as
        // owner and as context.
        endlessScrollListener = new JYBMsgManagerActivity$10(this, this, 0);
        endlessScrollListener2 = new JYBMsgManagerActivity$11(this, this, 0);
        endlessScrollListener3 = new JYBMsgManagerActivity$12(this, this, 0);
    }

    @Override
    public void initData() {
        super.initData();
        pageadapter = new JYBMsgManagerActivity$jybMsgPageAdapter(this);
        jyb_msg_viewpager.setAdapter(pageadapter);
        jyb_msg_viewpager.setCurrentItem(0);
        jyb_iv_back.setOnClickListener(this);
        jyb_Msg_Setting.setOnClickListener(this);
        jyb_All_Msg.setOnClickListener(this);
        jyb_system_Msg.setOnClickListener(this);
        jyb_zan_Msg.setOnClickListener(this);
        adapter = new JYBMsgManagerActivity$ManagerAdapter(this);
        pullToRefreshListView.setAdapter(adapter);
        zanadapter = new JYBMsgManagerActivity$ZanAdapter(this);
        pullToRefreshListView2.setAdapter(zanadapter);
        systemadapter = new JYBMsgManagerActivity$SystemAdapter(this);
        pullToRefreshListView3.setAdapter(systemadapter);

        initScrollListener();
        pullToRefreshListView.setOnScrollListener(endlessScrollListener);
        pullToRefreshListView2.setOnScrollListener(endlessScrollListener2);
        pullToRefreshListView3.setOnScrollListener(endlessScrollListener3);

        // 获取未读消息的数量
        if (JYBConversionUtils.getDataFromSharedPrefer("new_msg_count") != null && JYBConversionUtils.getDataFromSharedPrefer("new_msg_count").length() > 0 && Pattern.compile("[0-9]*").matcher(JYBConversionUtils.getDataFromSharedPrefer("new_msg_count")).matches()) {
            // Reached only when new_msg_count is a non-empty all-digit string: unread messages
            // start the all list at page 0, none at page 1. Without a valid count, mPage keeps its
            // value.
            if (Integer.valueOf(JYBConversionUtils.getDataFromSharedPrefer("new_msg_count")) > 0) {
                mPage = 0;
            } else {
                mPage = 1;
            }

        }
        // The pull-event listener on the all list stores its pull mode in modeFlush.
        pullToRefreshListView.setOnPullEventListener(new JYBMsgManagerActivity$1(this));
        pullToRefreshListView.setOnRefreshListener(new JYBMsgManagerActivity$2(this));
        pullToRefreshListView2.setOnPullEventListener(new JYBMsgManagerActivity$3(this));
        pullToRefreshListView2.setOnRefreshListener(new JYBMsgManagerActivity$4(this));
        pullToRefreshListView3.setOnPullEventListener(new JYBMsgManagerActivity$5(this));
        pullToRefreshListView3.setOnRefreshListener(new JYBMsgManagerActivity$6(this));

        jyb_msg_viewpager.setOnPageChangeListener(new JYBMsgManagerActivity$7(this));

    }

    // 头部广告
    final void addHeadAddView(View view, JhCircleNewstates states) {
        // Adds one head_ad_item per entry in states.data.ad to ll_list_header. Each item's tag
        // holds its ad entry for the click listener, and its image loads only while the activity
        // is not finishing.
        LinearLayout ll_all = (LinearLayout) view.findViewById(R.id.ll_list_header);
        for (int i = 0; i < states.data.ad.size(); i++) {
            final View v = LayoutInflater.from(this).inflate(
                    R.layout.head_ad_item, null);
            JYBTextView datetime = (JYBTextView) v.findViewById(R.id.tv_ad_item_date);
            datetime.setText("" + JYBConversionUtils.dateFormatToSec(states.data.ad.get(i).huodongstart_time));
            AspectRatioImageView ivAdContent = (AspectRatioImageView) v.findViewById(R.id.iv_ad_item);
            if (h.c()) {
                if (this != null && !this.isFinishing()) {
                    GlideImgManager.glideLoader(this, states.data.ad.get(i).material_url, R.drawable.placeholder_empty_list_rectangle, 0, ivAdContent, 1, 3);
                }
            }
            v.setTag(states.data.ad.get(i));
            v.setOnClickListener(new JYBMsgManagerActivity$9(this, v));
            ll_all.addView(v);
        }
    }

    /**
     * Ends loading and refresh state on all three lists, whichever request finished.
     */
    public void completeAllRefresh() {
        endlessScrollListener.onLoadSingleComplete();
        pullToRefreshListView.onRefreshComplete();
        endlessScrollListener2.onLoadSingleComplete();
        pullToRefreshListView2.onRefreshComplete();
        endlessScrollListener3.onLoadSingleComplete();
        pullToRefreshListView3.onRefreshComplete();
    }

    @Override
    public void doHttp() {
        super.doHttp();
        // The dialog is created and shown only on the first call; later calls neither create it
        // nor show it again.
        if (jybProgressBar == null) {
            jybProgressBar = LoadingDialog.create(this);
            jybProgressBar.show();
        }
        repeatLoadAllMsg = true;
        getAllNewstates();
    }

    /**
     * Returns the text after the first '=' in the first '&'-separated part that contains key
     * anywhere, so key "id" also matches "uid=42". Example: "a=1&uid=42" with "uid" gives "42". No
     * match gives ""; a matching part without '=' is returned whole, since indexOf gives -1.
     */
    public String getKeyFromUrl(String url, String key) {
        String[] x = url.split("&");
        String y = "";
        for (String p : x) {
            if (p.contains(key)) {
                y = p.substring(p.indexOf("=") + 1, p.length());
                break;
            }
        }
        return y;
    }

    /**
     * 完成网络请求后的数据处理
     */
    private Handler msgMangerHandler = new Handler(new JYBMsgManagerActivity$8(this));
    ArrayList<View> viewList;

    final void addUrl(String msg, TextView v) {
        if (msg == null || msg.length() <= 0) {
            return;
        }
        if (msg.contains("http://") || msg.contains("https://") || msg.contains("www")) {
            // Built from character classes: one or more of h, t, p, s or '|', then one or more of
            // ':' or '/', then URL characters. Every match is non-empty, so the loop below always
            // advances.
            Pattern p = Pattern.compile(
                    "[http|https]+[://]+[0-9A-Za-z:/[-]_#[?][=][.]]*", Pattern.CASE_INSENSITIVE);
            Matcher m = p.matcher(msg);

            // Shadows the field index, which stays unchanged.
            int index = 0;
            SpannableString ss = new SpannableString(msg);
            while (m.find(index)) {
                index = m.end();
                String temp = m.group();
                // The match end minus the match length is the match start; e.g. a 20-char match
                // ending at 35 spans 15 to 35.
                ss.setSpan(new JYBMsgManagerActivity$NoLineClickSpan(this, temp), index - temp.length(),
                        index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            v.setText(ss);
            v.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            v.setText(EmotionUtils.addSmileySpans(this, deleteImgstr(msg)));
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelled before super.onDestroy so the dialog window is not left on a destroyed
        // activity.
        if (jybProgressBar != null && jybProgressBar.isShowing()) {
            jybProgressBar.cancel();
        }
        super.onDestroy();
    }

    /**
     * 评论
     */
    final void comment(String hintName, String replyUid) {
        // commentId is "0" until set; the reply arrives in msgHandler as 1028.
        String url = JYBAllMethodUrl.getSendComment(commentId, commentType, hintName, replyUid);
        Log.i("zts", "comment====" + url);
        getDataByUrl(url, msgHandler, 1028, false, JYBConversionUtils.getDataFromSharedPrefer("user_id"));
    }

    /**
     * 弹出评论框
     */
    final void showCommentPopow(View view, String hint) {
        // A new dialog is built on every call and kept in dialogFragment so onActivityResult can
        // fill in its text. It is shown only while the activity is not finishing.
        manager = getSupportFragmentManager();
        dialogFragment = new CommentCommonDialog();
        dialogFragment.setCommentUid(comment_uid);
        dialogFragment.setMode(3);
        dialogFragment.setHint(hint);
        dialogFragment.setCommentListener(new JYBMsgManagerActivity$13(this));
        if (manager != null && dialogFragment != null && !isFinishing()) {
            dialogFragment.show(manager, "fundcustom");
        }
    }

    /**
     * 获取全部消息
     */
    final void getAllNewstates() {
        // Type "0" is all, "1" zan and "2" system. The codes 1090, 1126 and 1127 tell the three
        // replies apart in msgMangerHandler.
        String url = JYBAllMethodUrl.getNewstates(mPage + "", "0");
        JYBConversionUtils.outputLog("huihui", url + "", "allmsg");
        getDataByUrl(url, msgMangerHandler, 1090, false, "getNewstates");
    }

    /**
     * 获取系统消息
     */
    final void getSystemNewstates() {
        String url = JYBAllMethodUrl.getNewstates(systemPage + "", "2");
        JYBConversionUtils.outputLog("huihui", url + "", "system");
        getDataByUrl(url, msgMangerHandler, 1127, false, "getNewstates");
    }

    /**
     * 获取点赞消息
     */
    final void getZanNewstates() {
        String url = JYBAllMethodUrl.getNewstates(zanPage + "", "1");
        JYBConversionUtils.outputLog("huihui", url + "", "zan");
        getDataByUrl(url, msgMangerHandler, 1126, false, "getNewstates");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 2004:
                // Content reaches the dialog only when both codes are 2004 and the dialog is still
                // visible; otherwise it is dropped.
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
        // Shows the loading indicator, then requests transfer data for fundCode; the reply arrives
        // in msgHandler as 1307.
        showLoading();
        String url = JYBAllMethodUrl.jijintransferData(fundCode + "");
        JYBConversionUtils.outputLog("huihui", url + "", "jiJinTransferData");
        getDataByUrl(url, msgHandler, 1307, false, "cqgData");
    }

    /**
     * 展示转换弹窗
     */
    public void showSurePop() {
        View popUpView = layoutInflater.inflate(R.layout.pop_addit, null);
        TextView tv = (TextView) popUpView.findViewById(R.id.pop_text);
        tv.setText("您没有符合转换条件的基金");
        PopupWindow popWindow = new PopupWindow(popUpView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        //显示的动画
        popWindow.setAnimationStyle(R.style.popwindow_anim_style);
        // Before API 23, a PopupWindow closes on outside touch or back only when it has a
        // background drawable.
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        popWindow.setOutsideTouchable(true);
        popWindow.setFocusable(true);
        JYBMsgManagerActivity$16 runnable = new JYBMsgManagerActivity$16(this, popWindow);
        // $16 is given the popup and posted for 3000 ms; the dismiss listener $17 is given the
        // same runnable.
        msgHandler.postDelayed(runnable, 3000);
        popWindow.setOnDismissListener(new JYBMsgManagerActivity$17(this, runnable));
        pop_back.setVisibility(View.VISIBLE);
        popWindow.showAtLocation(JYBMsgManagerActivity.this.getWindow().getDecorView(), Gravity.CENTER, 0, 0);

    }

    //弹窗消失
    public void popDismiss() {
        if (jyb_iv_back != null) {
            // Runs $14 200 ms later; nothing happens when jyb_iv_back is null.
            jyb_iv_back.postDelayed(new JYBMsgManagerActivity$14(this), 200);
        }

    }

    /**
     * Receives the replies of comment (1028) and jiJinTransferData (1307).
     */
    Handler msgHandler = new Handler(new JYBMsgManagerActivity$15(this));
}
