/*
 * Shows a three-tab ranking screen (day, month, year), where each tab lists user entries fetched
 * in up to two pages and built as rows inside a pre-inflated page view of a ViewPager. Selecting a
 * tab, pulling down, or a scroll that comes to rest near the bottom sets the shared type and a
 * per-tab page counter, then calls getCssData. That method stamps the response with the requesting
 * tab and hands it to cssHandler, which stores or appends the data for that tab, updates hasNext,
 * and calls initview to rebuild the rows and resize the pager. A touch listener and a 100 ms
 * polling chain track the scroll offset to fade the red header in, and to move the search bar
 * between two containers once the offset passes searchLayoutTop, which is measured when the window
 * gains focus.
 */
package com.elsavik.garvavex;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.State;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.garvavex.jyb.beans.Daren;
import com.garvavex.jyb.beans.Daren.Daren_ListData;
import com.garvavex.jyb.beans.utils.JYBAllMethodUrl;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.view.JYBCircleImageView;
import com.garvavex.jyb.view.JYBTextView;
import com.garvavex.jyb.view.MyViewPager;
import com.elsavik.garvavex.glide.AspectRatioImageView;

import java.util.ArrayList;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

public class JYBCssActivity extends JYBBaseActivity implements OnClickListener{
	private MyAdapter adapter;
	private RelativeLayout title_rl;
	PullToRefreshScrollView pullToRefreshScrollView;
	/**
	 * Last vertical offset of the inner ScrollView, written by both the touch listener and
	 * detectScrollX; detectScrollX compares the live offset against it to tell whether a fling is
	 * still moving.
	 */
	int scrollY;
	/**
	 * Request type read by getCssData from this field rather than from a parameter: "1" for day,
	 * "2" for month, "3" for year. Every caller assigns it just before calling getCssData.
	 */
	String type = "1";
	private ImageView jyb_iv_back;
	LinearLayout jyb_changsheng_day, jyb_changsheng_month, jyb_changsheng_year;
	JYBTextView jyb_css_year, jyb_css_month, jyb_css_day, jyb_css_title;
	LinearLayout jyb_css_year_line, jyb_css_month_line, jyb_css_day_line;
	private LinearLayout back_ll;
	LinearLayout search_edit,search01,search02;
	private RelativeLayout rlayout;
	/**
	 * Scroll offset at which the search bar docks into search01 and the header turns solid red;
	 * stays 0 until onWindowFocusChanged measures it.
	 */
	int searchLayoutTop;
	/**
	 * Holds the day, month and year page views in that order; MyCssPageAdapter indexes this list
	 * by pager position.
	 */
	ArrayList<View> viewList;
	private View viewDay,viewMonth,viewYear;
	private MyViewPager myViewPager;
	private MyCssPageAdapter myCssPageAdapter;
	RelativeLayout jyb_css_rl;
	/**
	 * Accumulated results for each tab: daren for day, monthdaren for month, yeardaren for year. A
	 * page-1 response replaces the object and a page-2 response appends its rows.
	 */
	Daren daren, monthdaren, yeardaren;
	/**
	 * postion is the selected tab (0 to 2). mPage, monthpage and yearpage are that tab's page
	 * counters. mOldPage is the page most recently rendered by any tab.
	 */
	int postion, mOldPage = 1, mPage = 1, monthpage = 1, yearpage = 1;
	private TranslateAnimation mHiddenAction, mShowAction;
	/**
	 * Multiplied by (page - 1) in resetViewPagerHeight; at its initial 0 it adds nothing.
	 */
	private int heigh = 0;
	/**
	 * 1 when the last response reported more rows; forced to 0 after page 2, so no third page is
	 * requested.
	 */
	int hasNext = 0;
	/**
	 * Cleared by getCssData and set again when cssHandler receives the response, so a
	 * bottom-scroll cannot start a second request while one is pending.
	 */
	boolean canLoadmore = true;
	
