/*
 * Shows a signed-in user's asset summary: held amounts and accumulated income per product, a
 * toggle that masks every amount, a pull-to-refresh, and taps that open detail, deposit,
 * withdrawal and card screens. Requests go out through sendRequest with a numeric tag, and each
 * response comes back on msgHandler, where MsgHandlerCallback switches on that tag. One refresh is
 * a chain: the account response (1265) restarts totalIncome and totalHold, then the branch chosen
 * by loadBaoYaAccount (optionally 1395) adds to them, then the fund response (1271) runs
 * refreshSummary, which adds the fund figures and redraws. Results are saved as formatted strings
 * in shared preferences, and showAmounts reads them back from there. The flags needAccountLoad and
 * needIncomeLoad let each refresh run once, and EventBus messages reset, reload or re-arm them;
 * due-date data (1119) is grouped by month into static maps.
 */
package com.garvavex.jyb.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.android.volley.Request.Method;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.garvavex.jyb.basedata.LoginSession;
import com.garvavex.jyb.beans.JYBDaoQiBean;
import com.garvavex.jyb.beans.JYBJiJinBean;
import com.garvavex.jyb.beans.JYBPropertyBean;
import com.garvavex.jyb.beans.MsgBean;
import com.garvavex.jyb.beans.NewPropertyAccount;
import com.garvavex.jyb.beans.utils.JYBAllMethodUrl;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.event.EventMessage;
import com.garvavex.jyb.http.JYBErrorListener;
import com.garvavex.jyb.http.JYBGsonRequest;
import com.garvavex.jyb.view.JYBTextView;
import com.elsavik.garvavex.JYBDaoQiActivity;
import com.elsavik.garvavex.JYBDealAllDetailsActivity;
import com.elsavik.garvavex.JYBDingQiDetailsActivity;
import com.elsavik.garvavex.JYBHtmlActivity;
import com.elsavik.garvavex.JYBHuoQiDetailsActivity;
import com.elsavik.garvavex.JYBIncomeDetailsActivity;
import com.elsavik.garvavex.JYBJiJinDetailsActivity;
import com.elsavik.garvavex.JYBJinJiaoSuoDetailsActivity;
import com.elsavik.garvavex.JYBMonthlyBillActivity;
import com.elsavik.garvavex.JYBPropertyCunGuanDetailsActivity;
import com.elsavik.garvavex.JYBPropertyCunQianGuanDetailsActivity;
import com.elsavik.garvavex.JYBPropertyItemDetailsActivity;
import com.elsavik.garvavex.JYBTiYanJinDetailsActivity;
import com.elsavik.garvavex.NumAnim;
import com.elsavik.garvavex.R;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import android.widget.ScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import android.graphics.Color;
import android.os.Message;
import com.garvavex.jyb.beans.CunGuanBean;
import com.garvavex.jyb.beans.JhCardListBean;
import com.garvavex.jyb.beans.JhIncomeLogs;
import com.garvavex.jyb.beans.P2pTradNumberBean;
import com.elsavik.garvavex.JYBCQGEnchashmentActivity;
import com.elsavik.garvavex.JYBCQGInActivity;
import com.elsavik.garvavex.JYBOrderCQGActivity;
import com.android.volley.Response;

/**
 * One fragment serves as the click listener for every view registered in initViews, and onClick
 * tells them apart by view id. Network results reach it only through msgHandler and the static
 * callback classes at the end of the class, which hold a reference back to this instance.
 */
public class JYBPropertyFragment extends JYBBaseFragment implements View.OnClickListener {

    // ==== Static fields ====
    public static HashMap<Long, ArrayList<JYBDaoQiBean.Data>> groupedByTime;
    /**
     * Holds the same groups as groupedByTime, ordered by DaoQiTimeComparator. groupDaoQiByDate
     * uses it only for its iteration order and reads the lists themselves from groupedByTime.
     */
    public static TreeMap<Long, ArrayList<JYBDaoQiBean.Data>> sortedByTime;
    /**
     * Maps a month string made by monthFormat (year, hyphen, month number without a leading zero)
     * to all due entries in that month. It is rebuilt whole on every due-date response.
     */
    public static HashMap<String, ArrayList<JYBDaoQiBean.Data>> monthDetails;
    /**
     * Principal total per month, keyed "benJin" plus the month string. It is filled only from
     * entries whose type is "1".
     */
    public static HashMap<String, Float> monthPrincipal;
    /**
     * Interest total per month, keyed "liXi" plus the month string. It is filled only from entries
     * whose type is "2".
     */
    public static HashMap<String, Float> monthInterest;
    /**
     * Mirrors the isShowProperty preference. onClick flips it, and refreshSummary sets it again
     * from the preference, so the preference is what survives restarts.
     */
    public static boolean amountsVisible;
    /**
     * When onResume finds this true it reloads the account (if logged in) and then sets it back to
     * false, so each set triggers one reload.
     */
    public static boolean needRefresh = false;

    /**
     * Set in onCreate and returned by getInstance. It stays null until the first onCreate and then
     * points to the most recently created fragment.
     */
    private static JYBPropertyFragment instance = null;

    // ==== Views ====
    public RadioButton propertyTab;
    /**
     * Inflated in onCreateView. initViews looks up every view through it, so it must be inflated
     * before initViews runs.
     */
    private View rootView;
    /**
     * Built by refreshSummary from the fund income only. It stays null until then, which is why
     * showAmounts checks it before using it.
     */
    private SpannableString incomeSpan;
    private SpannableString holdSpan;

    // ==== Beans ====
    JYBPropertyBean propertyBean;

    // ==== UI elements ====
    private JYBTextView holdValueText;
    private JYBTextView totalIncomeText;
    private JYBTextView huoqiIncomeText;
    JYBTextView msgBadgeText;
    private JYBTextView huoqiHoldText;
    private JYBTextView dingqiIncomeText;
    private JYBTextView dingqiHoldText;
    private JYBTextView incomeText;
    private JYBTextView holdText;
    private JYBTextView jinjiaosuoIncomeText;
    private JYBTextView jinjiaosuoHoldText;
    JYBTextView cunguanText;
    private JYBTextView dealHintText;
    /**
     * Set by the click that starts a card-list request: 1 means deposit, 2 means withdrawal and 0
     * means the order page. The 1062 handler reads it to choose which screen to open.
     */
    int bankAction = 0;
    /**
     * Page size for the income-log request. loadIncomeLogs always asks for page 1.
     */
    private int pageSize = 10;
    private int retryLimit = 2;
    /**
     * Running income total for one refresh. It is zeroed at the start (tag 1265, tab tap, events),
     * grows as each response in the chain adds its part, and receives the fund income last in
     * refreshSummary.
     */
    double totalIncome = 0;
    double totalHold = 0;
    private boolean loaded = false;
    /**
     * Starts as the literal "0". The income click opens details only after this has been replaced
     * by a formatted total from the 1265 handler or refreshSummary.
     */
    String incomeDisplay = "0";
    private double fundTotal = 0d;
    private double fundIncome = 0d;
    /**
     * Set to -1 by loadJiJinHoldings and to 0 when a fund response carries an object, or when
     * refreshSummary runs. SummaryRefreshRunnable redraws only if it is still -1, meaning no fund
     * result was received.
     */
    int pendingState = 0;
    /**
     * These two counters are zeroed whenever any response message carries a non-null object.
     */
    int pendingLoads = 0;
    int pendingRetries = 0;
    /**
     * Lets loadNewUserAccount send only one request. It is cleared when the request goes out and
     * set again at the end of refreshSummary or by a reload event, so overlapping triggers do not
     * start a second chain.
     */
    boolean needAccountLoad = true;
    /**
     * Lets the main body of refreshSummary run only once. Pull-to-refresh, tab taps and events set
     * it again before they start a new chain.
     */
    boolean needIncomeLoad = true;
    // ==== Handler ====
    public Handler msgHandler = new Handler(new MsgHandlerCallback(this));

    // ==== Date formatting ====
    private SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy-M");
    /**
     * Accumulators that groupDaoQiByDate uses for the month being collected. They are reset to 0
     * each time a month is saved into the static maps.
     */
    private float interestSum = 0;
    private float principalSum = 0;

    // ==== Layouts ====
    private LinearLayout cunqianguanLayout;
    private LinearLayout msgLayout;
    private LinearLayout monthlyBillLayout;
    private LinearLayout daoqiLayout;
    private LinearLayout dealDetailsLayout;
    private LinearLayout myCardLayout;
    private LinearLayout cunguanDetailsLayout;
    private LinearLayout incomeLayout;
    LinearLayout dingqiLayout;
    LinearLayout jijinLayout;
    LinearLayout huoqiLayout;
    LinearLayout tiyanjinLayout;
    LinearLayout jinjiaosuoLayout;
    private LinearLayout eyeLayout;
    private LinearLayout goldAdLayout;

    // ==== More UI elements ====
    private JYBTextView cqgTotalText;
    private JYBTextView cqgGetText;
    private JYBTextView tiyanjinIncomeText;
    private JYBTextView tiyanjinHoldText;
    private ImageView eyeIcon;
    private ImageView goldAdImage;
    private ImageView newCardIcon;
    private TextView incomeLabel;
    private TextView yesterdayIncomeText;
    TextView rateText;
    private TextView depositText;
    private TextView withdrawText;
    protected PullToRefreshScrollView refreshView;

    // ==== Data results ====
    JYBDaoQiBean daoqiBean;
    /**
     * The last main-account response (tag 1265), kept even when its code signals failure. Click
     * handlers take detail extras and the fund code from it, and a null value makes the property
     * tab reload.
     */
    NewPropertyAccount currentAccount;
    /**
     * The separate account response (tag 1395). Its values override those of currentAccount in the
     * extras for that product's detail screen.
     */
    NewPropertyAccount jinjiaoAccount;
    /**
     * Set by the 1271 handler only when the fund list is non-empty, and cleared otherwise.
     * refreshSummary reads its two money strings, and a null value adds nothing.
     */
    JYBJiJinBean jijinBean;

    // ==== Dividers ====
    View huoqiDivider;
    View dingqiDivider;
    View jijinDivider;
    View jinjiaoDivider;

    // ==== Grouped data ====
    private ArrayList<JYBDaoQiBean.Data> groupedList;

    // ==== Constants ====
    final int INIT_ALTER = 2;

    /**
     * Builds the fund-account address from a state value and a page number, logs it, and sends it
     * under the given tag. The only caller uses tag 1271, state "0" and page 1, so the response
     * lands in the 1271 case of MsgHandlerCallback.
     */
    private void loadJiJin(int tag, String state, int page) {
        String url = JYBAllMethodUrl.getJiJInAccount(state, page);
        JYBConversionUtils.outputLog("devlog", "" + url, "jiJin");
        sendRequest(url, msgHandler, tag, false, JYBConversionUtils.getDataFromSharedPrefer("user_id"));
    }

    /**
     * Returns the fragment set by the last onCreate. Callers get null if no instance has been
     * created yet.
     */
    public static JYBPropertyFragment getInstance() {
        return instance;
    }

