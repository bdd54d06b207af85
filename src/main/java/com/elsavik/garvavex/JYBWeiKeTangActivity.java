/*
 * Shows a pull-to-refresh list of entries under a header that holds an image carousel and a
 * scrolling ticker of ad titles. doHttp fires two requests, and both answer through shareHandler.
 * Code 1206 fills the carousel from tops and the ticker from ads and titleList. Code 1205 fills or
 * extends the static weiKeTangBean list and then creates or refreshes the adapter. Paging runs on
 * mPage: it starts at 1, the endless scroll listener increments it to fetch the next page, and a
 * pull from the top resets it to 1. onCreate sets up the global image loader before init, and
 * onPause/onResume stop and restart the ticker.
 */
package com.elsavik.garvavex;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.garvavex.jyb.adapter.WeiKeTangAdapter;
import com.garvavex.jyb.beans.JYBWeiKeTangAD;
import com.garvavex.jyb.beans.JYBWeiKeTangAD.ADBean;
import com.garvavex.jyb.beans.JYBWeiKeTangAD.Item;
import com.garvavex.jyb.beans.JYBWeiKeTangBean;
import com.garvavex.jyb.beans.utils.EndlessScrollListener;
import com.garvavex.jyb.beans.utils.JYBAllMethodUrl;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.elsavik.garvavex.adbanner.AutoScrollTextView;
import com.elsavik.garvavex.adbanner.CycleViewPager;
import com.elsavik.garvavex.adbanner.ViewFactory;

import java.util.ArrayList;
import java.util.List;

public class JYBWeiKeTangActivity extends JYBBaseActivity implements OnClickListener {

    /**
     * Carousel pages, padded at both ends. For tops A, B, C it holds C, A, B, C, A (five views for
     * three items), which suits the cycle mode switched on when the data is set.
     */
    List<ImageView> views = new ArrayList<ImageView>();
    CycleViewPager cycleViewPager;
    ArrayList<String> titleList = new ArrayList<String>();

    private ImageView jyb_iv_back;
    AutoScrollTextView autoTextView;
    WeiKeTangAdapter adapter;
    EndlessScrollListener endlessScrollListener;
    /**
     * Page number sent with each list request; page 1 replaces the list and later pages append to
     * it.
     */
    int mPage = 1;
    private View headView, footView;
    TextView footText;
    ProgressBar progressbar;
    LinearLayout linear;
    PullToRefreshListView pullToRefreshListViewKeTang;
    List<Item> tops;
    List<ADBean> ads;
    /**
     * Static, so it is shared by every instance of this activity and outlives it. On a page-1
     * reload it is cleared and refilled in place, so the adapter keeps pointing at the same list
     * object.
     */
    public static JYBWeiKeTangBean weiKeTangBean;

    /**
     * 初始化图片加载 对象
     */
    private void configImageLoader() {
        // One placeholder drawable is used while loading, for an empty URI and on failure; images
        // are cached both in memory and on disk.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.img_holder_color)
                .showImageForEmptyUri(R.drawable.img_holder_color)
                .showImageOnFail(R.drawable.img_holder_color).cacheInMemory(true).cacheOnDisk(true).build();

        // LIFO order loads the most recently requested images first. Disk cache files are named by
        // MD5, and only one size of each image is kept in memory.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
                .defaultDisplayImageOptions(options)
                .threadPriority(3)
                .denyCacheImageMultipleSizesInMemory().diskCacheFileNameGenerator(new Md5FileNameGenerator()).tasksProcessingOrder(QueueProcessingType.LIFO).build();
        // Initialises the process-wide ImageLoader singleton, so this configuration applies to
        // every user of ImageLoader.
        ImageLoader.getInstance().init(config);
    }
    
