/*
 * Shows hot articles in three tabs (day, week and month) held in a ViewPager whose three fixed
 * pages each hold a LinearLayout of rows. Selecting a tab, or pulling to refresh, resets that
 * tab's page counter to 1 and calls getTenHotTopicsData. That request's reply is tagged with the
 * requesting tab and passed to renMenHandler, which stores or appends the list for that tab and
 * rebuilds the tab's rows through initview. Separately, a touch listener on the scroll view tracks
 * the scroll offset. It fades the header's background in and moves the search box between two
 * containers once the offset passes searchLayoutTop.
 */
package com.elsavik.garvavex;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.State;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.garvavex.jyb.beans.utils.JYBAllMethodUrl;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.beans.utils.TenReMen;
import com.garvavex.jyb.beans.utils.TenReMen.TenReMen_ListData;
import com.garvavex.jyb.view.JYBTextView;
import com.garvavex.jyb.view.MyViewPager2;

import java.util.ArrayList;

/**
 * 爆热文章的界面 
 *
 */
public class JYBPassageActivity extends JYBBaseActivity implements OnClickListener {
	
	
	private LinearLayout back_ll;
	private MyPassPageAdapter myPassPageAdapter;
	private MyViewPager2 myViewPager;
	LinearLayout jyb_pass_year_line;
	LinearLayout jyb_pass_week_line;
	LinearLayout jyb_pass_day_line;
	private View viewDay;
	private View viewWeek;
	private View viewMonth;
	private ImageView jyb_iv_back;
	TextView jyb_pass_day;
	TextView jyb_pass_week;
	TextView jyb_pass_month;
	LinearLayout hot_title_ll_day;
	LinearLayout hot_title_ll_week;
	LinearLayout hot_title_ll_month;
	/**
	 * Shared row holder that getView fills or reuses and that initDate then writes into, so
	 * initDate must run right after getView has set it.
	 */
	ViewHolder hodler;
	/**
	 * Accumulated day-tab data; weekReMen and monthReMen below play the same role for the week and
	 * month tabs, and each is replaced on a page-1 reply and appended to otherwise.
	 */
	TenReMen tenReMen;
	TenReMen weekReMen;
	TenReMen monthReMen;
	String type = "1";
	private MyAdapter adapter;
	/**
	 * Page counters for the day, week and month tabs; a value of 1 tells renMenHandler to replace
	 * that tab's list instead of appending to it.
	 */
	int mPage=1;
	int weekpage = 1;
	int monthpage = 1;
	/**
	 * Index of the currently selected ViewPager page (0 day, 1 week, 2 month), set in
	 * onPageSelected and read by the refresh listener to choose which tab to reload.
	 */
	int postion;
	/**
	 * The three tab pages in ViewPager order: day at 0, week at 1, month at 2.
	 */
	ArrayList<View> viewList;
	private RelativeLayout rlayout;
	RelativeLayout jyb_pss_rl;
	LinearLayout search01;
	LinearLayout search02;
	LinearLayout search_edit;
	/**
	 * Last scroll offset seen; both the touch handler and the delayed polling in detectScrollX
	 * update it, so polling stops once two reads match.
	 */
	int scrollY;
	/**
	 * Scroll offset at which the search box is pinned at the top and the header turns opaque; it
	 * stays 0 until the window first gains focus.
	 */
	int searchLayoutTop;
	JYBTextView jyb_pss_title;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The status bar is tinted only on API 19 and above.
		if(android.os.Build.VERSION.SDK_INT>18){
			 setTranslucentStatus(true);  
			 //TODO  以下代码用于设置转为原生原生状态栏
		     SystemBarTintManager tintManager = new SystemBarTintManager(this);  
		     tintManager.setStatusBarTintEnabled(true);  
		    //通知栏所需颜色  
		     tintManager.setStatusBarTintResource(R.color.jyb_blue);
		}
		
		setContentView(R.layout.jyb_pass_myviewer_layout);
		
