/*
 * Shows the detail page for one investment product and drives its purchase, chart, income
 * calculator, favourite and comment features. initData reads fundId, fundCode, fundName and type
 * from the launching intent. doHttp then calls getInfo, which requests the base info under code
 * 1015 and, 500 ms later for any type other than 0, the chart series. The Volley listeners store
 * each reply on the shared jiJinFundDetailsBean and post a code to fundDetailsHandler, and
 * initHeadData renders the stored info with a stub-inflated term-product header for type 0 and a
 * fund header for other types. Comments are paged through mPage, hasNext and canLoadmore, which
 * the pull-to-refresh listeners, the scroll-end poller and FundCommentListener share, and a buy
 * tap passes the login check, the 1.5 s double-tap guard and the isCePing risk gate before
 * buymethod opens the native or web purchase page.
 */
package com.elsavik.garvavex;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.Response;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.garvavex.jyb.beans.BightBean;
import com.garvavex.jyb.beans.BightBean.Info;
import com.garvavex.jyb.beans.BightBean.Info.Value;
import com.garvavex.jyb.beans.EstimateValue;
import com.garvavex.jyb.beans.EstimateValue.Item;
import com.garvavex.jyb.beans.FundCommentBean;
import com.garvavex.jyb.beans.FundCommentBean.CommentValues;
import com.garvavex.jyb.beans.FundCommentBean.CommentValues.CommentList;
import com.garvavex.jyb.beans.JYBJiJinFundDetailsBean;
import com.garvavex.jyb.beans.JYBShareModel;
import com.garvavex.jyb.beans.JhCardListBean;
import com.garvavex.jyb.beans.MsgBean;
import com.garvavex.jyb.beans.utils.JYBAllMethodUrl;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.beans.utils.JYBLinkTextViewClickUtils;
import com.garvavex.jyb.beans.utils.JYBLinkTextViewClickUtils.Clickable;
import com.garvavex.jyb.event.EventMessage;
import com.garvavex.jyb.event.MessageEvent;
import com.garvavex.jyb.fragment.CommentCommonDialog;
import com.garvavex.jyb.fragment.JYBDiscoverFragment;
import com.garvavex.jyb.http.JYBErrorListener;
import com.garvavex.jyb.http.JYBGsonRequest;
import com.garvavex.jyb.view.GraphLine;
import com.garvavex.jyb.view.GraphPoint;
import com.garvavex.jyb.view.JYBCircleImageView;
import com.garvavex.jyb.view.JYBEditText;
import com.garvavex.jyb.view.JYBInputRelativeLayout;
import com.garvavex.jyb.view.JYBLineGraph_fundeatils;
import com.garvavex.jyb.view.JYBLineGraph_huobi_fundeatils;
import com.garvavex.jyb.view.JYBTextView;
import com.elsavik.garvavex.adbanner.AutoScrollTextView;
import com.elsavik.garvavex.glide.AspectRatioImageView;
import com.elsavik.garvavex.publish.emoj.EmojiIndicatorView;
import com.elsavik.garvavex.publish.emoj.EmotionPagerAdapter;
import com.elsavik.garvavex.publish.emoj.EmotionUtils;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import android.os.Build;
import com.elsavik.garvavex.publish.JYBPubActivity;
import com.garvavex.jyb.fragment.CommentInputCallback;

public class JYBFundDetailsActivity extends JYBBaseFramentActivity implements View.OnClickListener {
    /**
     * fundType is compared against 0 throughout: 0 picks the term-product header, purchase route
     * and reminder handling, and any other value takes the fund path.
     */
    public static final int DINGQI = 0;
    public static final int JIJIN = 2;
    public static final int OTHERJIJIN = 7;
    /**
     * Static so the static setters further down can reach the live view without an instance;
     * initWidget assigns it and onDestroy nulls it, which turns those setters into no-ops.
     */
    private static TextView fund_jinzhi_value;
    private static JYBTextView jyb_lable_style;
    /**
     * Shared by every instance through isFastDoubleClick, and it only moves forward when a tap is
     * accepted, so a burst of rejected taps does not extend the blocking window.
     */
    private static long lastClickTime;
    private static TextView line_data;
    private static TextView line_rate;
    /**
     * Static, overwritten from the intent by each initData, and read when the share title is
     * built, so the most recently opened page decides its value.
     */
    public static String fundName = "";
    static boolean iscome = true;
    /**
     * Points at the most recently created page; onDestroy clears it, and the static views, only
     * while it still points at the page being destroyed.
     */
    public static JYBFundDetailsActivity instance = null;
    /**
     * Sent back under the extra key isBuyFund with result code 1002 from finish, the back button
     * and onDestroy.
     */
    public static boolean isBuyFund = false;
    private ImageView add_emoj;
    private HashMap<String, Bitmap> allItemBitmaps;
    private RelativeLayout answer_good;
    private AutoScrollTextView autoTextView;
    /**
     * Comment being answered. Null means a new top-level comment; otherwise its fp_id is sent as
     * the reply target by send_comment and by the 2003 activity result.
     */
    CommentValues commentValues;
    private TextView dateofvalue_tv;
    /**
     * Kept so a 2004 result can insert the picked text into the dialog, but only while the dialog
     * is visible.
     */
    private CommentCommonDialog dialogFragment;
    private LinearLayout dingqi_adlist;
    private TextView dingqi_daoqi_time;
    private EmotionPagerAdapter emotionPagerGvAdapter;
    private int emotion_map_type;
    /**
     * Slot for the short message tip; while it is non-null onPopWindowMsg shows nothing, and its
     * dismiss listener clears it again.
     */
    PopupWindow fun_pw;
    public String fundCode;
    public String fundId;
    /**
     * Created on demand by startTimerfund; onPause, finish and SaleCountdownTask at the end of the
     * count cancel it and set it back to null.
     */
    Timer fundTimer;
    /**
     * Read from the intent extra type with default -1, so a launch without the extra takes the
     * fund path rather than the term-product path.
     */
    int fundType;
    private TextView fund_add_rate;
    private LinearLayout fund_buy_ll;
    private TextView fund_jijin_jingzhi;
    private TextView fund_jijin_type;
    private TextView fund_jijin_zhangfu;
    private TextView fund_jingzhi_tv;
    private TextView fund_list_daoqidate;
    private TextView fund_list_dateofvalue_tv;
    private TextView fund_list_dingqi_daoqi_time;
    private TextView fund_list_onsale_time;
    private TextView fund_list_round_tv1;
    private TextView fund_list_round_tv2;
    private TextView fund_list_round_tv3;
    private TextView fund_list_round_tv4;
    private TextView fund_provider;
    private TextView fund_purchase;
    private TextView fund_rate;
    private TextView fund_term;
    private RelativeLayout fund_tixing;
    private TextView fund_yuqi_rate;
    private TextView fund_zhangfu_tv;
    private LinearLayout funde_dingqi_ll;
    private LinearLayout funde_list_ll;
    private LinearLayout haveyuyue_ll;
    private int hight;
    private HuoQiAdapter huoQiAdapter;
    /**
     * Rows of string maps. HuoQiAdapter treats entry 0 as a header and shows purchase and
     * sevendaysavg from the rest, while HuoQiKeyValueAdapter shows every entry's key and value.
     */
    List<Map<String, String>> huoqiList;
    private ImageView iv_delete;
    private JhCardListBean jhCardListBean;
    /**
     * Container for the server replies on this page: fundDetailBean, fundCommentBean, bightBean
     * and estimateValue are filled by the request paths, and initData creates it so the response
     * listeners can assign into it.
     */
    JYBJiJinFundDetailsBean jiJinFundDetailsBean;
    private JYBJiJinFundDetailsBean jiJinFundDetailsBean2;
    private JYBJiJinFundDetailsBean jiJinFundDetailsBean3;
    private LinearLayout jijin_adlist;
    private AutoScrollTextView jijin_autoTextView;
    private TextView jijin_company;
    TextView jijin_dingtou;
    private TextView jijin_fund_fee;
    private TextView jijin_fund_purchase;
    private TextView jijin_fund_rate;
    private LinearLayout jijin_labelist_ll;
    RelativeLayout jijin_tu_list;
    private TextView jijinfund_provider;
    JYBTextView jyb_7_days;
    private ImageView jyb_Trigon;
    private JYBTextView jyb_agreement;
    private View jyb_agreement_line;
    private TextView jyb_assignment;
    /**
     * Seven-point chart filled by drawBarChart, which only draws while this view holds no lines.
     */
    JYBLineGraph_huobi_fundeatils jyb_barchart_view;
    View jyb_bg_view;
    TextView jyb_buy;
    private JYBTextView jyb_buy_value_rate_1;
    private JYBTextView jyb_buy_value_rate_4;
    TextView jyb_comment;
    private JYBTextView jyb_comment_size;
    private JYBTextView jyb_current_earn;
    private LinearLayout jyb_custom;
    private TextView jyb_dq_type;
    private TextView jyb_fund_type;
    private JYBTextView jyb_fundlist;
    private View jyb_fundlist_line;
    private JYBTextView jyb_huankuan_jihua;
    private View jyb_huankuan_jihua_line;
    ImageView jyb_iv1;
    ImageView jyb_iv2;
    ImageView jyb_iv3;
    ImageView jyb_iv4;
    private ImageView jyb_iv_back;
    private LinearLayout jyb_iv_back_ll;
    JYBTextView jyb_jijin_flag;
    JYBTextView jyb_jijin_title;
    private LinearLayout jyb_jingdian;
    private ImageView jyb_jisuan;
    RelativeLayout jyb_jisuan_rl;
    /**
     * Line chart shared by drawLine, for the history series, and drawEstimateValueLine, for the
     * valuation series; both clear it before drawing.
     */
    JYBLineGraph_fundeatils jyb_li;
    private LinearLayout jyb_ll_1;
    private LinearLayout jyb_ll_2;
    private LinearLayout jyb_ll_3;
    LinearLayout jyb_ll_barchart;
    private LinearLayout jyb_ll_details_ll;
    private LinearLayout jyb_ll_fund_details_list_head_ding_qi;
    private LinearLayout jyb_ll_fund_details_list_head_ji_jin;
    private LinearLayout jyb_ll_fundconmments;
    LinearLayout jyb_ll_line_graph;
    private LinearLayout jyb_ll_lls;
    private ProgressBar jyb_ll_prograss_bar;
    private LinearLayout jyb_ll_title_8;
    private RelativeLayout jyb_loading;
    private ListView jyb_lv_huoqi;
    JYBTextView jyb_one_month;
    JYBTextView jyb_one_year;
    private ImageView jyb_order_iv;
    private TextView jyb_order_state;
    private TextView jyb_order_tv;
    private RelativeLayout jyb_rl_huoqiduring;
    RelativeLayout jyb_rl_jisuan;
    private ImageView jyb_share;
    private RelativeLayout jyb_share_rl;
    private JYBTextView jyb_shouyi_quxian;
    private View jyb_shouyi_quxian_line;
    JYBTextView jyb_threee_months;
    private JYBTextView jyb_tips;
    private LinearLayout jyb_translocation;
    private JYBTextView jyb_tv_history;
    JYBTextView jyb_tv_valuetion;
    private JYBTextView jyb_value8;
    private JYBTextView jyb_value_rate_tips;
    private JYBTextView jyb_xieyi_muban;
    private View jyb_xieyi_muban_line;
    private View jyb_yuan_fund_line;
    private TextView labe_tv;
    private LinearLayout labelist_ll;
    private EmojiIndicatorView ll_point_group;
    private LinearLayout mEmotionPanel;
    private FragmentManager manager;
    /**
     * Last pull mode reported by PullEventListener. RefreshListener reads it, so it stays null
     * until the first pull event arrives.
     */
    protected Mode modeFlush;
    private TextView onsale_time;
    private View pic_view;
    /**
     * A third of jyb_translocation's measured height, taken on the first render that has sale
     * figures and kept for later refreshes by isfirstpro; hight is captured the same way under
     * isfirsthight.
     */
    private int prograss_hight;
    PullToRefreshScrollView pullToRefreshScrollView;
    /**
     * Single slot shared by the calculator popups, the risk dialog and the comment action popups.
     * Their dismiss listeners set it back to null, and onPopWindowByCQG only opens while it is
     * null.
     */
    PopupWindow pw;
    TextView rate_title;
    EditText richText;
    RelativeLayout rl_sell;
    private TextView round_tv1;
    private TextView round_tv2;
    private TextView round_tv3;
    ImageView tixing_iv;
    TextView tixing_tv;
    private TextView tv_oneline;
    private TextView tv_twoline;
    View v;
    private View view;
    private ViewStub viewStubId;
    private ViewPager vp_complate_emotion_layout;
    private RelativeLayout yuan_fund;
    private JYBTextView yuan_fundname;
    /**
     * Comment whose like is being toggled: CommentZanClickListener sets it, commentZan sends it,
     * and updataZanComment flips the matching cached copy.
     */
    CommentValues zanComment;
    boolean isfirst = true;
    /**
     * While true, a permitted term-product purchase goes on to the risk check; when false it opens
     * the add-card page through goAddBank instead.
     */
    boolean isAddBank = true;
    /**
     * Comma-terminated ids of comments flagged hot, for example "12,34,". updateConmmentView
     * collects them, and every comment page request sends the list.
     */
    public String hot_sign_msgid = "";
    /**
     * When true, the next onResume reloads the base info under 1015 and clears the flag. onPause,
     * the not-logged-in buy tap, the reservation tap and the first calculator's dismiss all set
     * it.
     */
    public boolean isreflsh = false;
    /**
     * Set when a calculator popup closes and cleared by a pull-from-start refresh.
     */
    public boolean isreflshcharline = false;
    int index = 0;
    /**
     * Total comment count from the latest comment page, shown in the header as 评论(n).
     */
    int comment_total = 0;
    /**
     * One-based comment page. Page 1 replaces the stored list, and higher pages are appended by
     * FundCommentListener.
     */
    int mPage = 1;
    /**
     * Mirrors has_next from the last comment page: 1 lets the scroll-end poller request more and
     * keeps the footer spinner, 0 shows the end-of-list footer.
     */
    int hasNext = 1;
    /**
     * Cleared by fundComment and set again by FundCommentListener, so the scroll-end poller cannot
     * start a second page request before the reply listener has run.
     */
    boolean canLoadmore = true;
    /**
     * Chart range code sent to getGetBightInfo. The range tabs set 107, 3, 100 or 12, the
     * valuation tab sets 10000, and the page starts at 3.
     */
    String type = "3";
    boolean isCollected = false;
    private RelativeLayout.LayoutParams jyb_ll_prograss_bar_lp = null;
    private boolean isfirstpro = true;
    private boolean isfirsthight = true;
    /**
     * Last amount parsed by a calculator listener; a parse failure leaves the previous value in
     * place.
     */
    double buyMoney = 0.0d;
    /**
     * Reused by both ad tickers; it is cleared and refilled from adlist before each setTextList
     * call.
     */
    private ArrayList<String> titleList = new ArrayList<>();
    /**
     * First link found by getFirstUrl in the last tapped comment text, empty when none was found.
     * Escaped ampersands are turned back into & before it is shown or opened.
     */
    String firstUrl = "";
    /**
     * Set to 1 by the auto-invest button and 2 by the buy button before the bank card request;
     * buymethod opens the auto-invest page only for 1.
     */
    private String buyType = "";
    /**
     * Every request path posts its result codes here, and the callback object holds this activity.
     * Built during construction, so it binds to the looper of the creating thread.
     */
    Handler fundDetailsHandler = new Handler(new FundDetailsHandlerCallback(this));
    /**
     * Decremented once per tick by SaleCountdownTask; a value already at 1 or less when the timer
     * starts ends the countdown on the first tick.
     */
    public int fund_num = -100;

    /**
     * Opens the purchase page once the checks in onClick and isCePing have passed. The
     * term-product and fund branches pick different pages, and the fund branch does nothing when
     * buyType is not 1, is_on_sale is not 1 and the button label is not 立即购买.
     * fundDetailBean.data.info must already be loaded, since no link of it is null-checked here.
     */
    final void buymethod() {
        if (this.fundType == 0) {
            // A product-level fundforcetojyblc of 1 always uses the native purchase page.
            if (this.jiJinFundDetailsBean.fundDetailBean.data.info.fundforcetojyblc.equals("1")) {
                goBuyFund();
            } else if (JYBConversionUtils.getDataFromSharedPrefer("isbuyhtml") == null || !JYBConversionUtils.getDataFromSharedPrefer("isbuyhtml").equals("1")) {
                goBuyFund();
            } else {
                Intent buyIntent2 = new Intent(this, JYBHtmlActivity.class);
                // Web page precedence: the stored forcetojyblc flag first, then the product's own
                // flag, and otherwise the partner page, which alone carries ct=1.
                if (JYBConversionUtils.getDataFromSharedPrefer("forcetojyblc") != null && JYBConversionUtils.getDataFromSharedPrefer("forcetojyblc").equals("1")) {
                    buyIntent2.putExtra("url", "https://fundapp.example/payext/buygoods?fundcode=" + this.jiJinFundDetailsBean.fundDetailBean.data.info.fund_code + "&sess_id=" + JYBConversionUtils.getDataFromSharedPrefer("sess_id"));
                } else if (this.jiJinFundDetailsBean.fundDetailBean.data.info.fundforcetojyblc.equals("1")) {
                    buyIntent2.putExtra("url", "https://fundapp.example/payext/buygoods?fundcode=" + this.jiJinFundDetailsBean.fundDetailBean.data.info.fund_code + "&sess_id=" + JYBConversionUtils.getDataFromSharedPrefer("sess_id"));
                } else {
                    buyIntent2.putExtra("url", "https://www.partner.example/payext/buygoods?fundcode=" + this.jiJinFundDetailsBean.fundDetailBean.data.info.fund_code + "&sess_id=" + JYBConversionUtils.getDataFromSharedPrefer("sess_id") + "&ct=1");
                }
                startActivity(buyIntent2);
                overridePendingTransition(R.anim.activity_right_push_in, R.anim.activity_right_push_out);
            }
        } else if (this.buyType.equals("1")) {
            Intent buyIntent3 = new Intent(this, JYBHtmlActivity.class);
            buyIntent3.putExtra("url", "https://www.fundapp.example/fund/fundaipset?fundcode=" + this.jiJinFundDetailsBean.fundDetailBean.data.info.fund_code + "&sn=" + JYBConversionUtils.getDataFromSharedPrefer("user_id"));
            startActivity(buyIntent3);
            overridePendingTransition(R.anim.activity_right_push_in, R.anim.activity_right_push_out);
        } else if ("1".equals(this.jiJinFundDetailsBean.fundDetailBean.data.info.is_on_sale) || this.jyb_buy.getText().toString().equals("立即购买")) {
            Intent buyIntent4 = new Intent(this, JYBHtmlActivity.class);
            if (JYBConversionUtils.getDataFromSharedPrefer("forcetojyblc") != null && JYBConversionUtils.getDataFromSharedPrefer("forcetojyblc").equals("1")) {
                buyIntent4.putExtra("url", "https://fundapp.example/pay/buyfunds?fundcode=" + this.jiJinFundDetailsBean.fundDetailBean.data.info.fund_code + "&sn=" + JYBConversionUtils.getDataFromSharedPrefer("user_id"));
            } else {
                buyIntent4.putExtra("url", "https://fundapp.example/pay/buyfunds?fundcode=" + this.jiJinFundDetailsBean.fundDetailBean.data.info.fund_code + "&sn=" + JYBConversionUtils.getDataFromSharedPrefer("user_id"));
            }
            startActivity(buyIntent4);
            overridePendingTransition(R.anim.activity_right_push_in, R.anim.activity_right_push_out);
        }
    }

    /**
     * Reads fund_id without null checks, so the fund info must already be loaded; code 1031 and
     * fundDetailsHandler are handed to getDataByUrl with the request.
     */
    private void cancelCollect() {
        getDataByUrl(JYBAllMethodUrl.getCancelCollect(this.jiJinFundDetailsBean.fundDetailBean.data.info.fund_id), this.fundDetailsHandler, 1031, false, JYBConversionUtils.getDataFromSharedPrefer("user_id"));
    }

    /**
     * Skips the request when any link from the bean to fund_id is null; otherwise the favourite
     * request goes out with code 1021 and the stored user id.
     */
    private void collect() {
        if (!(this.jiJinFundDetailsBean == null || this.jiJinFundDetailsBean.fundDetailBean == null || this.jiJinFundDetailsBean.fundDetailBean.data == null || this.jiJinFundDetailsBean.fundDetailBean.data.info == null || this.jiJinFundDetailsBean.fundDetailBean.data.info.fund_id == null)) {
            getDataByUrl(JYBAllMethodUrl.getEnshirne(this.jiJinFundDetailsBean.fundDetailBean.data.info.fund_id), this.fundDetailsHandler, 1021, false, JYBConversionUtils.getDataFromSharedPrefer("user_id"));
        }
    }

    /**
     * An empty comment_id posts a new comment, while a comment's fp_id posts a reply to that
     * comment. Code 1019 goes with the request, and the URL is logged first.
     */
    final void commentFund(String content, String comment_id) {
        String url = JYBAllMethodUrl.getCommitComment(this.fundId, content, JYBConversionUtils.getDataFromSharedPrefer("user_id"), comment_id);
        JYBConversionUtils.outputLog("FundDetails", "" + url, "commentFund");
        getDataByUrl(url, this.fundDetailsHandler, 1019, false, JYBConversionUtils.getDataFromSharedPrefer("user_id"));
    }

    /**
     * Needs zanComment set first. When not logged in it only cancels the spinner the caller
     * started; otherwise haszan 0 sends 1 and any other value sends 2, with code 1018 and a key
     * carrying the comment's fp_id.
     */
    final void commentZan() {
        if (!JYBConversionUtils.checkLogined(this)) {
            cancelLoading();
        } else if (this.zanComment != null) {
            getDataByUrl(JYBAllMethodUrl.getFundCommentZan(this.fundId, this.zanComment.haszan == 0 ? "1" : "2", this.zanComment.fp_id), this.fundDetailsHandler, 1018, false, "getFundCommentZan@" + this.zanComment.fp_id);
        }
    }

    /**
     * The guard tests fundCommentBean, then reads the fund id from fundDetailBean; when it passes,
     * fund_id and fp_id form the delete request, sent with code 1172.
     */
    final void deleteFundComment(String fp_id) {
        if (this.jiJinFundDetailsBean != null && this.jiJinFundDetailsBean.fundCommentBean != null && this.jiJinFundDetailsBean.fundDetailBean.data != null && this.jiJinFundDetailsBean.fundDetailBean.data.info != null && this.jiJinFundDetailsBean.fundDetailBean.data.info.fund_id != null) {
            getDataByUrl(JYBAllMethodUrl.deleteFundComment(this.jiJinFundDetailsBean.fundDetailBean.data.info.fund_id, fp_id), this.fundDetailsHandler, 1172, false, JYBConversionUtils.getDataFromSharedPrefer("user_id"));
        }
    }

    /**
     * what is the handler code for this request: getInfo and onResume pass 1015, and an
     * EventMessage of type 5 passes 1290. The true flag and a key made of the stored user id and
     * fundId go unchanged to getDataByUrl.
     */
    private void fundBaseInfo(int what) {
        String url = JYBAllMethodUrl.getGetFunDetailInfo(this.fundId);
        JYBConversionUtils.outputLog("FundDetails", "" + url, "fundBaseInfo");
        getDataByUrl(url, this.fundDetailsHandler, what, true, "getGetFunDetailInfo@" + JYBConversionUtils.getDataFromSharedPrefer("user_id") + "@" + this.fundId);
    }

    /**
     * Asks for the chart series of the current type as a GET (method 0) on the Volley queue.
     * BightListener stores the result, and errors go to the shared error listener along with both
     * handlers.
     */
    final void fundBight() {
        String url = JYBAllMethodUrl.getGetBightInfo(this.fundId, this.type);
        JYBConversionUtils.outputLog("FundDetails", "" + url, "fundBight");
        JYBGsonRequest<BightBean> get_bight_data_request = new JYBGsonRequest<>(0, url, BightBean.class, null, new BightListener(this), JYBErrorListener.getRespnseErrorListener(this.baseHandler, this.fundDetailsHandler));
        this.gsonDataQueue.add(get_bight_data_request);
    }

    /**
     * Requests page mPage and passes hot_sign_msgid, the hot ids seen so far. canLoadmore stays
     * false until FundCommentListener runs.
     */
    final void fundComment() {
        this.canLoadmore = false;
        String url = JYBAllMethodUrl.getGetFundComment(this.fundId, this.mPage, this.hot_sign_msgid);
        JYBConversionUtils.outputLog("FundDetails", url, "getGetFundComment");
        JYBGsonRequest<FundCommentBean> get_group_comment_request = new JYBGsonRequest<>(0, url, FundCommentBean.class, null, new FundCommentListener(this), JYBErrorListener.getRespnseErrorListener(this.baseHandler, this.fundDetailsHandler));
        this.gsonDataQueue.add(get_group_comment_request);
    }

    /**
     * Called from onResume whenever a session id is stored, with code 1062.
     */
    private void getBankCardList() {
        getDataByUrl(JYBAllMethodUrl.getBankCardListWeiBo(), this.fundDetailsHandler, 1062, false, "getBankCardList");
    }