    private Handler shareHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
            // 轮播图与广告标题
            case 1206:
                if (msg.obj != null) {
                    if ((JYBWeiKeTangAD) msg.obj != null) {
                        JYBWeiKeTangAD data = (JYBWeiKeTangAD) msg.obj;
                        // When the code is not 0, tops and ads keep whatever values they already
                        // held, and the carousel and ticker below are still built from them.
                        if (data.code == 0) {
                            if (data != null && data.data != null) {
                                if (data.data.data != null && data.data.data.items != null && data.data.data.items.size() > 0) {
                                    tops = data.data.data.items;
                                }
                                
                                if (data.data.ad != null && data.data.ad != null && data.data.ad.size() > 0) {
                                    ads = data.data.ad;
                                }
                            }
                        }

                        if (tops != null && tops.size() > 0) {
                            // The last item is added before the real items and the first item
                            // after them, which creates the wrap-around copies described for
                            // views.
                            views.add(ViewFactory.getImageView(JYBWeiKeTangActivity.this, tops.get(tops.size() - 1).img_url));

                            for (int i = 0; i < tops.size(); i++) {
                                views.add(ViewFactory.getImageView(JYBWeiKeTangActivity.this, tops.get(i).img_url));
                            }

                            views.add(ViewFactory.getImageView(JYBWeiKeTangActivity.this, tops.get(0).img_url));

                            cycleViewPager.setCycle(true);
                            cycleViewPager.setData(views, tops, mAdCycleViewListener);
                            cycleViewPager.setWheel(true);

                            // 设置轮播时间 3000ms
                            cycleViewPager.setTime(3000);
                        }

                        if (ads != null) {
                            // Titles are added in the same order as ads, so a ticker position is
                            // also an index into ads, which the ticker click listener relies on.
                            for (ADBean ad : ads) {
                                titleList.add(ad.ad_title);
                            }
                        }
                        autoTextView.setTextList(titleList);

                        if (titleList != null && titleList.size() > 0) {
                            autoTextView.startAutoScroll();
                        }
                    }
                }
                break;
            // 微课列表
            case 1205:
                // Loading, endless-scroll and refresh states are ended before the response is
                // checked, so a failed or empty response still stops the spinners.
                cancelLoading();
                endlessScrollListener.onLoadSingleComplete();
                pullToRefreshListViewKeTang.onRefreshComplete();

