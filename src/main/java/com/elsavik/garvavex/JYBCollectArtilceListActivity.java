/*
 * Shows a pull-to-refresh, paged list of essay-collection articles: the first article fills a
 * header banner and the rest become list rows. Setup inflates the header and footer and attaches
 * the adapter, scroll listener and touch listener; doHttp then requests the page held in artpage.
 * Each reply reaches collectHandler, which replaces or appends the shared articlesdata, fills the
 * header once per reset, updates the footer and notifies the adapter. Pulling from the top resets
 * to page 1, EndlessScrollListener.OnLoadMore advances artpage, and a failed later page steps
 * artpage back. Vertical swipes and the scroll listener show or hide the floating publish button.
 */
package com.elsavik.garvavex;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.garvavex.jyb.beans.CollectArticlesData;
import com.garvavex.jyb.beans.utils.EndlessScrollListener;
import com.garvavex.jyb.beans.utils.JYBAllMethodUrl;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.view.Floatingbutton;
import com.garvavex.jyb.view.JYBTextView;
import com.elsavik.garvavex.glide.AspectRatioImageView;
import com.elsavik.garvavex.glide.GlideImgManager;
import com.elsavik.garvavex.publish.JYBPubDiscussActivity;

/**
 * 征文文章列表
 */
public class JYBCollectArtilceListActivity extends JYBBaseActivity implements View.OnClickListener {
    private JYBTextView jyb_arttype_title;
    private ImageView jyb_iv_back;
    ProgressBar progressbar;
    TextView footText;
    LinearLayout linear;
    PullToRefreshListView pullToRefreshListView;
    CollectArtctiesAdapter adapter;
    private View footView;
    private View artTopView;
    AspectRatioImageView artTopView_iv;
    EndlessScrollListener endlessScrollListener;
    /**
     * Holds the articles gathered across pages; collectHandler writes it and the adapter reads it.
     * It stays null until the first successful reply, and getCount treats null as zero rows.
     */
    CollectArticlesData articlesdata;
    /**
     * Holds the direction of the latest pull, reported by onPullEvent. onRefresh reads it because
     * refresh callbacks carry no direction themselves.
     */
    PullToRefreshBase.Mode modeFlush;
    boolean loadAllcollectArticle = false;
    JYBTextView artTopView_jyb_title_qishu;
    JYBTextView artTopView_jyb_collect_title, artTopView_jyb_collect_all, artTopView_jyb_collect_mark;
    /**
     * Holds the holder of the row most recently bound; getView overwrites it on every call.
     */
    ViewHodler hodler;
    private Floatingbutton floatingbutton;
    private View.OnTouchListener onTouchListener;
    /**
     * True while the header still needs filling from the first article. A top refresh sets it, and
     * collectHandler clears it once the header is filled.
     */
    boolean isaddarticle = true;
    /**
     * Stores the Y coordinates of the last touch down and up; the touch listener subtracts them to
     * tell swipe direction.
     */
    float mPosY = 0;
    float mCurPosY = 0;
    /**
     * Page of the latest request, starting at 1. OnLoadMore increments it before requesting, a top
     * refresh resets it to 1, and a failed reply on a later page decrements it.
     */
    int artpage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jyb_outer_include_listview);
        // The layout must be set before init so that initWidget can find its views with
        // findViewById.
        init();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        jyb_arttype_title = (JYBTextView) findViewById(R.id.jyb_arttype_title);
        jyb_iv_back = (ImageView) findViewById(R.id.jyb_iv_back);
        pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.jyb_outer_listview);
        // Only pulling from the top is enabled; further pages come from the scroll listener rather
        // than a bottom pull.
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        footView = LayoutInflater.from(this).inflate(R.layout.jyb_listview_footview, null);
        linear = (LinearLayout) footView.findViewById(R.id.jyb_nofoolist_layout);
        // The footer's no-more-items layout stays hidden until the scroll listener reveals it
        // after a scroll-state change.
        linear.setVisibility(View.GONE);
        footText = (TextView) footView.findViewById(R.id.jyb_foottv);
        progressbar = (ProgressBar) footView.findViewById(R.id.progressbar);
        // The footer here and the header from addHeader are attached before initData calls
        // setAdapter. Older Android ListView versions reject headers and footers added after an
        // adapter is set, so initWidget needs to run before initData.
        pullToRefreshListView.getRefreshableView().addFooterView(footView);
        floatingbutton = (Floatingbutton) findViewById(R.id.jyb_floatingbut);
        // The floating button starts hidden and appears only through changeTopShow(1), called from
        // a downward swipe or from the scroll listener.
        floatingbutton.setVisibility(View.GONE);
        floatingbutton.setOnClickListener(this);
        addHeader();
    }

    @Override
    public void initData() {
        super.initData();
        jyb_iv_back.setOnClickListener(this);
        jyb_arttype_title.setText("征文");
        // Must run before the two set calls below, which would otherwise receive null listeners.
        initScrollListener();
        adapter = new CollectArtctiesAdapter(this);
        pullToRefreshListView.setAdapter(adapter);
        pullToRefreshListView.getRefreshableView().setOnTouchListener(onTouchListener);
        pullToRefreshListView.setOnScrollListener(endlessScrollListener);
        pullToRefreshListView.setOnPullEventListener(new PullToRefreshBase.OnPullEventListener<ListView>() {
            @Override
            public void onPullEvent(PullToRefreshBase<ListView> refreshView, PullToRefreshBase.State state, PullToRefreshBase.Mode direction) {
                modeFlush = direction;
            }
        });
        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Compares the mode by its enum name. With the mode fixed to PULL_FROM_START, this
                // branch resets the list: it clears the all-loaded state in the scroll listener,
                // restores the footer's loading text and spinner, returns to page 1 and marks the
                // header for refilling from the reply.
                if (modeFlush.name().equals("PULL_FROM_START")) {
                    loadAllcollectArticle = false;
                    endlessScrollListener.onLoadAllComplete(false);
                    footText.setText("正在努力加载...");
                    progressbar.setVisibility(View.VISIBLE);
                    artpage = 1;
                    getCollectArticles(artpage);
                    isaddarticle = true;
                }
            }
        });
    }

    final void getCollectArticles(int currentpage) {
        // The reply comes back to collectHandler under what 1158, the only case that handler
        // handles. The page goes as a string, together with the stored user_id.
        getDataByUrl(JYBAllMethodUrl.getCollectArticlesdata(currentpage + ""), collectHandler, 1158, false, JYBConversionUtils.getDataFromSharedPrefer("user_id"));
    }

    /**
     * Built with a Callback at field initialisation, so it binds to the looper of the thread that
     * creates the activity; all list state changes in replies happen on that thread.
     */
    private Handler collectHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1158:
                    if (msg != null && msg.obj != null) {
                        CollectArticlesData articledata = (CollectArticlesData) msg.obj;
                        if (articledata != null && articledata.code == 0) {
                            if (articledata.data != null && articledata.data.data != null) {
                                // A first page, or a reply with no earlier data, replaces
                                // everything; later pages are appended. For example, page 1 with
                                // 10 items followed by page 2 with 10 gives 20 entries, shown as
                                // the header plus 19 rows.
                                if (artpage == 1 || articlesdata == null) {
                                    articlesdata = articledata;
                                } else {
                                    if (articledata != null && articledata.data != null && articledata.data.data != null) {
                                        articlesdata.data.data.addAll(articledata.data.data);
                                    }
                                }
                                // Fills the header from item 0 once after each reset. Later pages
                                // leave it alone because isaddarticle is cleared here, and an
                                // empty list skips it so get(0) is never reached.
                                if (isaddarticle && !articlesdata.data.data.isEmpty()) {
                                    isaddarticle = false;
                                    artTopView_jyb_title_qishu.setText(articlesdata.data.data.get(0).qishu);
                                    artTopView_jyb_collect_title.setText(articlesdata.data.data.get(0).zutitle);
                                    artTopView_jyb_collect_mark.setText(articlesdata.data.data.get(0).futitle);
                                    artTopView_jyb_collect_all.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(JYBCollectArtilceListActivity.this, JYBCollectArtilceDetail.class);
                                            // The view-all link opens the detail screen with empty
                                            // type and key, while the banner image below passes
                                            // the first article's zutitle and key.
                                            intent.putExtra("type", "");
                                            intent.putExtra("key", "");
                                            startActivity(intent);
                                            overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                                        }
                                    });
                                    artTopView_iv.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(JYBCollectArtilceListActivity.this, JYBCollectArtilceDetail.class);
                                            intent.putExtra("type", articlesdata.data.data.get(0).zutitle);
                                            intent.putExtra("key", articlesdata.data.data.get(0).key);
                                            startActivity(intent);
                                            overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                                        }
                                    });
                                    // Loads the first article's image into the banner, with the
                                    // given suffix passed through formatImageUrl and jyb_list_bg
                                    // as placeholder and error image, then applies the overlay
                                    // tint.
                                    GlideImgManager.glideLoader(JYBCollectArtilceListActivity.this, JYBConversionUtils.formatImageUrl(articlesdata.data.data.get(0).img_url, "!600x240"), R.drawable.jyb_list_bg, R.drawable.jyb_list_bg, artTopView_iv);
                                    if (JYBCollectArtilceListActivity.this != null) {
                                        artTopView_iv.setColorFilter(JYBCollectArtilceListActivity.this.getResources().getColor(R.color.image_overlay));
                                    }
                                }
                                // A has_next of 0 marks the last page: the scroll listener is told
                                // everything is loaded, and the footer shows the loaded-all text
                                // without a spinner. Any other value keeps the loading footer for
                                // the next page.
                                if (articledata.data.has_next == 0) {//没有next时候
                                    loadAllcollectArticle = true;  // 加载结束时候
                                    pullToRefreshListView.onRefreshComplete();
                                    endlessScrollListener.onLoadAllComplete(true);
                                    footText.setText("已加载全部");
                                    progressbar.setVisibility(View.GONE);
                                } else {
                                    loadAllcollectArticle = false;
                                    pullToRefreshListView.onRefreshComplete();
                                    footText.setText("正在努力加载...");
                                    progressbar.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            // A non-zero code shows the server message and steps artpage back.
                            // After a failed page 3, for example, the next OnLoadMore goes from 2
                            // back to 3 and asks for page 3 again; page 1 is never decremented.
                            JYBConversionUtils.showToast(articledata.msg + "");
                            if (artpage > 1) {
                                artpage--;
                            }
                        }
                    } else if (artpage > 1) {
                        artpage--;
                    }
                    // These calls run after every reply, successful or not, so the loading
                    // indicator, the pull indicator and the scroll listener's in-progress state
                    // are cleared each time.
                    adapter.notifyDataSetInvalidated();
                    adapter.notifyDataSetChanged();
                    pullToRefreshListView.onRefreshComplete();
                    cancelLoading();
                    completeAllRefresh();
                    break;
            }
            // Returning false lets the Handler's own handleMessage run as well.
            return false;
        }
    });

    /**
     * 显示组装数据
     */
    static class CollectArtctiesAdapter extends BaseAdapter {
        /**
         * The adapter reads this activity's articlesdata and writes its hodler field directly.
         */
        final JYBCollectArtilceListActivity activity;

        CollectArtctiesAdapter(JYBCollectArtilceListActivity act) {
            activity = act;
        }

        // the first article is shown in the header, so the list skips it
        @Override
        public int getCount() {
            // For example, 5 articles give 4 rows; a single article or an empty list gives 0
            // through Math.max.
            return activity.articlesdata != null && activity.articlesdata.data != null && activity.articlesdata.data.data != null ? Math.max(0, activity.articlesdata.data.data.size() - 1) : 0;
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself; getView reads the article from articlesdata rather than
            // through getItem.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (activity.getCurrentFocus() != null) {
                activity.getCurrentFocus().clearFocus();
            }
            if (convertView == null) {
                // A new row caches its views in a holder stored as the view tag, and a recycled
                // row reads that tag back, so findViewById runs once per row view.
                activity.hodler = new ViewHodler(activity);
                convertView = LayoutInflater.from(activity).inflate(R.layout.jyb_collect_articles_itemadapter, null);
                activity.hodler.jyb_collectitem_img = (ImageView) convertView.findViewById(R.id.jyb_collectitem_img);
                activity.hodler.jyb_collect_title = (JYBTextView) convertView.findViewById(R.id.jyb_collect_title);
                activity.hodler.jyb_collect_mark = (JYBTextView) convertView.findViewById(R.id.jyb_collect_mark);
                activity.hodler.jyb_qishutitle = (JYBTextView) convertView.findViewById(R.id.jyb_qishutitle);
                convertView.setTag(activity.hodler);
            } else {
                activity.hodler = (ViewHodler) convertView.getTag();
            }
            // The offset of one skips the header article: row 0 shows item 1, and row 3 shows item
            // 4.
            final CollectArticlesData.Value.Value2 value = activity.articlesdata.data.data.get(position + 1);
            // The placeholder is set first so a recycled row does not keep its previous article's
            // image while the new one loads.
            activity.hodler.jyb_collectitem_img.setImageResource(R.drawable.jyb_list_bg);
            activity.hodler.jyb_qishutitle.setText(value.qishu);
            activity.hodler.jyb_collect_mark.setText(value.futitle);
            activity.hodler.jyb_collect_title.setText(value.zutitle);
            GlideImgManager.glideLoader(activity, JYBConversionUtils.formatImageUrl(value.img_url, "!600x210"), R.drawable.jyb_list_bg, R.drawable.jyb_list_bg, activity.hodler.jyb_collectitem_img, 1, 2);
            if (activity != null) {
                activity.hodler.jyb_collectitem_img.setColorFilter(activity.getResources().getColor(R.color.image_overlay));
            }
            // The listener is set again on every bind, so a recycled row opens the article it now
            // shows.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, JYBCollectArtilceDetail.class);
                    intent.putExtra("type", value.zutitle);
                    intent.putExtra("key", value.key);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
                }
            });
            return convertView;
        }
    }

    private void initScrollListener() {
        onTouchListener = new View.OnTouchListener() {
            // The 20 dp swipe threshold is converted to pixels once, when the listener is created.
            int moveDistance = JYBConversionUtils.dp2px(JYBCollectArtilceListActivity.this, 20.0F);

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mPosY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        mCurPosY = event.getY();
                        // A downward move beyond the threshold shows the button, and an upward one
                        // hides it. With a 60 px threshold, down at y=300 and up at y=380 gives
                        // +80 and calls changeTopShow(1); up at y=340 gives +40 and changes
                        // nothing.
                        if (mCurPosY - mPosY > 0
                                && (Math.abs(mCurPosY - mPosY) > moveDistance)) {
                            changeTopShow(1);
                        } else if (mCurPosY - mPosY < 0
                                && (Math.abs(mCurPosY - mPosY) > moveDistance)) {
                            changeTopShow(2);
                        }
                        break;
                }

                // Returning false leaves the event to the list, so scrolling and pull-to-refresh
                // still receive it.
                return false;
            }
        };
        endlessScrollListener = new EndlessScrollListener(this, 0) {
            @Override
            public void OnLoadMore() {
                loadAllcollectArticle = false;
                // The page advances before the request; collectHandler undoes the step if the
                // reply fails.
                artpage++;
                getCollectArticles(artpage);
            }

            @Override
            public void ShowTop(int showState) {
                changeTopShow(showState);
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Posts a reveal of the footer's no-more-items layout 300 ms after a scroll-state
                // change, then calls the base implementation.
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

    public void addHeader() {
        artTopView = LayoutInflater.from(this).inflate(R.layout.jyb_conllect_items_header, null);
        artTopView_iv = (AspectRatioImageView) artTopView.findViewById(R.id.jyb_artheader_iv);
        artTopView_jyb_collect_title = (JYBTextView) artTopView.findViewById(R.id.jyb_collect_title);
        artTopView_jyb_collect_all = (JYBTextView) artTopView.findViewById(R.id.jyb_collect_all);
        artTopView_jyb_collect_mark = (JYBTextView) artTopView.findViewById(R.id.jyb_collect_mark);
        artTopView_jyb_title_qishu = (JYBTextView) artTopView.findViewById(R.id.jyb_title_qishu);
        pullToRefreshListView.getRefreshableView().addHeaderView(artTopView);
    }

    /**
     * Holds the four views of one article row so getView can rebind them without looking them up
     * again.
     */
    public static class ViewHodler {
        final JYBCollectArtilceListActivity activity;
        public ImageView jyb_collectitem_img;
        public JYBTextView jyb_collect_title;
        public JYBTextView jyb_collect_mark;
        public JYBTextView jyb_qishutitle;

        public ViewHodler(JYBCollectArtilceListActivity act) {
            activity = act;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jyb_iv_back:
                finish();
                // Back closes the screen with the closing animation pair.
                overridePendingTransition(R.anim.activity_close_enter, R.anim.activity_close_exit);
                break;
            case R.id.jyb_floatingbut:
                // Publishing needs a logged-in user; only then is the discussion editor opened
                // with the essay category extras.
                if (JYBConversionUtils.checkLogined(this)) {
                    Intent intent = new Intent(this, JYBPubDiscussActivity.class);
                    intent.putExtra("cat_id", 14);
                    intent.putExtra("flag", 2000);
                    intent.putExtra("title", "征文");
                    intent.putExtra("from_childtopic", 1);
                    startActivity(intent);
                    overridePendingTransition(R.anim.share_page_in, 0);
                }
                break;
        }
    }

    @Override
    public void doHttp() {
        super.doHttp();
        // The loading indicator shown here is dismissed by cancelLoading in collectHandler once
        // the reply arrives.
        showLoading();
        getCollectArticles(artpage);
    }

    public void changeTopShow(int showState) {
        // A state of 1 shows the button, 2 hides it, and any other value leaves it unchanged.
        if (showState == 1) {
            floatingbutton.show();
        } else if (showState == 2) {
            floatingbutton.hide();
        }
    }

    public void completeAllRefresh() {
        // Called at the end of every reply: it ends the scroll listener's single-load state and
        // any running pull indicator.
        endlessScrollListener.onLoadSingleComplete();
        pullToRefreshListView.onRefreshComplete();
    }
}
