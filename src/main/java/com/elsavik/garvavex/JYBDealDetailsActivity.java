/*
 * Shows the first page of five kinds of transaction records (dingqi, huoqi, transfer, liantai,
 * tiantian) on one screen. Each kind has its own section with a non-scrolling list, a "more" label
 * that opens the full list, and a detail screen for each row. doHttp queues one GET per section;
 * each success listener stores the parsed records in the shared DetailsBean and posts a section
 * message to dealDetalsHandler, which refreshes that adapter, resizes its list and calls
 * cancelLoading. Each DealDetailListAdapter reads its records from DetailsBean by flag, and each
 * count query posts messages that show or hide its whole section. initWidget must bind the views
 * before initData builds the adapters, and DetailsBean must exist before any response is
 * delivered.
 */
package com.elsavik.garvavex;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Handler.Callback;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.garvavex.jyb.beans.HuoQiApplyRecords;
import com.garvavex.jyb.beans.JYBBaseBean;
import com.garvavex.jyb.beans.JYBPropertyBean;
import com.garvavex.jyb.beans.LiantaiApplyRecords;
import com.garvavex.jyb.beans.TransFerApplyRecords;
import com.garvavex.jyb.beans.WBApplyRecords;
import com.garvavex.jyb.beans.utils.JYBActivityNeedUtils;
import com.garvavex.jyb.beans.utils.JYBAllMethodUrl;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.constacts.JYBAllMethodName;
import com.garvavex.jyb.http.JYBErrorListener;
import com.garvavex.jyb.http.JYBGsonRequest;
import com.garvavex.jyb.view.JYBTextView;

