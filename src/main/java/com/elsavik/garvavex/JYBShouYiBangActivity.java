/*
 * Shows two ranked lists of users, a day tab at index 0 and a month tab at index 1, as two pages
 * of a ViewPager inside a pull-to-refresh scroll view. getCssData requests one page of the board
 * named by type. CssHandlerCallback receives the reply through cssHandler, stores or appends it in
 * lucky1 or lucky2, and calls initviewYingXiong to rebuild that tab's rows and resize the pager.
 * Paging state is kept per tab: mPage and dayHasNext for the day tab, monthpage and monthHasNext
 * for the month tab. hasNext and canLoadmore are shared between the request, the callback and the
 * scroll listener. Scrolling also fades in the header bar and moves the search bar into it.
 */
package com.elsavik.garvavex;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.State;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnPullEventListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.garvavex.jyb.beans.LuckyNum;
import com.garvavex.jyb.beans.utils.JYBAllMethodUrl;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.view.JYBCircleImageView;
import com.garvavex.jyb.view.JYBTextView;
import com.garvavex.jyb.view.MyViewPager;
import com.elsavik.garvavex.glide.AspectRatioImageView;

import java.util.ArrayList;

public class JYBShouYiBangActivity extends JYBBaseActivity implements OnClickListener{

    PullToRefreshScrollView pullToRefreshScrollView;
    RelativeLayout jyb_css_rl;
    JYBTextView jyb_css_title;
    LinearLayout search_edit,search01,search02;
    private RelativeLayout rlayout;
    int searchLayoutTop;
    LinearLayout jyb_css_day_line;
    LinearLayout jyb_css_month_line;
    private ImageView jyb_iv_back;
    JYBTextView jyb_css_day,jyb_css_month;
    private MyViewPager myViewPager;
    private MyCssPageAdapter myCssPageAdapter;
    ArrayList<View> viewList ;
    private View viewDay;
    private View viewMonth;
    LinearLayout jyb_changsheng_day;
    LinearLayout jyb_changsheng_month;
    /**
     * Selects the board getCssData requests: "1" means getLuckyBang and any other value means
     * getTuHaoBang. Each in-class caller sets it to match the tab before requesting.
     */
    String type="1";
    /**
     * The page last passed to initviewYingXiong. initviewYingXiong compares it to spot a return to
     * page 1 after later pages were shown.
     */
    int mOldPage = 1;
    /**
     * The current page of the day tab, as monthpage is for the month tab. Each restarts at 1 on
     * refresh or first load and goes up by one per load-more.
     */
    int mPage = 1;
    int monthpage=1;
    /**
     * The index of the selected pager page, set in onPageSelected. The callback, the refresh
     * listener and the load-more check all read it.
     */
    int postion;
    TextView shangzheng,time,shouyi_time;
    TextView time2;
    private TextView shangzheng2,shouyi_time2;
    private TextView guize;
    private TextView guize2;
    private RelativeLayout title_rl;
    private LinearLayout back_ll;
    private TranslateAnimation mShowAction; 
    private TranslateAnimation mHiddenAction;
    /**
     * Extra pager height added in resetViewPagerHeight for each page after the first.
     */
    private int heigh=0;
    /**
     * The has-next flag of the latest handled reply, where 1 means more rows. initviewYingXiong
     * copies it into the tab's own flag and picks the footer text from it.
     */
    int hasNext=0;
    /**
     * hasNext as last shown for each tab's list, so a tab keeps its own flag after the other tab loads.
     */
    int dayHasNext=0;
    int monthHasNext=0;
    LuckyNum lucky1,lucky2;
    /**
     * False while a request is pending, so the scroll-to-bottom check cannot start a second load
     * at the same time.
     */
    boolean canLoadmore = true;
    /**
     * The last scroll offset seen by the touch listener. The fling poll compares against it to
     * know when scrolling has stopped.
     */
    int scrollY;
    
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Translucent status bars exist only from API 19, so older devices keep the default bar.
		if (Build.VERSION.SDK_INT >= 19) {
			setTranslucentStatus(true);
			SystemBarTintManager tintManager = new SystemBarTintManager(this);
			// 激活状态栏
			tintManager.setStatusBarTintEnabled(true);
			tintManager.setStatusBarTintResource(R.color.huang);
		}
		setContentView(R.layout.activity_jyb_shouyibang);
		init();
		// This indicator is cancelled by CssHandlerCallback when a reply is handled.
		showLoading();
	} 
    
    /**
     * Sets the pager's height from the content of one page. child.measure(0, 0) passes UNSPECIFIED
     * specs, so the child reports its full natural height. With h = 1800, page 2 and heigh 0, the
     * pager gets 1850 px. Nothing happens if no child sits at that index.
     */
    public void resetViewPagerHeight(int postion,int page){
        View child = myViewPager.getChildAt(postion);
        if(child != null) {
            child.measure(0, 0);
            int h = child.getMeasuredHeight();
            // The cast requires the pager's parent to be a LinearLayout; any other parent type
            // throws ClassCastException.
            android.widget.LinearLayout.LayoutParams params = (android.widget.LinearLayout.LayoutParams) myViewPager.getLayoutParams();
            params.height = h + heigh*(page-1)+50;
            myViewPager.setLayoutParams(params);
        }
    }
    
    /**
     * This is created with the activity, so it is bound to the looper of the creating thread.
     * Every message it gets is handled by CssHandlerCallback, which holds a reference to this
     * activity.
     */
    private Handler cssHandler = new Handler(new CssHandlerCallback(this));

    /**
     * Starts a request for one page of the board selected by type and returns at once; the reply
     * arrives later as message 1155 on cssHandler. canLoadmore is cleared first and is only set
     * again by CssHandlerCallback, which keeps load-more requests from overlapping.
     */
    final void getCssData(int page) {
        canLoadmore = false;
        String method = "";
        // type must not be null when this runs.
        if(type.equals("1")){
            method = JYBAllMethodUrl.getLuckyBang(""+page,120);
        }else{
            method = JYBAllMethodUrl.getTuHaoBang(""+page,120);
        }
        JYBConversionUtils.outputLog("huihui", "" + method, "luck");
        getDataByUrl(method, cssHandler, 1155, false, "1");
    }
    
    public void onScroll(int l, int t) {
    }

    /**
     * Builds both pager pages from the same layout, my_text_jieshu2, and finds the header, search
     * and tab views of the activity. Both pages look up their list container by
     * R.id.jyb_changsheng_day, which works because each inflated page has its own copy of that id.
     */
    @Override
    public void initWidget() {
        super.initWidget();
        back_ll = (LinearLayout)findViewById(R.id.back_ll);
        back_ll.setOnClickListener(this);
        viewList = new ArrayList<View>();
        getLayoutInflater();
        final LayoutInflater inflater = LayoutInflater.from(this);
        viewDay = inflater.inflate(R.layout.my_text_jieshu2, null);
        time = (TextView) viewDay.findViewById(R.id.time);
        time.setText("上证开盘：");
        shangzheng = (TextView) viewDay.findViewById(R.id.shangzheng);
        shouyi_time = (TextView) viewDay.findViewById(R.id.shouyi_time);
        guize = (TextView) viewDay.findViewById(R.id.guize);
        // Opens the rules article for the day page; the month page's link below opens a different
        // msg_id.
        guize.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(JYBShouYiBangActivity.this,JYBDynamicDetailsActivity.class);
                intent.putExtra("msg_id", "614076");
                startActivity(intent);
                overridePendingTransition(R.anim.jyb_activity_slide_right_in, R.anim.jyb_activity_slide_left);
            }
        });
        viewMonth = inflater.inflate(R.layout.my_text_jieshu2, null);
        time2 = (TextView) viewMonth.findViewById(R.id.time);
        time2.setText("晒收益时间：");
        shangzheng2 = (TextView) viewMonth.findViewById(R.id.shangzheng);
        // The month page hides the index value, which only the day branch of the callback fills
        // in.
        shangzheng2.setVisibility(View.GONE);
        shouyi_time2 = (TextView) viewMonth.findViewById(R.id.shouyi_time);
        shouyi_time2.setText("收益    ");
        guize2 = (TextView) viewMonth.findViewById(R.id.guize);
        guize2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(JYBShouYiBangActivity.this,JYBDynamicDetailsActivity.class);
                intent.putExtra("msg_id", "2765176");
                startActivity(intent);
                overridePendingTransition(R.anim.jyb_activity_slide_right_in, R.anim.jyb_activity_slide_left);
            }
        });
        // The add order fixes the pager pages: index 0 is the day view and 1 is the month view,
        // matching postion.
        viewList.add(viewDay);
        viewList.add(viewMonth);
        jyb_css_title = (JYBTextView)findViewById(R.id.jyb_css_title);
        jyb_css_rl = (RelativeLayout)findViewById(R.id.jyb_css_rl);
        search_edit = (LinearLayout)findViewById(R.id.search_edit);
        search01 = (LinearLayout)findViewById(R.id.search01);
        search02 = (LinearLayout)findViewById(R.id.search02);
        rlayout = (RelativeLayout)findViewById(R.id.rlayout);
        jyb_changsheng_day = (LinearLayout) viewDay.findViewById(R.id.jyb_changsheng_day);
        jyb_changsheng_month = (LinearLayout) viewMonth.findViewById(R.id.jyb_changsheng_day);
        pullToRefreshScrollView = (PullToRefreshScrollView)findViewById(R.id.changsheng_scrollview);
        // Only pull-down refresh from the top is enabled; loading more is driven by the touch
        // listener instead.
        pullToRefreshScrollView.setMode(Mode.PULL_FROM_START);
        jyb_iv_back = (ImageView)findViewById(R.id.jyb_iv_back);
        jyb_css_month = (JYBTextView)findViewById(R.id.jyb_css_month);
        jyb_css_day = (JYBTextView)findViewById(R.id.jyb_css_day);
        jyb_css_month_line = (LinearLayout)findViewById(R.id.jyb_css_month_line);
        jyb_css_day_line = (LinearLayout)findViewById(R.id.jyb_css_day_line);
    }

    @Override
    public void doHttp() {
        super.doHttp();
        getCssData(1);
    }
    
    @Override
    public void initData() {
        super.initData();
        type = getIntent().getStringExtra("type");
        // The touch listener does two jobs. On every move event it updates the header fade and the
        // search-bar position. After the finger lifts, it polls until scrolling stops and then
        // loads the next page if the bottom is reached.
        pullToRefreshScrollView.getRefreshableView().setOnTouchListener(new OnTouchListener() {
            int lastY = 0;
            // A message code used only by this listener's handler.
            int touchEventId = -9983761;
            Handler handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    View scrollView = (View) msg.obj;
                    // lastY equal to the current offset means the view has not moved since the
                    // last check, that is, scrolling has stopped.
                    if (msg.what == touchEventId) {
                        if (lastY == scrollView.getScrollY()) {
                            // Bottom test with its 20 px slack: content 2000 px tall gives off =
                            // 1980. An 800 px viewport at scrollY 1200 reaches 2000, so the next
                            // page loads.
                            int off = pullToRefreshScrollView.getRefreshableView().getChildAt(0).getMeasuredHeight()-20;
                            int oldScrollY = pullToRefreshScrollView.getRefreshableView().getScrollY();
                            if(off <= oldScrollY+pullToRefreshScrollView.getRefreshableView().getHeight()){
                            	// A load starts only if the selected tab's own flag is 1 and no
                            	// request is pending. The tab's page counter is raised before the
                            	// request, and type is set to match that tab.
                            	if((postion == 0 ? dayHasNext : monthHasNext) == 1 && canLoadmore){
                                    switch (postion) {
                                    case 0:
                                        mPage ++;
                                        type="1";
                                        getCssData(mPage);
                                        break;
                                    case 1:
                                        monthpage ++;
                                        type="2";
                                        getCssData(monthpage);
                                        break;
                                    }
                                }
                            }else{
                                // Not at the bottom yet: the handler checks again 1 ms later with
                                // the latest offset, so it keeps polling.
                                handler.sendMessageDelayed(handler.obtainMessage(touchEventId, scrollView), 1L);
                                lastY = scrollView.getScrollY();
                            }
                        } else {
                            // Still moving: the handler stores the new offset and checks again
                            // after 1 ms.
                            handler.sendMessageDelayed(handler.obtainMessage(touchEventId, scrollView), 1L);
                            lastY = scrollView.getScrollY();
                        }
                    }
                }
            };
            // Polls the scroll offset every 100 ms after the finger lifts, so a fling keeps
            // updating the header until two reads match. Each call creates a new Handler on the
            // current thread.
            public void detectScrollX() {
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        int oldScrollY = pullToRefreshScrollView.getRefreshableView().getScrollY();
                        if(scrollY != oldScrollY){
                            scrollY = oldScrollY;
                            if(scrollY == 0){
                                jyb_css_rl.setBackgroundColor(Color.parseColor("#00000000"));
                                jyb_css_title.setVisibility(View.GONE);
                                if(search_edit.getParent() != search02){
                                    search01.removeView(search_edit);
                                    search02.addView(search_edit);
                                    jyb_css_title.setVisibility(View.GONE);
                                }
                            }
                            // Past searchLayoutTop, the search bar moves from search02 in the
                            // content into search01 in the header, which turns solid #FAAE2B with
                            // the title shown. The parent check avoids adding a view that already
                            // has a parent, which ViewGroup.addView rejects.
                            if(scrollY >= searchLayoutTop){
                                if(search_edit.getParent() != search01){
                                    search02.removeView(search_edit);
                                    search01.addView(search_edit);
                                    jyb_css_title.setVisibility(View.VISIBLE);
                                    jyb_css_rl.setBackgroundColor(Color.parseColor("#FAAE2B"));
                                }
                            }else{
                                // Below the threshold the header fades in with scroll, with alpha
                                // = scrollY * 70 / 255. For example, scrollY 100 gives an alpha of
                                // 27 over the same RGB as the solid colour.
                                double d = Math.abs(scrollY)*70.0/255;
                                jyb_css_rl.setBackgroundColor(Color.argb((int)d, 250, 174, 43));
                                if(search_edit.getParent() != search02){
                                    search01.removeView(search_edit);
                                    search02.addView(search_edit);
                                    jyb_css_title.setVisibility(View.GONE);
                                }
                            }
                            detectScrollX();
                        }
                    }
                }, 100L);
            }
            @Override
            public boolean onTouch(final View view, MotionEvent motionEvent) {
                int scrollX = 0;
                switch (motionEvent.getAction()) {
                // The same header update as the poll, applied live while the finger drags.
                case MotionEvent.ACTION_MOVE:
                    scrollX = pullToRefreshScrollView.getRefreshableView().getScrollY();
                    scrollY = scrollX;
                    if(scrollY == 0){
                        jyb_css_rl.setBackgroundColor(Color.parseColor("#00000000"));
                        jyb_css_title.setVisibility(View.GONE);
                        if(search_edit.getParent() != search02){
                            search01.removeView(search_edit);
                            search02.addView(search_edit);
                            jyb_css_title.setVisibility(View.GONE);
                        }
                    }
                    if(scrollY >= searchLayoutTop){
                        if(search_edit.getParent() != search01){
                            search02.removeView(search_edit);
                            search01.addView(search_edit);
                            jyb_css_title.setVisibility(View.VISIBLE);
                            jyb_css_rl.setBackgroundColor(Color.parseColor("#FAAE2B"));
                        }
                    }else{
                        double d = Math.abs(scrollY)*70.0/255;
                        jyb_css_rl.setBackgroundColor(Color.argb((int)d, 250, 174, 43));
                        if(search_edit.getParent() != search02){
                            search01.removeView(search_edit);
                            search02.addView(search_edit);
                            jyb_css_title.setVisibility(View.GONE);
                        }
                    }
                    break;

                // After the finger lifts, both the fling poll and the bottom check start; the
                // bottom check first runs 5 ms later.
                case MotionEvent.ACTION_UP:
                    detectScrollX();
                    handler.sendMessageDelayed(handler.obtainMessage(touchEventId, view), 5L);
                    break;
                default:
                    break;
                }
                return false;
            }
        });
        jyb_iv_back.setOnClickListener(this);
        jyb_css_day.setOnClickListener(this);
        jyb_css_month.setOnClickListener(this);
        myViewPager = (MyViewPager) findViewById(R.id.jyb_viewpager);
        myViewPager.setOnClickListener(this);
        myCssPageAdapter = new MyCssPageAdapter(this);
        myViewPager.setAdapter(myCssPageAdapter);
        myViewPager.setCurrentItem(0);
        // With two pages and a limit of 2, both pages stay attached, so switching tabs keeps each
        // tab's rows.
        myViewPager.setOffscreenPageLimit(2);
        jyb_css_day.setTextSize(17);
        jyb_css_day.setTextColor(JYBConversionUtils.getColorById(R.color.jyb_main_color_ff));
        jyb_css_day_line.setVisibility(View.VISIBLE);
        jyb_css_month_line.setVisibility(View.INVISIBLE);
        myViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrollStateChanged(int arg0) {
            }
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }
            // Fired by swipes and by the tab clicks in onClick. A tab fetches page 1 only when it
            // has no rows yet. Otherwise its existing rows stay and the loading indicator shown at
            // the start is cancelled.
            public void onPageSelected(int arg0) {
                showLoading();
                postion = arg0;
                if(arg0 ==0){
                    jyb_css_day.setTextSize(17);
                    jyb_css_day.setTextColor(JYBConversionUtils.getColorById(R.color.jyb_main_color_ff));
                    jyb_css_month.setTextColor(JYBConversionUtils.getColorById(R.color.jyb_main_color_96));
                    jyb_css_month.setTextSize(17);
                    jyb_css_day_line.setVisibility(View.VISIBLE);
                    jyb_css_month_line.setVisibility(View.INVISIBLE);
                    if(lucky1 == null || lucky1.data == null || lucky1.data.list == null || lucky1.data.list.size() == 0){
                        mPage = 1;
                        type="1";
                        getCssData(mPage);
                    }else{
                        cancelLoading();
                    }
                }
                if(arg0 == 1){
                    jyb_css_month.setTextSize(17);
                    jyb_css_month.setTextColor(JYBConversionUtils.getColorById(R.color.jyb_main_color_ff));
                    jyb_css_day.setTextColor(JYBConversionUtils.getColorById(R.color.jyb_main_color_96));
                    jyb_css_day.setTextSize(17);
                    jyb_css_month_line.setVisibility(View.VISIBLE);
                    jyb_css_day_line.setVisibility(View.INVISIBLE);
                    if(lucky2 == null || lucky2.data == null || lucky2.data.list == null || lucky2.data.list.size() == 0){
                        monthpage = 1;
                        type="2";
                        getCssData(monthpage);
                    }else{
                        cancelLoading();
                    }
                }
            }
        });

        pullToRefreshScrollView.setOnPullEventListener(new OnPullEventListener<ScrollView>() {
            @Override
            public void onPullEvent(PullToRefreshBase<ScrollView> reFreshView, State state, Mode direction) {
                // modeFlush is the field the refresh listener reads to tell a pull from the top
                // from one from the end.
                modeFlush = direction;
            }
        });

        pullToRefreshScrollView.setOnRefreshListener(new OnRefreshListener<ScrollView>() {
            public void onRefresh(PullToRefreshBase<ScrollView> reFreshView) {
                // Only a pull from the top refreshes. The selected tab restarts at page 1 and its
                // header background is cleared, and the reply then replaces that tab's stored
                // result.
                if(modeFlush.name().equals("PULL_FROM_START")){
                    jyb_css_rl.setBackgroundColor(Color.parseColor("#00000000"));
                    switch (postion) {
                    case 0:
                        mPage = 1;
                        type="1";
                        getCssData(mPage);
                        break;
                    case 1:
                        monthpage = 1;
                        type="2";
                        getCssData(monthpage);
                        break;
                    }
                }else if(modeFlush.name().equals("PULL_FROM_END")){
                }
            }
        });
    }
    
    /**
     * Rebuilds one tab's list from scratch: it clears jyb_list, adds one row per entry in
     * data.data.list, adds a footer, and then resizes the pager. kind 1 loads photos and makes
     * avatars clickable; kind 2 uses a fixed avatar whose click does nothing. data, data.data and
     * its list must be non-null.
     */
    final void initviewYingXiong(final int kind, LuckyNum data ,LinearLayout jyb_list , int page){
        jyb_list.removeAllViews();
        // The target container decides which tab's flag takes the shared hasNext, so the scroll
        // check later reads the right tab.
        if(jyb_list == jyb_changsheng_day){
            dayHasNext = hasNext;
        }else{
            monthHasNext = hasNext;
        }
        for(int p = 0;p<data.data.list.size();p++){
            final LuckyNum.Value.Value2 list =data.data.list.get(p);
            View view = layoutInflater.inflate(R.layout.my_ying_xiong, null);
            JYBCircleImageView jyb_image_1 = (JYBCircleImageView)view.findViewById(R.id.jyb_image_1); 
            JYBTextView jyb_nickname_1 = (JYBTextView)view.findViewById(R.id.jyb_nickname_1);
            ImageView img_is_vip = (AspectRatioImageView)view.findViewById(R.id.img_is_vip);
            // An is_fs of 0 hides the badge; any other value shows it.
            if(list.is_fs == 0){
                img_is_vip.setVisibility(View.GONE);
            }else{
                img_is_vip.setVisibility(View.VISIBLE);
            }
            ImageView jyb_image_level = (ImageView)view.findViewById(R.id.jyb_image_level);
            jyb_nickname_1.setText(list.nickname+"");
            if(kind ==1){
            	setBitmapPicassoSample(this,list.photo, jyb_image_1, R.drawable.jyb_touxiang);
            }else{
            	jyb_image_1.setImageDrawable(getResources().getDrawable(R.drawable.jyb_touxiang1));
            }
            setBitmapPicassoSample(this, list.level_icon, jyb_image_level, R.drawable.level_bg_shouyibang);
            JYBTextView jyb_profit_mingci = (JYBTextView)view.findViewById(R.id.jyb_profit_mingci);
            JYBTextView jyb_profit_time = (JYBTextView)view.findViewById(R.id.jyb_profit_time);
            JYBTextView jyb_profit_changdu = (JYBTextView)view.findViewById(R.id.jyb_profit_changdu);
            jyb_profit_time.setText(list.investnum+"");
            jyb_profit_mingci.setText(list.shouyi+"");
            jyb_profit_changdu.setText(list.yb_num+"");
            ImageView img_1 = (ImageView) view.findViewById(R.id.img_1); 
            JYBTextView text_1 = (JYBTextView) view.findViewById(R.id.text_1);
            // Rows 0 to 2 get the first, second and third images; from p = 3 on, the text shows p
            // + 1, for example 4.
            switch (p) {
            case 0:
                img_1.setVisibility(View.VISIBLE);
                img_1.setImageResource(R.drawable.jyb_dream_list_first);
                break;
            case 1:
                img_1.setVisibility(View.VISIBLE);
                img_1.setImageResource(R.drawable.jyb_dream_list_second);
                break;
            case 2:
                img_1.setVisibility(View.VISIBLE);
                img_1.setImageResource(R.drawable.jyb_dream_list_third);
                break;
            default:
                text_1.setVisibility(View.VISIBLE);
                text_1.setText(""+(p+1));
                break;
            }
            // The avatar carries its row data as a tag, which the click handler reads back.
            jyb_image_1.setTag(list);
            jyb_image_1.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(kind == 1){
                        LuckyNum.Value.Value2 value = (LuckyNum.Value.Value2) v.getTag();
                        // The user's page opens only when the login check passes.
                        if(JYBConversionUtils.checkLogined(JYBShouYiBangActivity.this)) {  
                            Intent intent = new Intent(JYBShouYiBangActivity.this,JYBCenterActivity.class);
                            intent.putExtra("user_id", value.user_id);
                            JYBShouYiBangActivity.this.startActivity(intent);
                            JYBShouYiBangActivity.this.overridePendingTransition(R.anim.jyb_activity_alpha_action_in, 0);
                        }
                    }
                }
            });
            view.setTag(list.user_id);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            jyb_list.addView(view);
        }
        View view = layoutInflater.inflate(R.layout.my_footer1, null);
        LinearLayout myfooter = (LinearLayout) view.findViewById(R.id.myfooter);
        TextView textview = (TextView) view.findViewById(R.id.textview1);
        ProgressBar progressbar = (ProgressBar) view.findViewById(R.id.progressbar);
        // The footer follows the shared hasNext just copied: 0 shows the all-loaded text without a
        // spinner, and any other value shows the loading text and spinner.
        if(hasNext == 0){
            textview.setText("已加载全部");
            progressbar.setVisibility(View.GONE);
        }else{
            textview.setText("正在努力加载...");
            progressbar.setVisibility(View.VISIBLE);
        }
        jyb_list.addView(view);
        // postion, the selected tab, picks which pager child is measured.
        resetViewPagerHeight(postion,page);
        // When a refresh brings the list back to page 1 after later pages were shown, the header
        // is pinned and the view is more than 200 dp down, the view scrolls up by 60 dp. mOldPage
        // still holds the previous page here because the callback updates it after this call.
        if(jyb_css_title.getVisibility() == View.VISIBLE && page == 1 && mOldPage > 1){
            if(pullToRefreshScrollView.getRefreshableView().getScrollY() > JYBConversionUtils.dp2px(this, 200)){
                pullToRefreshScrollView.getRefreshableView().smoothScrollBy(0, -JYBConversionUtils.dp2px(this, 60));
            }
        }
    }

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// searchLayoutTop is the scroll offset at which the search bar's area reaches the header:
		// rlayout's bottom minus the header height, for example 600 − 150 = 450. Until the window
		// first gains focus it stays 0, so every offset counts as past it.
		if(hasFocus){
			searchLayoutTop = rlayout.getBottom() - jyb_css_rl.getHeight();
		}
	}
	
	@Override
	public void onClick(View v) {
		// The tab labels only change the pager page; onPageSelected then styles the tabs and loads
		// data. Both back controls close the screen with a slide-out.
		switch (v.getId()) {
		case R.id.jyb_css_day:
			myViewPager.setCurrentItem(0);
			break;
		case R.id.jyb_css_month:
			myViewPager.setCurrentItem(1);
			break;
		case R.id.jyb_iv_back:
		case R.id.back_ll:
            finish();
            overridePendingTransition(0,R.anim.jyb_activity_slide_right_out);
			break;
		default:
			break;
		}
	}
}
