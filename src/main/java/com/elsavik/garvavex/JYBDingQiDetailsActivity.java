/*
 * Shows a user's fixed-term fund positions on a two-page ViewPager: page 0 lists current holdings
 * and page 1 lists matured products. Each page is loaded through dingQi and answered on
 * dingqiHandler, whose cases 1266 and 1267 are the same numbers passed to dingQi as the type.
 * Replies are kept in dingQiBean and dingQiDaoQiBean. The update methods then rebuild that page's
 * rows and call resetViewPagerHeight to fit the pager to them. Matured products load in pages:
 * pulling up, or a scroll coming to rest at the bottom, bumps daoqi_page and sets daoqiLoading so
 * one page request runs at a time, and the handler appends the reply or rolls the page back.
 * onCreate builds viewList and both page views before init(), since the adapter and initWidget
 * read them.
 */
package com.elsavik.garvavex;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnPullEventListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.garvavex.jyb.beans.JYBDingQiBean;
import com.garvavex.jyb.beans.utils.JYBAllMethodUrl;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.view.JYBTextView;
import com.garvavex.jyb.view.MyViewPager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 所持基金页面 --定期
 */
public class JYBDingQiDetailsActivity extends JYBBaseActivity implements View.OnClickListener{
    private TextView dingqi_deatils,dingqi_totaloney,qingqi_shouyi;
    private ImageView jyb_iv_back;
    private MyViewPager dingqi_viewpager;
    private View dingqi_left,dingqi_right;
    private DiscoverFragmentPageAdapter pageadapter;
    /**
     * Read by DiscoverFragmentPageAdapter on every call; it holds dingqi_left at index 0 and
     * dingqi_right at index 1, so list positions match pager positions.
     */
    ArrayList<View> viewList;
    TextView totalaccruedincome,   dingqi_hode_tv, dingqi_daoqi_tv;
    LinearLayout record_ll, record_ll_huoqi_right;
    /**
     * Set by onPageSelected; it decides which page the pull and scroll listeners load for and
     * which pager child resetViewPagerHeight measures.
     */
    int index;//ViewPager 当前位置
    private String totalMoney;//总定期金额
    private String totalShouyi;//总定期收益
    /**
     * Backs getInstance; set in onCreate and cleared in onDestroy.
     */
    private static JYBDingQiDetailsActivity JYBDingQiDetailsActivity;
    View dingqi_hode_view, dingqi_daoqi_view;
    /**
     * Only ever 0 here, so the per-row term in resetViewPagerHeight adds nothing to the height.
     */
    private int heigh = 0;
    //持有份额页的数据集合
    JYBDingQiBean dingQiBean;
    //到期产品的数据集合
    JYBDingQiBean dingQiDaoQiBean;
    //持有份额的页
    int hode_page = 1;
    //到期产品的页
    int daoqi_page =1;
    /**
     * has_next from the last matured reply; 0 switches the list footer to its finished text and
     * stops the scroll watcher from asking for more.
     */
    int hasNext=1;
    // true while a next-page request for the matured list is pending
    boolean daoqiLoading = false;