// 交易记录详情页
@SuppressLint("DefaultLocale")
public class JYBDealDetailsActivity extends JYBBaseActivity implements
        OnClickListener {
    public static boolean goBankToProperty = false;
    /**
     * One list per record kind. initData turns pull-to-refresh off on each with Mode.DISABLED, and
     * calculatedHeightListView sets each one's height explicitly from its measured rows.
     */
    private PullToRefreshListView pull_refresh_list_dingqi;
    private PullToRefreshListView pull_refresh_list_liantai;
    private PullToRefreshListView pull_refresh_list_transfer;
    private PullToRefreshListView pull_refresh_list_huoqi;
    private PullToRefreshListView pull_refresh_list_tiantian;
    private ImageView jyb_iv_back;
    /**
     * Page size sent with page number 1 in every list request, so each section asks the server for
     * its first four records. calculatedHeightListView uses its own literal 4 to cap how many rows
     * it measures, so changing this field alone does not change that cap.
     */
    private int page_size = 4;
    /**
     * Section containers for the five kinds. dealDetalsHandler hides or shows a whole section when
     * that section's adapter posts one of the 10001 to 10010 messages from getCount.
     */
    LinearLayout jyb_deal_details_ll_dingqi;
    LinearLayout jyb_deal_details_ll_huoqi;
    LinearLayout jyb_deal_details_ll_transfer;
    LinearLayout jyb_deal_details_ll_liantai;
    LinearLayout jyb_deal_details_ll_tiantian;
    private JYBPropertyBean propertyBean;
    /**
     * Latest parsed response for each section. initData creates it, the request listeners assign
     * its fields, and it is read by the adapters' getCount and getView and by the row click
     * listeners. Each new response replaces the previous one for that section.
     */
    DetailsBean detailsBean;
    private JYBTextView jyb_deal_details_more_huoqi, jyb_deal_details_more_transfer, jyb_deal_details_more_dingqi, jyb_deal_details_more_tiantian,
            jyb_deal_details_more_liantai;
    /**
     * One adapter per section, each fixed to one of the flag constants below. The handler calls
     * notifyDataSetChanged on the matching adapter after that section's data are stored in
     * detailsBean.
     */
    DealDetailListAdapter dingqi_ListAdapter, huoqi_ListAdapter, liantai_ListAdapter, tiantian_ListAdapter, transfer_ListAdapter;
    /**
     * 定期
     */
    public static final int DINGQI = 0;
    /**
     * 基金
     */
    public static final int JIJIN = 1;
    /**
     * 活期
     */
    public static final int HUOQI = 2;
    /**
     * 联泰基金
     */
    public static final int LIANTAI = 3;
    /**
     * 转账
     */
    public static final int TRANSFER = 4;
    /**
     * 天天基金
     */
    public static final int TIANTIAN = 5;
    public int jijinSize = 0;
    public int liantaiSize = 0;
    /**
     * A single holder slot shared by all five adapters. Each getView call assigns it before
     * filling the row, so its value only means something during that call.
     */
    ViewHolder viewHolder;
    /**
     * Outer scroll view that wraps all the sections. initData passes it to
     * JYBActivityNeedUtils.noScrollView before configuring the lists.
     */
    private PullToRefreshScrollView pullToRefreshScrollView;

    /**
     * Created without a Looper argument, so it is bound to the thread that constructs the
     * activity, which is the main thread. It handles three kinds of message: one data-arrived code
     * per section, the revoke result -1000, and the visibility codes 10001 to 10010 posted by
     * getCount. Because work arrives as posted messages, each change runs after the code that
     * posted it has returned.
     */
    Handler dealDetalsHandler = new Handler(new Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                // Data-arrived cases. Each one refreshes the section's adapter, resizes its list
                // for the new count, then calls cancelLoading. The adapter must be refreshed
                // before resizing, because calculatedHeightListView reads the adapter's count and
                // rows.
                case 1124://联泰
                    liantai_ListAdapter.notifyDataSetChanged();
                    calculatedHeightListView(LIANTAI);
                    cancelLoading();
                    break;
                case 1059:// 定期
                    dingqi_ListAdapter.notifyDataSetChanged();
                    calculatedHeightListView(DINGQI);
                    cancelLoading();
                    break;
                case 1121:// 活期
                    huoqi_ListAdapter.notifyDataSetChanged();
                    calculatedHeightListView(HUOQI);
                    cancelLoading();
                    break;
                // Revoke result delivered through getDataByUrl, with obj read as a JYBBaseBean. A
                // nonzero code shows msg as a toast; a null msg shows as the text null because of
                // the + "" concatenation. This case does not call cancelLoading; the 1121 reply
                // from the reload does.
                case -1000:// 活期撤单
                    if (((JYBBaseBean) msg.obj).code != 0) {
                        JYBConversionUtils.showToast(((JYBBaseBean) msg.obj).msg + "");
                    }
                    // Reloads the first huoqi page for every result, success or not, so the list
                    // always shows the server's state after a revoke.
                    huoQi();
                    break;
                case 1175:// 转账
                    transfer_ListAdapter.notifyDataSetChanged();
                    calculatedHeightListView(TRANSFER);
                    cancelLoading();
                    break;
                case 1182:// 天天基金
                    tiantian_ListAdapter.notifyDataSetChanged();
                    calculatedHeightListView(TIANTIAN);
                    cancelLoading();
                    break;
                // Visibility codes. The hide codes are 10001 dingqi, 10002 transfer, 10005 huoqi,
                // 10007 liantai and 10009 tiantian. The show codes for the same sections are
                // 10004, 10003, 10006, 10008 and 10010. Only the section's LinearLayout changes;
                // the list and adapter are left alone.
                case 10001:
                    jyb_deal_details_ll_dingqi.setVisibility(View.GONE);
                    break;
                case 10002:
                    jyb_deal_details_ll_transfer.setVisibility(View.GONE);
                    break;
                case 10003:
                    jyb_deal_details_ll_transfer.setVisibility(View.VISIBLE);
                    break;
                case 10004:
                    jyb_deal_details_ll_dingqi.setVisibility(View.VISIBLE);
                    break;
                case 10005:
                    jyb_deal_details_ll_huoqi.setVisibility(View.GONE);
                    break;
                case 10006:
                    jyb_deal_details_ll_huoqi.setVisibility(View.VISIBLE);
                    break;
                case 10007:
                    jyb_deal_details_ll_liantai.setVisibility(View.GONE);
                    break;
                case 10008:
                    jyb_deal_details_ll_liantai.setVisibility(View.VISIBLE);
                    break;
                case 10009:
                    jyb_deal_details_ll_tiantian.setVisibility(View.GONE);
                    break;
                case 10010:
                    jyb_deal_details_ll_tiantian.setVisibility(View.VISIBLE);
                    break;
            }
            // Returning false lets Handler.handleMessage run after this callback as well, and on a
            // plain Handler that method does nothing.
            return false;
        }
    });

    /**
     * @param type 计算高度
     */
    final void calculatedHeightListView(int type) {
        // Sets a list's height to the sum of the measured heights of at most its first four rows,
        // plus one divider height per gap counted from the adapter's full count. For example, 6
        // records measure rows 0 to 3 and add five divider heights; 3 records measure all three
        // rows and add two. Rows come from getView(i, null, list), so each is freshly inflated,
        // and measure(0, 0) measures it with an unspecified spec.
        int totalHeight = 0;
        int size = 4;
        switch (type) {
            case DINGQI:
                // Every getCount call in this method also posts the section's show or hide
                // messages, so resizing a list also re-evaluates whether its section is visible.
                if (dingqi_ListAdapter != null || pull_refresh_list_dingqi == null) {
                    int count = dingqi_ListAdapter.getCount();
                    if (count <= 4) {
                        size = count;
                    }
                    for (int i = 0; i < size; i++) {
                        View listItem = dingqi_ListAdapter.getView(i, null, pull_refresh_list_dingqi);
                        listItem.measure(0, 0);
                        totalHeight += listItem.getMeasuredHeight();
                    }
                    ViewGroup.LayoutParams params = pull_refresh_list_dingqi.getLayoutParams();

                    // The divider term uses getCount() rather than the capped size. A seven-record
                    // list would get four rows' height plus six divider heights.
                    params.height = (int) (totalHeight + JYBConversionUtils
                            .getDimenById(R.dimen.jyb_divider_height)
                            * (dingqi_ListAdapter.getCount() - 1));
                    pull_refresh_list_dingqi.setLayoutParams(params);
                }
                break;
            // JIJIN has no list on this screen, so there is nothing to size.
            case JIJIN:
                break;
            case HUOQI:

                if (huoqi_ListAdapter != null || pull_refresh_list_huoqi == null) {
                    int count = huoqi_ListAdapter.getCount();
                    if (count <= 4) {
                        size = count;
                    }
                    for (int i = 0; i < size; i++) {
                        View listItem = huoqi_ListAdapter.getView(i, null, pull_refresh_list_huoqi);
                        listItem.measure(0, 0);
                        totalHeight += listItem.getMeasuredHeight();
                    }
                    ViewGroup.LayoutParams params = pull_refresh_list_huoqi.getLayoutParams();

                    params.height = (int) (totalHeight + JYBConversionUtils
                            .getDimenById(R.dimen.jyb_divider_height)
                            * (huoqi_ListAdapter.getCount() - 1));
                    pull_refresh_list_huoqi.setLayoutParams(params);
                }
                break;
            case LIANTAI:
                if (liantai_ListAdapter != null || pull_refresh_list_liantai == null) {
                    int count = liantai_ListAdapter.getCount();
                    if (count <= 4) {
                        size = count;
                    }
                    for (int i = 0; i < size; i++) {
                        View listItem = liantai_ListAdapter.getView(i, null, pull_refresh_list_liantai);
                        listItem.measure(0, 0);
                        totalHeight += listItem.getMeasuredHeight();
                    }
                    ViewGroup.LayoutParams params = pull_refresh_list_liantai.getLayoutParams();

                    params.height = (int) (totalHeight + JYBConversionUtils
                            .getDimenById(R.dimen.jyb_divider_height)
                            * (liantai_ListAdapter.getCount() - 1));
                    pull_refresh_list_liantai.setLayoutParams(params);
                }
                break;
            case TRANSFER:
                if (transfer_ListAdapter != null || pull_refresh_list_transfer == null) {
                    int count = transfer_ListAdapter.getCount();
                    if (count <= 4) {
                        size = count;
                    }
                    for (int i = 0; i < size; i++) {
                        View listItem = transfer_ListAdapter.getView(i, null, pull_refresh_list_transfer);
                        listItem.measure(0, 0);
                        totalHeight += listItem.getMeasuredHeight();
                    }
                    ViewGroup.LayoutParams params = pull_refresh_list_transfer.getLayoutParams();
                    params.height = (int) (totalHeight + JYBConversionUtils
                            .getDimenById(R.dimen.jyb_divider_height)
                            * (transfer_ListAdapter.getCount() - 1));
                    pull_refresh_list_transfer.setLayoutParams(params);
                }
                break;
            case TIANTIAN:
                if (tiantian_ListAdapter != null || pull_refresh_list_tiantian == null) {
                    int count = tiantian_ListAdapter.getCount();
                    if (count <= 4) {
                        size = count;
                    }
                    for (int i = 0; i < size; i++) {
                        View listItem = tiantian_ListAdapter.getView(i, null, pull_refresh_list_tiantian);
                        listItem.measure(0, 0);
                        totalHeight += listItem.getMeasuredHeight();
                    }
                    ViewGroup.LayoutParams params = pull_refresh_list_tiantian.getLayoutParams();
                    // Unlike the other four sections, the divider term here uses size - 1, the
                    // capped row count, so seven records would give four rows plus three divider
                    // heights.
                    params.height = (int) (totalHeight + JYBConversionUtils
                            .getDimenById(R.dimen.jyb_divider_height)
                            * (size - 1));
                    pull_refresh_list_tiantian.setLayoutParams(params);
                }
                break;

            default:
                break;
        }

    }

    /**
     * Requests the first tiantian page. The JSON is parsed into LiantaiApplyRecords, the same type
     * liantai uses, and stored in detailsBean.tiantianApplyRecords before message 1182 starts the
     * refresh.
     */
    private void tiantian() {
        String url = JYBAllMethodUrl.getTianTianRedeemList(page_size, 1);
        JYBGsonRequest<LiantaiApplyRecords> beancodeRequest = new JYBGsonRequest<LiantaiApplyRecords>(
                Method.GET, url, LiantaiApplyRecords.class, null,
                new Response.Listener<LiantaiApplyRecords>() {
                    @Override
                    public void onResponse(LiantaiApplyRecords result) {
                        detailsBean.tiantianApplyRecords = result;
                        dealDetalsHandler.sendMessage(dealDetalsHandler
                                .obtainMessage(1182));
                    }
                }, JYBErrorListener.getRespnseErrorListener(baseHandler, dealDetalsHandler));
        // Adding the request to gsonDataQueue is what sends it. The method returns before any
        // response, so callers cannot rely on detailsBean being updated yet.
        gsonDataQueue.add(beancodeRequest);
    }

    /**
     * Requests the first dingqi page under the WEIBOORDERLIST method name, stores the parsed
     * WBApplyRecords in detailsBean.wbApplyRecords and posts 1059.
     */
    protected void dingQi() {
        String url = JYBAllMethodUrl.getWeiBoOrDerlist(page_size, 1, JYBAllMethodName.WEIBOORDERLIST);
        JYBGsonRequest<WBApplyRecords> beancodeRequest = new JYBGsonRequest<WBApplyRecords>(
                Method.GET, url, WBApplyRecords.class, null,
                new Response.Listener<WBApplyRecords>() {
                    @Override
                    public void onResponse(WBApplyRecords result) {
                        detailsBean.wbApplyRecords = result;
                        dealDetalsHandler.sendMessage(dealDetalsHandler
                                .obtainMessage(1059));
                    }
                }, JYBErrorListener.getRespnseErrorListener(baseHandler, dealDetalsHandler));
        gsonDataQueue.add(beancodeRequest);
    }

    /**
     * Calls showLoading once, then queues all five section requests. The requests are independent,
     * so sections can fill in any order. liantai may queue nothing, and then its section keeps the
     * hidden state that initData left it in.
     */
    @Override
    public void doHttp() {
        super.doHttp();
        showLoading();
        transFer();
        dingQi();
        huoQi();
        tiantian();
        liantai();
    }

    @Override
    public void finish() {
        super.finish();
    }

    public JYBPropertyBean getPropertyBean() {
        return propertyBean;
    }

    /**
     * Loads the first huoqi page. It is also called again when a revoke result arrives, to reload
     * the list.
     */
    protected void huoQi() {
        // Always asks for page 1 and, on success, replaces huoQiApplyRecords as a whole rather
        // than appending to it, so a reload after a revoke shows a fresh first page.
        String url = JYBAllMethodUrl.getHuoQiRedeemList(page_size, 1);
        JYBGsonRequest<HuoQiApplyRecords> beancodeRequest = new JYBGsonRequest<HuoQiApplyRecords>(
                Method.GET, url, HuoQiApplyRecords.class, null,
                new Response.Listener<HuoQiApplyRecords>() {
                    @Override
                    public void onResponse(HuoQiApplyRecords result) {
                        detailsBean.huoQiApplyRecords = result;
                        dealDetalsHandler.sendMessage(dealDetalsHandler
                                .obtainMessage(1121));
                    }
                }, JYBErrorListener.getRespnseErrorListener(baseHandler, dealDetalsHandler));
        gsonDataQueue.add(beancodeRequest);
    }

    /**
     * Sends the revoke for one apply id, with user_id and sess_id taken from shared preferences.
     * The result reaches dealDetalsHandler as what -1000, which shows a failure's message and
     * reloads the huoqi list.
     */
    public void huoqiRevoke(String TransApplyId) {
        // user_id is built into the revoke URL. sess_id is passed to getDataByUrl separately,
        // together with the handler and the -1000 code that the handler's revoke case expects.
        String url = JYBAllMethodUrl.huoqiRevoke(TransApplyId, JYBConversionUtils.getDataFromSharedPrefer("user_id"));
        getDataByUrl(url, dealDetalsHandler, -1000, false, JYBConversionUtils.getDataFromSharedPrefer("sess_id"));
    }

    /**
     * Requires initWidget to have bound the lists. For each section it creates the adapter,
     * disables pull-to-refresh, attaches the adapter and sizes the list while detailsBean is still
     * empty. Every getCount therefore returns 0 and posts that section's hide code, so all
     * sections start hidden until their data arrive.
     */
    @Override
    public void initData() {
        super.initData();
        // Must exist before doHttp's listeners run, because they assign into its fields directly.
        detailsBean = new DetailsBean();
        JYBActivityNeedUtils.noScrollView(pullToRefreshScrollView);
        // Transfer, dingqi, huoqi, liantai and tiantian are set up in the same way. The order only
        // decides the order in which the initial hide messages are posted.
        transfer_ListAdapter = new DealDetailListAdapter(this, TRANSFER);
        pull_refresh_list_transfer.setMode(Mode.DISABLED);
        pull_refresh_list_transfer.setAdapter(transfer_ListAdapter);
        calculatedHeightListView(TRANSFER);
        dingqi_ListAdapter = new DealDetailListAdapter(this, DINGQI);
        pull_refresh_list_dingqi.setMode(Mode.DISABLED);
        pull_refresh_list_dingqi.setAdapter(dingqi_ListAdapter);
        calculatedHeightListView(DINGQI);
        huoqi_ListAdapter = new DealDetailListAdapter(this, HUOQI);
        pull_refresh_list_huoqi.setMode(Mode.DISABLED);
        pull_refresh_list_huoqi.setAdapter(huoqi_ListAdapter);
        calculatedHeightListView(HUOQI);
        liantai_ListAdapter = new DealDetailListAdapter(this, LIANTAI);
        pull_refresh_list_liantai.setMode(Mode.DISABLED);
        pull_refresh_list_liantai.setAdapter(liantai_ListAdapter);
        calculatedHeightListView(LIANTAI);
        tiantian_ListAdapter = new DealDetailListAdapter(this, TIANTIAN);
        pull_refresh_list_tiantian.setMode(Mode.DISABLED);
        pull_refresh_list_tiantian.setAdapter(tiantian_ListAdapter);
        calculatedHeightListView(TIANTIAN);
    }

    /**
     * Binds every view by id; all later methods assume these fields are set. The back icon and all
     * five "more" labels send their clicks to onClick. Each list gets a row listener that opens
     * the detail screen for that kind.
     */
    @Override
    public void initWidget() {

        super.initWidget();
        pull_refresh_list_liantai = (PullToRefreshListView) findViewById(R.id.pull_refresh_list_liantai);
        jyb_deal_details_ll_liantai = (LinearLayout) findViewById(R.id.jyb_deal_details_ll_liantai);
        pull_refresh_list_tiantian = (PullToRefreshListView) findViewById(R.id.pull_refresh_list_tiantian);
        jyb_deal_details_ll_tiantian = (LinearLayout) findViewById(R.id.jyb_deal_details_ll_tiantian);
        pull_refresh_list_transfer = (PullToRefreshListView) findViewById(R.id.pull_refresh_list_transfer);
        jyb_deal_details_ll_transfer = (LinearLayout) findViewById(R.id.jyb_deal_details_ll_transfer);
        jyb_deal_details_more_transfer = (JYBTextView) findViewById(R.id.jyb_deal_details_more_transfer);
        jyb_deal_details_more_transfer.setOnClickListener(this);
        pull_refresh_list_huoqi = (PullToRefreshListView) findViewById(R.id.pull_refresh_list_huoqi);
        jyb_deal_details_ll_huoqi = (LinearLayout) findViewById(R.id.jyb_deal_details_ll_huoqi);
        pull_refresh_list_dingqi = (PullToRefreshListView) findViewById(R.id.pull_refresh_list_dingqi);
        jyb_deal_details_ll_dingqi = (LinearLayout) findViewById(R.id.jyb_deal_details_ll_dingqi);
        pullToRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.jyb_pull_refresh_main_scrollview);
        jyb_deal_details_more_dingqi = (JYBTextView) findViewById(R.id.jyb_deal_details_more_dingqi);
        jyb_deal_details_more_huoqi = (JYBTextView) findViewById(R.id.jyb_deal_details_more_huoqi);
        jyb_deal_details_more_liantai = (JYBTextView) findViewById(R.id.jyb_deal_details_more_liantai);
        jyb_deal_details_more_tiantian = (JYBTextView) findViewById(R.id.jyb_deal_details_more_tiantian);
        jyb_iv_back = (ImageView) findViewById(R.id.jyb_iv_back);
        jyb_iv_back.setOnClickListener(this);
        jyb_deal_details_more_dingqi.setOnClickListener(this);
        jyb_deal_details_more_huoqi.setOnClickListener(this);
        jyb_deal_details_more_liantai.setOnClickListener(this);
        jyb_deal_details_more_tiantian.setOnClickListener(this);
        // Each row listener reads the record at position - 1, so data row 0 is expected at list
        // position 1. That section's list must already be in detailsBean, which holds once its
        // rows are on screen.
        pull_refresh_list_huoqi.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HuoQiApplyRecords.Record record = detailsBean.huoQiApplyRecords.data.list.get(position - 1);
                Intent intent = new Intent();
                intent.setClass(JYBDealDetailsActivity.this, JYBHuoQiDealDetailsActivity.class);
                // The whole record is passed as the "record" extra, so Record must be a type that
                // Intent.putExtra accepts, such as Serializable or Parcelable.
                intent.putExtra("record", record);
                startActivity(intent);
                overridePendingTransition(R.anim.show_dialog_enter_anim, R.anim.jyb_dialog_gone_animation);
            }
        });
        pull_refresh_list_dingqi.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                WBApplyRecords.Record record = detailsBean.wbApplyRecords.data.list.get(position - 1);
                Intent intent = new Intent();
                intent.setClass(JYBDealDetailsActivity.this, JYBDingQiDealDetailsActivity.class);
                intent.putExtra("record", record);
                startActivity(intent);
                overridePendingTransition(R.anim.show_dialog_enter_anim, R.anim.jyb_dialog_gone_animation);
            }
        });
        pull_refresh_list_transfer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TransFerApplyRecords.Record record = detailsBean.transferApplyRecords.data.list.get(position - 1);
                Intent intent = new Intent();
                intent.setClass(JYBDealDetailsActivity.this, JYBTransferApplictionDealDetailsActivity.class);
                intent.putExtra("record", record);
                startActivity(intent);
                overridePendingTransition(R.anim.show_dialog_enter_anim, R.anim.jyb_dialog_gone_animation);
            }
        });
        pull_refresh_list_liantai.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LiantaiApplyRecords.Record record = detailsBean.liantaiApplyRecords.data.list.get(position - 1);
                Intent intent = new Intent();
                intent.setClass(JYBDealDetailsActivity.this, JYBLiantaidealDetailsActivity.class);
                intent.putExtra("record", record);
                startActivity(intent);
                overridePendingTransition(R.anim.show_dialog_enter_anim, R.anim.jyb_dialog_gone_animation);
            }
        });
        pull_refresh_list_tiantian.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tiantian rows are also read as LiantaiApplyRecords.Record. Only their ApplyId is
                // passed to JYBTiantiandealDetailsActivity, not the whole record.
                LiantaiApplyRecords.Record record = detailsBean.tiantianApplyRecords.data.list.get(position - 1);
                Intent intent = new Intent();
                intent.setClass(JYBDealDetailsActivity.this, JYBTiantiandealDetailsActivity.class);
                intent.putExtra("ApplyId", record.ApplyId);
                startActivity(intent);
                overridePendingTransition(R.anim.show_dialog_enter_anim, R.anim.jyb_dialog_gone_animation);
            }
        });
    }

    /**
     * 获取联泰列表
     */
    protected void liantai() {
        // Skips the request when the stored lianTaiUserId has length zero. No 1124 message arrives
        // in that case, and getCount keeps posting only the hide code, so the liantai section
        // stays hidden.
        if (JYBConversionUtils.getDataFromSharedPrefer("lianTaiUserId").length() == 0) {

            return;
        }
        // Same pattern as the other sections: page 1 of page_size records, parsed into
        // LiantaiApplyRecords and stored before posting 1124.
        String url = JYBAllMethodUrl.getLiantaiRedeemList(page_size, 1);
        JYBGsonRequest<LiantaiApplyRecords> beancodeRequest = new JYBGsonRequest<LiantaiApplyRecords>(
                Method.GET, url, LiantaiApplyRecords.class, null,
                new Response.Listener<LiantaiApplyRecords>() {
                    @Override
                    public void onResponse(LiantaiApplyRecords result) {
                        detailsBean.liantaiApplyRecords = result;
                        dealDetalsHandler.sendMessage(dealDetalsHandler.obtainMessage(1124));
                    }
                }, JYBErrorListener.getRespnseErrorListener(baseHandler,
                dealDetalsHandler));
        gsonDataQueue.add(beancodeRequest);
    }

    /**
     * Runs the default back handling and finish, then replaces the exit transition with the
     * dialog_enter_anim and jyb_dialog_exit_anim pair.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.dialog_enter_anim, R.anim.jyb_dialog_exit_anim);
    }

    /**
     * The back icon starts JYBMainScreenActivity and does not finish this activity. Each "more"
     * label opens JYBDealAllDetailsActivity with that section's constant as the int extra "flag";
     * the huoqi label, for example, sends 2 and the tiantian label sends 5.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.jyb_iv_back:
                startActivity(new Intent(JYBDealDetailsActivity.this,
                        JYBMainScreenActivity.class));
                overridePendingTransition(R.anim.dialog_enter_anim, R.anim.jyb_dialog_exit_anim);
                break;
            case R.id.jyb_deal_details_more_dingqi: {
                Intent intent = new Intent(this, JYBDealAllDetailsActivity.class);
                intent.putExtra("flag", DINGQI);
                startActivity(intent);
                overridePendingTransition(R.anim.show_dialog_enter_anim, R.anim.jyb_dialog_gone_animation);
            }
            break;
            case R.id.jyb_deal_details_more_huoqi: {
                Intent intent = new Intent(this, JYBDealAllDetailsActivity.class);
                intent.putExtra("flag", HUOQI);
                startActivity(intent);
                overridePendingTransition(R.anim.show_dialog_enter_anim, R.anim.jyb_dialog_gone_animation);
            }
            break;
            case R.id.jyb_deal_details_more_liantai: {
                Intent intent = new Intent(this, JYBDealAllDetailsActivity.class);
                intent.putExtra("flag", LIANTAI);
                startActivity(intent);
                overridePendingTransition(R.anim.show_dialog_enter_anim, R.anim.jyb_dialog_gone_animation);
            }
            break;
            case R.id.jyb_deal_details_more_tiantian: {
                Intent intent = new Intent(this, JYBDealAllDetailsActivity.class);
                intent.putExtra("flag", TIANTIAN);
                startActivity(intent);
                overridePendingTransition(R.anim.show_dialog_enter_anim, R.anim.jyb_dialog_gone_animation);
            }
            break;
            case R.id.jyb_deal_details_more_transfer: {
                Intent intent = new Intent(this, JYBDealAllDetailsActivity.class);
                intent.putExtra("flag", TRANSFER);
                startActivity(intent);
                overridePendingTransition(R.anim.show_dialog_enter_anim, R.anim.jyb_dialog_gone_animation);
            }
            break;
            default:
                break;
        }

    }

    /**
     * The content view is set before init, so view lookups made during init search this layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jyb_dealdetailsactivity);
        init();
    }

    public void setPropertyBean(JYBPropertyBean propertyBean) {
        this.propertyBean = propertyBean;
    }

    /**
     * Requests the first transfer page, stores the parsed TransFerApplyRecords in
     * transferApplyRecords and posts 1175.
     */
    protected void transFer() {
        String url = JYBAllMethodUrl.getTransferDerlist(page_size, 1);
        JYBGsonRequest<TransFerApplyRecords> beancodeRequest = new JYBGsonRequest<TransFerApplyRecords>(
                Method.GET, url, TransFerApplyRecords.class, null,
                new Response.Listener<TransFerApplyRecords>() {
                    @Override
                    public void onResponse(TransFerApplyRecords result) {
                        detailsBean.transferApplyRecords = result;
                        dealDetalsHandler.sendMessage(dealDetalsHandler
                                .obtainMessage(1175));
                    }
                }, JYBErrorListener.getRespnseErrorListener(baseHandler,
                dealDetalsHandler));
        gsonDataQueue.add(beancodeRequest);
    }

    /**
     * Holds one response per section. Each field is null until its request succeeds, and tiantian
     * reuses LiantaiApplyRecords. getCount treats a null field, null data or null list as zero
     * rows.
     */
    public class DetailsBean {
        HuoQiApplyRecords huoQiApplyRecords;
        TransFerApplyRecords transferApplyRecords;
        WBApplyRecords wbApplyRecords;
        LiantaiApplyRecords liantaiApplyRecords;
        LiantaiApplyRecords tiantianApplyRecords;
    }

    /**
     * One adapter class serves every section. flag, one of the constants above, picks which
     * detailsBean field it reads and how getView fills the shared row layout.
     */
    class DealDetailListAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private int flag;

        public DealDetailListAdapter(JYBDealDetailsActivity activity,
                                     int flag) {
            super();
            this.inflater = LayoutInflater.from(activity);
            this.flag = flag;
        }

        /**
         * Besides returning the row count, each call posts visibility messages for its section.
         * With a list present it posts the show code and, if the list is empty, the hide code
         * after it. The handler runs them in order, so an empty list ends hidden and a non-empty
         * list ends shown. The list itself and calculatedHeightListView both call this, and each
         * call posts again.
         */
        @Override
        public int getCount() {
            switch (this.flag) {
                case DINGQI:
                    if (detailsBean == null
                            || detailsBean.wbApplyRecords == null
                            || detailsBean.wbApplyRecords.data==null
                            || detailsBean.wbApplyRecords.data.list==null
                            ) {
                        dealDetalsHandler.sendMessage(dealDetalsHandler.obtainMessage(10001));
                        return 0;
                    } else {
                        dealDetalsHandler.sendMessage(dealDetalsHandler.obtainMessage(10004));
                        if (detailsBean.wbApplyRecords.data.list.size() == 0) {
                            dealDetalsHandler.sendMessage(dealDetalsHandler.obtainMessage(10001));
                        }
                        return detailsBean.wbApplyRecords.data.list.size();
                    }
                // JIJIN always reports zero rows, and it posts no visibility message because it
                // has no section here.
                case JIJIN:
                    return 0;
                case HUOQI:
                    if (detailsBean == null
                            || detailsBean.huoQiApplyRecords == null
                            || detailsBean.huoQiApplyRecords.data==null
                            || detailsBean.huoQiApplyRecords.data.list==null
                            ) {
                        dealDetalsHandler.sendMessage(dealDetalsHandler.obtainMessage(10005));
                        return 0;
                    } else {
                        dealDetalsHandler.sendMessage(dealDetalsHandler.obtainMessage(10006));
                        if (detailsBean.huoQiApplyRecords.data.list.size() == 0) {
                            dealDetalsHandler.sendMessage(dealDetalsHandler.obtainMessage(10005));
                        }
                        return detailsBean.huoQiApplyRecords.data.list.size();
                    }
                case TRANSFER:
                    if (detailsBean == null
                            || detailsBean.transferApplyRecords == null
                            || detailsBean.transferApplyRecords.data==null
                            || detailsBean.transferApplyRecords.data.list==null
                            ) {
                        dealDetalsHandler.sendMessage(dealDetalsHandler.obtainMessage(10002));
                        return 0;
                    } else {
                        dealDetalsHandler.sendMessage(dealDetalsHandler.obtainMessage(10003));
                        if (detailsBean.transferApplyRecords.data.list.size() == 0) {
                            dealDetalsHandler.sendMessage(dealDetalsHandler.obtainMessage(10002));
                        }
                        return detailsBean.transferApplyRecords.data.list.size();
                    }
                case LIANTAI:
                    if (detailsBean == null
                            || detailsBean.liantaiApplyRecords == null
                            || detailsBean.liantaiApplyRecords.data==null
                            || detailsBean.liantaiApplyRecords.data.list==null
                            ) {
                        dealDetalsHandler.sendMessage(dealDetalsHandler.obtainMessage(10007));
                        return 0;
                    } else {
                        dealDetalsHandler.sendMessage(dealDetalsHandler.obtainMessage(10008));
                        if (detailsBean.liantaiApplyRecords.data.list.size() == 0) {
                            dealDetalsHandler.sendMessage(dealDetalsHandler.obtainMessage(10007));
                        }
                        return detailsBean.liantaiApplyRecords.data.list.size();
                    }
                case TIANTIAN:
                    if (detailsBean == null
                            || detailsBean.tiantianApplyRecords == null
                            || detailsBean.tiantianApplyRecords.data==null
                            || detailsBean.tiantianApplyRecords.data.list==null
                            ) {
                        dealDetalsHandler.sendMessage(dealDetalsHandler.obtainMessage(10009));
                        return 0;
                    } else {
                        dealDetalsHandler.sendMessage(dealDetalsHandler.obtainMessage(10010));
                        if (detailsBean.tiantianApplyRecords.data.list.size() == 0) {
                            dealDetalsHandler.sendMessage(dealDetalsHandler.obtainMessage(10009));
                        }
                        return detailsBean.tiantianApplyRecords.data.list.size();
                    }
                default:
                    return 0;
            }
        }

        /**
         * Returns the position itself rather than a record; the row listeners read records from
         * detailsBean instead.
         */
        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Inflates jyb_deal_details_list_tiem only for a new row and stores its seven text views
         * in a ViewHolder kept as the row's tag; a recycled row reuses that holder. The flag's
         * branch then writes the record's fields into the row. It assumes getCount has already
         * confirmed that the section's list exists.
         */
        @Override
        public View getView(final int position, View convertView,
                            ViewGroup parent) {

            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = inflater.inflate(R.layout.jyb_deal_details_list_tiem, null);
                viewHolder.jyb_fundcode = (JYBTextView) convertView.findViewById(R.id.jyb_fundcode);
                viewHolder.jyb_deal_detals_data = (JYBTextView) convertView.findViewById(R.id.jyb_deal_detals_data);
                viewHolder.jyb_deal_detals_money = (JYBTextView) convertView.findViewById(R.id.jyb_deal_detals_money);
                viewHolder.jyb_deal_detals_title = (JYBTextView) convertView.findViewById(R.id.jyb_deal_detals_title);
                viewHolder.jyb_deal_detals_type = (JYBTextView) convertView.findViewById(R.id.jyb_deal_detals_type);
                viewHolder.jyb_cancel = (JYBTextView) convertView.findViewById(R.id.jyb_cancel);
                viewHolder.jyb_deal_detals_data_2 = (JYBTextView) convertView.findViewById(R.id.jyb_deal_detals_data_2);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // Only the variable for the current flag's branch is assigned.
            WBApplyRecords.Record record;
            final HuoQiApplyRecords.Record huoqiRecord;
            TransFerApplyRecords.Record transFerRecord;
            LiantaiApplyRecords.Record liantaiRecord;
            LiantaiApplyRecords.Record tiantianRecord;
            StringBuffer stringBuffer;
            String[] time_date_split;
            switch (this.flag) {
                case DINGQI:
                    record = detailsBean.wbApplyRecords.data.list
                            .get(position);
                    viewHolder.jyb_fundcode
                            .setText(record.FundCode + "");
                    // ApplyDateTime is split on T. The first part shows as the date. If a second
                    // part exists and is not empty, its first five characters show as the time, so
                    // a time part of the form HH:mm:ss shows as HH:mm. Without a T the time view
                    // is hidden.
                    time_date_split = record.ApplyDateTime.split("T");
                    viewHolder.jyb_deal_detals_data.setText(time_date_split[0] + "");
                    if (time_date_split.length > 1 && !JYBConversionUtils.isNullOrEmpter(time_date_split[1])) {
                        String time = time_date_split[1];
                        if (time_date_split[1].length() > 5) {
                            time = time.substring(0, 5);
                        }
                        viewHolder.jyb_deal_detals_data_2.setText(time + "");
                    } else {
                        viewHolder.jyb_deal_detals_data_2.setVisibility(View.GONE);
                    }
                    // The amount is turned into a string and formatted with the pattern #,##0.00
                    // by JYBConversionUtils.formatTosepara.
                    viewHolder.jyb_deal_detals_money.setText(JYBConversionUtils
                            .formatTosepara(record.Amount + "", "#,##0.00"));
                    viewHolder.jyb_deal_detals_title
                            .setText(record.FundName);
                    // The label joins a result word and a direction word. PayResult 100 adds 成功,
                    // 101 adds 失败, and any other value adds nothing. is_huankuan 1 adds 还款, 0 adds
                    // 买入 and 2 adds 取现. PayResult 100 with is_huankuan 0 shows 成功买入, and unknown
                    // values for both show an empty label.
                    stringBuffer = new StringBuffer("");
                    if (record.PayResult == 100) {
                        // 成功状态
                        stringBuffer.append("成功");
                    } else if (record.PayResult == 101) {
                        stringBuffer.append("失败");
                    }
                    if (record.is_huankuan == 1) {
                        stringBuffer.append("还款");
                    } else if (record.is_huankuan == 0) {
                        stringBuffer.append("买入");
                    } else if (record.is_huankuan == 2) {
                        stringBuffer.append("取现");
                    }
                    viewHolder.jyb_deal_detals_type
                            .setText(stringBuffer.toString());
                    // The type label's left, right and bottom margins are set to 0 and its top
                    // margin to 7dp, replacing whatever margins the layout or a recycled row had.
                    // jyb_cancel is hidden for this kind.
                    LinearLayout.LayoutParams deal_details_type_layoutParams = (LinearLayout.LayoutParams) viewHolder.jyb_deal_detals_type.getLayoutParams();
                    deal_details_type_layoutParams.leftMargin = 0;
                    deal_details_type_layoutParams.rightMargin = 0;
                    deal_details_type_layoutParams.bottomMargin = 0;
                    deal_details_type_layoutParams.topMargin = JYBConversionUtils.dp2px(JYBDealDetailsActivity.this, 7);
                    viewHolder.jyb_deal_detals_type.setLayoutParams(deal_details_type_layoutParams);
                    viewHolder.jyb_cancel.setVisibility(View.GONE);
                    break;
                case JIJIN:
                    break;
                case HUOQI:
                    huoqiRecord = detailsBean.huoQiApplyRecords.data.list
                            .get(position);
                    viewHolder.jyb_fundcode
                            .setText(huoqiRecord.FundCode + "");
                    time_date_split = huoqiRecord.ApplyDateTime.split("T");
                    viewHolder.jyb_deal_detals_data.setText(time_date_split[0] + "");
                    if (time_date_split.length > 1 && !JYBConversionUtils.isNullOrEmpter(time_date_split[1])) {
                        String time = time_date_split[1];
                        if (time_date_split[1].length() > 5) {
                            time = time.substring(0, 5);
                        }
                        viewHolder.jyb_deal_detals_data_2.setText(time + "");
                    } else {
                        viewHolder.jyb_deal_detals_data_2.setVisibility(View.GONE);
                    }
                    viewHolder.jyb_deal_detals_money.setText(JYBConversionUtils
                            .formatTosepara(huoqiRecord.Amount
                                    + "", "#,##0.00"));
                    viewHolder.jyb_deal_detals_title
                            .setText(huoqiRecord.FundName);
                    // Clears any click listener left from a recycled revocable row, so only rows
                    // that set a listener below respond to taps.
                    viewHolder.jyb_deal_detals_type.setOnClickListener(null);
                    viewHolder.jyb_deal_detals_type.setClickable(false);
                    // Type 1 splits satename: its first two characters go to jyb_cancel and the
                    // rest to the type label, so a four-character satename shows two in each.
                    // satename needs at least two characters, or subSequence throws.
                    if (huoqiRecord.type == 1) {
                        viewHolder.jyb_cancel.setText(huoqiRecord.satename
                                .subSequence(0, 2));
                        viewHolder.jyb_deal_detals_type
                                .setText(huoqiRecord.satename.subSequence(2,
                                        huoqiRecord.satename.length()));
                        // Both labels get white backgrounds, replacing the revoke drawable a
                        // recycled revocable row may carry.
                        viewHolder.jyb_cancel.setBackgroundColor(Color.parseColor("#ffffff"));
                        viewHolder.jyb_deal_detals_type.setBackgroundColor(Color.parseColor("#ffffff"));
                    } else if (huoqiRecord.type == 2) {
                        // For a revocable type 2 record the type label becomes a "撤单" button with
                        // its own background. Tapping it sends the revoke; the first huoqi page is
                        // reloaded once the revoke result arrives. huoqiRecord is final so the click
                        // listener can capture it.
                        if (huoqiRecord.isrevoke == 1) {
                            viewHolder.jyb_deal_detals_type.setText("撤单");
                            viewHolder.jyb_deal_detals_type
                                    .setBackgroundResource(R.drawable.jyb_huo_qi_revoke_bg);
                            viewHolder.jyb_deal_detals_type
                                    .setOnClickListener(new OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            huoqiRevoke("" + huoqiRecord.id);
                                        }
                                    });
                            viewHolder.jyb_cancel.setText("赎回");
                            viewHolder.jyb_cancel.setBackgroundColor(Color.parseColor("#ffffff"));
                        } else {
                            // A type 2 record that cannot be revoked shows 赎回 and the part of
                            // satename after its first two characters. Both backgrounds are reset
                            // to white, replacing any revoke drawable from a recycled row.
                            viewHolder.jyb_cancel.setBackgroundColor(Color.parseColor("#ffffff"));
                            viewHolder.jyb_deal_detals_type.setBackgroundColor(Color.parseColor("#ffffff"));
                            viewHolder.jyb_cancel
                                    .setText("赎回");
                            viewHolder.jyb_deal_detals_type
                                    .setText(huoqiRecord.satename.subSequence(2,
                                            huoqiRecord.satename.length()));
                        }
                    }
                    break;

                case TRANSFER:
                    transFerRecord = detailsBean.transferApplyRecords.data.list
                            .get(position);
                    viewHolder.jyb_fundcode
                            .setText(transFerRecord.FundCode + "");
                    time_date_split = transFerRecord.ApplyDateTime.split("T");
                    viewHolder.jyb_deal_detals_data.setText(time_date_split[0] + "");
                    if (time_date_split.length > 1 && !JYBConversionUtils.isNullOrEmpter(time_date_split[1])) {
                        String time = time_date_split[1];
                        if (time_date_split[1].length() > 5) {
                            time = time.substring(0, 5);
                        }
                        viewHolder.jyb_deal_detals_data_2.setText(time + "");
                    } else {
                        viewHolder.jyb_deal_detals_data_2.setVisibility(View.GONE);
                    }
                    // Transfer rows show tans_price as the amount, and satename unchanged as the
                    // type label.
                    viewHolder.jyb_deal_detals_money
                            .setText(JYBConversionUtils.formatTosepara(""
                                    + transFerRecord.tans_price, "#,##0.00"));
                    viewHolder.jyb_deal_detals_title
                            .setText(transFerRecord.FundName);
                    viewHolder.jyb_deal_detals_type
                            .setText(transFerRecord.satename);
                    // Same margin reset as for dingqi: 0 on the left, right and bottom, 7dp on
                    // top, with jyb_cancel hidden.
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) viewHolder.jyb_deal_detals_type.getLayoutParams();
                    params.leftMargin = 0;
                    params.rightMargin = 0;
                    params.bottomMargin = 0;
                    params.topMargin = JYBConversionUtils.dp2px(JYBDealDetailsActivity.this, 7);
                    viewHolder.jyb_deal_detals_type.setLayoutParams(params);
                    viewHolder.jyb_cancel.setVisibility(View.GONE);
                    break;
                case LIANTAI:
                    // Liantai records use lowercase field names: fundCode, fundName, transAmount,
                    // operdate, opertime, businessType and the two status fields.
                    liantaiRecord = detailsBean.liantaiApplyRecords.data.list
                            .get(position);
                    viewHolder.jyb_fundcode
                            .setText(liantaiRecord.fundCode + "");
                    viewHolder.jyb_deal_detals_title
                            .setText(liantaiRecord.fundName);
                    // An empty transAmount shows "0". Otherwise the value is parsed as a double and
                    // formatted with #,##0.00, so "1234.5" shows as 1,234.50.
                    if (0 < liantaiRecord.transAmount.length()) {
                        // parseDouble throws NumberFormatException for a non-empty transAmount
                        // that is not a number.
                        double money = Double.parseDouble(liantaiRecord.transAmount);
                        viewHolder.jyb_deal_detals_money.setText(JYBConversionUtils.formatTosepara(money + "", "#,##0.00"));
                    } else {
                        viewHolder.jyb_deal_detals_money.setText("0");
                    }
                    // An operdate longer than seven characters is read as yyyyMMdd and shown as
                    // yyyy-MM-dd, built from its first eight characters. Shorter values are shown
                    // unchanged.
                    String date = liantaiRecord.operdate;
                    if (liantaiRecord.operdate.length() > 7) {
                        date = liantaiRecord.operdate.substring(0, 4) + "-" + liantaiRecord.operdate.substring(4, 6)
                                + "-" + liantaiRecord.operdate.substring(6, 8);
                    }
                    viewHolder.jyb_deal_detals_data.setText(date);
                    // opertime is cut to its first five characters. When it is null or empty the
                    // time view is hidden.
                    if (!JYBConversionUtils.isNullOrEmpter(liantaiRecord.opertime)) {
                        String time = liantaiRecord.opertime;
                        if (liantaiRecord.opertime.length() > 5) {
                            time = liantaiRecord.opertime.substring(0, 5);
                        }
                        viewHolder.jyb_deal_detals_data_2.setText(time + "");
                    } else {
                        viewHolder.jyb_deal_detals_data_2.setVisibility(View.GONE);
                    }
                    // businessType fills jyb_cancel, which the dingqi and transfer rows hide.
                    viewHolder.jyb_cancel.setText(liantaiRecord.businessType);
                    // transStatusCode must parse as an int, or Integer.valueOf throws
                    // NumberFormatException. Code 1 shows 确认成功, code 2 shows 确认失败, and any other
                    // code shows the server's transStatus text.
                    int status = Integer.valueOf(liantaiRecord.transStatusCode);
                    if (status == 1) {
                        viewHolder.jyb_deal_detals_type.setText("确认成功");
                    } else if (status == 2) {
                        viewHolder.jyb_deal_detals_type.setText("确认失败");
                    } else {
                        viewHolder.jyb_deal_detals_type.setText(liantaiRecord.transStatus);
                    }
                    break;
                case TIANTIAN:
                    tiantianRecord = detailsBean.tiantianApplyRecords.data.list
                            .get(position);
                    viewHolder.jyb_fundcode
                            .setText(tiantianRecord.fundCode + "");
                    viewHolder.jyb_deal_detals_title
                            .setText(tiantianRecord.fundName);
                    // Tiantian formats amount, date and time the same way as liantai. An empty
                    // transAmount shows 0, and a non-empty one must parse as a double.
                    if (0 < tiantianRecord.transAmount.length()) {
                        double money = Double.parseDouble(tiantianRecord.transAmount);
                        viewHolder.jyb_deal_detals_money.setText(JYBConversionUtils.formatTosepara(money + "", "#,##0.00"));
                    } else {
                        viewHolder.jyb_deal_detals_money.setText("0");
                    }
                    String dates = tiantianRecord.operdate;
                    if (tiantianRecord.operdate.length() > 7) {
                        dates = tiantianRecord.operdate.substring(0, 4) + "-" + tiantianRecord.operdate.substring(4, 6)
                                + "-" + tiantianRecord.operdate.substring(6, 8);
                    }
                    viewHolder.jyb_deal_detals_data.setText(dates);
                    if (!JYBConversionUtils.isNullOrEmpter(tiantianRecord.opertime)) {
                        String time = tiantianRecord.opertime;
                        if (tiantianRecord.opertime.length() > 5) {
                            time = tiantianRecord.opertime.substring(0, 5);
                        }
                        viewHolder.jyb_deal_detals_data_2.setText(time + "");
                    } else {
                        viewHolder.jyb_deal_detals_data_2.setVisibility(View.GONE);
                    }
                    viewHolder.jyb_cancel.setText(tiantianRecord.businessType);
                    // Unlike liantai, the status label always shows transStatus as sent and never
                    // reads transStatusCode.
                    viewHolder.jyb_deal_detals_type.setText(tiantianRecord.transStatus);
                    break;
            }
            return convertView;
        }
    }

    /**
     * Holds the seven text views of one inflated row. It is kept as the row's tag so a recycled
     * row skips the findViewById lookups.
     */
    public class ViewHolder {
        JYBTextView jyb_deal_detals_title, jyb_fundcode,
                jyb_deal_detals_data, jyb_deal_detals_money, jyb_deal_detals_type,
                jyb_cancel, jyb_deal_detals_data_2;
    }
}
