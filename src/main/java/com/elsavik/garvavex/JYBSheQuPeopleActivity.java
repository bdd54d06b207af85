/*
 * Shows four ranked lists of community members as tabs in a pager inside a pull-to-refresh scroll
 * view, loading each list page by page from a URL built from the tab type and page number. A tab
 * change, a pull from the top or a pull from the bottom sets `type` and that tab's page counter,
 * then calls `getCssData`. The response comes back through `cssHandler`, which merges it into the
 * tab's cached bean and calls `initview` to rebuild the rows and resize the pager. A touch
 * listener and a 100 ms poller move the search bar between the scrolling content and the fixed
 * header and fade the header colour as the page scrolls.
 */
package com.elsavik.garvavex;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.garvavex.jyb.beans.CommunityPeopleBean;
import com.garvavex.jyb.beans.utils.JYBAllMethodUrl;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.view.JYBCircleImageView;
import com.garvavex.jyb.view.JYBTextView;
import com.garvavex.jyb.view.MyViewPager;
import com.elsavik.garvavex.glide.AspectRatioImageView;

import java.util.ArrayList;

/** 社区大咖*/
public class JYBSheQuPeopleActivity extends JYBBaseActivity implements View.OnClickListener {
    /**
     * Row containers inside the first three pager pages, looked up in the inflated page views in
     * `initWidget`.
     */
    LinearLayout jyb_changsheng_day;
    LinearLayout jyb_changsheng_month;
    LinearLayout jyb_changsheng_year;
    private View SuggestView;
    private View ExcellenceView;
    private View HotPeopleView;
    private View ClearPeopleView;
    ArrayList<View> viewList;
    private MyViewPager myViewPager;
    private ImageView jyb_iv_back;
    private MyCssPageAdapter myCssPageAdapter;
    private LinearLayout back_ll;
    private JYBTextView jyb_shequ_guize;
    JYBTextView jyb_clear_people,shequ_month,jyb_hot_people,jyb_excellent_people,jyb_suggest_people,jyb_css_title;
    LinearLayout jyb_suggest_people_line,search_edit,search01,search02,jyb_excellent_people_line,jyb_hot_people_line,jyb_clear_people_ll,jyb_clear_people_line;
    RelativeLayout jyb_css_rl;
    /**
     * Index of the selected tab, 0 to 3. It is set only by `onPageSelected` and read by the
     * response handler, `initview` and the refresh listener to decide which tab's cache, container
     * and counter to use.
     */
    int postion;
    /**
     * One page counter per tab. A counter is reset to 1 when its tab is selected or pulled from
     * the top, and it grows by one on each pull from the bottom.
     */
    int mPage=1, excellencepage=1,hotpage=1,clearpage=1;
    /**
     * The tab type sent in the request URL, kept equal to the string of `postion` ("0" to "3") by
     * every code path that fetches.
     */
    String type = "0";
    /**
     * Cached response per tab. Later pages are appended to its list, so it holds every row loaded
     * since that tab last reset to page 1.
     */
    CommunityPeopleBean daren,excellentdaren,hotdaren,cleardaren;
    private int heigh=0;
    /**
     * Last scroll offset seen. It is shared by the touch listener and the `detectScrollX` poller
     * so the poller can tell when scrolling has stopped.
     */
    int scrollY;
    private TranslateAnimation mShowAction;
    private TranslateAnimation mHiddenAction;
    private RelativeLayout rlayout,title_rl;
    /**
     * Scroll offset at which the search bar is moved into the fixed header. It is computed in
     * `onWindowFocusChanged` once layout sizes exist.
     */
    int searchLayoutTop;
    /**
     * The URL is built from type and the page p, so every caller sets type first.
     */
    final void getCssData(int p) {
        String url=JYBAllMethodUrl.getSheQuPeople(type,p);
        JYBConversionUtils.outputLog("huihui", "" + url,"shequ");
        // The message code passed here is the one `cssHandler` switches on, so the two must stay
        // the same.
        getDataByUrl(url, cssHandler, 0x047f,false,"1");
    }
    /**
     * Runs on the main thread with the parsed response in `msg.obj`. Returning false leaves the
     * message for any further handling.
     */
    private Handler cssHandler=new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0x047f:
                    // The refresh spinner and loading view are cleared before any check, so they
                    // stop even when the response is empty or not a success.
                    pullToRefreshScrollView.onRefreshComplete();
                    cancelLoading();
                    if(msg.obj==null)
                        break;
                    CommunityPeopleBean bean=(CommunityPeopleBean)msg.obj;
                    if (bean==null)
                        break;
                    // Only a response with code 0 updates the month label and the list. Any other
                    // code leaves the current rows as they are.
                    if (bean.code==0) {
                        shequ_month.setText(bean.data.month);
                        // The response goes to whichever tab `postion` names when it arrives. Each
                        // case pairs that tab's cache, its row container and its page counter.
                        switch (postion)
                        {
                            case 0:
                                // Page 1 replaces the cached bean for the tab. A later page
                                // appends its list to the cached one, or replaces it when no
                                // cached list exists yet.
                                if (bean!=null&&(mPage==1||daren==null||daren.data==null||daren.data.list==null))
                                    daren=bean;
                                else if (bean!=null&&bean.data!=null&&bean.data.list!=null)
                                    daren.data.list.addAll(bean.data.list);
                                onLoadStart();
                                initview(daren,jyb_changsheng_day,mPage);
                                break;
                            case 1:
                                // This case and the ones below use the same rule as the first tab,
                                // each with its own cache and counter. For example, with
                                // `excellencepage` at 2, a cached list of 10 and a response of 10,
                                // the cache grows to 20 rows.
                                if (bean!=null&&(excellencepage==1||excellentdaren==null||excellentdaren.data==null||excellentdaren.data.list==null))
                                    excellentdaren=bean;
                                else if (bean!=null&&bean.data!=null&&bean.data.list!=null)
                                    excellentdaren.data.list.addAll(bean.data.list);
                                onLoadStart();
                                initview(excellentdaren,jyb_changsheng_month,excellencepage);
                                break;
                            case 2:
                                if (bean!=null&&(hotpage==1||hotdaren==null||hotdaren.data==null||hotdaren.data.list==null))
                                    hotdaren=bean;
                                else if (bean!=null&&bean.data!=null&&bean.data.list!=null)
                                    hotdaren.data.list.addAll(bean.data.list);
                                onLoadStart();
                                initview(hotdaren,jyb_changsheng_year,hotpage);
                                break;
                            case 3:
                                if (bean!=null&&(clearpage==1||cleardaren==null||cleardaren.data==null||cleardaren.data.list==null))
                                    cleardaren=bean;
                                else if (bean!=null&&bean.data!=null&&bean.data.list!=null)
                                    cleardaren.data.list.addAll(bean.data.list);
                                onLoadStart();
                                initview(cleardaren,jyb_clear_people_ll,clearpage);
                                break;
                        }
                    }