    private Handler dingqiHandler = new Handler(new Handler.Callback() {
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                // Holdings arrive as a whole list, so the reply replaces dingQiBean, and the
                // shared totalaccruedincome label shows oldregularshouyi here.
                case 1266://定期持有份额
                    cancelLoading();
                    JYBDingQiBean bean2;
                    if (msg.obj != null &&  (JYBDingQiBean) msg.obj != null) {
                        bean2 = (JYBDingQiBean) msg.obj;
                        if (bean2 != null) {
                            // A nonzero code shows the server's msg as a toast and leaves the
                            // current rows on screen.
                            if (bean2.code == 0) {
                                onLoadStart();
                                dingQiBean = bean2;
                                if (bean2.data != null) {
                                    if (bean2.data.oldregularshouyi != null) {
                                        totalaccruedincome.setText(JYBConversionUtils.formatTosepara(bean2.data.oldregularshouyi + "", "#,##0.00"));
                                    }
                                    updateHodeList();
                                }
                                onLoadStart();
                            } else {
                                JYBConversionUtils.showToast(bean2.msg + "");
                            }
                        }
                    }
                    break;
                case 1267://定期到期
                    cancelLoading();
                    pullToRefreshScrollView.onRefreshComplete();
                    // Whether this reply answers a next-page request is read before the flag is
                    // cleared, so a rejected page can be given back below.
                    boolean pageRequest = daoqiLoading;
                    daoqiLoading = false;
                    JYBDingQiBean bean;
                    if (msg.obj != null &&  (JYBDingQiBean) msg.obj != null) {
                        bean = (JYBDingQiBean) msg.obj;
                        if (bean != null) {

                            if (bean.code == 0) {
                                if (bean.data != null) {
                                    // Page 1 replaces the kept bean, and later pages append their
                                    // rows to it, so dingQiDaoQiBean holds every page fetched so
                                    // far. A later page is dropped if nothing is kept yet.
                                    if (daoqi_page==1)
                                        dingQiDaoQiBean=bean;
                                    else{
                                        if (bean != null && bean.data != null&&bean.data.list!=null){
                                            if (dingQiDaoQiBean!=null&&dingQiDaoQiBean.data!=null&&dingQiDaoQiBean.data.list!=null){
                                                dingQiDaoQiBean.data.list.addAll(bean.data.list);
                                            }
                                        }
                                    }
                                    // Both replies write the same totalaccruedincome label, so
                                    // whichever arrives last decides what it shows.
                                    if (bean.data.totalaccruedincome != null) {
                                        totalaccruedincome.setText(JYBConversionUtils.formatTosepara(bean.data.totalaccruedincome + "", "#,##0.00"));
                                    }
                                    hasNext=bean.data.has_next;
                                    updateDaoQiList();
                                    onLoadStart();
                                }
                            } else {
                                // Example: daoqi_page is 2, a pull makes it 3, the server rejects
                                // it, and it returns to 2 so the next pull asks for 3 again. A
                                // first-page reply has pageRequest false and leaves the page
                                // number alone.
                                if (pageRequest) {
                                    daoqi_page--;
                                }
                                JYBConversionUtils.showToast(bean.msg + "");
                            }
                        }
                    }
                    break;
                case 1001:
                    // 网络请求异常: a pending next page is given back so it can be asked for again.
                    if (daoqiLoading) {
                        daoqiLoading = false;
                        daoqi_page--;
                    }
                    break;
            }
            return false;
        }
    });

    /**
     * 定期列表
     */
    final void dingQi(int type, String date, int page, String det, String total_sharenum) {
        // The type goes to getDataByUrl together with dingqiHandler, and the handler's cases use
        // the same numbers. The request also carries the user_id saved in shared preferences.
        String url = JYBAllMethodUrl.getDingQiAccount(det, date, page, total_sharenum);
        Log.i("zts", "dingQi====" + url);
        getDataByUrl(url, dingqiHandler, type, false, JYBConversionUtils.getDataFromSharedPrefer("user_id"));
    }


    /**
     * Holds whichever instance last ran onCreate, until that instance is destroyed. It is null before any instance has been created.
     */
    public static JYBDingQiDetailsActivity getInstance() {

        return JYBDingQiDetailsActivity;

    }


    /**
     * 到期产品list数据展示
     */
    final void updateDaoQiList() {
        // Rebuilds the matured page from scratch on each call: every row kept in dingQiDaoQiBean
        // is inflated again, then one footer row is added, so appending a page redraws the whole
        // list.
        LinearLayout linearLyoutlist = null;
        LinearLayout default_page = null;
        linearLyoutlist = (LinearLayout) dingqi_right.findViewById(R.id.dingqi_daoq_list_linearlayout);
        default_page = (LinearLayout) dingqi_right.findViewById(R.id.default_page);
        if (dingQiDaoQiBean != null && dingQiDaoQiBean.data != null && dingQiDaoQiBean.data.list != null && dingQiDaoQiBean.data.list.size() > 0) {
            if (default_page != null) {
                default_page.setVisibility(View.GONE);
            }
            // Clearing also drops the previous footer, so the list ends with exactly one footer
            // after each call.
            linearLyoutlist.removeAllViews();
            for (int i = 0; i < dingQiDaoQiBean.data.list.size(); i++) {
                View view = LayoutInflater.from(this).inflate(R.layout.jyb_activity_listitem_daoqi, null);
                JYBTextView dingqiitemcode = (JYBTextView) view.findViewById(R.id.dingqiitemcode);
                JYBTextView dingqiitemname = (JYBTextView) view.findViewById(R.id.dingqiitemname);
                JYBTextView income = (JYBTextView) view.findViewById(R.id.income);
                JYBTextView money = (JYBTextView) view.findViewById(R.id.money);
                JYBTextView daoqdata = (JYBTextView) view.findViewById(R.id.daoqidata);
                money.setTextColor(Color.BLACK);
                // The tag is the row's position. On a tap the item is looked up in the kept list
                // at that position and handed over through the static dingQiItem field rather than
                // as an intent extra.
                view.setTag(i);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(JYBDingQiDetailsActivity.this, JYBPropertyItemDetailsActivity.class);
                        intent.putExtra("flag", 2);
                        JYBPropertyItemDetailsActivity.dingQiItem = dingQiDaoQiBean.data.list.get((Integer) v.getTag());
                        startActivity(intent);
                        JYBDingQiDetailsActivity.this.overridePendingTransition(R.anim.my_scale_action, R.anim.my_alpha_action);
                    }
                });
                if (dingQiDaoQiBean != null && dingQiDaoQiBean.data != null && dingQiDaoQiBean.data.list != null && dingQiDaoQiBean.data.list.size() > 0) {
                    JYBDingQiBean.Value.Value2 value = dingQiDaoQiBean.data.list.get(i);
                    dingqiitemcode.setText(value.FundCode + "");
                    dingqiitemname.setText(value.FundName);
                    // Income of zero or more uses the jyb_ff00 colour, and negative income uses
                    // jyb_f448.
                    if (Float.valueOf(value.accruedincome) >= 0) {
                        income.setTextColor(JYBConversionUtils.getColorById(R.color.jyb_ff00));
                    } else {
                        income.setTextColor(JYBConversionUtils.getColorById(R.color.jyb_f448));
                    }
                    income.setText(JYBConversionUtils.formatTosepara(value.accruedincome + "", "#,##0.00"));
                    money.setText(JYBConversionUtils.formatTosepara(value.CityValue + "", "#,##0.00"));
                    daoqdata.setBackgroundResource(R.color.jyb_bgbiankuang_gray);
                    daoqdata.setTextColor(Color.parseColor("#999999"));
                    // Drops the first two characters of investment_horizon; a value shorter than
                    // two characters makes substring throw.
                    daoqdata.setText(value.investment_horizon.substring(2, value.investment_horizon.length()) + "");
                    daoqdata.setPadding(0, 15, 0, 0);
                    linearLyoutlist.addView(view);
                }
            }
            View view = layoutInflater.inflate(R.layout.jyb_activity_listitem_progress, null);
            TextView progress_hint=(TextView)view.findViewById(R.id.progress_hint);
            ProgressBar progress=(ProgressBar)view.findViewById(R.id.progress);
            // hasNext 0 shows the finished hint with the spinner hidden; any other value shows the
            // loading hint and the spinner.
            if (hasNext==0){
                progress_hint.setText("已加载全部");
                progress.setVisibility(View.GONE);
            }else{
                progress_hint.setText("正在努力加载...");
                progress.setVisibility(View.VISIBLE);
            }
            linearLyoutlist.addView(view);
            // A third argument of 0 makes resetViewPagerHeight use the measured page height
            // instead of a fixed one.
            resetViewPagerHeight(index, hode_page, 0);
        } else {
            // No rows: the pager gets a fixed height of half the second value from screenWidth(),
            // and because that height is nonzero, resetViewPagerHeight also shows the current
            // page's default view.
            resetViewPagerHeight(index, 1, JYBConversionUtils.screenWidth()[1] / 2);
            if (default_page != null) {
                default_page.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 持有份额list数据展示
     */
    final void updateHodeList() {
        JYBTextView dealTie = (JYBTextView) dingqi_left.findViewById(R.id.dealTie);
        LinearLayout linearLyoutlist = (LinearLayout) dingqi_left.findViewById(R.id.dingqi_list_linearlayout);
        LinearLayout defaultLy = (LinearLayout) dingqi_left.findViewById(R.id.default_page);
        // Shows yesterday's date: the current time minus 86,400,000 ms (24 × 60 × 60 × 1000),
        // formatted as yy-MM-dd.
        dealTie.setText(new SimpleDateFormat("yy-MM-dd").format(new Date(new Date().getTime() - 24 * 60 * 60 * 1000)));
        if (dingQiBean != null && dingQiBean.data != null && dingQiBean.data.list != null && dingQiBean.data.list.size() > 0) {
            if (defaultLy != null)
                defaultLy.setVisibility(View.GONE);
            linearLyoutlist.removeAllViews();
            for (int i = 0; i < dingQiBean.data.list.size(); i++) {
                View view = LayoutInflater.from(this).inflate(R.layout.jyb_activity_listitem_dingqi, null);
                JYBTextView dingqiitemcode = (JYBTextView) view.findViewById(R.id.dingqiitemcode);
                JYBTextView dingqiitemname = (JYBTextView) view.findViewById(R.id.dingqiitemname);
                JYBTextView income = (JYBTextView) view.findViewById(R.id.income);
                JYBTextView money = (JYBTextView) view.findViewById(R.id.money);
                JYBTextView daoqdata = (JYBTextView) view.findViewById(R.id.daoqidata);
                ImageView thansferMarkIv = (ImageView) view.findViewById(R.id.thansferMarkIv);
                view.setTag(i);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(JYBDingQiDetailsActivity.this, JYBPropertyItemDetailsActivity.class);
                        intent.putExtra("flag", 2);
                        JYBPropertyItemDetailsActivity.dingQiItem = dingQiBean.data.list.get((Integer) v.getTag());
                        startActivity(intent);
                        JYBDingQiDetailsActivity.this.overridePendingTransition(R.anim.my_scale_action, R.anim.my_alpha_action);
                    }
                });
                if (dingQiBean != null && dingQiBean.data != null && dingQiBean.data.list != null && dingQiBean.data.list.size() > 0) {
                    JYBDingQiBean.Value.Value2 value = dingQiBean.data.list.get(i);
                    dingqiitemcode.setText(value.FundCode + "");
                    // Only transfer_on equal to "3" shows the mark image; null or any other value
                    // hides it.
                    if (value.transfer_on != null && value.transfer_on.equals("3")) {
                        thansferMarkIv.setVisibility(View.VISIBLE);
                    } else {
                        thansferMarkIv.setVisibility(View.GONE);
                    }
                    dingqiitemname.setText(value.FundName);
                    if (Float.valueOf(value.accruedincome) >= 0) {
                        income.setTextColor(JYBConversionUtils.getColorById(R.color.jyb_ff00));
                    } else {
                        income.setTextColor(JYBConversionUtils.getColorById(R.color.jyb_f448));
                    }
                    income.setText(JYBConversionUtils.formatTosepara(value.accruedincome + "", "#,##0.00"));
                    money.setText(JYBConversionUtils.formatTosepara(value.CityValue + "", "#,##0.00"));
                    // The sign of the rate picks the background colour. The text is the rate times
                    // 100 with a % sign, then TodayIncome on a second line; a rate of 0.0123
                    // becomes about 1.23 before getStringByFloat formats it with 2 as its second
                    // argument.
                    if (Float.valueOf(value.TodayHoldIncomeRate) >= 0) {
                        daoqdata.setBackgroundResource(R.color.jyb_ff00);
                    } else {
                        daoqdata.setBackgroundResource(R.color.jyb_f448);
                    }
                    daoqdata.setText(JYBConversionUtils.getStringByFloat(Float.valueOf(value.TodayHoldIncomeRate) * 100, 2) + "%\n" + JYBConversionUtils.formatTosepara(value.TodayIncome + "", " #,##0.00"));
                    daoqdata.setPadding(0, 0, 0, 5);
                    linearLyoutlist.addView(view);
                }
            }
            resetViewPagerHeight(index, hode_page, 0);
        } else {
            resetViewPagerHeight(index, 1, JYBConversionUtils.screenWidth()[1] / 2);
            if (defaultLy != null)
                defaultLy.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void doHttp() {
        super.doHttp();
        // Only holdings page 1 is fetched at start; matured products are first asked for when page
        // 1 is selected.
        showLoading();
        dingQi(1266, "0", 1, "regular", "");

    }

    @Override
    public void initData() {
        super.initData();
        // A missing extra shows "0.00" instead of a formatted total.
        totalMoney = getIntent().getStringExtra("dingqi_totaloney");//定期总金额
        totalShouyi = getIntent().getStringExtra("dingqi_shouyi");//定期总收益
        Map map = new HashMap<String, String>();
        map.put("oldtype", "101");
        // Stores "oldtype" = "101" in shared preferences through JYBConversionUtils.
        JYBConversionUtils.saveToSharedPrefer(map);
        if (totalMoney != null) {
            dingqi_totaloney.setText(JYBConversionUtils.formatTosepara(totalMoney + "", " #,##0.00"));//定期总金额
        } else {
            dingqi_totaloney.setText("0.00");//定期总金额
        }
        if (totalShouyi != null) {
            qingqi_shouyi.setText(JYBConversionUtils.formatTosepara(totalShouyi + "", " #,##0.00"));
        } else {
            qingqi_shouyi.setText("0.00");
        }
        // The adapter reads viewList, which onCreate fills before calling init().
        pageadapter = new DiscoverFragmentPageAdapter(JYBDingQiDetailsActivity.this);
        dingqi_viewpager.setAdapter(pageadapter);
        // The page listener is attached after this call, so it doesn't run for the initial page;
        // the first holdings load is the one doHttp makes.
        dingqi_viewpager.setCurrentItem(0);
        // A limit of 2 keeps both pages attached, so switching tabs doesn't destroy and re-add
        // them.
        dingqi_viewpager.setOffscreenPageLimit(2);
        //ViewPager的滑动事件
        dingqi_viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int a) {
                // Both tabs are reset to grey with their underlines and default views hidden, then
                // the selected tab is highlighted. A default view comes back only if
                // resetViewPagerHeight is given a fixed height for an empty list.
                index = a;
                dingqi_hode_tv.setTextColor(Color.parseColor("#676767"));
                dingqi_daoqi_tv.setTextColor(Color.parseColor("#676767"));
                dingqi_hode_view.setBackgroundResource(R.color.jyb_xian);
                dingqi_daoqi_view.setBackgroundResource(R.color.jyb_xian);
                dingqi_hode_view.setVisibility(View.INVISIBLE);
                dingqi_daoqi_view.setVisibility(View.INVISIBLE);
                record_ll.setVisibility(View.GONE);
                record_ll_huoqi_right.setVisibility(View.GONE);
                switch (a) {
                    case 0:
                        // A filled list is only re-measured; an empty one is fetched from page 1,
                        // and its reply resizes the pager.
                        if (dingQiBean != null && dingQiBean.data != null && dingQiBean.data.list != null && dingQiBean.data.list.size() > 0) {
                            resetViewPagerHeight(index, hode_page, 0);
                        } else {
                            dingQi(1266, "0", 1, "regular", "");
                        }
                        dingqi_hode_tv.setTextColor(JYBConversionUtils.getColorById(R.color.jyb_ff00));
                        dingqi_hode_view.setBackgroundResource(R.color.jyb_ff00);
                        dingqi_hode_view.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        if (dingQiDaoQiBean != null && dingQiDaoQiBean.data != null && dingQiDaoQiBean.data.list != null && dingQiDaoQiBean.data.list.size() > 0) {
                            resetViewPagerHeight(index, daoqi_page, 0);
                        } else {
                            // The first matured request passes "10" as its last argument, while
                            // later pages pass "5".
                            dingQi(1267, "1", 1, "regular", "10");
                        }
                        dingqi_daoqi_tv.setTextColor(JYBConversionUtils.getColorById(R.color.jyb_ff00));
                        dingqi_daoqi_view.setBackgroundResource(R.color.jyb_ff00);
                        dingqi_daoqi_view.setVisibility(View.VISIBLE);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        //下拉刷新控件拉动状态
        pullToRefreshScrollView.setOnPullEventListener(new OnPullEventListener<ScrollView>() {
            @Override
            public void onPullEvent(PullToRefreshBase<ScrollView> refreshView, PullToRefreshBase.State state,
                                    PullToRefreshBase.Mode direction) {
                // Saves the pull direction so onRefresh can tell a pull-down from a pull-up.
                modeFlush = direction;
            }
        });
        //下拉刷新监听
        pullToRefreshScrollView.setOnRefreshListener(new OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // A pull-down reloads nothing; the refresh indicator is just closed.
                if (JYBDingQiDetailsActivity.this.modeFlush.name().equals("PULL_FROM_START")) {
                    pullToRefreshScrollView.onRefreshComplete();
                }
                if (JYBDingQiDetailsActivity.this.modeFlush.name().equals("PULL_FROM_END")) {
                    switch (index) {
                        case 1:
                            //上拉加载定期到期数据
                            if (index == 1 && !daoqiLoading) {
                                daoqiLoading = true;
                                daoqi_page = daoqi_page + 1;
                                dingQi(1267, "1", daoqi_page, "regular", "5");
                            }
                            break;
                    }

                }

            }
        });

        //滑动停止后检查是否到达底部，到达底部时加载更多到期数据
        pullToRefreshScrollView.getRefreshableView().setOnTouchListener(new View.OnTouchListener() {
            // Scroll position seen at the previous check; the same position on two checks means
            // scrolling has stopped.
            int lastY = 0;
            // Marks this listener's messages so handleMessage acts only on them.
            int touchEventId = -9983761;

            final Handler handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    View scrollView = (View) msg.obj;
                    if (msg.what == touchEventId) {
                        if (lastY == scrollView.getScrollY()) {
                            //拉到底部
                            int scrollViewMeasuredHeight = pullToRefreshScrollView.getRefreshableView().getChildAt(0).getMeasuredHeight();
                            int scrollY = pullToRefreshScrollView.getRefreshableView().getScrollY();
                            int Height = pullToRefreshScrollView.getRefreshableView().getHeight();
                            // Example: content 2000 px tall, a view 1200 px tall and scrollY 790
                            // give 1980 <= 1990, so the list counts as at the bottom within the 20
                            // px margin.
                            if ((scrollViewMeasuredHeight - 20) <= scrollY + Height) {
                                // There must be a next page and no pending request; index 1 is the
                                // only page that loads more.
                                if (hasNext==1 && !daoqiLoading){
                                    switch (index) {
                                        case 1:
                                            //定期已到期
                                            daoqiLoading = true;
                                            daoqi_page=daoqi_page+1;
                                            dingQi(1267, "1", daoqi_page, "regular", "5");
                                            break;
                                    }
                                }
                            } else {
                                // Resting above the bottom also schedules another check 1 ms later
                                // with the current position.
                                handler.sendMessageDelayed(handler.obtainMessage(touchEventId, scrollView), 1);
                                lastY = scrollView.getScrollY();
                            }
                        } else {
                            // Still moving: the position is recorded and checked again after 1 ms.
                            handler.sendMessageDelayed(handler.obtainMessage(touchEventId, scrollView), 1);
                            lastY = scrollView.getScrollY();
                        }
                    }
                }
            };

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        // Only ACTION_UP starts the watch, 5 ms after the finger lifts. Returning
                        // false leaves the event to the scroll view itself.
                        handler.sendMessageDelayed(handler.obtainMessage(touchEventId, v), 5);
                        break;
                }
                return false;
            }
        });
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Both default_page views live inside the two page views inflated in onCreate, so those
        // pages must exist before this runs.
        record_ll = (LinearLayout) dingqi_left.findViewById(R.id.default_page);//默认页
        record_ll_huoqi_right = (LinearLayout) dingqi_right.findViewById(R.id.default_page);//默认页
        pullToRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.pull_refresh_scrollview_dingqi);
        pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        totalaccruedincome = (TextView) findViewById(R.id.totalaccruedincome);//历史累计收益
        qingqi_shouyi = (TextView) findViewById(R.id.qingqi_shouyi);//定期总收益
        dingqi_totaloney = (TextView) findViewById(R.id.dingqi_totaloney);//定期总金额
        dingqi_deatils = (TextView) findViewById(R.id.dingqi_deatils);//定期交易明细
        dingqi_deatils.setOnClickListener(this);
        jyb_iv_back = (ImageView) findViewById(R.id.jyb_iv_back);
        jyb_iv_back.setOnClickListener(this);
        dingqi_hode_tv = (TextView) findViewById(R.id.dingqi_hode_tv);
        dingqi_hode_tv.setOnClickListener(this);
        dingqi_daoqi_tv = (TextView) findViewById(R.id.dingqi_daoqi_tv);
        dingqi_daoqi_tv.setOnClickListener(this);
        dingqi_hode_view = findViewById(R.id.dingqi_hode_view);
        dingqi_daoqi_view = findViewById(R.id.dingqi_daoqi_view);
        dingqi_viewpager = (MyViewPager) findViewById(R.id.dingqi_viewpager);//整体滑动的ViewPager


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jyb_iv_back:
                this.finish();
                JYBDingQiDetailsActivity.this.overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
                break;
            case R.id.dingqi_deatils:
                Intent intent = new Intent(this, JYBDealAllDetailsActivity.class);
                intent.putExtra("flag", 0);
                startActivity(intent);
                JYBDingQiDetailsActivity.this.overridePendingTransition(R.anim.my_scale_action, R.anim.my_alpha_action);

                break;
            case R.id.dingqi_hode_tv:
                // When the page changes, onPageSelected loads or re-measures that page.
                dingqi_viewpager.setCurrentItem(0);
                break;
            case R.id.dingqi_daoqi_tv:
                dingqi_viewpager.setCurrentItem(1);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jyb_activity_dingqi_details);
        viewList = new ArrayList<View>();
        // Both page views are inflated without a parent; the adapter attaches them to the pager
        // when it asks for them.
        dingqi_left = LayoutInflater.from(this).inflate(R.layout.jyb_activity_dingqi_left_page, null);
        dingqi_right = LayoutInflater.from(this).inflate(R.layout.jyb_activity_dingqi_right_page, null);
        viewList.add(dingqi_left);
        viewList.add(dingqi_right);
        // Published for getInstance before init() runs.
        JYBDingQiDetailsActivity = this;
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // If a newer instance has already replaced the reference, destroying an older one leaves
        // the newer reference in place.
        if (JYBDingQiDetailsActivity == this) {
            JYBDingQiDetailsActivity = null;
        }
    }

    /**
     * 重新设置viewPager高度
     *
     * @param position
     * @param listSize
     * @param heights  非0时直接使用该高度并显示默认页
     */
    public void resetViewPagerHeight(int position, int listSize, int heights) {
        // getChildAt takes the pager's child index; a null child leaves the height unchanged.
        final View child = dingqi_viewpager.getChildAt(position);
        if (child != null) {
            // measure(0, 0) passes MeasureSpec.UNSPECIFIED for both sides, so the page reports the
            // full height its content wants.
            child.measure(0, 0);
            int Height = child.getMeasuredHeight();
            // The cast requires the pager's layout params to be LinearLayout.LayoutParams.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) dingqi_viewpager.getLayoutParams();
            // Example: a page measuring 800 px gives 800 + 0 × (listSize − 1) + 50 = 850, since
            // heigh is 0. A nonzero heights argument replaces this value.
            int scaleHeight = Height + (heigh) * (listSize - 1) + 50;
            if (heights == 0) {
                params.height = scaleHeight;
            } else {
                params.height = heights;
            }
            dingqi_viewpager.setLayoutParams(params);
            // A fixed height is passed for an empty list, so the matching default view is shown:
            // record_ll for position 0 and record_ll_huoqi_right for any other position.
            if (heights!=0) {
                if (position==0){
                    if (record_ll != null) {
                        record_ll.setVisibility(View.VISIBLE);
                    }
                }else{
                    if (record_ll_huoqi_right != null) {
                        record_ll_huoqi_right.setVisibility(View.VISIBLE);
                    }
                }

            }
        }
    }
}