		init();
		showLoading();

	}
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {
			// Measured here rather than in onCreate because views have no size until layout has
			// run; the result is the search bar's bottom minus the header's height.
			searchLayoutTop = rlayout.getBottom() - jyb_pss_rl.getHeight();
			}
		}

	@Override
	public void doHttp() {
		super.doHttp();
		getTenHotTopicsData("1");
	}
	/**
	 * Receives replies to getTenHotTopicsData (what 1136) after the wrapper in that method has put
	 * the tab index in arg1; a null payload or a non-zero code leaves all data untouched.
	 */
	private Handler renMenHandler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 1136:
				if (msg.obj != null) {
					TenReMen XBD = (TenReMen) msg.obj;
					if (XBD != null) {
						if (XBD.code == 0) {
							// arg1 carries the tab that sent the request, so the response is
							// filed under that tab whichever one is selected when it arrives.
							switch (msg.arg1) {
							case 0:
								// On a first-page reply, the new object replaces the tab's data;
								// later pages append their list to the existing one, and the whole
								// tab is then redrawn.
								if (mPage == 1) {
									tenReMen = XBD;
									/* 停止加载 */
									onLoadStart();
									
								} else {
									tenReMen.data.list.addAll(XBD.data.list);
								}
								initview(tenReMen,hot_title_ll_day,mPage);
								break;
									

							case 1:
								if (weekpage == 1) {
									weekReMen = XBD;
									/* 停止加载 */
									onLoadStart();
								} else {
									weekReMen.data.list.addAll(XBD.data.list);
								}
								initview(weekReMen,hot_title_ll_week,weekpage);
								
								break;
							case 2:
								if (monthpage == 1) {
									monthReMen = XBD;
									onLoadStart();
								} else {
									monthReMen.data.list.addAll(XBD.data.list);
								}
								initview(monthReMen,hot_title_ll_month,monthpage);
								
								break;
							

							}
						}
					}
				}
				// Runs for every 1136 reply, including failed ones, so the pull-to-refresh
				// indicator and the loading view are always cleared.
				pullToRefreshScrollView.onRefreshComplete();
				cancelLoading();
				break;

			default:
				break;
			}
			return false;
		}
	});
	
	/**
	 * Maps the tab string to a zero-based index captured by the reply wrapper, for example "2"
	 * gives tab 1 (week); the argument must be numeric or parseInt throws. The request always
	 * sends mPage as the page number.
	 */
	final void getTenHotTopicsData(String type) {
		final int tab = Integer.parseInt(type) - 1;
		getDataByUrl(
				JYBAllMethodUrl.getTenHotTopics(type,
						mPage),
				new Handler(new Handler.Callback() {
					@Override
					public boolean handleMessage(Message msg) {
						// Tags the reply with the tab that requested it.
						msg.arg1 = tab;
						// Forwards the reply synchronously to renMenHandler's callback on this
						// thread, and returns true so the wrapper handler does no more with it.
						renMenHandler.dispatchMessage(msg);
						return true;
					}
				}),
				1136, false, "1");
	}
	/**
	 * Fills the shared holder from the day list at index i; the type parameter is not read.
	 */
	final void initDate(int i,String type){
		final TenReMen_ListData data = tenReMen.data.list.get(i);
		hodler.jyb_hottopics_title.setText(data.msg_title);
		hodler.jyb_hottopics_who.setText(data.nick_name+"  阅读 "+data.pv+"  评论 "+data.comment_num);
		hodler.jyb_hottopics_comment.setText(data.dynamic_content);
		
		
	}
	
	/**
	 * Rebuilds a tab from scratch: it clears every existing row, then inflates one row per list
	 * entry, so an empty list leaves the tab blank. The page argument is not used.
	 */
	final void initview(TenReMen tenReMen,LinearLayout linearLayout,int page){
		linearLayout.removeAllViews();
			for (int i = 0; i < tenReMen.data.list.size(); i++) {
				View child = layoutInflater.inflate(
						R.layout.jyb_hottopics_list_item, null);
				JYBTextView jyb_hottopics_title = (JYBTextView) child.findViewById(R.id.jyb_hottopics_title);
				JYBTextView jyb_hottopics_who = (JYBTextView) child.findViewById(R.id.jyb_hottopics_who);
				JYBTextView jyb_hottopics_comment = (JYBTextView) child.findViewById(R.id.jyb_hottopics_comment);
				final TenReMen_ListData data = tenReMen.data.list.get(i);
				jyb_hottopics_title.setText(data.msg_title);
				jyb_hottopics_who.setText(data.nick_name+"  阅读 "+data.pv+"  评论 "+data.comment_num);
				jyb_hottopics_comment.setText(data.dynamic_content);

				// Each row captures its own entry and opens the detail screen with that entry's
				// msg_id.
				child.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(
								JYBPassageActivity.this,
								JYBDynamicDetailsActivity.class);
						intent.putExtra("msg_id", data.msg_id);
						startActivity(intent);
						overridePendingTransition(R.anim.zoomin, R.anim.push_right_out);
					}
				});
				linearLayout.addView(child);
				}
	}
	
	/**
	 * Caches the row's text views so a recycled convertView skips findViewById.
	 */
	static class ViewHolder {
        JYBTextView jyb_hottopics_title;
        JYBTextView jyb_hottopics_who;
        JYBTextView jyb_hottopics_comment;
        JYBTextView jyb_hottopics_num;
    }
	/**
	 * List adapter over the day data only; typeId is stored but not read.
	 */
	class MyAdapter extends BaseAdapter {
		private int typeId;

		public MyAdapter(int typeId) {
			this.typeId = typeId;
		}

		@Override
		public int getCount() {
			// Reports zero rows until the day data, its data object and its list are all present,
			// so an empty or unloaded response draws nothing.
			if (tenReMen != null && tenReMen.data != null&&tenReMen.data.list != null && tenReMen.data.list != null) {
				return tenReMen.data.list.size();
			} else {
				return 0;
			}

		}

		@Override
		public Object getItem(int position) {
			return tenReMen.data.list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			final TenReMen_ListData data = tenReMen.data.list.get(position);
			if (convertView == null) {
				// A new holder is built and tagged only for a fresh row; recycled rows get theirs
				// back from the tag.
				hodler = new ViewHolder();
				convertView = layoutInflater.inflate(
						R.layout.jyb_hottopics_list_item, null);
				hodler.jyb_hottopics_title = (JYBTextView) convertView.findViewById(R.id.jyb_hottopics_title);
				hodler.jyb_hottopics_who = (JYBTextView) convertView.findViewById(R.id.jyb_hottopics_who);
				hodler.jyb_hottopics_comment = (JYBTextView) convertView.findViewById(R.id.jyb_hottopics_comment);

				convertView.setTag(hodler);
			} else {
				hodler = (ViewHolder) convertView.getTag();
			}
			convertView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(
							JYBPassageActivity.this,
							JYBDynamicDetailsActivity.class);
					intent.putExtra("msg_id", data.msg_id);
					startActivity(intent);
					overridePendingTransition(R.anim.zoomin, R.anim.push_right_out);
				}
			});
			
			// Relies on hodler having just been set above for this row.
			initDate(position,type);
			return convertView;
		}

	}
	@Override
	public void initWidget() {
		super.initWidget();
		back_ll = (LinearLayout) findViewById(R.id.back_ll);
		back_ll.setOnClickListener(this);
		jyb_pss_rl = (RelativeLayout) findViewById(R.id.jyb_pss_rl);
		jyb_pss_title = (JYBTextView) findViewById(R.id.jyb_pss_title);
		jyb_iv_back = (ImageView) findViewById(R.id.jyb_iv_back);
		jyb_pass_day = (TextView) findViewById(R.id.jyb_pass_day);
		jyb_pass_week = (TextView) findViewById(R.id.jyb_pass_week);
		jyb_pass_month = (TextView) findViewById(R.id.jyb_pass_month);
		jyb_pass_year_line = (LinearLayout) findViewById(R.id.jyb_pass_year_line);
		jyb_pass_week_line = (LinearLayout) findViewById(R.id.jyb_pass_week_line);
		jyb_pass_day_line = (LinearLayout) findViewById(R.id.jyb_pass_day_line);
	
		viewList = new ArrayList<View>();
		getLayoutInflater();
		LayoutInflater inflater = LayoutInflater.from(this);
		viewDay = inflater.inflate(R.layout.jyb_reviewer_mrbh_pop, null);
		viewMonth = inflater.inflate(R.layout.jyb_reviewer_mybh_pop, null);
		viewWeek = inflater.inflate(R.layout.jyb_reviewer_mzbh_pop, null);
		// 将view添加到viewPager的数据源中
		viewList.add(viewDay);
		viewList.add(viewWeek);
		viewList.add(viewMonth);
		
		search_edit = (LinearLayout) findViewById(R.id.search_edit);
		search01 = (LinearLayout) findViewById(R.id.search01);
		search02 = (LinearLayout) findViewById(R.id.search02);
		rlayout = (RelativeLayout) findViewById(R.id.search);
		pullToRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.jyb_rank_model_content_pull_refresh_scrollview);
		
		// Each tab's row container is found inside its own page view, not in the activity layout.
		hot_title_ll_day = (LinearLayout) viewDay.findViewById(R.id.hot_title_ll_day);
		hot_title_ll_week = (LinearLayout) viewWeek.findViewById(R.id.hot_title_ll_week);
		hot_title_ll_month = (LinearLayout) viewMonth.findViewById(R.id.hot_title_ll_month);
		
	}
	@Override
	public void initData() {
		super.initData();
		tenReMen = new TenReMen();
		weekReMen = new TenReMen();
		monthReMen = new TenReMen();
		// 获取ViewPager对象
		myViewPager = (MyViewPager2) findViewById(R.id.jyb_pass_viewpager);
		myViewPager.setOnClickListener(this);
		// 创建Pageradapter
		myPassPageAdapter = new MyPassPageAdapter();
		// 给viewPager设置适配器
		myViewPager.setAdapter(myPassPageAdapter);
		myViewPager.setCurrentItem(0);
		// Keeps one page either side alive.
		myViewPager.setOffscreenPageLimit(1);
		jyb_pass_day.setTextColor(JYBConversionUtils.getColorById(R.color.themeColor));
		jyb_pass_month.setTextColor(JYBConversionUtils.getColorById(R.color.jyb_grayeeeeee));
		jyb_pass_week.setTextColor(JYBConversionUtils.getColorById(R.color.jyb_grayeeeeee));
		jyb_iv_back.setOnClickListener(this);
		jyb_pass_day.setOnClickListener(this);
		jyb_pass_week.setOnClickListener(this);
		jyb_pass_month.setOnClickListener(this);
		jyb_pass_day_line.setVisibility(View.VISIBLE);
		jyb_pass_week_line.setVisibility(View.INVISIBLE);
		jyb_pass_year_line.setVisibility(View.INVISIBLE);
		
		
		//监听scrollview的滚动
		pullToRefreshScrollView.getRefreshableView().setOnTouchListener(new OnTouchListener() {
			// After the finger lifts, re-reads the scroll offset every 100 ms and keeps
			// rescheduling itself for as long as it changes, so the header follows a fling until
			// the view stops.
			public void detectScrollX() {
				new	Handler().postDelayed(new Runnable() {
				
					
					@Override
					public void run() {
						int X = pullToRefreshScrollView.getRefreshableView().getScrollY();
						if (scrollY != X) {
							scrollY = X;
							if (scrollY == 0) {
								jyb_pss_rl.setBackgroundColor(Color.parseColor("#00000000"));
								jyb_pss_title.setVisibility(View.GONE);
							}
							// Past the threshold the search box moves into search01 and the header
							// becomes solid with its title shown; the parent check stops the move
							// from repeating on every tick.
							if (scrollY >= searchLayoutTop) {
								if (search_edit.getParent() != search01) {
									// Removed before being added because addView throws if the
									// child still has a parent.
									search02.removeView(search_edit);
									search01.addView(search_edit);
									jyb_pss_title.setVisibility(View.VISIBLE);
									jyb_pss_rl.setBackgroundColor(Color.parseColor("#5e72d8"));
								}
							} else {
								// Alpha grows linearly with the offset; for example, scrollY 100
								// gives 100*70/255 = 27.45, so alpha is 27, and alpha reaches 255
								// at about 929.
								double d = (double) (Math.abs(scrollY) * 70) / 255d;
								jyb_pss_rl.setBackgroundColor(Color.argb((int) d, 94,114,216));
								if (search_edit.getParent() != search02) {
									search01.removeView(search_edit);
									search02.addView(search_edit);
									jyb_pss_title.setVisibility(View.GONE);
								}
							}
							detectScrollX();
						}
						
					}
				},100);
			}

		
			@SuppressLint("ClickableViewAccessibility")
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning false below lets the scroll view still handle the touch; this listener
				// only watches the offset.
				switch (event.getAction()) {
				//手指离开屏幕重新计算scrollview滚动距离
				case MotionEvent.ACTION_UP:
					detectScrollX();
					break;
				//手指在屏幕上滑动时计算已滑动的距离来设置透明值
				case MotionEvent.ACTION_MOVE:
					// During a drag the offset is read directly; the same header rules as in
					// detectScrollX are applied.
					scrollY = pullToRefreshScrollView.getRefreshableView().getScrollY();
					if (scrollY == 0) {
						jyb_pss_rl.setBackgroundColor(Color.parseColor("#00000000"));
						jyb_pss_title.setVisibility(View.GONE);
					}
					if (scrollY >= searchLayoutTop) {
						if (search_edit.getParent() != search01) {
							search02.removeView(search_edit);
							search01.addView(search_edit);
							jyb_pss_title.setVisibility(View.VISIBLE);
							jyb_pss_rl.setBackgroundColor(Color.parseColor("#5e72d8"));
						}
					} else {
						double d = (double) (Math.abs(scrollY) * 70) / 255d;
						jyb_pss_rl.setBackgroundColor(Color.argb((int) d, 94,114,216));
						if (search_edit.getParent() != search02) {
							search01.removeView(search_edit);
							search02.addView(search_edit);
							jyb_pss_title.setVisibility(View.GONE);
						}
					}
					
					break;
				
				default:
					break;
				}
				return false;
			}
		});
		
		myViewPager.setOnPageChangeListener(new OnPageChangeListener() {

			// 页面改变时执行的方法
			@Override
			public void onPageSelected(int arg0) {
				postion = arg0;
				showLoading();
				if (arg0 == 0) {
					jyb_pass_day.setTextColor(JYBConversionUtils.getColorById(R.color.themeColor));
					jyb_pass_month.setTextColor(JYBConversionUtils.getColorById(R.color.jyb_grayeeeeee));
					jyb_pass_week.setTextColor(JYBConversionUtils.getColorById(R.color.jyb_grayeeeeee));
					jyb_pass_day_line.setVisibility(View.VISIBLE);
					jyb_pass_week_line.setVisibility(View.INVISIBLE);
					jyb_pass_year_line.setVisibility(View.INVISIBLE);
					mPage =1;
					getTenHotTopicsData("1");
					
				}
				if (arg0 == 1) {
					jyb_pass_week.setTextColor(JYBConversionUtils.getColorById(R.color.themeColor));
					jyb_pass_month.setTextColor(JYBConversionUtils.getColorById(R.color.jyb_grayeeeeee));
					jyb_pass_day.setTextColor(JYBConversionUtils.getColorById(R.color.jyb_grayeeeeee));
					jyb_pass_week_line.setVisibility(View.VISIBLE);
					jyb_pass_day_line.setVisibility(View.INVISIBLE);
					jyb_pass_year_line.setVisibility(View.INVISIBLE);
					weekpage =1;
					getTenHotTopicsData("2");
					
				}

				if (arg0 == 2) {

					jyb_pass_month.setTextColor(JYBConversionUtils.getColorById(R.color.themeColor));
					jyb_pass_week.setTextColor(JYBConversionUtils.getColorById(R.color.jyb_grayeeeeee));
					jyb_pass_day.setTextColor(JYBConversionUtils.getColorById(R.color.jyb_grayeeeeee));
					jyb_pass_year_line.setVisibility(View.VISIBLE);
					jyb_pass_day_line.setVisibility(View.INVISIBLE);
					jyb_pass_week_line.setVisibility(View.INVISIBLE);
					monthpage =1;
					getTenHotTopicsData("3");
					
				}
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
				
			}
		});

		
		
		
		
		pullToRefreshScrollView.setOnPullEventListener(new PullToRefreshBase.OnPullEventListener<ScrollView>() {

			@Override
			public void onPullEvent(PullToRefreshBase<ScrollView> refreshView,
					State state, Mode direction) {
				// Remembers the direction of the current pull for onRefresh to read.
				modeFlush = direction;
				
			}
		});

		pullToRefreshScrollView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {

					@Override
					public void onRefresh(
							PullToRefreshBase<ScrollView> refreshView) {
						// Both pull directions reload page 1 of the current tab, so pulling from
						// the end does the same as pulling from the start.
						if (modeFlush.name().equals("PULL_FROM_START")) {
							switch (postion) {
							case 0:
								mPage =1;
								getTenHotTopicsData("1");
								break;
							case 1:
								weekpage =1;
								getTenHotTopicsData("2");
								break;
							case 2:
								monthpage =1;
								getTenHotTopicsData("3");
								break;
							
							
							}

						}

						if (modeFlush.name().equals("PULL_FROM_END")) {

							switch (postion) {
							case 0:
								mPage =1;
								getTenHotTopicsData("1");
								break;
							case 1:
								weekpage =1;
								getTenHotTopicsData("2");
								break;
							case 2:
								monthpage =1;
								getTenHotTopicsData("3");
								break;
							

							}

						}

					}

				});

	}
	@Override
	public void onClick(View v) {
		// The back button and back arrow both close the screen; the tab labels only change the
		// page, and onPageSelected then does the loading.
		switch (v.getId()) {
		case R.id.back_ll:
		case R.id.jyb_iv_back:
				finish();
				overridePendingTransition(0, R.anim.zoomout);
			break;
		case R.id.jyb_pass_day:
			myViewPager.setCurrentItem(0);
			break;
		case R.id.jyb_pass_week:
			myViewPager.setCurrentItem(1);
			break;
		case R.id.jyb_pass_month:
			myViewPager.setCurrentItem(2);
			break;
		}
		
	}
	public void resetViewPagerHeight(int position, int height) {
	}

	/**
	 * Serves the three fixed views in viewList; isViewFromObject compares by identity because
	 * instantiateItem returns the view itself.
	 */
	private class MyPassPageAdapter extends PagerAdapter {
		@Override
		public int getCount() {

			return viewList.size();

		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {

			return arg0 == arg1;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			((ViewPager) container).removeView(viewList.get(position));
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			try {

				// A view can have only one parent, so a page still attached elsewhere is detached
				// first; any failure is printed and the view is still returned.
				if (viewList.get(position).getParent() == null) {
					container.addView(viewList.get(position));
				} else {
					((ViewGroup) (viewList.get(position)).getParent()).removeView(viewList.get(position));
					container.addView(viewList.get(position));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return viewList.get(position);
		}
	}
}