	@Override
	public void initWidget() {
		super.initWidget();
		back_ll = (LinearLayout) findViewById(R.id.jyb_rain_ll_tospecialtopicdetailactivity);
		back_ll.setOnClickListener(this);
		// The three pages are inflated once, with no parent, and reused for the life of the
		// activity; instantiateItem attaches them to the pager.
		viewList = new ArrayList<View>();
		getLayoutInflater();
		LayoutInflater lf = LayoutInflater.from(this);
		viewDay = lf.inflate(R.layout.jyb_css_day, null);
		viewMonth = lf.inflate(R.layout.jyb_css_mouth, null);
		viewYear = lf.inflate(R.layout.jyb_css_year, null);
		viewList.add(viewDay);
		viewList.add(viewMonth);
		viewList.add(viewYear);
		jyb_css_title = (JYBTextView)findViewById(R.id.jyb_css_title);
		jyb_css_rl = (RelativeLayout) findViewById(R.id.jyb_css_rl);
		search_edit = (LinearLayout) findViewById(R.id.search_edit);
		search01 = (LinearLayout) findViewById(R.id.search01);
		search02 = (LinearLayout) findViewById(R.id.search02);
		rlayout = (RelativeLayout) findViewById(R.id.rlayout);
		// These containers inside each page receive the rows that initview builds.
		jyb_changsheng_day                  = (LinearLayout) viewDay.findViewById(R.id.jyb_changsheng_day);
		jyb_changsheng_month                = (LinearLayout) viewMonth.findViewById(R.id.jyb_changsheng_month);
		jyb_changsheng_year                 = (LinearLayout) viewYear.findViewById(R.id.jyb_changsheng_year);
		pullToRefreshScrollView             = (PullToRefreshScrollView) findViewById(R.id.jyb_css_pull_scroll);
		// Only pull-down refresh is enabled; loading the next page is driven instead by the
		// scroll-stop check in the touch listener.
		pullToRefreshScrollView.setMode(Mode.PULL_FROM_START);
		
		jyb_iv_back                         = (ImageView) findViewById(R.id.jyb_iv_back);
		jyb_css_year                        = (JYBTextView) findViewById(R.id.jyb_css_year);
		jyb_css_month                       = (JYBTextView) findViewById(R.id.jyb_css_month);
		jyb_css_day                         = (JYBTextView) findViewById(R.id.jyb_css_day);
		jyb_css_year_line                   = (LinearLayout) findViewById(R.id.jyb_css_year_line);
		jyb_css_month_line                  = (LinearLayout) findViewById(R.id.jyb_css_month_line);
		jyb_css_day_line                    = (LinearLayout) findViewById(R.id.jyb_css_day_line);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { // 4.4以上
			setTranslucentStatus(true);
			SystemBarTintManager tintManager = new SystemBarTintManager(this);
			tintManager.setStatusBarTintEnabled(true);
			tintManager.setStatusBarTintResource(R.color.red);
		}
		setContentView(R.layout.jyb_css_main);
		init();
		showLoading();
	}
	
