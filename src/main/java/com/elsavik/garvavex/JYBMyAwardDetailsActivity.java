/*
 * Shows two paged lists of award records: an income list requested with type "1" and a usage list
 * requested with type "2". Tabs switch between them, pulling down reloads, and scrolling to the
 * end loads more. Both lists go through getDataByUrl and are answered on awardDetailsHandler as
 * messages 1073 and 1074. The handler stores or appends each page in award or awardUse and points
 * listAward, which the adapter reads, at the list of the selected tab. The state shared by the
 * callbacks is each list's page number and has_next flag, plus isAward_flag, which selects the
 * tab.
 */
package com.elsavik.garvavex;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnPullEventListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.garvavex.jyb.beans.Integrallist;
import com.garvavex.jyb.beans.utils.EndlessScrollListener;
import com.garvavex.jyb.beans.utils.JYBAllMethodUrl;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.view.JYBTextView;

public class JYBMyAwardDetailsActivity extends JYBBaseActivity implements View.OnClickListener {

    private ImageView jyb_iv_back;
    private JYBTextView jyb_award, jyb_award_use;
    private View jyb_award_line, jyb_award_use_line;
    PullToRefreshListView pullToRefreshListView;
    private View footView;
    LinearLayout linear;
    AwardListAdapter awardListAdapter;
    EndlessScrollListener endlessScrollListener;

    TextView footText;
    ProgressBar progressbar;
    /**
     * Page to request next for each list, starting at 1. Load-more raises it before the request,
     * and the handler lowers it again if the reply holds no list.
     */
    int awardPage = 1;
    int awardPageUse = 1;
    /**
     * Last has_next value received for each list, where 0 means no further page. It is kept even
     * while the other tab is shown, so onClick can restore that tab's footer state.
     */
    int awardHasNext = 0;
    int awardUseHasNext = 0;
    boolean isAward_flag = true; // 标记当前是 收入还是使用

    /**
     * award and awardUse hold the pages gathered so far for each list. listAward only refers to
     * one of them for the adapter, so appending to the stored list also grows the rows on screen.
     */
    public Integrallist award, awardUse, listAward;

    /**
     * Cleared by the first usage reply. That reply is stored but does not take over listAward or
     * the footer, because doHttp requests the usage list at start even while the income tab is
     * shown.
     */
    boolean isFirst = true;

    /**
     * Requests page awardPage of the income list together with the stored user id. The reply comes
     * back on awardDetailsHandler as message 1073.
     */
    final void getAward() {
        String url = JYBAllMethodUrl.getAwardList("1", "" + awardPage);
        getDataByUrl(url, awardDetailsHandler, 1073, true, JYBConversionUtils.getDataFromSharedPrefer("user_id"));
    }

    // 获取列表
    final void getAwardUse() {
        // Same request for the usage list at page awardPageUse, answered as message 1074.
        String url = JYBAllMethodUrl.getAwardList("2", "" + awardPageUse);
        getDataByUrl(url, awardDetailsHandler, 1074, true,
                JYBConversionUtils.getDataFromSharedPrefer("user_id"));
    }

