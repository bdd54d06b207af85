/*
 * Shows a paged list of users matching the search name passed in the launching intent, and lets
 * the user follow or unfollow each one. doHttp and the pull-down refresh request page 1, while the
 * endless scroll listener asks for the next page; every response reaches searchUserHandler under
 * what code 1027. That handler replaces or extends the list held in searchUser, which the adapter
 * reads for its rows. A tap on a row's follow label records the row in focusPosition and sends a
 * request under code 1050; on success the handler flips that row's is_mutual flag and redraws the
 * list.
 */
package com.elsavik.garvavex;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.garvavex.jyb.beans.JYBBaseBean;
import com.garvavex.jyb.beans.SearchUserBean;
import com.garvavex.jyb.beans.utils.EndlessScrollListener;
import com.garvavex.jyb.beans.utils.JYBAllMethodUrl;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.beans.utils.StringFormatUtil;
import com.garvavex.jyb.view.JYBCircleImageView;
import com.garvavex.jyb.view.JYBEditText;
import com.garvavex.jyb.view.JYBTextView;
import com.elsavik.garvavex.glide.AspectRatioImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询更多页面
 */

public class JYBDarenAlllistActivity extends JYBBaseActivity implements View.OnClickListener {
    private ImageView jyb_iv_back;//返回
    PullToRefreshListView pullToRefreshListView;
    /**
     * One-based page number of the next or current search request; reset to 1 on pull-down refresh
     * and raised by one per load-more.
     */
    int namePage = 1;
    /**
     * Copy of the response's has_next flag; 0 marks the last page, and any other value keeps the
     * footer in its loading state.
     */
    int nameNext = 0;
    /**
     * Row index of the follow request in flight, read back when the 1050 response arrives; -1
     * until a follow label is tapped.
     */
    int focusPosition = -1;
    SearchUserAdapter searchUserAdapter;
    SearchUserBean searchUser;
    LinearLayout linear;
    private View footView;
    TextView footText;
    ProgressBar progressbar;
    EndlessScrollListener endlessScrollListener;
    StringFormatUtil spanStr;
    private LinearLayout jyb_title_search;
    private JYBTextView jyb_search;
    private JYBEditText jyb_search_name;
    private LinearLayout jyb_another;