                if (msg.obj != null) {
                    if ((JYBWeiKeTangBean) msg.obj != null) {
                        JYBWeiKeTangBean data = (JYBWeiKeTangBean) msg.obj;
                        // An empty page, or a non-zero code, falls through to the toast and leaves
                        // the current list unchanged.
                        if (data.code == 0 && data != null && data.data != null && data.data.list != null && data.data.list.data != null && data.data.list.data.size() > 0) {
                            if (mPage == 1) {
                                // If an adapter already exists, the shared list is refilled in
                                // place instead of replacing weiKeTangBean. This keeps the
                                // adapter's list reference valid.
                                if (adapter != null && weiKeTangBean != null) {
                                    weiKeTangBean.data.list.data.clear();
                                    weiKeTangBean.data.list.data.addAll(data.data.list.data);
                                } else {
                                    weiKeTangBean = data;
                                }
                            } else {
                                weiKeTangBean.data.list.data.addAll(data.data.list.data);
                            }

                            // 去掉 newcat_id 重复的条目
                            for (int i = 0; i < weiKeTangBean.data.list.data.size() - 1; i++) {
                                for (int j = weiKeTangBean.data.list.data.size() - 1; j > i; j--) {
                                    if (weiKeTangBean.data.list.data.get(j).newcat_id.equals(weiKeTangBean.data.list.data.get(i).newcat_id)) {
                                        weiKeTangBean.data.list.data.remove(j);
                                    }
                                }
                            }

                            if (data != null && data.data != null) {
                                // has_next 0 marks the last page. Endless loading is stopped, the
                                // footer shows the finished text and the progress bar is hidden.
                                if (data.data.list.has_next == 0) {
                                    endlessScrollListener.onLoadAllComplete(true);
                                    footText.setText("已加载全部");
                                    progressbar.setVisibility(View.GONE);
                                } else {
                                    footText.setText("正在努力加载...");
                                    progressbar.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            JYBConversionUtils.showToast(data.msg + "");
                        }
                    }
                }
                
                // The adapter is created once, after the first list arrives; later responses only
                // notify it, because it wraps the same list that is changed in place above.
                if (adapter == null) {
                    if (weiKeTangBean != null) {
                        adapter = new WeiKeTangAdapter(JYBWeiKeTangActivity.this, weiKeTangBean.data.list.data);
                        pullToRefreshListViewKeTang.setAdapter(adapter);
                    }
                } else {
                    adapter.notifyDataSetInvalidated();
                    adapter.notifyDataSetChanged();
                }
                cancelLoading();
                break;
            }
            cancelLoading();
            return false;
        }
    });
    
    /**
     * 获取全部微课标题
     */
    private void getMicroShareAllTitle() {
        // The answer is delivered as what 1206.
        getDataByUrl(JYBAllMethodUrl.getMicroShareAllTitle(), shareHandler, 1206, false,
                JYBConversionUtils.getDataFromSharedPrefer("user_id"));
    }

    /**
     * 获取所有发布人说
     */
    final void getMicroShareAllRenSay(int catId, int newPage) {
        // The tag joins catId and newPage, so each page request carries a distinct tag; the answer
        // is delivered as what 1205.
        getDataByUrl(JYBAllMethodUrl.getMicroShareAllRenSay(JYBConversionUtils.getDataFromSharedPrefer("user_id"), catId + "", newPage + ""), shareHandler,
                1205, true, "getAllRenSay@" + catId + "@" + newPage + "@");
    }

    /**
     * 给组件监听器赋初始值
     */
    public void initData() {
        super.initData();
        jyb_iv_back.setOnClickListener(this);

        autoTextView.setOnItemClickListener(new AutoScrollTextView.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Appends the stored sess_id as a query parameter when isSessionHost accepts the
                // URL. URLs containing either marker open the detail screen with their msg_id; all
                // others open in the web page activity with the ad title.
                String gotoUrl = ads.get(position).redirect_url+(JYBHtmlActivity.isSessionHost(ads.get(position).redirect_url)?"?sess_id="+JYBConversionUtils.getDataFromSharedPrefer("sess_id"):"");
                if (gotoUrl.contains("xiaoxixianqing") || gotoUrl.contains("getmsg")) {
                    Intent intent = new Intent(JYBWeiKeTangActivity.this, JYBDynamicDetailsActivity.class);
                    intent.putExtra("msg_id", JYBHtmlActivity.getKeyFromUrl(gotoUrl, "msg_id"));
                    startActivity(intent);
                    overridePendingTransition(R.anim.note_details_in, R.anim.note_details_hold);
                } else {
                    Intent intent = new Intent(JYBWeiKeTangActivity.this, JYBHtmlActivity.class);
                    intent.putExtra("title", ads.get(position).ad_title + "");
                    intent.putExtra("url", gotoUrl);
                    startActivity(intent);
                    overridePendingTransition(R.anim.note_details_in, R.anim.note_details_hold);
                }
            }
        });
        
        // Must run before setOnScrollListener below; otherwise endlessScrollListener is still null
        // when it is attached.
        initScrollListener();

        pullToRefreshListViewKeTang.setOnScrollListener(endlessScrollListener);
        pullToRefreshListViewKeTang.setOnPullEventListener(new PullToRefreshBase.OnPullEventListener<ListView>() {
            @Override
            public void onPullEvent(PullToRefreshBase<ListView> refreshView, com.handmark.pulltorefresh.library.PullToRefreshBase.State state, PullToRefreshBase.Mode direction) {
                // Remembers the last pull direction so onRefresh can tell which end of the list
                // triggered it.
                modeFlush = direction;
            }
        });

        pullToRefreshListViewKeTang.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                if (modeFlush.name().equals("PULL_FROM_START")) {
                    // Clears the all-loaded flag so endless loading can resume after an earlier
                    // last page, then reloads from page 1.
                    endlessScrollListener.onLoadAllComplete(false);
                    footText.setText("正在努力加载...");
                    progressbar.setVisibility(View.VISIBLE);
                    mPage = 1;
                    getMicroShareAllRenSay(13, mPage);
                }
            }
        });
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void initWidget() {
        super.initWidget();
        // The header is inflated separately, so the ticker inside it is looked up through headView
        // rather than the activity.
        headView = LayoutInflater.from(this).inflate(R.layout.jyb_weiketang_head, null);
        jyb_iv_back = (ImageView) this.findViewById(R.id.jyb_iv_back);
        cycleViewPager = (CycleViewPager) getFragmentManager().findFragmentById(R.id.fragment_cycle_viewpager_content);

        autoTextView = (AutoScrollTextView) headView.findViewById(R.id.autoTv);
        pullToRefreshListViewKeTang = (PullToRefreshListView) this.findViewById(R.id.jyb_weike_listview);

        // Only pull from the start is enabled; loading further pages at the bottom is left to the
        // endless scroll listener.
        pullToRefreshListViewKeTang.setMode(com.handmark.pulltorefresh.library.PullToRefreshBase.Mode.PULL_FROM_START);
        footView = LayoutInflater.from(this).inflate(R.layout.jyb_pull_foot, null);

        pullToRefreshListViewKeTang.getRefreshableView().addHeaderView(headView);

        linear = (LinearLayout) footView.findViewById(R.id.jyb_lvfoot_layout);
        // The footer starts hidden and is shown from onScrollStateChanged.
        linear.setVisibility(View.GONE);
        footText = (TextView) footView.findViewById(R.id.jyb_more);
        progressbar = (ProgressBar) footView.findViewById(R.id.jyb_progress);
        pullToRefreshListViewKeTang.getRefreshableView().addFooterView(footView);
    }

    @Override
    public void doHttp() {
        // Both requests report to shareHandler, whose branches dismiss this loading indicator.
        showLoading();
        getMicroShareAllTitle();
        getMicroShareAllRenSay(13, mPage);
        super.doHttp();
    }

    /**
     * 初始化Listview的滑动监听
     */
    private void initScrollListener() {
        endlessScrollListener = new EndlessScrollListener(JYBWeiKeTangActivity.this, 0) {
            @Override
            public void ShowTop(int count) {
            }

            @Override
            public void OnLoadMore() {
                // Each load-more request asks for the next page; page 1 is reset only by a pull
                // from the top.
                mPage++;
                getMicroShareAllRenSay(13, mPage);
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (view.getCount() > 1) {
                    // The footer becomes visible 300 ms after a scroll-state change, but only when
                    // the list reports more than one row.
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
     * Does nothing until the adapter exists; called from onResume.
     */
    public void notifyListViewData() {
        if (adapter != null) {
            adapter.notifyDataSetInvalidated();
            adapter.notifyDataSetChanged();
        }
    }
    
    /** 轮播图片监听 */
    CycleViewPager.ImageCycleViewListener mAdCycleViewListener = new CycleViewPager.ImageCycleViewListener() {

        @Override
        public void onImageClick(Item info, int position, View imageView) {
            // Clicks are handled only while the carousel is cycling, and they open the detail
            // screen with the clicked item's msg_id.
            if (cycleViewPager.isCycle()) {
                position = position - 1;
                Intent intent = new Intent(JYBWeiKeTangActivity.this, JYBDynamicDetailsActivity.class);
                intent.putExtra("msg_id", info.msg_id);
                startActivity(intent);
                overridePendingTransition(R.anim.note_details_in, R.anim.note_details_hold);
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.jyb_iv_back:
            finish();
            overridePendingTransition(R.anim.tiyanjin_page_in, R.anim.tiyanjin_page_hold);
            break;
        }
    };
    
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jyb_weiketang_activity);
        // The image loader is configured before init so it is ready before any carousel image is
        // requested.
        configImageLoader();
        init();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the ticker while the activity is not in front; onResume restarts it only when
        // there are titles to show.
        autoTextView.stopAutoScroll();
    }

    @Override
    protected void onResume() {
        // titleList is empty until the 1206 response arrives, so the ticker is not started before
        // then.
        if (titleList != null && titleList.size() > 0) {
            autoTextView.startAutoScroll();
        }
        notifyListViewData();
        super.onResume();
    }
}