    /**
     * Builds the paging listener. initData calls this before attaching the listener to the list
     * view, and both the handler and onClick call into it afterwards.
     */
    private void initScrollListener() {
        endlessScrollListener = new EndlessScrollListener(this, 0) {

            @Override
            public void ShowTop(int first) {
            }

            @Override
            public void OnLoadMore() {
                // Load-more advances the page of whichever tab is selected. If that page comes
                // back without a list, the handler rolls the number back.
                if (isAward_flag) {
                    ++awardPage;
                    getAward();
                } else {
                    ++awardPageUse;
                    getAwardUse();
                }
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Once the list reports more than one item, the footer is revealed after a 300 ms
                // delay. It starts hidden in initWidget.
                if (view.getCount() > 1) {
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            linear.setVisibility(View.VISIBLE);
                        }
                    }, 300);
                }
                super.onScrollStateChanged(view, scrollState);
            }

        };

    }

    /**
     * Ends both the listener's single-load state and the pull-to-refresh spinner. The handler
     * calls this after every 1073 or 1074 message, whether or not the reply held data.
     */
    public void completeAllRefresh() {
        endlessScrollListener.onLoadSingleComplete();
        pullToRefreshListView.onRefreshComplete();
    }

    /**
     * Created without an explicit Looper, so it is bound to the thread that constructs the
     * activity, and the cases below can change views directly.
     */
    private Handler awardDetailsHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1073:
                    cancelLoading();
                    if (msg.obj != null && (Integrallist) msg.obj != null) {
                        Integrallist data = (Integrallist)msg.obj;
                        if (data != null && data.data != null && data.data.list != null) {
                            // Page 1 replaces the stored income list, as after a pull-down reload,
                            // and later pages are appended to it. Example: after pages 1 and 2
                            // with ten entries each, award.data.list holds 20 entries, and the
                            // income tab shows all 20.
                            if (awardPage == 1) {
                                award = data;
                            } else {
                                if (data != null && data.data != null && data.data.list != null && award != null && award.data != null
                                        && award.data.list != null) {
                                    award.data.list.addAll(data.data.list);
                                }
                            }
                            // The reply is always stored, but the visible list and the footer
                            // change only while the income tab is selected, so a reply arriving
                            // after a tab switch leaves the usage tab as it is.
                            if (isAward_flag) {
                                listAward = award;
                            }
                            awardHasNext = data.data.has_next;
                            if (isAward_flag && data.data.has_next == 0) {
                                pullToRefreshListView.onRefreshComplete();
                                endlessScrollListener.onLoadAllComplete(true);
                                footText.setText("已加载全部");
                                progressbar.setVisibility(View.GONE);
                            } else if (isAward_flag) {
                                pullToRefreshListView.onRefreshComplete();
                                footText.setText("正在努力加载...");
                                progressbar.setVisibility(View.VISIBLE);
                            }
                            awardListAdapter.notifyDataSetInvalidated();
                            awardListAdapter.notifyDataSetChanged();
                        }
                    }
                    // A reply without a list is not counted as a page. Example: load-more raised
                    // awardPage from 2 to 3 and the reply is empty or null, so awardPage drops
                    // back to 2 and the next load-more asks for page 3 again.
                    if (!hasList(msg.obj) && awardPage > 1) {
                        --awardPage;
                    }
                    completeAllRefresh();
                    break;
                case 1074:
                    cancelLoading();
                    if (msg.obj != null && (Integrallist) msg.obj != null) {
                        Integrallist data = (Integrallist)msg.obj;
                        if (data != null && data.data != null && data.data.list != null) {
                            // Page 1 replaces the stored usage list, and a later page is appended
                            // to it. Appending requires awardUse to have been set by an earlier
                            // page-1 reply.
                            if (awardPageUse == 1) {
                                awardUse = data;
                            } else {
                                awardUse.data.list.addAll(data.data.list);
                            }

                            // The first usage reply only stores the data and clears isFirst. From
                            // the next reply on, the visible list and the footer follow the usage
                            // data.
                            if (!isFirst) {
                                listAward = awardUse;
                                if (data != null) {
                                    if (data.data.has_next == 0) {
                                        pullToRefreshListView.onRefreshComplete();
                                        endlessScrollListener.onLoadAllComplete(true);
                                        footText.setText("已加载全部");
                                        progressbar.setVisibility(View.GONE);
                                    } else {
                                        pullToRefreshListView.onRefreshComplete();
                                        footText.setText("正在努力加载...");
                                        progressbar.setVisibility(View.VISIBLE);
                                    }
                                }
                            } else {
                                isFirst = false;
                            }

                            awardUseHasNext = data.data.has_next;
                            awardListAdapter.notifyDataSetInvalidated();
                            awardListAdapter.notifyDataSetChanged();
                        }
                    }
                    // Same page rollback as for the income list, applied to the usage page number.
                    if (!hasList(msg.obj) && awardPageUse > 1) {
                        --awardPageUse;
                    }
                    completeAllRefresh();
                    break;
                default:
                    break;
            }
            // Returning false lets the Handler fall through to its own handleMessage, which does
            // nothing for a plain Handler.
            return false;
        }
    });

    /**
     * Casts without a type check, so obj must be null or an Integrallist. A null obj counts as
     * having no list.
     */
    private boolean hasList(Object obj) {
        Integrallist data = (Integrallist) obj;
        return data != null && data.data != null && data.data.list != null;
    }

    @Override
    public void doHttp() {
        super.doHttp();
        getAwardUse();
        getAward();

        int intExtra = getIntent().getIntExtra("AwardType", 0);
        if (intExtra == 2) {
            this.onClick(jyb_award_use);
            // 查询使用
            getAwardUse();
        }
    }

    @Override
    public void initData() {
        super.initData();
        jyb_iv_back.setOnClickListener(this);
        jyb_award_use.setOnClickListener(this);
        jyb_award.setOnClickListener(this);

        initScrollListener();
        awardListAdapter = new AwardListAdapter(this);
        pullToRefreshListView.setAdapter(awardListAdapter);
        pullToRefreshListView.setOnScrollListener(endlessScrollListener);
        pullToRefreshListView.setOnPullEventListener(new OnPullEventListener<ListView>() {

            public void onPullEvent(PullToRefreshBase<ListView> refreshView,
                                    PullToRefreshBase.State state, PullToRefreshBase.Mode mode) {
                // Remembers the direction of the latest pull in the inherited modeFlush field, so
                // that onRefresh, which receives no mode, can check it.
                modeFlush = mode;
            }
        });

        pullToRefreshListView.setOnRefreshListener(new OnRefreshListener<ListView>() {
            public void onRefresh(final PullToRefreshBase<ListView> refreshView) {

                // Only a pull from the top reloads. It clears the listener's all-loaded state,
                // shows the loading footer, and requests page 1 of the selected tab, which the
                // handler then treats as a replacement.
                if (modeFlush.name().equals("PULL_FROM_START")) {

                    endlessScrollListener.onLoadAllComplete(false);
                    footText.setText("正在努力加载...");
                    progressbar.setVisibility(View.VISIBLE);
                    if (isAward_flag) {
                        awardPage = 1;
                        getAward();
                    } else {
                        awardPageUse = 1;
                        getAwardUse();
                    }
                }

                if (modeFlush.name().equals("PULL_FROM_END")) {

                }
            }
        });
    }

    @Override
    public void initWidget() {
        // Pulling is limited to the top, so the bottom of the list is paged by the scroll
        // listener. The footer row is added to the inner ListView and stays hidden until the list
        // has content.
        super.initWidget();
        jyb_iv_back = (ImageView) findViewById(R.id.jyb_iv_back);
        pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.jyb_myaward_pullListview);
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

        footView = LayoutInflater.from(this).inflate(R.layout.footer_text, null);
        linear = (LinearLayout) footView.findViewById(R.id.ll_main);
        linear.setVisibility(View.GONE);
        footText = (TextView) footView.findViewById(R.id.footerText);
        progressbar = (ProgressBar) footView.findViewById(R.id.progressbar);
        pullToRefreshListView.getRefreshableView().addFooterView(footView);

        jyb_award = (JYBTextView) findViewById(R.id.jyb_award);
        jyb_award_use = (JYBTextView) findViewById(R.id.jyb_award_use);
        jyb_award_use_line = findViewById(R.id.jyb_award_use_line);
        jyb_award_line = findViewById(R.id.jyb_award_line);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jyb_iv_back:
                finish();
                overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_root);
                break;
            // Switching to the income tab points the adapter at award and shows the footer only if
            // that list has entries. It then restores the footer text and the listener's
            // all-loaded state from awardHasNext, and colours the tab red.
            case R.id.jyb_award:
                listAward = award;
                isAward_flag = true;
                if (listAward != null && listAward.data != null && listAward.data.list != null
                        && listAward.data.list.size() > 0) {
                    linear.setVisibility(View.VISIBLE);
                } else {
                    linear.setVisibility(View.GONE);
                }

                if (awardHasNext == 0) {
                    pullToRefreshListView.onRefreshComplete();
                    endlessScrollListener.onLoadAllComplete(true);
                    footText.setText("已加载全部");
                    progressbar.setVisibility(View.GONE);
                } else {
                    pullToRefreshListView.onRefreshComplete();
                    endlessScrollListener.onLoadAllComplete(false);
                    footText.setText("正在努力加载...");
                    progressbar.setVisibility(View.VISIBLE);
                }

                jyb_award_line.setBackgroundColor(JYBConversionUtils.getColorById(R.color.jyb_red));
                jyb_award.setTextColor(JYBConversionUtils.getColorById(R.color.jyb_red));
                jyb_award_use_line.setBackgroundColor(JYBConversionUtils.getColorById(R.color.jyb_common_translucent60));
                jyb_award_use.setTextColor(JYBConversionUtils.getColorById(R.color.jyb_common_translucent60));
                awardListAdapter.notifyDataSetInvalidated();
                awardListAdapter.notifyDataSetChanged();

                break;
            // Mirror of the income case for the usage tab, driven by awardUseHasNext. doHttp also
            // calls this directly to open the screen on the usage tab.
            case R.id.jyb_award_use:
                listAward = awardUse;
                isAward_flag = false;
                if (listAward != null && listAward.data != null && listAward.data.list != null
                        && listAward.data.list.size() > 0) {
                    linear.setVisibility(View.VISIBLE);
                } else {
                    linear.setVisibility(View.GONE);
                }

                if (awardUseHasNext == 0) {
                    endlessScrollListener.onLoadAllComplete(true);
                    footText.setText("已加载全部");
                    progressbar.setVisibility(View.GONE);
                } else {
                    endlessScrollListener.onLoadAllComplete(false);
                    footText.setText("正在努力加载...");
                    progressbar.setVisibility(View.VISIBLE);
                }

                jyb_award_use_line.setBackgroundColor(JYBConversionUtils.getColorById(R.color.jyb_red));
                jyb_award_use.setTextColor(JYBConversionUtils.getColorById(R.color.jyb_red));
                jyb_award_line.setBackgroundColor(JYBConversionUtils.getColorById(R.color.jyb_common_translucent60));
                jyb_award.setTextColor(JYBConversionUtils.getColorById(R.color.jyb_common_translucent60));
                awardListAdapter.notifyDataSetInvalidated();
                awardListAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jyb_activity_myaward_details);
        // The loading indicator shown here is hidden by cancelLoading when a 1073 or 1074 message
        // arrives.
        showLoading();
        init();
    }
}