	@Override
	public void initData() {
		super.initData();
		// The first getCssData(1) from doHttp uses this value. Its response is routed by postion,
		// which is 0 until a page is selected, so it fills the day tab.
		type = getIntent().getStringExtra("type");
		// 监听
		pullToRefreshScrollView.getRefreshableView().setOnTouchListener(new OnTouchListener() {

			// Scroll offset seen at the previous poll; an unchanged value between two polls means
			// scrolling has stopped.
			private int lastY = 0;
			private int touchEventId = -9983761;
			// Polling handler: after ACTION_UP it checks the scroll offset every 1 ms until the
			// offset is unchanged, then runs the bottom-of-list test.
			private Handler handler = new Handler() {
				@Override
				public void handleMessage(android.os.Message msg) {
					super.handleMessage(msg);
					View scroller = (View) msg.obj;
					if (msg.what == touchEventId) {
						if (lastY == scroller.getScrollY()) {
							//可以判断ScrollView停止了
							int innerHeight = pullToRefreshScrollView.getRefreshableView()
									.getChildAt(0).getMeasuredHeight();
							int scrollViewHeight = pullToRefreshScrollView.getRefreshableView()
									.getScrollY();
							// Near-bottom test with 20 px of slack. Example: content 2000 tall,
							// viewport 800, offset 1185 gives 1985 >= 1980, so the next page
							// loads.
							if (innerHeight - 20 <= scrollViewHeight
									+ pullToRefreshScrollView.getRefreshableView().getHeight()) {
							// 下拉到底部
								if (hasNext == 1 && canLoadmore) {
									// The counter is incremented before the check, so a tab asks
									// for page 2 only once. Later bottom hits push it to 3 and
									// just end the refresh indicator, until a refresh or page
									// selection resets it to 1.
									switch (postion) {
									case 0:
										mPage++;
										if (mPage <= 2) {
											type = "1";
											getCssData(mPage);
										} else {
											pullToRefreshScrollView.onRefreshComplete();
										}
										break;
									case 1:
										monthpage++;
										if (monthpage <= 2) {
											type = "2";
											getCssData(monthpage);
										}else {
											pullToRefreshScrollView.onRefreshComplete();
										}
										break;
									case 2:
										yearpage++;
										if (yearpage <= 2) {
											type = "3";
											getCssData(yearpage);
										} else {
											pullToRefreshScrollView.onRefreshComplete();
										}
										break;
									default:
										break;
									}
								}
							} else {
								// The scroll has stopped short of the bottom; the check is queued
								// again 1 ms later with the current offset recorded.
								handler.sendMessageDelayed(
										handler.obtainMessage(touchEventId, scroller), 1);
								lastY = scroller.getScrollY();
							}
						} else {
							// Still scrolling: record the offset and check again in 1 ms.
							handler.sendMessageDelayed(
									handler.obtainMessage(touchEventId, scroller), 1);
							lastY = scroller.getScrollY();
						}
					}

				}

			};

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_MOVE:
					scrollY = pullToRefreshScrollView.getRefreshableView().getScrollY();
					// At the very top, the header is made transparent and the search bar is kept
					// in search02.
					if (scrollY == 0) {
						jyb_css_rl.setBackgroundColor(Color.parseColor("#00000000"));
						jyb_css_title.setVisibility(View.GONE);
						if (search_edit.getParent()==search02) {
							
						}else {
							search01.removeView(search_edit);
							search02.addView(search_edit);
							jyb_css_title.setVisibility(View.GONE);
						}
					}
					// Past the threshold, the search bar is moved into search01 and the title
					// shown on a solid header. Returning here skips the alpha fade below.
					if (scrollY >= searchLayoutTop) {
						if (search_edit.getParent()==search01) {
							
						}else {
							search02.removeView(search_edit);
							search01.addView(search_edit);
							jyb_css_title.setVisibility(View.VISIBLE);
							jyb_css_rl.setBackgroundColor(Color.parseColor("#DC3333"));
						}
						return false;
					}
					// Header alpha grows with the offset. Example: scrollY 510 gives 510*70/255 =
					// 140, so the red header is about 55 percent opaque.
					double dis = Math.abs(scrollY)*70;
					dis = dis / 255;
					int d = (int)dis;
					jyb_css_rl.setBackgroundColor(Color.argb(d, 220,51,51));
					if (search_edit.getParent()==search02) {
						
					}else {
						search01.removeView(search_edit);
						search02.addView(search_edit);
						jyb_css_title.setVisibility(View.GONE);
					}
					break;
				case MotionEvent.ACTION_UP:
					// detectScrollX follows any fling that continues after the finger lifts, while
					// the handler message starts the stop-and-bottom check.
					detectScrollX();
					
					handler.sendMessageDelayed(
							handler.obtainMessage(touchEventId, v), 5);

					break;
				}
				

				return false;
			}
			/** 回调ScrollView滑动 */
			public void detectScrollX() {
				// Runs every 100 ms while the offset keeps changing, applying the same top, docked
				// and fade rules as ACTION_MOVE. The chain ends at the first poll where the offset
				// is unchanged.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						int srcollView = pullToRefreshScrollView.getRefreshableView().getScrollY();
						if (scrollY != srcollView) {
							scrollY = srcollView;
							if (scrollY == 0) {
								jyb_css_rl.setBackgroundColor(Color
										.parseColor("#00000000"));
								jyb_css_title.setVisibility(View.GONE);
								if (search_edit.getParent() == search02) {

								} else {
									search01.removeView(search_edit);
									search02.addView(search_edit);
									jyb_css_title.setVisibility(View.GONE);
								}
							}
							if (scrollY >= searchLayoutTop) {
								if (search_edit.getParent() == search01) {

								} else {
									search02.removeView(search_edit);
									search01.addView(search_edit);
									jyb_css_title.setVisibility(View.VISIBLE);
									jyb_css_rl.setBackgroundColor(Color
											.parseColor("#DC3333"));
								}
							}else {
								double dis = Math.abs(scrollY) * 70;
								dis = dis / 255;
								int d = (int) dis;
								jyb_css_rl.setBackgroundColor(Color.argb(d, 220, 51, 51));
								if (search_edit.getParent() == search02) {
									
								} else {
									search01.removeView(search_edit);
									search02.addView(search_edit);
									jyb_css_title.setVisibility(View.GONE);
								}
							}
							// Schedules the next poll; it is reached only when the offset moved
							// since the last one.
							detectScrollX();
						}
						
					}
				}, 100);
			}

		});
		jyb_iv_back.setOnClickListener(this);
		jyb_css_day.setOnClickListener(this);
		jyb_css_month.setOnClickListener(this);
		jyb_css_year.setOnClickListener(this);
		monthdaren  = new Daren();
		yeardaren   = new Daren();
		myViewPager          = (MyViewPager) findViewById(R.id.jyb_css_viewPager);
		myViewPager.setOnClickListener(this);
		myCssPageAdapter     = new MyCssPageAdapter(this);
		myViewPager.setAdapter(myCssPageAdapter);
		// Selecting the page that is already current fires no onPageSelected, so the day tab's
		// styling is applied directly below.
		myViewPager.setCurrentItem(0);
		// With three pages, a limit of 2 keeps every page attached, so switching tabs never
		// destroys a page view.
		myViewPager.setOffscreenPageLimit(2);
		jyb_css_day.setTextSize(17);
		jyb_css_day.setTextColor(JYBConversionUtils.getColorById(R.color.red));
		jyb_css_year.setTextColor(JYBConversionUtils.getColorById(R.color.comfortable_text));
		jyb_css_day_line.setVisibility(View.VISIBLE);
		jyb_css_month_line.setVisibility(View.INVISIBLE);
		jyb_css_year_line.setVisibility(View.INVISIBLE);
		myViewPager.setOnPageChangeListener(new OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				showLoading();
				// Recorded before getCssData, which captures it as the tab that will receive the
				// response.
				postion = position;
				if (position == 0) {
					jyb_css_day.setTextSize(17);
					jyb_css_day.setTextColor(JYBConversionUtils.getColorById(R.color.red));
					jyb_css_year.setTextColor(JYBConversionUtils.getColorById(R.color.comfortable_text));
					jyb_css_year.setTextSize(17);
					jyb_css_month.setTextColor(JYBConversionUtils.getColorById(R.color.comfortable_text));
					jyb_css_month.setTextSize(17);
					jyb_css_day_line.setVisibility(View.VISIBLE);
					jyb_css_month_line.setVisibility(View.INVISIBLE);
					jyb_css_year_line.setVisibility(View.INVISIBLE);
					// Each tab selection restarts that tab at page 1, and that response replaces
					// any rows loaded before.
					mPage = 1;
					type = "1";
					getCssData(mPage);
				}
				if (position == 1) {
					jyb_css_month.setTextSize(17);
					jyb_css_month.setTextColor(JYBConversionUtils.getColorById(R.color.red));
					jyb_css_year.setTextColor(JYBConversionUtils.getColorById(R.color.comfortable_text));
					jyb_css_year.setTextSize(17);
					jyb_css_day.setTextColor(JYBConversionUtils.getColorById(R.color.comfortable_text));
					jyb_css_day.setTextSize(17);
					jyb_css_month_line.setVisibility(View.VISIBLE);
					jyb_css_day_line.setVisibility(View.INVISIBLE);
					jyb_css_year_line.setVisibility(View.INVISIBLE);
					monthpage = 1;
					type = "2";
					getCssData(monthpage);
				}
				if (position == 2) {
					jyb_css_year.setTextSize(17);
					jyb_css_year.setTextColor(JYBConversionUtils.getColorById(R.color.red));
					jyb_css_month.setTextColor(JYBConversionUtils.getColorById(R.color.comfortable_text));
					jyb_css_month.setTextSize(17);
					jyb_css_day.setTextColor(JYBConversionUtils.getColorById(R.color.comfortable_text));
					jyb_css_day.setTextSize(17);
					jyb_css_year_line.setVisibility(View.VISIBLE);
					jyb_css_day_line.setVisibility(View.INVISIBLE);
					jyb_css_month_line.setVisibility(View.INVISIBLE);
					yearpage = 1;
					type = "3";
					getCssData(yearpage);
				}
			}
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				
			}
			
			@Override
			public void onPageScrollStateChanged(int state) {
				
			}
		});
		pullToRefreshScrollView.setOnPullEventListener(new PullToRefreshBase.OnPullEventListener<ScrollView>() {

			@Override
			public void onPullEvent(PullToRefreshBase<ScrollView> refreshView,
					State state, Mode direction) {
				// Stores the direction of the current pull, which onRefresh reads to decide what
				// to reload.
				modeFlush = direction;
			}
			
		});
		pullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
				// Only pull-from-start is enabled in initWidget, so this is the branch that
				// reloads: page 1 of the selected tab.
				if (modeFlush.name().equals("PULL_FROM_START")) {
					jyb_css_rl.setBackgroundColor(Color.parseColor("#00000000"));
					switch (postion) {
					case 0:
						mPage = 1;
						type = "1";
						getCssData(mPage);
						break;
					case 1:
						monthpage = 1;
						type = "2";
						getCssData(monthpage);
						break;
					case 2:
						yearpage = 1;
						type = "3";
						getCssData(yearpage);
						break;
					default:
						break;
					}
				}
				if (modeFlush.name().equals("PULL_FROM_END")) 
				{
				}
				
			}
		});
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {
			// Measured here because view bounds are laid out by the time the window gains focus.
			// Example: rlayout bottom 600 and header height 150 give a docking offset of 450.
			searchLayoutTop = rlayout.getBottom() - jyb_css_rl.getHeight();
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Both back controls finish with the same slide-out animation.
		case R.id.jyb_iv_back:
		case R.id.jyb_rain_ll_tospecialtopicdetailactivity:
			finish();
			overridePendingTransition(0, R.anim.jyb_leftpush_out);
			break;
		case R.id.jyb_css_day:
			// Changing the page triggers onPageSelected, which styles the tabs and fetches page 1.
			myViewPager.setCurrentItem(0);
			break;
		case R.id.jyb_css_month:
			myViewPager.setCurrentItem(1);
			break;
		case R.id.jyb_css_year:
			myViewPager.setCurrentItem(2);
			break;
		default:
			break;
		}
	}
	
	@Override
	public void doHttp() {
		super.doHttp();
		// Uses the type taken from the intent and the tab in postion at call time.
		getCssData(1);
	}
	/**
	 * Receives every list response (what 1114), with arg2 set by getCssData to the tab that made
	 * the request.
	 */
	private Handler cssHandler =new Handler(new Handler.Callback() {
		
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 1114:
				// The refresh indicator and loading view end for any response, even one with no
				// usable data.
				pullToRefreshScrollView.onRefreshComplete();
				cancelLoading();
				if (msg.obj==null||(Daren)msg.obj==null) {
				}else {
					Daren daren=(Daren)msg.obj;
					// Only code 0 updates a tab; other results keep the previous rows.
					if (daren!=null && daren.code == 0) {
						switch (msg.arg2) {
						case 0:
							if (mPage==1) {
								JYBCssActivity.this.daren=daren;
							}else {
								// Page 2 appends to the rows already held, so the stored object
								// grows rather than being replaced.
								JYBCssActivity.this.daren.data.list.data.addAll(daren.data.list.data);
							}
							
							if (JYBCssActivity.this.daren.data!=null&&JYBCssActivity.this.daren.data.list!=null&&JYBCssActivity.this.daren.data.list.data!=null) {
								hasNext = JYBCssActivity.this.daren.data.list.has_next;
							}
							
							// Two pages is the cap, so the footer shows "all loaded" and no
							// further request is made.
							if (mPage==2) {
								hasNext =0;
							}
							initview(JYBCssActivity.this.daren, jyb_changsheng_day, mPage);
							// Assigned after initview, so inside initview mOldPage still holds the
							// previously rendered page.
							mOldPage = mPage;
							break;
						case 1:
							if (monthpage==1) {
								monthdaren = daren;
							}else {
								monthdaren.data.list.data.addAll(daren.data.list.data);
							}
							if (monthdaren.data!=null&&monthdaren.data.list!=null&&monthdaren.data.list.data!=null) {
								hasNext = monthdaren.data.list.has_next;
							}
							if (monthpage==2) {
								hasNext =0;
							}
							initview(monthdaren, jyb_changsheng_month, monthpage);
							mOldPage = monthpage;
							break;
						case 2:
							if (yearpage==1) {
								yeardaren = daren;
							}else {
								yeardaren.data.list.data.addAll(daren.data.list.data);
							}
							if (yeardaren.data!=null&&yeardaren.data.list!=null&&yeardaren.data.list.data!=null) {
								hasNext = yeardaren.data.list.has_next;
							}
							if (yearpage==2) {
								hasNext =0;
							}
							initview(yeardaren, jyb_changsheng_year, yearpage);
							mOldPage = yearpage;
							break;
						default:
							break;
						}
					}
				}
				// Re-enables bottom-scroll loading whatever the outcome of the request.
				canLoadmore = true;
				break;
			}
			return false;
		}
	});
	
	/** 请求长胜人气榜数据 */
	final void  getCssData(int page) {
		// Blocks a further load-more until cssHandler handles this response.
		canLoadmore = false;
		String url = JYBAllMethodUrl.getDarenItem(type,page);
		JYBConversionUtils.outputLog("huihui", "" + url, "css");
		// Captures the tab now, so a response arriving after the user switches tabs still goes to
		// the tab that asked.
		final int tab = postion;
		getDataByUrl(url, new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				msg.arg2 = tab;
				// Stamps the tab and dispatches synchronously to cssHandler; returning true marks
				// the message as handled.
				cssHandler.dispatchMessage(msg);
				return true;
			}
		}), 1114, false,"1");
	}
	/**
	 * Rebuilds a tab's list from scratch: one row per entry, then a footer whose text depends on
	 * hasNext, then a pager resize so the taller or shorter page is not clipped.
	 */
	final void initview(Daren daren, LinearLayout parentView, int page) {
		parentView.removeAllViews();
		for (int i = 0; i < daren.data.list.data.size(); i++) {
			final Daren_ListData daren_ListData = daren.data.list.data.get(i);
			View view = layoutInflater.inflate(R.layout.jyb_daren_item, null);
			ImageView daren_icon = (ImageView) view.findViewById(R.id.iv_daren_icon);
			// The badge shows only when is_daren is exactly "1"; null or any other value hides it.
			if (daren_ListData.is_daren != null && daren_ListData.is_daren.equals("1")) {
				daren_icon.setVisibility(View.VISIBLE);
			} else {
				daren_icon.setVisibility(View.GONE);
			}
			JYBCircleImageView jYBCircleImageView = (JYBCircleImageView) view.findViewById(R.id.item_jyb_harvest_user_umg);
			AspectRatioImageView fsImg = (AspectRatioImageView) view.findViewById(R.id.jyb_fs_daren);
			// Visible for any non-zero is_fs.
			if (daren_ListData.is_fs == 0) {
				fsImg.setVisibility(View.GONE);
			}else {
				fsImg.setVisibility(View.VISIBLE);	
			}
			// The avatar and level icon load from their URLs, with the given drawables as
			// defaults.
			setBitmapPicassoSample(JYBCssActivity.this, daren_ListData.photo, jYBCircleImageView, R.drawable.jyb_icon_defaultphoto);

			JYBTextView darenname = (JYBTextView) view.findViewById(R.id.jyb_daren_name);
			darenname.setText("" + daren_ListData.nick_name);
			ImageView darenlevel = (ImageView) view.findViewById(R.id.jyb_daren_img_level);
			setBitmapPicassoSample(JYBCssActivity.this, daren_ListData.level_icon, darenlevel, R.drawable.jyb_userlevel1);

			JYBTextView Investing_count = (JYBTextView) view.findViewById(R.id.jyb_daren_investing_count);
			Investing_count.setText("投资中" + daren_ListData.investing_count);
            JYBTextView labelMoney = (JYBTextView) view.findViewById(R.id.jyb_daren_able_money);
            if (daren_ListData.labels != null) {
                // The label colour is derived from the same value text shown on it; rows without
                // labels keep the layout's defaults.
                labelMoney.setBackgroundColor(JYBConversionUtils.getColorByRateFloat2(daren_ListData.labels.value));
                labelMoney.setText(daren_ListData.labels.value);
            }
			// The entry is kept as the row's tag, so the click listener reads the user id from the
			// clicked view.
			view.setTag(daren_ListData);
			view.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View view) {
					// Opens the user's page only when checkLogined returns true.
					if (JYBConversionUtils.checkLogined(JYBCssActivity.this)) {
						Daren_ListData listdata = (Daren_ListData) view.getTag();
						Intent intent = new Intent(JYBCssActivity.this,JYBCenterActivity.class);
						intent.putExtra("user_id", listdata.user_id);
						startActivity(intent);
						overridePendingTransition(R.anim.jyb_leftpush_in, 0);
					}
				}
			});
			parentView.addView(view);

		}
		View loadmore = layoutInflater.inflate(R.layout.jyb_foot_more, null);
		LinearLayout jybmain_listview_foot_more = (LinearLayout) loadmore.findViewById(R.id.jybmain_listview_foot_more);
		TextView foot_more_textview = (TextView) loadmore.findViewById(R.id.foot_more_textview);
		ProgressBar foot_more_progress = (ProgressBar) loadmore.findViewById(R.id.foot_more_progress);
		// hasNext 0 shows "all loaded" without a spinner; otherwise a loading message with a
		// spinner.
		if (hasNext == 0) {
			foot_more_textview.setText("已加载全部");
			foot_more_progress.setVisibility(View.GONE);
		} else {
			foot_more_textview.setText("正在努力加载...");
			foot_more_progress.setVisibility(View.VISIBLE);
		}
		parentView.addView(loadmore);
		// postion is used because initview runs for the tab that is normally the current one.
		resetViewPagerHeight(postion, page);
		if (jyb_css_title.getVisibility()==View.VISIBLE) {
			// When a docked list reloads page 1 after a later page and sits more than 200 dp down,
			// it is nudged up 60 dp.
			if (page == 1 && mOldPage > 1) {
				if (pullToRefreshScrollView.getRefreshableView().getScrollY() > JYBConversionUtils.dp2px(this,200)) {
					pullToRefreshScrollView.getRefreshableView().smoothScrollBy(0, -JYBConversionUtils.dp2px(this,60));
				}
			}
		}
		
	}
	
	/**
	 * Sizes the pager to the measured height of the child at position, because a wrap_content
	 * ViewPager does not follow its pages' heights.
	 */
	public void resetViewPagerHeight(int position, int page) {
		// 获取当前的View
		View view = myViewPager.getChildAt(position);
		if (view != null) {
			// 先测量View
			view.measure(0, 0);
			int newHeigh = view.getMeasuredHeight();
			LayoutParams params = (LayoutParams) myViewPager.getLayoutParams();
			// 设置  ViewPager的高度
			params.height = newHeigh + heigh * (page - 1) + 50;
			myViewPager.setLayoutParams(params);
		}
	}

	public void onScroll(int firstVisibleItem, int visibleItemCount) {
	}

	/**
	 * List adapter whose rows mirror initview's, built from activity.daren with the
	 * niu_ren_css_item layout.
	 */
	static class MyAdapter extends BaseAdapter
	{
	  final JYBCssActivity activity;
	  private int typeId;

	  public MyAdapter(JYBCssActivity activity, int typeId)
	  {
		this.activity = activity;
		this.typeId = typeId;
	  }

	  @Override
	  public int getCount()
	  {
		int count = 0;
		// Each typeId of 1, 2 or 3 counts activity.daren's list; any other value, or a missing
		// list, counts 0.
		if (this.typeId == 1)
		{
		  if ((activity.daren != null) && (activity.daren.data != null) && (activity.daren.data.list != null) && (activity.daren.data.list.data != null))
			count = activity.daren.data.list.data.size();
		}
		else if (this.typeId == 2)
		{
		  if ((activity.daren != null) && (activity.daren.data != null) && (activity.daren.data.list != null) && (activity.daren.data.list.data != null))
			count = activity.daren.data.list.data.size();
		}
		else if ((this.typeId == 3) && (activity.daren != null) && (activity.daren.data != null) && (activity.daren.data.list != null) && (activity.daren.data.list.data != null))
		{
		  count = activity.daren.data.list.data.size();
		}
		return count;
	  }

	  @Override
	  public Object getItem(int position)
	  {
		return activity.daren.data.list.data.get(position);
	  }

	  @Override
	  public long getItemId(int position)
	  {
		return position;
	  }

	  @Override
	  public View getView(int position, View convertView, ViewGroup parent)
	  {
		Daren_ListData listData = activity.daren.data.list.data.get(position);
		// A new row is inflated on every call; convertView is not reused.
		View itemView = activity.layoutInflater.inflate(R.layout.jyb_niu_ren_css_item, null);
		JYBCircleImageView photoView = (JYBCircleImageView)itemView.findViewById(R.id.noteAuthorAvatar);
		ImageView darenIcon = (ImageView)itemView.findViewById(R.id.darenIcon);
		if ((listData.is_daren != null) && (listData.is_daren.equals("1")))
		  darenIcon.setVisibility(View.VISIBLE);
		else
		  darenIcon.setVisibility(View.GONE);
		activity.setBitmapPicassoSample(activity, listData.photo, photoView, R.drawable.touxiang);
		((JYBTextView)itemView.findViewById(R.id.nickName)).setText("" + listData.nick_name);
		ImageView levelView = (ImageView)itemView.findViewById(R.id.levelIcon);
		activity.setBitmapPicassoSample(activity, listData.level_icon, levelView, R.drawable.v1);
		((JYBTextView)itemView.findViewById(R.id.timeText)).setText("投资中" + listData.investing_count);
		JYBTextView labelView = (JYBTextView)itemView.findViewById(R.id.labelView);
		if (listData.labels != null)
		{
		  labelView.setBackgroundColor(JYBConversionUtils.getColorByRateFloat2(listData.labels.value));
		  labelView.setText(listData.labels.value);
		}
		itemView.setTag(listData);
		itemView.setOnClickListener(new View.OnClickListener()
		{
		  @Override
		  public void onClick(View view)
		  {
			if (JYBConversionUtils.checkLogined(activity))
			{
			  Daren_ListData tag = (Daren_ListData)view.getTag();
			  Intent intent = new Intent(activity, JYBCenterActivity.class);
			  intent.putExtra("user_id", tag.user_id);
			  activity.startActivity(intent);
			  activity.overridePendingTransition(R.anim.share_page_in, 0);
			}
		  }
		});
		return itemView;
	  }
	}

	/**
	 * Serves the three views in viewList as pages, using each view itself as the page key.
	 */
	static class MyCssPageAdapter extends PagerAdapter
	{
	  final JYBCssActivity activity;

	  MyCssPageAdapter(JYBCssActivity activity)
	  {
		this.activity = activity;
	  }

	  @Override
	  public void destroyItem(ViewGroup container, int position, Object object)
	  {
		((ViewPager)container).removeView(activity.viewList.get(position));
	  }

	  @Override
	  public int getCount()
	  {
		return activity.viewList.size();
	  }

	  @Override
	  public Object instantiateItem(ViewGroup container, int position)
	  {
		try
		{
		  // A View can have only one parent, so a page still attached elsewhere is detached before
		  // being added. Any exception is printed, and the view is returned regardless.
		  if (activity.viewList.get(position).getParent() == null)
			container.addView(activity.viewList.get(position));
		  else
		  {
			((ViewGroup)activity.viewList.get(position).getParent()).removeView(activity.viewList.get(position));
			container.addView(activity.viewList.get(position));
		  }
		}
		catch (Exception e)
		{
		  e.printStackTrace();
		}
		return activity.viewList.get(position);
	  }

	  @Override
	  public boolean isViewFromObject(View view, Object object)
	  {
		// Identity check that matches the key returned by instantiateItem.
		return view == object;
	  }
	}
}
