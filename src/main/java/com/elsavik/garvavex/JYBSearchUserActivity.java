/*
 * Drives a search screen that first shows a default user list, then offers live suggestions while
 * the user types and full user and topic results on submit. Every request goes through
 * getDataByUrl with searchUserHandler as target and a numeric request code, and
 * SearchUserHandlerCallback switches on that code to store the reply in activity fields and
 * rebuild views. Typing fires codes 1176 and 1178, which fill the suggestion panel via
 * updateUserView and update; submitting fires 1128 and 1026, drawn by hotTitleView and
 * SearchUserAdapter. Topic pages load one at a time, guarded by canLoadmore and hasNext, when
 * scrolling stops at the bottom or the results are shorter than the screen.
 */
package com.elsavik.garvavex;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.Response;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.State;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.garvavex.jyb.beans.JYBBaseBean;
import com.garvavex.jyb.beans.SearchThinkBean;
import com.garvavex.jyb.beans.SearchUserBean;
import com.garvavex.jyb.beans.utils.JYBActivityNeedUtils;
import com.garvavex.jyb.beans.utils.JYBAllMethodUrl;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.beans.utils.JYBObjectCacheToFile;
import com.garvavex.jyb.beans.utils.SearchHuatiBean;
import com.garvavex.jyb.beans.utils.StringFormatUtil;
import com.garvavex.jyb.http.JYBGsonRequest;
import com.garvavex.jyb.view.JYBCircleImageView;
import com.garvavex.jyb.view.JYBEditText;
import com.garvavex.jyb.view.JYBTextView;
import com.elsavik.garvavex.glide.AspectRatioImageView;

import java.util.HashMap;
import com.garvavex.jyb.beans.BaseData;
import com.elsavik.garvavex.publish.JYBPubDiscussActivity;
import android.widget.BaseAdapter;

/**
 * Handles clicks on the four views registered in initData; for the search button its current text
 * decides whether it closes the screen or runs a search.
 */
public class JYBSearchUserActivity extends JYBBaseActivity implements View.OnClickListener {

    /**
     * Page number sent with searchByName; both submit paths set it back to 1 before searching.
     */
    int namePage = 1;
    /**
     * Last reply to code 1026; SearchUserAdapter, the list's item clicks and the follow toggle in
     * the 1050 case all read its data.list, so its row order is the list's row order.
     */
    SearchUserBean searchUser;
    /**
     * Last reply to code 1178, drawn by updateUserView into the suggestion panel rather than the
     * main list.
     */
    SearchUserBean searchThinkUser;
    /**
     * Topic results across pages: the 1128 case replaces it when mPage is 1 and appends later
     * pages' items to it, and hotTitleView redraws from the whole list.
     */
    SearchHuatiBean searchhuati;
    ImageView serch_iv_delete;
    JYBEditText jyb_search_name;
    JYBTextView jyb_search;
    LinearLayout jyb_username_more;
    LinearLayout jyb_another;
    LinearLayout jyb_ll_daren;
    View jyb_line;
    JYBTextView jyb_daren_text;
    private HotAdapter hotadapter;
    private LinearLayout jyb_title_search;
    LinearLayout jyb_search_hot;
    /**
     * Scratch holder for the latest highlight result; each row overwrites it right before reading
     * it, so it carries nothing from one row to the next.
     */
    StringFormatUtil spanStr;
    /**
     * When false, the next text change skips the suggestion requests and sets it back to true; a
     * suggestion click clears it before writing its text into the field, so that write does not
     * start another suggestion round.
     */
    boolean flag = true;
    public final static int DAREN = 1;
    public final static int HUATI = 2;
    public final static int MOREN = 3;
    /**
     * Topic page to request next; incremented just before each load-more call to searchHot and
     * reset to 1 on submit or suggestion click, which also makes the 1128 case replace rather than
     * append.
     */
    int mPage = 1;
    /**
     * Never reassigned in this class, so it stays DAREN and every 1026 reply overwrites the single
     * allData entry under key 1.
     */
    int type = DAREN;
    /**
     * has_next from the last 1026 reply; a value of 0 makes the handler call onLoadStart.
     */
    int nameNext = 0;
    /**
     * has_next from the last 1128 reply; only the value 1 allows loading another topic page, and 0
     * switches the footer to "已加载全部".
     */
    int hasNext = 0;
    private ListView pullToRefreshListView;

    /**
     * Cleared by searchHot and set again only when a 1128 reply is handled, so the scroll trigger
     * and the short-list trigger never start a second topic page while one is pending.
     */
    boolean canLoadmore = true;

    /**
     * Row of the last tapped follow label; the 1050 case flips is_mutual on searchUser.data.list
     * at this index.
     */
    int focusPosition = -1;
    /**
     * Current query: kept in step with the field by afterTextChanged and re-read from it on
     * submit; used in request URLs and as the term highlighted in every row.
     */
    String searchName = "";
    private boolean isRegister = false;

    SearchThinkBean searchthinkbean;

    private LinearLayout search_think_ll;
    LinearLayout search_user_ll;
    ScrollView jyb_search_ScrollView;
    PullToRefreshScrollView pullToRefreshScrollView;

    SearchUserAdapter searchUserAdapter;
    /**
     * Replies to code 1026 keyed by type; created in initData and written by the handler without a
     * null check, so initData has to run before the first 1026 reply arrives.
     */
    HashMap<Integer, SearchUserBean> allData;

    /**
     * True while the default list from searchDR is shown; a submit or suggestion click sets it
     * false, which makes the 1026 case show jyb_line and jyb_username_more and hide jyb_another
     * instead of the default arrangement.
     */
    boolean isDR = true;

    /**
     * Bound to the looper of the thread that constructs the activity, so every reply and every
     * postDelayed runnable here runs on that thread; the static callback reaches the activity
     * through its own field.
     */
    Handler searchUserHandler = new Handler(new SearchUserHandlerCallback(this));

