/*
 * Shows the holdings detail screen for one asset, whose kind arrives as the int extra "flag"
 * (JIJIN, DINGQI, CUNQIANGUAN, HUOQI or LIANTAI). The values for the five title/value rows, the
 * buttons and the reward cards come from an intent parcel or from public static fields that the
 * launcher sets beforehand. initWidget binds the views, initData picks the layout branch for the
 * flag, and doHttp queues the Volley requests for fund details, the fund id and, depending on the
 * flags, the CQG balance and the HUOQI rate list. Most replies are routed to the
 * propertyItemItemDetail handler under a numeric what code, and the handler updates the views.
 * onClick turns the current flag, the view tags and the loaded data into navigation to buy, sell,
 * transfer and web pages, while flag, fundCode and the instance handle are static and so shared by
 * every instance.
 */
package com.elsavik.garvavex;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.garvavex.jyb.beans.GetfundId;
import com.garvavex.jyb.beans.HuoQiDuringData;
import com.garvavex.jyb.beans.JhCardListBean;
import com.garvavex.jyb.beans.JYBCQGBean;
import com.garvavex.jyb.beans.JYBDingQiBean;
import com.garvavex.jyb.beans.JYBTradeRealFundGatherItem;
import com.garvavex.jyb.beans.JhUserFunddetail;
import com.garvavex.jyb.beans.LianTaiBeans;
import com.garvavex.jyb.beans.RetJhUserAccount;
import com.garvavex.jyb.beans.TransferInfoBean;
import com.garvavex.jyb.beans.ZhuanHuanBean;
import com.garvavex.jyb.beans.utils.JYBAllMethodUrl;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.event.EventMessage;
import com.garvavex.jyb.http.JYBErrorListener;
import com.garvavex.jyb.http.JYBGsonRequest;
import com.garvavex.jyb.liantai.FundTradingLauncher;
import com.garvavex.jyb.view.GraphLine;
import com.garvavex.jyb.view.GraphPoint;
import com.garvavex.jyb.view.JYBLineGraph;
import com.garvavex.jyb.view.JYBTextView;
import com.garvavex.jyb.view.MyProgress;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.Map;

/**
 * Acts as the single OnClickListener for every interactive view bound in initWidget; onClick tells
 * the sources apart by view id.
 */
public class JYBPropertyItemDetailsActivity extends JYBBaseActivity implements View.OnClickListener {

    /**
     * Values of the flag extra and of type_flag, which initData, the handler's 1069 case, onResume
     * and onClick all switch on. CUNQIANGUAN is also written as the literal 3 in doHttp and in the
     * 1107 reply.
     */
    public static final int JIJIN = 1;
    public static final int DINGQI = 2;
    public static final int CUNQIANGUAN = 3;
    public static final int HUOQI = 4;
    public static final int LIANTAI = 5;
    /**
     * fundTypeCode, channel, ShareId and lianTaiItem are read here but never assigned in this
     * class, so the launcher must fill them before starting the activity; as statics they keep
     * values from any earlier launch.
     */
    public static int fundTypeCode;
    public static String channel;
    public static String ShareId;
    public static LianTaiBeans.LianTaiFundHoldGather lianTaiItem;
    /**
     * Set only by the JIJIN branch from the parcelable extra "jiJin"; onClick checks it for null
     * to decide whether to add the fund name and type 2.
     */
    private JYBTradeRealFundGatherItem jiJinItem;
    /**
     * Shared by the DINGQI and HUOQI layouts and never assigned in this class; initData, the 1069
     * HUOQI case and onClick read it, and the sell path hands it to JYBPropertyRedeemActivity
     * through that class's static field.
     */
    public static JYBDingQiBean.Value.Value2 dingQiItem;
    /**
     * fundCode is overwritten by the JIJIN, DINGQI and HUOQI branches and by the 1107 reply; the
     * fund detail, fund id, transfer and web page URLs are built from whatever value it holds at
     * call time.
     */
    public static String fundName, fundCode;
    /**
     * Copied from the JIJIN parcel or from dingQiItem.FundType; only onClick reads it, where 100
     * selects one purchase agreement page and any other value the other.
     */
    private int fundType;
    public static String availablevol;
    public static String nav;
    public static double costM;
    public static String income;
    public static String floatProfit;
    public static String investShares;
    /**
     * Profit figure for the LIANTAI layout, recomputed in initData from income or floatProfit.
     */
    public static double inco;
    public static String is_aip, next_day, aip_time, upate_time, money, add_time, fund_id;
    public static String subscribe_state;
    /**
     * Handle returned by getInstance; onCreate sets it and onDestroy clears it only while it still
     * points to the destroyed instance.
     */
    private static JYBPropertyItemDetailsActivity jybPropertyItemDetailsActivity;
    /**
     * Current layout mode. Because it is static, a newly created instance overwrites it for all;
     * initData reads it from the intent, and doHttp or the 1107 reply force it to 3.
     */
    static int flag = -1;
    /**
     * Rows for the HUOQI rate-range list, each a map with "key" and "value" entries; null until
     * huoqiDuring succeeds, and HuoQiAdapter reports zero rows while it is null.
     */
    List<Map<String, String>> huoqiList;
    JYBTextView jyb_title_1;
    JYBTextView jyb_title_2;
    JYBTextView jyb_title_3;
    JYBTextView jyb_title_4;
    JYBTextView jyb_value_1;
    JYBTextView jyb_value_2;
    JYBTextView jyb_value_3;
    JYBTextView jyb_value_4;
    JYBTextView jyb_value;
    JYBTextView jyb_agreement;
    JYBTextView jyb_sell;
    JYBTextView jyb_buy;
    HuoQiAdapter huoQiAdapter;
    /**
     * Last CQG reply with code 0; onClick uses it to build the deposit intent and to choose the
     * type extra for the fund details page.
     */
    JYBCQGBean jybcqgBean;
    RelativeLayout rl_cqg_2;
    private JYBTextView jyb_title_5;
    private JYBTextView jyb_value_5, jyb_value_6;
    JYBTextView jyb_personer_huankuan_jihua;
    private JYBTextView jyb_fund_list;
    JYBTextView jyb_jijin_title;
    private JYBTextView jyb_look_xieyi;
    private ImageView jyb_iv_back;
    private LinearLayout jyb_ll_1, jyb_ll_2, jyb_ll_3, jyb_ll_4, jyb_ll_ratereel;
    LinearLayout jyb_line_ll, jyb_cqg_detalis;
    LinearLayout jyb_ll_5;
    private LinearLayout jyb_ll_6;
    JYBTextView title_1;
    View line_5;
    private View line_4;
    private View line_1, line_2, line_3;
    private RelativeLayout rl_cunqianguan;
    private ImageView jyb_iv_huoqi_rate;
    /**
     * Filled asynchronously by getFundCodeByFundId and null until that reply arrives.
     */
    String fundId;
    private RelativeLayout rl_sell;
    private RelativeLayout jijin_rl_sell;
    JYBLineGraph jyb_li;
    /**
     * Chosen just before getBankCardList: jyb_cqg_in sets 1, and jyb_agreement or jyb_cqg_out with
     * tag 0 set 2. The 1062 reply opens the deposit screen only for 1 and the withdrawal screen
     * for anything else, including the initial 0.
     */
    int type = 0;
    private RelativeLayout jyb_rl_huoqiduring;
    private ListView jyb_lv_huoqi;
    private ImageView iv_delete;
    /**
     * Copied from the 1307 reply. "0" makes the transfer button show only a toast, while null,
     * before any reply, lets the web page open.
     */
    String fund_trans;
    TextView jyb_jijin_transfer;
    /**
     * Read once from the intent; when it equals CUNQIANGUAN, doHttp switches the screen to the CQG
     * layout whatever flag says.
     */
    private int type_flag;
    private TextView jijin_shuhui_tv;
    private TextView dingtou_tv;
    private LinearLayout dingtou_ll;
    private JYBTextView jyb_jijin_details;
    private TextView aip_time_tv;
    private TextView add_time_tv;
    private TextView money_tv;
    private TextView next_day_tv;
    private TextView upate_time_tv;
    private JYBTextView jyb_transfering;
    private MyProgress pgsBar;
    private LinearLayout progress_ll;
    private JYBTextView jyb_cqg_in;
    private JYBTextView jyb_cqg_out;
    /**
     * Reward total for the DINGQI layout: coupon interest, red-packet amounts and userrankyb are
     * summed in initData and shown in jyb_value_6.
     */
    private double jiangli = 0;