    /**
     * The chart request is posted 500 ms after the base info request, and fundType is read when
     * the delayed task runs, so a type-0 page never requests the chart here.
     */
    final void getInfo() {
        fundBaseInfo(1015);
        this.fundDetailsHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (fundType != 0) {
                    fundBight();
                }
            }
        }, 500L);
    }

    /**
     * Used by the fund buy and auto-invest taps after buyType is set; it goes out with code 1888,
     * unlike onResume's 1062 request, although both pass the same key.
     */
    private void getJijinBankCardList() {
        String url = JYBAllMethodUrl.getBankCardListJiJin();
        JYBConversionUtils.outputLog("FundDetails", "" + url, "getJijinBankCardList");
        getDataByUrl(url, this.fundDetailsHandler, 1888, false, "getBankCardList");
    }

    /**
     * Fetched before the comment dialog opens and before a favourite toggle, in both cases only
     * when a session id is stored.
     */
    private void getMYGroupList() {
        getDataByUrl(JYBAllMethodUrl.getMyGroupListdata(), this.fundDetailsHandler, 1162, false, JYBConversionUtils.getDataFromSharedPrefer("user_id"));
    }

    /**
     * Only asks while a session id is stored. RiskMsgListener saves the user's risk fields, which
     * isCePing reads later.
     */
    private void getMsg() {
        if (JYBConversionUtils.getDataFromSharedPrefer("sess_id").length() != 0) {
            String url = JYBAllMethodUrl.getGetInfo();
            JYBGsonRequest<MsgBean> msggSonRequest = new JYBGsonRequest<>(0, url, MsgBean.class, null, new RiskMsgListener(this), JYBErrorListener.getRespnseErrorListener(this.baseHandler, this.fundDetailsHandler));
            this.gsonDataQueue.add(msggSonRequest);
        }
    }

    /**
     * Shows the bind-card toast and opens the add-card web page for the stored user id.
     */
    private void goAddBank() {
        JYBConversionUtils.showToast("您还没有绑卡，请先绑卡");
        Intent mIntent = new Intent(this, JYBHtmlActivity.class);
        mIntent.putExtra("url", "https://fundapp.example/pay/mobilesinaddbankcard?user_id=" + JYBConversionUtils.getDataFromSharedPrefer("user_id"));
        startActivity(mIntent);
        overridePendingTransition(R.anim.activity_right_push_in, R.anim.activity_right_push_out);
    }

    /**
     * Hands the whole bean to JYBBuyFundActivity through its static field and copies the fields
     * that page needs as extras. Numeric extras are parsed with Float.valueOf, which throws on
     * text that is not a number.
     */
    private void goBuyFund() {
        Intent buyIntent = new Intent(this, JYBBuyFundActivity.class);
        JYBBuyFundActivity.jiJinFundDetailsBean = this.jiJinFundDetailsBean;
        buyIntent.putExtra("fundforcetojyblc", this.jiJinFundDetailsBean.fundDetailBean.data.info.fundforcetojyblc);
        buyIntent.putExtra("is_on_sale", this.jiJinFundDetailsBean.fundDetailBean.data.info.is_on_sale);
        buyIntent.putExtra("fundCode", this.jiJinFundDetailsBean.fundDetailBean.data.info.fund_code);
        buyIntent.putExtra("fundName", this.jiJinFundDetailsBean.fundDetailBean.data.info.fund_name);
        buyIntent.putExtra("incomedate", this.jiJinFundDetailsBean.fundDetailBean.data.info.incomedate);
        // plus_income, or 0 when null, is added to anticipated_income as floats, so "0.5" and
        // "6.0" send "6.5".
        buyIntent.putExtra("anticipated_income", "" + ((this.jiJinFundDetailsBean.fundDetailBean.data.info.plus_income != null ? Float.valueOf(this.jiJinFundDetailsBean.fundDetailBean.data.info.plus_income).floatValue() : 0.0f) + Float.valueOf(this.jiJinFundDetailsBean.fundDetailBean.data.info.anticipated_income).floatValue()));
        buyIntent.putExtra("investment_horizon", this.jiJinFundDetailsBean.fundDetailBean.data.info.investment_horizon);
        buyIntent.putExtra("investment_type", this.jiJinFundDetailsBean.fundDetailBean.data.info.oldinvestmenttype);
        buyIntent.putExtra("investment_type2", "" + this.jiJinFundDetailsBean.fundDetailBean.data.info.investment_type);
        buyIntent.putExtra("biaotype", this.jiJinFundDetailsBean.fundDetailBean.data.info.biaotype);
        // Remaining amount is sold_momey minus manbiaojine, so 100000 and 35000 send "65000.0".
        buyIntent.putExtra("remain_money", "" + (Float.valueOf(this.jiJinFundDetailsBean.fundDetailBean.data.info.sold_momey).floatValue() - Float.valueOf(this.jiJinFundDetailsBean.fundDetailBean.data.info.manbiaojine).floatValue()));
        buyIntent.putExtra("purchase_limit_min", this.jiJinFundDetailsBean.fundDetailBean.data.info.purchase_limit_min);
        buyIntent.putExtra("purchase_limit_max", this.jiJinFundDetailsBean.fundDetailBean.data.info.purchase_limit_max);
        startActivity(buyIntent);
        overridePendingTransition(R.anim.activity_right_push_in, R.anim.activity_right_push_out);
    }

    /**
     * Renders the stored fund info into the header and does nothing until fundDetailBean.data.info
     * exists. Type 0 fills the stub header with term, schedule, sale progress and reservation
     * state, and other types fill the fund header with net value, return figures and fee. Both
     * then set the comment count, the buyer summary, fundCode and the reason row, and show
     * jyb_loading.
     */
    final void initHeadData() {
        if (this.jiJinFundDetailsBean != null && this.jiJinFundDetailsBean.fundDetailBean != null && this.jiJinFundDetailsBean.fundDetailBean.data != null && this.jiJinFundDetailsBean.fundDetailBean.data.info != null) {
            if (this.fundType == 0) {
                // A ViewStub can be inflated only once, so later calls reuse the inflated view and
                // just make it visible again. initHeadWidget rebinds its children each time.
                if (this.pic_view == null) {
                    this.pic_view = this.viewStubId.inflate();
                } else {
                    this.pic_view.setVisibility(View.VISIBLE);
                }
                initHeadWidget(this.pic_view);
                // A null plus_income or exactly "0.00" hides the bonus rate; any other value is
                // shown with a leading "+".
                if (this.jiJinFundDetailsBean.fundDetailBean.data.info.plus_income == null || this.jiJinFundDetailsBean.fundDetailBean.data.info.plus_income.equals("0.00")) {
                    this.fund_add_rate.setVisibility(View.GONE);
                } else {
                    this.fund_add_rate.setVisibility(View.VISIBLE);
                    this.fund_add_rate.setText("+" + this.jiJinFundDetailsBean.fundDetailBean.data.info.plus_income);
                }
                if (this.jiJinFundDetailsBean.fundDetailBean.data.info.dateofvalue != null) {
                    this.dateofvalue_tv.setText(this.jiJinFundDetailsBean.fundDetailBean.data.info.dateofvalue);
                    this.fund_list_dateofvalue_tv.setText(this.jiJinFundDetailsBean.fundDetailBean.data.info.dateofvalue);
                }
                // is_on_sale 3 lights the fourth step and shows the maturity date. daozhangtime is
                // in seconds, so it is scaled to milliseconds and printed as yy-MM-dd.
                if ("3".equals(this.jiJinFundDetailsBean.fundDetailBean.data.info.is_on_sale)) {
                    this.fund_list_round_tv4.setBackgroundResource(R.drawable.bl);
                    this.fund_list_daoqidate.setText(new SimpleDateFormat("yy-MM-dd").format(new Date(this.jiJinFundDetailsBean.fundDetailBean.data.info.daozhangtime * 1000)));
                }
                // templetid 0 shows the single-product step panel and hides the plan-list link;
                // any other value shows the list panel and its link.
                if (this.jiJinFundDetailsBean.fundDetailBean.data.info.templetid.equals("0")) {
                    this.funde_list_ll.setVisibility(View.GONE);
                    this.funde_dingqi_ll.setVisibility(View.VISIBLE);
                    this.jyb_fundlist_line.setVisibility(View.GONE);
                    this.jyb_fundlist.setVisibility(View.GONE);
                } else {
                    this.jyb_fundlist_line.setVisibility(View.VISIBLE);
                    this.jyb_fundlist.setVisibility(View.VISIBLE);
                    this.funde_list_ll.setVisibility(View.VISIBLE);
                    this.funde_dingqi_ll.setVisibility(View.GONE);
                }
                // The repayment date starts with the 预计 prefix; the second-step block below
                // rewrites it without the prefix.
                this.dingqi_daoqi_time.setText("预计" + new SimpleDateFormat("yy-MM-dd").format(new Date(this.jiJinFundDetailsBean.fundDetailBean.data.info.huankuantime * 1000)));
                this.fund_list_dingqi_daoqi_time.setText("预计" + new SimpleDateFormat("yy-MM-dd").format(new Date(this.jiJinFundDetailsBean.fundDetailBean.data.info.huankuantime * 1000)));
                // The three time checks run in order, and each later one overrides the markers the
                // earlier ones set. Once detail_time (seconds) has passed, step one is lit and the
                // others are grey, so a detail_time an hour ago lights only step one.
                if ((this.jiJinFundDetailsBean.fundDetailBean.data.info.detail_time * 1000) - System.currentTimeMillis() <= 0) {
                    this.round_tv1.setBackgroundResource(R.drawable.bl);
                    this.round_tv2.setBackgroundResource(R.drawable.hui);
                    this.round_tv3.setBackgroundResource(R.drawable.hui);
                    this.fund_list_round_tv1.setBackgroundResource(R.drawable.bl);
                    this.fund_list_round_tv2.setBackgroundResource(R.drawable.hui);
                    this.fund_list_round_tv3.setBackgroundResource(R.drawable.hui);
                }
                // One day (86,400,000 ms) after detail_time, step two is lit too, and the value
                // date becomes detail_time plus a day in MM-dd form.
                if ((this.jiJinFundDetailsBean.fundDetailBean.data.info.detail_time * 1000) + ((long) 86400000) - System.currentTimeMillis() <= 0) {
                    this.round_tv1.setBackgroundResource(R.drawable.bl);
                    this.round_tv2.setBackgroundResource(R.drawable.bl);
                    this.round_tv3.setBackgroundResource(R.drawable.hui);
                    this.fund_list_round_tv1.setBackgroundResource(R.drawable.bl);
                    this.fund_list_round_tv2.setBackgroundResource(R.drawable.bl);
                    this.fund_list_round_tv3.setBackgroundResource(R.drawable.hui);
                    this.dateofvalue_tv.setText(new SimpleDateFormat("MM-dd").format(new Date((this.jiJinFundDetailsBean.fundDetailBean.data.info.detail_time * 1000) + 86400000)));
                    this.fund_list_dateofvalue_tv.setText(new SimpleDateFormat("MM-dd").format(new Date((this.jiJinFundDetailsBean.fundDetailBean.data.info.detail_time * 1000) + 86400000)));
                    this.fund_list_dingqi_daoqi_time.setText(new SimpleDateFormat("yy-MM-dd").format(new Date(this.jiJinFundDetailsBean.fundDetailBean.data.info.huankuantime * 1000)));
                    this.dingqi_daoqi_time.setText(new SimpleDateFormat("yy-MM-dd").format(new Date(this.jiJinFundDetailsBean.fundDetailBean.data.info.huankuantime * 1000)));
                }
                // Once huankuantime has passed, all three steps are lit on both panels.
                if ((this.jiJinFundDetailsBean.fundDetailBean.data.info.huankuantime * 1000) - System.currentTimeMillis() <= 0) {
                    this.round_tv1.setBackgroundResource(R.drawable.bl);
                    this.round_tv2.setBackgroundResource(R.drawable.bl);
                    this.round_tv3.setBackgroundResource(R.drawable.bl);
                    this.fund_list_round_tv1.setBackgroundResource(R.drawable.bl);
                    this.fund_list_round_tv2.setBackgroundResource(R.drawable.bl);
                    this.fund_list_round_tv3.setBackgroundResource(R.drawable.bl);
                }
                // Label chips are rebuilt from scratch each time; with a null or empty labellist
                // the chips from the previous render stay.
                if (!(this.jiJinFundDetailsBean.fundDetailBean.data.info.labellist == null || this.jiJinFundDetailsBean.fundDetailBean.data.info.labellist.size() <= 0)) {
                    this.labelist_ll.removeAllViews();
                    for (int i = 0; i < this.jiJinFundDetailsBean.fundDetailBean.data.info.labellist.size(); i++) {
                        View view = LayoutInflater.from(this).inflate(R.layout.funddetails_labelitem, null);
                        ((TextView) view.findViewById(R.id.labe_tv)).setText("" + this.jiJinFundDetailsBean.fundDetailBean.data.info.labellist.get(i));
                        this.labelist_ll.addView(view);
                    }
                }
                // Ad titles feed the scrolling ticker, and the click listener looks up the tapped
                // index in adlist again, so titleList must keep adlist's order.
                if (this.jiJinFundDetailsBean.fundDetailBean.data.info.adlist == null || this.jiJinFundDetailsBean.fundDetailBean.data.info.adlist.size() <= 0) {
                    this.dingqi_adlist.setVisibility(View.GONE);
                } else {
                    this.dingqi_adlist.setVisibility(View.VISIBLE);
                    this.titleList.clear();
                    for (int i2 = 0; i2 < this.jiJinFundDetailsBean.fundDetailBean.data.info.adlist.size(); i2++) {
                        this.titleList.add(this.jiJinFundDetailsBean.fundDetailBean.data.info.adlist.get(i2).ad_title);
                    }
                    this.autoTextView.setTextList(this.titleList);
                    this.autoTextView.setOnItemClickListener(new AdItemClickListener(this));
                    this.autoTextView.startAutoScroll();
                }
                if (this.jiJinFundDetailsBean.fundDetailBean.data.info.investment_horizon != null) {
                    this.fund_term.setText("期限" + this.jiJinFundDetailsBean.fundDetailBean.data.info.investment_horizon + "天");
                }
                this.fund_purchase.setText(JYBConversionUtils.formatTosepara("" + this.jiJinFundDetailsBean.fundDetailBean.data.info.purchase_limit_min, " ###0") + "元起购");
                // is_trans 1 shows the transferable badge, and any other value hides it.
                if (this.jiJinFundDetailsBean.fundDetailBean.data.info.is_trans.equals("1")) {
                    this.jyb_assignment.setVisibility(View.VISIBLE);
                } else {
                    this.jyb_assignment.setVisibility(View.GONE);
                }
                // With fundtoyuyue 1, the reservation panel replaces the buy bar. A stored
                // yuyueisclose of 0 shows it as opened with the check icon, and any other value
                // shows the set-up prompt; onResume repeats this so a change made on the
                // reservation page shows on return.
                if (this.jiJinFundDetailsBean.fundDetailBean.data.info.fundtoyuyue.equals("1")) {
                    this.jyb_order_tv.setVisibility(View.VISIBLE);
                    if (JYBConversionUtils.getDataFromSharedPrefer("yuyueisclose").equals("0")) {
                        this.haveyuyue_ll.setVisibility(View.VISIBLE);
                        this.fund_buy_ll.setVisibility(View.GONE);
                        this.haveyuyue_ll.setBackgroundResource(R.drawable.jyb_order_open);
                        this.jyb_order_state.setText("已开通");
                        this.jyb_order_iv.setVisibility(View.VISIBLE);
                    } else {
                        this.haveyuyue_ll.setBackgroundResource(R.drawable.jyb_order_close);
                        this.haveyuyue_ll.setVisibility(View.VISIBLE);
                        this.fund_buy_ll.setVisibility(View.GONE);
                        this.jyb_order_state.setText("未开通？\n点我设置>");
                        this.jyb_order_iv.setVisibility(View.INVISIBLE);
                    }
                } else {
                    this.haveyuyue_ll.setVisibility(View.GONE);
                    this.jyb_order_tv.setVisibility(View.GONE);
                }
                if (this.jiJinFundDetailsBean.fundDetailBean.data.info.fundforcetojyblc.equals("1")) {
                    this.fund_provider.setText("");
                } else {
                    this.fund_provider.setText("该产品由示例理财提供");
                }
                // oldinvestmenttype 104, 101 or 103 labels the badge 定, and 105 labels it 交; the
                // investment_type 103 check further down overrides the badge with 活.
                if (this.jiJinFundDetailsBean.fundDetailBean.data.info.oldinvestmenttype.equals("104") || this.jiJinFundDetailsBean.fundDetailBean.data.info.oldinvestmenttype.equals("101") || this.jiJinFundDetailsBean.fundDetailBean.data.info.oldinvestmenttype.equals("103")) {
                    this.jyb_dq_type.setText("定");
                } else if (this.jiJinFundDetailsBean.fundDetailBean.data.info.oldinvestmenttype.equals("105")) {
                    this.jyb_dq_type.setText("交");
                }
                this.jyb_yuan_fund_line.setVisibility(View.VISIBLE);
                // is_trans 2 shows a row linking to the original product, whose oldfundid the
                // yuan_fund tap opens, and its display name is the part before 转.
                if (this.jiJinFundDetailsBean.fundDetailBean.data.info.is_trans.equals("2")) {
                    this.yuan_fund.setVisibility(View.VISIBLE);
                    this.jyb_xieyi_muban_line.setVisibility(View.VISIBLE);
                    // a transferred product's name is the original name followed by "转"
                    this.yuan_fundname.setText("" + this.jiJinFundDetailsBean.fundDetailBean.data.info.fund_name.substring(0, this.jiJinFundDetailsBean.fundDetailBean.data.info.fund_name.indexOf("转")));
                } else {
                    this.yuan_fund.setVisibility(View.GONE);
                }
                // Term products hide the fund header rows and show the agreement, repayment plan
                // and template links with their dividers.
                this.jyb_ll_fund_details_list_head_ji_jin.setVisibility(View.GONE);
                this.jyb_ll_lls.setVisibility(View.GONE);
                this.jyb_agreement.setVisibility(View.VISIBLE);
                this.jyb_huankuan_jihua.setVisibility(View.VISIBLE);
                this.jyb_xieyi_muban.setVisibility(View.VISIBLE);
                this.jyb_agreement_line.setVisibility(View.VISIBLE);
                this.jyb_huankuan_jihua_line.setVisibility(View.VISIBLE);
                this.jyb_ll_details_ll.setBackgroundResource(R.color.jyb_shape_fund_details_img);
                if (this.jiJinFundDetailsBean.fundDetailBean.data.info.investment_type == 103) {
                    this.jyb_dq_type.setText("活");
                }
                // anticipated_income may carry a "%", which is stripped before parsing, so "6.5%"
                // is passed to getStringByFloat as 6.5 with 2 decimals.
                this.fund_rate.setText(JYBConversionUtils.getStringByFloat(Float.valueOf(this.jiJinFundDetailsBean.fundDetailBean.data.info.anticipated_income.replaceAll("%", "")).floatValue(), 2));
                // The summary reads "N人购买,获益:X元", and the span from just after ":" up to "元" is
                // coloured green when total_income contains "-" and red otherwise;
                // "12人购买,获益:1,234.50元" colours "1,234.50".
                String buy_count = this.jiJinFundDetailsBean.fundDetailBean.data.info.buy_count + "人购买,获益:" + JYBConversionUtils.formatTosepara("" + this.jiJinFundDetailsBean.fundDetailBean.data.info.total_income, "#,##0.00") + "元";
                if (this.jiJinFundDetailsBean.fundDetailBean.data.info.total_income.contains("-")) {
                    this.jyb_value_rate_tips.setText(JYBConversionUtils.getStyleString2(buy_count, buy_count.indexOf(":") + 1, buy_count.indexOf("元"), Color.parseColor("#1AAB2A")));
                } else {
                    this.jyb_value_rate_tips.setText(JYBConversionUtils.getStyleString2(buy_count, buy_count.indexOf(":") + 1, buy_count.indexOf("元"), Color.parseColor("#d00000")));
                }
                // Runs only when both sold_momey and manbiaojine are present. sy is the unsold
                // remainder, and sys is that remainder truncated to a whole number for grouping.
                if (!(JYBConversionUtils.isNullOrEmpter(this.jiJinFundDetailsBean.fundDetailBean.data.info.sold_momey) || JYBConversionUtils.isNullOrEmpter(this.jiJinFundDetailsBean.fundDetailBean.data.info.manbiaojine))) {
                    String total = this.jiJinFundDetailsBean.fundDetailBean.data.info.sold_momey;
                    float sy = Float.valueOf(this.jiJinFundDetailsBean.fundDetailBean.data.info.sold_momey).floatValue() - Float.valueOf(this.jiJinFundDetailsBean.fundDetailBean.data.info.manbiaojine).floatValue();
                    String sys = "" + (int) sy;
                    // build the remaining amount with thousands separators: reversed first, then turned back
                    String str = "";
                    // j counts digits from the right, and a comma follows every third one unless
                    // it is the leading digit. For 1234567 the reversed text is "765,432,1", and
                    // turning it back gives "1,234,567".
                    int j = 1;
                    for (int i3 = sys.length() - 1; i3 >= 0; i3--) {
                        str = str + sys.charAt(i3);
                        if (i3 != 0 && j % 3 == 0) {
                            str = str + ",";
                        }
                        j++;
                    }
                    String temp = "";
                    for (int j2 = str.length() - 1; j2 >= 0; j2--) {
                        temp = temp + str.charAt(j2);
                    }
                    // A remainder of 1 or less shows as 0. A total divisible by 10000 is shown in
                    // 万, so 500000 reads "0/50万"; otherwise the raw total follows the slash. total
                    // must be an integer string for Integer.valueOf.
                    if (sy <= 1.0f) {
                        if (Integer.valueOf(total).intValue() % 10000 == 0) {
                            String left = "  剩余金额：0/" + (Integer.valueOf(total).intValue() / 10000) + "万";
                            this.jyb_buy_value_rate_4.setText(JYBConversionUtils.getStyleString2(left, left.indexOf("：") + 1, left.indexOf("：") + 2, Color.parseColor("#d00000")));
                        } else {
                            String left2 = "  剩余金额：0/" + total;
                            this.jyb_buy_value_rate_4.setText(JYBConversionUtils.getStyleString2(left2, left2.indexOf("：") + 1, left2.indexOf("：") + 2, Color.parseColor("#d00000")));
                        }
                    } else if (Integer.valueOf(total).intValue() % 10000 == 0) {
                        String left3 = "  剩余金额：" + temp + "/" + (Integer.valueOf(total).intValue() / 10000) + "万";
                        this.jyb_buy_value_rate_4.setText(JYBConversionUtils.getStyleString2(left3, "  剩余金额：".length(), ("  剩余金额：" + temp).length(), Color.parseColor("#d00000")));
                    } else {
                        String left4 = "  剩余金额：" + temp + "/" + JYBConversionUtils.formatTosepara("" + total, "#,##0");
                        this.jyb_buy_value_rate_4.setText(JYBConversionUtils.getStyleString2(left4, "  剩余金额：".length(), ("  剩余金额：" + temp).length(), Color.parseColor("#d00000")));
                    }
                    // manbiaojindu is the sold fraction, so 0.35 shows as "35%".
                    this.jyb_buy_value_rate_1.setText(JYBConversionUtils.formatTosepara("" + Float.valueOf(this.jiJinFundDetailsBean.fundDetailBean.data.info.manbiaojindu).floatValue() * 100.0f, "###0") + "%");
                    float totalValue = Float.valueOf(total);
                    // The maximum is the total amount and the progress, set further down, is total
                    // times the sold fraction, so 500000 at 0.35 fills 175000 of 500000.
                    this.jyb_ll_prograss_bar.setMax((int) totalValue);
                    int width = ((WindowManager) getApplication().getSystemService("window")).getDefaultDisplay().getWidth();
                    DisplayMetrics metrics = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(metrics);
                    // Measured with unspecified specs (0, 0) to get natural sizes before layout.
                    // widthTrigon holds the triangle's measured height, and two thirds of it plus
                    // 12 px becomes the label's bottom margin.
                    this.jyb_Trigon.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
                    int widthTrigon = this.jyb_Trigon.getMeasuredHeight();
                    this.jyb_translocation.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
                    int height = this.jyb_translocation.getMeasuredHeight();
                    RelativeLayout.LayoutParams buy_value_rate_lp = new RelativeLayout.LayoutParams(JYBConversionUtils.dp2px(this, 30.0f), JYBConversionUtils.dp2px(this, 14.0f));
                    buy_value_rate_lp.addRule(2, R.id.jyb_ll_prograss_bar);
                    buy_value_rate_lp.setMargins(0, 0, 0, widthTrigon / 3 * 2 + 12);
                    // Taken only on the first render, so later refreshes keep the bar height from
                    // the first measurement.
                    if (this.isfirstpro) {
                        this.prograss_hight = height / 3;
                        this.isfirstpro = false;
                    }
                    this.jyb_ll_prograss_bar_lp = new RelativeLayout.LayoutParams(-1, this.prograss_hight);
                    this.jyb_ll_prograss_bar_lp.setMargins(0, 0, 0, 0);
                    this.jyb_ll_prograss_bar_lp.addRule(12, -1);
                    this.jyb_ll_prograss_bar.setLayoutParams(this.jyb_ll_prograss_bar_lp);
                    if (this.isfirsthight) {
                        this.hight = height / 3;
                        this.isfirsthight = false;
                    }
                    RelativeLayout.LayoutParams Trigon_lp = new RelativeLayout.LayoutParams(JYBConversionUtils.dp2px(this, 8.0f), JYBConversionUtils.dp2px(this, 8.0f));
                    // The percent label and the triangle sit at the sold fraction of the screen
                    // width less 30 dp. On a 1080 px screen where 30 dp is 90 px, 0.5 sold gives a
                    // left_margin of 495.
                    int left_margin = (int) ((width - JYBConversionUtils.dp2px(this, 30.0f)) * Double.valueOf(this.jiJinFundDetailsBean.fundDetailBean.data.info.manbiaojindu).doubleValue());
                    buy_value_rate_lp.addRule(2, R.id.jyb_ll_prograss_bar);
                    // Near the right edge the label would run off screen, so when 30 dp or less
                    // remains, the label moves left by 30 dp and the triangle switches image and
                    // moves left 8 dp. With 0.95 sold on the same screen, left_margin is 940, only
                    // 50 px remain, and the label starts at 850.
                    if (width - JYBConversionUtils.dp2px(this, 30.0f) - left_margin <= JYBConversionUtils.dp2px(this, 30.0f)) {
                        buy_value_rate_lp.setMargins(left_margin - JYBConversionUtils.dp2px(this, 30.0f), 0, 0, widthTrigon / 3 * 2 + 12);
                        this.jyb_Trigon.setImageResource(R.drawable.jyb_trigon2);
                        Trigon_lp.setMargins(left_margin - JYBConversionUtils.dp2px(this, 8.0f), 0, 0, 8);
                    } else {
                        buy_value_rate_lp.setMargins(left_margin, 0, 0, widthTrigon / 3 * 2 + 12);
                        Trigon_lp.setMargins(left_margin, 0, 0, 8);
                    }
                    Trigon_lp.addRule(2, R.id.jyb_ll_prograss_bar);
                    this.jyb_Trigon.setLayoutParams(Trigon_lp);
                    this.jyb_buy_value_rate_1.setLayoutParams(buy_value_rate_lp);
                    this.jyb_ll_prograss_bar.setProgress((int) (Float.valueOf(total).floatValue() * Float.valueOf(this.jiJinFundDetailsBean.fundDetailBean.data.info.manbiaojindu).floatValue()));
                    this.jyb_ll_prograss_bar.postInvalidate();
                }
                if (this.jiJinFundDetailsBean.fundDetailBean.data.info.sold_time != null) {
                    this.onsale_time.setText(this.jiJinFundDetailsBean.fundDetailBean.data.info.sold_time);
                    this.fund_list_onsale_time.setText(this.jiJinFundDetailsBean.fundDetailBean.data.info.sold_time);
                }
            } else {
                // Fund header: provider text, purchase minimum, risk level, ad ticker and labels,
                // filled like the term branch but on the activity-level views.
                this.jijinfund_provider.setText("该产品由天天基金提供");
                this.jijin_fund_purchase.setText(JYBConversionUtils.formatTosepara("" + this.jiJinFundDetailsBean.fundDetailBean.data.info.purchase_limit_min, " ###0") + "元起购");
                this.labe_tv.setText("" + this.jiJinFundDetailsBean.fundDetailBean.data.info.risk_level);
                if (this.jiJinFundDetailsBean.fundDetailBean.data.info.adlist == null || this.jiJinFundDetailsBean.fundDetailBean.data.info.adlist.size() <= 0) {
                    this.jijin_adlist.setVisibility(View.GONE);
                } else {
                    this.jijin_adlist.setVisibility(View.VISIBLE);
                    this.titleList.clear();
                    for (int i4 = 0; i4 < this.jiJinFundDetailsBean.fundDetailBean.data.info.adlist.size(); i4++) {
                        this.titleList.add(this.jiJinFundDetailsBean.fundDetailBean.data.info.adlist.get(i4).ad_title);
                    }
                    this.jijin_autoTextView.setTextList(this.titleList);
                    this.jijin_autoTextView.setOnItemClickListener(new JiJinAdItemClickListener(this));
                    this.jijin_autoTextView.startAutoScroll();
                }
                if (!(this.jiJinFundDetailsBean.fundDetailBean.data.info.labellist == null || this.jiJinFundDetailsBean.fundDetailBean.data.info.labellist.size() <= 0)) {
                    this.jijin_labelist_ll.removeAllViews();
                    for (int i5 = 0; i5 < this.jiJinFundDetailsBean.fundDetailBean.data.info.labellist.size(); i5++) {
                        View view3 = LayoutInflater.from(this).inflate(R.layout.funddetails_labelitem, null);
                        ((TextView) view3.findViewById(R.id.labe_tv)).setText("" + this.jiJinFundDetailsBean.fundDetailBean.data.info.labellist.get(i5));
                        this.jijin_labelist_ll.addView(view3);
                    }
                }
                // Fund pages hide the term-only link rows and show the fund header and its detail
                // rows instead.
                this.jyb_fund_type.setText("基");
                this.jyb_ll_fund_details_list_head_ji_jin.setVisibility(View.VISIBLE);
                this.jyb_agreement.setVisibility(View.GONE);
                this.jyb_huankuan_jihua.setVisibility(View.GONE);
                this.jyb_xieyi_muban.setVisibility(View.GONE);
                this.jyb_agreement_line.setVisibility(View.GONE);
                this.jyb_huankuan_jihua_line.setVisibility(View.GONE);
                this.jyb_ll_lls.setVisibility(View.VISIBLE);
                this.jyb_ll_details_ll.setBackgroundResource(R.color.jyb_shape_bg);
                if (this.jiJinFundDetailsBean.fundDetailBean.data.info.buy_info != null) {
                    this.jijin_fund_fee.setText("申购费率" + this.jiJinFundDetailsBean.fundDetailBean.data.info.buy_info);
                }
                if (this.jiJinFundDetailsBean.fundDetailBean.data.info.curr_date != null) {
                    this.fund_jijin_jingzhi.setText("净值(" + this.jiJinFundDetailsBean.fundDetailBean.data.info.curr_date + ")");
                }
                if (this.jiJinFundDetailsBean.fundDetailBean.data.info.netvalue != null) {
                    // Net value is formatted with the pattern ###0.0000.
                    this.fund_jingzhi_tv.setText(JYBConversionUtils.formatTosepara("" + this.jiJinFundDetailsBean.fundDetailBean.data.info.netvalue, "###0.0000"));
                }
                this.jijin_company.setText("基金公司:" + this.jiJinFundDetailsBean.fundDetailBean.data.info.fund_company);
                // When other is non-empty it must hold at least two entries, since get(0) and
                // get(1) are both read. A first title of 昨日收益 selects the one-month and
                // daily-change captions and shows other[1] in jijin_fund_rate and other[0] in
                // fund_zhangfu_tv; any other first title selects the seven-day and per-10,000
                // captions and swaps which view gets which value.
                if (!(this.jiJinFundDetailsBean.fundDetailBean.data.info.other == null || this.jiJinFundDetailsBean.fundDetailBean.data.info.other.size() <= 0)) {
                    if (this.jiJinFundDetailsBean.fundDetailBean.data.info.other.get(0).title.equals("昨日收益")) {
                        this.fund_yuqi_rate.setText("近一月收益(%)");
                        this.fund_jijin_zhangfu.setText("日涨跌(%)");
                        String title;
                        if (this.jiJinFundDetailsBean.fundDetailBean.data.info.other.get(1).value.contains("%")) {
                            title = this.jiJinFundDetailsBean.fundDetailBean.data.info.other.get(1).value.replace("%", "");
                        } else {
                            title = this.jiJinFundDetailsBean.fundDetailBean.data.info.other.get(1).value;
                        }
                        String zhangfu;
                        if (this.jiJinFundDetailsBean.fundDetailBean.data.info.other.get(0).value.contains("%")) {
                            zhangfu = this.jiJinFundDetailsBean.fundDetailBean.data.info.other.get(0).value.replace("%", "");
                        } else {
                            zhangfu = this.jiJinFundDetailsBean.fundDetailBean.data.info.other.get(0).value;
                        }
                        this.fund_zhangfu_tv.setText("" + zhangfu);
                        this.jijin_fund_rate.setText(title);
                        // Colour follows the sign: a "-" picks green (#4a9f40) and anything else
                        // red.
                        if (title.contains("-")) {
                            this.jijin_fund_rate.setTextColor(Color.parseColor("#4a9f40"));
                        } else {
                            this.jijin_fund_rate.setTextColor(Color.parseColor("#d00000"));
                        }
                        if (zhangfu.contains("-")) {
                            this.fund_zhangfu_tv.setTextColor(Color.parseColor("#4a9f40"));
                        } else {
                            this.fund_zhangfu_tv.setTextColor(Color.parseColor("#d00000"));
                        }
                    } else {
                        this.fund_yuqi_rate.setText("七日年化收益(%)");
                        this.fund_jijin_zhangfu.setText("万份收益(元)");
                        String title;
                        if (this.jiJinFundDetailsBean.fundDetailBean.data.info.other.get(1).value.contains("%")) {
                            title = this.jiJinFundDetailsBean.fundDetailBean.data.info.other.get(1).value.replace("%", "");
                        } else {
                            title = this.jiJinFundDetailsBean.fundDetailBean.data.info.other.get(1).value;
                        }
                        String zhangfu2;
                        if (this.jiJinFundDetailsBean.fundDetailBean.data.info.other.get(0).value.contains("%")) {
                            zhangfu2 = this.jiJinFundDetailsBean.fundDetailBean.data.info.other.get(0).value.replace("%", "");
                        } else {
                            zhangfu2 = this.jiJinFundDetailsBean.fundDetailBean.data.info.other.get(0).value;
                        }
                        this.fund_zhangfu_tv.setText("" + title);
                        this.jijin_fund_rate.setText(zhangfu2);
                        if (title.contains("-")) {
                            this.jijin_fund_rate.setTextColor(Color.parseColor("#4a9f40"));
                        } else {
                            this.jijin_fund_rate.setTextColor(Color.parseColor("#d00000"));
                        }
                        if (zhangfu2.contains("-")) {
                            this.fund_zhangfu_tv.setTextColor(Color.parseColor("#4a9f40"));
                        } else {
                            this.fund_zhangfu_tv.setTextColor(Color.parseColor("#d00000"));
                        }
                    }
                }
                // investment_type is boxed and passed to getVestType for the type caption.
                this.fund_jijin_type.setText(JYBConversionUtils.getVestType(Integer.valueOf(this.jiJinFundDetailsBean.fundDetailBean.data.info.investment_type)));
                this.jyb_shouyi_quxian_line.setVisibility(View.VISIBLE);
                this.jyb_shouyi_quxian.setVisibility(View.VISIBLE);
            }
            // Shared by both layouts from here on.
            this.jyb_comment_size.setText("评论(" + this.jiJinFundDetailsBean.fundDetailBean.data.info.comment_num + ")");
            String buy_count2 = this.jiJinFundDetailsBean.fundDetailBean.data.info.buy_count + "人购买,获益:" + JYBConversionUtils.formatTosepara("" + this.jiJinFundDetailsBean.fundDetailBean.data.info.total_income, "#,##0.00") + "元";
            if (this.jiJinFundDetailsBean.fundDetailBean.data.info.total_income.contains("-")) {
                this.jyb_tips.setText(JYBConversionUtils.getStyleString2(buy_count2, buy_count2.indexOf(":") + 1, buy_count2.indexOf("元"), Color.parseColor("#1AAB2A")));
            } else {
                this.jyb_tips.setText(JYBConversionUtils.getStyleString2(buy_count2, buy_count2.indexOf(":") + 1, buy_count2.indexOf("元"), Color.parseColor("#d00000")));
            }
            // fundCode is replaced by the server's code, which the valuation request and the fee,
            // allocation and agreement links read afterwards.
            this.fundCode = this.jiJinFundDetailsBean.fundDetailBean.data.info.fund_code;
            // An empty reason hides both the reason text and its title row.
            if (JYBConversionUtils.isNullOrEmpter(this.jiJinFundDetailsBean.fundDetailBean.data.info.reason)) {
                this.jyb_value8.setVisibility(View.GONE);
                this.jyb_ll_title_8.setVisibility(View.GONE);
            } else {
                this.jyb_value8.setText(this.jiJinFundDetailsBean.fundDetailBean.data.info.reason);
            }
            // Made visible only after a successful render; initWidget starts it invisible.
            this.jyb_loading.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Binds the stub header's children, so it must run after the stub is inflated and before
     * initHeadData writes to them. It also sets click listeners and line spacing on the
     * activity-level link views bound in initWidget.
     */
    private void initHeadWidget(View view2) {
        this.dingqi_adlist = (LinearLayout) view2.findViewById(R.id.dingqi_adlist);
        this.funde_dingqi_ll = (LinearLayout) view2.findViewById(R.id.funde_dingqi_ll);
        this.funde_list_ll = (LinearLayout) view2.findViewById(R.id.funde_list_ll);
        this.tv_oneline = (TextView) view2.findViewById(R.id.tv_oneline);
        this.tv_twoline = (TextView) view2.findViewById(R.id.tv_twoline);
        this.round_tv1 = (TextView) view2.findViewById(R.id.round_tv1);
        this.round_tv2 = (TextView) view2.findViewById(R.id.round_tv2);
        this.round_tv3 = (TextView) view2.findViewById(R.id.round_tv3);
        this.fund_list_round_tv1 = (TextView) view2.findViewById(R.id.fund_list_round_tv1);
        this.fund_list_round_tv2 = (TextView) view2.findViewById(R.id.fund_list_round_tv2);
        this.fund_list_round_tv3 = (TextView) view2.findViewById(R.id.fund_list_round_tv3);
        this.fund_list_round_tv4 = (TextView) view2.findViewById(R.id.fund_list_round_tv4);
        this.fund_list_daoqidate = (TextView) view2.findViewById(R.id.fund_list_daoqidate);
        this.fund_list_dingqi_daoqi_time = (TextView) view2.findViewById(R.id.fund_list_dingqi_daoqi_time);
        this.fund_list_dateofvalue_tv = (TextView) view2.findViewById(R.id.fund_list_dateofvalue_tv);
        this.fund_list_onsale_time = (TextView) view2.findViewById(R.id.fund_list_onsale_time);
        this.dateofvalue_tv = (TextView) view2.findViewById(R.id.dateofvalue_tv);
        this.dingqi_daoqi_time = (TextView) view2.findViewById(R.id.dingqi_daoqi_time);
        this.onsale_time = (TextView) view2.findViewById(R.id.onsale_time);
        this.autoTextView = (AutoScrollTextView) view2.findViewById(R.id.autoTextView);
        this.fund_rate = (TextView) view2.findViewById(R.id.fund_rate);
        this.fund_add_rate = (TextView) view2.findViewById(R.id.fund_add_rate);
        this.fund_term = (TextView) view2.findViewById(R.id.fund_term);
        this.fund_purchase = (TextView) view2.findViewById(R.id.fund_purchase);
        this.labelist_ll = (LinearLayout) view2.findViewById(R.id.labelist_ll);
        this.jyb_translocation = (LinearLayout) view2.findViewById(R.id.jyb_translocation);
        this.jyb_assignment = (TextView) view2.findViewById(R.id.jyb_assignment);
        this.jyb_order_tv = (TextView) view2.findViewById(R.id.jyb_order_tv);
        this.fund_provider = (TextView) view2.findViewById(R.id.fund_provider);
        // jyb_dq_type is the badge inside the stub with id jyb_fund_type; the activity-level
        // jyb_fund_type field is bound separately in initWidget.
        this.jyb_dq_type = (TextView) view2.findViewById(R.id.jyb_fund_type);
        this.jyb_buy_value_rate_1 = (JYBTextView) view2.findViewById(R.id.jyb_buy_value_rate_1);
        this.jyb_value_rate_tips = (JYBTextView) view2.findViewById(R.id.jyb_value_rate_tips);
        this.jyb_ll_prograss_bar = (ProgressBar) view2.findViewById(R.id.jyb_ll_prograss_bar);
        this.jyb_Trigon = (ImageView) view2.findViewById(R.id.jyb_Trigon);
        this.jyb_buy_value_rate_4 = (JYBTextView) view2.findViewById(R.id.jyb_buy_value_rate_4);
        this.jyb_agreement.setOnClickListener(this);
        this.jyb_fundlist.setOnClickListener(this);
        this.jyb_huankuan_jihua.setOnClickListener(this);
        this.jyb_xieyi_muban.setOnClickListener(this);
        this.jyb_buy_value_rate_1.setLineSpacing(0.0f, 1.0f);
        this.jyb_buy_value_rate_4.setLineSpacing(0.0f, 1.0f);
        this.jyb_agreement.setLineSpacing(0.0f, 1.0f);
        this.jyb_fundlist.setLineSpacing(0.0f, 1.0f);
        this.jyb_huankuan_jihua.setLineSpacing(0.0f, 1.0f);
        this.jyb_xieyi_muban.setLineSpacing(0.0f, 1.0f);
        // On screens 480 px wide or narrower, the reason text drops to 11 sp.
        if (JYBConversionUtils.screenWidth()[0] <= 480) {
            this.jyb_value8.setTextSize(11.0f);
        }
    }

    /**
     * Risk gate in front of buymethod. If the stored isopenuserriskname is not 1 the purchase goes
     * ahead; without a stored risk name the user is asked to assess (mode 2); a stored level 0
     * against a product risk above 0 advises re-assessment (mode 0); a product risk at or below
     * the stored level goes ahead. A higher risk offers continue-buying (mode 1) only on fund
     * pages, so risk 3 against level 2 shows mode 1 there, while a term product gets no action.
     */
    final void isCePing() {
        if (JYBConversionUtils.getDataFromSharedPrefer("isopenuserriskname") == null || !JYBConversionUtils.getDataFromSharedPrefer("isopenuserriskname").equals("1")) {
            buymethod();
        } else if (JYBConversionUtils.getDataFromSharedPrefer("userriskname") == null || JYBConversionUtils.getDataFromSharedPrefer("userriskname").length() <= 0) {
            onPopWindowByCQG(this.jyb_buy, "购买前需进行风险测评，是否继续？", 2);
        } else if (JYBConversionUtils.getDataFromSharedPrefer("userriskno").equals("0") && Integer.valueOf(this.jiJinFundDetailsBean.fundDetailBean.data.info.risk).intValue() != 0) {
            onPopWindowByCQG(this.jyb_buy, "您买入的产品为" + this.jiJinFundDetailsBean.fundDetailBean.data.info.risk_level + "产品，超出了您的风险等级(" + JYBConversionUtils.getDataFromSharedPrefer("userriskname") + ")，建议您重新完成测评后再进行交易", 0);
        } else if (Integer.valueOf(this.jiJinFundDetailsBean.fundDetailBean.data.info.risk).intValue() <= Integer.valueOf(JYBConversionUtils.getDataFromSharedPrefer("userriskno")).intValue()) {
            buymethod();
        } else if (this.fundType != 0) {
            onPopWindowByCQG(this.jyb_buy, "您买入的产品为" + this.jiJinFundDetailsBean.fundDetailBean.data.info.risk_level + "产品，超出了您的风险等级(" + JYBConversionUtils.getDataFromSharedPrefer("userriskname") + ")", 1);
        }
    }

    /**
     * Returns true for a tap within 1500 ms of the last accepted one and leaves lastClickTime
     * unchanged, so taps at 0, 1000 and 1600 ms are accepted, rejected and accepted. A gap of zero
     * or less, such as after a clock change, counts as accepted.
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 >= timeD || timeD >= 1500) {
            lastClickTime = time;
            return false;
        }
        return true;
    }

    /**
     * Requests the fund list for group gid, with code 1279.
     */
    final void jiJinGroupMethed(String gid) {
        getDataByUrl(JYBAllMethodUrl.getJiJInList(gid), this.fundDetailsHandler, 1279, false, JYBConversionUtils.getDataFromSharedPrefer("user_id"));
    }

    /**
     * Colours the yield from just after ":" through the first "%". With profit "2.35%" the span
     * covers " 2.35%", green (#00BB57) when profit contains "-" and red otherwise; nothing happens
     * while the view is unbound.
     */
    public static void setHuoBiLineRate(String profit, String time) {
        if (jyb_lable_style != null) {
            String shouyi = "七日年化收益率: " + profit + "  " + time;
            if (profit.contains("-")) {
                jyb_lable_style.setText(JYBConversionUtils.getStyleString2(shouyi, shouyi.indexOf(":") + 1, shouyi.indexOf("%") + 1, Color.parseColor("#00BB57")));
            } else {
                jyb_lable_style.setText(JYBConversionUtils.getStyleString2(shouyi, shouyi.indexOf(":") + 1, shouyi.indexOf("%") + 1, Color.parseColor("#d00000")));
            }
        }
    }

    /**
     * Static hook for the chart; ignored while no page has bound line_data.
     */
    public static void setLineData(String str) {
        if (line_data != null) {
            line_data.setText(str);
        }
    }

    /**
     * Shows the value unchanged, green (0, 160, 0) when it contains "-" and red otherwise; a no-op
     * while unbound.
     */
    public static void setLineJingZhi(String str) {
        if (fund_jinzhi_value != null) {
            fund_jinzhi_value.setText("" + str);
            if (str.contains("-")) {
                fund_jinzhi_value.setTextColor(Color.rgb(0, 160, 0));
            } else {
                fund_jinzhi_value.setTextColor(Color.parseColor("#d00000"));
            }
        }
    }

    /**
     * Same sign colouring as setLineJingZhi, applied to the chart rate view.
     */
    public static void setLineRate(String str) {
        if (line_rate != null) {
            line_rate.setText("" + str);
            if (str.contains("-")) {
                line_rate.setTextColor(Color.rgb(0, 160, 0));
            } else {
                line_rate.setTextColor(Color.parseColor("#d00000"));
            }
        }
    }

    /**
     * Opens the comment dialog for this fund with comment type 2. Its callback clears
     * commentValues, so text sent from the dialog always posts a new comment rather than a reply,
     * and the dialog is not shown while the activity is finishing.
     */
    private void showCommentPopow(View parent) {
        this.manager = getSupportFragmentManager();
        this.dialogFragment = new CommentCommonDialog();
        this.dialogFragment.setTargetId(this.fundId);
        this.dialogFragment.setCommentType(2);
        this.dialogFragment.setCommentCallback(new CommonInterface() {
            @Override
            public void callBack(String content) {
                commentValues = null;
                commentFund(content, "");
            }
        });
        if (!(this.manager == null || this.dialogFragment == null || isFinishing())) {
            this.dialogFragment.show(this.manager, "fundcustom");
        }
    }

    /**
     * Income calculator for investment_type 103, opened from iv_jisuan. It fills the shared pw
     * slot and shows jyb_jisuan_rl while open, and the confirm button computes amount × rate ÷ 100
     * × days ÷ 365 from the typed fields and the product's anticipated_income.
     */
    private void showJiSuanPop(View parent) {
        this.view = this.layoutInflater.inflate(R.layout.jyb_jisuan_dingqi, null);
        final JYBTextView expected_income = (JYBTextView) this.view.findViewById(R.id.expected_income);
        expected_income.setText("0.00");
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 1.0f;
        getWindow().setAttributes(params);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Width -1 is MATCH_PARENT and height -2 is WRAP_CONTENT. On older platform versions a
        // background drawable is needed for outside touches to dismiss a PopupWindow.
        this.pw = new PopupWindow(this.view, -1, -2, false);
        this.pw.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        this.pw.setAnimationStyle(R.style.swipe);
        this.pw.setBackgroundDrawable(new BitmapDrawable());
        this.pw.setOutsideTouchable(true);
        this.pw.setFocusable(true);
        this.jyb_jisuan_rl.setVisibility(View.VISIBLE);
        // Restores the views, sets isreflsh so the next onResume reloads the base info, and frees
        // the pw slot.
        this.pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1.0f;
                getWindow().setAttributes(params);
                jyb_rl_jisuan.setVisibility(View.VISIBLE);
                jyb_jisuan_rl.setVisibility(View.GONE);
                isreflshcharline = true;
                isreflsh = true;
                pw = null;
            }
        });
        parent.getLocationOnScreen(new int[2]);
        ((JYBTextView) this.view.findViewById(R.id.btn_close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // pw.dismiss() runs the dismiss listener above, which sets isreflsh back to true
                // after this block set it false.
                if (pw != null && pw.isShowing()) {
                    isreflshcharline = true;
                    isreflsh = false;
                    pw.dismiss();
                }
                jyb_rl_jisuan.setVisibility(View.VISIBLE);
                jyb_jisuan_rl.setVisibility(View.GONE);
            }
        });
        JYBTextView btn_confirm = (JYBTextView) this.view.findViewById(R.id.btn_confirm);
        final JYBEditText mOnceMoneyTv = (JYBEditText) this.view.findViewById(R.id.auto_montheys);
        final JYBEditText mEveryTimeTv = (JYBEditText) this.view.findViewById(R.id.et_investment_time);
        // The day field is prefilled with the product horizon only for investment_type 101; for
        // any other type the user types it.
        if (this.jiJinFundDetailsBean.fundDetailBean.data.info.investment_type == 101) {
            mEveryTimeTv.setText("" + this.jiJinFundDetailsBean.fundDetailBean.data.info.investment_horizon);
        } else {
            mEveryTimeTv.setText("");
        }
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // An empty or non-numeric field throws NumberFormatException, and the result
                    // resets to 0.00. For 10000 at "6.5%" over 30 days: 10000 × 6.5 ÷ 100 × 30 ÷
                    // 365 = 53.42.
                    float money = Float.valueOf(mOnceMoneyTv.getText().toString());
                    int days = Integer.valueOf(mEveryTimeTv.getText().toString());
                    float rate = Float.valueOf(jiJinFundDetailsBean.fundDetailBean.data.info.anticipated_income.replaceAll("%", ""));
                    // yearly rate in percent, prorated by days over a 365-day year
                    expected_income.setText(JYBConversionUtils.formatTosepara("" + money * rate / 100.0f * days / 365.0f, "#,##0.00"));
                } catch (NumberFormatException e) {
                    expected_income.setText("0.00");
                }
            }
        });
        // Editing the amount resets the shown result, so an old result is never shown next to a
        // new amount.
        mOnceMoneyTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                expected_income.setText("0.00");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Gravity 17 is CENTER. The amount field takes focus after the popup is shown, then the
        // keyboard is forced open (SHOW_FORCED, hiding only implicitly).
        this.pw.showAtLocation(parent, 17, 0, 0);
        mOnceMoneyTv.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService("input_method");
        inputMethodManager.showSoftInput(this.et_comment, 2);
        inputMethodManager.toggleSoftInput(2, 1);
    }

    /**
     * Calculator for every investment_type except 103. It matches showJiSuanPop except that the
     * day field is prefilled for types 101, 104 and 105 and dismissing does not touch isreflsh.
     */
    private void showJiSuanPop2(View parent) {
        this.view = this.layoutInflater.inflate(R.layout.jyb_jisuan_huoqi, null);
        final JYBTextView expected_income = (JYBTextView) this.view.findViewById(R.id.expected_income);
        expected_income.setText("0.00");
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 1.0f;
        getWindow().setAttributes(params);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        this.pw = new PopupWindow(this.view, -1, -2, false);
        this.pw.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        this.pw.setAnimationStyle(R.style.swipe);
        this.pw.setBackgroundDrawable(new BitmapDrawable());
        this.pw.setOutsideTouchable(true);
        this.pw.setFocusable(true);
        this.jyb_jisuan_rl.setVisibility(View.VISIBLE);
        // Unlike the other calculator, dismissal here leaves isreflsh unchanged and only sets
        // isreflshcharline.
        this.pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1.0f;
                getWindow().setAttributes(params);
                jyb_rl_jisuan.setVisibility(View.VISIBLE);
                jyb_jisuan_rl.setVisibility(View.GONE);
                isreflshcharline = true;
                pw = null;
            }
        });
        parent.getLocationOnScreen(new int[2]);
        ((JYBTextView) this.view.findViewById(R.id.btn_close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pw != null && pw.isShowing()) {
                    isreflshcharline = true;
                    pw.dismiss();
                }
                jyb_rl_jisuan.setVisibility(View.VISIBLE);
                jyb_jisuan_rl.setVisibility(View.GONE);
            }
        });
        JYBTextView btn_confirm = (JYBTextView) this.view.findViewById(R.id.btn_confirm);
        final JYBEditText mOnceMoneyTv = (JYBEditText) this.view.findViewById(R.id.auto_montheys);
        final JYBEditText mEveryTimeTv = (JYBEditText) this.view.findViewById(R.id.et_investment_time);
        // Types 101, 104 and 105 prefill the product horizon; every other type starts with an
        // empty day field.
        if (this.jiJinFundDetailsBean.fundDetailBean.data.info.investment_type != 101 && this.jiJinFundDetailsBean.fundDetailBean.data.info.investment_type != 104 && this.jiJinFundDetailsBean.fundDetailBean.data.info.investment_type != 105) {
            mEveryTimeTv.setText("");
        } else {
            mEveryTimeTv.setText("" + this.jiJinFundDetailsBean.fundDetailBean.data.info.investment_horizon);
        }
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Same formula as the other calculator: 5000 at "7%" over 90 days gives 5000 ×
                    // 7 ÷ 100 × 90 ÷ 365 = 86.30.
                    float money = Float.valueOf(mOnceMoneyTv.getText().toString());
                    int days = Integer.valueOf(mEveryTimeTv.getText().toString());
                    float rate = Float.valueOf(jiJinFundDetailsBean.fundDetailBean.data.info.anticipated_income.replaceAll("%", ""));
                    // yearly rate in percent, prorated by days over a 365-day year
                    expected_income.setText(JYBConversionUtils.formatTosepara("" + money * rate / 100.0f * days / 365.0f, "#,##0.00"));
                } catch (NumberFormatException e) {
                    expected_income.setText("0.00");
                }
            }
        });
        // Editing the amount resets the shown result to 0.00.
        mOnceMoneyTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                expected_income.setText("0.00");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        this.pw.showAtLocation(parent, 17, 0, 0);
        mOnceMoneyTv.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService("input_method");
        inputMethodManager.showSoftInput(this.et_comment, 2);
        inputMethodManager.toggleSoftInput(2, 1);
    }

    /**
     * Applies a like toggle to the cached list: the first comment with zanComment's fp_id flips
     * haszan and moves zannum by one, so haszan 0 with 4 likes becomes 1 with 5, then the list is
     * redrawn. zanComment must be set, as CommentZanClickListener does before commentZan.
     */
    final void updataZanComment() {
        if (this.jiJinFundDetailsBean != null && this.jiJinFundDetailsBean.fundCommentBean != null && this.jiJinFundDetailsBean.fundCommentBean.data != null && this.jiJinFundDetailsBean.fundCommentBean.data.list != null) {
            for (int i = 0; i < this.jiJinFundDetailsBean.fundCommentBean.data.list.size(); i++) {
                CommentValues item = this.jiJinFundDetailsBean.fundCommentBean.data.list.get(i);
                if (item.fp_id.equals(this.zanComment.fp_id)) {
                    if (item.haszan == 0) {
                        item.haszan = 1;
                        item.zannum++;
                    } else {
                        item.haszan = 0;
                        item.zannum--;
                    }
                    updateConmmentView();
                    return;
                }
            }
        }
    }

    /**
     * Valuation request for the current fundCode; EstimateValueListener stores the reply and posts
     * 1071.
     */
    private void valuetionData() {
        String url = JYBAllMethodUrl.getEstimateValueByCode(this.fundCode);
        JYBGsonRequest<EstimateValue> get_bight_data_request = new JYBGsonRequest<>(0, url, EstimateValue.class, null, new EstimateValueListener(this), JYBErrorListener.getRespnseErrorListener(this.baseHandler, this.fundDetailsHandler));
        this.gsonDataQueue.add(get_bight_data_request);
    }

    /**
     * Sends cancel_action to the pay-password endpoint with code 1097.
     */
    public void changPayPwd(String cancel_action) {
        getDataByUrl(JYBAllMethodUrl.changPayPwd(cancel_action), this.fundDetailsHandler, 1097, false, JYBConversionUtils.getDataFromSharedPrefer("user_id"));
    }

    /**
     * Adds this page's requests to the base class's doHttp step.
     */
    @Override
    public void doHttp() {
        super.doHttp();
        getInfo();
    }

    /**
     * Draws the last seven values only while the chart is empty and the list has at least seven
     * entries, and cancelLoading runs either way. With 10 values, i from 7 down to 1 picks indices
     * 3 to 9, oldest first.
     */
    protected void drawBarChart(List<Value> lineGraphBean) {
        if (this.jyb_barchart_view != null && this.jyb_barchart_view.getLines().size() == 0 && lineGraphBean.size() >= 7) {
            this.jyb_barchart_view.removeAllLines();
            GraphLine line = new GraphLine();
            // the last seven values
            for (int i = 7; i > 0; i--) {
                GraphPoint point = new GraphPoint();
                point.setLabel(lineGraphBean.get(lineGraphBean.size() - i).date);
                point.setValue(Float.valueOf(lineGraphBean.get(lineGraphBean.size() - i).value).floatValue());
                point.setNetValue(lineGraphBean.get(lineGraphBean.size() - i).net_value);
                point.setBuy(lineGraphBean.get(lineGraphBean.size() - i).is_buy);
                point.setSale(lineGraphBean.get(lineGraphBean.size() - i).is_sale);
                line.addPoint(point);
            }
            line.setColor("#d00000");
            this.jyb_barchart_view.addLine(line);
            this.jyb_barchart_view.setHasredLine(true);
            this.jyb_barchart_view.setYText("%");
            this.jyb_barchart_view.setTitle("");
        }
        cancelLoading();
    }

    /**
     * Redraws the valuation line. estimate_percent is a fraction scaled to percent, so "0.0123"
     * plots as 1.23, and a null list still adds an empty red line and sets the title.
     */
    public void drawEstimateValueLine(List<Item> valuationList, String rateTitle) {
        this.jyb_li.removeAllLines();
        if (this.jyb_li != null && this.jyb_li.getLines().size() == 0) {
            GraphLine redLine = new GraphLine();
            if (valuationList != null) {
                for (int i = 0; i < valuationList.size(); i++) {
                    GraphPoint point = new GraphPoint();
                    point.setLabel(valuationList.get(i).estimate_time);
                    point.setValue(Float.valueOf(valuationList.get(i).estimate_percent).floatValue() * 100.0f);
                    point.setNetValue(valuationList.get(i).estimatenet_value);
                    redLine.addPoint(point);
                }
            }
            redLine.setColor("#d00000");
            this.jyb_li.addLine(redLine);
            this.jyb_li.setHasredLine(true);
            this.jyb_li.setYText("%");
            this.jyb_li.setTitle(rateTitle);
        }
    }

    /**
     * Draws the fund series in red and a comparison series in blue, each point carrying its label,
     * value and net value.
     */
    public void drawLine(Info fundBaseInfo, String rateTitle) {
        this.jyb_li.removeAllLines();
        if (this.jyb_li != null && this.jyb_li.getLines().size() == 0) {
            this.jyb_li.removeAllLines();
            GraphLine line = new GraphLine();
            for (int i2 = 0; i2 < fundBaseInfo.data.size(); i2++) {
                GraphPoint point = new GraphPoint();
                point.setLabel(fundBaseInfo.data.get(i2).date);
                point.setValue(Float.valueOf(fundBaseInfo.data.get(i2).value).floatValue());
                point.setNetValue(fundBaseInfo.data.get(i2).net_value);
                point.setBuy(fundBaseInfo.data.get(i2).is_buy);
                point.setSale(fundBaseInfo.data.get(i2).is_sale);
                line.addPoint(point);
            }
            line.setColor("#d00000");
            GraphLine line2 = new GraphLine();
            // The comparison line gets points only when data_hs has at least as many entries as
            // data, and then only the first data.size() of them: with 30 fund points, 32
            // comparison points give 30 and 28 give an empty line.
            if (fundBaseInfo.data_hs.size() >= fundBaseInfo.data.size()) {
                for (int i3 = 0; i3 < fundBaseInfo.data.size(); i3++) {
                    GraphPoint point2 = new GraphPoint();
                    point2.setLabel(fundBaseInfo.data_hs.get(i3).date);
                    point2.setValue(Float.valueOf(fundBaseInfo.data_hs.get(i3).value).floatValue());
                    point2.setNetValue(fundBaseInfo.data_hs.get(i3).net_value);
                    line2.addPoint(point2);
                }
            }
            line2.setColor("#30B3FF");
            this.jyb_li.addLine(line);
            this.jyb_li.addLine(line2);
            this.jyb_li.setHasredLine(true);
            this.jyb_li.setYText("%");
            this.jyb_li.setTitle(rateTitle);
        }
    }

    /**
     * Stops the countdown timer and both ad tickers before closing and always reports isBuyFund
     * with result code 1002.
     */
    @Override
    public void finish() {
        if (this.fundTimer != null) {
            this.fundTimer.cancel();
            this.fundTimer = null;
        }
        if (this.autoTextView != null) {
            this.autoTextView.stopAutoScroll();
        }
        if (this.jijin_autoTextView != null) {
            this.jijin_autoTextView.stopAutoScroll();
        }
        setResult(1002, new Intent().putExtra("isBuyFund", isBuyFund));
        super.finish();
    }

    public JhCardListBean getJhCardListBean() {
        return this.jhCardListBean;
    }

    /**
     * Reads the launch extras, wires the comment list, pull-to-refresh and scroll-end paging, and
     * creates the empty bean the response listeners fill. It uses views bound in initWidget, so
     * those must be bound first.
     */
    @Override
    public void initData() {
        super.initData();
        this.fundCode = getIntent().getStringExtra("fundCode");
        fundName = getIntent().getStringExtra("fundName");
        this.fundId = getIntent().getStringExtra("fundId");
        // type defaults to -1, which every fundType == 0 check treats as a fund page.
        this.fundType = getIntent().getIntExtra("type", -1);
        // HuoQiAdapter reads huoqiList on the activity each time, so later list changes need only
        // a redraw of jyb_lv_huoqi.
        this.huoQiAdapter = new HuoQiAdapter(this);
        this.jyb_lv_huoqi.setAdapter(this.huoQiAdapter);
        this.jiJinFundDetailsBean = new JYBJiJinFundDetailsBean();
        this.allItemBitmaps = new HashMap<>();
        // PullEventListener records the pull direction that RefreshListener then branches on.
        this.pullToRefreshScrollView.setOnPullEventListener(new PullEventListener(this));
        this.pullToRefreshScrollView.setOnRefreshListener(new RefreshListener(this));
        // The touch listener sits on the inner ScrollView, so the end of a fling can trigger the
        // next comment page.
        this.pullToRefreshScrollView.getRefreshableView().setOnTouchListener(new ScrollEndTouchListener(this));
        // A tap on the input area's background closes the comment input.
        this.jyb_input_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideInputEdit();
            }
        });
        this.jyb_buy.setClickable(true);
    }

    /**
     * Binds the activity-level views and registers this activity as click listener for most of
     * them. The four static views are assigned here, which makes the static setters live.
     */
    @Override
    public void initWidget() {
        super.initWidget();
        // Assigning the statics also overwrites those left by an earlier page that is still alive.
        fund_jinzhi_value = (TextView) findViewById(R.id.fund_jinzhi_value);
        this.rate_title = (TextView) findViewById(R.id.rate_title);
        this.jyb_bg_view = findViewById(R.id.jyb_bg_view);
        this.jyb_order_iv = (ImageView) findViewById(R.id.jyb_order_iv);
        this.jyb_order_state = (TextView) findViewById(R.id.jyb_order_state);
        this.haveyuyue_ll = (LinearLayout) findViewById(R.id.haveyuyue_ll);
        this.haveyuyue_ll.setOnClickListener(this);
        this.fund_buy_ll = (LinearLayout) findViewById(R.id.fund_buy_ll);
        line_data = (TextView) findViewById(R.id.line_data);
        line_rate = (TextView) findViewById(R.id.line_rate);
        this.jijin_dingtou = (TextView) findViewById(R.id.tv_jijin_dingtou);
        this.jijin_dingtou.setOnClickListener(this);
        this.jijin_fund_purchase = (TextView) findViewById(R.id.jijin_fund_purchase);
        this.labe_tv = (TextView) findViewById(R.id.labe_tv);
        this.jijinfund_provider = (TextView) findViewById(R.id.jijinfund_provider);
        this.jijin_autoTextView = (AutoScrollTextView) findViewById(R.id.jijin_autoTextView);
        this.jijin_adlist = (LinearLayout) findViewById(R.id.jijin_adlist);
        this.jijin_labelist_ll = (LinearLayout) findViewById(R.id.jijin_labelist_ll);
        this.jijin_tu_list = (RelativeLayout) findViewById(R.id.jijin_tu_list);
        this.jijin_tu_list.setOnClickListener(this);
        this.jyb_iv1 = (ImageView) findViewById(R.id.jyb_iv1);
        this.jyb_iv2 = (ImageView) findViewById(R.id.jyb_iv2);
        this.jyb_iv3 = (ImageView) findViewById(R.id.jyb_iv3);
        this.jyb_iv4 = (ImageView) findViewById(R.id.jyb_iv4);
        this.jyb_shouyi_quxian = (JYBTextView) findViewById(R.id.jyb_shouyi_quxian);
        this.jyb_shouyi_quxian.setOnClickListener(this);
        this.jyb_shouyi_quxian_line = findViewById(R.id.jyb_shouyi_quxian_line);
        this.fund_jijin_type = (TextView) findViewById(R.id.fund_jijin_type);
        this.jijin_fund_fee = (TextView) findViewById(R.id.jijin_fund_fee);
        this.fund_yuqi_rate = (TextView) findViewById(R.id.fund_yuqi_rate);
        this.jijin_fund_rate = (TextView) findViewById(R.id.jijin_fund_rate);
        this.fund_jijin_zhangfu = (TextView) findViewById(R.id.fund_jijin_zhangfu);
        this.fund_zhangfu_tv = (TextView) findViewById(R.id.fund_zhangfu_tv);
        this.fund_jijin_jingzhi = (TextView) findViewById(R.id.fund_jijin_jingzhi);
        this.fund_jingzhi_tv = (TextView) findViewById(R.id.fund_jingzhi_tv);
        this.jijin_company = (TextView) findViewById(R.id.jijin_company);
        this.fund_tixing = (RelativeLayout) findViewById(R.id.fund_tixing);
        this.fund_tixing.setOnClickListener(this);
        this.answer_good = (RelativeLayout) findViewById(R.id.answer_good);
        this.answer_good.setOnClickListener(this);
        this.tixing_tv = (TextView) findViewById(R.id.tixing_tv);
        this.tixing_iv = (ImageView) findViewById(R.id.tixing_iv);
        this.viewStubId = (ViewStub) findViewById(R.id.viewStubId);
        this.pullToRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.jyb_pullToRefreshScrollView);
        this.jyb_jijin_title = (JYBTextView) findViewById(R.id.jyb_jijin_title);
        this.jyb_ll_fundconmments = (LinearLayout) findViewById(R.id.jyb_ll_fundconmments);
        this.jyb_jijin_flag = (JYBTextView) findViewById(R.id.jyb_jijin_flag);
        this.jyb_iv_back = (ImageView) findViewById(R.id.jyb_iv_back);
        this.jyb_iv_back.setOnClickListener(this);
        this.jyb_iv_back_ll = (LinearLayout) findViewById(R.id.jyb_iv_back_ll);
        this.jyb_iv_back_ll.setOnClickListener(this);
        this.jyb_share = (ImageView) findViewById(R.id.jyb_share);
        this.jyb_share.setOnClickListener(this);
        this.yuan_fund = (RelativeLayout) findViewById(R.id.yuan_fund);
        this.yuan_fund.setOnClickListener(this);
        this.jyb_buy = (TextView) findViewById(R.id.jyb_buy);
        this.yuan_fundname = (JYBTextView) findViewById(R.id.yuan_fundname);
        this.jyb_buy.setOnClickListener(this);
        this.jyb_comment = (TextView) findViewById(R.id.jyb_comment);
        this.jyb_comment.setOnClickListener(this);
        this.rl_input = (RelativeLayout) findViewById(R.id.rl_input);
        this.send_comment = (JYBTextView) findViewById(R.id.send_comment);
        this.et_comment = (JYBEditText) findViewById(R.id.et_comment);
        this.send_comment.setOnClickListener(this);
        this.jyb_lv_huoqi = (ListView) findViewById(R.id.jyb_lv_huoqi);
        this.jyb_input_rl = (JYBInputRelativeLayout) findViewById(R.id.jyb_input_rl);
        // Resizes of the input area are reported to the listener the base class supplies.
        this.jyb_input_rl.setOnSizeChangedListener(getOnSizeChangedListener());
        this.rl_sell = (RelativeLayout) findViewById(R.id.rl_sell);
        this.jyb_share_rl = (RelativeLayout) findViewById(R.id.jyb_share_rl);
        this.rl_sell.setVisibility(View.GONE);
        this.jyb_rl_jisuan = (RelativeLayout) findViewById(R.id.jyb_rl_jisuan);
        this.jyb_jisuan = (ImageView) findViewById(R.id.iv_jisuan);
        this.jyb_jisuan.setOnClickListener(this);
        this.iv_delete = (ImageView) findViewById(R.id.iv_delete);
        this.iv_delete.setOnClickListener(this);
        this.jyb_jisuan_rl = (RelativeLayout) findViewById(R.id.jyb_jisuan_rl);
        this.jyb_rl_huoqiduring = (RelativeLayout) findViewById(R.id.rl_huoqiduring);
        this.jyb_loading = (RelativeLayout) findViewById(R.id.jyb_loading);
        // Starts invisible; initHeadData shows it once the info has rendered.
        this.jyb_loading.setVisibility(View.INVISIBLE);
        this.jyb_ll_fund_details_list_head_ji_jin = (LinearLayout) findViewById(R.id.jyb_ll_fund_details_list_head_ji_jin);
        this.jyb_ll_barchart = (LinearLayout) findViewById(R.id.jyb_ll_barchart);
        jyb_lable_style = (JYBTextView) findViewById(R.id.jyb_lable_style);
        this.jyb_barchart_view = (JYBLineGraph_huobi_fundeatils) findViewById(R.id.jyb_barchart_view);
        this.jyb_barchart_view.setContext(this);
        this.jyb_ll_line_graph = (LinearLayout) findViewById(R.id.jyb_ll_line_graph);
        this.jyb_tv_history = (JYBTextView) findViewById(R.id.jyb_tv_history);
        this.jyb_tv_history.setOnClickListener(this);
        this.jyb_tv_valuetion = (JYBTextView) findViewById(R.id.jyb_tv_valuetion);
        this.jyb_tv_valuetion.setOnClickListener(this);
        this.jyb_li = (JYBLineGraph_fundeatils) findViewById(R.id.jyb_li);
        this.jyb_li.setContext(this);
        this.jyb_one_month = (JYBTextView) findViewById(R.id.jyb_one_month);
        this.jyb_one_month.setOnClickListener(this);
        this.jyb_7_days = (JYBTextView) findViewById(R.id.jyb_7_days);
        this.jyb_7_days.setOnClickListener(this);
        this.jyb_threee_months = (JYBTextView) findViewById(R.id.jyb_threee_months);
        this.jyb_threee_months.setOnClickListener(this);
        this.jyb_one_year = (JYBTextView) findViewById(R.id.jyb_one_year);
        this.jyb_one_year.setOnClickListener(this);
        this.jyb_ll_1 = (LinearLayout) findViewById(R.id.jyb_ll_1);
        this.jyb_ll_1.setOnClickListener(this);
        this.jyb_ll_2 = (LinearLayout) findViewById(R.id.jyb_ll_2);
        this.jyb_ll_2.setOnClickListener(this);
        this.jyb_ll_3 = (LinearLayout) findViewById(R.id.jyb_ll_3);
        this.jyb_ll_3.setOnClickListener(this);
        this.jyb_ll_title_8 = (LinearLayout) findViewById(R.id.jyb_ll_title_8);
        this.jyb_ll_details_ll = (LinearLayout) findViewById(R.id.jyb_ll_details_ll);
        this.jyb_ll_lls = (LinearLayout) findViewById(R.id.jyb_ll_lls);
        this.jyb_agreement = (JYBTextView) findViewById(R.id.jyb_agreement);
        this.jyb_fundlist = (JYBTextView) findViewById(R.id.jyb_fundlist);
        this.jyb_agreement_line = findViewById(R.id.jyb_agreement_line);
        this.jyb_huankuan_jihua_line = findViewById(R.id.jyb_huankuan_jihua_line);
        this.jyb_yuan_fund_line = findViewById(R.id.jyb_yuan_fund_line);
        this.jyb_xieyi_muban_line = findViewById(R.id.jyb_xieyi_muban_line);
        this.jyb_huankuan_jihua = (JYBTextView) findViewById(R.id.jyb_huankuan_jihua);
        this.jyb_xieyi_muban = (JYBTextView) findViewById(R.id.jyb_xieyi_muban);
        this.jyb_fundlist_line = findViewById(R.id.jyb_fundlist_line);
        this.jyb_value8 = (JYBTextView) findViewById(R.id.jyb_value8);
        this.jyb_fund_type = (TextView) findViewById(R.id.jyb_fund_type);
        this.jyb_tips = (JYBTextView) findViewById(R.id.jyb_tips);
        this.jyb_comment_size = (JYBTextView) findViewById(R.id.jyb_comment_size);
    }

    /**
     * Results from pages this activity started: 2002 posts a new comment, 2003 posts the returned
     * text as a reply to commentValues, and 2004 inserts a picked name into the open comment
     * dialog. Each request code is handled only with the matching result code and a data intent.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 2002:
                // Without a network only a toast is shown and nothing is posted.
                if (resultCode == 2002 && data != null) {
                    if (!JYBConversionUtils.isNetworkAvailable(JYBApplication.getContext())) {
                        JYBConversionUtils.showToast(JYBConversionUtils.getStringById(R.string.net_error));
                    } else {
                        showLoading();
                        this.commentValues = null;
                        commentFund(data.getStringExtra("content"), "");
                        // With the stored rytokenshowcommentproduct flag at 1, the comment also
                        // goes out as a message to the stored myAddGroup, as long as the fund info
                        // is loaded.
                        if (JYBConversionUtils.getDataFromSharedPrefer("rytokenshowcommentproduct").equals("1") && this.jiJinFundDetailsBean != null && this.jiJinFundDetailsBean.fundDetailBean != null && this.jiJinFundDetailsBean.fundDetailBean.data != null && this.jiJinFundDetailsBean.fundDetailBean.data.info != null) {
                            JYBConversionUtils.sendMessage(this.jiJinFundDetailsBean, data.getStringExtra("content"), JYBConversionUtils.getDataFromSharedPrefer("myAddGroup"));
                        }
                    }
                }
                return;
            case 2003:
                if (resultCode == 2003 && data != null) {
                    if (!JYBConversionUtils.isNetworkAvailable(JYBApplication.getContext())) {
                        JYBConversionUtils.showToast(JYBConversionUtils.getStringById(R.string.net_error));
                    } else {
                        showLoading();
                        this.et_comment.setText("" + data.getStringExtra("content"));
                        // commentValues must still point at the comment being answered, as set by
                        // CommentActionClickListener or ReplyMsgClickListener.
                        commentFund(data.getStringExtra("content"), "" + this.commentValues.fp_id);
                    }
                }
                return;
            case 2004:
                // A 2004 pick fills the dialog only while it is still showing; otherwise the pick
                // is dropped.
                if (resultCode == 2004 && data != null && data.getStringExtra("content") != null && this.dialogFragment != null && this.dialogFragment.isVisible()) {
                    this.dialogFragment.setInputText(data.getStringExtra("content"));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Dispatches every click this activity registered itself for.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jyb_iv_back:
            case R.id.jyb_iv_back_ll:
                // Asks the discover screen to refresh when it shows again, then closes with the
                // back animation; finish sends the same result again.
                JYBDiscoverFragment.refreshOnResume = true;
                setResult(1002, new Intent().putExtra("isBuyFund", isBuyFund));
                finish();
                overridePendingTransition(R.anim.activity_right_push_in_back, R.anim.activity_right_push_out_back);
                break;
            // The three detail rows open web pages for fees, asset allocation and industry
            // allocation, each keyed by the current fundCode.
            case R.id.jyb_ll_1: {
                Intent intent = new Intent(this, JYBHtmlActivity.class);
                intent.putExtra("url", "http://www.fundapp.example/index/feilv?fund_code=" + this.fundCode);
                intent.putExtra("title", "费率信息");
                startActivity(intent);
                overridePendingTransition(R.anim.activity_right_push_in, R.anim.activity_right_push_out);
                break;
            }
            case R.id.jyb_ll_3: {
                Intent intent = new Intent(this, JYBHtmlActivity.class);
                intent.putExtra("url", "http://www.fundapp.example/index/hypeizhi?fund_code=" + this.fundCode);
                intent.putExtra("title", "行业配置");
                startActivity(intent);
                overridePendingTransition(R.anim.activity_right_push_in, R.anim.activity_right_push_out);
                break;
            }
            case R.id.jyb_ll_2: {
                Intent intent = new Intent(this, JYBHtmlActivity.class);
                intent.putExtra("url", "http://www.fundapp.example/index/zcpeizhi?fund_code=" + this.fundCode);
                intent.putExtra("title", "资产配置");
                startActivity(intent);
                overridePendingTransition(R.anim.activity_right_push_in, R.anim.activity_right_push_out);
                break;
            }
            // Comment entry needs login. The group list is fetched first when a session exists,
            // then the comment dialog opens.
            case R.id.jyb_comment:
            case R.id.answer_good:
                if (JYBConversionUtils.checkLogined(this)) {
                    if (JYBConversionUtils.getDataFromSharedPrefer("sess_id").length() != 0) {
                        getMYGroupList();
                    }
                    showCommentPopow(v);
                }
                break;
            case R.id.iv_delete:
                this.jyb_rl_huoqiduring.setVisibility(View.GONE);
                break;
            case R.id.jyb_share:
                // Sharing needs login and at least one entry in other. Type 0 builds an
                // expected-yield title from other[0]'s value; a 七日年化 title shares that single
                // pair; any other title shares two pairs and so needs a second entry.
                if (JYBConversionUtils.checkLogined(this) && this.jiJinFundDetailsBean != null && this.jiJinFundDetailsBean.fundDetailBean != null && this.jiJinFundDetailsBean.fundDetailBean.data != null && this.jiJinFundDetailsBean.fundDetailBean.data.info != null && this.jiJinFundDetailsBean.fundDetailBean.data.info.other != null && this.jiJinFundDetailsBean.fundDetailBean.data.info.other.size() > 0) {
                    String title;
                    if (this.fundType == 0) {
                        title = fundName + " 预期年化利率 " + this.jiJinFundDetailsBean.fundDetailBean.data.info.other.get(0).value;
                    } else if (this.jiJinFundDetailsBean.fundDetailBean.data.info.other.get(0).title.contains("七日年化")) {
                        title = fundName + " " + this.jiJinFundDetailsBean.fundDetailBean.data.info.other.get(0).title + " " + this.jiJinFundDetailsBean.fundDetailBean.data.info.other.get(0).value;
                    } else {
                        title = fundName + " " + this.jiJinFundDetailsBean.fundDetailBean.data.info.other.get(0).title + " " + this.jiJinFundDetailsBean.fundDetailBean.data.info.other.get(0).value + " " + this.jiJinFundDetailsBean.fundDetailBean.data.info.other.get(1).title + " " + this.jiJinFundDetailsBean.fundDetailBean.data.info.other.get(1).value;
                    }
                    String url = this.jiJinFundDetailsBean.fundDetailBean.data.info.share_url;
                    this.jyb_share_rl.setVisibility(View.VISIBLE);
                    // Gravity 81 is BOTTOM | CENTER_HORIZONTAL, and jyb_share_rl is made visible
                    // behind the share sheet.
                    JYBConversionUtils.getSharePopupWindow("", 0, "", false, "", "", "", false, url, this, this.layoutInflater, this.jyb_share_rl, new JYBShareModel("" + title, "" + title, url, "http://static.fundapp.example/pic/shareLogo.jpg", 0), false, "").showAtLocation((View) findViewById(R.id.jyb_ll_root), 81, 0, 0);
                }
                break;
            case R.id.jyb_shouyi_quxian: {
                Intent intent = new Intent(this, JYBNetWorthActivity.class);
                intent.putExtra("fundtype", JYBConversionUtils.getVestType(Integer.valueOf(this.jiJinFundDetailsBean.fundDetailBean.data.info.investment_type).intValue()));
                if (this.jiJinFundDetailsBean.fundDetailBean.data.info.fund_code != null) {
                    intent.putExtra("fundcode", "" + this.jiJinFundDetailsBean.fundDetailBean.data.info.fund_code);
                }
                startActivity(intent);
                overridePendingTransition(R.anim.activity_right_push_in, R.anim.activity_right_push_out);
                break;
            }
            // Redraws the cached history without a request, so bightBean must already be loaded.
            case R.id.jyb_tv_history:
                this.jyb_tv_valuetion.setTextColor(Color.parseColor("#222222"));
                this.jyb_threee_months.setTextColor(Color.parseColor("#222222"));
                this.jyb_one_year.setTextColor(Color.parseColor("#222222"));
                this.jyb_one_month.setTextColor(Color.parseColor("#d00000"));
                this.jyb_li.removeAllLines();
                drawLine(this.jiJinFundDetailsBean.bightBean.data, JYBConversionUtils.getGraphTitle(this.type));
                break;
            // Code 10000 marks the valuation view, so a later range tap always differs from it and
            // refetches.
            case R.id.jyb_tv_valuetion:
                this.type = "10000";
                valuetionData();
                break;
            // Each range tab recolours the tabs, sets the rate caption and refetches only when the
            // range code changes, so tapping the active tab again sends nothing. This tab uses
            // code 107.
            case R.id.jyb_7_days:
                this.jyb_one_year.setTextColor(Color.parseColor("#222222"));
                this.jyb_tv_valuetion.setTextColor(Color.parseColor("#222222"));
                this.jyb_threee_months.setTextColor(Color.parseColor("#222222"));
                this.jyb_one_month.setTextColor(Color.parseColor("#222222"));
                this.jyb_7_days.setTextColor(Color.parseColor("#d00000"));
                this.rate_title.setText("近一周涨幅:");
                if (!"107".equals(this.type)) {
                    this.type = "107";
                    fundBight();
                }
                break;
            // This tab uses code 3, which is also the starting code, so a first tap on it does not
            // refetch.
            case R.id.jyb_one_month:
                this.jyb_7_days.setTextColor(Color.parseColor("#222222"));
                this.jyb_tv_valuetion.setTextColor(Color.parseColor("#222222"));
                this.jyb_threee_months.setTextColor(Color.parseColor("#222222"));
                this.jyb_one_year.setTextColor(Color.parseColor("#222222"));
                this.jyb_one_month.setTextColor(Color.parseColor("#d00000"));
                this.rate_title.setText("近三月涨幅:");
                if (!"3".equals(this.type)) {
                    this.type = "3";
                    fundBight();
                }
                break;
            // This tab uses code 100.
            case R.id.jyb_one_year:
                this.jyb_7_days.setTextColor(Color.parseColor("#222222"));
                this.jyb_tv_valuetion.setTextColor(Color.parseColor("#222222"));
                this.jyb_threee_months.setTextColor(Color.parseColor("#222222"));
                this.jyb_one_month.setTextColor(Color.parseColor("#222222"));
                this.jyb_one_year.setTextColor(Color.parseColor("#d00000"));
                this.rate_title.setText("今年来涨幅:");
                if (!"100".equals(this.type)) {
                    this.type = "100";
                    fundBight();
                }
                break;
            // This tab uses code 12.
            case R.id.jyb_threee_months:
                this.jyb_7_days.setTextColor(Color.parseColor("#222222"));
                this.jyb_tv_valuetion.setTextColor(Color.parseColor("#222222"));
                this.jyb_one_month.setTextColor(Color.parseColor("#222222"));
                this.jyb_one_year.setTextColor(Color.parseColor("#222222"));
                this.jyb_threee_months.setTextColor(Color.parseColor("#d00000"));
                this.rate_title.setText("近一年涨幅:");
                if (!"12".equals(this.type)) {
                    this.type = "12";
                    fundBight();
                }
                break;
            // Opens the group list for this fund; the code extra is left out when fund_code is
            // null.
            case R.id.jijin_tu_list: {
                Intent intent = new Intent(this, JYBGroupByListActivity.class);
                if (this.jiJinFundDetailsBean.fundDetailBean.data.info.fund_code != null) {
                    intent.putExtra("fundcode", "" + this.jiJinFundDetailsBean.fundDetailBean.data.info.fund_code);
                }
                startActivity(intent);
                overridePendingTransition(R.anim.activity_right_push_in, R.anim.activity_right_push_out);
                break;
            }
            // templetid 0 opens a web page, the transfer info page for is_trans 2 and moreurl
            // otherwise; any other template opens a fixed dynamic detail message.
            case R.id.jyb_agreement: {
                if (this.jiJinFundDetailsBean.fundDetailBean.data.info.templetid.equals("0")) {
                    Intent intent = new Intent(this, JYBHtmlActivity.class);
                    if (this.jiJinFundDetailsBean.fundDetailBean.data.info.is_trans.equals("2")) {
                        intent.putExtra("url", "http://static.fundapp.example/pic/xinwu/transferInfo.html");
                    } else {
                        intent.putExtra("url", "" + this.jiJinFundDetailsBean.fundDetailBean.data.info.moreurl);
                    }
                    startActivity(intent);
                    overridePendingTransition(R.anim.activity_right_push_in, R.anim.activity_right_push_out);
                    break;
                }
                Intent intent = new Intent(this, JYBDynamicDetailsActivity.class);
                intent.putExtra("msg_id", "3255533");
                startActivity(intent);
                overridePendingTransition(R.anim.activity_right_push_in, R.anim.activity_right_push_out);
                break;
            }
            case R.id.jyb_fundlist: {
                Intent intent = new Intent(this, JYBHtmlActivity.class);
                intent.putExtra("url", "" + this.jiJinFundDetailsBean.fundDetailBean.data.info.templetidurl);
                startActivity(intent);
                overridePendingTransition(R.anim.activity_right_push_in, R.anim.activity_right_push_out);
                break;
            }
            case R.id.jyb_huankuan_jihua: {
                Intent intent = new Intent(this, JYBHtmlActivity.class);
                intent.putExtra("url", "https://www.fundapp.example/user/huankuanjihua/?fundcode=" + this.fundCode);
                startActivity(intent);
                overridePendingTransition(R.anim.activity_right_push_in, R.anim.activity_right_push_out);
                break;
            }
            case R.id.jyb_xieyi_muban: {
                Intent intent = new Intent(this, JYBHtmlActivity.class);
                intent.putExtra("url", "https://fundapp.example/index/p2pgoumaixieyiyangli?fund_code=" + this.fundCode);
                startActivity(intent);
                overridePendingTransition(R.anim.activity_right_push_in, R.anim.activity_right_push_out);
                break;
            }
            // Opens the original product of a transferred one as a new type-0 page of this same
            // activity, which then takes over instance.
            case R.id.yuan_fund:
                if (this.jiJinFundDetailsBean != null && this.jiJinFundDetailsBean.fundDetailBean != null && this.jiJinFundDetailsBean.fundDetailBean.data != null && this.jiJinFundDetailsBean.fundDetailBean.data.info != null && this.jiJinFundDetailsBean.fundDetailBean.data.info.oldfundid != null) {
                    Intent intent = new Intent(this, JYBFundDetailsActivity.class);
                    intent.putExtra("fundId", this.jiJinFundDetailsBean.fundDetailBean.data.info.oldfundid);
                    intent.putExtra("type", 0);
                    startActivity(intent);
                    overridePendingTransition(R.anim.activity_right_push_in, R.anim.activity_right_push_out);
                }
                break;
            // investment_type 103 gets the first calculator and every other type the second;
            // nothing opens until investment_horizon is loaded.
            case R.id.iv_jisuan:
                if (this.jiJinFundDetailsBean != null && this.jiJinFundDetailsBean.fundDetailBean != null && this.jiJinFundDetailsBean.fundDetailBean.data.info != null && this.jiJinFundDetailsBean.fundDetailBean.data.info.investment_horizon != null) {
                    if (Integer.valueOf(this.jiJinFundDetailsBean.fundDetailBean.data.info.investment_type).intValue() == 103) {
                        showJiSuanPop(this.jyb_jisuan);
                        break;
                    }
                    showJiSuanPop2(this.jyb_jisuan);
                }
                break;
            // Auto-invest. When not logged in, JYBLoginActivity.istiaozhuan is cleared; otherwise,
            // unless it is a double tap, buyType 1 is set and the fund bank card list is
            // requested.
            case R.id.tv_jijin_dingtou:
                if (!JYBConversionUtils.checkLogined(this)) {
                    JYBLoginActivity.istiaozhuan = false;
                    break;
                }
                if (!isFastDoubleClick()) {
                    this.buyType = "1";
                    getJijinBankCardList();
                }
                break;
            // Buy button. When not logged in, isreflsh is set so the page reloads on return, and
            // JYBLoginActivity.istiaozhuan is cleared.
            case R.id.jyb_buy:
                if (!JYBConversionUtils.checkLogined(this)) {
                    this.isreflsh = true;
                    JYBLoginActivity.istiaozhuan = false;
                    break;
                }
                if (this.jiJinFundDetailsBean != null && this.jiJinFundDetailsBean.fundDetailBean != null && this.jiJinFundDetailsBean.fundDetailBean.data != null && this.jiJinFundDetailsBean.fundDetailBean.data.info != null) {
                    if (this.fundType == 0) {
                        // Term products go further only while is_on_sale is 1 or 0.
                        if (!"1".equals(this.jiJinFundDetailsBean.fundDetailBean.data.info.is_on_sale) && !"0".equals(this.jiJinFundDetailsBean.fundDetailBean.data.info.is_on_sale)) {
                            break;
                        }
                        // biaotype 1 products are refused when the stored isnew flag is 1;
                        // otherwise they pass the double-tap guard and then the risk check, or the
                        // add-card page when isAddBank is false.
                        if (this.jiJinFundDetailsBean.fundDetailBean.data.info.biaotype == 1) {
                            if (JYBConversionUtils.getDataFromSharedPrefer("isnew").equals("1")) {
                                onPopWindowMsg(v, "您已不是新手，机会留给新人吧");
                                break;
                            }
                            if (!isFastDoubleClick()) {
                                if (this.isAddBank) {
                                    isCePing();
                                    break;
                                }
                                goAddBank();
                            }
                            break;
                        }
                        // Products with templetorg 1 cannot be bought directly and only show a
                        // tip.
                        if (this.jiJinFundDetailsBean.fundDetailBean.data.info.templetorg != null && this.jiJinFundDetailsBean.fundDetailBean.data.info.templetorg.equals("1")) {
                            onPopWindowMsg(v, "参加理财计划的标，不能直接购买");
                            break;
                        }
                        if (!isFastDoubleClick()) {
                            if (this.isAddBank) {
                                // Both fundforcetojyblc values take the same risk check; buymethod
                                // chooses the page later.
                                if (this.jiJinFundDetailsBean.fundDetailBean.data.info.fundforcetojyblc.equals("1")) {
                                    isCePing();
                                    break;
                                }
                                isCePing();
                                break;
                            }
                            goAddBank();
                        }
                        break;
                    }
                    // Fund pages set buyType 2 and fetch the fund bank card list, subject to the
                    // double-tap guard.
                    if (!isFastDoubleClick()) {
                        this.buyType = "2";
                        getJijinBankCardList();
                    }
                }
                break;
            // Opens the reservation settings and sets isreflsh so the page reloads on return;
            // onResume also re-reads yuyueisclose.
            case R.id.haveyuyue_ll:
                this.isreflsh = true;
                startActivity(new Intent(this, JYBOrderCQGActivity.class));
                overridePendingTransition(R.anim.activity_right_push_in, R.anim.activity_right_push_out);
                break;
            // Reminder and favourite tap, login required. On term products, biaotype 1 or is_trans
            // 2 resets the icon and count and shows the sale-ended tip, and an is_on_sale other
            // than 0 shows the same tip; only is_on_sale 0 toggles collect or cancelCollect. Fund
            // pages always toggle.
            case R.id.fund_tixing:
                if (JYBConversionUtils.checkLogined(this)) {
                    if (this.fundType == 0) {
                        if (this.jiJinFundDetailsBean.fundDetailBean.data.info.biaotype == 1) {
                            JYBConversionUtils.showToast("已过发售时间，无需设置提醒");
                            this.tixing_iv.setImageResource(R.drawable.jyb_tixing_d);
                            this.tixing_tv.setText("0");
                            break;
                        }
                        if (this.jiJinFundDetailsBean.fundDetailBean.data.info.is_trans.equals("2")) {
                            this.tixing_iv.setImageResource(R.drawable.jyb_tixing_d);
                            this.tixing_tv.setText("0");
                            JYBConversionUtils.showToast("已过发售时间，无需设置提醒");
                            break;
                        }
                        // The favourite toggle also fetches the group list when a session exists
                        // and asks the discover screen to refresh.
                        if (this.jiJinFundDetailsBean.fundDetailBean.data.info.is_on_sale != null && this.jiJinFundDetailsBean.fundDetailBean.data.info.is_on_sale.equals("0")) {
                            if (JYBConversionUtils.getDataFromSharedPrefer("sess_id").length() != 0) {
                                getMYGroupList();
                            }
                            if (this.isCollected) {
                                cancelCollect();
                            } else {
                                collect();
                                // When the stored rytokenshowcollectproduct flag is 1, a new
                                // favourite also goes out as a message to myAddGroup.
                                if (JYBConversionUtils.getDataFromSharedPrefer("rytokenshowcollectproduct").equals("1") && this.jiJinFundDetailsBean != null && this.jiJinFundDetailsBean.fundDetailBean != null && this.jiJinFundDetailsBean.fundDetailBean.data != null && this.jiJinFundDetailsBean.fundDetailBean.data.info != null) {
                                    JYBConversionUtils.sendMessage(this.jiJinFundDetailsBean, "收藏了", JYBConversionUtils.getDataFromSharedPrefer("myAddGroup"));
                                }
                            }
                            JYBDiscoverFragment.refreshOnResume = true;
                            break;
                        }
                        JYBConversionUtils.showToast("已过发售时间，无需设置提醒");
                        break;
                    }
                    // Fund pages follow the same toggle as the term-product branch, without the
                    // sale checks.
                    if (JYBConversionUtils.getDataFromSharedPrefer("sess_id").length() != 0) {
                        getMYGroupList();
                    }
                    if (this.isCollected) {
                        cancelCollect();
                    } else {
                        collect();
                        if (JYBConversionUtils.getDataFromSharedPrefer("rytokenshowcollectproduct").equals("1") && this.jiJinFundDetailsBean != null && this.jiJinFundDetailsBean.fundDetailBean != null && this.jiJinFundDetailsBean.fundDetailBean.data != null && this.jiJinFundDetailsBean.fundDetailBean.data.info != null) {
                            JYBConversionUtils.sendMessage(this.jiJinFundDetailsBean, "收藏了", JYBConversionUtils.getDataFromSharedPrefer("myAddGroup"));
                        }
                    }
                    JYBDiscoverFragment.refreshOnResume = true;
                }
                break;
            case R.id.jyb_rl_huoqiduring:
                if (this.huoqiList != null) {
                    this.jyb_rl_huoqiduring.setVisibility(View.VISIBLE);
                    break;
                }
                JYBConversionUtils.showToast("获取收益区间失败");
                break;
            // A non-blank comment needs login; the loading state and input hiding come first, then
            // the text is sent.
            case R.id.send_comment:
                if (this.et_comment.getText() != null && !JYBConversionUtils.isNullOrEmpter(this.et_comment.getText().toString())) {
                    if (JYBConversionUtils.checkLogined(this)) {
                        showLoading();
                        hideInputEdit();
                        // A set commentValues makes this a reply to that comment; otherwise it
                        // posts a new comment.
                        if (this.commentValues != null) {
                            commentFund(this.et_comment.getText().toString(), "" + this.commentValues.fp_id);
                            break;
                        }
                        commentFund(this.et_comment.getText().toString(), "");
                    }
                    break;
                }
                JYBConversionUtils.showToast("请输入评论内容!");
                break;
            default:
                break;
        }
    }

    /**
     * instance is set before the layout and init run, so the static hooks and the onDestroy check
     * refer to this page. The EventBus registration here pairs with the unregister in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.jyb_fund_details_activity);
        showLoading();
        EventBus.getDefault().register(this);
        init();
        // Cleared so the discover screen does not refresh just because this page opened; the back
        // button and favourite toggles set it again.
        JYBDiscoverFragment.refreshOnResume = false;
    }

    /**
     * Only the page still held in instance releases the static references. An older page destroyed
     * after a newer one opened, for example through the original-product link, leaves the newer
     * page's views in place.
     */
    @Override
    protected void onDestroy() {
        Intent intent = new Intent();
        intent.putExtra("isBuyFund", isBuyFund);
        setResult(1002, intent);
        if (instance == this) {
            instance = null;
            fund_jinzhi_value = null;
            jyb_lable_style = null;
            line_data = null;
            line_rate = null;
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * EventBus delivers this on the main thread. Type 1 refetches the risk fields, and
     * RiskMsgListener posts type 2, which this handler ignores, so no loop forms.
     */
    public void onEventMainThread(MessageEvent event) {
        if (event != null && event.getType() == 1) {
            getMsg();
        }
    }

    /**
     * Type 5 reloads the base info under code 1290 instead of the usual 1015.
     */
    public void onEventMainThread(EventMessage event) {
        if (event.getType() == 5) {
            fundBaseInfo(1290);
        }
    }

    /**
     * Key code 4 is BACK: it closes with the back animation and consumes the key; other keys go to
     * the base class.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != 4) {
            return super.onKeyDown(keyCode, event);
        }
        finish();
        overridePendingTransition(R.anim.activity_right_push_in_back, R.anim.activity_right_push_out_back);
        return true;
    }

    /**
     * Sets isreflsh so the base info reloads on return, and stops the timer and both tickers while
     * the page is hidden.
     */
    @Override
    protected void onPause() {
        super.onPause();
        iscome = true;
        this.isreflsh = true;
        if (this.fundTimer != null) {
            this.fundTimer.cancel();
            this.fundTimer = null;
        }
        if (this.autoTextView != null) {
            this.autoTextView.stopAutoScroll();
        }
        if (this.jijin_autoTextView != null) {
            this.jijin_autoTextView.stopAutoScroll();
        }
    }

    /**
     * Risk dialog, opened only while pw is empty, so it never replaces another popup. requestcode
     * picks the confirm label (0 前往测评, 2 确定, anything else 继续购买) and is handed to
     * CQGActionClickListener, where 1 continues with buymethod and 0 or 2 open the assessment
     * page.
     */
    public void onPopWindowByCQG(View mview, String msg, final int requestcode) {
        if (this.pw == null) {
            this.view = getLayoutInflater().inflate(R.layout.jyb_popwindow_by_cqg, null);
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.alpha = 1.0f;
            getWindow().setAttributes(params);
            // Full screen (-1 by -1), and with outside touches off it closes only through its
            // buttons.
            this.pw = new PopupWindow(this.view, -1, -1, false);
            this.pw.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            TextView dialog_cqg_exctract = (TextView) this.view.findViewById(R.id.dialog_cqg_exctract);
            TextView dialog_cqg_recharger = (TextView) this.view.findViewById(R.id.dialog_cqg_recharger);
            ((TextView) this.view.findViewById(R.id.dialog_cqg_text)).setText("" + msg);
            if (requestcode == 0) {
                dialog_cqg_exctract.setText("前往测评");
            } else if (requestcode == 2) {
                dialog_cqg_exctract.setText("确定");
            } else {
                dialog_cqg_exctract.setText("继续购买");
            }
            dialog_cqg_exctract.setOnClickListener(new CQGActionClickListener(this, requestcode));
            dialog_cqg_recharger.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    if (!isFinishing() && pw != null) {
                        pw.dismiss();
                    }
                }
            });
            this.pw.setAnimationStyle(R.style.swipe);
            this.pw.setOutsideTouchable(false);
            this.pw.setFocusable(true);
            // Hides the dimming view and frees the pw slot.
            this.pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    jyb_bg_view.setVisibility(View.GONE);
                    pw = null;
                }
            });
            mview.getLocationOnScreen(new int[2]);
            this.pw.showAtLocation(mview, 17, 0, 0);
        }
    }

    /**
     * Action popup for a comment. The author sees copy and delete, others see copy and reply, and
     * a first link found in the text is shown as an extra line; it takes over the pw slot without
     * checking it first.
     */
    public void onPopWindowByDynameicDetails(View mview, final CommentValues values, final JYBTextView textView) {
        View layout = getLayoutInflater().inflate(R.layout.jyb_popwindow_dynamic_details, null);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 1.0f;
        getWindow().setAttributes(params);
        this.pw = new PopupWindow(layout, -1, -1, false);
        this.pw.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        View contentView = this.pw.getContentView();
        // Touches that no child button consumes reach this listener and close the popup.
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                popDismiss();
                return true;
            }
        });
        TextView copyTv = (TextView) layout.findViewById(R.id.dialog_cqg_exctract);
        TextView actionTv = (TextView) layout.findViewById(R.id.dialog_cqg_recharger);
        // Ownership is the comment's user_id compared with the stored user id; the label choice
        // and the action both use the same test.
        if (values.user.user_id.equals(JYBConversionUtils.getDataFromSharedPrefer("user_id"))) {
            copyTv.setText("复制");
            actionTv.setText("删除");
        } else {
            copyTv.setText("复制");
            actionTv.setText("回复");
        }
        copyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("comment", textView.getText()));
                popDismiss();
            }
        });
        actionTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popDismiss();
                if (values.user.user_id.equals(JYBConversionUtils.getDataFromSharedPrefer("user_id"))) {
                    showLoading();
                    deleteFundComment("" + values.fp_id);
                } else {
                    // Reply path: storing values makes the next send_comment post a reply to this
                    // comment.
                    commentValues = values;
                    et_comment.requestFocus();
                }
            }
        });
        TextView urlTv = (TextView) layout.findViewById(R.id.tv_first_url);
        urlTv.setTextColor(Color.BLUE);
        // Escaped ampersands are decoded for display, and a trailing space is added.
        if (this.firstUrl != null && !this.firstUrl.trim().isEmpty()) {
            urlTv.setVisibility(View.VISIBLE);
            urlTv.setText(this.firstUrl.replaceAll("&amp;", "&") + " ");
            layout.findViewById(R.id.first_url_line).setVisibility(View.VISIBLE);
        } else {
            urlTv.setVisibility(View.GONE);
            layout.findViewById(R.id.first_url_line).setVisibility(View.GONE);
        }
        urlTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openFirstUrl();
            }
        });
        this.pw.setAnimationStyle(R.style.swipe);
        this.pw.setOutsideTouchable(true);
        this.pw.setFocusable(true);
        this.pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                pw = null;
            }
        });
        mview.getLocationOnScreen(new int[2]);
        this.pw.showAtLocation(mview, 17, 0, 0);
    }

    /**
     * Variant for a reply line: copy and its divider are hidden, and reply only puts the user name
     * in the input hint and focuses the input. This method itself leaves commentValues unchanged.
     */
    public void onPopWindowByDynameicDetails(View mview, final String userName, JYBTextView textView) {
        View layout = getLayoutInflater().inflate(R.layout.jyb_popwindow_dynamic_details, null);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 1.0f;
        getWindow().setAttributes(params);
        this.pw = new PopupWindow(layout, -1, -1, false);
        this.pw.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        View contentView = this.pw.getContentView();
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                popDismiss();
                return true;
            }
        });
        TextView copyTv = (TextView) layout.findViewById(R.id.dialog_cqg_exctract);
        TextView actionTv = (TextView) layout.findViewById(R.id.dialog_cqg_recharger);
        copyTv.setVisibility(View.GONE);
        layout.findViewById(R.id.copy_line).setVisibility(View.GONE);
        // The only action offered here is reply.
        actionTv.setText("回复");
        actionTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popDismiss();
                et_comment.setHint("回复" + userName);
                et_comment.requestFocus();
            }
        });
        TextView urlTv = (TextView) layout.findViewById(R.id.tv_first_url);
        urlTv.setTextColor(Color.BLUE);
        if (this.firstUrl != null && !this.firstUrl.trim().isEmpty()) {
            urlTv.setVisibility(View.VISIBLE);
            urlTv.setText(this.firstUrl.replaceAll("&amp;", "&") + " ");
            layout.findViewById(R.id.first_url_line).setVisibility(View.VISIBLE);
        } else {
            urlTv.setVisibility(View.GONE);
            layout.findViewById(R.id.first_url_line).setVisibility(View.GONE);
        }
        urlTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openFirstUrl();
            }
        });
        this.pw.setAnimationStyle(R.style.swipe);
        this.pw.setOutsideTouchable(true);
        this.pw.setFocusable(true);
        this.pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                pw = null;
            }
        });
        mview.getLocationOnScreen(new int[2]);
        this.pw.showAtLocation(mview, 17, 0, 0);
    }

    /**
     * Closes the popup first, then opens firstUrl with escaped ampersands decoded; a blank link
     * only closes the popup.
     */
    private void openFirstUrl() {
        popDismiss();
        if (this.firstUrl != null && !this.firstUrl.trim().isEmpty()) {
            Intent intent = new Intent(this, JYBHtmlActivity.class);
            intent.putExtra("url", this.firstUrl.replaceAll("&amp;", "&"));
            startActivity(intent);
            overridePendingTransition(R.anim.activity_right_push_in, R.anim.activity_right_push_out);
        }
    }

    /**
     * Shows a 280 × 180 dp message over the dimming view and closes it after 2000 ms. While fun_pw
     * is set, a second call shows nothing.
     */
    public void onPopWindowMsg(View mview, String msg) {
        if (this != null && this.fun_pw == null) {
            this.jyb_bg_view.setVisibility(View.VISIBLE);
            View layout = getLayoutInflater().inflate(R.layout.jyb_popwindow_msg, null);
            WindowManager.LayoutParams params = getWindow().getAttributes();
            params.alpha = 1.0f;
            getWindow().setAttributes(params);
            this.fun_pw = new PopupWindow(layout, JYBConversionUtils.dp2px(this, 280.0f), JYBConversionUtils.dp2px(this, 180.0f), false);
            ((TextView) layout.findViewById(R.id.dialog_cqg_text)).setText(msg);
            this.fun_pw.setBackgroundDrawable(new BitmapDrawable());
            this.fun_pw.setAnimationStyle(R.style.jyb_popwindow_msg);
            this.fun_pw.setOutsideTouchable(true);
            this.fun_pw.setFocusable(true);
            mview.getLocationOnScreen(new int[2]);
            this.fun_pw.showAtLocation(mview, 17, 0, 0);
            final Runnable cancelRunable = new Runnable() {
                @Override
                public void run() {
                    if (!isFinishing() && fun_pw != null) {
                        fun_pw.dismiss();
                    }
                }
            };
            // The dismiss listener below removes this pending close, so it cannot fire against a
            // later tip.
            this.fundDetailsHandler.postDelayed(cancelRunable, 2000L);
            this.fun_pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    jyb_bg_view.setVisibility(View.GONE);
                    fundDetailsHandler.removeCallbacks(cancelRunable);
                    fun_pw = null;
                }
            });
        }
    }

    /**
     * Refreshes what may have changed while away: the bank card list when a session exists, the
     * base info when isreflsh is set, and the reservation panel from the stored yuyueisclose.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (JYBConversionUtils.getDataFromSharedPrefer("sess_id").length() > 0) {
            getBankCardList();
        }
        if (this.isreflsh) {
            this.isreflsh = false;
            fundBaseInfo(1015);
        }
        // Same reservation rule as initHeadData, read again because yuyueisclose may have changed
        // on the reservation page.
        if (this.jiJinFundDetailsBean != null && this.jiJinFundDetailsBean.fundDetailBean != null && this.jiJinFundDetailsBean.fundDetailBean.data != null && this.jiJinFundDetailsBean.fundDetailBean.data.info != null && this.jiJinFundDetailsBean.fundDetailBean.data.info.fundtoyuyue != null && this.jiJinFundDetailsBean.fundDetailBean.data.info.fundtoyuyue.equals("1")) {
            this.jyb_order_tv.setVisibility(View.VISIBLE);
            if (JYBConversionUtils.getDataFromSharedPrefer("yuyueisclose").equals("0")) {
                this.haveyuyue_ll.setVisibility(View.VISIBLE);
                this.fund_buy_ll.setVisibility(View.GONE);
                this.haveyuyue_ll.setBackgroundResource(R.drawable.jyb_order_open);
                this.jyb_order_state.setText("已开通");
                this.jyb_order_iv.setVisibility(View.VISIBLE);
            } else {
                this.haveyuyue_ll.setBackgroundResource(R.drawable.jyb_order_close);
                this.haveyuyue_ll.setVisibility(View.VISIBLE);
                this.fund_buy_ll.setVisibility(View.GONE);
                this.jyb_order_state.setText("未开通？\n点我设置>");
                this.jyb_order_iv.setVisibility(View.INVISIBLE);
            }
        } else if (this.haveyuyue_ll != null) {
            this.haveyuyue_ll.setVisibility(View.GONE);
            if (this.jyb_order_tv != null) {
                this.jyb_order_tv.setVisibility(View.GONE);
            }
        } else if (this.jyb_order_tv != null) {
            this.jyb_order_tv.setVisibility(View.GONE);
        }
    }

    /**
     * Closes pw if it is showing, and hides the dimming view 200 ms later through a task posted on
     * jyb_jijin_title.
     */
    public void popDismiss() {
        if (this.jyb_jijin_title != null) {
            this.jyb_jijin_title.postDelayed(new Runnable() {
                @Override
                public void run() {
                    jyb_bg_view.setVisibility(View.GONE);
                }
            }, 200L);
        }
        if (this.pw != null && this.pw.isShowing() && this != null && !isFinishing()) {
            this.pw.dismiss();
        }
    }

    public void setJhCardListBean(JhCardListBean jhCardListBean2) {
        this.jhCardListBean = jhCardListBean2;
    }

    /**
     * Reuses or creates the timer and schedules a SaleCountdownTask that runs at once and then
     * every 1000 ms; the task stops the timer itself when fund_num runs out.
     */
    public void startTimerfund() {
        if (this.fundTimer == null) {
            this.fundTimer = new Timer();
        }
        this.fundTimer.schedule(new SaleCountdownTask(this), 0L, 1000L);
    }

    /**
     * Rebuilds every comment row from the cached list, then appends a footer. Nothing changes
     * while the list is null.
     */
    public void updateConmmentView() {
        if (this.jiJinFundDetailsBean != null && this.jiJinFundDetailsBean.fundCommentBean != null && this.jiJinFundDetailsBean.fundCommentBean.data != null && this.jiJinFundDetailsBean.fundCommentBean.data.list != null) {
            this.jyb_ll_fundconmments.removeAllViews();
            for (int i = 0; i < this.jiJinFundDetailsBean.fundCommentBean.data.list.size(); i++) {
                View view = LayoutInflater.from(this).inflate(R.layout.jyb_fund_details_content_item, null);
                JYBCircleImageView imageView_userhead = (JYBCircleImageView) view.findViewById(R.id.imageView_userhead);
                AspectRatioImageView ivfsconmment = (AspectRatioImageView) view.findViewById(R.id.ivfsconmment);
                ImageView iv_daren = (ImageView) view.findViewById(R.id.iv_daren);
                if (this.jiJinFundDetailsBean.fundCommentBean.data.list.get(i).user.is_daren == null || !this.jiJinFundDetailsBean.fundCommentBean.data.list.get(i).user.is_daren.equals("1")) {
                    iv_daren.setVisibility(View.GONE);
                } else {
                    iv_daren.setVisibility(View.VISIBLE);
                }
                ImageView imageView_level_icon = (ImageView) view.findViewById(R.id.imageView_level_icon);
                ImageView dynamic_die_id = (ImageView) view.findViewById(R.id.jyb_comment);
                JYBTextView comment_size = (JYBTextView) view.findViewById(R.id.comment_size);
                ImageView hot_sign = (ImageView) view.findViewById(R.id.hot_sign);
                JYBTextView textView_name = (JYBTextView) view.findViewById(R.id.textView_name);
                JYBTextView tv_time = (JYBTextView) view.findViewById(R.id.tv_time);
                final JYBTextView tv_msg = (JYBTextView) view.findViewById(R.id.tv_msg);
                LinearLayout ll_comment = (LinearLayout) view.findViewById(R.id.ll_comment);
                // Updates the header count from comment_total of the cached comment bean.
                if (!(this.jiJinFundDetailsBean == null || this.jiJinFundDetailsBean.fundCommentBean == null || this.jiJinFundDetailsBean.fundCommentBean.data == null || this.jiJinFundDetailsBean.fundCommentBean.data.list == null || this.jiJinFundDetailsBean.fundCommentBean.data.list.size() <= 0)) {
                    this.comment_total = this.jiJinFundDetailsBean.fundCommentBean.data.comment_total;
                    this.jyb_comment_size.setText("评论(" + this.comment_total + ")");
                }
                final CommentValues eComment = this.jiJinFundDetailsBean.fundCommentBean.data.list.get(i);
                if (eComment != null) {
                    if (eComment.hot_sign != null && eComment.hot_sign.equals("1")) {
                        // The id list is comma-terminated, and prefixing one more comma lets a
                        // single contains test match whole ids: with "12,34," the text ",12,34,"
                        // contains ",34," but not ",3,".
                        if (!("," + this.hot_sign_msgid).contains("," + eComment.fp_id + ",")) {
                            this.hot_sign_msgid = this.hot_sign_msgid + eComment.fp_id + ",";
                        }
                        hot_sign.setVisibility(View.VISIBLE);
                    } else {
                        hot_sign.setVisibility(View.GONE);
                    }
                    // The like icon reflects haszan: 0 shows the plain icon and any other value
                    // the active one.
                    dynamic_die_id.setImageResource(eComment.haszan == 0 ? R.drawable.jyb_zan : R.drawable.jyb_zan_d);
                    imageView_userhead.setImageResource(R.drawable.started_bg);
                    // The default avatar is set first, so a row without a photo still shows it.
                    if (!JYBConversionUtils.isNullOrEmpter(eComment.user.photo)) {
                        setBitmapPicassoSample(this, eComment.user.photo, imageView_userhead, R.drawable.started_bg);
                    }
                    if (eComment.user.is_fs == 1) {
                        ivfsconmment.setVisibility(View.VISIBLE);
                    } else {
                        ivfsconmment.setVisibility(View.GONE);
                    }
                    // A zero like count shows no number at all.
                    if (eComment.zannum == 0) {
                        comment_size.setText("");
                    } else {
                        comment_size.setText("" + eComment.zannum);
                    }
                    if (!JYBConversionUtils.isNullOrEmpter(eComment.user.level_icon)) {
                        setBitmapPicassoSample(this, eComment.user.level_icon, imageView_level_icon, R.drawable.jyb_default);
                    }
                    // Names of 12 characters or more are masked through getProtectedName.
                    if (eComment.user.user_name.length() < 12) {
                        textView_name.setText(eComment.user.user_name);
                    } else {
                        textView_name.setText("" + JYBConversionUtils.getProtectedName(eComment.user.user_name));
                    }
                    // tv_time gets an empty click listener, so taps on the time are consumed
                    // there.
                    tv_time.setOnClickListener(new PopCloseClickListener(this));
                    dynamic_die_id.setOnClickListener(new CommentZanClickListener(this, eComment));
                    imageView_userhead.setOnClickListener(new CommentUserClickListener(this, eComment));
                    tv_time.setText(JYBConversionUtils.dateFormat(eComment.create_time));
                    // type 1 shows comment_msg and any other type the operate text. Both decode
                    // "&amp;" and emoji and become tappable spans that lead to the action popup.
                    if ("1".equals(eComment.type)) {
                        SpannableStringBuilder ssb = new SpannableStringBuilder();
                        ssb.append(JYBLinkTextViewClickUtils.getClickableSpan(EmotionUtils.parseEmoji(eComment.comment_msg.replaceAll("&amp;", "&"), this) + " ", "", R.color.dynamic_link, new Clickable(new CommentMsgClickListener(this, eComment, tv_msg))));
                        JYBLinkTextViewClickUtils.setSpannableStringBuilderToTextView(tv_msg, insertEmojWithColor2(ssb, this));
                    } else {
                        SpannableStringBuilder emoji_ssb = new SpannableStringBuilder();
                        emoji_ssb.append(JYBLinkTextViewClickUtils.getClickableSpan(EmotionUtils.parseEmoji(eComment.operate.replaceAll("&amp;", "&"), this) + " ", "", R.color.dynamic_link, new Clickable(new CommentOperateClickListener(this, eComment, tv_msg))));
                        JYBLinkTextViewClickUtils.setSpannableStringBuilderToTextView(tv_msg, insertEmojWithColor2(emoji_ssb, this));
                    }
                    // A comment without replies keeps its reply area's space but hides it with
                    // INVISIBLE.
                    if (eComment.comment_list == null || eComment.comment_list.size() <= 0) {
                        ll_comment.setVisibility(View.INVISIBLE);
                    } else {
                        ll_comment.setVisibility(View.VISIBLE);
                    }
                    if (eComment.comment_list != null && eComment.comment_list.size() > 0) {
                        ll_comment.removeAllViews();
                        for (int j = 0; j < eComment.comment_list.size(); j++) {
                            final CommentList commentList = eComment.comment_list.get(j);
                            View viewll_comment = LayoutInflater.from(this).inflate(R.layout.jyb_fund_details_content_item_ll_item, null);
                            JYBTextView dynamics_name = (JYBTextView) viewll_comment.findViewById(R.id.dynamics_name);
                            SpannableStringBuilder ssb2 = new SpannableStringBuilder();
                            // Each reply line has a tappable name that opens the replier's profile
                            // and a tappable message that leads to the reply flow.
                            ssb2.append(JYBLinkTextViewClickUtils.getClickableSpan(commentList.user_name + ": ", commentList.user_id, R.color.normal_black, new Clickable(new ReplyUserClickListener(this, commentList))));
                            ssb2.append(JYBLinkTextViewClickUtils.getClickableSpan(EmotionUtils.parseEmoji(commentList.comment_msg.replaceAll("&amp;", "&"), this) + " ", "", R.color.dynamic_link, new Clickable(new ReplyMsgClickListener(this, commentList, eComment, tv_msg))));
                            JYBLinkTextViewClickUtils.setSpannableStringBuilderToTextView(dynamics_name, insertEmojWithColor2(ssb2, this));
                            ll_comment.addView(viewll_comment);
                        }
                    }
                }
                this.jyb_ll_fundconmments.addView(view);
            }
            View emptyview = this.layoutInflater.inflate(R.layout.jyb_footer, null);
            TextView tv = (TextView) emptyview.findViewById(R.id.tv_fooleer_line);
            ProgressBar progressBar = (ProgressBar) emptyview.findViewById(R.id.msg_loading_pb);
            // hasNext 0 ends the list with 已加载全部; otherwise the footer shows a spinner and the
            // loading text.
            if (this.hasNext == 0) {
                tv.setText("已加载全部");
                progressBar.setVisibility(View.GONE);
            } else {
                tv.setText("正在努力加载...");
                progressBar.setVisibility(View.VISIBLE);
            }
            this.jyb_ll_fundconmments.addView(emptyview);
        }
    }

    /**
     * Adapter over huoqiList that skips entry 0. With five maps it shows four rows, and row 0
     * reads map 1's purchase and sevendaysavg values.
     */
    public class HuoQiAdapter extends BaseAdapter {
        private Context context;

        public HuoQiAdapter(Context context2) {
            this.context = context2;
        }

        @Override
        public int getCount() {
            // A null list or one holding only the header shows no rows.
            if (huoqiList == null || huoqiList.size() <= 1) {
                return 0;
            }
            // the first entry is the header row
            return huoqiList.size() - 1;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Holder reuse: views are found once per inflated row and cached in its tag.
            if (convertView == null) {
                convertView = View.inflate(this.context, R.layout.jyb_item, null);
                viewHolder = new ViewHolder();
                viewHolder.tv_goumaierq = (TextView) convertView.findViewById(R.id.tv_goumaierq);
                viewHolder.tv_shouyilv = (TextView) convertView.findViewById(R.id.tv_shouyilv);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.tv_goumaierq.setText(huoqiList.get(position + 1).get("purchase"));
            viewHolder.tv_shouyilv.setText(huoqiList.get(position + 1).get("sevendaysavg"));
            return convertView;
        }

        class ViewHolder {
            TextView tv_goumaierq;
            TextView tv_shouyilv;
        }
    }

	/**
	 * 记录当前的刷新模式
	 */
	static class PullEventListener implements PullToRefreshBase.OnPullEventListener<ScrollView> {
		final JYBFundDetailsActivity activity;

		PullEventListener(JYBFundDetailsActivity activity) {
			this.activity = activity;
		}

		public void onPullEvent(PullToRefreshBase<ScrollView> refreshView,
				PullToRefreshBase.State state,
				PullToRefreshBase.Mode mode) {
			// The refresh listener in RefreshListener branches on this stored mode. Only
			// PULL_FROM_START and PULL_FROM_END trigger a load.
			activity.modeFlush = mode;
		}
	}

	/**
	 * 下拉重新加载，上拉加载更多评论
	 */
	static class RefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {
		final JYBFundDetailsActivity activity;

		RefreshListener(JYBFundDetailsActivity activity) {
			this.activity = activity;
		}

		public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
			// Pulling from the start resets to page 1, clears isreflshcharline and reloads everything.
			if (activity.modeFlush.name().equals("PULL_FROM_START")) {
				activity.mPage = 1;
				activity.isreflshcharline=false;
				activity.getInfo();
			}
			if (activity.modeFlush.name().equals("PULL_FROM_END")) {
				// The page number is incremented before fundComment runs, so that call fetches the
				// next page.
				activity.mPage++;
				activity.fundComment();
			}
		}
	}

	/**
	 * Starts the scroll-end poll when the finger is lifted from the comment scroll view.
	 */
	static class ScrollEndTouchListener implements View.OnTouchListener {
	    final JYBFundDetailsActivity activity;
	    /**
	     * Scroll position from the previous poll, compared with the current one to tell when
	     * scrolling has stopped.
	     */
	    int lastY;
	    int touchEventId;
	    Handler handler;

	    ScrollEndTouchListener(JYBFundDetailsActivity activity) {
	        this.activity = activity;
	        this.lastY = 0;
	        // Tags the polling messages so the handler ignores every other message.
	        this.touchEventId = -9983761;
	        this.handler = new ScrollEndHandler(this);
	    }

	    @Override
	    public boolean onTouch(View view, MotionEvent event) {
	        switch (event.getAction()) {
	            // Returning false leaves the event to the scroll view.
	            case MotionEvent.ACTION_UP:
	                handler.sendMessageDelayed(handler.obtainMessage(touchEventId, view), 5L);
	            default:
	                return false;
	        }
	    }
	}

	/**
	 * After a touch is released, polls the scroll position until it stops changing, then checks
	 * whether the bottom is reached.
	 */
	static class ScrollEndHandler extends Handler {
	    final ScrollEndTouchListener listener;

	    ScrollEndHandler(ScrollEndTouchListener listener) {
	        this.listener = listener;
	    }

	    @Override
	    public void handleMessage(Message msg) {
	        super.handleMessage(msg);
	        View view = (View)msg.obj;
	        if(msg.what == listener.touchEventId) {
	            // Two equal readings one message apart mean scrolling has settled.
	            if(listener.lastY == view.getScrollY()) {
	                // Content height is the measured height of the ScrollView's single child.
	                int contentHeight = listener.activity.pullToRefreshScrollView.getRefreshableView().getChildAt(0).getMeasuredHeight();
	                int scrollY = listener.activity.pullToRefreshScrollView.getRefreshableView().getScrollY();
	                // 滚动停止且已到底部时加载下一页评论
	                if(contentHeight - 20 <= listener.activity.pullToRefreshScrollView.getRefreshableView().getHeight() + scrollY) {
	                    // The bottom test allows 20 px, e.g. content 2000, viewport 800 and scrollY
	                    // 1185 give 1980 ≤ 1985. canLoadmore is set back to true when a comment
	                    // response arrives.
	                    if(listener.activity.hasNext == 1 && listener.activity.canLoadmore) {
	                        listener.activity.mPage++;
	                        listener.activity.fundComment();
	                    }
	                } else {
	                    // Settled above the bottom: the poll is sent again with the current
	                    // position.
	                    listener.handler.sendMessageDelayed(listener.handler.obtainMessage(listener.touchEventId, view), 1L);
	                    listener.lastY = view.getScrollY();
	                }
	            } else {
	                // Still moving: remember this position and check again 1 ms later.
	                listener.handler.sendMessageDelayed(listener.handler.obtainMessage(listener.touchEventId, view), 1L);
	                listener.lastY = view.getScrollY();
	            }
	        }

	    }
	}

	static class HideInputClickListener implements View.OnClickListener {
	    final JYBFundDetailsActivity activity;

	    HideInputClickListener(JYBFundDetailsActivity activity) {
	        this.activity = activity;
	    }

	    @Override
	    public void onClick(View view) {
	        // The flag is set first, before hideInputEdit is called.
	        activity.soft_input_on = true;
	        activity.hideInputEdit();
	    }
	}

	static class FundCommentRunnable implements Runnable {
	    final JYBFundDetailsActivity activity;

	    FundCommentRunnable(JYBFundDetailsActivity activity) {
	        this.activity = activity;
	    }

	    public void run() {
	        // Posted as a Runnable so fundComment() runs later on whatever thread or queue it is
	        // posted to.
	        this.activity.fundComment();
	    }
	}

	static class CommentPopTouchListener implements View.OnTouchListener {
	    final JYBFundDetailsActivity activity;
	    final View contentView;

	    CommentPopTouchListener(JYBFundDetailsActivity activity, View view) {
	        this.activity = activity;
	        this.contentView = view;
	    }

	    /**
	     * Popup touch handler. A press outside the popup's bounds, or an outside-touch event, closes
	     * it; everything else goes to the content view.
	     */
	    public boolean onTouch(View v, MotionEvent event) {
	        int x = (int) event.getX();
	        int y = (int) event.getY();
	        // Coordinates are relative to the content view, so anything below
	        // 0 or past the width or height is outside.
	        if (event.getAction() == MotionEvent.ACTION_DOWN && (x < 0 || x >= this.activity.pw.getWidth() || y < 0 || y >= this.activity.pw.getHeight())) {
	            this.activity.popDismiss();
	            return true;
	        } else if (event.getAction() != MotionEvent.ACTION_OUTSIDE) {
	            return this.contentView.onTouchEvent(event);
	        } else {
	            this.activity.popDismiss();
	            return true;
	        }
	    }
	}

	static class CopyClickListener implements View.OnClickListener {
	    final JYBFundDetailsActivity activity;
	    final JYBTextView jybMessage;

	    CopyClickListener(JYBFundDetailsActivity activity, JYBTextView jYBTextView) {
	        this.activity = activity;
	        this.jybMessage = jYBTextView;
	    }

	    /**
	     * Copies the message text to the clipboard, confirms with a toast, then closes the popup.
	     */
	    public void onClick(View v) {
	        // The android.content ClipboardManager only exists from API 11; older devices use the
	        // android.text one.
	        if (Build.VERSION.SDK_INT >= 11) {
	            ((ClipboardManager) this.activity.getSystemService("clipboard")).setText("" + this.jybMessage.getText().toString());
	        } else {
	            ((android.text.ClipboardManager) this.activity.getSystemService("clipboard")).setText("" + this.jybMessage.getText().toString());
	        }
	        JYBConversionUtils.showToast("内容已复制");
	        this.activity.popDismiss();
	    }
	}

	static class CommentActionClickListener implements View.OnClickListener {
	    final JYBFundDetailsActivity activity;
	    final CommentValues values;
	    final TextView cancle;

	    CommentActionClickListener(JYBFundDetailsActivity activity, TextView textView, CommentValues commentValues) {
	        this.activity = activity;
	        this.cancle = textView;
	        this.values = commentValues;
	    }

	    /**
	     * The button's label decides the action: "删除" deletes this comment, any other label opens the
	     * reply editor.
	     */
	    public void onClick(View v) {
	        if (this.cancle.getText().toString().equals("删除")) {
	            // Any null link in the bean chain skips the delete entirely, including the server
	            // call.
	            if (!(this.activity.jiJinFundDetailsBean == null || this.activity.jiJinFundDetailsBean.fundCommentBean == null || this.activity.jiJinFundDetailsBean.fundCommentBean.data == null || this.activity.jiJinFundDetailsBean.fundCommentBean.data.list == null)) {
	                this.activity.showLoading();
	                // The comment is removed locally first so the list redraws at once. Only the first
	                // entry with a matching fp_id is removed.
	                for (int i = 0; i < this.activity.jiJinFundDetailsBean.fundCommentBean.data.list.size(); i++) {
	                    if (this.values.fp_id.equals(this.activity.jiJinFundDetailsBean.fundCommentBean.data.list.get(i).fp_id)) {
	                        this.activity.jiJinFundDetailsBean.fundCommentBean.data.list.remove(i);
	                        this.activity.updateConmmentView();
	                        break;
	                    }
	                }
	                // Sent even if no local entry matched.
	                this.activity.deleteFundComment(this.values.fp_id);
	            }
	        } else {
	            // Kept on the activity so the reply result for request 2003 knows which comment it
	            // answers.
	            this.activity.commentValues = this.values;
	            Intent intent = new Intent(this.activity, JYBPubActivity.class);
	            // The "flag" extra and the request code are both 2003.
	            intent.putExtra("flag", 2003);
	            intent.putExtra("hint", "回复" + this.activity.commentValues.user.user_name);
	            this.activity.startActivityForResult(intent, 2003);
	            this.activity.overridePendingTransition(R.anim.jyb_activity_enter, 0);
	        }
	        this.activity.popDismiss();
	    }
	}

	static class FirstUrlClickListener implements View.OnClickListener {
	    final JYBFundDetailsActivity activity;

	    FirstUrlClickListener(JYBFundDetailsActivity activity) {
	        this.activity = activity;
	    }

	    /**
	     * Routes the popup's first link. A blank or null URL does nothing and leaves the popup open.
	     */
	    public void onClick(View v) {
	        if (this.activity.firstUrl != null && !this.activity.firstUrl.trim().isEmpty()) {
	            // A URL containing the stored "jyblcqq" value joins a QQ group with the stored
	            // "androidqqkey" instead of opening a page.
	            if (JYBConversionUtils.getDataFromSharedPrefer("jyblcqq") != null && this.activity.firstUrl.contains("" + JYBConversionUtils.getDataFromSharedPrefer("jyblcqq"))) {
	                new JYBConversionUtils().joinQQGroup(this.activity, "" + JYBConversionUtils.getDataFromSharedPrefer("androidqqkey"));
	                this.activity.popDismiss();
	            } else if (this.activity.firstUrl.contains("getmsg") || this.activity.firstUrl.contains("jyblcmsgdetail")) {
	                Intent intent = new Intent(this.activity, JYBDynamicDetailsActivity.class);
	                intent.putExtra("msg_id", JYBHtmlActivity.getKeyFromUrl(this.activity.firstUrl, "msg_id"));
	                this.activity.startActivity(intent);
	                this.activity.overridePendingTransition(R.anim.jyb_in_from_right, R.anim.jyb_out_to_left);
	                this.activity.popDismiss();
	            } else {
	                // Any other URL opens in the in-app web page.
	                Intent intent1 = new Intent(this.activity, JYBHtmlActivity.class);
	                intent1.putExtra("url", this.activity.firstUrl);
	                this.activity.startActivity(intent1);
	                this.activity.overridePendingTransition(R.anim.jyb_in_from_right, R.anim.jyb_out_to_left);
	                this.activity.popDismiss();
	            }
	        }
	    }
	}

	static class CommentPopDismissListener implements PopupWindow.OnDismissListener {
		final JYBFundDetailsActivity activity;

		CommentPopDismissListener(JYBFundDetailsActivity activity) {
			this.activity = activity;
		}

		/**
		 * Sets window alpha back to fully opaque (1.0) when the popup closes.
		 */
		public void onDismiss() {
			WindowManager.LayoutParams layoutparams = activity.getWindow()
					.getAttributes();
			layoutparams.alpha = 1.0F;
			activity.getWindow().setAttributes(layoutparams);
		}
	}

	/**
	 * Same outside-touch rule as CommentPopTouchListener, with the outside-event check placed
	 * before forwarding.
	 */
	static class ReplyPopTouchListener implements View.OnTouchListener {
		final JYBFundDetailsActivity activity;
		final View contentView;

		ReplyPopTouchListener(JYBFundDetailsActivity activity,
				View view) {
			this.activity = activity;
			contentView = view;
		}

		public boolean onTouch(View view, MotionEvent motionevent) {
			int i = (int) motionevent.getX();
			int j = (int) motionevent.getY();
			// A press outside the popup's width and height bounds closes it
			// and consumes the event.
			if (motionevent.getAction() == MotionEvent.ACTION_DOWN
					&& (i < 0 || i >= activity.pw.getWidth() || j < 0 || j >= activity.pw.getHeight())) {
				activity.popDismiss();
				return true;
			} else if (motionevent.getAction() == MotionEvent.ACTION_OUTSIDE) {
				activity.popDismiss();
				return true;
			} else {
				// Any other touch is forwarded to the popup content view.
				return contentView.onTouchEvent(motionevent);
			}
		}
	}

	/**
	 * Reply button of a popup built for a user name; the name goes into the reply editor's hint.
	 */
	static class ReplyClickListener implements android.view.View.OnClickListener {
		final JYBFundDetailsActivity activity;
		final TextView cancle;
		final String userName;

		ReplyClickListener(JYBFundDetailsActivity activity,
				TextView textview, String s) {
			this.activity = activity;
			cancle = textview;
			userName = s;
		}

		public void onClick(View view) {
			// Only a label equal to "回复" opens the reply editor. Any other label just closes the
			// popup.
			if (cancle.getText().toString().equals("回复")) {
				Intent intent = new Intent(activity,
						JYBPubActivity.class);
				intent.putExtra("flag", 2003);
				intent.putExtra("hint", (new StringBuilder("回复")).append(userName)
						.toString());
				// Request code 2003 matches the "flag" extra, so the result comes back tagged 2003.
				activity.startActivityForResult(intent, 2003);
				activity.overridePendingTransition(R.anim.share_page_in, 0);
			}
			activity.popDismiss();
		}
	}

	/**
	 * Link line of the reply popup. It routes firstUrl the same way as FirstUrlClickListener, but
	 * with the note-details animations.
	 */
	static class ReplyUrlClickListener implements android.view.View.OnClickListener {
		final JYBFundDetailsActivity activity;

		ReplyUrlClickListener(JYBFundDetailsActivity activity) {
			this.activity = activity;
		}

		public void onClick(View view) {
			// A null or blank firstUrl does nothing, and the popup stays open.
			if (activity.firstUrl == null || activity.firstUrl.trim().isEmpty()) {
			} else {
				Object obj;
				// Branch order matters. A URL containing the stored "jyblcqq" value opens the QQ group
				// with the stored "androidqqkey" first. Message links come next. Anything else opens
				// as a web page.
				if (JYBConversionUtils.getDataFromSharedPrefer("jyblcqq") != null
						&& activity.firstUrl.contains((new StringBuilder(String
								.valueOf(JYBConversionUtils
										.getDataFromSharedPrefer("jyblcqq"))))
								.toString())) {
					(new JYBConversionUtils()).joinQQGroup(
							activity,
							(new StringBuilder(String
									.valueOf(JYBConversionUtils
											.getDataFromSharedPrefer("androidqqkey"))))
									.toString());
					// Every branch that launches something also closes the popup.
					activity.popDismiss();
				} else if (activity.firstUrl.contains("getmsg")
						|| activity.firstUrl.contains("jyblcmsgdetail")) {
					obj = new Intent(activity,
							com.elsavik.garvavex.JYBDynamicDetailsActivity.class);
					((Intent) (obj)).putExtra(
							"msg_id",
							JYBHtmlActivity.getKeyFromUrl(activity.firstUrl, "msg_id"));
					activity.startActivity(((Intent) obj));
					activity.overridePendingTransition(R.anim.note_details_in, R.anim.note_details_hold);
					activity.popDismiss();
				} else {
					obj = new Intent(activity,
							com.elsavik.garvavex.JYBHtmlActivity.class);
					((Intent) (obj)).putExtra("url", activity.firstUrl);
					activity.startActivity(((Intent) (obj)));
					activity.overridePendingTransition(R.anim.note_details_in, R.anim.note_details_hold);
					activity.popDismiss();
				}
			}
		}
	}

	/**
	 * Sets window alpha back to 1.0 when this popup is dismissed.
	 */
	static class ReplyPopDismissListener implements PopupWindow.OnDismissListener {
		final JYBFundDetailsActivity activity;

		ReplyPopDismissListener(JYBFundDetailsActivity activity) {
			this.activity = activity;
		}

		public void onDismiss() {
			WindowManager.LayoutParams layoutparams = activity.getWindow()
					.getAttributes();
			layoutparams.alpha = 1.0F;
			activity.getWindow().setAttributes(layoutparams);
		}
	}

	static class PopCloseClickListener implements android.view.View.OnClickListener {
		final JYBFundDetailsActivity activity;

		PopCloseClickListener(JYBFundDetailsActivity activity) {
			this.activity = activity;
		}

		/**
		 * The click is consumed, and nothing else happens.
		 */
		public void onClick(View view) {
		}
	}

	/**
	 * Like button of a comment row; each row gets its own listener bound to that row's comment.
	 */
	static class CommentZanClickListener implements android.view.View.OnClickListener {
		final JYBFundDetailsActivity activity;
		final FundCommentBean.CommentValues values;

		CommentZanClickListener(JYBFundDetailsActivity activity,
				FundCommentBean.CommentValues commentvalues) {
			this.activity = activity;
			values = commentvalues;
		}

		public void onClick(View view) {
			// zanComment must be set before commentZan runs, because that call acts on the stored
			// comment.
			activity.zanComment = values;
			activity.showLoading();
			activity.commentZan();
		}
	}

	/**
	 * Avatar of a comment row, opening the author's profile.
	 */
	static class CommentUserClickListener implements android.view.View.OnClickListener {
		final JYBFundDetailsActivity activity;
		final FundCommentBean.CommentValues values;

		CommentUserClickListener(JYBFundDetailsActivity activity,
				FundCommentBean.CommentValues commentvalues) {
			this.activity = activity;
			values = commentvalues;
		}

		public void onClick(View view) {
			// Only logged-in users can open a profile. The target is the comment author's user_id.
			if (JYBConversionUtils.checkLogined(activity)) {
				Intent intent = new Intent(activity, JYBCenterActivity.class);
				intent.putExtra("user_id", values.user.user_id);
				activity.startActivity(intent);
				activity.overridePendingTransition(R.anim.share_page_in, 0);
			}
		}
	}

	/**
	 * Message text of a comment of type 1.
	 */
	static class CommentMsgClickListener implements android.view.View.OnClickListener {
		final JYBFundDetailsActivity activity;
		final FundCommentBean.CommentValues values;
		final JYBTextView jyb_message;

		CommentMsgClickListener(JYBFundDetailsActivity activity,
				FundCommentBean.CommentValues commentvalues,
				JYBTextView jybtextview) {
			this.activity = activity;
			values = commentvalues;
			jyb_message = jybtextview;
		}

		public void onClick(View view) {
			// String.valueOf turns a null comment_msg into the text "null ". A space is always
			// appended before URL extraction.
			String s = (new StringBuilder(String.valueOf(values.comment_msg)))
					.append(" ").toString();
			// firstUrl is updated before the login check, so it changes even when no popup is shown.
			activity.firstUrl = activity.getFirstUrl(s);
			if (JYBConversionUtils.checkLogined(activity)) {
				activity.onPopWindowByDynameicDetails(view, values, jyb_message);
			}
		}
	}

	/**
	 * Text of a comment of any type other than 1.
	 */
	static class CommentOperateClickListener implements android.view.View.OnClickListener {
		final JYBFundDetailsActivity activity;
		final FundCommentBean.CommentValues values;
		final JYBTextView jyb_message;

		CommentOperateClickListener(JYBFundDetailsActivity activity,
				FundCommentBean.CommentValues commentvalues,
				JYBTextView jybtextview) {
			this.activity = activity;
			values = commentvalues;
			jyb_message = jybtextview;
		}

		public void onClick(View view) {
			// Same as the comment handler, but the URL is taken from the operate text. A null value
			// becomes "null ".
			String s = (new StringBuilder(String.valueOf(values.operate)))
					.append(" ").toString();
			// firstUrl is assigned whether or not the user is logged in.
			activity.firstUrl = activity.getFirstUrl(s);
			if (JYBConversionUtils.checkLogined(activity))
				activity.onPopWindowByDynameicDetails(view, values, jyb_message);
		}
	}

	/**
	 * Name in a reply line, opening that user's profile.
	 */
	static class ReplyUserClickListener implements android.view.View.OnClickListener {
		final JYBFundDetailsActivity activity;
		final FundCommentBean.CommentValues.CommentList commentList;

		ReplyUserClickListener(JYBFundDetailsActivity activity,
				FundCommentBean.CommentValues.CommentList commentlist) {
			this.activity = activity;
			commentList = commentlist;
		}

		public void onClick(View view) {
			if (JYBConversionUtils.checkLogined(activity)) {
				Intent intent = new Intent(activity, JYBCenterActivity.class);
				// An empty or null reply user_id falls back to the user_id in shared preferences.
				if (!JYBConversionUtils
						.isNullOrEmpter(commentList.user_id))
					intent.putExtra("user_id", commentList.user_id);
				else
					intent.putExtra(
							"user_id",
							JYBConversionUtils
									.getDataFromSharedPrefer("user_id"));
				// The profile opens only when the stored sess_id is non-empty.
				if (JYBConversionUtils
						.getDataFromSharedPrefer("sess_id").length() > 0) {
					activity.startActivity(intent);
					activity.overridePendingTransition(R.anim.share_page_in, 0);
				}
			}
		}
	}

	/**
	 * Message in a reply line.
	 */
	static class ReplyMsgClickListener implements android.view.View.OnClickListener {
		final JYBFundDetailsActivity activity;
		final FundCommentBean.CommentValues.CommentList commentList;
		final FundCommentBean.CommentValues values;
		final JYBTextView jyb_message;

		ReplyMsgClickListener(JYBFundDetailsActivity activity,
				FundCommentBean.CommentValues.CommentList commentlist,
				FundCommentBean.CommentValues commentvalues, JYBTextView jybtextview) {
			this.activity = activity;
			commentList = commentlist;
			values = commentvalues;
			jyb_message = jybtextview;
		}

		public void onClick(View view) {
			String s = (new StringBuilder(String
					.valueOf(commentList.comment_msg))).append(" ").toString();
			// firstUrl is recomputed from this reply's message before any branching.
			activity.firstUrl = activity.getFirstUrl(s);
			if (JYBConversionUtils.checkLogined(activity)) {
				// commentValues is stored before the reply editor opens, so the 2003 result relates to
				// this comment.
				activity.commentValues = values;
				// An empty firstUrl, meaning no link was found, opens the reply editor directly. A
				// null or non-empty firstUrl shows the popup instead.
				if (activity.firstUrl != null && activity.firstUrl.isEmpty()) {
					Intent intent = new Intent(activity,
							JYBPubActivity.class);
					intent.putExtra("flag", 2003);
					intent.putExtra(
							"hint",
							(new StringBuilder("回复"))
									.append(commentList.user_name).toString());
					activity.startActivityForResult(intent, 2003);
					activity.overridePendingTransition(R.anim.share_page_in, 0);
				} else {
					activity.onPopWindowByDynameicDetails(view, commentList.user_name,
							jyb_message);
				}
			}
		}
	}

	static class CalculatorDismissListener implements PopupWindow.OnDismissListener {
		final JYBFundDetailsActivity activity;

		CalculatorDismissListener(JYBFundDetailsActivity activity) {
			this.activity = activity;
		}

		public void onDismiss() {
			// Hides jyb_jisuan_rl and restores window alpha to 1.0 when the popup
			// closes.
			activity.jyb_jisuan_rl.setVisibility(View.GONE);
			WindowManager.LayoutParams layoutparams = activity.getWindow()
					.getAttributes();
			layoutparams.alpha = 1.0F;
			activity.getWindow().setAttributes(layoutparams);
		}
	}

	static class CalculatorCloseClickListener implements android.view.View.OnClickListener {
		final JYBFundDetailsActivity activity;

		CalculatorCloseClickListener(JYBFundDetailsActivity activity) {
			this.activity = activity;
		}

		public void onClick(View view) {
			// Only closes the popup.
			activity.popDismiss();
		}
	}

	/**
	 * Income calculator with a tiered rate table. Type 101 uses the product's own rate and
	 * horizon, and every other type picks a fixed rate by the day count. Days must be a whole
	 * number, since the tiers parse them with Integer.parseInt.
	 */
	static class CalculatorClickListener implements android.view.View.OnClickListener {
		final JYBFundDetailsActivity activity;
		final JYBEditText jyb_et_money;
		final JYBEditText jyb_et_day;
		final JYBTextView jyt_yuqi;

		CalculatorClickListener(JYBFundDetailsActivity activity,
				JYBEditText jybedittext, JYBEditText jybedittext1,
				JYBTextView jybtextview) {
			this.activity = activity;
			jyb_et_money = jybedittext;
			jyb_et_day = jybedittext1;
			jyt_yuqi = jybtextview;
		}

		public void onClick(View view) {
			// Money is checked first, then days, and only the first missing field is reported.
			if (jyb_et_money.getText() == null
					|| JYBConversionUtils.isNullOrEmpter(jyb_et_money
							.getText().toString())) {
				JYBConversionUtils.showToast("请输入购买金额!");
			} else if (jyb_et_day.getText() == null
					|| JYBConversionUtils.isNullOrEmpter(jyb_et_day
							.getText().toString()))
				JYBConversionUtils.showToast("请输入购买天数!");
			else {
				try {
					// Blank text after trimming parses as 0. If parsing fails, a toast is shown and
					// buyMoney keeps its previous value.
					activity.buyMoney = Double.parseDouble(jyb_et_money.getText()
							.toString().trim().equals("") ? "0" : jyb_et_money
							.getText().toString().trim().toString());
				} catch (Exception ex) {
					JYBConversionUtils.showToast("请输入正确的数字");
				}
				// f1 is the annual rate as a fraction and f2 the plus_income points. The tiers for
				// other types are 1–30 days 6.5%, 31–60 7%, 61–90 7.5%, 91–120 8%, 121–150 8.5%,
				// 151–180 9%, 181–360 9.5% and over 360 11%; days of 0 or less match none and
				// leave f1 at 0.
				float f1 = 0.0F;
				float f2 = 0.0F;
				if (activity.jiJinFundDetailsBean.fundDetailBean.data.info.plus_income != null)
					f2 = Float
							.valueOf(
									activity.jiJinFundDetailsBean.fundDetailBean.data.info.plus_income)
							.floatValue();
				// Type 101 uses (plus_income + anticipated_income) / 100 as the annual rate. For
				// example, "0.5" and "6%" give 0.065.
				if (activity.jiJinFundDetailsBean.fundDetailBean.data.info.investment_type == 101) {
					f1 = (f2 + Float
							.parseFloat(activity.jiJinFundDetailsBean.fundDetailBean.data.info.anticipated_income
									.replace("%", ""))) / 100F;
					// For type 101, the day field is overwritten with investment_horizon before f3
					// reads it, so the product's horizon always wins.
					jyb_et_day
							.setText((new StringBuilder())
									.append(activity.jiJinFundDetailsBean.fundDetailBean.data.info.investment_horizon)
									.toString());
				} else if (Integer.parseInt(jyb_et_day.getText().toString()) >= 1
						&& Integer.parseInt(jyb_et_day.getText().toString()) <= 30)
					f1 = 0.065F;
				else if (Integer.parseInt(jyb_et_day.getText().toString()) >= 31
						&& Integer.parseInt(jyb_et_day.getText().toString()) <= 60)
					f1 = 0.07F;
				else if (Integer.parseInt(jyb_et_day.getText().toString()) >= 61
						&& Integer.parseInt(jyb_et_day.getText().toString()) <= 90)
					f1 = 0.075F;
				else if (Integer.parseInt(jyb_et_day.getText().toString()) >= 91
						&& Integer.parseInt(jyb_et_day.getText().toString()) <= 120)
					f1 = 0.08F;
				else if (Integer.parseInt(jyb_et_day.getText().toString()) >= 121
						&& Integer.parseInt(jyb_et_day.getText().toString()) <= 150)
					f1 = 0.085F;
				else if (Integer.parseInt(jyb_et_day.getText().toString()) >= 151
						&& Integer.parseInt(jyb_et_day.getText().toString()) <= 180)
					f1 = 0.09F;
				else if (Integer.parseInt(jyb_et_day.getText().toString()) >= 181
						&& Integer.parseInt(jyb_et_day.getText().toString()) <= 360)
					f1 = 0.095F;
				else if (Integer.parseInt(jyb_et_day.getText().toString()) > 360)
					f1 = 0.11F;
				// Simple interest over a 365-day year. For example, 10000 for 45 days at 0.07 gives
				// 45/365 × 700 = 86.30.
				float f3 = Float.parseFloat(jyb_et_day.getText().toString()) / 365F;
				// String.format uses the default locale, so the decimal separator follows the
				// device settings.
				jyt_yuqi
						.setText((new StringBuilder())
								.append(String.format("%.2f",
										new Object[] { Double
												.valueOf(f3 * (activity.buyMoney * f1)) }))
								.toString());
			}
		}
	}

	/**
	 * Watches the amount field of the tiered calculator and repeats the button's type-101
	 * computation after each edit.
	 */
	static class CalculatorWatcher implements TextWatcher {
		final JYBFundDetailsActivity activity;
		final JYBEditText jyb_et_money;
		final JYBEditText jyb_et_day;
		final JYBTextView jyt_yuqi;

		CalculatorWatcher(JYBFundDetailsActivity activity,
				JYBEditText jybedittext, JYBEditText jybedittext1,
				JYBTextView jybtextview) {
			this.activity = activity;
			jyb_et_money = jybedittext;
			jyb_et_day = jybedittext1;
			jyt_yuqi = jybtextview;
		}

		public void afterTextChanged(Editable editable) {
			// Recalculation as the money text changes happens only for investment type 101.
			if (activity.jiJinFundDetailsBean.fundDetailBean.data.info.investment_type == 101) {
				try {
					// Empty edited text counts as 0. Otherwise the amount is read from the money
					// field.
					activity.buyMoney = Double.parseDouble(editable.toString().trim()
							.equals("") ? "0" : jyb_et_money
							.getText().toString().trim().toString());
				} catch (Exception ex) {
					JYBConversionUtils.showToast("请输入正确的数字");
				}
				// f is the annual fraction and f1 the plus_income points, both starting at 0.
				float f = 0.0F;
				float f1 = 0.0F;
				if (activity.jiJinFundDetailsBean.fundDetailBean.data.info.plus_income != null)
					f1 = Float
							.valueOf(
									activity.jiJinFundDetailsBean.fundDetailBean.data.info.plus_income)
							.floatValue();
				// Same rate rule as the button: "0.5" plus "6%" gives 0.065.
				f = (f1 + Float
						.parseFloat(activity.jiJinFundDetailsBean.fundDetailBean.data.info.anticipated_income
								.replace("%", ""))) / 100F;
				// The day field is forced to investment_horizon before it is read below.
				jyb_et_day
						.setText((new StringBuilder())
								.append(activity.jiJinFundDetailsBean.fundDetailBean.data.info.investment_horizon)
								.toString());
				// For example, 10000 over 90 days at 0.065 gives 650 × 90/365 = 160.27.
				float f3 = Float.parseFloat(jyb_et_day.getText().toString()) / 365F;
				jyt_yuqi
						.setText((new StringBuilder())
								.append(String.format("%.2f",
										new Object[] { Double
												.valueOf(f3 * (activity.buyMoney * f)) }))
								.toString());
			}
		}

		public void beforeTextChanged(CharSequence charsequence, int i, int j,
				int k) {
		}

		public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
		}
	}

	static class IncomeCalcDismissListener implements PopupWindow.OnDismissListener {
		final JYBFundDetailsActivity activity;

		IncomeCalcDismissListener(JYBFundDetailsActivity activity) {
			this.activity = activity;
		}

		public void onDismiss() {
			// Hides jyb_jisuan_rl (View.GONE) and restores window alpha to 1.0 on dismiss.
			activity.jyb_jisuan_rl.setVisibility(View.GONE);
			WindowManager.LayoutParams layoutparams = activity.getWindow()
					.getAttributes();
			layoutparams.alpha = 1.0F;
			activity.getWindow().setAttributes(layoutparams);
		}
	}

	static class IncomeCalcCloseClickListener implements android.view.View.OnClickListener {
		final JYBFundDetailsActivity activity;

		IncomeCalcCloseClickListener(JYBFundDetailsActivity activity) {
			this.activity = activity;
		}

		public void onClick(View view) {
			// Only closes the popup.
			activity.popDismiss();
		}
	}

	/**
	 * Click handler that computes the expected return from the entered amount and days, and shows it
	 * with two decimals.
	 */
	static class IncomeCalcClickListener implements View.OnClickListener {
	    final JYBFundDetailsActivity activity;
	    final JYBEditText jyb_et_money;
	    final JYBEditText jyb_et_day;
	    final JYBTextView jyt_yuqi;

	    IncomeCalcClickListener(JYBFundDetailsActivity activity, JYBEditText jyb_et_money, JYBEditText jyb_et_day, JYBTextView jyt_yuqi) {
	        this.activity = activity;
	        this.jyb_et_money = jyb_et_money;
	        this.jyb_et_day = jyb_et_day;
	        this.jyt_yuqi = jyt_yuqi;
	    }

	    @Override
	    public void onClick(View view) {
	        float rate = 0.0F;
	        if (jyb_et_money.getText() != null && !JYBConversionUtils.isNullOrEmpter(jyb_et_money.getText().toString())) {
	            if (jyb_et_day.getText() != null && !JYBConversionUtils.isNullOrEmpter(jyb_et_day.getText().toString())) {

	                try {
	                    // A value that is blank after trimming counts as 0. If parsing fails, the
	                    // toast shows and buyMoney keeps its earlier value.
	                    activity.buyMoney = Double.parseDouble(jyb_et_money.getText().toString().trim().equals("") ? "0" : jyb_et_money.getText().toString().trim().toString());
	                } catch (Exception e) {
	                    JYBConversionUtils.showToast("请输入正确的数字");
	                }
	                float plus_package_income = 0.0F;
	                if (activity.jiJinFundDetailsBean.fundDetailBean.data.info.plus_income != null) {
	                    plus_package_income = Float.valueOf(activity.jiJinFundDetailsBean.fundDetailBean.data.info.plus_income);
	                }
	                // For these three investment types the rate comes from the product rather than the
	                // day tiers. Otherwise, days of 0 or below match no tier, so rate stays 0 and the
	                // result is 0.00.
	                if (activity.jiJinFundDetailsBean.fundDetailBean.data.info.investment_type != 101 && activity.jiJinFundDetailsBean.fundDetailBean.data.info.investment_type != 105 && activity.jiJinFundDetailsBean.fundDetailBean.data.info.investment_type != 104) {
	                    // 按购买天数分档的年化收益率
	                    if (Integer.parseInt(jyb_et_day.getText().toString()) >= 1 && Integer.parseInt(jyb_et_day.getText().toString()) <= 30) {
	                        rate = 0.065F;
	                    } else if (Integer.parseInt(jyb_et_day.getText().toString()) >= 31 && Integer.parseInt(jyb_et_day.getText().toString()) <= 60) {
	                        rate = 0.07F;
	                    } else if (Integer.parseInt(jyb_et_day.getText().toString()) >= 61 && Integer.parseInt(jyb_et_day.getText().toString()) <= 90) {
	                        rate = 0.075F;
	                    } else if (Integer.parseInt(jyb_et_day.getText().toString()) >= 91 && Integer.parseInt(jyb_et_day.getText().toString()) <= 120) {
	                        rate = 0.08F;
	                    } else if (Integer.parseInt(jyb_et_day.getText().toString()) >= 121 && Integer.parseInt(jyb_et_day.getText().toString()) <= 150) {
	                        rate = 0.085F;
	                    } else if (Integer.parseInt(jyb_et_day.getText().toString()) >= 151 && Integer.parseInt(jyb_et_day.getText().toString()) <= 180) {
	                        rate = 0.09F;
	                    } else if (Integer.parseInt(jyb_et_day.getText().toString()) >= 181 && Integer.parseInt(jyb_et_day.getText().toString()) <= 360) {
	                        rate = 0.095F;
	                    } else if (Integer.parseInt(jyb_et_day.getText().toString()) > 360) {
	                        rate = 0.11F;
	                    }
	                } else {
	                    // anticipated_income is a percent string, and plus_income is added in percent
	                    // points. For example, "6.5%" and "0.5" give 0.07.
	                    rate = (Float.parseFloat(activity.jiJinFundDetailsBean.fundDetailBean.data.info.anticipated_income.replace("%", "")) + plus_package_income) / 100.0F;
	                    // The day field is overwritten with the product horizon before it is read
	                    // below, so for these types the typed days are ignored.
	                    jyb_et_day.setText((activity.jiJinFundDetailsBean.fundDetailBean.data.info.investment_horizon + "") + "");
	                }
	                float yearRatio = Float.parseFloat(jyb_et_day.getText().toString()) / 365.0F;
	                // Example: 10000 for 90 days falls in the 61 to 90 tier and gives 90/365 × 0.075 ×
	                // 10000 ≈ 184.93.
	                double expectedIncome = yearRatio * (rate * activity.buyMoney);
	                jyt_yuqi.setText("" + String.format("%.2f", new Object[]{expectedIncome}));
	            } else {
	                JYBConversionUtils.showToast("请输入购买天数!");
	            }
	        } else {
	            JYBConversionUtils.showToast("请输入购买金额!");
	        }
	    }
	}

	/**
	 * Recomputes the expected return on every text change, but only for the three investment types
	 * that take their rate and horizon from the product.
	 */
	static class IncomeCalcWatcher implements TextWatcher {
	    final JYBFundDetailsActivity activity;
	    final JYBEditText jyb_et_money;
	    final JYBEditText jyb_et_day;
	    final JYBTextView jyt_yuqi;

	    IncomeCalcWatcher(JYBFundDetailsActivity activity, JYBEditText jyb_et_money, JYBEditText jyb_et_day, JYBTextView jyt_yuqi) {
	        this.activity = activity;
	        this.jyb_et_money = jyb_et_money;
	        this.jyb_et_day = jyb_et_day;
	        this.jyt_yuqi = jyt_yuqi;
	    }

	    @Override
	    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	    }

	    @Override
	    public void onTextChanged(CharSequence s, int start, int before, int count) {
	    }

	    @Override
	    public void afterTextChanged(Editable editable) {
	        if (activity.jiJinFundDetailsBean.fundDetailBean.data.info.investment_type == 101 || activity.jiJinFundDetailsBean.fundDetailBean.data.info.investment_type == 104 || activity.jiJinFundDetailsBean.fundDetailBean.data.info.investment_type == 105) {
	            float rate = 0.0F;

	            float plus_package_income = 0.0F;
	            try {
	                // Blank input counts as 0. The blank check reads editable, but the number itself
	                // is read from jyb_et_money.
	                activity.buyMoney = Double.parseDouble(editable.toString().trim().equals("") ? "0" : jyb_et_money.getText().toString().trim());
	            } catch (Exception e) {
	                JYBConversionUtils.showToast("请输入正确的数字");
	            }
	            if (activity.jiJinFundDetailsBean.fundDetailBean.data.info.plus_income != null) {
	                plus_package_income = Float.valueOf(activity.jiJinFundDetailsBean.fundDetailBean.data.info.plus_income);
	            }
	            rate = (Float.parseFloat(activity.jiJinFundDetailsBean.fundDetailBean.data.info.anticipated_income.replace("%", "")) + plus_package_income) / 100.0F;
	            // Writing the day field fires any watcher on that field. The horizon must be set
	            // before yearRatio reads it.
	            jyb_et_day.setText((activity.jiJinFundDetailsBean.fundDetailBean.data.info.investment_horizon + "") + "");
	            float yearRatio = Float.parseFloat(jyb_et_day.getText().toString()) / 365.0F;
	            double expectedIncome = yearRatio * (rate * activity.buyMoney);
	            jyt_yuqi.setText("" + String.format("%.2f", new Object[]{expectedIncome}));
	        }

	    }
	}

	/**
	 * 基金详情页广告条目点击事件：消息链接打开动态详情，其余打开网页
	 */
	static class AdItemClickListener implements AutoScrollTextView.OnItemClickListener {
	    final JYBFundDetailsActivity activity;

	    AdItemClickListener(JYBFundDetailsActivity activity) {
	        this.activity = activity;

	    }

	    @Override
	    public void onItemClick(int i) {
	        // i indexes adlist directly, so the list must match the items shown.
	        String act_url = activity.jiJinFundDetailsBean.fundDetailBean.data.info.adlist.get(i).redirect_url;
	        // Links containing either marker open the dynamic detail page with msg_id taken from the
	        // URL. All others open in the web page with isclose set.
	        if (!act_url.contains("xiaoxixianqing") && !act_url.contains("getmsg")) {
	            Intent intent = new Intent(activity, JYBHtmlActivity.class);
	            intent.putExtra("isclose", "true");
	            intent.putExtra("url", act_url);
	            activity.startActivity(intent);
	            activity.overridePendingTransition(R.anim.note_details_in, R.anim.note_details_hold);
	        } else {
	            Intent intent = new Intent(activity, JYBDynamicDetailsActivity.class);
	            intent.putExtra("msg_id", JYBHtmlActivity.getKeyFromUrl(act_url, "msg_id"));
	            activity.startActivity(intent);
	            activity.overridePendingTransition(R.anim.note_details_in, R.anim.note_details_hold);
	        }


	    }
	}

	/**
	 * 基金详情页广告条目点击事件：消息链接打开动态详情，其余打开网页
	 */
	static class JiJinAdItemClickListener implements AutoScrollTextView.OnItemClickListener {
	    final JYBFundDetailsActivity activity;

	    JiJinAdItemClickListener(JYBFundDetailsActivity activity) {
	        this.activity = activity;

	    }

	    @Override
	    public void onItemClick(int i) {
	        // i indexes adlist directly, so the list must match the items shown.
	        String act_url = activity.jiJinFundDetailsBean.fundDetailBean.data.info.adlist.get(i).redirect_url;
	        // Either marker routes to the dynamic detail page with msg_id read from the URL. Any other
	        // link opens the web page with isclose set.
	        if (!act_url.contains("xiaoxixianqing") && !act_url.contains("getmsg")) {
	            Intent intent = new Intent(activity, JYBHtmlActivity.class);
	            intent.putExtra("isclose", "true");
	            intent.putExtra("url", act_url);
	            activity.startActivity(intent);
	            activity.overridePendingTransition(R.anim.note_details_in, R.anim.note_details_hold);
	        } else {
	            Intent intent = new Intent(activity, JYBDynamicDetailsActivity.class);
	            intent.putExtra("msg_id", JYBHtmlActivity.getKeyFromUrl(act_url, "msg_id"));
	            activity.startActivity(intent);
	            activity.overridePendingTransition(R.anim.note_details_in, R.anim.note_details_hold);
	        }


	    }
	}

	/**
	 * Handles one page of fund comments for the activity.
	 */
	static class FundCommentListener implements Response.Listener<FundCommentBean> {
	    final JYBFundDetailsActivity activity;

	    FundCommentListener(JYBFundDetailsActivity activity) {
	        this.activity = activity;
	    }

	    @Override
	    public void onResponse(FundCommentBean fundCommentBean) {
	        if(fundCommentBean != null) {
	            // Page 1 replaces the stored comments. Later pages are appended only when both lists
	            // exist and the new page has items.
	            if(activity.mPage == 1) {
	                activity.jiJinFundDetailsBean.fundCommentBean = fundCommentBean;
	            } else if(fundCommentBean.data != null && fundCommentBean.data.list != null && fundCommentBean.data.list.size() > 0 && activity.jiJinFundDetailsBean != null && activity.jiJinFundDetailsBean.fundCommentBean != null && activity.jiJinFundDetailsBean.fundCommentBean.data != null && activity.jiJinFundDetailsBean.fundCommentBean.data.list != null) {
	                activity.jiJinFundDetailsBean.fundCommentBean.data.list.addAll(fundCommentBean.data.list);
	            }

	            if(fundCommentBean.data != null) {
	                activity.hasNext = fundCommentBean.data.has_next;
	                // A has_next of 1 means more pages remain.
	                if(activity.hasNext == 1) {
	                    activity.onLoad();
	                } else {
	                    activity.onLoadStart();
	                }
	            }

	            // 1017 follows every non-null page, even one that added nothing to the cached
	            // list.
	            activity.fundDetailsHandler.sendMessage(activity.fundDetailsHandler.obtainMessage(1017));
	        } else {
	            JYBConversionUtils.showToastForce(JYBConversionUtils.getStringById(R.string.fund_details_load_failed));
	        }

	        // Sent whether or not a response came back. canLoadmore is reopened so scrolling to the
	        // bottom can request the next page.
	        activity.fundDetailsHandler.sendMessage(activity.fundDetailsHandler.obtainMessage(1001));
	        activity.canLoadmore = true;
	    }
	}

	/**
	 * Stores the fetched BightBean and notifies the activity handler.
	 */
	static class BightListener implements Response.Listener<BightBean> {
	    final JYBFundDetailsActivity activity;

	    BightListener(JYBFundDetailsActivity activity) {
	        this.activity = activity;
	    }

	    @Override
	    public void onResponse(BightBean bightBean) {
	        if(bightBean != null) {
	            activity.jiJinFundDetailsBean.bightBean = bightBean;
	            activity.fundDetailsHandler.sendMessage(activity.fundDetailsHandler.obtainMessage(1016));
	        } else {
	            JYBConversionUtils.showToastForce(JYBConversionUtils.getStringById(R.string.fund_details_load_failed));
	        }

	        // Sent in both branches, unlike 1016, which follows only a non-null response.
	        activity.fundDetailsHandler.sendMessage(activity.fundDetailsHandler.obtainMessage(1001));
	    }
	}

	/**
	 * Stores the estimate and posts 1071. A null response only shows a toast and, unlike the other
	 * listeners here, posts no 1001.
	 */
	static class EstimateValueListener implements Response.Listener<EstimateValue> {
	    final JYBFundDetailsActivity activity;

	    EstimateValueListener(JYBFundDetailsActivity activity) {
	        this.activity = activity;
	    }

	    @Override
	    public void onResponse(EstimateValue estimateValue) {
	        if(estimateValue != null) {
	            activity.jiJinFundDetailsBean.estimateValue = estimateValue;
	            activity.fundDetailsHandler.sendMessage(activity.fundDetailsHandler.obtainMessage(1071));
	        } else {
	            JYBConversionUtils.showToastForce(JYBConversionUtils.getStringById(R.string.fund_details_load_failed));
	        }

	    }
	}

	/**
	 * Runs on the timer thread, so it only posts messages to the handler.
	 */
	static class SaleCountdownTask extends TimerTask {
	    final JYBFundDetailsActivity activity;

	    SaleCountdownTask(JYBFundDetailsActivity activity) {
	        this.activity = activity;
	    }

	    @Override
	    public void run() {
	        // Decrements first: starting from 3, two runs send 1, and the third sends 2 and stops the
	        // timer.
	        int num = --activity.fund_num;
	        if(num > 0) {
	            activity.fundDetailsHandler.sendEmptyMessage(1);
	        } else {
	            activity.fundDetailsHandler.sendEmptyMessage(2);
	            Timer timer = activity.fundTimer;
	            if(timer != null) {
	                timer.cancel();
	                activity.fundTimer = null;
	            }
	        }

	    }
	}

	/**
	 * Callbacks for the comment input: addPeople opens the user and fund search for a 2004 result,
	 * and send posts the text as a new comment.
	 */
	static class CommentInputListener implements CommentInputCallback {
	    final JYBFundDetailsActivity activity;

	    CommentInputListener(JYBFundDetailsActivity activity) {
	        this.activity = activity;
	    }

	    @Override
	    public void addPeople() {
	        Intent intent = new Intent(activity, JYBSearchUserAndFundActivity.class);
	        // Request code 2004 identifies this result when it returns to the activity.
	        activity.startActivityForResult(intent, 2004);
	        activity.overridePendingTransition(R.anim.share_page_in, 0);
	    }

	    @Override
	    public void send(String content) {
	        // Null or whitespace-only content is rejected with a toast.
	        if(content != null && content.trim().length() > 0) {
	            if(!JYBConversionUtils.isNetworkAvailable(JYBApplication.getContext())) {
	                JYBConversionUtils.showToast(JYBConversionUtils.getStringById(R.string.fund_details_net_unavailable));
	            } else {
	                activity.showLoading();
	                // commentValues is cleared before the new comment is sent.
	                activity.commentValues = null;
	                activity.commentFund("" + content, "");
	                // The extra message goes out only when the stored flag is "1" and the whole fund
	                // info chain is non-null.
	                if (JYBConversionUtils.getDataFromSharedPrefer("rytokenshowcommentproduct").equals("1") && activity.jiJinFundDetailsBean != null && activity.jiJinFundDetailsBean.fundDetailBean != null && activity.jiJinFundDetailsBean.fundDetailBean.data != null && activity.jiJinFundDetailsBean.fundDetailBean.data.info != null) {
	                    JYBConversionUtils.sendMessage(activity.jiJinFundDetailsBean, content, JYBConversionUtils.getDataFromSharedPrefer("myAddGroup"));
	                }
	                // The input popup closes only after a send. The empty-content and no-network paths
	                // keep it open.
	                activity.popDismiss();
	            }
	        } else {
	            JYBConversionUtils.showToast("回复内容不能为空");
	        }

	    }
	}

	/**
	 * Hides the soft keyboard. The title view supplies the context and window token, and isActive
	 * skips the call when no input is active.
	 */
	static class HideKeyboardRunnable implements Runnable {
	    final JYBFundDetailsActivity activity;

	    HideKeyboardRunnable(JYBFundDetailsActivity activity) {
	        this.activity = activity;
	    }

	    @Override
	    public void run() {
	        InputMethodManager inputMethodManager = (InputMethodManager)activity.jyb_jijin_title.getContext().getSystemService("input_method");
	        if(inputMethodManager.isActive()) {
	            inputMethodManager.hideSoftInputFromWindow(activity.jyb_jijin_title.getApplicationWindowToken(), 0);
	        }

	    }
	}

	/**
	 * Confirm button of the risk dialog; position is the requestcode passed to onPopWindowByCQG.
	 */
	static class CQGActionClickListener implements View.OnClickListener {
	    final JYBFundDetailsActivity activity;
	    final int position;

	    CQGActionClickListener(JYBFundDetailsActivity activity, int position) {
	        this.activity = activity;
	        this.position = position;
	    }

	    @Override
	    public void onClick(View view) {
	        // The chooser popup is closed and cleared before acting on the choice.
	        if(activity.pw != null) {
	            activity.pw.dismiss();
	            activity.pw = null;
	        }

	        // Position 1 continues the purchase. Positions 0 and 2 open the risk assessment page for
	        // the stored user_id, and other positions only close the popup.
	        switch (this.position) {
	            case 1:
	                activity.buymethod();
	                break;
	            case 0:
	            case 2:
	                Intent intent = new Intent(activity, JYBHtmlActivity.class);
	                intent.putExtra("title", "风险测评");
	                intent.putExtra("url", "https://www.fundapp.example/userrisk/index?type=1&user_id=" + JYBConversionUtils.getDataFromSharedPrefer("user_id") + "&from=1");
	                activity.startActivity(intent);

	                activity.overridePendingTransition(R.anim.note_details_in, R.anim.note_details_hold);
	        }

	    }
	}

	/**
	 * Cancel button for the risk dialog that also frees the pw slot.
	 */
	static class CQGCloseClickListener implements View.OnClickListener {
	    final JYBFundDetailsActivity activity;

	    CQGCloseClickListener(JYBFundDetailsActivity activity) {
	        this.activity = activity;
	    }

	    @Override
	    public void onClick(View view) {
	        // Clearing pw lets later null checks in the other popup handlers see it gone.
	        if(activity.pw != null) {
	            activity.pw.dismiss();
	            activity.pw = null;
	        }

	    }
	}

	static class CQGDismissListener implements PopupWindow.OnDismissListener {
	    final JYBFundDetailsActivity activity;

	    CQGDismissListener(JYBFundDetailsActivity activity) {
	        this.activity = activity;
	    }

	    @Override
	    public void onDismiss() {
	        // The params are changed and written back with setAttributes. An alpha of 1.0 is fully
	        // opaque.
	        WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
	        attributes.alpha = 1.0F;
	        activity.getWindow().setAttributes(attributes);
	    }
	}

	/**
	 * Delayed close for the message tip.
	 */
	static class FunTipCloseRunnable implements Runnable {
	    final JYBFundDetailsActivity activity;

	    FunTipCloseRunnable(JYBFundDetailsActivity activity) {
	        this.activity = activity;
	    }

	    @Override
	    public void run() {
	        // fun_pw is cleared on dismiss, so this run may find null.
	        if(activity.fun_pw != null) {
	            activity.fun_pw.dismiss();
	        }

	    }
	}

	static class FunTipDismissListener implements PopupWindow.OnDismissListener {
	    final JYBFundDetailsActivity activity;
	    final Runnable runnable;

	    FunTipDismissListener(JYBFundDetailsActivity activity, Runnable runnable) {
	        this.activity = activity;
	        this.runnable = runnable;
	    }

	    @Override
	    public void onDismiss() {
	        // Clearing fun_pw and removing the pending runnable stop a delayed dismiss from running
	        // after the popup has already closed.
	        activity.fun_pw = null;
	        activity.jyb_bg_view.setVisibility(View.GONE);
	        if(this.runnable != null) {
	            activity.fundDetailsHandler.removeCallbacks(this.runnable);
	        }

	    }
	}

	/**
	 * Saves the risk assessment fields of a MsgBean reply into shared preferences, where isCePing
	 * reads them, then posts MessageEvent 2. A null reply or null data saves nothing and posts
	 * nothing.
	 */
	static class RiskMsgListener implements Response.Listener<MsgBean> {
	    final JYBFundDetailsActivity activity;

	    RiskMsgListener(JYBFundDetailsActivity activity) {
	        this.activity = activity;
	    }

	    public void onResponse(MsgBean msgBean) {
	        if (msgBean != null && msgBean.data != null) {
	            Map<String, String> map = new HashMap();
	            // Prefixing with "" makes each value a String; a null field is stored as the text
	            // "null".
	            map.put("isopenuserriskname", "" + msgBean.data.isopenuserriskname);
	            map.put("userriskno", "" + msgBean.data.userriskno);
	            map.put("userriskname", "" + msgBean.data.userriskname);
	            JYBConversionUtils.saveToSharedPrefer(map);
	            EventBus.getDefault().post(new MessageEvent(2));
	        }
	    }
	}

	/**
	 * Lists key/value rows from huoqiList; each item is a map with "key" and "value" entries.
	 */
	static class HuoQiKeyValueAdapter extends BaseAdapter {
	    final JYBFundDetailsActivity activity;

	    HuoQiKeyValueAdapter(JYBFundDetailsActivity activity) {
	        this.activity = activity;
	    }

	    public int getCount() {
	        // A null list shows as empty rather than throwing.
	        return this.activity.huoqiList != null ? this.activity.huoqiList.size() : 0;
	    }

	    /**
	     * Items and ids are not exposed; callers must not rely on getItem or getItemId.
	     */
	    public Object getItem(int position) {
	        return null;
	    }

	    public long getItemId(int position) {
	        return 0;
	    }

	    public View getView(int position, View convertView, ViewGroup parent) {
	        Map<String, String> map = (Map) this.activity.huoqiList.get(position);
	        // A new row is inflated on every call; convertView is never reused.
	        convertView = View.inflate(this.activity.getApplicationContext(), R.layout.jyb_fund_details_huoqi, null);
	        JYBTextView textKey = (JYBTextView) convertView.findViewById(R.id.fund_details_text_key);
	        JYBTextView textValue = (JYBTextView) convertView.findViewById(R.id.fund_details_text_value);
	        textKey.setText(map.get("key"));
	        textValue.setText(map.get("value"));
	        return convertView;
	    }
	}
}