    String name = "";
    /**
     * Accumulated rows across pages; after a page-1 response it is the same list object as
     * searchUser.data.list, so later pages are appended into that shared list.
     */
    List<SearchUserBean.Data.ListData> listdatas;
    private boolean isRegister = false;
    public static final int DAREN = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jyb_activity_dg_toprank);
        init();
    }

    @Override
    public void initData() {
        // Uses jyb_iv_back and pullToRefreshListView, so initWidget must already have run when
        // this is called.
        super.initData();
        listdatas = new ArrayList<>();
        name = getIntent().getStringExtra("searchName");
        jyb_iv_back.setOnClickListener(this);
        //查询全部融合了：查找达人、关注取消关注、显示关注类型、
        initScrollListener();
        searchUserAdapter = new SearchUserAdapter(this);
        pullToRefreshListView.setAdapter(searchUserAdapter);

        pullToRefreshListView.setOnScrollListener(endlessScrollListener);
        pullToRefreshListView.setOnPullEventListener(new PullToRefreshBase.OnPullEventListener<ListView>() {

            @Override
            public void onPullEvent(PullToRefreshBase<ListView> listViewPullToRefreshBase, PullToRefreshBase.State state,
                                    PullToRefreshBase.Mode mode) {
                // Keeps the latest pull direction so onRefresh can tell a pull from the top apart
                // from other modes.
                modeFlush = mode;
            }
        });
        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
                if (modeFlush.name().equals("PULL_FROM_START")) {
                    if (!JYBConversionUtils.isNullOrEmpter(name)) {

                        // Passing false reverses the true passed once the last page arrived, so
                        // scrolling can trigger load-more again after a refresh.
                        endlessScrollListener.onLoadAllComplete(false);

                        footText.setText("正在努力加载...");
                        progressbar.setVisibility(View.VISIBLE);

                        // Going back to page 1 makes the 1027 handler replace the list instead of
                        // appending to it.
                        namePage = 1;
                        searchByName();
                    }
                }
            }
        });

        pullToRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                if (JYBConversionUtils.checkLogined(JYBDarenAlllistActivity.this)) {
                    // 跳过下拉头部和底部加载视图
                    int index = position - 1;
                    // The range check also drops clicks on the footer view, whose index equals the
                    // list size.
                    if (searchUser == null || searchUser.data == null || searchUser.data.list == null
                            || index < 0 || index >= searchUser.data.list.size()) {
                        return;
                    }

                    Intent goCenter = new Intent(JYBDarenAlllistActivity.this, JYBCenterActivity.class);
                    goCenter.putExtra("user_id", searchUser.data.list.get(index).user_id);
                    startActivity(goCenter);
                    overridePendingTransition(R.anim.jyb_slide_right_in, 0);
                }
            }
        });

    }

    @Override
    public void initWidget() {
        super.initWidget();
        jyb_iv_back = (ImageView) findViewById(R.id.jyb_iv_back);
        //全部结果展示
        pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.jyb_greaterSave_listView);
        // Only pull from the top is enabled; further pages come from the endless scroll listener
        // instead.
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

        // The footer is added once here and stays in place for the life of the list; linear starts
        // hidden and is revealed later by the scroll listener.
        footView = LayoutInflater.from(this).inflate(R.layout.jyb_fragment_foot_view, null);
        linear = (LinearLayout) footView.findViewById(R.id.jyb_has_loadall);
        linear.setVisibility(View.GONE);
        footText = (TextView) footView.findViewById(R.id.jyb_has_loadall_text);
        progressbar = (ProgressBar) footView.findViewById(R.id.loadmore_progressbar);
        pullToRefreshListView.getRefreshableView().addFooterView(footView);

        jyb_search = (JYBTextView) findViewById(R.id.jyb_search);
        jyb_search_name = (JYBEditText) findViewById(R.id.jyb_search_name);
        jyb_title_search = (LinearLayout) findViewById(R.id.jyb_title_search);
        jyb_another = (LinearLayout) findViewById(R.id.jyb_another);
    }

    @Override
    public void doHttp() {
        super.doHttp();
        searchByName();
    }

    class SearchUserAdapter extends BaseAdapter {
        JYBDarenAlllistActivity activity;

        SearchUserAdapter(JYBDarenAlllistActivity activity) {
            super();
            this.activity = activity;
        }

        @Override
        public int getCount() {
            // Counts zero rows until the first successful response has stored searchUser with a
            // non-null list.
            return activity.searchUser != null && activity.searchUser.data != null && activity.searchUser.data.list != null ? activity.searchUser.data.list.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated for every call, and convertView is not used.
            View view = activity.layoutInflater.inflate(R.layout.jyb_activity_dgtoprank_list_item, null);
            final SearchUserBean.Data.ListData data = activity.searchUser.data.list.get(position);
            ImageView jyb_daren = (ImageView) view.findViewById(R.id.jyb_daren);
            if (data.is_daren != null && data.is_daren.equals("1"))
                jyb_daren.setVisibility(View.VISIBLE);
            else
                jyb_daren.setVisibility(View.GONE);
            JYBCircleImageView jyb_imghead = (JYBCircleImageView) view.findViewById(R.id.jyb_imghead);
            // The avatar is loaded from data.photo, with the default head photo as the fallback
            // drawable.
            setBitmapPicassoSample(activity, data.photo, jyb_imghead, R.drawable.jyb_default_headphoto);
            AspectRatioImageView daren_fs_label = (AspectRatioImageView) view.findViewById(R.id.daren_fs_label);
            if (data.is_fs == 0) {
                daren_fs_label.setVisibility(View.GONE);
            } else {
                daren_fs_label.setVisibility(View.VISIBLE);
            }

            JYBTextView jyb_username = (JYBTextView) view.findViewById(R.id.jyb_username);
            String mobileNumber = "" + data.nick_name;
            // Names that look like phone numbers are masked and shown without highlighting; other
            // names get the search term coloured green.
            if (JYBConversionUtils.isPhoneNumber(mobileNumber)) {
                mobileNumber = JYBConversionUtils.getProtectedMobile(mobileNumber);
                jyb_username.setText("" + mobileNumber);
                jyb_username.setText("" + mobileNumber);

            } else if (data.nick_name.length() < 15) {
                String username = data.nick_name;
                spanStr = new StringFormatUtil(activity, username, name, R.color.jyb_app_green).fillColor();
                if (spanStr != null) {
                    jyb_username.setText(spanStr.getResult());
                } else {
                    jyb_username.setText(username);
                }

            } else if (data.nick_name.length() >= 15) {
                // Names of 15 or more characters go through getProtectedName before highlighting,
                // and the same shortened text is used when highlighting yields nothing.
                String username = JYBConversionUtils.getProtectedName(data.nick_name);

                spanStr = new StringFormatUtil(activity, username, name, R.color.jyb_app_green).fillColor();
                if (spanStr != null) {
                    jyb_username.setText(spanStr.getResult());
                } else {
                    jyb_username.setText(JYBConversionUtils.getProtectedName(data.nick_name));
                }
                jyb_username.setLineSpacing(0, 1);
            }
            ImageView jyb_level = (ImageView) view.findViewById(R.id.jyb_level);
            setBitmapPicassoSample(activity, data.level_icon, jyb_level, R.drawable.jyb_user_lv0);

            JYBTextView jyb_information = (JYBTextView) view.findViewById(R.id.jyb_information);
            // The coloured span starts at 5, just after "赚钱指数 ", and ends at 6 plus the rate's
            // length. For a rate of "12.5%" that gives 5 to 11, and the colour is chosen from
            // "12.5" once the percent sign is removed.
            CharSequence hintColor = JYBConversionUtils.getAssignColorString("赚钱指数 " + data.total_inrate + " 文章数" + data.article_num, "赚钱指数: ".length() - 1, ("赚钱指数: ".length() + data.total_inrate.length())
                    , JYBConversionUtils.getColorByRateFloat2(data.total_inrate.replaceAll("%", "")));
            jyb_information.setText(hintColor);

            final TextView jyb_fans = (TextView) view.findViewById(R.id.jyb_tv_focus_it);
            // is_mutual 1 shows the follow label unselected. 2 and unknown values show the followed
            // label selected. 3 shows the mutual follow label selected.
            switch (data.is_mutual) {
                case 1:
                    jyb_fans.setVisibility(View.VISIBLE);
                    jyb_fans.setText(R.string.jyb_attention);
                    jyb_fans.setSelected(false);
                    break;
                case 2:
                    jyb_fans.setVisibility(View.VISIBLE);
                    jyb_fans.setText(R.string.jyb_mutuall_attention);
                    jyb_fans.setSelected(true);
                    break;
                case 3:
                    jyb_fans.setVisibility(View.VISIBLE);
                    jyb_fans.setText(R.string.jyb_mutual_blacklist);
                    jyb_fans.setSelected(true);
                    break;
                default:
                    jyb_fans.setVisibility(View.VISIBLE);
                    jyb_fans.setText(R.string.jyb_mutuall_attention);
                    jyb_fans.setSelected(true);
                    break;
            }
            // 关注和取消关注
            jyb_fans.setLineSpacing(0, 1);
            jyb_fans.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showLoading();
                    focusPosition = position;
                    // Request type 1 is sent when is_mutual is 1, which is the state showing the
                    // follow label. Every other state sends type 2.
                    doFocus(data.is_mutual != 1 ? 2 : 1, data.user_id);
                }
            });
            return view;
        }
    }

    final void doFocus(int type, String userId) {
        showLoading();
        // The result arrives in searchUserHandler under code 1050. The target user id is passed
        // along as the last argument.
        getDataByUrl(JYBAllMethodUrl.getGetMineCancleAttention(JYBConversionUtils.getDataFromSharedPrefer("user_id"), "" + type, userId), searchUserHandler, 1050, false, userId);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jyb_iv_back:
                finish();
                overridePendingTransition(R.anim.jyb_slide_right_out, 0);
                break;
            case R.id.jyb_search:
                // This only finishes the screen when a search name exists, but the slide-out
                // animation is applied either way.
                if (name.length() != 0) {
                    finish();
                }
                overridePendingTransition(R.anim.jyb_slide_right_out, 0);
                break;
        }
    }


    private void initScrollListener() {
        endlessScrollListener = new EndlessScrollListener(this, 0) {
            @Override
            public void ShowTop(int firstVisibleItem) {
            }

            @Override
            public void OnLoadMore() {
                // The page is raised before the request. If the response carries no data, the 1027
                // handler lowers it again.
                namePage++;
                searchByName();
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // 列表有数据时延迟显示底部加载视图
                if (view.getCount() > 1) {
                    // The footer is revealed 300 ms later, and only when the list view holds more
                    // than one item.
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
     * Called after every 1027 response, whether or not it held data, so both the load-more state
     * and the pull indicator are always ended.
     */
    public void completeAllRefresh() {
        endlessScrollListener.onLoadSingleComplete();
        pullToRefreshListView.onRefreshComplete();
    }


    /**
     * 按用户名查询
     */
    public void searchByName() {
        // Requests 10 users per page for the current name and namePage. The result is delivered to
        // searchUserHandler under what code 1027.
        getDataByUrl(JYBAllMethodUrl.getGetUserSearchButton(name, namePage, 10), searchUserHandler, 1027, false, JYBConversionUtils.getDataFromSharedPrefer("user_id"));
    }


    private android.os.Handler searchUserHandler = new android.os.Handler(new android.os.Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1027:
                    cancelLoading();
                    if (msg.obj != null) {
                        SearchUserBean userBean = (SearchUserBean) msg.obj;
                        if (userBean != null) {
                            if (userBean.data != null) {
                                nameNext = userBean.data.has_next;
                                // searchUser always takes the newest response. On later pages its
                                // list is then swapped for the accumulated listdatas, so all
                                // loaded rows stay visible.
                                searchUser = userBean;
                                if (namePage == 1) {
                                    listdatas = userBean.data.list;
                                    searchUser = userBean;
                                } else {
                                    listdatas.addAll(userBean.data.list);
                                    searchUser.data.list = listdatas;
                                }

                                if (nameNext == 0) {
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
                        }
                    }
                    // A failed page after the first rolls namePage back, so the next load-more
                    // asks for the same page again. For example, if page 3 fails, namePage returns
                    // to 2 and the next scroll requests 3.
                    if ((msg.obj == null || ((SearchUserBean) msg.obj).data == null) && namePage > 1) {
                        namePage--;
                    }
                    searchUserAdapter.notifyDataSetInvalidated();
                    searchUserAdapter.notifyDataSetChanged();
                    completeAllRefresh();
                    break;
                case 1050:
                    cancelLoading();
                    if (msg.obj != null) {
                        JYBBaseBean resultBean = (JYBBaseBean) msg.obj;
                        if (resultBean != null) {
                            if (resultBean.code == 0) {
                                if (searchUser != null && searchUser.data != null && searchUser.data.list != null) {
                                    // On success the flag flips: a 1 becomes 2, and any other
                                    // value, 3 included, becomes 1. The change is made locally, so
                                    // the row redraws without another search.
                                    searchUser.data.list.get(focusPosition).is_mutual = searchUser.data.list.get(focusPosition).is_mutual == 1 ? 2 : 1;
                                }
                            } else {
                                JYBConversionUtils.showToast("" + resultBean.msg);
                            }
                        }
                    }
                    searchUserAdapter.notifyDataSetInvalidated();
                    searchUserAdapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
            // Returning false lets the Handler's own handleMessage run as well after this
            // callback.
            return false;
        }
    });

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen with the slide-out animation. False is returned for every key,
        // back included.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.jyb_slide_right_out, 0);
        }
        return false;
    }


}
