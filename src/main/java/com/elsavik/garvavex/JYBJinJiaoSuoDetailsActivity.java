/*
 * Shows two lists of fixed-term items, held on the left page and expired on the right, under
 * totals from the starting Intent. dingQi requests a page, and its response reaches dingqiHandler
 * as message 1266 or 1267. The handler stores the bean and rebuilds that page through
 * updateHodeList or updateDaoQiList, each ending in resetViewPagerHeight. Only the right list
 * pages: daoqi_page, hasNext and daoqiLoading are shared by the pull listener, a scroll-polling
 * touch listener and the handler, so one next-page request runs at a time and a failed one returns
 * its page number. Tapping a row hands its item to JYBPropertyItemDetailsActivity through a static
 * field.
 */
package com.elsavik.garvavex;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.State;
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
 * @Description: 定期详情界面
 */
public class JYBJinJiaoSuoDetailsActivity extends JYBBaseActivity implements
        View.OnClickListener {

    /**
     * Page views inflated in onCreate and kept in viewList. The adapter attaches these same
     * instances, so lookups into them in initWidget and the update methods reach the views on
     * screen.
     */
    private View dingqi_left;
    private View dingqi_right;
    private ImageView jyb_iv_back;
    TextView dingqi_hode_tv;
    TextView dingqi_daoqi_tv;
    View dingqi_hode_view;
    View dingqi_daoqi_view;
    /**
     * Its height is rewritten by resetViewPagerHeight to fit the rows of the page being shown.
     */
    private MyViewPager dingqi_viewpager;
    private DiscoverFragmentPageAdapter pageadapter;
    /** 设置一个集合 存放view */
    ArrayList<View> viewList;
    private TextView dingqi_deatils;
    /**
     * Height added for each page beyond the first in resetViewPagerHeight. With its value of 0,
     * the page count does not change the result.
     */
    private int heigh = 0;
    /** 记录当前界面 */
    int index;
    private TextView dingqi_totaloney;
    private TextView qingqi_shouyi;
    /** 累计收益 */
    TextView totalaccruedincome;
    private String totalMoney;
    private String totalShouyi;
    /**
     * Returned by getInstance and cleared in onDestroy.
     */
    private static JYBJinJiaoSuoDetailsActivity JYBDingQiDetailsActivity;
    /**
     * 已到期列表数据
     */
    JYBDingQiBean dingQiDaoQiBean;
    /**
     * 持有中列表数据
     */
    JYBDingQiBean dingQiBean;

    /**
     * 面板
     */
    LinearLayout record_ll = null;
    /**
     * Empty-state panels of the left and right pages. Both carry the id record_ll, which is why
     * they are looked up inside each page view.
     */
    LinearLayout record_ll_huoqi_right = null;
    /**
     * Page number of the left list. It is never advanced, so the left list is always requested and
     * sized as page 1.
     */
    int hode_page = 1;
    /** 定期下一页 */
    int daoqi_page = 1;
    // 1表示有下一页，0表示没有
    int hasNext = 1;
    // true while a next-page request for the expired list is pending
    boolean daoqiLoading = false;


    /**
     * @return the jYBDingQiDetailsActivity
     */
    public static JYBJinJiaoSuoDetailsActivity getInstance() {
        return JYBDingQiDetailsActivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jyb_jinjiaosuo_details);
        viewList = new ArrayList<View>();
        // The pages are built here, ahead of init(), because initWidget and initData look up views
        // inside them.
        dingqi_left = LayoutInflater.from(this).inflate(
                R.layout.jyb_my_dq_details_left_r, null);

        dingqi_right = LayoutInflater.from(this).inflate(
                R.layout.jyb_my_dq_details_right_r, null);


        // The order of viewList fixes the pager positions: 0 is the left page and 1 is the right
        // page, matching index and the tab clicks.
        viewList.add(dingqi_left);
        viewList.add(dingqi_right);

        // The static reference points at the most recently created instance and is null before
        // the first onCreate and after that instance is destroyed.
        JYBDingQiDetailsActivity = this;
        init();
    }

    @Override
    protected void onDestroy() {
        // Clears the static reference only if it still points here, so destroying an older
        // instance after a newer one exists leaves the newer reference intact.
        if (JYBDingQiDetailsActivity == this) {
            JYBDingQiDetailsActivity = null;
        }
        super.onDestroy();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Both pages reuse the id record_ll, so each lookup is scoped to its own page view rather
        // than to the activity.
        record_ll = (LinearLayout) dingqi_left
                .findViewById(R.id.record_ll);
        record_ll_huoqi_right = (LinearLayout) dingqi_right
                .findViewById(R.id.record_ll);


        pullToRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.pull_refresh_scrollview);
        // Only pull-from-start is enabled. Further pages of the right list are fetched by the
        // touch listener set up in initData.
        pullToRefreshScrollView.setMode(Mode.PULL_FROM_START);
        /** 累计收益 */
        totalaccruedincome = (TextView) findViewById(R.id.totalaccruedincome);
        qingqi_shouyi = (TextView) findViewById(R.id.qingqi_shouyi);
        dingqi_totaloney = (TextView) findViewById(R.id.dingqi_totaloney);
        dingqi_deatils = (TextView) findViewById(R.id.dingqi_deatils);
        dingqi_deatils.setOnClickListener(this);
        jyb_iv_back = (ImageView) findViewById(R.id.jyb_iv_back);
        jyb_iv_back.setOnClickListener(this);
        dingqi_hode_tv = (TextView) findViewById(R.id.dingqi_hode_tv);
        // The tab labels only switch the pager; onPageSelected then restyles the tabs and loads
        // data.
        dingqi_hode_tv.setOnClickListener(this);

        dingqi_daoqi_tv = (TextView) findViewById(R.id.dingqi_daoqi_tv);
        dingqi_daoqi_tv.setOnClickListener(this);
        dingqi_hode_view = findViewById(R.id.dingqi_hode_view);
        dingqi_daoqi_view = findViewById(R.id.dingqi_daoqi_view);
        dingqi_viewpager = (MyViewPager) findViewById(R.id.dingqi_viewpager);
    }

    @Override
    public void doHttp() {
        super.doHttp();
        // showLoading pairs with cancelLoading in dingqiHandler. Only the left list is requested
        // at start; the right one waits until its page is first selected.
        showLoading();
        // State "0", page 1 and an empty count string for the left list; the answer arrives as
        // message 1266.
        dingQi(1266, "0", 1, "jinjiaosuo", "");// 持有
    }

    @Override
    public void initData() {
        super.initData();
        /** 获取页面的定期总额 */
        totalMoney = getIntent().getStringExtra("dingqi_totaloney");
        /** 获取页面的定期收益 */
        totalShouyi = getIntent().getStringExtra("dingqi_shouyi");
        Map<String, String> mapAll = new HashMap<String, String>();
        mapAll.put("oldtype", 105 + "");
        JYBConversionUtils.saveToSharedPrefer(mapAll);

        // 先加载本地的总额跟收益 后续加载网络数据在刷新界面
        if (totalMoney != null) {
            dingqi_totaloney.setText(JYBConversionUtils.formatTosepara("" + totalMoney, " #,##0.00"));
        } else {
            dingqi_totaloney.setText("0.00");
        }
        if (totalShouyi != null) {
            qingqi_shouyi.setText(JYBConversionUtils.formatTosepara("" + totalShouyi, " #,##0.00"));
        } else {
            qingqi_shouyi.setText("0.00");
        }
        pageadapter = new DiscoverFragmentPageAdapter();
        dingqi_viewpager.setAdapter(pageadapter);
        dingqi_viewpager.setCurrentItem(0);
        // With only two pages, a limit of 2 keeps both pages alive, so the update methods can edit
        // either page whichever one is showing.
        dingqi_viewpager.setOffscreenPageLimit(2);
        dingqi_viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // index is written first, because resetViewPagerHeight, the bottom pull and the
                // scroll poller all read it to know which page is showing.
                index = position;
                // Both tabs are first reset to grey, with indicators and empty panels hidden; then
                // the selected tab alone is highlighted below.
                dingqi_hode_tv.setTextColor(Color.parseColor("#676767"));
                dingqi_daoqi_tv.setTextColor(Color.parseColor("#676767"));
                dingqi_hode_view.setBackgroundResource(R.dimen.common_line_height);
                dingqi_daoqi_view.setBackgroundResource(R.dimen.common_line_height);
                dingqi_hode_view.setVisibility(View.INVISIBLE);
                dingqi_daoqi_view.setVisibility(View.INVISIBLE);
                record_ll.setVisibility(View.GONE);
                record_ll_huoqi_right.setVisibility(View.GONE);
                switch (position) {
                    case 0:
                        // A page is fetched only when it has no rows yet. Otherwise the existing
                        // rows are kept and only the pager height is refit to them.
                        if (dingQiBean == null
                                || dingQiBean.data == null
                                || dingQiBean.data.list == null
                                || dingQiBean.data.list.size() <= 0) {
                            dingQi(1266, "0", 1, "jinjiaosuo", "");// 持有
                        } else {
                            resetViewPagerHeight(index, hode_page, 0);
                        }

                        dingqi_hode_tv.setTextColor(JYBConversionUtils
                                .getColorById(R.dimen.jyb_red));
                        dingqi_hode_view
                                .setBackgroundResource(R.dimen.jyb_red);
                        dingqi_hode_view.setVisibility(View.VISIBLE);
                        break;
                    // Covers position 1, the right page.
                    default:
                        /** 到期的加载 */
                        if (dingQiDaoQiBean == null
                                || dingQiDaoQiBean.data == null
                                || dingQiDaoQiBean.data.list == null
                                || dingQiDaoQiBean.data.list.size() <= 0) {
                            // First request for the right list: page 1 with count "10", answered
                            // as 1267. daoqiLoading is not set here, so the handler treats the
                            // answer as a first load with nothing to roll back.
                            dingQi(1267, "1", 1, "jinjiaosuo", "10");// 到期
                        } else {
                            resetViewPagerHeight(index, daoqi_page, 0);
                        }
                        dingqi_daoqi_tv.setTextColor(JYBConversionUtils
                                .getColorById(R.dimen.jyb_red));
                        dingqi_daoqi_view
                                .setBackgroundResource(R.dimen.jyb_red);
                        dingqi_daoqi_view.setVisibility(View.VISIBLE);
                        break;
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
        pullToRefreshScrollView
                .setOnPullEventListener(new OnPullEventListener<ScrollView>() {
                    @Override
                    public void onPullEvent(
                            PullToRefreshBase<ScrollView> refreshView,
                            State state, Mode direction) {
                        // Records the direction of the current pull, so onRefresh, which receives
                        // no direction, can tell which end triggered it.
                        modeFlush = direction;
                    }
                });
        pullToRefreshScrollView
                .setOnRefreshListener(new OnRefreshListener<ScrollView>() {
                    @Override
                    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {

                        // A pull from the top only ends the refresh animation; no data is
                        // reloaded.
                        if (modeFlush.name().equals("PULL_FROM_START")) {
                            /** 下拉 刷新界面 */
                            pullToRefreshScrollView
                                    .onRefreshComplete();
                        }
                        // A pull from the bottom on the right page asks for the next page with
                        // count "5", unless one is already pending. The handler later clears
                        // daoqiLoading and steps daoqi_page back if the page fails.
                        if (modeFlush.name().equals("PULL_FROM_END")) {
                            switch (index) {
                                case 1:
                                    if (daoqiLoading) {
                                        break;
                                    }
                                    daoqiLoading = true;
                                    daoqi_page++;
                                    // （即将到期）
                                    dingQi(1267, "1", daoqi_page, "jinjiaosuo", "5");

                                    break;
                            }
                        }

                    }
                });
        pullToRefreshScrollView.getRefreshableView()
                .setOnTouchListener(new View.OnTouchListener() {
                    // Scroll offset seen at the previous poll. It is compared with the current
                    // offset to tell when scrolling has stopped.
                    int lastY = 0;
                    // Message what used to recognise this listener's own poll messages.
                    int touchEventId = -9983761;
                    // 手指抬起后轮询滚动位置，停止滚动且到达底部时加载下一页
                    Handler handler = new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);
                            View scroller = (View) msg.obj;
                            // An equal offset means scrolling has stopped. Stopping at the bottom
                            // ends the poll chain; in every other case the offset is saved and
                            // checked again 1 ms later.
                            if (msg.what == touchEventId) {
                                if (lastY == scroller.getScrollY()) {
                                    ScrollView scrollView = pullToRefreshScrollView.getRefreshableView();
                                    View view = scrollView.getChildAt(0);
                                    int height = view.getMeasuredHeight();
                                    int scrollY = scrollView.getScrollY();
                                    // Bottom test with 20 px of slack. For content 2000 and
                                    // viewport 1200, offset 790 gives 1980 <= 1990, so it counts
                                    // as the bottom; offset 770 gives 1980 <= 1970, which is
                                    // false.
                                    if (height - 20 <= scrollY + scrollView.getHeight()) {
                                        // Loads only while the last response reported more pages
                                        // and no request is pending, and only on the right page.
                                        // It takes the same steps as the bottom pull in onRefresh.
                                        if (hasNext == 1 && !daoqiLoading) {
                                            switch (index) {
                                                case 1:
                                                    daoqiLoading = true;
                                                    daoqi_page++;
                                                    // （即将到期）
                                                    dingQi(1267, "1", daoqi_page, "jinjiaosuo", "5");
                                                    break;
                                            }
                                        }
                                    } else {
                                        handler.sendMessageDelayed(
                                                handler.obtainMessage(
                                                        touchEventId, scroller),
                                                1);
                                        lastY = scroller.getScrollY();
                                    }
                                } else {
                                    handler.sendMessageDelayed(
                                            handler.obtainMessage(touchEventId,
                                                    scroller), 1);
                                    lastY = scroller.getScrollY();
                                }
                            }
                        }
                    };

                    @Override
                    public boolean onTouch(View v, MotionEvent ev) {
                        switch (ev.getAction()) {
                            // A fling can keep scrolling after ACTION_UP, so polling starts 5 ms
                            // later and follows the offset until it settles.
                            case MotionEvent.ACTION_UP: {
                                handler.sendMessageDelayed(handler
                                        .obtainMessage(touchEventId, v), 5);
                                break;
                            }
                        }
                        // Returning false leaves the event to the ScrollView, so normal scrolling
                        // and pulling still work.
                        return false;
                    }
                });
    }

    /**
     * Dispatches on msg.what: 1266 and 1267 are the type values passed to dingQi, and 1001 only
     * undoes a pending next page.
     */
    private Handler dingqiHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1266:
                    cancelLoading();
                    if (msg.obj != null) {
                        JYBDingQiBean bean = (JYBDingQiBean) msg.obj;
                        if (bean != null) {
                            // Only code 0 stores data. Any other code shows the server message as
                            // a toast and leaves the previous bean and rows in place.
                            if (bean.code == 0) {
                                onLoadStart();
                                // The bean replaces the left data whole, since the left list is
                                // only ever requested as page 1.
                                dingQiBean = bean;
                                if (bean.data != null) {
                                    // The shared total label shows oldregularshouyi here but
                                    // totalaccruedincome for 1267, so it holds whichever of those
                                    // responses came last.
                                    if (bean.data.oldregularshouyi != null) {
                                        /** 累计收益 */
                                        totalaccruedincome
                                                .setText(JYBConversionUtils
                                                        .formatTosepara(
                                                                ""
                                                                        + bean.data.oldregularshouyi,
                                                                "#,##0.00"));
                                    }
                                    updateHodeList();
                                }
                                onLoadStart();
                            } else {
                                JYBConversionUtils
                                        .showToast("" + bean.msg);
                            }
                        }
                    }
                    break;
                case 1267:
                    // 即将到期
                    cancelLoading();
                    // Captured before clearing, so the rollbacks below know whether this answer
                    // belongs to a next-page request. First loads from onPageSelected leave the
                    // flag false and are never rolled back.
                    boolean pageRequest = daoqiLoading;
                    daoqiLoading = false;
                    // Ends any refresh animation whatever the outcome, since a bottom pull may
                    // have started one.
                    pullToRefreshScrollView.onRefreshComplete();
                    if (msg.obj != null) {
                        JYBDingQiBean bean = (JYBDingQiBean) msg.obj;
                        if (bean != null) {
                            if (bean.code == 0) {
                                if (bean.data != null) {
                                    // Page 1 replaces the data, and later pages append their rows
                                    // to the stored list. For example, 10 rows from page 1 plus 5
                                    // from page 2 leave 15, and updateDaoQiList redraws all 15.
                                    if (daoqi_page == 1) {
                                        dingQiDaoQiBean = bean;
                                    } else {
                                        if (bean != null && bean.data != null
                                                && bean.data.list != null
                                                && dingQiDaoQiBean != null
                                                && dingQiDaoQiBean.data != null
                                                && dingQiDaoQiBean.data.list != null) {
                                            dingQiDaoQiBean.data.list
                                                    .addAll(bean.data.list);
                                        }
                                    }

                                    if (bean.data.totalaccruedincome != null) {
                                        /** 累计收益 */
                                        totalaccruedincome
                                                .setText(JYBConversionUtils
                                                        .formatTosepara(
                                                                ""
                                                                        + bean.data.totalaccruedincome,
                                                                "#,##0.00"));
                                    }

                                    // has_next drives both the guards on loading more and the
                                    // footer text; a value of 0 stops further page requests.
                                    hasNext = bean.data.has_next;

                                    updateDaoQiList();
                                    onLoadStart();
                                }
                            } else {
                                if (pageRequest) {
                                    // A failed next page steps daoqi_page back, for example from 3
                                    // to 2, so the next bottom reach asks for page 3 again.
                                    daoqi_page--;
                                }
                                JYBConversionUtils
                                        .showToast("" + bean.msg);
                            }
                        }
                    } else if (pageRequest) {
                        // A missing response body is handled the same way as a failed next page.
                        daoqi_page--;
                    }
                    break;
                case 1001:
                    // 网络请求异常: a pending next page is given back so it can be asked for again.
                    if (daoqiLoading) {
                        // Clearing the flag matters as much as the rollback: while it stays true,
                        // neither the bottom pull nor the scroll poller requests another page.
                        daoqiLoading = false;
                        daoqi_page--;
                    }
                    break;
                default:
                    break;
            }
            // Returning false lets the Handler's own handleMessage run as well. This Handler does
            // not override it, so nothing more happens.
            return false;
        }
    });

    /** 定期详情 */
    final void dingQi(int type, String state, int index, String type1,
                      String count) {
        // The int parameter named index is the page number and hides the field index here. count
        // is "10" for the first right-page load, "5" for later pages and empty for the left list.
        String url = JYBAllMethodUrl.getDingQiAccount(type1, state, index,
                count);
        JYBConversionUtils.outputLog("zts", url, "dingQi");
        // type is handed to getDataByUrl along with dingqiHandler, and the handler switches on
        // those same values, which is how each response finds its page.
        getDataByUrl(url, dingqiHandler, type, false, JYBConversionUtils
                .getDataFromSharedPrefer("user_id"));
    }

    final void updateDaoQiList() {
        // Rebuilds the right page from the whole stored list on each call, so appended pages
        // appear by redrawing every row.
        LinearLayout linearLayout = (LinearLayout) dingqi_right
                .findViewById(R.id.listview_big);
        LinearLayout recordView = (LinearLayout) dingqi_right
                .findViewById(R.id.record_ll);


        // With no rows, the page shows its empty panel and the pager is set to half of
        // screenWidth()[1]; 1920 would give 960. No footer is added in this case.
        if (dingQiDaoQiBean == null || dingQiDaoQiBean.data == null
                || dingQiDaoQiBean.data.list == null
                || dingQiDaoQiBean.data.list.size() <= 0) {
            resetViewPagerHeight(index, 1, JYBConversionUtils.screenWidth()[1] / 2);
            if (recordView != null) {
                recordView.setVisibility(View.VISIBLE);
            }
            return;
        } else {
            if (recordView != null) {
                recordView.setVisibility(View.GONE);
            }
            // Old rows and the previous footer are removed before rebuilding, so rows are not
            // duplicated when a page is appended.
            linearLayout.removeAllViews();
        }

        for (int i = 0; i < dingQiDaoQiBean.data.list.size(); i++) {
            final View itemView = LayoutInflater.from(this).inflate(
                    R.layout.jyb_hold_hasmoney_r, null);
            JYBTextView bank_draw_type_tv = (JYBTextView) itemView
                    .findViewById(R.id.bank_draw_type_tv);
            JYBTextView bank_draw_name_tv = (JYBTextView) itemView
                    .findViewById(R.id.bank_draw_name_tv);
            JYBTextView bank_draw_jine_tv = (JYBTextView) itemView
                    .findViewById(R.id.bank_draw_jine_tv);
            JYBTextView bank_draw_four_day_tv = (JYBTextView) itemView
                    .findViewById(R.id.bank_draw_four_day_tv);
            JYBTextView bank_draw_zhuangtai_tv = (JYBTextView) itemView
                    .findViewById(R.id.bank_draw_zhuangtai_tv);

            bank_draw_four_day_tv.setTextColor(Color.parseColor("#000000"));
            // The row position is kept as the view's tag and read at click time, so the listener
            // takes the item from the list as it is when tapped.
            itemView.setTag(i);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {

                    Intent intent = new Intent(JYBJinJiaoSuoDetailsActivity.this,
                            JYBPropertyItemDetailsActivity.class);
                    /** 定期产品详情 */
                    intent.putExtra("flag", 2);
                    // The item travels through a static field rather than the Intent, so it must
                    // be set before startActivity.
                    JYBPropertyItemDetailsActivity.dingQiItem = dingQiDaoQiBean.data.list.get((Integer) itemView.getTag());
                    startActivity(intent);
                    overridePendingTransition(R.anim.jyb_push_left_in, R.anim.jyb_push_left_out);
                }
            });
            if (dingQiDaoQiBean != null && dingQiDaoQiBean.data != null
                    && dingQiDaoQiBean.data.list != null
                    && dingQiDaoQiBean.data.list.size() > 0) {
                JYBDingQiBean.Value.Value2 bean = dingQiDaoQiBean.data.list.get(i);
                bank_draw_type_tv.setText("" + bean.FundCode);
                bank_draw_name_tv.setText(bean.FundName);
                if (Float.valueOf(bean.accruedincome) >= 0) {
                    bank_draw_jine_tv.setTextColor(JYBConversionUtils.getColorById(R.dimen.jyb_red));
                } else {
                    bank_draw_jine_tv.setTextColor(JYBConversionUtils.getColorById(R.dimen.jyb_green));
                }
                bank_draw_jine_tv.setText(JYBConversionUtils.formatTosepara("" + bean.accruedincome, "#,##0.00"));
                bank_draw_four_day_tv.setText(JYBConversionUtils.formatTosepara("" + bean.CityValue, "#,##0.00"));

                bank_draw_zhuangtai_tv.setBackgroundResource(R.dimen.common_bule_text_color);
                bank_draw_zhuangtai_tv.setTextColor(Color.parseColor("#999999"));
                // The first two characters of investment_horizon are dropped; a value of length n
                // shows its last n-2 characters.
                bank_draw_zhuangtai_tv.setText("" + bean.investment_horizon.substring(2, bean.investment_horizon.length()));
                bank_draw_zhuangtai_tv.setPadding(0, 15, 0, 0);

                linearLayout.addView(itemView);
            }
        }
        // The footer reflects hasNext from the latest response, so it switches to its finished
        // text once the server reports no more pages.
        View view = layoutInflater.inflate(R.layout.jyb_transfer_list_foot_r,
                null);
        TextView tv = (TextView) view
                .findViewById(R.id.transer_list_footer_text);
        ProgressBar loading = (ProgressBar) view
                .findViewById(R.id.pull_to_refresh_progress);
        if (hasNext == 0) {
            tv.setText("已加载全部");
            loading.setVisibility(View.GONE);
        } else {
            tv.setText("正在努力加载...");
            loading.setVisibility(View.VISIBLE);
        }
        linearLayout.addView(view);
        // Refits the pager to the rebuilt page. hode_page is 1, so the height is the measured
        // content plus 50.
        resetViewPagerHeight(index, hode_page, 0);
    }

    /**
     * 持有期界面
     */
    final void updateHodeList() {
        // Rebuilds the left page from dingQiBean, replacing all rows. Unlike the right page, it
        // adds no footer.
        JYBTextView jybTextView = (JYBTextView) dingqi_left
                .findViewById(R.id.daohuan_news);
        LinearLayout linearLayout = (LinearLayout) dingqi_left
                .findViewById(R.id.listview_big);

        LinearLayout recordView = (LinearLayout) dingqi_left
                .findViewById(R.id.record_ll);


        SimpleDateFormat sDateFormat = new SimpleDateFormat("yy-MM-dd");
        Date date = new Date();
        // The date label is one day before now. 24*3600*1000 is 86,400,000 ms, which fits in an
        // int; it is shown as a two-digit year, month and day.
        Date lastDate = new Date(date.getTime() - 24 * 3600 * 1000);
        jybTextView.setText("" + sDateFormat.format(lastDate));

        // Same empty handling as the right page: the empty panel shows and the pager takes half of
        // screenWidth()[1].
        if (dingQiBean == null || dingQiBean.data == null
                || dingQiBean.data.list == null
                || dingQiBean.data.list.size() <= 0) {
            resetViewPagerHeight(index, 1, JYBConversionUtils.screenWidth()[1] / 2);
            if (recordView != null) {
                recordView.setVisibility(View.VISIBLE);
            }
            return;
        } else {
            if (recordView != null) {
                recordView.setVisibility(View.GONE);
            }
            linearLayout.removeAllViews();
        }
        for (int i = 0; i < dingQiBean.data.list.size(); i++) {
            final View itemView = LayoutInflater.from(this).inflate(
                    R.layout.jyb_dingqi_hold_hasmoney, null);
            JYBTextView bank_draw_type_tv = (JYBTextView) itemView
                    .findViewById(R.id.bank_draw_type_tv);
            JYBTextView bank_draw_name_tv = (JYBTextView) itemView
                    .findViewById(R.id.bank_draw_name_tv);
            JYBTextView bank_draw_jine_tv = (JYBTextView) itemView
                    .findViewById(R.id.bank_draw_jine_tv);
            JYBTextView bank_draw_four_day_tv = (JYBTextView) itemView
                    .findViewById(R.id.bank_draw_four_day_tv);
            JYBTextView bank_draw_zhuangtai_tv = (JYBTextView) itemView
                    .findViewById(R.id.bank_draw_zhuangtai_tv);
            ImageView bank_iv_flag = (ImageView) itemView.findViewById(R.id.bank_iv_flag);
            itemView.setTag(i);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    Intent intent = new Intent(JYBJinJiaoSuoDetailsActivity.this,
                            JYBPropertyItemDetailsActivity.class);
                    /** 定期产品详情 */
                    intent.putExtra("flag", 2);
                    JYBPropertyItemDetailsActivity.dingQiItem = dingQiBean.data.list.get((Integer) itemView.getTag());
                    startActivity(intent);
                    overridePendingTransition(R.anim.jyb_push_left_in, R.anim.jyb_push_left_out);
                }
            });
            if (dingQiBean != null && dingQiBean.data != null
                    && dingQiBean.data.list != null
                    && dingQiBean.data.list.size() > 0) {
                JYBDingQiBean.Value.Value2 bean = dingQiBean.data.list.get(i);
                bank_draw_type_tv.setText("" + bean.FundCode);
                // The flag image appears only when transfer_on equals "3"; a null value hides it.
                if (bean.transfer_on != null && bean.transfer_on.equals("3")) {
                    bank_iv_flag.setVisibility(View.VISIBLE);
                } else {
                    bank_iv_flag.setVisibility(View.GONE);
                }
                bank_draw_name_tv.setText(bean.FundName);
                // The sign of accruedincome picks the colour: zero or more is red, less than zero
                // is green.
                if (Float.valueOf(bean.accruedincome) >= 0) {
                    bank_draw_jine_tv.setTextColor(JYBConversionUtils.getColorById(R.dimen.jyb_red));
                } else {
                    bank_draw_jine_tv
                            .setTextColor(JYBConversionUtils.getColorById(R.dimen.jyb_green));
                }
                bank_draw_jine_tv.setText(JYBConversionUtils.formatTosepara("" + bean.accruedincome, "#,##0.00"));
                bank_draw_four_day_tv.setText(JYBConversionUtils.formatTosepara("" + bean.CityValue, "#,##0.00"));

                // The rate is a fraction: 0.0345 becomes 3.45 before formatting to 2 places, then
                // "%", a line break and today's income fill the badge. The badge colour follows
                // the rate's sign.
                if (Float.valueOf(bean.TodayHoldIncomeRate).floatValue() >= 0) {
                    bank_draw_zhuangtai_tv.setBackgroundResource(R.dimen.jyb_red);
                } else {
                    bank_draw_zhuangtai_tv.setBackgroundResource(R.dimen.jyb_green);
                }

                bank_draw_zhuangtai_tv.setText(JYBConversionUtils.getStringByFloat(Float.valueOf(bean.TodayHoldIncomeRate).floatValue() * 100, 2) + "%" + "\n"
                        + JYBConversionUtils.formatTosepara("" + bean.TodayIncome, " #,##0.00"));
                bank_draw_zhuangtai_tv.setPadding(0, 0, 0, 5);
                linearLayout.addView(itemView);
            }
        }

        resetViewPagerHeight(index, hode_page, 0);
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.jyb_iv_back:/** 回退 */
                finish();
                // overridePendingTransition takes effect only when called straight after finish()
                // or startActivity, which is why it follows each of them here.
                overridePendingTransition(R.anim.jyb_push_left_in_back, R.anim.jyb_push_right_out_back);
                break;

            case R.id.dingqi_deatils:
                /** 交易全部明细 */
                intent = new Intent(JYBJinJiaoSuoDetailsActivity.this,
                        JYBDealAllDetailsActivity.class);
                intent.putExtra("flag", 7);
                startActivity(intent);
                overridePendingTransition(R.anim.jyb_push_left_in, R.anim.jyb_push_left_out);
                break;
            case R.id.dingqi_hode_tv:/** 持有中 */
                // Setting the page fires onPageSelected, which restyles the tabs and loads data.
                // Selecting the page already shown does not fire it.
                dingqi_viewpager.setCurrentItem(0);
                break;
            case R.id.dingqi_daoqi_tv:/** 已到期 */
                dingqi_viewpager.setCurrentItem(1);
                break;

            default:
                break;
        }
    }

    /**
     * @Desc 在此adapter中，view使用ArrayList管理，根据view的position进行了添加和删除给viewpager配置适配器
     */
    class DiscoverFragmentPageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Gives 2 here, one per page in viewList; a null or empty list gives 0.
            return viewList != null && viewList.size() > 0 ? viewList.size() : 0;
        }
        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so an identity comparison
            // matches it.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page view from the pager; instantiateItem later re-adds the same
            // instance.
            if (viewList != null && viewList.size() > 0) {
                ((ViewPager) container).removeView(viewList.get(position));
            }
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            if (viewList != null && viewList.size() > 0) {
                try {
                    // A View can have only one parent, so a page still attached elsewhere is
                    // detached first. Adding it directly would throw IllegalStateException.
                    if (viewList.get(position).getParent() == null) {
                        container.addView(viewList.get(position));
                    } else {
                        ((ViewGroup) viewList.get(position).getParent())
                                .removeView(viewList.get(position));
                        container.addView(viewList.get(position));
                    }
                } catch (Exception e) {
                    // A failure while attaching is only printed, and the page view is still
                    // returned.
                    e.printStackTrace();
                }
                return viewList.get(position);
            } else {
                return null;
            }
        }
    }

    /**
     * Sizes the pager to the page at index. A measured height of 800 on page 3 gives 800 + heigh*2
     * + 50, which is 850 with heigh at 0. A nonzero defaultHeight replaces that value and also
     * shows that page's empty panel.
     */
    public void resetViewPagerHeight(int index, int currentPage,
                                     int defaultHeight) {
        // getChildAt takes a child index of the pager. A null result means no child is there yet,
        // and then nothing changes.
        View view = dingqi_viewpager.getChildAt(index);
        if (view != null) {
            // measure(0, 0) passes UNSPECIFIED specs, so the page reports the full height its rows
            // need rather than the pager's current size.
            view.measure(0, 0);
            int h = view.getMeasuredHeight();
            // The cast requires the pager's parent to be a LinearLayout.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) dingqi_viewpager.getLayoutParams();
            int height = h + heigh * (currentPage - 1) + 50;
            if (defaultHeight == 0) {
                lp.height = height;
            } else {
                lp.height = defaultHeight;
            }
            dingqi_viewpager.setLayoutParams(lp);
            if (defaultHeight != 0) {
                if (index == 0) {
                    if (record_ll != null) {
                        record_ll.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (record_ll_huoqi_right != null) {
                        record_ll_huoqi_right.setVisibility(View.VISIBLE);
                    }
                }

            }
        }
    }

}