    /**
     * Receives the replies posted under what codes: 1062 bank cards, 1069 fund details, 1107 CQG
     * balance, 1122 rate list ready, 1174 transfer info and 1307 fund transfer state, each the
     * code its request method passes. The handler is built while the activity is constructed on
     * the main thread, so these view updates run there. Returning false lets Handler's own
     * handleMessage run afterwards, which does nothing by default.
     */
    Handler propertyItemItemDetail = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                // Bank card reply from getBankCardList. A non-empty list continues to deposit
                // (type 1) or withdrawal. An empty or null list shows a toast and opens the
                // bind-card web page with the stored user_id, and a non-zero code shows the server
                // message.
                case 1062:
                    if (message.obj != null) {
                        JhCardListBean cardList = (JhCardListBean) message.obj;
                        if (cardList != null) {
                            if (cardList.code == 0) {
                                if (cardList.data != null && cardList.data.size() > 0) {
                                    // Deposit needs the CQG fund code and name, so a tap before a
                                    // successful 1107 reply has stored them ends without opening
                                    // anything.
                                    if (type == 1) {
                                        if (jybcqgBean != null && jybcqgBean.data != null
                                                && jybcqgBean.data.FundCode != null
                                                && jybcqgBean.data.FundSimpleName != null) {
                                            Intent intentIn = new Intent(JYBPropertyItemDetailsActivity.this, JYBCQGInActivity.class);
                                            intentIn.putExtra("typemethod", "cqg");
                                            intentIn.putExtra("fundCode", jybcqgBean.data.FundCode);
                                            intentIn.putExtra("fundName", jybcqgBean.data.FundSimpleName);
                                            startActivity(intentIn);
                                            overridePendingTransition(R.anim.push_left_in,
                                                    R.anim.push_left_out);
                                        }
                                    } else {
                                        Intent intentOut = new Intent(JYBPropertyItemDetailsActivity.this, JYBCQGEnchashmentActivity.class);
                                        startActivity(intentOut);
                                        overridePendingTransition(R.anim.push_left_in,
                                                R.anim.push_left_out);
                                    }
                                } else {
                                    JYBConversionUtils.showToast("您还没有绑卡，请先绑卡");
                                    Intent intentBind = new Intent(JYBPropertyItemDetailsActivity.this, JYBHtmlActivity.class);
                                    intentBind.putExtra("url", "https://wealth-app.example/pay/mobilesinaddbankcard?user_id=" + JYBConversionUtils.getDataFromSharedPrefer("user_id"));
                                    startActivity(intentBind);
                                    overridePendingTransition(R.anim.push_left_in,
                                            R.anim.push_left_out);
                                }
                            } else {
                                JYBConversionUtils.showToast("" + cardList.msg);
                            }
                        }
                        cancelLoading();
                    }
                    break;
                // Fund detail reply from fundDetails. What it updates depends on the static flag
                // at the moment the reply arrives, not on the flag when the request was sent.
                case 1069:
                    switch (flag) {
                        case JIJIN:
                        case LIANTAI:
                            if (message.obj != null) {
                                JhUserFunddetail funddetail = (JhUserFunddetail) message.obj;
                                if (funddetail != null && funddetail.data != null) {
                                    // The chart container and chart are made visible only when at
                                    // least one detail point exists; otherwise they keep their
                                    // layout visibility.
                                    if (funddetail.data.details != null && funddetail.data.details.size() > 0) {
                                        jyb_line_ll.setVisibility(View.VISIBLE);
                                        jyb_li.setVisibility(View.VISIBLE);
                                    }
                                    // The empty-lines check stops a repeated reply from stacking a
                                    // second line on the chart. Each detail becomes a point whose
                                    // value is the rateFormats text with % removed and parsed as a
                                    // float: if rateFormats gave "3.25%", the point is 3.25. Text
                                    // that still does not parse makes Float.valueOf throw
                                    // NumberFormatException.
                                    if (funddetail.data.details != null && jyb_li.getLines().size() == 0) {
                                        GraphLine line = new GraphLine();
                                        for (int i = 0; i < funddetail.data.details.size(); i++) {
                                            GraphPoint point = new GraphPoint();
                                            point.setDate(funddetail.data.details.get(i).date);
                                            point.setValue(Float.valueOf(JYBConversionUtils.rateFormats(funddetail.data.details.get(i).value)
                                                    .replace("%", "")).floatValue());
                                            line.addPoint(point);
                                        }
                                        line.setColor("#d00000");
                                        jyb_li.addLine(line);
                                        jyb_li.setHasredLine(true);
                                        jyb_li.setYText("");
                                        jyb_li.setTitle("收益：");
                                    }
                                }
                            } else {
                                // A null reply object counts as failure; JIJIN and LIANTAI report
                                // it in the third value row.
                                jyb_value_3.setText("查询失败");
                            }
                            break;
                        case CUNQIANGUAN:
                            // The placeholder is replaced within this same call by income_d or by
                            // the failure text.
                            jyb_value_4.setText("查询中...");
                            if (message.obj != null) {
                                JhUserFunddetail funddetail = (JhUserFunddetail) message.obj;
                                if (funddetail != null && funddetail.data != null) {
                                    jyb_value_4.setText(funddetail.data.income_d);
                                }
                            } else {
                                jyb_value_4.setText("查询失败");
                            }
                            break;
                        // HUOQI ignores the reply body and only refreshes the buy button from
                        // dingQiItem.is_on_sale: 2 and 3 each get their own label, the bg_1 colour
                        // and tag -1. Any other value keeps the label set in initData, and
                        // is_on_sale must be a numeric string or Integer.valueOf throws.
                        case HUOQI:
                            if (dingQiItem != null && dingQiItem.is_on_sale != null) {
                                if (Integer.valueOf(dingQiItem.is_on_sale) == 2) {
                                    jyb_buy.setText("售罄");
                                    jyb_buy.setBackgroundColor(JYBConversionUtils
                                            .getColorById(R.color.bg_1));
                                    jyb_buy.setTag(-1);
                                } else if (Integer.valueOf(dingQiItem.is_on_sale) == 3) {
                                    jyb_buy.setText("已还款");
                                    jyb_buy.setBackgroundColor(JYBConversionUtils
                                            .getColorById(R.color.bg_1));
                                    jyb_buy.setTag(-1);
                                }
                            }
                            break;
                        default:
                            break;
                    }
                    break;
                // CQG balance reply from cqgData. With code 0 and data present, it stores the
                // bean, takes its FundCode and rebuilds the screen in the CQG layout. A non-zero
                // code only shows the server message.
                case 1107:
                    cancelLoading();
                    if (message.obj != null) {
                        JYBCQGBean cqgBean = (JYBCQGBean) message.obj;
                        if (cqgBean.code == 0) {
                            jybcqgBean = cqgBean;
                            if (jybcqgBean.data != null) {
                                fundCode = jybcqgBean.data.FundCode;
                                // fundCode has just changed, so the fund id is looked up again for
                                // the new code.
                                getFundCodeByFundId();
                                jyb_personer_huankuan_jihua.setVisibility(View.GONE);
                                pullToRefreshScrollView.setMode(Mode.PULL_FROM_START);
                                jyb_cqg_detalis.setVisibility(View.VISIBLE);
                                // Forcing flag to 3 makes later 1069 replies fill yesterday's
                                // income instead of the chart. It also takes the screen out of the
                                // DINGQI-only refresh listener and onResume paths.
                                flag = 3;
                                jyb_title_3.setText("总收益");
                                jyb_title_1.setText("可用余额");
                                jyb_title_2.setText("在途金额");
                                jyb_title_4.setText("昨日收益");
                                jyb_jijin_title.setText("存钱罐");
                                jyb_ll_5.setVisibility(View.GONE);
                                title_1.setVisibility(View.GONE);
                                line_5.setVisibility(View.GONE);
                                jyb_buy.setVisibility(View.GONE);
                                jyb_sell.setVisibility(View.GONE);
                                jyb_agreement.setText("取现");
                                jyb_agreement.setTag(0);
                                rl_cqg_2.setVisibility(View.VISIBLE);
                                jyb_value_3.setTextColor(JYBConversionUtils.getColorById(R.color.T1));
                                jyb_value_1.setTextColor(JYBConversionUtils.getColorById(R.color.T1));
                                jyb_value_2.setTextColor(JYBConversionUtils.getColorById(R.color.T1));
                                jyb_value_3.setText(JYBConversionUtils.formatTosepara(""
                                        + jybcqgBean.data.HoldTotalIncome, "#,##0.00"));
                                jyb_value_1.setText(JYBConversionUtils.formatTosepara(""
                                        + jybcqgBean.data.available_balance, "#,##0.00"));
                                // The in-transit amount is balance minus available_balance:
                                // balance 1500.50 and available 1200.00 give 300.50. Any result at
                                // or below zero shows getStringByFloat(0, 2) instead of a negative
                                // figure.
                                if (jybcqgBean.data.balance - jybcqgBean.data.available_balance <= 0.0F) {
                                    jyb_value_2.setText(JYBConversionUtils.getStringByFloat(0.0F, 2));
                                } else {
                                    jyb_value_2.setText(JYBConversionUtils.formatTosepara(""
                                            + (jybcqgBean.data.balance - jybcqgBean.data.available_balance),
                                            "#,##0.00"));
                                }
                                // The colour for TodayIncome is chosen by getColorByRateFloat from
                                // its text, and the value itself is formatted with the pattern
                                // #,##0.00 like the other rows.
                                jyb_value_4.setTextColor(JYBConversionUtils.getColorByRateFloat(""
                                        + jybcqgBean.data.TodayIncome));
                                jyb_value_4.setText(JYBConversionUtils.formatTosepara(""
                                        + jybcqgBean.data.TodayIncome, "#,##0.00"));
                                jyb_ll_5.setVisibility(View.GONE);
                                title_1.setVisibility(View.GONE);
                                line_5.setVisibility(View.GONE);
                                rl_cqg_2.setVisibility(View.VISIBLE);
                                // Guarded because findViewById returns null when the inflated
                                // layout has no view with that id.
                                if (jyb_value != null) {
                                    jyb_value.setText(JYBConversionUtils.formatTosepara(""
                                            + jybcqgBean.data.available_balance, "#,##0.00"));
                                }
                            }
                        } else {
                            JYBConversionUtils.showToast("" + cqgBean.msg);
                        }
                    }
                    // Runs after every 1107 reply that reaches this case, whether the code was 0
                    // or not.
                    onLoadStart();
                    break;
                // huoqiDuring stores huoqiList before posting this code, so the adapter only needs
                // to redraw from the field.
                case 1122:
                    huoQiAdapter.notifyDataSetChanged();
                    break;
                // Transfer-info reply from gettransferinfo: only a non-zero code has a visible
                // effect here, the server message as a toast.
                case 1174:
                    cancelLoading();
                    if (message.obj != null) {
                        TransferInfoBean transferInfo = (TransferInfoBean) message.obj;
                        if (transferInfo.code != 0) {
                            JYBConversionUtils.showToast("" + transferInfo.msg);
                        }
                    }
                    break;
                // Fund transfer state from jiJinTransferData. fund_trans is kept for onClick. "0"
                // gives the base button background, and anything else, including missing data,
                // gives the active one; the text stays white in both cases.
                case 1307:
                    onDisabledLoad();
                    if (message.obj != null) {
                        ZhuanHuanBean zhuanHuan = (ZhuanHuanBean) message.obj;
                        if (zhuanHuan.code == 0) {
                            if (zhuanHuan.data != null && zhuanHuan.data.fund_trans != null) {
                                fund_trans = zhuanHuan.data.fund_trans;
                            }
                            if (zhuanHuan.data != null && "0".equals(zhuanHuan.data.fund_trans)) {
                                jyb_jijin_transfer.setTextColor(Color.parseColor("#ffffff"));
                                jyb_jijin_transfer.setBackgroundResource(R.drawable.bg_btn_base);
                            } else {
                                jyb_jijin_transfer.setTextColor(Color.parseColor("#ffffff"));
                                jyb_jijin_transfer.setBackgroundResource(R.drawable.bg_btn_active);
                            }
                        } else {
                            JYBConversionUtils.showToast("" + zhuanHuan.msg);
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
     * Returns the most recently created instance while it exists. onCreate sets it and onDestroy
     * clears it.
     */
    public static JYBPropertyItemDetailsActivity getInstance() {
        return jybPropertyItemDetailsActivity;
    }

    /**
     * The layout must be in place before any findViewById call, such as those in initWidget. The
     * static instance and the EventBus registration are set before init, so both exist while init
     * runs, and onDestroy undoes both.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jyb_property_item_details);
        jybPropertyItemDetailsActivity = this;
        EventBus.getDefault().register(this);
        init();
        // The same CQG_type value is assigned again just before JYBCQGInOrOutActivity is opened in
        // onClick.
        JYBApplication.CQG_type = "sina";
    }

    /**
     * Requests the fund transfer state for the current fundCode, and the reply arrives as 1307.
     * Only the LIANTAI branch calls it, so the launcher must have set fundCode.
     */
    private void jiJinTransferData() {
        String url = JYBAllMethodUrl.jijintransferData("" + fundCode);
        JYBConversionUtils.outputLog("zts", "" + url, "jiJinTransferData");
        getDataByUrl(url, propertyItemItemDetail, 1307, false, "cqgData");
    }

    /**
     * Unregistering stops onEventMainThread from reaching a destroyed screen. The identity check
     * keeps a newer instance's handle intact when an older instance is destroyed after the newer
     * one was created.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (jybPropertyItemDetailsActivity == this) {
            jybPropertyItemDetailsActivity = null;
        }
        super.onDestroy();
    }

    /**
     * 收到类型为8的消息时刷新存钱罐数据
     *
     * @param messageEvent
     */
    public void onEventMainThread(EventMessage messageEvent) {
        // EventBus delivers this on the main thread, going by the onEventMainThread name, and only
        // while the activity is registered. Other event types are ignored, and the 1107 reply to
        // cqgData redraws the figures.
        if (messageEvent.getType() == 8) {
            cqgData();
        }
    }

    /**
     * Reads flag and type_flag from the intent and fills the layout for that flag. It uses
     * jyb_lv_huoqi and other views bound in initWidget, so initWidget must run first. DINGQI and
     * HUOQI read the static dingQiItem and LIANTAI reads the other statics; CUNQIANGUAN and
     * unknown flags change nothing here.
     */
    @Override
    public void initData() {
        super.initData();
        huoQiAdapter = new HuoQiAdapter(this);
        jyb_lv_huoqi.setAdapter(huoQiAdapter);
        // -1, the default when the extra is missing, matches no branch below and leaves the layout
        // as inflated.
        flag = getIntent().getIntExtra("flag", -1);
        type_flag = getIntent().getIntExtra("type_flag", -1);
        // A pull only reloads data while flag is DINGQI; under every other flag the listener does
        // nothing.
        pullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                switch (flag) {
                    case DINGQI:
                        cqgData();
                        break;
                }
            }
        });
        switch (flag) {
            // channel must be non-null here because equals is called on it. "1" makes the
            // auto-invest button unclickable and gives it the base background.
            case LIANTAI:
                jiJinTransferData();
                if (channel.equals("1")) {
                    dingtou_tv.setClickable(false);
                    dingtou_tv.setTextColor(Color.parseColor("#ffffff"));
                    dingtou_tv.setBackgroundResource(R.drawable.bg_btn_base);
                }
                rl_sell.setVisibility(View.GONE);
                jijin_rl_sell.setVisibility(View.VISIBLE);
                jyb_jijin_title.setText(fundName);
                jyb_title_1.setText("总资产");
                jyb_title_2.setText("总收益");
                jyb_title_3.setText("昨日收益");
                jyb_title_4.setText("基金净值");
                jyb_title_5.setText("持有份额");
                // When is_aip is "1", the button reads 修改定投 and the dingtou_ll block shows the
                // static schedule fields. Null or any other value shows 定投 and hides the block.
                if (is_aip != null && is_aip.equals("1")) {
                    dingtou_tv.setText("修改定投");
                    dingtou_ll.setVisibility(View.VISIBLE);
                    aip_time_tv.setText("" + aip_time);
                    add_time_tv.setText("创建时间：" + add_time);
                    next_day_tv.setText("" + next_day);
                    upate_time_tv.setText("修改时间：" + upate_time);
                    money_tv.setText("" + money);
                } else {
                    dingtou_tv.setText("定投");
                    dingtou_ll.setVisibility(View.GONE);
                }

                jyb_value_4.setTextColor(JYBConversionUtils.getColorById(R.color.red));
                jyb_value_5.setTextColor(JYBConversionUtils.getColorById(R.color.red));
                // Negative values are green, and zero or positive ones use T1; the same rule is
                // applied to inco and value3 below.
                if (costM >= 0) {
                    jyb_value_1.setTextColor(JYBConversionUtils.getColorById(R.color.T1));
                } else {
                    jyb_value_1.setTextColor(JYBConversionUtils.getColorById(R.color.green));
                }
                jyb_value_1.setText(costM + "");

                // fundTypeCode 2 takes the profit from income, and other codes take it from
                // floatProfit, with an empty string counting as 0. For example, floatProfit
                // "-12.5" gives inco -12.5, a green row showing getStringByFloat(-12.5, 2). Both
                // strings must be non-null, since isEmpty is called on them.
                if (fundTypeCode == 2) {
                    if (!income.isEmpty()) {
                        inco = Float.valueOf(income);
                    } else {
                        inco = 0;
                    }
                } else {
                    if (!floatProfit.isEmpty()) {
                        inco = Float.parseFloat(floatProfit);
                    } else {
                        inco = 0;
                    }
                }

                if (inco >= 0) {
                    jyb_value_2.setTextColor(JYBConversionUtils.getColorById(R.color.T1));
                } else {
                    jyb_value_2.setTextColor(JYBConversionUtils.getColorById(R.color.green));
                }
                jyb_value_2.setText(JYBConversionUtils.getStringByFloat(inco, 2));

                float value3;
                // investShares fills the third row, titled 昨日收益 above, with the same empty-as-zero
                // and colour rules.
                if (!investShares.isEmpty()) {
                    value3 = Float.parseFloat(investShares);
                } else {
                    value3 = 0;
                }

                if (value3 >= 0) {
                    jyb_value_3.setTextColor(JYBConversionUtils.getColorById(R.color.T1));
                } else {
                    jyb_value_3.setTextColor(JYBConversionUtils.getColorById(R.color.green));
                }
                jyb_value_3.setText(JYBConversionUtils.getStringByFloat(value3, 2));

                // The red set earlier for rows 4 and 5 is replaced here by #d00000.
                jyb_value_4.setText(nav + "");
                jyb_value_4.setTextColor(Color.parseColor("#d00000"));
                jyb_value_5.setTextColor(Color.parseColor("#d00000"));
                jyb_value_5.setText(availablevol + "");

                // Tag 0 marks the buy button as usable; the LIANTAI buy path in onClick opens the
                // fund page whenever channel is non-null.
                jyb_buy.setTag(0);
                rl_cunqianguan.setVisibility(View.GONE);
                break;
            // The holding comes from the parcelable extra "jiJin", which must be present because
            // its fields are read immediately. fundCode and fundType are copied from it for later
            // requests and clicks.
            case JIJIN:
                rl_sell.setVisibility(View.GONE);
                jijin_rl_sell.setVisibility(View.VISIBLE);
                jiJinItem = getIntent().getParcelableExtra("jiJin");
                jyb_jijin_title.setText(jiJinItem.fundSimpleName);
                fundCode = jiJinItem.fundCode;
                fundType = jiJinItem.fundType;
                jyb_title_1.setText("总资产");
                jyb_title_2.setText("总收益");
                jyb_title_4.setText("基金净值");
                jyb_title_5.setText("持有份额");
                jyb_title_3.setText("昨日收益");
                jyb_value_4.setTextColor(JYBConversionUtils.getColorById(R.color.red));
                jyb_value_5.setTextColor(JYBConversionUtils.getColorById(R.color.red));
                // Row 2 ends up showing holdTotalIncome, which is set further down and replaces
                // this netValue text.
                jyb_value_2.setText(jiJinItem.netValue + "");
                jyb_value_5.setText(JYBConversionUtils.getStringByFloat(jiJinItem.totalShare, 2));
                // Income above zero is red, and zero or negative income is green, both for today's
                // income and for total income.
                if (jiJinItem.todayHoldIncome > 0) {
                    jyb_value_3.setTextColor(JYBConversionUtils.getColorById(R.color.red));
                } else {
                    jyb_value_3.setTextColor(JYBConversionUtils.getColorById(R.color.green));
                }
                jyb_value_2.setText(jiJinItem.holdTotalIncome + "");
                if (jiJinItem.holdTotalIncome > 0) {
                    jyb_value_2.setTextColor(JYBConversionUtils.getColorById(R.color.red));
                } else {
                    jyb_value_2.setTextColor(JYBConversionUtils.getColorById(R.color.green));
                }
                // For fundType 4, the net value row shows the fixed text "1" instead of netValue.
                if (jiJinItem.fundType == 4) {
                    jyb_value_4.setText("1");
                } else {
                    jyb_value_4.setText(jiJinItem.netValue + "");
                }
                jyb_value_4.setTextColor(Color.parseColor("#000000"));
                jyb_value_5.setTextColor(Color.parseColor("#000000"));
                jyb_value_1.setText(jiJinItem.holdCost + "");
                jyb_value_1.setTextColor(JYBConversionUtils.getColorById(R.color.red));
                rl_cunqianguan.setVisibility(View.GONE);
                jyb_value_3.setText(jiJinItem.todayHoldIncome + "");
                jyb_buy.setTag(0);
                break;
            case CUNQIANGUAN:
                break;
            case DINGQI:
                // A null dingQiItem leaves the layout untouched. The fund list link shows only
                // when templetid is non-null and not "0", and onClick then opens templetidurl.
                if (dingQiItem != null) {
                    if (dingQiItem.templetid != null && !dingQiItem.templetid.equals("0")) {
                        jyb_fund_list.setVisibility(View.VISIBLE);
                    } else {
                        jyb_fund_list.setVisibility(View.GONE);
                    }
                    jijin_rl_sell.setVisibility(View.GONE);
                    jyb_jijin_title.setText(dingQiItem.FundName + "");
                    fundCode = dingQiItem.FundCode;
                    if (dingQiItem.FundType != null) {
                        fundType = Integer.valueOf(dingQiItem.FundType);
                    }
                    // A product named 存钱罐 skips all of the setup below; its figures come later
                    // from onResume's cqgData call and the 1107 reply.
                    if (!dingQiItem.FundName.equals("存钱罐")) {
                        jyb_cqg_detalis.setVisibility(View.GONE);
                        jyb_personer_huankuan_jihua.setVisibility(View.VISIBLE);
                        jyb_look_xieyi.setVisibility(View.VISIBLE);
                        jyb_title_1.setText("购买金额");
                        jyb_title_2.setText("累计收益");
                        jyb_title_3.setText("到期收益");
                        jyb_title_4.setText("预期年化利率");
                        jyb_title_5.setText("到期时间");
                        jyb_title_5.setVisibility(View.VISIBLE);
                        jyb_value_1.setTextColor(JYBConversionUtils.getColorById(R.color.T4));
                        jyb_value_2.setTextColor(JYBConversionUtils.getColorById(R.color.red));
                        jyb_value_3.setTextColor(JYBConversionUtils.getColorById(R.color.red));
                        jyb_value_4.setTextColor(JYBConversionUtils.getColorById(R.color.T4));
                        jyb_value_5.setTextColor(JYBConversionUtils.getColorById(R.color.T4));
                        // CityValue, accruedincome and TotalIncome must be numeric strings,
                        // because Float.valueOf throws on anything else, including null.
                        jyb_value_1.setText(JYBConversionUtils.getStringByFloat(Float.valueOf(dingQiItem.CityValue), 2));
                        jyb_value_2.setText(JYBConversionUtils.getStringByFloat(Float.valueOf(dingQiItem.accruedincome), 2));
                        jyb_value_3.setText(JYBConversionUtils.getStringByFloat(Float.valueOf(dingQiItem.TotalIncome), 2));
                        jyb_value_4.setText(dingQiItem.anticipated_income);
                        jyb_value_5.setText(dingQiItem.investment_horizon);

                        line_4.setVisibility(View.VISIBLE);
                        jyb_ll_5.setVisibility(View.VISIBLE);
                        jyb_ll_6.setVisibility(View.VISIBLE);
                        line_5.setVisibility(View.VISIBLE);
                        rl_cunqianguan.setVisibility(View.GONE);
                        // Each coupon adds a card through layoutRatereel and its interest to
                        // jiangli as days × money × rate / 100 / 365. Days are
                        // regularinvestment_horizon when addday is "0" and addday otherwise. For
                        // example, horizon "90", money "10000" and interest "1.5%" add 90 × 10000
                        // × 1.5 / 100 / 365 ≈ 36.99.
                        if (dingQiItem.couponlist != null && dingQiItem.couponlist.size() > 0) {
                            jyb_ll_ratereel.setVisibility(View.VISIBLE);
                            for (int i = 0; i < dingQiItem.couponlist.size(); i++) {
                                RetJhUserAccount.Coupon coupon = dingQiItem.couponlist.get(i);
                                layoutRatereel("加息券", coupon.title, coupon.money,
                                        coupon.interest);
                                if (coupon.addday.equals("0")) {
                                    jiangli += (Double.valueOf(dingQiItem.regularinvestment_horizon)
                                            * Double.valueOf(coupon.money)
                                            * Double.valueOf(coupon.interest
                                            .replace("%", ""))
                                            / 100.0 / 365.0);
                                } else {
                                    jiangli += (Double.valueOf(coupon.addday)
                                            * Double.valueOf(coupon.money)
                                            * Double.valueOf(coupon.interest
                                            .replace("%", ""))
                                            / 100.0 / 365.0);
                                }
                            }
                        }
                        // Red packets add their money directly to jiangli, and their card shows
                        // the money followed by 元.
                        if (dingQiItem.redpacketslist != null
                                && dingQiItem.redpacketslist.size() > 0) {
                            jyb_ll_ratereel.setVisibility(View.VISIBLE);
                            for (int i = 0; i < dingQiItem.redpacketslist.size(); i++) {
                                RetJhUserAccount.redpackets redpackets = dingQiItem.redpacketslist
                                        .get(i);
                                layoutRatereel("现金券", redpackets.title,
                                        redpackets.money, redpackets.money + "元");
                                jiangli += Double.valueOf(redpackets.money);
                            }
                        }
                        // userrankyb is added on this path even with no coupons or packets, so it
                        // must be a numeric string. Continuing the example, a "20" red packet and
                        // userrankyb "5" give about 36.99 + 20 + 5 = 61.99 in jyb_value_6.
                        jiangli += Double.valueOf(dingQiItem.userrankyb);
                        jyb_value_6.setText(JYBConversionUtils
                                .formatTosepara("" + jiangli, "#,##0.00"));
                        JYBConversionUtils.outputLog("zts", dingQiItem.transfer_on + "", "transfer_on");
                        // transfer_on sets the jyb_agreement state: "0", "2" and "3" hide it, "4"
                        // shows it with the round-corner background, and "1" shows it with the
                        // white one. Each case sets tag 1, which onClick needs to enter the
                        // transfer path; null or any other value leaves the view and its tag as
                        // they were.
                        if (dingQiItem != null && dingQiItem.transfer_on != null && (dingQiItem.transfer_on.equals("0") || dingQiItem.transfer_on.equals("3") || dingQiItem.transfer_on.equals("2"))) {
                            jyb_agreement.setTag(1);
                            jyb_agreement.setVisibility(View.GONE);
                        } else if (dingQiItem != null && dingQiItem.transfer_on != null && dingQiItem.transfer_on.equals("4")) {
                            jyb_agreement.setTag(1);
                            jyb_agreement.setVisibility(View.VISIBLE);
                            jyb_agreement.setBackgroundResource(R.drawable.bg_btn_roundcorner);
                        } else if (dingQiItem != null && dingQiItem.transfer_on != null && dingQiItem.transfer_on.equals("1")) {
                            jyb_agreement.setBackgroundResource(R.drawable.bg_btn_white_roundcorner);
                            jyb_agreement.setTag(1);
                            jyb_agreement.setVisibility(View.VISIBLE);
                        }
                        // For transfer_on "3", the progress row shows manbiaojindu as a truncated
                        // percent: "0.456" gives 45.6, then 45, the text 转让中 45% with the span
                        // from just after 中 to the end coloured, and bar progress 45. Values below
                        // 0.01 give 0, which shows the plain label.
                        if (dingQiItem != null && dingQiItem.transfer_on != null && dingQiItem.transfer_on.equals("3")) {
                            progress_ll.setVisibility(View.VISIBLE);
                            float a = ((float) Float.valueOf(dingQiItem.manbiaojindu)) * 100;
                            int jinDu = (int) a;
                            if (jinDu > 0) {
                                String str = "转让中 " + jinDu + "%";
                                jyb_transfering.setText(JYBConversionUtils.getStyleString2(str, str.indexOf("中") + 1, str.length(), Color.parseColor("#D00000")));
                            } else {
                                jyb_transfering.setText("转让中");
                            }
                            pgsBar.setProgress(jinDu);
                        } else {
                            progress_ll.setVisibility(View.GONE);
                        }
                        // FundType 103 also shows the rl_sell row; when FundType is present it
                        // must be numeric.
                        if (dingQiItem.FundType != null) {
                            if (Integer.valueOf(dingQiItem.FundType) == 103) {
                                rl_sell.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
                break;
            // dingQiItem supplies the figures, with holding days from keepday. The buy button
            // starts as sold out with tag -1 and is relabelled by the 1069 reply only for
            // is_on_sale 2 or 3, while onClick decides buying from is_on_sale alone.
            case HUOQI:
                if (dingQiItem != null) {
                    jijin_rl_sell.setVisibility(View.GONE);
                    jyb_personer_huankuan_jihua.setVisibility(View.VISIBLE);
                    jyb_jijin_title.setText(dingQiItem.FundName + "");
                    fundCode = dingQiItem.FundCode;
                    if (dingQiItem.FundType != null) {
                        fundType = Integer.valueOf(dingQiItem.FundType);
                    }
                    jyb_title_1.setText("购买金额");
                    jyb_title_2.setText("目前累计收益");
                    jyb_title_3.setText("预期年化利率");
                    jyb_title_4.setText("持有天数");
                    jyb_title_5.setText("到期时间");
                    jyb_look_xieyi.setVisibility(View.VISIBLE);
                    jyb_value_1.setTextColor(JYBConversionUtils.getColorById(R.color.T4));
                    jyb_value_2.setTextColor(JYBConversionUtils.getColorById(R.color.red));
                    jyb_value_3.setTextColor(JYBConversionUtils.getColorById(R.color.T4));
                    jyb_value_4.setTextColor(JYBConversionUtils.getColorById(R.color.T4));
                    jyb_value_5.setTextColor(JYBConversionUtils.getColorById(R.color.T4));
                    jyb_value_1.setText(JYBConversionUtils.getStringByFloat(Float.valueOf(dingQiItem.CityValue), 2));
                    jyb_value_2.setText(JYBConversionUtils.getStringByFloat(Float.valueOf(dingQiItem.TotalIncome), 2));
                    jyb_value_3.setText(dingQiItem.anticipated_income);
                    jyb_value_5.setText(dingQiItem.investment_horizon);
                    jyb_value_4.setText(dingQiItem.keepday + "天");
                    jyb_ll_6.setVisibility(View.GONE);
                    line_5.setVisibility(View.GONE);
                    // The rate icon is looked up again here and gets the click listener that opens
                    // the rate list loaded by huoqiDuring.
                    jyb_iv_huoqi_rate = (ImageView) findViewById(R.id.jyb_iv_huoqi_rate);
                    rl_cunqianguan.setVisibility(View.GONE);
                    jyb_iv_huoqi_rate.setOnClickListener(this);
                    jyb_iv_huoqi_rate.setVisibility(View.VISIBLE);
                    if (dingQiItem.couponlist != null && dingQiItem.couponlist.size() > 0) {
                        jyb_ll_ratereel.setVisibility(View.VISIBLE);
                        for (int i = 0; i < dingQiItem.couponlist.size(); i++) {
                            RetJhUserAccount.Coupon coupon = dingQiItem.couponlist.get(i);
                            layoutRatereel("加息券", coupon.title, coupon.money,
                                    coupon.interest);
                        }
                    }
                    if (dingQiItem.redpacketslist != null
                            && dingQiItem.redpacketslist.size() > 0) {
                        jyb_ll_ratereel.setVisibility(View.VISIBLE);
                        for (int i = 0; i < dingQiItem.redpacketslist.size(); i++) {
                            RetJhUserAccount.redpackets redpackets = dingQiItem.redpacketslist
                                    .get(i);
                            layoutRatereel("现金券", redpackets.title,
                                    redpackets.money, redpackets.money + "元");
                        }
                    }
                    jyb_agreement.setTag(1);
                    jyb_agreement.setVisibility(View.GONE);
                    if (dingQiItem.FundType != null) {
                        if (Integer.valueOf(dingQiItem.FundType) == 103) {
                            rl_sell.setVisibility(View.VISIBLE);
                        }
                    }
                    jyb_buy.setText("售罄");
                    jyb_buy.setBackgroundColor(JYBConversionUtils
                            .getColorById(R.color.bg_1));
                    jyb_buy.setTag(-1);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Binds every view field and registers this activity as the click listener for the interactive
     * views. initData and doHttp use these fields, so this must run before them;
     * pullToRefreshScrollView is an inherited field that is assigned here.
     */
    @Override
    public void initWidget() {
        super.initWidget();
        jyb_jijin_transfer = (TextView) findViewById(R.id.jyb_jijin_transfer);
        jyb_jijin_transfer.setOnClickListener(this);
        aip_time_tv = (TextView) findViewById(R.id.tv_time);
        add_time_tv = (TextView) findViewById(R.id.add_time);
        next_day_tv = (TextView) findViewById(R.id.tv_next_day);
        upate_time_tv = (TextView) findViewById(R.id.upate_time);
        money_tv = (TextView) findViewById(R.id.tv_money);
        dingtou_ll = (LinearLayout) findViewById(R.id.dingtou_ll);
        dingtou_tv = (TextView) findViewById(R.id.jyb_jijin_dingtou);
        dingtou_tv.setOnClickListener(this);
        jijin_shuhui_tv = (TextView) findViewById(R.id.jyb_jijin_shuhui);
        jijin_shuhui_tv.setOnClickListener(this);
        jyb_transfering = (JYBTextView) findViewById(R.id.jyb_transfering);
        progress_ll = (LinearLayout) findViewById(R.id.progress_ll);
        progress_ll.setOnClickListener(this);
        pgsBar = (MyProgress) findViewById(R.id.pgsBar);
        jyb_iv_back = (ImageView) findViewById(R.id.jyb_iv_back);
        jyb_iv_back.setOnClickListener(this);
        jyb_jijin_title = (JYBTextView) findViewById(R.id.jyb_jijin_title);
        jyb_title_1 = (JYBTextView) findViewById(R.id.jyb_title_1);
        jyb_title_2 = (JYBTextView) findViewById(R.id.jyb_title_2);
        jyb_title_3 = (JYBTextView) findViewById(R.id.jyb_title_3);
        jyb_title_4 = (JYBTextView) findViewById(R.id.jyb_title_4);
        jyb_title_5 = (JYBTextView) findViewById(R.id.jyb_title_5);
        jyb_personer_huankuan_jihua = (JYBTextView) findViewById(R.id.jyb_personer_huankuan_jihua);
        jyb_personer_huankuan_jihua.setOnClickListener(this);
        jyb_fund_list = (JYBTextView) findViewById(R.id.jyb_fund_list);
        jyb_fund_list.setOnClickListener(this);
        jyb_look_xieyi = (JYBTextView) findViewById(R.id.jyb_look_xieyi);
        jyb_look_xieyi.setOnClickListener(this);
        jyb_value_5 = (JYBTextView) findViewById(R.id.jyb_value_5);
        jyb_value_4 = (JYBTextView) findViewById(R.id.jyb_value_4);
        jyb_value_3 = (JYBTextView) findViewById(R.id.jyb_value_3);
        jyb_value_2 = (JYBTextView) findViewById(R.id.jyb_value_2);
        jyb_value_1 = (JYBTextView) findViewById(R.id.jyb_value_1);
        jyb_value_6 = (JYBTextView) findViewById(R.id.jyb_value_6);
        jyb_ll_1 = (LinearLayout) findViewById(R.id.jyb_ll_1);
        jyb_ll_2 = (LinearLayout) findViewById(R.id.jyb_ll_2);
        jyb_ll_3 = (LinearLayout) findViewById(R.id.jyb_ll_3);
        jyb_ll_4 = (LinearLayout) findViewById(R.id.jyb_ll_4);
        jyb_ll_5 = (LinearLayout) findViewById(R.id.jyb_ll_5);
        jyb_ll_6 = (LinearLayout) findViewById(R.id.jyb_ll_6);
        jyb_ll_ratereel = (LinearLayout) findViewById(R.id.jyb_ll_ratereel);
        // Bound without a click listener; only the HUOQI branch of initData adds one.
        jyb_iv_huoqi_rate = (ImageView) findViewById(R.id.jyb_iv_huoqi_rate);
        jyb_cqg_detalis = (LinearLayout) findViewById(R.id.jyb_cqg_detalis);
        jyb_cqg_detalis.setOnClickListener(this);
        title_1 = (JYBTextView) findViewById(R.id.title_1);
        line_1 = findViewById(R.id.jyb_line_1);
        line_2 = findViewById(R.id.jyb_line_2);
        line_3 = findViewById(R.id.jyb_line_3);
        line_4 = findViewById(R.id.jyb_line_4);
        line_5 = findViewById(R.id.jyb_line_5);
        rl_cunqianguan = (RelativeLayout) findViewById(R.id.rl_cunqianguan);
        jyb_li = (JYBLineGraph) findViewById(R.id.jyb_li);
        jyb_li.setContext(this);
        jyb_line_ll = (LinearLayout) findViewById(R.id.jyb_line_ll);
        jyb_rl_huoqiduring = (RelativeLayout) findViewById(R.id.jyb_rl_huoqiduring);
        jyb_lv_huoqi = (ListView) findViewById(R.id.jyb_lv_huoqi);
        iv_delete = (ImageView) findViewById(R.id.jyb_huoqi_iv_delete);
        jyb_agreement = (JYBTextView) findViewById(R.id.jyb_agreement);
        jyb_agreement.setOnClickListener(this);
        rl_sell = (RelativeLayout) findViewById(R.id.rl_sell);
        jijin_rl_sell = (RelativeLayout) findViewById(R.id.jijin_rl_sell);
        jyb_buy = (JYBTextView) findViewById(R.id.jyb_buy);
        jyb_buy.setOnClickListener(this);
        jyb_sell = (JYBTextView) findViewById(R.id.jyb_sell);
        jyb_sell.setOnClickListener(this);
        jyb_jijin_details = (JYBTextView) findViewById(R.id.jyb_jijin_details);
        jyb_jijin_details.setOnClickListener(this);
        iv_delete.setOnClickListener(this);
        rl_cqg_2 = (RelativeLayout) findViewById(R.id.rl_cqg_2);
        jyb_cqg_in = (JYBTextView) findViewById(R.id.jyb_cqg_in);
        jyb_cqg_in.setOnClickListener(this);
        jyb_cqg_out = (JYBTextView) findViewById(R.id.jyb_cqg_out);
        jyb_cqg_out.setOnClickListener(this);
        jyb_value = (JYBTextView) findViewById(R.id.jyb_value);
        pullToRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.parent_scrollView);
    }

    /**
     * Inflates one reward card and appends it to jyb_ll_ratereel with a height of 85 dp, 15 dp
     * side margins and a 10 dp top margin. Cards accumulate, because nothing here removes earlier
     * ones. The rate argument is the amount text the card shows: the coupon's interest, or the
     * packet's money plus 元.
     */
    private void layoutRatereel(String star_name, String title, String money,
                                String rate) {
        View linearLayout;
        JYBTextView jyb_star_jia, jyb_star_used, jyb_star_name, jyb_star_money,
                jyb_star_money_2;
        ImageView iv_compile_delete;
        // With a null parent, the inflated root gets no layout params from its XML, so explicit
        // LayoutParams are passed to addView below.
        linearLayout = LayoutInflater.from(this).inflate(R.layout.jyb_redpackets_item, null);
        jyb_star_jia = (JYBTextView) linearLayout.findViewById(R.id.jyb_star_jia);
        jyb_star_used = (JYBTextView) linearLayout.findViewById(R.id.jyb_star_used);
        iv_compile_delete = (ImageView) linearLayout.findViewById(R.id.iv_compile_delete);
        jyb_star_name = (JYBTextView) linearLayout.findViewById(R.id.jyb_star_name);
        jyb_star_money = (JYBTextView) linearLayout.findViewById(R.id.jyb_star_money);
        jyb_star_money_2 = (JYBTextView) linearLayout.findViewById(R.id.jyb_star_money_2);
        jyb_star_jia.setText("已选择" + title);
        jyb_star_used.setText("已使用  ");
        iv_compile_delete.setVisibility(View.GONE);
        jyb_star_name.setText(star_name);
        jyb_star_money.setText("" + rate);
        jyb_star_money_2.setText("");
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                JYBConversionUtils.dp2px(this, 85));
        layoutParams.setMargins(JYBConversionUtils.dp2px(this, 15), JYBConversionUtils.dp2px(this, 10), JYBConversionUtils.dp2px(this, 15), 0);
        jyb_ll_ratereel.addView(linearLayout, layoutParams);
    }

    /**
     * With type_flag CUNQIANGUAN, it first switches to the CQG layout, forces flag to 3 and loads
     * cqgData; HUOQI also loads the rate list. The fund id and fund details are requested for the
     * current fundCode in every case, so fundCode must be set by now, and the replies can arrive
     * in any order.
     */
    @Override
    public void doHttp() {
        super.doHttp();
        if (type_flag == CUNQIANGUAN) {
            jyb_ll_6.setVisibility(View.GONE);
            jyb_ll_ratereel.setVisibility(View.GONE);
            rl_cunqianguan.setVisibility(View.VISIBLE);
            jyb_personer_huankuan_jihua.setVisibility(View.GONE);
            jyb_look_xieyi.setVisibility(View.GONE);
            jyb_personer_huankuan_jihua.setVisibility(View.GONE);
            pullToRefreshScrollView.setMode(Mode.PULL_FROM_START);
            jyb_cqg_detalis.setVisibility(View.VISIBLE);
            flag = 3;
            jyb_ll_5.setVisibility(View.GONE);
            title_1.setVisibility(View.GONE);
            line_5.setVisibility(View.GONE);
            jyb_agreement.setText("取现");
            jyb_agreement.setTag(0);
            rl_cqg_2.setVisibility(View.VISIBLE);
            cqgData();
        }
        if (flag == HUOQI) {
            huoqiDuring();
        }
        getFundCodeByFundId();
        fundDetails();
    }

    /**
     * 获取收益区间
     */
    private void huoqiDuring() {
        // On a reply whose data and list are non-null, it stores the rows and posts 1122 so the
        // adapter redraws. Otherwise huoqiList stays null and tapping the rate icon shows the
        // failure toast. Errors go to the listener built from baseHandler and this handler.
        String huoqiDuring = JYBAllMethodUrl.getHuoqiDuring();
        JYBGsonRequest<HuoQiDuringData> huoqiRequest = new JYBGsonRequest<HuoQiDuringData>(
                Method.GET, huoqiDuring, HuoQiDuringData.class, null,
                new Response.Listener<HuoQiDuringData>() {

                    @Override
                    public void onResponse(HuoQiDuringData response) {
                        if (response != null && response.data != null
                                && response.data.list != null) {
                            huoqiList = response.data.list;
                            propertyItemItemDetail.sendMessage(propertyItemItemDetail.obtainMessage(1122));
                        }
                    }
                }, JYBErrorListener.getRespnseErrorListener(baseHandler, propertyItemItemDetail));

        gsonDataQueue.add(huoqiRequest);
    }

    /**
     * Forwards the reply to the handler as 1069 even when it is null, and the handler treats null
     * as a failed lookup.
     */
    private void fundDetails() {
        String fundDetail = JYBAllMethodUrl.getFundDetail(fundCode);
        JYBConversionUtils.outputLog("zts", fundDetail, "fundDetails");
        JYBGsonRequest<JhUserFunddetail> propertyItemDetailRequest = new JYBGsonRequest<JhUserFunddetail>(
                Method.GET, fundDetail, JhUserFunddetail.class, null,
                new Response.Listener<JhUserFunddetail>() {

                    @Override
                    public void onResponse(JhUserFunddetail response) {
                        propertyItemItemDetail.sendMessage(propertyItemItemDetail.obtainMessage(1069, response));
                    }
                }, JYBErrorListener.getRespnseErrorListener(baseHandler, propertyItemItemDetail));

        gsonDataQueue.add(propertyItemDetailRequest);
    }

    /**
     * Sets no type itself, so callers assign type first; the 1062 reply branches on it.
     */
    private void getBankCardList() {
        getDataByUrl(JYBAllMethodUrl.getBankCardListWeiBo(), propertyItemItemDetail, 1062, false,
                "getBankCardList");
    }

    /**
     * Builds the URL from fundCode and stores the reply's fund_id in fundId. The handler is not
     * notified, so nothing redraws, and onClick reads whatever fundId holds at tap time. A later
     * call, such as the one from the 1107 reply, overwrites the earlier value.
     */
    final void getFundCodeByFundId() {
        String url = JYBAllMethodUrl.getGetFundIdByCode(fundCode);
        JYBGsonRequest<GetfundId> userinfoRequest = new JYBGsonRequest<GetfundId>(
                Method.GET, url, GetfundId.class, null,
                new Response.Listener<GetfundId>() {

                    @Override
                    public void onResponse(GetfundId response) {
                        if (response != null && response.data != null) {
                            fundId = response.data.fund_id;
                        }
                    }
                }, JYBErrorListener.getRespnseErrorListener(baseHandler, propertyItemItemDetail));

        gsonDataQueue.add(userinfoRequest);
    }

    /**
     * 存钱罐
     */
    final void cqgData() {
        // The request is keyed by the stored user_id rather than fundCode, and the reply arrives
        // as 1107.
        String url = JYBAllMethodUrl.cqgData(JYBConversionUtils.getDataFromSharedPrefer("user_id"));
        JYBConversionUtils.outputLog("zts", "" + url, "cqgData");
        getDataByUrl(url, propertyItemItemDetail, 1107,
                false, "cqgData");
    }

    /**
     * While flag is DINGQI and the product is named 存钱罐, each resume reloads the CQG data. A
     * successful 1107 reply sets flag to 3, after which later resumes no longer match this case.
     */
    @Override
    protected void onResume() {
        super.onResume();
        switch (flag) {
            case DINGQI:
                if (dingQiItem != null && dingQiItem.FundName != null) {
                    if (dingQiItem.FundName.equals("存钱罐")) {
                        cqgData();
                    }
                }
                break;
        }
    }

    /**
     * Buttons shared by several layouts branch again on the static flag or on jyb_agreement's tag,
     * so the same view can lead to different screens.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jyb_buy:
                switch (flag) {
                    // Only is_on_sale 1 opens the fund page, passing FundCode as both fundId and
                    // fundCode; other values do nothing, whatever the button label says.
                    case HUOQI:
                        if (dingQiItem.is_on_sale != null) {
                            if (Integer.valueOf(dingQiItem.is_on_sale) == 1) {
                                Intent intentBuy = new Intent(this, JYBFundDetailsActivity.class);
                                intentBuy.putExtra("fundId", dingQiItem.FundCode);
                                intentBuy.putExtra("fundCode", dingQiItem.FundCode);
                                intentBuy.putExtra("fundName", dingQiItem.FundName);
                                startActivity(intentBuy);
                                overridePendingTransition(R.anim.push_left_in,
                                        R.anim.push_left_out);
                            }
                        }
                        break;
                    // fundId is appended to an empty string, so a tap before the fund id reply
                    // passes the text "null" as the fundId extra.
                    case LIANTAI:
                        if (channel != null) {
                            Intent intentLianTaiBuy = new Intent(this, JYBFundDetailsActivity.class);
                            intentLianTaiBuy.putExtra("fundId", fundId + "");
                            if (intentLianTaiBuy != null) {
                                startActivity(intentLianTaiBuy);
                                overridePendingTransition(R.anim.push_left_in,
                                        R.anim.push_left_out);
                            }
                        }
                        break;
                    default:
                        break;
                }
                break;
            case R.id.jyb_iv_back:
                finish();
                overridePendingTransition(R.anim.left_push_in,
                        R.anim.left_push_out);
                break;
            // Opens the repayment plan web page for the current fundCode and the stored user_id.
            case R.id.jyb_personer_huankuan_jihua:
                Intent intentHuanju = new Intent(this, JYBHtmlActivity.class);
                intentHuanju.putExtra("url", "https://www.wealth-app.example/index/huankuanjihua?fundcode=" + fundCode + "&jybuser_id=" + JYBConversionUtils.getDataFromSharedPrefer("user_id"));
                intentHuanju.putExtra("title", "还款计划");
                startActivity(intentHuanju);
                overridePendingTransition(R.anim.push_left_in,
                        R.anim.push_left_out);
                break;
            case R.id.jyb_look_xieyi:
                Intent intentgoumai = new Intent(this, JYBHtmlActivity.class);
                // fundType 100 selects one agreement page and any other value selects the other;
                // both pages carry the stored user_id and fundCode.
                if (fundType == 100) {
                    intentgoumai.putExtra("url", "https://www.wealth-app.example/index/pjgoumaixieyi?user_id=" + JYBConversionUtils.getDataFromSharedPrefer("user_id") + "&fund_code=" + fundCode);
                } else {
                    intentgoumai.putExtra("url", "https://www.wealth-app.example/index/p2pgoumaixieyi?user_id=" + JYBConversionUtils.getDataFromSharedPrefer("user_id") + "&fund_code=" + fundCode);
                }

                intentgoumai.putExtra("title", "购买协议");
                startActivity(intentgoumai);
                overridePendingTransition(R.anim.push_left_in,
                        R.anim.push_left_out);
                break;
            // Opens templetidurl from dingQiItem; initData shows this link only when templetid is
            // non-null and not "0".
            case R.id.jyb_fund_list:
                Intent intentfundlist = new Intent(this, JYBHtmlActivity.class);
                intentfundlist.putExtra("url", "" + dingQiItem.templetidurl);
                startActivity(intentfundlist);
                overridePendingTransition(R.anim.push_left_in,
                        R.anim.push_left_out);
                break;
            case R.id.jyb_huoqi_iv_delete:
                jyb_rl_huoqiduring.setVisibility(View.GONE);
                break;
            // The sell and redeem buttons share this case. HUOQI enforces a minimum holding:
            // keepday 20 with freeze_investment_horizon "30" shows 持有天数不足30天, while 30 or more
            // hands dingQiItem to JYBPropertyRedeemActivity before starting it. A null or empty
            // minimum does nothing.
            case R.id.jyb_sell:
            case R.id.jyb_jijin_shuhui:
                switch (flag) {
                    case HUOQI:
                        if (dingQiItem.freeze_investment_horizon != null
                                && dingQiItem.freeze_investment_horizon.length() > 0) {
                            if (dingQiItem.keepday < Integer.valueOf(dingQiItem.freeze_investment_horizon)) {
                                JYBConversionUtils.showToast("持有天数不足" + dingQiItem.freeze_investment_horizon + "天");
                            } else {
                                Intent intentCQG = new Intent(this, JYBPropertyRedeemActivity.class);
                                JYBPropertyRedeemActivity.dingQiItem = dingQiItem;
                                startActivity(intentCQG);
                                overridePendingTransition(R.anim.push_left_in,
                                        R.anim.push_left_out);
                            }
                        }
                        break;
                    // channel "1" hands off to FundTradingLauncher with the stored lianTaiUserId.
                    // Other channels open the redemption web page with ShareId, user_id and
                    // fundCode, and a null channel does nothing.
                    case LIANTAI:
                        if (channel != null) {
                            if (channel.equals("1")) {
                                FundTradingLauncher.launchFundTrading(this, JYBConversionUtils.getDataFromSharedPrefer("lianTaiUserId"), fundCode);
                            } else {
                                Intent huoqi = new Intent(this, JYBHtmlActivity.class);
                                huoqi.putExtra("url", "https://wealth-app.example/pay/shuhuifunds?ShareId=" + ShareId + "&sn=" + JYBConversionUtils.getDataFromSharedPrefer("user_id") + "&fundcode=" + fundCode);
                                startActivity(huoqi);
                                overridePendingTransition(R.anim.push_left_in,
                                        R.anim.push_left_out);
                            }
                        }
                        break;
                    default:
                        break;
                }
                break;
            // Both buttons branch on jyb_agreement's tag, whichever of them was tapped, and the
            // cast expects that tag to be an Integer set earlier. Tag 0 from the CQG layout
            // records type 2 and checks bank cards before withdrawal, while tag 1 from DINGQI or
            // HUOQI starts the transfer path.
            case R.id.jyb_agreement:
            case R.id.jyb_cqg_out:
                switch ((Integer) jyb_agreement.getTag()) {
                    case 0:
                        type = 2;
                        getBankCardList();
                        break;
                    case 1:
                        if (dingQiItem != null && dingQiItem.FundCode != null) {
                            // transfer_on must be non-null here. "4" first fetches the transfer
                            // info, whose reply arrives as 1174; any other value opens
                            // TransferApplicationActivity directly and adds fundforcetojyblc only
                            // when it is present.
                            if (dingQiItem.transfer_on.equals("4")) {
                                gettransferinfo();
                            } else {
                                Intent intentTrans = new Intent(this, TransferApplicationActivity.class);
                                intentTrans.putExtra("fundcode", dingQiItem.FundCode);
                                if (dingQiItem.fundforcetojyblc != null) {
                                    intentTrans.putExtra("fundforcetojyblc", dingQiItem.fundforcetojyblc);
                                }
                                startActivity(intentTrans);
                                overridePendingTransition(R.anim.push_left_in,
                                        R.anim.push_left_out);
                            }
                        }
                        break;
                    default:
                        break;
                }
                break;
            // huoqiList becomes non-null only after a successful huoqiDuring reply; until then the
            // tap shows a toast instead of the list.
            case R.id.jyb_iv_huoqi_rate:
                if (huoqiList != null) {
                    jyb_rl_huoqiduring.setVisibility(View.VISIBLE);
                } else {
                    JYBConversionUtils.showToast("获取收益区间失败");
                }
                break;
            // Resets CQG_type, then opens the CQG in/out records for the current fundCode.
            case R.id.jyb_cqg_detalis:
                JYBApplication.CQG_type = "sina";
                Intent intent = new Intent(this, JYBCQGInOrOutActivity.class);
                intent.putExtra("fundCode", fundCode);
                startActivity(intent);
                overridePendingTransition(R.anim.push_left_in,
                        R.anim.push_left_out);
                break;
            // Deposit also starts with the bank card check; the 1062 reply opens JYBCQGInActivity
            // only because type is now 1.
            case R.id.jyb_cqg_in:
                type = 1;
                getBankCardList();
                break;
            // Opens the auto-invest web page for fundCode and the stored user_id.
            case R.id.jyb_jijin_dingtou:
                Intent intent1 = new Intent(this, JYBHtmlActivity.class);
                intent1.putExtra("url", "https://www.wealth-app.example/fund/fundaipset?fundcode=" + fundCode + "&sn=" + JYBConversionUtils.getDataFromSharedPrefer("user_id"));
                startActivity(intent1);
                overridePendingTransition(R.anim.push_left_in,
                        R.anim.push_left_out);
                break;
            // fund_trans comes from the 1307 reply, and only the exact value "0" blocks the page.
            case R.id.jyb_jijin_transfer:
                //基金转换
                if (fund_trans != null && fund_trans.equals("0")) {
                    JYBConversionUtils.showToast("没有可转换基金");
                } else {
                    Intent intent_fund_trans = new Intent(this, JYBHtmlActivity.class);
                    intent_fund_trans.putExtra("url", "https://www.wealth-app.example/fund/fundtrans?fundcode=" + fundCode + "&sn=" + JYBConversionUtils.getDataFromSharedPrefer("user_id"));
                    startActivity(intent_fund_trans);
                    overridePendingTransition(R.anim.push_left_in,
                            R.anim.push_left_out);
                }
                break;
            // Leads to the fund page for newfundid with type 0; without newfundid the tap does
            // nothing.
            case R.id.progress_ll:
                if (dingQiItem != null && dingQiItem.newfundid != null) {
                    Intent intent2 = new Intent(this, JYBFundDetailsActivity.class);
                    intent2.putExtra("fundId", dingQiItem.newfundid);
                    intent2.putExtra("type", 0);
                    startActivity(intent2);
                    overridePendingTransition(R.anim.push_left_in,
                            R.anim.push_left_out);
                }
                break;
            // Extras are layered, and a later putExtra replaces an earlier one with the same key.
            // For type_flag CUNQIANGUAN, ids are added only once the CQG bean has a FundCode;
            // otherwise they are always added. The final type is 2 for a 存钱罐 bean, otherwise 2 for
            // CUNQIANGUAN and JIJIN, 0 for DINGQI and HUOQI, and for LIANTAI whatever the
            // jiJinItem or static lianTaiItem checks left.
            case R.id.jyb_jijin_details:
                Intent intentFundDetails = new Intent(this, JYBFundDetailsActivity.class);
                if (type_flag == CUNQIANGUAN) {
                    if (jybcqgBean != null && jybcqgBean.data != null
                            && jybcqgBean.data.FundCode != null) {
                        intentFundDetails.putExtra("fundId", fundId);
                        intentFundDetails.putExtra("fundCode", fundCode);
                        intentFundDetails.putExtra("type", 2);
                    }
                } else {
                    intentFundDetails.putExtra("fundId", fundId);
                    intentFundDetails.putExtra("fundCode", fundCode);
                }
                if (jiJinItem != null) {
                    intentFundDetails.putExtra("fundName", jiJinItem.fundSimpleName);
                    intentFundDetails.putExtra("type", 2);
                }
                if (lianTaiItem != null) {
                    intentFundDetails.putExtra("fundName", fundName);
                    intentFundDetails.putExtra("type", 2);
                }
                if (dingQiItem != null) {
                    intentFundDetails.putExtra("fundName", dingQiItem.FundName);
                }
                if (jybcqgBean != null && jybcqgBean.data != null && jybcqgBean.data.FundSimpleName != null
                        && "存钱罐".equals(jybcqgBean.data.FundSimpleName)) {
                    intentFundDetails.putExtra("type", 2);
                } else {
                    switch (flag) {
                        case CUNQIANGUAN:
                        case JIJIN:
                            intentFundDetails.putExtra("type", 2);
                            break;
                        case DINGQI:
                        case HUOQI:
                            intentFundDetails.putExtra("type", 0);
                            break;
                    }
                }
                startActivity(intentFundDetails);
                overridePendingTransition(R.anim.push_left_in,
                        R.anim.push_left_out);
                break;
        }
    }

    /**
     * 获取转让条约
     */
    private void gettransferinfo() {
        // dingQiItem must be non-null. The stored user_id is passed where the other requests here
        // pass a label, with true instead of false, and the reply arrives as 1174.
        getDataByUrl(JYBAllMethodUrl.getTransferInfo("" + dingQiItem.FundCode),
                propertyItemItemDetail, 1174, true, JYBConversionUtils.getDataFromSharedPrefer("user_id"));
    }

    /**
     * Reads its rows straight from the activity's huoqiList instead of keeping its own copy, so
     * after the field changes, notifyDataSetChanged through message 1122 is what makes the
     * ListView redraw.
     */
    static class HuoQiAdapter extends BaseAdapter {

        JYBPropertyItemDetailsActivity activity;

        HuoQiAdapter(JYBPropertyItemDetailsActivity activity) {
            super();
            this.activity = activity;
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows, so the ListView asks for no views before the data
            // arrives.
            return activity.huoqiList == null ? 0 : activity.huoqiList.size();
        }

        @Override
        public Object getItem(int position) {
            // Fixed return values; row content is fetched by position directly in getView.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each call inflates a fresh row without reusing convertView, then fills it from the
            // map's "key" and "value" entries.
            Map<String, String> map = activity.huoqiList.get(position);
            convertView = View.inflate(activity.getApplicationContext(),
                    R.layout.jyb_huoqi_duringlist_item, null);
            JYBTextView jyb_huoqi_key = (JYBTextView) convertView
                    .findViewById(R.id.jyb_huoqi_key);
            JYBTextView jyb_huoqi_value = (JYBTextView) convertView
                    .findViewById(R.id.jyb_huoqi_value);
            jyb_huoqi_key.setText(map.get("key"));
            jyb_huoqi_value.setText(map.get("value"));
            return convertView;
        }

    }

}