    /**
     * Fills every amount view from the formatted strings saved in shared preferences rather than
     * from the numeric fields. It therefore shows whatever the last response handler or resetViews
     * stored, and can run before any response has arrived.
     */
    private void showAmounts() {
        cunguanText.setText(JYBConversionUtils.getDataFromSharedPrefer("cunguan_total_get") + "");
        cqgGetText.setText(JYBConversionUtils.getDataFromSharedPrefer("jyb_property_cqg_get") + "");
        // A stored deposit-account total that already contains a comma is treated as formatted.
        // Any other value is passed through formatTosepara with the "#,##0.00" pattern before it
        // is shown.
        if (JYBConversionUtils.getDataFromSharedPrefer("jyb_property_cqg_total").contains(",")) {
            cqgTotalText.setText(JYBConversionUtils.getDataFromSharedPrefer("jyb_property_cqg_total") + "");
        } else {
            cqgTotalText.setText(JYBConversionUtils.formatTosepara(JYBConversionUtils
                    .getDataFromSharedPrefer("jyb_property_cqg_total")
                    + "", "#,##0.00") + "");
        }
        holdValueText.setText(JYBConversionUtils.getDataFromSharedPrefer("tv_hold_value") + "");//存管持有金额
        totalIncomeText.setText(JYBConversionUtils.getDataFromSharedPrefer("tv_total_get") + "");//存管累计收益
        huoqiIncomeText.setText(JYBConversionUtils.getDataFromSharedPrefer("jyb_huoqi_total_income") + "");//存管货期累计收益
        huoqiHoldText.setText(JYBConversionUtils.getDataFromSharedPrefer("jyb_huoqi_totalproperty2") + "");//存管货期持有金额
        dingqiIncomeText.setText(JYBConversionUtils.getDataFromSharedPrefer("jyb_dingqi_total_income") + "");//存管定期累计收益
        dingqiHoldText.setText(JYBConversionUtils.getDataFromSharedPrefer("jyb_dingqi_totalproperty2") + "");//存管定期持有金额
        jinjiaosuoHoldText.setText(JYBConversionUtils.getDataFromSharedPrefer("jyb_jinjiaosuo_totalproperty2") + "");
        jinjiaosuoIncomeText.setText(JYBConversionUtils.getDataFromSharedPrefer("jyb_jinjiaosuo_total_income") + "");
        // Both spans are null until refreshSummary has built them. Skipping the null case leaves
        // those two views with their earlier text instead of clearing them.
        if (incomeSpan != null) {
            incomeText.setText(incomeSpan, TextView.BufferType.SPANNABLE);//存管累计收益
        }
        if (holdSpan != null) {
            holdText.setText(holdSpan, TextView.BufferType.SPANNABLE);
        }
        tiyanjinIncomeText.setText(JYBConversionUtils.getDataFromSharedPrefer("jyb_tiyanjin_total_income") + "");//存管体验金累计收益
        tiyanjinHoldText.setText(JYBConversionUtils.getDataFromSharedPrefer("tiyanjin_property_total") + "");
        yesterdayIncomeText.setText(JYBConversionUtils.getDataFromSharedPrefer("tv_yesterday_get") + "");//累计昨日收益
    }

    /**
     * Replaces every amount with "****" without touching the stored values, so showAmounts can
     * restore them. The three hold views get the mask coloured over its full length (0 to 4) with
     * the detail-type colour, matching how those views look when shown.
     */
    private void hideAmounts() {
        cunguanText.setText("****");
        jinjiaosuoHoldText.setText("****");
        jinjiaosuoIncomeText.setText("****");
        tiyanjinIncomeText.setText("****");
        tiyanjinHoldText.setText("****");
        huoqiIncomeText.setText("****");
        huoqiHoldText.setText(JYBConversionUtils.getAssignColorString("****", 0, "****".length(),
                JYBConversionUtils.getColorById(R.color.property_detail_type)));
        dingqiIncomeText.setText("****");
        dingqiHoldText.setText(JYBConversionUtils.getAssignColorString("****", 0, "****".length(),
                JYBConversionUtils.getColorById(R.color.property_detail_type)));
        incomeText.setText("****");
        holdText.setText(JYBConversionUtils.getAssignColorString("****", 0, "****".length(),
                JYBConversionUtils.getColorById(R.color.property_detail_type)));
        cqgGetText.setText("****");
        cqgTotalText.setText("****");
        yesterdayIncomeText.setText("****");
        holdValueText.setText("****");
        totalIncomeText.setText("****");
    }

    /**
     * Marks the fund load as pending before sending. If the response arrives without an object,
     * the runnable posted by the 1271 handler still sees -1 and runs refreshSummary.
     */
    final void loadJiJinHoldings() {
        pendingState = -1;
        loadJiJin(1271, "0", 1);
    }

    /**
     * Requests page 1 of the income log, sized by pageSize, under tag 1164. That handler also ends
     * the pull-to-refresh indicator, so this call is what lets a pull finish.
     */
    final void loadIncomeLogs() {
        String url = JYBAllMethodUrl.getGetIncomeLogs(1, pageSize);
        sendRequest(url, msgHandler, 1164,
                false, JYBConversionUtils.getDataFromSharedPrefer("user_id"));
    }

    /**
     * Starts the account chain (tag 1265) only when needAccountLoad is set, and clears the flag
     * before sending. Repeated triggers therefore send one request until refreshSummary or an
     * event sets the flag again.
     */
    final void loadNewUserAccount() {
        if (needAccountLoad) {
            needAccountLoad = false;
            String accountUrl = JYBAllMethodUrl.getGetNewUserAccount();
            JYBConversionUtils.outputLog("devlog", accountUrl + "", "accountUrl");
            sendRequest(accountUrl, msgHandler, 1265, false, JYBConversionUtils
                    .getDataFromSharedPrefer("user_id"));
        }
    }

    /**
     * Second step of the chain, called by the 1265 handler on success. When forcetojyblc is "1",
     * the 1265 handler has already added that product's figures from the main account, so this
     * goes straight to the fund request. Otherwise it requests the separate account (1395), whose
     * handler calls loadJiJinHoldings, so every successful path ends in a fund request.
     */
    final void loadBaoYaAccount() {
        // jinjiaosuo请求
        if (JYBConversionUtils.getDataFromSharedPrefer("forcetojyblc") != null
                && JYBConversionUtils.getDataFromSharedPrefer("forcetojyblc").equals("1")) {
            loadJiJinHoldings();
        } else {
            String baoya = JYBAllMethodUrl.getBaoYaNewUserAccount();
            JYBConversionUtils.outputLog("devlog", "" + baoya, "baoYaDingQi");
            sendRequest(baoya, msgHandler, 1395, false, JYBConversionUtils
                    .getDataFromSharedPrefer("user_id"));
        }
    }

    /**
     * Sends a Volley GET whose JSON is parsed into MsgBean only while a session id is stored. A
     * success goes to UserInfoListener, which saves the returned flags, and errors go to the
     * shared error listener bound to msgHandler.
     */
    private void requestUserInfo() {
        if (JYBConversionUtils.getDataFromSharedPrefer("sess_id").length() != 0) {
            String url = JYBAllMethodUrl.getGetInfo();
            JYBGsonRequest<MsgBean> pageRequest = new JYBGsonRequest<MsgBean>(Method.GET,
                    url, MsgBean.class, null, new UserInfoListener(this),
                    JYBErrorListener.getRespnseErrorListener(context, msgHandler));
            requestQueue.add(pageRequest);
        }
    }

    // 请求银行卡列表
    private void requestBankCardList() {
        // This method name is passed as the last argument to sendRequest, where the other requests
        // pass the user id. The reply comes back under tag 1062 and is routed by bankAction, which
        // the caller sets beforehand.
        String method = "getBankCardList";
        String getBankCardUrl = JYBAllMethodUrl.getBankCardListWeiBo();
        sendRequest(getBankCardUrl, msgHandler, 1062, false, method);
    }

    // 资产存储值初始化
    private void resetViews() {
        //置零登录后的资产
        jijinBean = null;
        // Clearing the beans makes the next tap on the property tab reload the account, because
        // that case checks currentAccount for null. It also makes refreshSummary add zero for
        // funds until a new fund response arrives.
        currentAccount = null;
        jinjiaoAccount = null;
        totalIncome = 0;
        totalHold = 0;
        fundTotal = 0d;
        fundIncome = 0d;
        // Product rows stay hidden until a later account or fund response shows the sections it
        // contains.
        dingqiLayout.setVisibility(View.GONE);
        dingqiDivider.setVisibility(View.GONE);
        jijinLayout.setVisibility(View.GONE);
        jijinDivider.setVisibility(View.GONE);
        huoqiLayout.setVisibility(View.GONE);
        huoqiDivider.setVisibility(View.GONE);
        tiyanjinLayout.setVisibility(View.GONE);
        jinjiaosuoLayout.setVisibility(View.GONE);
        jinjiaoDivider.setVisibility(View.GONE);
        // The same zero strings are saved to preferences below, so a later showAmounts, for
        // example after the eye toggle, shows zeros rather than the figures that were just
        // cleared.
        huoqiIncomeText.setText("0.00");//存管货期累计收益
        huoqiHoldText.setText("0.00");//存管货期持有金额
        dingqiIncomeText.setText("0.00");//存管定期累计收益
        dingqiHoldText.setText("0.00");//存管定期持有金额
        incomeText.setText("0.00");//存管累计收益
        holdText.setText("0.00");
        tiyanjinIncomeText.setText("0.00");//存管体验金累计收益
        tiyanjinHoldText.setText("0.00");
        cqgGetText.setText("0.00");
        cqgTotalText.setText("0.00");
        yesterdayIncomeText.setText("0.00");
        holdValueText.setText("0.00");//累计持有
        totalIncomeText.setText("0.00");//累计收益

        // These keys are the ones showAmounts reads back. Any key left out here would keep its
        // earlier stored value.
        Map<String, String> map = new HashMap<String, String>();
        map.put("tv_yesterday_get", "0.00");
        map.put("tv_hold_value", "0.00");
        map.put("tv_total_get", "0.00");
        map.put("jyb_huoqi_total_income", "0.00");
        map.put("jyb_huoqi_totalproperty2", "0.00");
        map.put("jyb_dingqi_total_income", "0.00");
        map.put("jyb_dingqi_totalproperty2", "0.00");
        map.put("jyb_jijin_total_income", "0.00");
        map.put("jyb_jijin_totalproperty2", "0.00");
        map.put("jyb_tiyanjin_total_income", "0.00");
        map.put("tiyanjin_property_total", "0.00");
        map.put("jyb_property_cqg_get", "0.00");
        map.put("jyb_property_cqg_total", "0.00");
        map.put("cunguan_total_get", "0.00");
        JYBConversionUtils.saveToSharedPrefer(map);
    }

    /**
     * Shows the new-card marker only when the ishavenewcard preference is exactly "1"; a missing
     * or different value hides it. It uses newCardIcon, which initViews looks up, so views must be
     * bound before this runs.
     */
    @Override
    public void onInitData() {
        super.onInitData();
        if ((JYBConversionUtils.getDataFromSharedPrefer("ishavenewcard") != null)
                && JYBConversionUtils.getDataFromSharedPrefer("ishavenewcard").equals("1")) {
            newCardIcon.setVisibility(View.VISIBLE);
        } else {
            newCardIcon.setVisibility(View.GONE);
        }
        // A new bean replaces any earlier one. Income logs stored in the old bean are dropped
        // until the next 1164 response or the cached copy fills it again.
        propertyBean = new JYBPropertyBean();
    }