                    break;


            }
            return false;
        }
    });
    /**
     * Rebuilds all rows of the given container from the full cached list, not only from the newest
     * page. The `mPage` parameter here is the tab's page count, used only to size the pager.
     */
    final void initview(CommunityPeopleBean bean,LinearLayout ll,int mPage)
    {

        // A null or empty list changes nothing, so the old rows and the old pager height stay.
        if(bean!=null&&bean.data!=null&&bean.data.list!=null&&bean.data.list.size()!=0) {
            // Clearing first is what lets an appended cache be redrawn as a whole without
            // duplicate rows.
            ll.removeAllViews();
                    for(int i=0;i<bean.data.list.size();i++)
                    {
                        CommunityPeopleBean.Value.Value2 v=bean.data.list.get(i);
                        View v5 = layoutInflater.inflate(R.layout.jyb_list_item_changsheng,null);
                        ImageView vtag = (ImageView) v5.findViewById(R.id.csahngsheng_v);
                        // The badge shows only when `is_daren` is exactly the string "1". A null
                        // value or any other value hides it.
                        if (v.is_daren!=null&&v.is_daren.equals("1"))
                            vtag.setVisibility(View.VISIBLE);
                        else
                            vtag.setVisibility(View.GONE);
                        ImageView csahngsheng_type = (ImageView) v5.findViewById(R.id.csahngsheng_type);
                        JYBCircleImageView csahngsheng_photo = (JYBCircleImageView) v5.findViewById(R.id.csahngsheng_photo);
                        AspectRatioImageView yellow_v = (AspectRatioImageView) v5.findViewById(R.id.yellow_v);
                        // `yellow_v` is hidden only when `is_fs` is 0, and any other number shows
                        // it.
                        if (v.is_fs==0)
                            yellow_v.setVisibility(View.GONE);
                        else
                            yellow_v.setVisibility(View.VISIBLE);
                        // The rank icon depends on the tab. Tab 3 sets no icon here, so each of
                        // its rows keeps the image from the inflated layout.
                        if (postion==0)
                            csahngsheng_type.setImageResource(R.drawable.jyb_renqi);
                        else if (postion==1)
                            csahngsheng_type.setImageResource(R.drawable.jyb_aixin);
                        else if (postion==2)
                            csahngsheng_type.setImageResource(R.drawable.jyb_hot);
                        setBitmapPicassoSample(JYBSheQuPeopleActivity.this, v.photo, csahngsheng_photo,R.drawable.jyb_default_cover);
                        JYBTextView nickname= (JYBTextView) v5.findViewById(R.id.csahngsheng_name);
                        nickname.setText(v.nickname+"");
                        ImageView more_people_imgv = (ImageView) v5.findViewById(R.id.more_people_imgv);
                        setBitmapPicassoSample(JYBSheQuPeopleActivity.this,v.level_icon,more_people_imgv,R.drawable.jyb_cishan);
                        //人气，出借笔数
                        JYBTextView csahngsheng_txt_renqi= (JYBTextView) v5.findViewById(R.id.csahngsheng_txt_renqi);
                        csahngsheng_txt_renqi.setText(v.investnum);
                        JYBTextView  favourite= (JYBTextView) v5.findViewById(R.id.favourite);
                        if (v.mark!=null)
                            favourite.setText(v.mark);
                        // The row's bean is stored on the view so the shared click code can read
                        // the tapped person's `user_id` from the clicked view.
                        v5.setTag(v);
                        v5.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CommunityPeopleBean.Value.Value2 tag= (CommunityPeopleBean.Value.Value2) v.getTag();
                                // The profile screen opens only when `checkLogined` returns true.
                                // Otherwise the tap does nothing further here.
                                if (JYBConversionUtils.checkLogined(JYBSheQuPeopleActivity.this)) {
                                    Intent intent3 = new Intent(JYBSheQuPeopleActivity.this, JYBCenterActivity.class);
                                    intent3.putExtra("user_id", tag.user_id);
                                    startActivity(intent3);
                                    overridePendingTransition(R.anim.jyb_activity_in, 0);
                                }
                            }
                        });
                        ll.addView(v5);

                    }
            // The pager is resized after rows are added, because it does not grow to fit a taller
            // page by itself.
            resetViewPagerHeight(postion,mPage);
        }
    }

    public void initData() {
        super.initData();
        // The starting type comes from the launching intent. `onPageSelected` overwrites it
        // whenever a tab is chosen.
        type = getIntent().getStringExtra("type");
        pullToRefreshScrollView.getRefreshableView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()){
                    case MotionEvent.ACTION_MOVE:
                        // Three zones: at offset 0 the header is clear and the search bar sits in
                        // the content (`search02`). At or past `searchLayoutTop` it moves to the
                        // header (`search01`) with the title and a solid colour. In between, the
                        // header fades in.
                        scrollY = pullToRefreshScrollView.getRefreshableView().getScrollY();
            if (scrollY == 0){
                jyb_css_rl.setBackgroundColor(Color.parseColor("#00000000"));
                jyb_css_title.setVisibility(View.GONE);
                // The parent check keeps the bar from being removed and re-added on every move
                // event. A view may have only one parent, so it must leave one layout before
                // joining the other.
                if (search_edit.getParent()!=search02) {
                    search01.removeView(search_edit);
                    search02.addView(search_edit);
                    jyb_css_title.setVisibility(View.GONE);
                }
            }
            if (scrollY>=searchLayoutTop){
                if (search_edit.getParent()!=search01) {
                    search02.removeView(search_edit);
                    search01.addView(search_edit);
                    jyb_css_title.setVisibility(View.VISIBLE);
                    jyb_css_rl.setBackgroundColor(Color.parseColor("#7b65cc"));
                }
            }  else {
                // Alpha grows with the offset: an offset of 100 gives 100 × 70 / 255 = 27.45, cast
                // to 27, and an offset of 255 gives 70. At offset 0 this branch also runs, giving
                // alpha 0.
                double math = Math.abs(scrollY) * 70.0 / 255.0;
                int math1= (int) math;
                jyb_css_rl.setBackgroundColor(Color.argb(math1, 94, 114, 216));
                if (search_edit.getParent()!=search02) {
                    search01.removeView(search_edit);
                    search02.addView(search_edit);
                    jyb_css_title.setVisibility(View.GONE);

                }
            }
                        break;
                    // On finger lift the view may still fling, so the offset is polled until it
                    // stops changing.
                    case MotionEvent.ACTION_UP:
                            detectScrollX();
                        break;
                }

                // Returning false lets the ScrollView still receive and handle the touch.
                return false;
            }

            // 滚动停止前每 100ms 重新检查一次位置
            public void detectScrollX() {

                // Each run compares the current offset with the last one. If they differ, it
                // applies the same three header zones and schedules itself again 100 ms later. If
                // they are equal, the fling has ended and polling stops.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        int bottom = pullToRefreshScrollView.getRefreshableView().getScrollY();
                        if (scrollY != bottom) {
                            scrollY = bottom;
                            if (scrollY == 0) {
                                jyb_css_rl.setBackgroundColor(Color.parseColor("#00000000"));
                                jyb_css_title.setVisibility(View.GONE);

                                if (search_edit.getParent()!=search02) {
                                    search01.removeView(search_edit);
                                    search02.addView(search_edit);
                                    jyb_css_title.setVisibility(View.GONE);

                                }
                            }
                            if (scrollY >= searchLayoutTop){
                                if (search_edit.getParent()!=search01) {
                                    search02.removeView(search_edit);
                                    search01.addView(search_edit);
                                    jyb_css_title.setVisibility(View.VISIBLE);
                                    jyb_css_rl.setBackgroundColor(Color.parseColor("#7b65cc"));
                                }
                            }else {
                                double math = Math.abs(scrollY) * 70.0 / 255.0;
                                int math1= (int) math;
                                jyb_css_rl.setBackgroundColor(Color.argb(math1, 94, 114, 216));
                                if (search_edit.getParent()!=search02) {
                                    search01.removeView(search_edit);
                                    search02.addView(search_edit);
                                    jyb_css_title.setVisibility(View.GONE);

                                }
                            }
                            detectScrollX();
                        }
                    }
                },100);
            }
        });
        jyb_iv_back.setOnClickListener(this);
        jyb_suggest_people.setOnClickListener(this);
        jyb_excellent_people.setOnClickListener(this);
        jyb_hot_people.setOnClickListener(this);
        jyb_shequ_guize.setOnClickListener(this);
        jyb_clear_people.setOnClickListener(this);
        // All four pages stay attached, because the offscreen limit of 4 covers every page and
        // their row containers keep their content across tab changes.
        myViewPager = ((MyViewPager) findViewById(R.id.myViewPager));
        myViewPager.setOnClickListener(this);
        myCssPageAdapter = new MyCssPageAdapter(this);
        myViewPager.setAdapter(myCssPageAdapter);
        myViewPager.setCurrentItem(0);
        myViewPager.setOffscreenPageLimit(4);
        jyb_suggest_people.setTextColor(JYBConversionUtils.getColorById(R.color.jyb_text_6));
        jyb_hot_people.setTextColor(JYBConversionUtils.getColorById(R.color.jyb_text_3));
        jyb_suggest_people_line.setVisibility(View.VISIBLE);
        jyb_excellent_people_line.setVisibility(View.INVISIBLE);
        jyb_hot_people_line.setVisibility(View.INVISIBLE);
        // Selecting a tab recolours the tab labels (`jyb_text_6` for the selected one,
        // `jyb_text_3` for the rest), shows only its underline, resets its page to 1 and fetches
        // it again.
        myViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageSelected(int arg0) {
                postion=arg0;
                if(arg0 == 0){
                    jyb_suggest_people.setTextColor(JYBConversionUtils.getColorById(R.color.jyb_text_6));
                    jyb_hot_people.setTextColor(JYBConversionUtils.getColorById(R.color.jyb_text_3));
                    jyb_excellent_people.setTextColor(JYBConversionUtils.getColorById(R.color.jyb_text_3));
                    jyb_clear_people.setTextColor(JYBConversionUtils.getColorById(R.color.jyb_text_3));
                    jyb_suggest_people_line.setVisibility(View.VISIBLE);
                    jyb_excellent_people_line.setVisibility(View.INVISIBLE);
                    jyb_hot_people_line.setVisibility(View.INVISIBLE);
                    jyb_clear_people_line.setVisibility(View.INVISIBLE);
                    // Each tab's counter and type are set before `getCssData`, since the URL is
                    // built from both.
                    mPage=1;
                    type = "0";
                    getCssData(mPage);
                }
                if(arg0 == 1){
                    jyb_excellent_people.setTextColor(JYBConversionUtils.getColorById(R.color.jyb_text_6));
                    jyb_hot_people.setTextColor(JYBConversionUtils.getColorById(R.color.jyb_text_3));
                    jyb_suggest_people.setTextColor(JYBConversionUtils.getColorById(R.color.jyb_text_3));
                    jyb_clear_people.setTextColor(JYBConversionUtils.getColorById(R.color.jyb_text_3));
                    jyb_excellent_people_line.setVisibility(View.VISIBLE);
                    jyb_suggest_people_line.setVisibility(View.INVISIBLE);
                    jyb_hot_people_line.setVisibility(View.INVISIBLE);
                    jyb_clear_people_line.setVisibility(View.INVISIBLE);
                    excellencepage=1;
                    type = "1";
                    getCssData(excellencepage);
                }
                if(arg0 == 2){
                    jyb_hot_people.setTextColor(JYBConversionUtils.getColorById(R.color.jyb_text_6));
                    jyb_excellent_people.setTextColor(JYBConversionUtils.getColorById(R.color.jyb_text_3));
                    jyb_suggest_people.setTextColor(JYBConversionUtils.getColorById(R.color.jyb_text_3));
                    jyb_clear_people.setTextColor(JYBConversionUtils.getColorById(R.color.jyb_text_3));

                    jyb_hot_people_line.setVisibility(View.VISIBLE);
                    jyb_suggest_people_line.setVisibility(View.INVISIBLE);
                    jyb_excellent_people_line.setVisibility(View.INVISIBLE);
                    jyb_clear_people_line.setVisibility(View.INVISIBLE);
                    hotpage=1;
                    type = "2";
                    getCssData(hotpage);
                }
                if(arg0 == 3){
                    jyb_hot_people.setTextColor(JYBConversionUtils.getColorById(R.color.jyb_text_3));
                    jyb_excellent_people.setTextColor(JYBConversionUtils.getColorById(R.color.jyb_text_3));
                    jyb_suggest_people.setTextColor(JYBConversionUtils.getColorById(R.color.jyb_text_3));
                    jyb_clear_people.setTextColor(JYBConversionUtils.getColorById(R.color.jyb_text_6));
                    jyb_hot_people_line.setVisibility(View.INVISIBLE);
                    jyb_suggest_people_line.setVisibility(View.INVISIBLE);
                    jyb_excellent_people_line.setVisibility(View.INVISIBLE);
                    jyb_clear_people_line.setVisibility(View.VISIBLE);
                    clearpage=1;
                    type = "3";
                    getCssData(clearpage);
                }
            }
        });
        // The pull direction is saved at pull time so `onRefresh` can tell a pull from the top
        // from a pull from the bottom.
        pullToRefreshScrollView.setOnPullEventListener(new PullToRefreshBase.OnPullEventListener<ScrollView>() {
            @Override
            public void onPullEvent(PullToRefreshBase<ScrollView> refreshView, PullToRefreshBase.State state, PullToRefreshBase.Mode direction) {
                modeFlush=direction;
            }
        });
        pullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                    // The direction is matched by enum name. A pull from the top reloads the
                    // current tab from page 1, and the response then replaces the cache.
                    if(modeFlush.name().equals("PULL_FROM_START")){
                        jyb_css_rl.setBackgroundColor(Color.parseColor("#00000000"));
                        switch (postion)
                        {
                            case 0:
                              mPage=1;
                                type = "0";
                                getCssData(mPage);
                                break;
                            case 1:
                                excellencepage=1;
                                type = "1";
                                getCssData(excellencepage);
                                break;
                            case 2:
                                hotpage=1;
                                type = "2";
                                getCssData(hotpage);
                                break;
                            case 3:
                                clearpage=1;
                                type = "3";
                                getCssData(clearpage);
                                break;
                        }
                    }
                    // A pull from the bottom asks for the next page of the current tab. For
                    // example, with `hotpage` at 3 it requests page 4 and the response is
                    // appended.
                    if(modeFlush.name().equals("PULL_FROM_END")){
                        switch (postion)
                        {
                            case 0:
                                mPage+=1;
                                type = "0";
                                getCssData(mPage);
                                break;
                            case 1:
                                excellencepage+=1;
                                type = "1";
                                getCssData(excellencepage);
                                break;
                            case 2:
                                hotpage+=1;
                                type = "2";
                                getCssData(hotpage);
                                break;
                            case 3:
                                clearpage+=1;
                                type = "3";
                                getCssData(clearpage);
                                break;
                        }

                    }
            }
        });
    };
    /**
     * Inflates the four pager pages and finds the header, tab and search views. The row containers
     * are looked up inside the inflated pages because those pages are not yet part of the
     * activity's layout.
     */
    public void initWidget() {
        super.initWidget();
        viewList = new ArrayList<View>();
        getLayoutInflater();
        LayoutInflater inflater = LayoutInflater.from(this);
        back_ll = (LinearLayout) findViewById(R.id.back_ll);
        back_ll.setOnClickListener(this);
        //建议达人
        SuggestView = inflater.inflate(R.layout.jyb_item_suggest_people, null);
        ExcellenceView = inflater.inflate(R.layout.jyb_item_excellence_people, null);
        //人气达人
        HotPeopleView = inflater.inflate(R.layout.jyb_item_hot_people, null);
        ClearPeopleView = inflater.inflate(R.layout.jyb_item_clear_people, null);
        //社区规则
        jyb_shequ_guize= (JYBTextView) findViewById(R.id.jyb_shequ_guize);
        //社区规则前的月份
        shequ_month= (JYBTextView) findViewById(R.id.shequ_month);
        // The order here sets the page index, and it must match the tab indexes 0 to 3 used by
        // `postion`, the click cases and the type strings.
        viewList.add(SuggestView);
        viewList.add(ExcellenceView);
        viewList.add(HotPeopleView);
        viewList.add(ClearPeopleView);
        jyb_clear_people = (JYBTextView) findViewById(R.id.jyb_clear_people);
        jyb_css_title = (JYBTextView) findViewById(R.id.jyb_css_title);
        jyb_css_rl = (RelativeLayout) findViewById(R.id.jyb_css_rl);
        search_edit = (LinearLayout) findViewById(R.id.search_edit);
        search01 = (LinearLayout) findViewById(R.id.search01);
        search02 = (LinearLayout) findViewById(R.id.search02);
        rlayout = (RelativeLayout) findViewById(R.id.rlayout);
        jyb_clear_people_ll= (LinearLayout) ClearPeopleView.findViewById(R.id.jyb_clear_people_ll);
        jyb_changsheng_day = (LinearLayout) SuggestView.findViewById(R.id.jyb_changsheng_day);
        jyb_changsheng_month = (LinearLayout) ExcellenceView.findViewById(R.id.jyb_changsheng_month);
        jyb_changsheng_year = (LinearLayout) HotPeopleView.findViewById(R.id.jyb_changsheng_year);
        pullToRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.pulltorefresh_scrollview);
        pullToRefreshScrollView=pullToRefreshScrollView;
        jyb_iv_back = ((ImageView) findViewById(R.id.jyb_iv_back));
        // 人气达人
        jyb_hot_people = (JYBTextView) findViewById(R.id.jyb_hot_people);
        // 优秀达人
        jyb_excellent_people = (JYBTextView) findViewById(R.id.jyb_excellent_people);
        jyb_suggest_people = (JYBTextView) findViewById(R.id.jyb_suggest_people);
        jyb_hot_people_line = (LinearLayout) findViewById(R.id.jyb_hot_people_line);
        // 优秀达人
        jyb_excellent_people_line = (LinearLayout) findViewById(R.id.jyb_excellent_people_line);
        jyb_suggest_people_line = (LinearLayout) findViewById(R.id.jyb_suggest_people_line);
        jyb_clear_people_line = (LinearLayout) findViewById(R.id.jyb_clear_people_line);

    }

    /**
     * Back closes the screen. Each tab label only moves the pager, and the page-change listener
     * then does the fetch.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.jyb_iv_back:
            case R.id.back_ll:
                finish();
                overridePendingTransition(0,R.anim.jyb_activity_out);
                break;
            case R.id.jyb_suggest_people:
                myViewPager.setCurrentItem(0);
                break;
            case R.id.jyb_excellent_people:
                myViewPager.setCurrentItem(1);
                break;
            case R.id.jyb_hot_people:
                myViewPager.setCurrentItem(2);
                break;
            case R.id.jyb_clear_people:
                myViewPager.setCurrentItem(3);
                break;
            // The rules link opens the detail screen with a fixed `msg_id` and the `user_id`
            // stored in shared preferences.
            case R.id.jyb_shequ_guize:
                    Intent intent_content = new Intent(this, JYBDynamicDetailsActivity.class);
                    intent_content.putExtra("msg_id", "799381");
                    intent_content.putExtra("user_id", JYBConversionUtils.getDataFromSharedPrefer("user_id"));
                    startActivity(intent_content);
                    overridePendingTransition(R.anim.jyb_activity_in_bottom,R.anim.jyb_activity_out_bottom);
                break;
            default:
                break;
        }
    }

    /**
     * From SDK level 19 the status bar is made translucent and tinted with the theme colour before
     * the layout is set. `showLoading` runs after `init`, and `cssHandler` hides it when a
     * response arrives.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 19) {
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.jyb_theme);//通知栏所需颜色
        }
        setContentView(R.layout.jyb_huodongjiangli);
        init();
        showLoading();
    }

    public void onScroll(int scrollX, int scrollY) {

    }

    //获取ScrollView的位置坐标
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Views have real sizes only after layout, so the threshold is computed when the window
        // gains focus. For example, a bottom of 600 and a header height of 150 give a threshold of
        // 450.
        if (hasFocus){
            searchLayoutTop = rlayout.getBottom()
                    - jyb_css_rl.getHeight();
        }
    }
    /**
     * Sets the pager height from the measured height of a child page plus `heigh × (n − 1)` plus
     * 50.
     */
    public void resetViewPagerHeight(int currentItem,int n) {
        View mCurrentView = myViewPager.getChildAt(currentItem);
        if (mCurrentView != null) {
            // Passing 0 for both specs measures the view without limits, so the result is the full
            // height of its content.
            mCurrentView.measure(0, 0);
            int h = mCurrentView.getMeasuredHeight();
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) myViewPager.getLayoutParams();
            // `heigh` stays 0 in this class, so the extra term adds nothing. A measured height of
            // 1200 gives a pager height of 1250.
            layoutParams.height = h + heigh*(n-1)+50;// 字方所占的距离
            myViewPager.setLayoutParams(layoutParams);

        }
    }

    /**
     * Serves the activity's prebuilt page views instead of creating new ones. Each page's view is
     * its own key object, so `isViewFromObject` is an identity check.
     */
    static class MyCssPageAdapter extends PagerAdapter
    {
        final  JYBSheQuPeopleActivity activity;

        MyCssPageAdapter (JYBSheQuPeopleActivity activity) {
            this.activity=activity;
        }

        /**
         * Detaches the page view but keeps it in `viewList`, so the same view and its rows return
         * when the page is instantiated again.
         */
        public void destroyItem(ViewGroup container, int position, Object object)
        {
            ((ViewPager) container).removeView(activity.viewList.get(position));
        }


        /**
         * The count is the size of `viewList`, which is 4 after `initWidget`.
         */
        public int getCount()
        {
            return activity.viewList.size();
        }

        /**
         * Adds the cached view for this position to the pager, first removing it from any old
         * parent. Without that step, `addView` throws because a view can have only one parent.
         */
        public Object instantiateItem(ViewGroup container, int position)
        {
            try
            {
                if (activity.viewList.get(position).getParent() == null) {
                    container.addView(activity.viewList.get(position));
                }
                else {
                    ((ViewGroup) activity.viewList.get(position).getParent()).removeView(activity.viewList.get(position));
                    container.addView(activity.viewList.get(position));
                }

            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            // The view itself is returned as the page key, even if attaching it threw and the
            // stack trace was printed.
            return activity.viewList.get(position);
        }

        /**
         * Matches a page view to its key by reference, since `instantiateItem` returns the same
         * view.
         */
        public boolean isViewFromObject(View view, Object object)
        {
            return view == object;
        }


    }

}