    @Override
    public void doHttp() {
        super.doHttp();
        showLoading();
        searchDR();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jyb_activity_search_user);
        init();
    }

    @Override
    public void getDataByUrl2(String url, final Handler handler, final int what, final boolean cache, final String userId, Response.ErrorListener errorListener) {

        Class rawClass = JYBConversionUtils.getClassByFlag(what);
        if (rawClass == null) {
            rawClass = JYBBaseBean.class;
        }
        JYBGsonRequest myReq = new JYBGsonRequest(0, url, rawClass, null, new Response.Listener<Object>() {

            @Override
            public void onResponse(Object response) {

                // 1001: hide the loading indicator
                baseHandler.sendMessage(baseHandler.obtainMessage(1001));
                if (response != null) {
                    handler.sendMessage(handler.obtainMessage(what, response));
                }
                if (cache) {
                    JYBObjectCacheToFile.doCache(what + "@" + userId, response, JYBSearchUserActivity.this);
                }
            }
        }, errorListener);
        addToRequestQueue(myReq);
    }

    /**
     * Rebuilds search_user_ll from every accumulated topic item, not only the newest page, then
     * appends a footer and schedules a fill check. Each row opens JYBDynamicDetailsActivity for
     * its msg_id and user_id. If the bean or its item list is null or empty nothing is touched, so
     * earlier rows stay on screen.
     */
    public void hotTitleView(SearchHuatiBean searchhuati) {

        View view;
        JYBTextView jyb_from_title_nickChild;
        JYBTextView jyb_recommond_right_content;
        JYBTextView jyb_recommond_right_contentCantOpen;
        int height;

        if (searchhuati != null && searchhuati.data != null && searchhuati.data.data != null && searchhuati.data.data.size() > 0) {
            // Highlight term handed to StringFormatUtil for every text in these rows: the query, a
            // comma, then the reply's wordseg.
            String string = searchName + "," + searchhuati.data.wordseg;
            search_user_ll.removeAllViews();
            for (int i = 0; i < searchhuati.data.data.size(); i++) {
                final SearchHuatiBean.Item item = searchhuati.data.data.get(i);
                // Items with cat_id "5" get the compact layout holding only the highlighted title;
                // every other item also gets the info line and, when present, its content text.
                if (item.cat_id.equals("5")) {
                    view = layoutInflater.inflate(R.layout.jyb_from_home_listview_item_cang, null);

                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            Intent intent = new Intent(JYBSearchUserActivity.this, JYBDynamicDetailsActivity.class);
                            intent.putExtra("msg_id", item.msg_id);
                            intent.putExtra("user_id", item.user_id);
                            startActivity(intent);
                            overridePendingTransition(R.anim.note_details_in, R.anim.note_details_hold);
                        }
                    });
                    jyb_from_title_nickChild = (JYBTextView) view.findViewById(R.id.jyb_from_title_nick);
                    String msg_title = item.msg_title;
                    // fillColor may return null, in which case the plain title is shown; the same
                    // fallback is repeated for every highlighted text below.
                    spanStr = new StringFormatUtil(this, msg_title, string, R.color.orange_normal).fillColor();
                    if (spanStr != null) {
                        jyb_from_title_nickChild.setText(spanStr.getResult());
                    } else {
                        jyb_from_title_nickChild.setText(msg_title);
                    }

                } else {
                    view = layoutInflater.inflate(R.layout.jyb_from_home_listview_item, null);
                    view.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            Intent intent = new Intent(JYBSearchUserActivity.this, JYBDynamicDetailsActivity.class);
                            intent.putExtra("msg_id", item.msg_id);
                            intent.putExtra("user_id", item.user_id);
                            startActivity(intent);
                            overridePendingTransition(R.anim.note_details_in, R.anim.note_details_hold);
                        }
                    });
                    jyb_recommond_right_content = (JYBTextView) view.findViewById(R.id.jyb_recommond_right_content);
                    jyb_from_title_nickChild = (JYBTextView) view.findViewById(R.id.jyb_from_title_nick);
                    jyb_recommond_right_contentCantOpen = (JYBTextView) view.findViewById(R.id.jyb_recommond_right_contentCantOpen);

                    String msg_title = item.msg_title;
                    spanStr = new StringFormatUtil(this, msg_title, string, R.color.orange_normal).fillColor();
                    if (spanStr != null) {
                        jyb_from_title_nickChild.setText(spanStr.getResult());
                        // The title goes into two views of this layout, both highlighted the same
                        // way.
                        jyb_recommond_right_contentCantOpen.setText(spanStr.getResult());
                    } else {
                        jyb_from_title_nickChild.setText(msg_title);
                        jyb_recommond_right_contentCantOpen.setText(msg_title);
                    }

                    String timeStr = JYBConversionUtils.getStrDate(item.create_time);

                    // Info line, e.g. nick_name "a", comment_num 3 and pv 50 give "a <date>  评论 3
                    // 阅读 50"; the whole line is highlighted, so a matching nick name is coloured
                    // too.
                    String infoStr = item.nick_name + " " + timeStr + "  评论 " + item.comment_num + "  阅读 " + item.pv;

                    spanStr = new StringFormatUtil(this, infoStr, string, R.color.orange_normal).fillColor();
                    if (spanStr != null) {

                        jyb_recommond_right_content.setText(spanStr.getResult());
                    } else {
                        jyb_recommond_right_content.setText(infoStr);
                    }

                    JYBTextView jyb_recommond_right_content2 = (JYBTextView) view.findViewById(R.id.jyb_recommond_right_content2);

                    // Content is written only when non-empty, so rows without it keep the layout's
                    // own text.
                    if (!JYBConversionUtils.isNullOrEmpter(item.dynamic_content)) {


                        // Each double CRLF becomes a tab and one newline, e.g. "x\r\n\r\ny"
                        // becomes "x\t\ny", closing the blank line between paragraphs.
                        String dongtai_content = "" + item.dynamic_content.replaceAll("\\r\\n\\r\\n", ("\t\n"));

                        spanStr = new StringFormatUtil(this, dongtai_content, string, R.color.orange_normal).fillColor();
                        if (spanStr != null) {
                            jyb_recommond_right_content2.setText(spanStr.getResult());
                        } else {
                            jyb_recommond_right_content2.setText(dongtai_content);
                        }
                    }

                }
                view.setTag(i);

                search_user_ll.addView(view);

            }
            View inflate2 = layoutInflater.inflate(R.layout.jyb_pulltorefresh_bottom, null);
            LinearLayout jyb_pulltorefresh_bottom_ll = (LinearLayout) inflate2.findViewById(R.id.jyb_pulltorefresh_bottom_ll);
            TextView jyb_tv_hasmore = (TextView) inflate2.findViewById(R.id.jyb_tv_hasmore);
            ProgressBar jyb_pulltorefresh_bottom_progressbar = (ProgressBar) inflate2.findViewById(R.id.jyb_pulltorefresh_bottom_progressbar);
            // The footer mirrors hasNext at build time: 0 shows "已加载全部" without a spinner, any
            // other value shows "正在努力加载..." with one.
            if (hasNext == 0) {
                jyb_tv_hasmore.setText("已加载全部");
                jyb_pulltorefresh_bottom_progressbar.setVisibility(View.GONE);
            } else {
                jyb_tv_hasmore.setText("正在努力加载...");
                jyb_pulltorefresh_bottom_progressbar.setVisibility(View.VISIBLE);
            }
            search_user_ll.addView(inflate2);

            // Load the next page right away while the results don't fill the scroll view
            height = pullToRefreshScrollView.getHeight();
            // The viewport height is read now but compared 500 ms later, giving the new rows time
            // to be laid out; the same hasNext and canLoadmore guard as the scroll trigger keeps
            // this to one pending page.
            searchUserHandler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    if ((search_user_ll.getHeight() < height) && hasNext == 1 && canLoadmore) {
                        mPage++;
                        searchHot();
                    }
                }
            }, 500);
        }
    }

    @Override
    public void initData() {
        super.initData();
        allData = new HashMap<Integer, SearchUserBean>();
        JYBActivityNeedUtils.noScrollView(pullToRefreshScrollView);
        pullToRefreshScrollView.setOnPullEventListener(new PullToRefreshBase.OnPullEventListener<ScrollView>() {
            @Override
            public void onPullEvent(PullToRefreshBase<ScrollView> refreshView, State state, Mode direction) {
                // Records the pull direction in modeFlush for onRefresh; the view itself stays in
                // Mode.DISABLED, set by initWidget and again by each submit and each 1128 reply.
                modeFlush = direction;
            }
        });
        pullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {

                // 下拉刷新
                if (modeFlush.name().equals("PULL_FROM_START")) {

                }
                // 上啦加载
                if (modeFlush.name().equals("PULL_FROM_END")) {
                }
            }
        });
        // After a touch is released, poll the scroll position until it settles,
        // then load the next page once the bottom has been reached
        pullToRefreshScrollView.getRefreshableView().setOnTouchListener(new View.OnTouchListener() {

            // Scroll-settle poll: each message carries the scroll view. If its scrollY equals the
            // last sample the scroll has stopped and the bottom test runs; if it is still moving,
            // or stopped above the bottom, it samples again 1 ms later, and it stops once the
            // bottom is reached. The test allows 20 px of slack: content 2000, viewport 800 and
            // scrollY 1185 give 1980 <= 1985, so the next page loads when hasNext is 1 and
            // canLoadmore holds.
            Handler handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    View a = (View) msg.obj;

                    switch (msg.what) {
                        case -9983761:
                            if (lastY == a.getScrollY()) {
                                int height = pullToRefreshScrollView.getRefreshableView().getChildAt(0).getMeasuredHeight();
                                int height2 = pullToRefreshScrollView.getRefreshableView().getScrollY();
                                if ((height - 20) <= (height2 + pullToRefreshScrollView.getRefreshableView().getHeight())) {

                                    if (hasNext == 1 && canLoadmore) {
                                        mPage++;
                                        searchHot();
                                    }

                                } else {
                                    handler.sendMessageDelayed(handler.obtainMessage(-9983761, a), 1);
                                    lastY = a.getScrollY();
                                }
                            } else {
                                handler.sendMessageDelayed(handler.obtainMessage(-9983761, a), 1);
                                lastY = a.getScrollY();
                            }
                            break;
                        default:
                            break;
                    }
                }


            };

            // Last sampled scrollY; it starts at 0, so on first use a release at the very top with
            // no movement counts as settled on the first check.
            int lastY = 0;

            // Same value as the poll's case label, so releases and re-samples share one message
            // code.
            int touchEventId = -9983761;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {

                    case MotionEvent.ACTION_UP:
                        // Each release posts a check 5 ms later with the scroll view attached;
                        // returning false leaves the event unconsumed so the ScrollView still
                        // scrolls normally.
                        Message msg = handler.obtainMessage(touchEventId, v);
                        handler.sendMessageDelayed(msg, 5);
                        break;
                    default:
                        break;
                }

                return false;
            }
        });

        // Opened with isRegister true, the title search row is hidden and the button reads "退出",
        // which onClick maps to the branch that sets JYBMainScreenActivity.isSkip before
        // finishing; afterTextChanged writes "取消" on any later edit.
        isRegister = getIntent().getBooleanExtra("isRegister", false);
        if (isRegister) {
            jyb_title_search.setVisibility(View.GONE);
            jyb_search.setText("退出");
        }
        jyb_search.setOnClickListener(this);
        jyb_username_more.setOnClickListener(this);
        serch_iv_delete.setOnClickListener(this);
        jyb_another.setOnClickListener(this);
        searchUserAdapter = new SearchUserAdapter(this);
        pullToRefreshListView.setAdapter(searchUserAdapter);

        jyb_search_name.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                searchName = s.toString();

                if (searchName.length() == 0) {
                    searchUserHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            jyb_search_ScrollView.setVisibility(View.GONE);
                        }
                    }, 1000);
                }

                if (searchName != null && searchName.length() > 0) {
                    if (flag) {
                        searchThink(searchName);
                        searchUserHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                searchByName(1178);
                            }
                        }, 300);
                    } else {
                        flag = true;
                    }
                }
                // Both branches set "取消"; only the clear icon differs, hidden for empty or null
                // text and shown otherwise.
                if (JYBConversionUtils.isNullOrEmpter(s.toString())) {
                    jyb_search.setText("取消");
                    serch_iv_delete.setVisibility(View.INVISIBLE);
                } else {
                    jyb_search.setText("取消");
                    serch_iv_delete.setVisibility(View.VISIBLE);
                }
            }
        });
        jyb_search_name.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME actions can arrive with a null KeyEvent, hence the null check before reading
                // the key code; either SEND or Enter triggers the search.
                if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // 执行搜索
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(jyb_search_name.getWindowToken(), 0); // 隐藏键盘
                    // Same submit sequence as the button's search branch: pages back to 1,
                    // suggestions hidden, pull disabled, isDR false so the 1026 reply uses the
                    // search arrangement, then topics and users requested for the field's current
                    // text. Returning true consumes the action.
                    namePage = 1;
                    mPage = 1;
                    showLoading();
                    jyb_search_ScrollView.setVisibility(View.GONE);
                    JYBActivityNeedUtils.hasNoNextScrollView(pullToRefreshScrollView);
                    pullToRefreshScrollView.setMode(Mode.DISABLED);
                    isDR = false;
                    searchName = jyb_search_name.getText().toString();
                    searchHot();
                    searchByName(1026);
                    return true;
                }
                return false;
            }
        });

        pullToRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position indexes searchUser.data.list directly, matching SearchUserAdapter's one
                // row per list entry; nothing happens unless checkLogined passes.
                if (JYBConversionUtils.checkLogined(JYBSearchUserActivity.this)) {
                    Intent intent = new Intent(JYBSearchUserActivity.this, JYBCenterActivity.class);
                    intent.putExtra("user_id", searchUser.data.list.get(position).user_id);
                    startActivity(intent);
                    overridePendingTransition(R.anim.left_in_anim_zhounian, 0);
                }
            }
        });
    }

    @Override
    public void initWidget() {
        super.initWidget();
        jyb_search_ScrollView = (ScrollView) findViewById(R.id.jyb_search_ScrollView);
        search_think_ll = (LinearLayout) findViewById(R.id.search_think_ll);
        pullToRefreshListView = (ListView) findViewById(R.id.jyb_pull_to_refresh_listview);
        search_user_ll = (LinearLayout) findViewById(R.id.search_user_ll);
        pullToRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.jyb_pull_to_refresh_scrollview);
        // Pull-to-refresh starts disabled; topic paging is driven by the touch poll and the fill
        // check in hotTitleView instead.
        pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.DISABLED);

        jyb_search = (JYBTextView) findViewById(R.id.jyb_search);
        serch_iv_delete = (ImageView) findViewById(R.id.serch_iv_delete);
        jyb_search_name = (JYBEditText) findViewById(R.id.jyb_search_name);
        // the layout is shared with the invite screen: each shows its own search row
        ((View) jyb_search_name.getParent()).setVisibility(View.VISIBLE);
        jyb_title_search = (LinearLayout) findViewById(R.id.jyb_title_search);
        jyb_username_more = (LinearLayout) findViewById(R.id.jyb_username_more);
        jyb_another = (LinearLayout) findViewById(R.id.jyb_another);
        jyb_line = findViewById(R.id.jyb_line);
        jyb_search_hot = (LinearLayout) findViewById(R.id.jyb_search_hot);

        jyb_ll_daren = (LinearLayout) findViewById(R.id.jyb_ll_daren);

        jyb_daren_text = (JYBTextView) findViewById(R.id.jyb_daren_text);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        JYBConversionUtils.skitToMainTag(4, this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jyb_search:
                if (jyb_search.getText().toString().equals("取消")) {
                    finish();
                    overridePendingTransition(R.anim.left_in_anim_zhounian, R.anim.left_out_anim_zhounian);
                } else if (jyb_search.getText().toString().equals("退出")) {
                    JYBMainScreenActivity.isSkip = true;
                    finish();
                    overridePendingTransition(R.anim.left_in_anim_zhounian, R.anim.left_out_anim_zhounian);
                } else {
                    jyb_search_ScrollView.setVisibility(View.GONE);
                    showLoading();
                    namePage = 1;
                    mPage = 1;
                    JYBActivityNeedUtils.hasNoNextScrollView(pullToRefreshScrollView);
                    pullToRefreshScrollView.setMode(Mode.DISABLED);
                    isDR = false;

                    searchName = jyb_search_name.getText().toString();
                    searchHot();
                    searchByName(1026);
                }
                if (pullToRefreshScrollView != null) {
                    ScrollView refreshableView = pullToRefreshScrollView.getRefreshableView();
                    refreshableView.scrollTo(0, 0);
                }
                break;
            case R.id.serch_iv_delete:
                // Clearing the text goes through afterTextChanged, which hides the clear icon and
                // hides the suggestion panel 1 s later.
                jyb_search_name.setText("");
                break;
            case R.id.jyb_another:

                // Reloads the default list (page 1, 5 users) under 1026 only once a reply with a
                // list exists; isDR is not changed here, so the layout follows its current value.
                if (searchUser != null) {
                    if (searchUser.data != null) {
                        if (searchUser.data.list != null) {
                            getDataByUrl(JYBAllMethodUrl.getGetUserSearch("daren", 1, 5), searchUserHandler, 1026, false,
                                    JYBConversionUtils.getDataFromSharedPrefer("user_id"));
                        }
                    }
                }
                break;
            case R.id.jyb_username_more:
                Intent it = new Intent(getApplicationContext(), JYBDarenAlllistActivity.class);
                it.putExtra("searchName", searchName);
                startActivity(it);
                overridePendingTransition(R.anim.left_in_anim_zhounian, 0);
                break;
            default:
                break;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.left_in_anim_zhounian, R.anim.left_out_anim_zhounian);
        }
        return false;
    }

    /**
     * 添加搜索记录
     */
    final void addSearchName() {
        // Called after each successful 1176 reply, so a search record is sent for every suggestion
        // round; the 1175 reply only shows a toast on a non-zero code.
        getDataByUrl(JYBAllMethodUrl.getAddSearchInfo(searchName, 1), searchUserHandler, 1175, false,
                JYBConversionUtils.getDataFromSharedPrefer("user_id"));
    }

    /**
     * Sizes the user list to the full height of its rows plus the gaps between them.
     */
    final void calculatedHeightListView(int which) {
        // Only which == 1 does anything. Each row is built through getView and measured with spec
        // 0, which is MeasureSpec.UNSPECIFIED, giving its unconstrained height; the list's height
        // is then set to the total plus one property_line_title gap between each pair of rows.
        // Example: three rows of 120 px and a 2 px gap give 360 + 2 * 2 = 364 px.
        switch (which) {
            case 1:
                if (searchUserAdapter == null && pullToRefreshListView != null) {
                    break;
                }
                int count = searchUserAdapter.getCount();
                int totalHeight = 0;
                for (int i = 0; i < count; i++) {
                    View itemView = searchUserAdapter.getView(i, null, pullToRefreshListView);
                    itemView.measure(0, 0);
                    totalHeight += itemView.getMeasuredHeight();
                }
                ViewGroup.LayoutParams params = pullToRefreshListView.getLayoutParams();
                params.height = (int) (totalHeight
                        + JYBConversionUtils.getDimenById(R.dimen.property_line_title) * (searchUserAdapter.getCount() - 1));
                pullToRefreshListView.setLayoutParams(params);
                break;
            default:
                break;
        }
    }

    public void searchByName(int requsetCode) {
        // Asks for namePage with 3 users per page; the caller's code decides where the reply goes:
        // 1178 fills the suggestion panel, 1026 the main list.
        String url = JYBAllMethodUrl.getGetUserSearchButton(searchName, namePage, 3);
        JYBConversionUtils.outputLog("zts", url, "searchByName");
        getDataByUrl(url, searchUserHandler, requsetCode, false, JYBConversionUtils.getDataFromSharedPrefer("user_id"));
    }

    public void searchDR() {
        // Default list: page 1 with 5 users, answered under 1026 like a search.
        String url = JYBAllMethodUrl.getGetUserSearch("daren", 1, 5);
        JYBConversionUtils.outputLog("zts", url, "daren");
        getDataByUrl(url, searchUserHandler, 1026, false, JYBConversionUtils.getDataFromSharedPrefer("user_id"));
    }

    public void searchHot() {
        // Set back to true only by the 1128 case, whatever the reply's code.
        canLoadmore = false;
        String url = JYBAllMethodUrl.getGetUserSearchHotTop(searchName, mPage);
        JYBConversionUtils.outputLog("zts", url, "searchHot");
        getDataByUrl(url, searchUserHandler, 1128, false, JYBConversionUtils.getDataFromSharedPrefer("user_id"));
    }

    public void searchThink(String name) {
        getDataByUrl(JYBAllMethodUrl.getThinkInfo(name), searchUserHandler, 1176, false,
                JYBConversionUtils.getDataFromSharedPrefer("user_id"));
    }

    final void doFocus(final int type, final String userid) {
        showLoading();
        // Sends the logged-in user_id, the type as a string and the target userid; the 1050 reply
        // toggles the row at focusPosition, so focusPosition has to be set first, as the adapter's
        // follow label does.
        getDataByUrl(JYBAllMethodUrl.getGetMineCancleAttention(JYBConversionUtils.getDataFromSharedPrefer("user_id"), type + "", userid),
                searchUserHandler, 1050, false,
                userid);
    }

    private void update() {
        // Appends suggestion rows to search_think_ll without clearing it; it runs only from
        // updateUserView after the last user row, whose removeAllViews already emptied the panel,
        // so suggestions follow the user rows. The suggestions shown are those stored by the most
        // recent successful 1176 reply at that moment.
        if (searchthinkbean != null && searchthinkbean.data != null && searchthinkbean.data.list != null) {
            if (searchthinkbean.data.list.size() > 0) {
                jyb_search_ScrollView.setVisibility(View.VISIBLE);
                for (int i = 0; i < searchthinkbean.data.list.size(); i++) {
                    View view = LayoutInflater.from(this).inflate(R.layout.jyb_search_think_item, null);
                    final SearchThinkBean.Data.ThinkValue value = searchthinkbean.data.list.get(i);

                    view.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // flag is cleared before setText so the resulting afterTextChanged
                            // skips its requests, while searchName still picks up the new text
                            // there since it is assigned before flag is checked; the delayed call
                            // then runs the user search and topic page 1 for the chosen name.
                            flag = false;
                            isDR = false;
                            jyb_search_name.setText("" + value.name);
                            mPage = 1;
                            if (jyb_search_name.getText().toString().length() > 0) {
                                jyb_search_name.setSelection(jyb_search_name.getText().toString().length());
                            }
                            searchUserHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    searchByName(1026);
                                    searchHot();
                                }
                            }, 300);

                        }
                    });
                    JYBTextView jyb_recommond_right_contentChild = (JYBTextView) view.findViewById(R.id.jyb_from_title_nick);
                    String msg_title = value.name;
                    // Highlights the typed query within the suggestion, not the suggestion itself.
                    spanStr = new StringFormatUtil(this, msg_title, searchName, R.color.orange_normal).fillColor();

                    if (spanStr != null) {
                        jyb_recommond_right_contentChild.setText(spanStr.getResult());
                    } else {
                        jyb_recommond_right_contentChild.setText(msg_title);
                    }
                    search_think_ll.addView(view);
                }
            }

        }
    }

    final void updateUserView() {
        // Clears the suggestion panel and draws one row per suggested user, then lets update
        // append text suggestions after the last row. A null or empty list leaves the panel as it
        // was and skips update too. Rows open JYBCenterActivity for logged-in users and keep the
        // follow-state label hidden.
        if (searchThinkUser != null && searchThinkUser.data != null && searchThinkUser.data.list != null) {
            if (searchThinkUser.data.list.size() > 0) {
                jyb_search_ScrollView.setVisibility(View.VISIBLE);
                search_think_ll.removeAllViews();
                for (int i = 0; i < searchThinkUser.data.list.size(); i++) {

                    View view = layoutInflater.inflate(R.layout.jyb_center_listview_item, null);
                    final SearchUserBean.Data.ListData data = searchThinkUser.data.list.get(i);
                    ImageView iv_daren = (ImageView) view.findViewById(R.id.iv_daren);
                    // The badge shows only when is_daren is exactly "1"; null or any other value
                    // hides it.
                    if (data.is_daren != null && data.is_daren.equals("1")) {
                        iv_daren.setVisibility(View.VISIBLE);
                    } else {
                        iv_daren.setVisibility(View.GONE);
                    }
                    view.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (data.user_id != null && JYBConversionUtils.checkLogined(JYBSearchUserActivity.this)) {

                                Intent intent = new Intent(JYBSearchUserActivity.this, JYBCenterActivity.class);
                                intent.putExtra("user_id", data.user_id);
                                startActivity(intent);
                                overridePendingTransition(R.anim.left_in_anim_zhounian, 0);
                            }
                        }
                    });

                    JYBCircleImageView usericon = (JYBCircleImageView) view.findViewById(R.id.center_listview_item_imgheader);
                    setBitmapPicassoSample(this, data.photo, usericon, R.drawable.jyb_default_userhead);

                    AspectRatioImageView jyb_rongyi_icon = (AspectRatioImageView) view.findViewById(R.id.jyb_rongyi_icon);

                    if (data.is_fs == 0) {
                        jyb_rongyi_icon.setVisibility(View.GONE);
                    } else {
                        jyb_rongyi_icon.setVisibility(View.VISIBLE);
                    }
                    String name = "";

                    JYBTextView username = (JYBTextView) view.findViewById(R.id.jyb_center_listview_item_username);
                    // Names that pass isPhoneNumber are masked by getProtectedMobile and not
                    // highlighted; names under 15 characters are highlighted as they are, longer
                    // ones go through getProtectedName first. A null or empty nick leaves the
                    // layout's text.
                    if (data.nick_name != null && data.nick_name.length() > 0) {
                        if (JYBConversionUtils.isPhoneNumber("" + data.nick_name)) {
                            name = JYBConversionUtils.getProtectedMobile("" + data.nick_name);
                            username.setText("" + name);
                            username.setText("" + name);
                        } else {
                            if (data.nick_name.length() < 15) {
                                String msg_title = data.nick_name;
                                spanStr = new StringFormatUtil(this, msg_title, searchName, R.color.orange_normal).fillColor();
                                if (spanStr != null) {
                                    username.setText(spanStr.getResult());
                                } else {
                                    username.setText(msg_title);
                                }
                            } else {
                                spanStr = new StringFormatUtil(this, JYBConversionUtils.getProtectedName(data.nick_name), searchName, R.color.orange_normal).fillColor();
                                if (spanStr != null) {
                                    username.setText(spanStr.getResult());
                                } else {
                                    username.setText(JYBConversionUtils.getProtectedName(data.nick_name));
                                }
                                username.setLineSpacing(0f, 1f);
                            }
                        }
                    }

                    ImageView center_listview_item_level = (ImageView) view.findViewById(R.id.center_listview_item_level);
                    setBitmapPicassoSample(this, data.level_icon, center_listview_item_level, R.drawable.jyb_lv_1);

                    JYBTextView center_listview_item_earnRate_num = (JYBTextView) view.findViewById(R.id.center_listview_item_earnRate_num);
                    String str = "赚钱指数 " + data.total_inrate + " 文章数" + data.article_num;
                    // Colours the rate: the start, 5, is the length of "赚钱指数: " less one, which is
                    // where the value begins after "赚钱指数 ", and the end adds the value's length to
                    // 6; for total_inrate "12.5%" that gives 5 to 11, with the colour picked from
                    // "12.5" after % is stripped.
                    center_listview_item_earnRate_num.setText(JYBConversionUtils.getAssignColorString(str, "赚钱指数: ".length() - 1, ("赚钱指数: ").length() + data.total_inrate.length(),
                                JYBConversionUtils.getColorByRateFloat2(data.total_inrate.replaceAll("%", ""))));

                    TextView is_mutual = (TextView) view.findViewById(R.id.jyb_search_user_focus_state);
                    is_mutual.setVisibility(View.GONE);

                    search_think_ll.addView(view);


                    // update runs once, after the final user row has been added.
                    if (i == searchThinkUser.data.list.size() - 1) {
                        update();
                    }
                }
            }
        }
    }



    /**
     * Dispatches each reply by its request code. Returning false lets Handler.handleMessage run as
     * well; the 1026, 1128 and 1050 cases end by cancelling the loading indicator, while 1176,
     * 1178 and 1175 leave it alone.
     */
    static class SearchUserHandlerCallback implements Handler.Callback {
        final JYBSearchUserActivity activity;

        SearchUserHandlerCallback(JYBSearchUserActivity activity) {
            this.activity = activity;
        }

        @Override
        public boolean handleMessage(Message msg) {

            switch (msg.what) {

                // user search results
                case 1026:
                    // Refresh completion, hiding the suggestion panel, the adapter refresh and
                    // cancelLoading run even when the reply or its data is null.
                    activity.pullToRefreshScrollView.onRefreshComplete();
                    activity.jyb_search_ScrollView.setVisibility(View.GONE);
                    if (msg.obj != null && (SearchUserBean) msg.obj != null) {
                        SearchUserBean data = (SearchUserBean) msg.obj;
                        if (data.data != null) {
                            activity.nameNext = data.data.has_next;
                            activity.searchUser = data;
                            // isDR picks the arrangement: after a search, jyb_ll_daren shows only
                            // when the list is non-empty and jyb_username_more appears; in default
                            // mode the topic section is hidden and jyb_another and jyb_daren_text
                            // are shown.
                            if (!activity.isDR) {
                                activity.jyb_another.setVisibility(View.GONE);
                                activity.jyb_line.setVisibility(View.VISIBLE);
                                if (activity.searchUser.data.list.size() == 0) {
                                    activity.jyb_ll_daren.setVisibility(View.GONE);
                                } else {
                                    activity.jyb_ll_daren.setVisibility(View.VISIBLE);
                                }
                                activity.jyb_username_more.setVisibility(View.VISIBLE);
                            } else {
                                activity.jyb_search_hot.setVisibility(View.GONE);
                                activity.jyb_username_more.setVisibility(View.GONE);
                                activity.jyb_daren_text.setVisibility(View.VISIBLE);
                                activity.jyb_another.setVisibility(View.VISIBLE);
                                activity.jyb_line.setVisibility(View.GONE);
                                activity.jyb_ll_daren.setVisibility(View.VISIBLE);
                            }
                            activity.allData.put(activity.type, activity.searchUser);
                            if (activity.nameNext == 0) {
                                activity.onLoadStart();
                            }
                            // Resizes the list for its new row count before the adapter is
                            // notified below.
                            activity.calculatedHeightListView(1);
                        }
                    }
                    activity.searchUserAdapter.notifyDataSetInvalidated();
                    activity.searchUserAdapter.notifyDataSetChanged();

                    activity.cancelLoading();
                    break;

                // search suggestions
                case 1176:
                    if (msg.obj != null && (SearchThinkBean) msg.obj != null) {
                        SearchThinkBean searchThinkBeans = (SearchThinkBean) msg.obj;

                        if (searchThinkBeans != null) {
                            // Only a zero code stores the suggestions and records the search;
                            // nothing is drawn here, since update draws them after the next 1178
                            // reply.
                            if (searchThinkBeans.code == 0) {
                                if (searchThinkBeans != null && searchThinkBeans.data != null && searchThinkBeans.data.list != null) {
                                    activity.searchthinkbean = searchThinkBeans;
                                }
                                activity.addSearchName();
                            } else {
                                JYBConversionUtils.showToast("" + searchThinkBeans.msg);
                            }
                        }
                    }

                    break;
                // suggested users while typing
                case 1178:
                    if (msg.obj != null && (SearchUserBean) msg.obj != null) {
                        SearchUserBean searchThinkUsers = (SearchUserBean) msg.obj;

                        if (searchThinkUsers != null) {

                            // Each 1178 reply fully redraws the panel through updateUserView.
                            activity.searchThinkUser = searchThinkUsers;
                            activity.updateUserView();

                        }
                    }
                    break;
                // hot topics page
                case 1128:
                    activity.pullToRefreshScrollView.onRefreshComplete();
                    if (msg.obj != null && (SearchHuatiBean) msg.obj != null) {
                        SearchHuatiBean data = (SearchHuatiBean) msg.obj;
                        if (data.code == 0) {

                            if (data.data != null && data.data.data != null) {
                                // mPage decides the merge: 1 replaces searchhuati, later pages
                                // append to it; a later page arriving with no stored list is
                                // dropped.
                                if (activity.mPage == 1) {
                                    activity.searchhuati = data;
                                } else {
                                    if (activity.searchhuati != null && activity.searchhuati.data != null && activity.searchhuati.data.data != null) {

                                        activity.searchhuati.data.data.addAll(data.data.data);
                                    }
                                }
                                // The topic section hides only when the merged list is empty; a
                                // null merged list leaves it visible.
                                if (activity.searchhuati != null && activity.searchhuati.data != null && activity.searchhuati.data.data != null && activity.searchhuati.data.data.size() == 0) {
                                    activity.jyb_search_hot.setVisibility(View.GONE);
                                } else {
                                    activity.jyb_search_hot.setVisibility(View.VISIBLE);
                                }
                            }
                            if (data.data != null) {
                                activity.hasNext = data.data.has_next;
                            }

                            // hasNext is already updated, so the footer text and the fill check
                            // inside hotTitleView see the new value.
                            activity.hotTitleView(activity.searchhuati);
                            activity.jyb_search_ScrollView.setVisibility(View.GONE);
                        } else {
                            JYBConversionUtils.showToast("" + data.msg);
                        }
                    }
                    // 刷新
                    if (JYBPubDiscussActivity.refreshHotTopicFragment) {
                        JYBPubDiscussActivity.refreshHotTopicFragment = false;
                    }
                    // These run whatever the reply code, so canLoadmore is restored once any 1128
                    // reply is handled.
                    activity.pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.DISABLED);
                    activity.canLoadmore = true;
                    activity.cancelLoading();
                    break;

                // follow / unfollow
                case 1050:
                    if (msg.obj != null && (JYBBaseBean) msg.obj != null) {
                        JYBBaseBean bean = (JYBBaseBean) msg.obj;
                        if (bean.code == 0) {
                            if (activity.searchUser != null && activity.searchUser.data != null && activity.searchUser.data.list != null) {
                                // Toggles the tapped row: is_mutual 1 becomes 2, and any other
                                // value, 2, 3 or unknown, becomes 1.
                                activity.searchUser.data.list.get(activity.focusPosition).is_mutual = activity.searchUser.data.list.get(activity.focusPosition).is_mutual == 1 ? (2) : (1);
                            }

                        } else {
                            JYBConversionUtils.showToast("" + bean.msg);
                        }
                    }
                    activity.searchUserAdapter.notifyDataSetInvalidated();
                    activity.searchUserAdapter.notifyDataSetChanged();
                    activity.cancelLoading();
                    break;

                // search record added
                case 1175:
                    if (msg.obj != null && (BaseData) msg.obj != null) {
                        BaseData searchThinkBeans = (BaseData) msg.obj;

                        if (searchThinkBeans != null) {
                            if (searchThinkBeans.code == 0) {

                            } else {
                                JYBConversionUtils.showToast("" + searchThinkBeans.msg);
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
            return false;
        }

    }

    /**
     * Adapter over searchhuati's topic items, rendering each like the non-"5" rows of hotTitleView
     * with the same highlight and fallback rules. getCount is 0 until a topic reply with items is
     * stored, and getView indexes that same list.
     */
    static class HotAdapter extends BaseAdapter {
        final JYBSearchUserActivity activity;

        private HotAdapter(JYBSearchUserActivity activity) {
            this.activity = activity;
        }


        @Override
        public int getCount() {
            return activity.searchhuati != null && activity.searchhuati.data != null && activity.searchhuati.data.data != null ? activity.searchhuati.data.data.size() : 0;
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
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and convertView is not reused; a null item hides
            // the row instead of filling it.
            convertView = activity.layoutInflater.inflate(R.layout.jyb_from_home_listview_item, null);
            SearchHuatiBean.Item item = activity.searchhuati.data.data.get(position);
            if (item == null) {
                convertView.setVisibility(View.GONE);
            } else {
                convertView.setVisibility(View.VISIBLE);
                JYBTextView jyb_recommond_right_content = (JYBTextView) convertView.findViewById(R.id.jyb_recommond_right_content);
                JYBTextView jyb_from_title_nick = (JYBTextView) convertView.findViewById(R.id.jyb_from_title_nick);
                JYBTextView jyb_recommond_right_contentCantOpen = (JYBTextView) convertView.findViewById(R.id.jyb_recommond_right_contentCantOpen);
                String msg_title1 = item.msg_title;
                activity.spanStr = new StringFormatUtil(activity, msg_title1, activity.searchName, R.color.orange_normal).fillColor();
                if (activity.spanStr != null) {
                    jyb_from_title_nick.setText(activity.spanStr.getResult());
                    jyb_recommond_right_contentCantOpen.setText(activity.spanStr.getResult());
                } else {
                    jyb_from_title_nick.setText(msg_title1);
                    jyb_recommond_right_contentCantOpen.setText(msg_title1);
                }
                String timeStr;
                String infoStr;
                timeStr = JYBConversionUtils.getStrDate(item.create_time);
                infoStr = item.nick_name + " " + timeStr + "  评论 " + item.comment_num + "  阅读 " + item.pv;
                activity.spanStr = new StringFormatUtil(activity, infoStr, activity.searchName, R.color.orange_normal).fillColor();
                if (activity.spanStr != null) {
                    jyb_recommond_right_content.setText(activity.spanStr.getResult());
                } else {
                    jyb_recommond_right_content.setText(infoStr);
                }
                JYBTextView jyb_recommond_right_content2 = (JYBTextView) convertView.findViewById(R.id.jyb_recommond_right_content2);

                if (!JYBConversionUtils.isNullOrEmpter(item.dynamic_content)) {


                    String dongtai_content = "" + item.dynamic_content.replaceAll("\\r\\n\\r\\n", ("\t\n"));
                    activity.spanStr = new StringFormatUtil(activity, dongtai_content, activity.searchName, R.color.orange_normal).fillColor();
                    if (activity.spanStr != null) {
                        jyb_recommond_right_content2.setText(activity.spanStr.getResult());
                    } else {
                        jyb_recommond_right_content2.setText(dongtai_content);
                    }
                }
                convertView.setTag(position);

            }
            return convertView;
        }

    }

    /**
     * One row per entry of searchUser.data.list, in order; getCount is 0 while any level of
     * searchUser is null. Rows match those of updateUserView except that the follow-state label is
     * shown and clickable.
     */
    static class SearchUserAdapter extends BaseAdapter {
        final JYBSearchUserActivity activity;

        SearchUserAdapter(JYBSearchUserActivity activity) {
            this.activity = activity;
        }


        @Override
        public int getCount() {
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

            convertView = activity.layoutInflater.inflate(R.layout.jyb_center_listview_item, null);
            final SearchUserBean.Data.ListData data = activity.searchUser.data.list.get(position);
            ImageView iv_daren = (ImageView) convertView.findViewById(R.id.iv_daren);
            if (data.is_daren != null && data.is_daren.equals("1")) {
                iv_daren.setVisibility(View.VISIBLE);
            } else {
                iv_daren.setVisibility(View.GONE);
            }
            JYBCircleImageView usericon = (JYBCircleImageView) convertView.findViewById(R.id.center_listview_item_imgheader);
            AspectRatioImageView jyb_rongyi_icon = (AspectRatioImageView) convertView.findViewById(R.id.jyb_rongyi_icon);

            if (data.is_fs == 0) {
                jyb_rongyi_icon.setVisibility(View.GONE);
            } else {
                jyb_rongyi_icon.setVisibility(View.VISIBLE);
            }

            activity.setBitmapPicassoSample(activity, data.photo, usericon, R.drawable.jyb_default_userhead);
            String name = "";

            JYBTextView username = (JYBTextView) convertView.findViewById(R.id.jyb_center_listview_item_username);
            if (data.nick_name != null && data.nick_name.length() > 0) {
                if (JYBConversionUtils.isPhoneNumber("" + data.nick_name)) {
                    name = JYBConversionUtils.getProtectedMobile("" + data.nick_name);
                    username.setText("" + name);
                    username.setText("" + name);
                } else {
                    if (data.nick_name.length() < 15) {
                        String msg_title = data.nick_name;
                        activity.spanStr = new StringFormatUtil(activity, msg_title, activity.searchName, R.color.orange_normal).fillColor();
                        if (activity.spanStr != null) {
                            username.setText(activity.spanStr.getResult());
                        } else {
                            username.setText(msg_title);
                        }
                    } else {
                        activity.spanStr = new StringFormatUtil(activity, JYBConversionUtils.getProtectedName(data.nick_name), activity.searchName, R.color.orange_normal).fillColor();
                        if (activity.spanStr != null) {
                            username.setText(activity.spanStr.getResult());
                        } else {
                            username.setText(JYBConversionUtils.getProtectedName(data.nick_name));
                        }
                        username.setLineSpacing(0f, 1f);
                    }
                }
            }
            ImageView center_listview_item_level = (ImageView) convertView.findViewById(R.id.center_listview_item_level);
            activity.setBitmapPicassoSample(activity, data.level_icon, center_listview_item_level, R.drawable.jyb_lv_1);
            JYBTextView center_listview_item_earnRate_num = (JYBTextView) convertView.findViewById(R.id.center_listview_item_earnRate_num);
            String str = "赚钱指数 " + data.total_inrate + " 文章数" + data.article_num;
            center_listview_item_earnRate_num.setText(JYBConversionUtils.getAssignColorString(str, "赚钱指数: ".length() - 1, ("赚钱指数: ").length() + data.total_inrate.length(),
    					JYBConversionUtils.getColorByRateFloat2(data.total_inrate.replaceAll("%", ""))));

            TextView is_mutual = (TextView) convertView.findViewById(R.id.jyb_search_user_focus_state);

            // Label by is_mutual: 1 shows main_user_state_mutual unselected, 2 shows
            // main_user_state_focus selected, 3 and any other value show
            // main_user_state_cancle_focus selected.
            switch (data.is_mutual) {
                case 1:
                    is_mutual.setVisibility(View.VISIBLE);
                    is_mutual.setText(R.string.main_user_state_mutual);
                    is_mutual.setSelected(false);
                    break;
                case 2:
                    is_mutual.setVisibility(View.VISIBLE);
                    is_mutual.setText(R.string.main_user_state_focus);
                    is_mutual.setSelected(true);
                    break;
                case 3:
                    is_mutual.setVisibility(View.VISIBLE);
                    is_mutual.setText(R.string.main_user_state_cancle_focus);
                    is_mutual.setSelected(true);
                    break;
                default:
                    is_mutual.setVisibility(View.VISIBLE);
                    is_mutual.setText(R.string.main_user_state_cancle_focus);
                    is_mutual.setSelected(true);
                    break;
            }

            is_mutual.setLineSpacing(0f, 1f);

            is_mutual.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Records the row for the 1050 case, then sends type 1 when is_mutual is 1 and
                    // type 2 otherwise; the reply flips the stored value and the list is redrawn.
                    activity.showLoading();
                    int type;
                    activity.focusPosition = position;


                    if (data.is_mutual == 1) {
                        type = 1;
                    } else {
                        type = 2;
                    }
                    activity.doFocus(type, data.user_id);
                }
            });
            return convertView;
        }

    }
}