    /**
     * Looks up each view from rootView and registers this fragment as its click listener. The
     * property tab is found in the host activity's layout rather than in rootView, so the activity
     * must contain that radio button or the listener call fails.
     */
    @Override
    public void initViews() {
        super.initViews();
        newCardIcon = (ImageView)rootView.findViewById(R.id.house_fragment_my_card_icon);
        rateText = (TextView)rootView.findViewById(R.id.hold_cqgfragment_rate_text2);
        depositText = (TextView)rootView.findViewById(R.id.hold_cqgfragment_deposit_btn);
        withdrawText = (TextView)rootView.findViewById(R.id.hold_cqgfragment_withdrawal_btn);
        withdrawText.setOnClickListener(this);
        depositText.setOnClickListener(this);
        goldAdImage = (ImageView)rootView.findViewById(R.id.house_fragment_gold_ad_image);
        goldAdLayout = (LinearLayout)rootView.findViewById(R.id.house_fragment_gold_ad_layout);
        goldAdLayout.setOnClickListener(this);
        msgBadgeText = (JYBTextView)rootView.findViewById(R.id.empty_hold_fragment_msg_badge_text);
        incomeLayout = (LinearLayout)rootView.findViewById(R.id.hold_income_linear);
        incomeLayout.setOnClickListener(this);
        msgLayout = (LinearLayout)rootView.findViewById(R.id.empty_hold_fragment_msg_button);
        msgLayout.setOnClickListener(this);
        eyeIcon = (ImageView)rootView.findViewById(R.id.hold_log_in_fragment_eye_open_icon);
        eyeIcon.setOnClickListener(this);
        eyeLayout = (LinearLayout)rootView.findViewById(R.id.hold_login_fragment_eye_button);
        eyeLayout.setOnClickListener(this);
        cunguanText = (JYBTextView)rootView.findViewById(R.id.hold_cqg_text);
        huoqiDivider = rootView.findViewById(R.id.hold_log_in_fragment_huoqi_divider);
        dingqiDivider = rootView.findViewById(R.id.hold_log_in_fragment_dingqi_divider);
        jinjiaoDivider = rootView.findViewById(R.id.hold_log_in_fragment_jinjiaosuo_divider);
        jijinDivider = rootView.findViewById(R.id.hold_log_in_fragment_jijin_divider);
        dealDetailsLayout = (LinearLayout)rootView.findViewById(R.id.hold_log_in_fragment_deal_details);
        dealDetailsLayout.setOnClickListener(this);
        daoqiLayout = (LinearLayout)rootView.findViewById(R.id.house_fragment_daoqi_layout);
        daoqiLayout.setOnClickListener(this);
        monthlyBillLayout = (LinearLayout)rootView.findViewById(R.id.house_fragment_monthly_bill_layout);
        monthlyBillLayout.setOnClickListener(this);
        myCardLayout = (LinearLayout)rootView.findViewById(R.id.house_fragment_my_card_layout);
        myCardLayout.setOnClickListener(this);
        dingqiLayout = (LinearLayout)rootView.findViewById(R.id.hold_log_in_fragment_dingqi_layout);
        dingqiLayout.setOnClickListener(this);
        jinjiaosuoLayout = (LinearLayout)rootView.findViewById(R.id.hold_log_in_fragment_jinjiaoqi_layout);
        jinjiaosuoLayout.setOnClickListener(this);
        jijinLayout = (LinearLayout)rootView.findViewById(R.id.hold_log_in_fragment_jijin_layout);
        jijinLayout.setOnClickListener(this);
        huoqiLayout = (LinearLayout)rootView.findViewById(R.id.hold_log_in_fragment_huoqi_layout);
        huoqiLayout.setOnClickListener(this);
        propertyTab = (RadioButton)getActivity().findViewById(R.id.jyb_property_rb);
        propertyTab.setOnClickListener(this);//添加底部资产按钮，监听器
        tiyanjinLayout = (LinearLayout)rootView.findViewById(R.id.hold_log_fragment_tiyanjin_layout);
        tiyanjinLayout.setOnClickListener(this);//体验金按钮监听器
        tiyanjinIncomeText = (JYBTextView)rootView.findViewById(R.id.hold_log_in_fragment_tiyanjin_text);//体验金累计收益
        tiyanjinHoldText = (JYBTextView)rootView.findViewById(R.id.hold_log_in_fragment_tiyanjin_text_hold);//体验金累计持有
        incomeLabel = (TextView)rootView.findViewById(R.id.hold_cqgfragment_income_label);
        holdValueText = (JYBTextView)rootView.findViewById(R.id.empty_hold_total_hold_text);//累计持有
        dealHintText = (JYBTextView)rootView.findViewById(R.id.home_fragment_shield_red_reminder);
        totalIncomeText = (JYBTextView)rootView.findViewById(R.id.hold_cqgfragment_totalincome_text);//累计收益
        yesterdayIncomeText = (TextView)rootView.findViewById(R.id.hold_cqgfragment_income_text);//累计昨日收益
        yesterdayIncomeText.setOnClickListener(this);
        huoqiIncomeText = (JYBTextView)rootView.findViewById(R.id.hold_cqgfragment_huoqiincome_text);//存管货期累计收益
        huoqiHoldText = (JYBTextView)rootView.findViewById(R.id.hold_cqgfragment_huoqihold_text);//存管货期持有金额
        dingqiHoldText = (JYBTextView)rootView.findViewById(R.id.hold_cqgfragment_dingqihold_text);
        dingqiIncomeText = (JYBTextView)rootView.findViewById(R.id.hold_cqgfragment_dingqiincome_text);
        jinjiaosuoIncomeText = (JYBTextView)rootView.findViewById(R.id.hold_cqgfragment_daoqiincome_text);
        jinjiaosuoHoldText = (JYBTextView)rootView.findViewById(R.id.hold_cqgfragment_daoqihold_text);
        holdText = (JYBTextView)rootView.findViewById(R.id.incometalenttext);//累计持有
        incomeText = (JYBTextView)rootView.findViewById(R.id.hold_cqgfragment_income_text2);//累计
        // Pulling down calls AccountRefreshListener. The indicator stops only when a 1164 or 1001
        // message calls onRefreshComplete.
        refreshView = (PullToRefreshScrollView)rootView.findViewById(R.id.hold_fragment_scroll);
        refreshView.setOnRefreshListener(new AccountRefreshListener(this));

        dealHintText.setOnClickListener(this);
        // An extra spacing of 0 with a multiplier of 1 keeps the default line height when this
        // reminder text wraps.
        dealHintText.setLineSpacing(0, 1);//文本换行可设置间距

        // The two deposit-account rows open different detail screens; both are wired in onClick
        // under their own ids.
        cunqianguanLayout = (LinearLayout)rootView.findViewById(R.id.hold_log_in_fragment_cqg_layout);
        cunguanDetailsLayout = (LinearLayout)rootView.findViewById(R.id.hold_log_in_fragment_cqg);
        cqgTotalText = (JYBTextView)rootView.findViewById(R.id.hold_log_in_fragment_cunqianguan_total_text);
        cqgGetText = (JYBTextView)rootView.findViewById(R.id.hold_log_in_fragment_cunqianguan_text);
        cunqianguanLayout.setOnClickListener(this);
        cunguanDetailsLayout.setOnClickListener(this);

    }

    /**
     * Each time the fragment becomes visible it posts event type 10. This fragment is registered
     * on the bus, so its own onEventMainThread receives the event and requests the due-date plan
     * when logged in.
     */
    @Override
    public void onVisible() {
        super.onVisible();
        EventBus.getDefault().post(new EventMessage(10));
    }

    /**
     * Called from onResume and from event type 11. It reloads the user flags only while a session
     * id is stored.
     */
    public void refreshUserInfoIfLoggedIn() {
        if (JYBConversionUtils.getDataFromSharedPrefer("sess_id").length() != 0) {
            requestUserInfo();
        }
    }

    /**
     * Final step of the refresh chain. Under needIncomeLoad it adds the fund amounts onto totals
     * built by the earlier responses, saves the grand totals, builds the fund income and hold
     * spans, and shows or masks every amount according to isShowProperty. The gold advert block at
     * the end runs on every call, even when the flag is already cleared.
     */
    public void refreshSummary() {
        if (needIncomeLoad) {
            needIncomeLoad = false;
            pendingState = 0;
            // Fund values are reset first so that a null jijinBean, or a null money field, adds
            // nothing. Present fields must be numeric strings, because Double.valueOf throws
            // NumberFormatException otherwise.
            fundTotal = 0d;
            fundIncome = 0d;
            if ((jijinBean != null)
                    && (jijinBean.data != null)
                    && (jijinBean.data.fundtotalmoney != null)
                    ) {
                fundTotal = Double.valueOf(jijinBean.data.fundtotalmoney);
            }
            if ((jijinBean != null)
                    && (jijinBean.data != null)
                    && (jijinBean.data.fundshouyi != null)
                    ) {
                fundIncome = Double.valueOf(jijinBean.data.fundshouyi);
            }
            // Example: if the account responses left totalIncome at 12.5 and the fund income is
            // 3.25, the saved total becomes 15.75. The figure is formatted here again because the
            // 1265 handler formatted it before the fund part existed.
            totalIncome += fundIncome;
            totalHold += fundTotal;
            incomeDisplay = JYBConversionUtils.formatTosepara(totalIncome + "", " #,##0.00");
            Map<String, String> totalIncomeAndHold = new HashMap<String, String>();
            totalIncomeAndHold.put("tv_hold_value", JYBConversionUtils.formatTosepara(totalHold + "", "#,##0.00"));
            totalIncomeAndHold.put("tv_total_get", JYBConversionUtils.formatTosepara(totalIncome + "", "#,##0.00"));//添加累计收益
            JYBConversionUtils.saveToSharedPrefer(totalIncomeAndHold);//设置累计收益

            // The fund figure is first turned into a two-decimal string, then parsed with the
            // Chinese locale format and re-rendered with grouping. For example, 1234.5 becomes
            // "1234.50", parses back to 1234.5, and df renders it as "1,234.50".
            NumberFormat format = NumberFormat.getInstance(Locale.CHINA);
            DecimalFormat df = new DecimalFormat("###,###,##0.00");
            @SuppressWarnings("unused")
            Number number = null;
            try {
                String incomeStyle = JYBConversionUtils.getStringByFloat(fundIncome, INIT_ALTER);
                number = format.parse(incomeStyle);
                String incomeDisplay = df.format(number);
                incomeSpan = new SpannableString(incomeDisplay);
                // The sign is read from the formatted text, so -3.2 shown as "-3.20" gets the
                // negative style and zero or positive values get the positive one.
                if (incomeDisplay.contains("-")) {
                    // getActivity() is null once the fragment is detached. In that case the span
                    // keeps its text but gets no style.
                    if (incomeSpan != null && getActivity() != null) {
                        incomeSpan.setSpan(new TextAppearanceSpan(getActivity(), R.style.property_income_negative),
                                0,
                                incomeDisplay.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                } else {
                    if (incomeSpan != null && getActivity() != null) {
                        incomeSpan.setSpan(new TextAppearanceSpan(getActivity(), R.style.property_income_positive),
                                0,
                                incomeDisplay.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                String holdStyle = JYBConversionUtils.getStringByFloat(fundTotal, INIT_ALTER);
                number = format.parse(holdStyle);
                String holdDisplay = df.format(number);
                holdSpan = new SpannableString(holdDisplay);
                if (holdSpan != null && getActivity() != null) {
                    holdSpan.setSpan(new TextAppearanceSpan(getActivity(), R.style.property_hold_value),
                            0,
                            holdDisplay.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Only the exact string "true" shows the amounts; any other stored value masks them.
            // The eye icon is set to match so the next tap toggles correctly.
            if (JYBConversionUtils.getDataFromSharedPrefer("isShowProperty").equals("true")) {
                amountsVisible = true;
                showAmounts();
                eyeIcon.setImageResource(R.drawable.open_eye);
            } else {
                amountsVisible = false;
                hideAmounts();
                eyeIcon.setImageResource(R.drawable.close_eye);
            }
            // Re-arms the account request so the next pull, tab tap or event can start a new
            // chain.
            needAccountLoad = true;
        }

        // The advert image address is saved by UserInfoListener. The row is shown only when that
        // address is non-empty, with gold_iv as the placeholder image.
        if (JYBConversionUtils.getDataFromSharedPrefer("goldad_img") != null
                && JYBConversionUtils.getDataFromSharedPrefer("goldad_img").length() > 0) {
            loadImage(getActivity(), JYBConversionUtils.getDataFromSharedPrefer("goldad_img"),
                    goldAdImage, R.drawable.gold_iv);
            goldAdLayout.setVisibility(View.VISIBLE);
        } else {
            goldAdLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Cases that open a screen only build an intent, and the shared block at the end starts it
     * with the slide animation. Cases that send a request, toggle masking or only update state
     * leave intent null, so nothing starts here.
     */
    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            // 银行卡跳转
            case R.id.hold_cqgfragment_deposit_btn://充值
                // bankAction must be set before the request, because the 1062 handler reads it
                // when the card list returns to decide between deposit, withdrawal and order.
                bankAction = 1;
                requestBankCardList();
                break;
            case R.id.hold_cqgfragment_withdrawal_btn://提现
                bankAction = 2;
                requestBankCardList();
                break;
            case R.id.hold_income_linear:
            case R.id.hold_cqgfragment_income_text:
                // Stays inert until a total has replaced the initial "0". The rate extras are
                // added only when the loaded account carries them.
                if (!"0".equals(incomeDisplay)) {
                    intent = new Intent(getActivity(), JYBIncomeDetailsActivity.class);
                    intent.putExtra("income_total", incomeDisplay);
                    if (currentAccount != null && currentAccount.data != null
                            && currentAccount.data.total_inrate != null) {
                        intent.putExtra("parent", currentAccount.data.total_inrate);
                    }
                    if (currentAccount != null && currentAccount.data != null
                            && currentAccount.data.y_inrate != null) {
                        intent.putExtra("y_inrate", currentAccount.data.y_inrate);
                    }
                }
                break;
            case R.id.empty_hold_fragment_msg_button:
                JYBConversionUtils.skipToMsgManager(getActivity());
                // Opening messages also hides the unread badge at once, without waiting for a new
                // count.
                if (msgBadgeText != null && msgBadgeText.getVisibility() == View.VISIBLE) {
                    msgBadgeText.setVisibility(View.GONE);
                }
                break;
            case R.id.hold_log_in_fragment_eye_open_icon:
            case R.id.hold_login_fragment_eye_button://隐藏按钮
                // The new state is saved as isShowProperty so refreshSummary, which reads that
                // preference, keeps the user's choice on later refreshes.
                Map<String, String> map1 = new HashMap<String, String>();
                if (amountsVisible) {
                    amountsVisible = false;
                    hideAmounts();
                    eyeIcon.setImageResource(R.drawable.close_eye);
                    map1.put("isShowProperty", "false");
                } else {
                    amountsVisible = true;
                    showAmounts();
                    eyeIcon.setImageResource(R.drawable.open_eye);
                    map1.put("isShowProperty", "true");
                }
                JYBConversionUtils.saveToSharedPrefer(map1);
                break;
            case R.id.hold_log_in_fragment_deal_details://交易详情
                intent = new Intent(getActivity(), JYBDealAllDetailsActivity.class);
                intent.putExtra("flag", 0);
                break;
            case R.id.house_fragment_daoqi_layout://到期计划
                intent = new Intent(getActivity(), JYBDaoQiActivity.class);
                break;
            // The fund code is handed over through a static field on
            // JYBPropertyItemDetailsActivity rather than an extra. When the account has no code,
            // the field keeps whatever value it held before.
            case R.id.hold_log_in_fragment_cqg_layout://存管按钮
                intent = new Intent(getActivity(), JYBPropertyCunQianGuanDetailsActivity.class);
                intent.putExtra("flag", 2);//存管flag
                intent.putExtra("fundId", "82632205");
                intent.putExtra("type_flag", 3);
                if (currentAccount != null && currentAccount.data != null
                        && currentAccount.data.cunqianguan != null
                        && currentAccount.data.cunqianguan.FundCode != null) {
                    JYBPropertyItemDetailsActivity.fundCode = currentAccount.data.cunqianguan.FundCode + "";
                }
                break;
            case R.id.hold_log_in_fragment_cqg:
                intent = new Intent(getActivity(), JYBPropertyCunGuanDetailsActivity.class);
                intent.putExtra("flag", 2);//存管flag
                intent.putExtra("type_flag", 3);
                if (currentAccount != null && currentAccount.data != null
                        && currentAccount.data.cunqianguan != null
                        && currentAccount.data.cunqianguan.FundCode != null) {
                    JYBPropertyItemDetailsActivity.fundCode = currentAccount.data.cunqianguan.FundCode + "";
                }
                break;
            case R.id.house_fragment_monthly_bill_layout://我的账单
                intent = new Intent(getActivity(), JYBMonthlyBillActivity.class);
                break;
            // The extras are added only when the account has loaded that section; otherwise the
            // detail screen opens without them.
            case R.id.hold_log_in_fragment_huoqi_layout://货期按钮跳转
                intent = new Intent(getActivity(), JYBHuoQiDetailsActivity.class);
                if (currentAccount != null
                        && currentAccount.data != null
                        && currentAccount.data.current != null
                        && currentAccount.data.current.totalnum != null) {
                    intent.putExtra("huoqi_totaloney", currentAccount.data.current.totalnum);
                }
                if (currentAccount != null
                        && currentAccount.data != null
                        && currentAccount.data.current != null
                        && currentAccount.data.current.shouyi != null) {
                    intent.putExtra("huoqi_shouyi", currentAccount.data.current.shouyi);
                }
                break;
            case R.id.hold_log_in_fragment_dingqi_layout:// 定期跳转详情
                // oldtype is written to shared preferences (101 here, 105 for the next product)
                // before the detail screen opens, so the screen can read the product type from
                // there.
                Map<String, String> map = new HashMap<String, String>();
                map.put("oldtype", "101");
                JYBConversionUtils.saveToSharedPrefer(map);
                intent = new Intent(getActivity(), JYBDingQiDetailsActivity.class);
                if (currentAccount != null
                        && currentAccount.data != null
                        && currentAccount.data.regular != null
                        && currentAccount.data.regular.totalnum != null) {
                    intent.putExtra("dingqi_totaloney", currentAccount.data.regular.totalnum);
                }
                if (currentAccount != null
                        && currentAccount.data != null
                        && currentAccount.data.regular != null
                        && currentAccount.data.regular.shouyi != null) {
                    intent.putExtra("dingqi_shouyi", currentAccount.data.regular.shouyi);
                }
                break;
            case R.id.hold_log_in_fragment_jinjiaoqi_layout:// 金减锁跳转详情
                Map<String, String> map2 = new HashMap<String, String>();
                map2.put("oldtype", "105");
                JYBConversionUtils.saveToSharedPrefer(map2);
                intent = new Intent(getActivity(), JYBJinJiaoSuoDetailsActivity.class);
                if (currentAccount != null
                        && currentAccount.data != null
                        && currentAccount.data.jinjiaosuo != null
                        && currentAccount.data.jinjiaosuo.totalnum != null) {
                    intent.putExtra("dingqi_totaloney", currentAccount.data.jinjiaosuo.totalnum);
                }
                if (currentAccount != null
                        && currentAccount.data != null
                        && currentAccount.data.jinjiaosuo != null
                        && currentAccount.data.jinjiaosuo.shouyi != null) {
                    intent.putExtra("dingqi_shouyi", currentAccount.data.jinjiaosuo.shouyi);
                }
                // These use the same extra keys as the two blocks above. When both accounts carry
                // the values, putExtra replaces the first ones, so the separate 1395 response
                // takes precedence.
                if (jinjiaoAccount != null
                        && jinjiaoAccount.data != null
                        && jinjiaoAccount.data.jinjiaosuo != null
                        && jinjiaoAccount.data.jinjiaosuo.totalnum != null) {
                    intent.putExtra("dingqi_totaloney", jinjiaoAccount.data.jinjiaosuo.totalnum);
                }
                if (jinjiaoAccount != null
                        && jinjiaoAccount.data != null
                        && jinjiaoAccount.data.jinjiaosuo != null
                        && jinjiaoAccount.data.jinjiaosuo.shouyi != null) {
                    intent.putExtra("dingqi_shouyi", jinjiaoAccount.data.jinjiaosuo.shouyi);
                }
                break;
            case R.id.hold_log_in_fragment_jijin_layout:
                intent = new Intent(getActivity(), JYBJiJinDetailsActivity.class);
                break;
            // The advert address saved by UserInfoListener already has the session id appended.
            // With no stored address, the tap does nothing.
            case R.id.house_fragment_gold_ad_layout:
                if (JYBConversionUtils.getDataFromSharedPrefer("goldad_url") != null
                        && JYBConversionUtils.getDataFromSharedPrefer("goldad_url").length() > 0) {
                    intent = new Intent(getActivity(), JYBHtmlActivity.class);
                    intent.putExtra("url", JYBConversionUtils.getDataFromSharedPrefer("goldad_url")
                            + "");
                }
                break;
            case R.id.home_fragment_shield_red_reminder:
                // A bankAction of 0 makes the card-list handler open the order screen when cards
                // exist.
                bankAction = 0;
                requestBankCardList();
                break;
            case R.id.hold_log_fragment_tiyanjin_layout://体验金点击事件
                intent = new Intent(getActivity(), JYBTiYanJinDetailsActivity.class);
                if (currentAccount != null
                        && currentAccount.data != null
                        && currentAccount.data.experience != null
                        && currentAccount.data.experience.totalnum != null) {
                    intent.putExtra("dingqi_totaloney", currentAccount.data.experience.totalnum);
                }
                if (currentAccount != null
                        && currentAccount.data != null
                        && currentAccount.data.experience != null
                        && currentAccount.data.experience.shouyi != null) {
                    intent.putExtra("dingqi_shouyi", currentAccount.data.experience.shouyi);
                }
                break;
            case R.id.jyb_property_rb:
                // A tap on the tab with no loaded account, while logged in, restarts the whole
                // chain: totals and their saved strings are zeroed, both flags are re-armed, and
                // the income log and account are requested.
                if ((currentAccount == null || currentAccount.data == null)
                        && JYBConversionUtils.getDataFromSharedPrefer("sess_id").length() != 0) {
                    totalIncome = 0;
                    totalHold = 0;
                    Map<String, String> initIncomeAndHold = new HashMap<String, String>();
                    initIncomeAndHold.put("tv_hold_value", "0.00");//初始化持有价值
                    initIncomeAndHold.put("tv_total_get", "0.00");//初始化累计收益
                    JYBConversionUtils.saveToSharedPrefer(initIncomeAndHold);
                    //请求帐户
                    needAccountLoad = true;
                    needIncomeLoad = true;
                    loadIncomeLogs();
                    loadNewUserAccount();
                }
                // The login flag is cleared before the animation, so the count-up runs once per
                // login. It plays only if amounts are shown and yesterday's income is positive
                // after commas are removed; for example, "1,234.56" animates up to 1234.56.
                if (LoginSession.prefsEnabled) {
                    LoginSession.prefsEnabled = false;
                    if (JYBConversionUtils.getDataFromSharedPrefer("tv_yesterday_get") != null
                            && JYBConversionUtils.getDataFromSharedPrefer("tv_yesterday_get").length() > 0
                            && JYBConversionUtils.getDataFromSharedPrefer("isShowProperty").equals("true")
                            && Float.valueOf(JYBConversionUtils.getDataFromSharedPrefer("tv_yesterday_get")
                                    .replace(",", "")) > 0) {
                        NumAnim.startAnim(yesterdayIncomeText, Float.valueOf(JYBConversionUtils
                                .getDataFromSharedPrefer("tv_yesterday_get").replace(",", "")));
                    }
                }
                // The due-date plan is requested only until a successful 1119 response has stored
                // daoqiBean.
                if ((daoqiBean == null) && (JYBConversionUtils.getDataFromSharedPrefer("sess_id").length() > 0)) {
                    String str = JYBAllMethodUrl.huanKuanJiHua();
                    JYBConversionUtils.outputLog("devlog", str, "huanKuanJiHua");
                    sendRequest(str, msgHandler, 1119, true, JYBConversionUtils
                            .getDataFromSharedPrefer("user_id"));
                }
                break;
            case R.id.house_fragment_my_card_layout://我的卡券
                // The card page address carries the stored session id and user id as query
                // parameters. Tapping it also hides the new-card marker.
                intent = new Intent(getActivity(), JYBHtmlActivity.class);
                intent.putExtra("url",
                        "https://finance.example/user/mycard?sess_id="
                                + JYBConversionUtils.getDataFromSharedPrefer("sess_id")
                                + "&user_id="
                                + JYBConversionUtils.getDataFromSharedPrefer("user_id"));
                newCardIcon.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        // Every screen opened from this switch uses the same enter and hold animation pair.
        if (intent != null) {
            getActivity().startActivity(intent);
            getActivity().overridePendingTransition(R.anim.note_details_in, R.anim.note_details_hold);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Publishes this instance for getInstance; a newer fragment replaces it.
        instance = this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The layout is inflated without a parent, so it is attached only when the system adds the
        // returned view.
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.jyb_property_fragment, null);
        // onCreateView can run more than once for the same fragment while onDestroy runs once, so
        // the check keeps the bus from registering this subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initFragment();
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Matches the registration in onCreateView, so events stop reaching a destroyed fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Handles bus events on the main thread. Type 9 only re-arms the load flags, 3 reloads the
     * account when logged in, 4 clears the asset display, 10 requests the due-date plan and 11
     * reloads user info. Other types are ignored.
     */
    public void onEventMainThread(EventMessage event) {
        if (event.getType() == 9) {
            needAccountLoad = true;
            needIncomeLoad = true;
        } else if (event.getType() == 3) {
            // Same restart as the tab tap: totals and saved totals are zeroed before both requests
            // are sent, so the chain accumulates from zero.
            if (JYBConversionUtils.getDataFromSharedPrefer("sess_id").length() != 0) {
                totalIncome = 0;
                totalHold = 0;
                Map<String, String> map = new HashMap<String, String>();
                map.put("tv_hold_value", "0.00");//初始化持有价值
                map.put("tv_total_get", "0.00");//初始化累计收益
                JYBConversionUtils.saveToSharedPrefer(map);
                needAccountLoad = true;
                needIncomeLoad = true;
                loadIncomeLogs();
                loadNewUserAccount();
            }
        } else if (event.getType() == 4) {
            resetViews();
        } else if (event.getType() == 10) {
            if ((JYBConversionUtils.getDataFromSharedPrefer("sess_id").length() > 0)) {
                String str = JYBAllMethodUrl.huanKuanJiHua();
                JYBConversionUtils.outputLog("devlog", str, "huanKuanJiHua");
                sendRequest(str, msgHandler, 1119, true, JYBConversionUtils
                        .getDataFromSharedPrefer("user_id"));
            }
        } else if (event.getType() == 11) {
            refreshUserInfoIfLoggedIn();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The badge is hidden when the stored unread count is empty or 0. The stored count comes
        // from UserInfoListener, and a non-numeric value would make Integer.valueOf throw.
        if ((JYBConversionUtils.getDataFromSharedPrefer("new_at_my_count").length() == 0)
                || (Integer.valueOf(JYBConversionUtils.getDataFromSharedPrefer("new_at_my_count")) == 0)) {
            msgBadgeText.setVisibility(View.GONE);
        }
        // needRefresh is static, so any code can request one reload the next time this fragment
        // resumes. It is cleared even when no session exists.
        if (needRefresh) {
            if (JYBConversionUtils.getDataFromSharedPrefer("sess_id").length() != 0) {
                totalIncome = 0;
                totalHold = 0;
                Map<String, String> map = new HashMap<String, String>();
                map.put("tv_hold_value", "0.00");//初始化持有价值
                map.put("tv_total_get", "0.00");//初始化累计收益
                JYBConversionUtils.saveToSharedPrefer(map);
                needAccountLoad = true;
                needIncomeLoad = true;
                loadIncomeLogs();
                loadNewUserAccount();
            }
            needRefresh = false;
        }
        refreshUserInfoIfLoggedIn();
    }

    // 根据日期进行分组
    @SuppressWarnings("unchecked")
    protected void groupDaoQiByDate() {
        // Groups the due entries by repayment time, walks those times in ascending order, and
        // saves each calendar month's entry list, principal total and interest total into the
        // static maps. A month is saved when the next time falls in a different month or the last
        // time is reached. Example: entries on day 5 and day 20 of one month and day 3 of the next
        // give two month keys, the first holding both early entries.
        if ((daoqiBean != null) && (daoqiBean.data != null)) {
            // All four static maps are replaced rather than cleared, so screens holding the old
            // maps keep the old data.
            monthDetails = new HashMap<String, ArrayList<JYBDaoQiBean.Data>>();
            groupedByTime = new HashMap<Long, ArrayList<JYBDaoQiBean.Data>>();
            monthPrincipal = new HashMap<String, Float>();
            monthInterest = new HashMap<String, Float>();
            // The comparator reads groupedByTime, which the loop below fills before putAll, so
            // every key it compares has a non-empty list.
            DaoQiTimeComparator comp = new DaoQiTimeComparator(this, groupedByTime);
            sortedByTime = new TreeMap<Long, ArrayList<JYBDaoQiBean.Data>>(comp);
            // Entries that share the same repayment time end up in one list under that time.
            for (JYBDaoQiBean.Data data : daoqiBean.data) {
                ArrayList<JYBDaoQiBean.Data> dataInfo;
                if (groupedByTime.get(data.huankuantime) == null) {
                    dataInfo = new ArrayList<JYBDaoQiBean.Data>();
                } else {
                    dataInfo = groupedByTime.get(data.huankuantime);
                }
                dataInfo.add(data);
                groupedByTime.put(data.huankuantime, dataInfo);
            }
            // Because the comparator never returns 0, a TreeMap lookup cannot find keys, so values
            // are read from groupedByTime while sortedByTime only supplies the order.
            sortedByTime.putAll(groupedByTime);
            if (sortedByTime != null) {
                // 分类后得到月份的总返还金额
                groupedList = new ArrayList<JYBDaoQiBean.Data>();
                Iterator<Long> it = sortedByTime.keySet().iterator();
                boolean isFirst = true;
                while (it.hasNext()) {
                    Long key = it.next();
                    ArrayList<JYBDaoQiBean.Data> values = groupedByTime.get(key);
                    if (values != null) {
                        // The first group starts the month list and its sums; the equal-month
                        // branch below then only clears isFirst so this group is not added twice.
                        if (isFirst) {
                            interestSum = 0;
                            principalSum = 0;
                            groupedList.addAll(values);
                            for (int j = 0; j < values.size(); j++) {
                                // Sums are taken through BigDecimal built from Float.toString so
                                // that decimal amounts add exactly: 0.1 plus 0.2 gives 0.3 rather
                                // than a float with binary drift. Entries whose type is neither
                                // "1" nor "2" stay in the list but add to neither sum.
                                float currentPrinciple = values.get(j).applysum;
                                if (values.get(j).type.equals("2")) {
                                    interestSum = new BigDecimal(Float.toString(currentPrinciple)).add(
                                            new BigDecimal(Float.toString(interestSum))).floatValue();//利息
                                } else if (values.get(j).type.equals("1")) {
                                    principalSum = new BigDecimal(Float.toString(currentPrinciple)).add(
                                            new BigDecimal(Float.toString(principalSum))).floatValue();//本金
                                }
                            }
                        }
                        // Repayment times are in seconds, so they are multiplied by 1000 for Date.
                        // The month of the current group is compared with the month of the first
                        // entry already in groupedList.
                        String month = monthFormat.format(new Date(values.get(0).huankuantime * 1000L));
                        String lastMonth = monthFormat.format(new Date(groupedList.get(0).huankuantime * 1000L));
                        if (month.equals(lastMonth)) {// 在同一月份的分类汇总
                            if (isFirst) {
                                isFirst = false;
                            } else {
                                groupedList.addAll(values);
                                for (int j = 0; j < values.size(); j++) {
                                    float currentPrinciple = values.get(j).applysum;
                                    if (values.get(j).type.equals("2")) {
                                        interestSum = new BigDecimal(Float.toString(currentPrinciple)).add(
                                                new BigDecimal(Float.toString(interestSum))).floatValue(); //利息
                                    } else if (values.get(j).type.equals("1")) {
                                        principalSum = new BigDecimal(Float.toString(currentPrinciple)).add(
                                                new BigDecimal(Float.toString(principalSum))).floatValue(); //本金
                                    }
                                }
                            }
                            // When the last time still falls in the current month, nothing else
                            // would save that month, so it is saved here.
                            if (!it.hasNext()) {//当最后月份的相等
                                monthDetails.put("" + month, groupedList);
                                monthPrincipal.put("benJin" + month, principalSum);
                                monthInterest.put("liXi" + month, interestSum);
                                interestSum = 0;
                                principalSum = 0;
                            }
                        } else {//不同月份的汇总
                            // A new month has begun, so the collected month (named by lastMonth)
                            // is saved first, then the sums restart and the list is replaced with
                            // the current group.
                            monthDetails.put("" + lastMonth, groupedList);
                            monthPrincipal.put("benJin" + lastMonth, principalSum);
                            monthInterest.put("liXi" + lastMonth, interestSum);
                            interestSum = 0;
                            principalSum = 0;
                            groupedList = new ArrayList<JYBDaoQiBean.Data>();
                            groupedList.addAll(values);
                            for (int j = 0; j < values.size(); j++) {
                                float currentPrinciple = values.get(j).applysum;
                                if (values.get(j).type.equals("2")) {
                                    interestSum = new BigDecimal(Float.toString(currentPrinciple)).add(
                                            new BigDecimal(Float.toString(interestSum))).floatValue();//非同一个月的利息
                                } else if (values.get(j).type.equals("1")) {
                                    principalSum = new BigDecimal(Float.toString(currentPrinciple)).add(
                                            new BigDecimal(Float.toString(principalSum))).floatValue(); //非同一个月的本金
                                }
                            }
                            // When the last time is also the first of a new month, that one-group
                            // month is saved here; otherwise the loop would end without saving it.
                            if (!it.hasNext()) {
                                monthDetails.put("" + month, groupedList);
                                monthPrincipal.put("benJin" + month, principalSum);
                                monthInterest.put("liXi" + month, interestSum);
                                interestSum = 0;
                                principalSum = 0;
                            }
                        }
                    }
                }
            }
        }
    }

	/**
	 * Pull-to-refresh while logged in re-arms only needIncomeLoad. loadNewUserAccount sends only
	 * if needAccountLoad is still set, which is true once the previous chain reached
	 * refreshSummary or an event re-armed it.
	 */
	static class AccountRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {
	    final JYBPropertyFragment fragment;

	    AccountRefreshListener(JYBPropertyFragment fragment) {
	        this.fragment = fragment;
	    }

	    @Override
	    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
	        if (JYBConversionUtils.getDataFromSharedPrefer("sess_id").length() != 0) {
	            fragment.needIncomeLoad = true;
	            fragment.loadIncomeLogs();
	            fragment.loadNewUserAccount();
	        }
	    }
	}

	/**
	 * Receives every tagged response, with msg.what as the tag given to sendRequest and msg.obj as
	 * the parsed bean or null. Across the cases, code 0 means success and 10086 suppresses the
	 * toast that any other failure code shows.
	 */
	static class MsgHandlerCallback implements Handler.Callback {
	    final JYBPropertyFragment fragment;

	    MsgHandlerCallback(JYBPropertyFragment fragment) {
	        this.fragment = fragment;
	    }

	    @Override
	    public boolean handleMessage(Message msg) {
	        // Any response that carries an object zeroes the two counters, whatever its tag.
	        if (msg.obj != null) {
	            fragment.pendingLoads = 0;
	            fragment.pendingRetries = 0;
	        }

	        switch (msg.what) {
	            // Stops the pull-to-refresh indicator only.
	            case 1001:
	                fragment.refreshView.onRefreshComplete();
	                break;

	            // Start of the refresh chain. Both totals and their saved strings are zeroed
	            // before this response adds its parts, because the later handlers add to these
	            // same fields.
	            case 1265: {
	                fragment.totalIncome = 0;
	                fragment.totalHold = 0;
	                Map<String, String> initIncomeAndHold = new HashMap<String, String>();
	                initIncomeAndHold.put("tv_hold_value", "0.00");
	                initIncomeAndHold.put("tv_total_get", "0.00");
	                JYBConversionUtils.saveToSharedPrefer(initIncomeAndHold);

	                if (msg.obj != null && msg.obj != null) {
	                    NewPropertyAccount curAccount = (NewPropertyAccount) msg.obj;
	                    fragment.currentAccount = curAccount;
	                    if (curAccount.code == 0) {
	                        if (curAccount.data != null) {
	                            if (curAccount.data.cunqianguan != null
	                                    && curAccount.data.cunqianguan.anticipated_income != null) {
	                                // The span runs from just after the space to just past the
	                                // "%". For example, a value of "3.5%" colours "3.5%" in
	                                // #d00000 and leaves the leading label plain.
	                                String rateLabel = "七日年化收益率 " + curAccount.data.cunqianguan.anticipated_income;
	                                fragment.rateText.setText(JYBConversionUtils.getStyleString2(rateLabel,
	                                        rateLabel.indexOf(" ") + 1, rateLabel.indexOf("%") + 1, Color.parseColor("#d00000")));
	                            }

	                            // Example: deposit-account income "1.5", fixed-term income "2" and
	                            // current income "0.5" leave totalIncome at 4.0. Each missing
	                            // value adds 0, and any present value must be numeric or
	                            // Double.valueOf throws.
	                            if (curAccount.data.cunqianguan != null
	                                    && curAccount.data.cunqianguan.HoldTotalIncome != null) {
	                                fragment.totalIncome += Double.valueOf(curAccount.data.cunqianguan.HoldTotalIncome);
	                            } else {
	                                fragment.totalIncome += 0;
	                            }

	                            if (curAccount.data.cunqianguan != null
	                                    && curAccount.data.cunqianguan.available_balance != null) {
	                                fragment.totalHold += Double.valueOf(curAccount.data.cunqianguan.available_balance);
	                            } else {
	                                fragment.totalHold += 0;
	                            }

	                            if (curAccount.data.regular != null && curAccount.data.regular.shouyi != null) {
	                                fragment.totalIncome += Double.valueOf(curAccount.data.regular.shouyi);
	                            } else {
	                                fragment.totalIncome += 0;
	                            }

	                            if (curAccount.data.regular != null && curAccount.data.regular.totalnum != null) {
	                                fragment.totalHold += Double.valueOf(curAccount.data.regular.totalnum);
	                            } else {
	                                fragment.totalHold += 0;
	                            }

	                            if (curAccount.data.current != null && curAccount.data.current.shouyi != null) {
	                                fragment.totalIncome += Double.valueOf(curAccount.data.current.shouyi);
	                            } else {
	                                fragment.totalIncome += 0;
	                            }

	                            if (curAccount.data.current != null && curAccount.data.current.totalnum != null) {
	                                fragment.totalHold += Double.valueOf(curAccount.data.current.totalnum);
	                            } else {
	                                fragment.totalHold += 0;
	                            }

	                            Map<String, String> incomeAndHold = new HashMap<String, String>();

	                            if (curAccount.data.yetshouyi != null) {
	                                incomeAndHold.put("tv_yesterday_get",
	                                        JYBConversionUtils.formatTosepara(curAccount.data.yetshouyi + "", "#,##0.00"));
	                            }

	                            // This formats the total before any later handler adds to it;
	                            // refreshSummary formats it again after the fund part.
	                            fragment.incomeDisplay = JYBConversionUtils.formatTosepara(fragment.totalIncome + "", " #,##0.00");

	                            if (curAccount.data.cunqianguan != null
	                                    && curAccount.data.cunqianguan.available_balance != null) {
	                                incomeAndHold.put("jyb_property_cqg_total",
	                                        JYBConversionUtils.formatTosepara(curAccount.data.cunqianguan.available_balance + "", "#,##0.00"));
	                            }

	                            if (curAccount.data.cunqianguan != null
	                                    && curAccount.data.cunqianguan.HoldTotalIncome != null) {
	                                incomeAndHold.put("jyb_property_cqg_get",
	                                        JYBConversionUtils.formatTosepara(curAccount.data.cunqianguan.HoldTotalIncome + "", "#,##0.00"));
	                            }

	                            // A row is shown only when the response has that section. When the
	                            // section is missing, its stored strings are not rewritten, so the
	                            // earlier values stay in preferences.
	                            if (curAccount.data.current != null) {
	                                fragment.huoqiLayout.setVisibility(View.VISIBLE);
	                                fragment.huoqiDivider.setVisibility(View.VISIBLE);
	                                if (curAccount.data.current.totalnum != null) {
	                                    incomeAndHold.put("jyb_huoqi_totalproperty2",
	                                            "" + JYBConversionUtils.formatTosepara(curAccount.data.current.totalnum + "", "#,##0.00"));
	                                } else {
	                                    incomeAndHold.put("jyb_huoqi_totalproperty2", "0.00");
	                                }
	                                if (curAccount.data.current.shouyi != null) {
	                                    incomeAndHold.put("jyb_huoqi_total_income",
	                                            "" + JYBConversionUtils.formatTosepara(curAccount.data.current.shouyi + "", "#,##0.00"));
	                                } else {
	                                    incomeAndHold.put("jyb_huoqi_total_income", "0.00");
	                                }
	                            } else {
	                                fragment.huoqiLayout.setVisibility(View.GONE);
	                                fragment.huoqiDivider.setVisibility(View.GONE);
	                            }

	                            if (curAccount.data.regular != null) {
	                                fragment.dingqiLayout.setVisibility(View.VISIBLE);
	                                fragment.dingqiDivider.setVisibility(View.VISIBLE);
	                                if (curAccount.data.regular.totalnum != null) {
	                                    incomeAndHold.put("jyb_dingqi_totalproperty2",
	                                            "" + JYBConversionUtils.formatTosepara(curAccount.data.regular.totalnum + "", "#,##0.00"));
	                                } else {
	                                    incomeAndHold.put("jyb_dingqi_totalproperty2", "0.00");
	                                }
	                                if (curAccount.data.regular.shouyi != null) {
	                                    incomeAndHold.put("jyb_dingqi_total_income",
	                                            "" + JYBConversionUtils.formatTosepara(curAccount.data.regular.shouyi + "", "#,##0.00"));
	                                } else {
	                                    incomeAndHold.put("jyb_dingqi_total_income", "0.00");
	                                }
	                            } else {
	                                fragment.dingqiLayout.setVisibility(View.GONE);
	                                fragment.dingqiDivider.setVisibility(View.GONE);
	                            }

	                            // Only when forcetojyblc is "1" does this response supply that
	                            // product's figures. Otherwise loadBaoYaAccount requests the
	                            // separate account (1395), and that handler adds them instead, so
	                            // they are not counted twice.
	                            if (JYBConversionUtils.getDataFromSharedPrefer("forcetojyblc") != null
	                                    && JYBConversionUtils.getDataFromSharedPrefer("forcetojyblc").equals("1")) {
	                                if (curAccount.data.jinjiaosuo != null && curAccount.data.jinjiaosuo.shouyi != null) {
	                                    fragment.totalIncome += Double.valueOf(curAccount.data.jinjiaosuo.shouyi);
	                                } else {
	                                    fragment.totalIncome += 0;
	                                }
	                                if (curAccount.data.jinjiaosuo != null && curAccount.data.jinjiaosuo.totalnum != null) {
	                                    fragment.totalHold += Double.valueOf(curAccount.data.jinjiaosuo.totalnum);
	                                } else {
	                                    fragment.totalHold += 0;
	                                }
	                                if (curAccount.data.jinjiaosuo != null) {
	                                    fragment.jinjiaosuoLayout.setVisibility(View.VISIBLE);
	                                    fragment.jinjiaoDivider.setVisibility(View.VISIBLE);
	                                    if (curAccount.data.jinjiaosuo.totalnum != null) {
	                                        incomeAndHold.put("jyb_jinjiaosuo_totalproperty2",
	                                                "" + JYBConversionUtils.formatTosepara(curAccount.data.jinjiaosuo.totalnum + "", "#,##0.00"));
	                                    } else {
	                                        incomeAndHold.put("jyb_jinjiaosuo_totalproperty2", "0.00");
	                                    }
	                                    if (curAccount.data.jinjiaosuo.shouyi != null) {
	                                        incomeAndHold.put("jyb_jinjiaosuo_total_income",
	                                                "" + JYBConversionUtils.formatTosepara(curAccount.data.jinjiaosuo.shouyi + "", "#,##0.00"));
	                                    } else {
	                                        incomeAndHold.put("jyb_jinjiaosuo_total_income", "0.00");
	                                    }
	                                } else {
	                                    fragment.jinjiaosuoLayout.setVisibility(View.GONE);
	                                    fragment.jinjiaoDivider.setVisibility(View.GONE);
	                                }
	                            }

	                            // The experience row has no divider, unlike the other product
	                            // rows.
	                            if (curAccount.data.experience != null) {
	                                fragment.tiyanjinLayout.setVisibility(View.VISIBLE);
	                                if (curAccount.data.experience.totalnum != null) {
	                                    incomeAndHold.put("tiyanjin_property_total",
	                                            "" + JYBConversionUtils.formatTosepara(curAccount.data.experience.totalnum + "", "#,##0.00"));
	                                } else {
	                                    incomeAndHold.put("tiyanjin_property_total", "0.00");
	                                }
	                                if (curAccount.data.experience.shouyi != null) {
	                                    incomeAndHold.put("jyb_tiyanjin_total_income",
	                                            "" + JYBConversionUtils.formatTosepara(curAccount.data.experience.shouyi + "", "#,##0.00"));
	                                } else {
	                                    incomeAndHold.put("jyb_tiyanjin_total_income", "0.00");
	                                }
	                            } else {
	                                fragment.tiyanjinLayout.setVisibility(View.GONE);
	                            }

	                            // Saves the partial totals. Later handlers in the chain overwrite
	                            // these two keys with larger totals.
	                            incomeAndHold.put("tv_hold_value", JYBConversionUtils.formatTosepara(fragment.totalHold + "", "#,##0.00"));
	                            incomeAndHold.put("tv_total_get", JYBConversionUtils.formatTosepara(fragment.totalIncome + "", "#,##0.00"));
	                            JYBConversionUtils.saveToSharedPrefer(incomeAndHold);
	                            // Reached only on success with data, so a failed account response
	                            // ends the chain here.
	                            fragment.loadBaoYaAccount();
	                        }
	                    } else if (curAccount.code != 10086) {
	                        JYBConversionUtils.showToast(curAccount.msg + "");
	                    }
	                }
	                // Runs on success, failure and a null object alike, so the loading indicator
	                // always closes.
	                fragment.hideLoading();
	                break;
	            }

	            // Shows the deposit balance at once, adds it to totalHold, saves it, and then
	            // moves the chain on to the fund request. The fund request is sent even when the
	            // balance is missing, but only when the code is 0.
	            case 1399:
	                if (msg.obj != null) {
	                    CunGuanBean cunGuanBean = (CunGuanBean) msg.obj;
	                    if (cunGuanBean != null) {
	                        if (cunGuanBean.code == 0) {
	                            if (cunGuanBean.data != null && cunGuanBean.data.available_balance != null) {
	                                fragment.cunguanText.setText(JYBConversionUtils.formatTosepara(cunGuanBean.data.available_balance + "", "#,##0.00"));
	                                fragment.totalHold += Double.valueOf(cunGuanBean.data.available_balance);
	                                Map<String, String> balanceMap = new HashMap<String, String>();
	                                balanceMap.put("cunguan_total_get",
	                                        JYBConversionUtils.formatTosepara(cunGuanBean.data.available_balance + "", "#,##0.00"));
	                                JYBConversionUtils.saveToSharedPrefer(balanceMap);
	                            }
	                            fragment.loadJiJinHoldings();
	                        } else if (cunGuanBean.code != 10086) {
	                            JYBConversionUtils.showToast(cunGuanBean.msg + "");
	                        }
	                    }
	                }
	                fragment.hideLoading();
	                break;

	            // With at least one card, the route follows bankAction: 1 opens deposit (and only
	            // if the fund code and name are loaded), 2 opens withdrawal, and anything else
	            // opens the order page. With no cards, a web page for adding a card opens with the
	            // user id.
	            case 1062:
	                if (msg.obj != null) {
	                    JhCardListBean cardListBean = (JhCardListBean) msg.obj;
	                    if (cardListBean != null) {
	                        if (cardListBean.code == 0) {
	                            if (cardListBean.data != null && cardListBean.data.size() > 0) {
	                                if (fragment.bankAction == 1) {
	                                    if (fragment.currentAccount != null && fragment.currentAccount.data != null && fragment.currentAccount.data.cunqianguan != null && fragment.currentAccount.data.cunqianguan.FundCode != null && fragment.currentAccount.data.cunqianguan.FundSimpleName != null) {
	                                        Intent depositIntent = new Intent(fragment.getActivity(), JYBCQGInActivity.class);
	                                        depositIntent.putExtra("fundCode", fragment.currentAccount.data.cunqianguan.FundCode);
	                                        depositIntent.putExtra("fundName", fragment.currentAccount.data.cunqianguan.FundSimpleName);
	                                        fragment.startActivity(depositIntent);
	                                        fragment.getActivity().overridePendingTransition(R.anim.note_details_in, R.anim.note_details_hold);
	                                    }
	                                } else if (fragment.bankAction == 2) {
	                                    Intent withdrawIntent = new Intent(fragment.getActivity(), JYBCQGEnchashmentActivity.class);
	                                    fragment.startActivity(withdrawIntent);
	                                    fragment.getActivity().overridePendingTransition(R.anim.note_details_in, R.anim.note_details_hold);
	                                } else {
	                                    Intent orderIntent = new Intent(fragment.getActivity(), JYBOrderCQGActivity.class);
	                                    fragment.startActivity(orderIntent);
	                                    fragment.getActivity().overridePendingTransition(R.anim.note_details_in, R.anim.note_details_hold);
	                                }
	                            } else {
	                                Intent bankIntent = new Intent(fragment.getActivity(), JYBHtmlActivity.class);
	                                bankIntent.putExtra("url", "https://finance.example/pay/mobilesinaddbankcard?user_id"
	                                        + "=" + JYBConversionUtils.getDataFromSharedPrefer("user_id"));
	                                fragment.startActivity(bankIntent);
	                                fragment.getActivity().overridePendingTransition(R.anim.note_details_in, R.anim.note_details_hold);
	                            }
	                        } else if (cardListBean.code != 10086) {
	                            JYBConversionUtils.showToast(cardListBean.msg + "");
	                        }
	                    }
	                    // Unlike the other cases, the loading indicator is hidden only when the
	                    // response carried an object.
	                    fragment.hideLoading();
	                }
	                break;

	            // On success, opens the address in data in the web screen with a fixed title and
	            // the isTiaoZhuan flag set.
	            case 1097: {
	                fragment.hideLoading();
	                if (msg.obj != null) {
	                    P2pTradNumberBean tradNumberBean = (P2pTradNumberBean) msg.obj;
	                    if (tradNumberBean.code == 0) {
	                        Intent urlIntent = new Intent(fragment.getActivity(), JYBHtmlActivity.class);
	                        urlIntent.putExtra("url", tradNumberBean.data);
	                        urlIntent.putExtra("title", "修改支付密码");
	                        urlIntent.putExtra("isTiaoZhuan", true);
	                        fragment.startActivity(urlIntent);
	                        fragment.getActivity().overridePendingTransition(R.anim.note_details_in, R.anim.note_details_hold);
	                    } else if (tradNumberBean.code != 10086) {
	                        JYBConversionUtils.showToast(tradNumberBean.msg + "");
	                    }
	                }
	                break;
	            }

	            // Fund response. jijinBean is kept only when the list is non-empty, but the row's
	            // final visibility is set by the is_fund check below, which overrides the
	            // list-based result. refreshSummary runs on both success and failure, so the
	            // summary is drawn either way.
	            case 1271:
	                if (msg.obj != null) {
	                    fragment.pendingState = 0;
	                    JYBJiJinBean jiJinBean = (JYBJiJinBean) msg.obj;
	                    if (jiJinBean != null) {
	                        if (jiJinBean.code == 0) {
	                            fragment.onRequestSuccess();
	                            if ((jiJinBean.data != null) && (jiJinBean.data.list != null) && (jiJinBean.data.list.size() > 0)) {
	                                fragment.jijinBean = jiJinBean;
	                                fragment.jijinLayout.setVisibility(View.VISIBLE);
	                                fragment.jijinDivider.setVisibility(View.VISIBLE);
	                            } else {
	                                fragment.jijinBean = null;
	                                fragment.jijinLayout.setVisibility(View.GONE);
	                                fragment.jijinDivider.setVisibility(View.GONE);
	                            }
	                            if ((jiJinBean.data != null) && (jiJinBean.data.is_fund != null) && (jiJinBean.data.is_fund.equals("1"))) {
	                                fragment.jijinLayout.setVisibility(View.VISIBLE);
	                                fragment.jijinDivider.setVisibility(View.VISIBLE);
	                            } else {
	                                fragment.jijinLayout.setVisibility(View.GONE);
	                                fragment.jijinDivider.setVisibility(View.GONE);
	                            }
	                            fragment.onRequestSuccess();
	                            fragment.refreshSummary();
	                        } else {
	                            fragment.jijinDivider.setVisibility(View.GONE);
	                            fragment.jijinLayout.setVisibility(View.GONE);
	                            if (jiJinBean.code != 10086) {
	                                JYBConversionUtils.showToast(jiJinBean.msg + "");
	                            }
	                            fragment.refreshSummary();
	                        }
	                    }
	                }
	                // 未收到响应时延时刷新汇总
	                fragment.msgHandler.postDelayed(new SummaryRefreshRunnable(this), 2500L);
	                fragment.hideLoading();
	                break;

	            // A successful log with data is stored in propertyBean and cached under "shouYi".
	            // A successful reply with null data falls back to that cached copy.
	            case 1164:
	                if (msg.obj != null) {
	                    JhIncomeLogs incomeLogs = (JhIncomeLogs) msg.obj;
	                    if (incomeLogs.code == 0) {
	                        if (incomeLogs.data != null) {
	                            fragment.propertyBean.shouYi = incomeLogs;
	                            JYBConversionUtils.saveObject(incomeLogs, fragment.getActivity(), "shouYi");
	                        } else {
	                            if (JYBConversionUtils.readobject(fragment.getActivity(), "shouYi") != null) {
	                                fragment.propertyBean.shouYi =
	                                        (JhIncomeLogs) JYBConversionUtils.readobject(fragment.getActivity(), "shouYi");
	                            }
	                        }
	                    } else if (incomeLogs.code != 10086) {
	                        JYBConversionUtils.showToast(incomeLogs.msg + "");
	                    }
	                }
	                // Always ends the pull-to-refresh, whatever the response held.
	                fragment.refreshView.onRefreshComplete();
	                break;

	            // Separate account response. Its figures are added only when forcetojyblc is
	            // present and not "1". For each value it prefers this response and falls back to
	            // the main account. When the preference is absent, the figures are stored but
	            // nothing is added.
	            case 1395:
	                if (msg.obj != null) {
	                    NewPropertyAccount jinjiaoAcc = (NewPropertyAccount) msg.obj;
	                    fragment.jinjiaoAccount = jinjiaoAcc;
	                    if (jinjiaoAcc.code == 0) {
	                        if (jinjiaoAcc.data != null) {
	                            if (JYBConversionUtils.getDataFromSharedPrefer("forcetojyblc") != null
	                                    && !JYBConversionUtils.getDataFromSharedPrefer("forcetojyblc").equals("1")) {
	                                if (jinjiaoAcc.data.jinjiaosuo != null && jinjiaoAcc.data.jinjiaosuo.shouyi != null) {
	                                    fragment.totalIncome += Double.valueOf(jinjiaoAcc.data.jinjiaosuo.shouyi);
	                                } else if (fragment.currentAccount != null && fragment.currentAccount.data != null
	                                        && fragment.currentAccount.data.jinjiaosuo != null
	                                        && fragment.currentAccount.data.jinjiaosuo.shouyi != null) {
	                                    fragment.totalIncome += Double.valueOf(fragment.currentAccount.data.jinjiaosuo.shouyi);
	                                }
	                                if (jinjiaoAcc.data.jinjiaosuo != null && jinjiaoAcc.data.jinjiaosuo.totalnum != null) {
	                                    fragment.totalHold += Double.valueOf(jinjiaoAcc.data.jinjiaosuo.totalnum);
	                                } else if (fragment.currentAccount != null && fragment.currentAccount.data != null
	                                        && fragment.currentAccount.data.jinjiaosuo != null
	                                        && fragment.currentAccount.data.jinjiaosuo.totalnum != null) {
	                                    fragment.totalHold += Double.valueOf(fragment.currentAccount.data.jinjiaosuo.totalnum);
	                                }
	                                Map<String, String> jinjiaoMap = new HashMap<String, String>();
	                                if (jinjiaoAcc.data.jinjiaosuo != null) {
	                                    fragment.jinjiaosuoLayout.setVisibility(View.VISIBLE);
	                                    fragment.jinjiaoDivider.setVisibility(View.VISIBLE);
	                                    if (jinjiaoAcc.data.jinjiaosuo.totalnum != null) {
	                                        jinjiaoMap.put("jyb_jinjiaosuo_totalproperty2",
	                                                "" + JYBConversionUtils.formatTosepara(jinjiaoAcc.data.jinjiaosuo.totalnum + "", "#,##0.00"));
	                                    } else {
	                                        jinjiaoMap.put("jyb_jinjiaosuo_totalproperty2", "0.00");
	                                    }
	                                    if (jinjiaoAcc.data.jinjiaosuo.shouyi != null) {
	                                        jinjiaoMap.put("jyb_jinjiaosuo_total_income",
	                                                "" + JYBConversionUtils.formatTosepara(jinjiaoAcc.data.jinjiaosuo.shouyi + "", "#,##0.00"));
	                                    } else {
	                                        jinjiaoMap.put("jyb_jinjiaosuo_total_income", "0.00");
	                                    }
	                                } else if (fragment.currentAccount != null && fragment.currentAccount.data != null
	                                        && fragment.currentAccount.data.jinjiaosuo != null) {
	                                    fragment.jinjiaosuoLayout.setVisibility(View.VISIBLE);
	                                    fragment.jinjiaoDivider.setVisibility(View.VISIBLE);
	                                    if (fragment.currentAccount.data.jinjiaosuo.totalnum != null) {
	                                        jinjiaoMap.put("jyb_jinjiaosuo_totalproperty2",
	                                                "" + JYBConversionUtils.formatTosepara(fragment.currentAccount.data.jinjiaosuo.totalnum + "", "#,##0.00"));
	                                    } else {
	                                        jinjiaoMap.put("jyb_jinjiaosuo_totalproperty2", "0.00");
	                                    }
	                                    if (fragment.currentAccount.data.jinjiaosuo.shouyi != null) {
	                                        jinjiaoMap.put("jyb_jinjiaosuo_total_income",
	                                                "" + JYBConversionUtils.formatTosepara(fragment.currentAccount.data.jinjiaosuo.shouyi + "", "#,##0.00"));
	                                    } else {
	                                        jinjiaoMap.put("jyb_jinjiaosuo_total_income", "0.00");
	                                    }
	                                } else {
	                                    fragment.jinjiaosuoLayout.setVisibility(View.GONE);
	                                    fragment.jinjiaoDivider.setVisibility(View.GONE);
	                                }
	                                // Rewrites the saved totals to include this product before the
	                                // fund step adds its share.
	                                jinjiaoMap.put("tv_hold_value", JYBConversionUtils.formatTosepara(fragment.totalHold + "", "#,##0.00"));
	                                jinjiaoMap.put("tv_total_get", JYBConversionUtils.formatTosepara(fragment.totalIncome + "", "#,##0.00"));
	                                JYBConversionUtils.saveToSharedPrefer(jinjiaoMap);
	                            }
	                            // Runs whenever data is present, even when nothing was added
	                            // above, so the chain still reaches the fund request.
	                            fragment.loadJiJinHoldings();
	                        }
	                    } else if (jinjiaoAcc.code != 10086) {
	                        JYBConversionUtils.showToast(jinjiaoAcc.msg + "");
	                    }
	                }
	                fragment.hideLoading();
	                break;

	            // A successful plan replaces daoqiBean and rebuilds the month groups. Only success
	            // sets daoqiBean, so the tab tap keeps requesting the plan until this happens.
	            case 1119:
	                if (msg.obj != null) {
	                    JYBDaoQiBean daoQiBean = (JYBDaoQiBean) msg.obj;
	                    if (daoQiBean.code == 0) {
	                        fragment.daoqiBean = daoQiBean;
	                        fragment.groupDaoQiByDate();
	                    } else if (daoQiBean.code != 10086) {
	                        JYBConversionUtils.showToast(daoQiBean.msg + "");
	                    }
	                }
	                break;
	        }

	        // Returning false lets the Handler's own handleMessage run as well; for a plain
	        // Handler that does nothing.
	        return false;
	    }
	}

	/**
	 * Delayed check posted by the 1271 case. It goes through the callback to reach the fragment
	 * and redraws the summary only if no fund result has cleared pendingState.
	 */
	static class SummaryRefreshRunnable implements Runnable {
	    final MsgHandlerCallback owner;

	    SummaryRefreshRunnable(MsgHandlerCallback owner) {
	        this.owner = owner;
	    }

	    @Override
	    public void run() {
	        if (owner.fragment.pendingState == -1) {
	            owner.fragment.refreshSummary();
	        }
	    }
	}

	/**
	 * Volley listener for the user-info request. The response arrives as Object and is cast to
	 * MsgBean, the class the request was built to parse.
	 */
	static class UserInfoListener implements Response.Listener {
	    final JYBPropertyFragment fragment;

	    UserInfoListener(JYBPropertyFragment fragment) {
	        this.fragment = fragment;
	    }

	    /**
	     * Saves the advert image and address first, then the account flags, and finally refreshes
	     * the message badge from the stored count.
	     */
	    public void saveUserInfo(MsgBean bean) {
	        if (bean != null && bean.data != null) {
	            Map<String, String> complain = new HashMap<String, String>();
	            if (bean.data != null && bean.data.goldad != null && bean.data.goldad.img != null) {
	                complain.put("goldad_img", bean.data.goldad.img + "");
	            }
	            if (bean.data != null && bean.data.goldad != null && bean.data.goldad.url != null) {
	                String url = bean.data.goldad.url;
	                // The session id is appended only if the address does not already mention it,
	                // using "&" when a query string exists and "?" otherwise. For example,
	                // "page?x=1" becomes "page?x=1&sess_id=" followed by the stored id.
	                if (!url.contains("sess_id")) {
	                    if (url.contains("?")) {
	                        url += ("&sess_id=" + JYBConversionUtils.getDataFromSharedPrefer("sess_id"));
	                    } else {
	                        url += ("?sess_id=" + JYBConversionUtils.getDataFromSharedPrefer("sess_id"));
	                    }
	                }
	                complain.put("goldad_url", url + "");
	            }
	            JYBConversionUtils.saveToSharedPrefer(complain);

	            // Values are stored with + "", so a null field becomes the text "null", while
	            // rytoken is stored as is. forcetojyblc saved here is what loadBaoYaAccount and
	            // the 1265 and 1395 handlers read, and new_at_my_count is what onResume checks.
	            Map<String, String> userData = new HashMap<String, String>();
	            userData.put("specolumn", bean.data.specolumn + "");
	            userData.put("is_daren", bean.data.is_daren + "");
	            userData.put("is_card", bean.data.is_card + "");
	            userData.put("huishanguser", bean.data.huishanguser + "");
	            userData.put("is_card", bean.data.is_card + "");
	            userData.put("fund_show", bean.data.fund_show + "");
	            userData.put("is_fs", bean.data.is_fs + "");
	            userData.put("mycodeshare", bean.data.mycodeshare + "");
	            userData.put("isnew", bean.data.isnew + "");
	            userData.put("is_sethuishang_paypass", bean.data.is_sethuishang_paypass + "");
	            userData.put("isopenuserriskname", bean.data.isopenuserriskname + "");
	            userData.put("userriskno", bean.data.userriskno + "");
	            userData.put("forcetojyblc", bean.data.forcetojyblc + "");
	            userData.put("yuyueisclose", bean.data.yuyueisclose + "");
	            userData.put("isbuyhtml", bean.data.isbuyhtml + "");
	            userData.put("isopentiyanjin", bean.data.isopentiyanjin + "");
	            userData.put("focus_num", bean.data.focus_num + "");
	            userData.put("funs_num", bean.data.funs_num + "");
	            userData.put("pro_collect_num", bean.data.pro_collect_num + "");
	            userData.put("new_at_my_count", bean.data.new_at_my_count + "");
	            userData.put("rytoken", bean.data.rytoken);
	            JYBConversionUtils.saveToSharedPrefer(userData);
	            JYBConversionUtils.showMsgCount(fragment.msgBadgeText);
	        }
	    }

	    @Override
	    public void onResponse(Object response) {
	        // Any response is cast to MsgBean, and saveUserInfo ignores a null bean or null data.
	        MsgBean bean = (MsgBean) response;
	        saveUserInfo(bean);
	    }
	}

	/**
	 * Orders the due dates by the repayment time of the first entry filed under each key. Both keys
	 * must be in the map with a non-empty list.
	 */
	static class DaoQiTimeComparator implements Comparator<Long> {
		/**
		 * Held but not read by compare.
		 */
		final JYBPropertyFragment fragment;
		private final HashMap<Long, ArrayList<JYBDaoQiBean.Data>> byTime;

		DaoQiTimeComparator(JYBPropertyFragment fragment, HashMap<Long, ArrayList<JYBDaoQiBean.Data>> byTime) {
			this.fragment = fragment;
			this.byTime = byTime;
		}

		@Override
		public int compare(Long first, Long second) {
			// Equal times give 1, so the comparator never reports two keys as equal. Keys come
			// from distinct repayment times, and each list holds entries with exactly that time,
			// so the resulting order is ascending by time.
			return byTime.get(first).get(0).huankuantime < byTime.get(second).get(0).huankuantime ? -1 : 1;
		}
	}
}
