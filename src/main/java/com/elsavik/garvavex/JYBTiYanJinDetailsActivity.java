/*
 * Shows a user's fund records on two pages of a ViewPager, with a tab header, a totals area and a
 * pull-to-refresh scroll view. dingQi requests one page's list, with type "0" for page 0 and "1"
 * for page 1, and hands the reply to dingqiHandler or to dingqiDaoQiHandler, which forwards it on.
 * dingqiHandler stores the bean for its page and rebuilds that page's rows with updateTiYanJinList
 * or updateTiYanJinDaoQiList. Each rebuild ends in resetViewPagerHeight, which sets the pager's
 * height from the page content. The shared index field holds the selected page and decides what
 * onResume refetches and which page is resized.
 */
package com.elsavik.garvavex;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Handler.Callback;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.State;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnPullEventListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.garvavex.jyb.beans.TiYanJinDetailsBean;
import com.garvavex.jyb.beans.TiYanJinDetailsBean.Value.Value2;
import com.garvavex.jyb.beans.utils.JYBAllMethodUrl;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.view.JYBTextView;
import com.garvavex.jyb.view.MyViewPager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class JYBTiYanJinDetailsActivity extends JYBBaseActivity implements OnClickListener{
	
	/**
	 * Extra height per page beyond the first, used by resetViewPagerHeight; it stays 0 here, so it
	 * adds nothing.
	 */
	private int heigh = 0;
	private int hode_page = 1;
	private int daoqi_page = 1;
	private TextView dingqi_deatils, dingqi_totaloney, qingqi_shouyi, totalaccruedincome, jyb_jijin_title;
	private ImageView jyb_iv_back;
	private MyViewPager dingqi_viewpager;
	private DiscoverFragmentPageAdapter pageadapter;
	private View dingqi_left, dingqi_right;
	ArrayList<View> viewList;
	/**
	 * Checked by the bottom-of-scroll poll; it stays 1 here.
	 */
	int hasNext = 1;
	/**
	 * Currently selected pager page: 0 for the left page, 1 for the right page. It is set only in
	 * onPageSelected.
	 */
	int index;
	
	LinearLayout record_ll, record_ll_huoqi_right;
	
	TextView dingqi_hode_tv, dingqi_daoqi_tv;
	View dingqi_hode_view, dingqi_daoqi_view;
	private String totalMoney, totalShouyi;
	/**
	 * Running sum of accruedincome over the right page's rows, rebuilt from zero on every refresh.
	 */
	private float daoQiShouYi = 0.00f;
	
	private String type;
	TiYanJinDetailsBean tiYanBean;
	TiYanJinDetailsBean tiYanDaoQiBean;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jyb_tiyanjin_activity);
		
		viewList = new ArrayList<View>();
		
		// Both pages are inflated before init() because initWidget looks up record_ll inside them,
		// and the adapter serves these exact View objects.
		dingqi_left = LayoutInflater.from(this).inflate(R.layout.jyb_tiyanjin_left, null);
		dingqi_right = LayoutInflater.from(this).inflate(R.layout.jyb_tiyanjin_right, null);
		
		viewList.add(dingqi_left);
		viewList.add(dingqi_right);
		
		init();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Refetches only the visible page's first page of data (request code 1268), so returning
		// to the screen refreshes what the user sees.
		if (index == 0) {
			dingQi(1268, "0", 1, "experience");
		} else {
			dingQi(1268, "1", 1, "experience");
		}
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public void initData() {
		super.initData();
		
		// A missing extra falls back to "0.00"; otherwise the string is formatted with the "
		// #,##0.00" pattern, which includes a leading space.
		totalMoney = getIntent().getStringExtra("dingqi_totaloney");
		totalShouyi = getIntent().getStringExtra("dingqi_shouyi");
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
		// A limit of 2 covers both pages, so neither page view is destroyed while swiping and the
		// inflated rows stay attached.
		dingqi_viewpager.setOffscreenPageLimit(2);
		
		dingqi_viewpager.setOnPageChangeListener(new OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int arg0) {
				// Resets both tabs to gray and hides both underlines and both empty-state views,
				// then highlights only the selected tab below.
				index = arg0;
				dingqi_hode_tv.setTextColor(Color.parseColor("#676767"));
				dingqi_daoqi_tv.setTextColor(Color.parseColor("#676767"));
				dingqi_hode_view.setBackgroundResource(R.drawable.time_line_gray01);
				dingqi_daoqi_view.setBackgroundResource(R.drawable.time_line_gray01);
				dingqi_daoqi_view.setVisibility(View.INVISIBLE);
				dingqi_hode_view.setVisibility(View.INVISIBLE);
				
				record_ll.setVisibility(View.GONE);
				record_ll_huoqi_right.setVisibility(View.GONE);
				
				if (arg0 == 0) {
					// Cached non-empty data only needs the pager resized. With no data or an empty
					// list, the page is fetched again, and the reply rebuilds the rows and sets
					// the height.
					if (tiYanBean != null && tiYanBean.data != null && tiYanBean.data.list != null && tiYanBean.data.list.size() > 0) {
						resetViewPagerHeight(index, 1, 0);
					} else {
						dingQi(1268, "0", 1, "experience");
					}
					
					dingqi_hode_tv.setTextColor(JYBConversionUtils.getColorById(R.color.red));
					dingqi_hode_view.setBackgroundResource(R.color.red);
					dingqi_hode_view.setVisibility(View.VISIBLE);
				} else {
					if (tiYanDaoQiBean != null && tiYanDaoQiBean.data != null && tiYanDaoQiBean.data.list != null && tiYanDaoQiBean.data.list.size() > 0) {
						resetViewPagerHeight(index, 1, 0);
					} else {
						dingQi(1268, "1", 1, "experience");
					}
					
					dingqi_daoqi_tv.setTextColor(JYBConversionUtils.getColorById(R.color.red));
					dingqi_daoqi_view.setBackgroundResource(R.color.red);
					dingqi_daoqi_view.setVisibility(View.VISIBLE);
				}
			}
			
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}
			
			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
		
		pullToRefreshScrollView.setOnPullEventListener(new OnPullEventListener<ScrollView>() {

			@Override
			public void onPullEvent(PullToRefreshBase<ScrollView> refreshView, State state, Mode direction) {
				// Remembers the pull direction so onRefresh can tell which end triggered the
				// refresh.
				modeFlush = direction;
			}
		});
		
		pullToRefreshScrollView.setOnRefreshListener(new OnRefreshListener<ScrollView>() {
			
			@Override
			public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
				// The mode is set to PULL_FROM_START in initWidget, so a pull from the top just
				// ends the refresh indicator.
				if (modeFlush.name().equals("PULL_FROM_START")) {
					pullToRefreshScrollView.onRefreshComplete();
				}
				
				if (modeFlush.name().equals("PULL_FROM_END")) {
					
				}
			}
		});
		
		// After the finger is lifted, poll the scroll position until it stops, then check whether the bottom was reached
		pullToRefreshScrollView.getRefreshableView().setOnTouchListener(new OnTouchListener() {
			int lastY = 0;
			// Message code private to this listener's handler, so its messages are not confused
			// with others.
			int touchEventId = -9983761;
			Handler handler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					View scroller = (View) msg.obj;
					if (msg.what == touchEventId) {
						// An unchanged scrollY since the last tick means the fling has stopped,
						// and only then is the bottom test made.
						if (lastY == scroller.getScrollY()) {
							int m1 = pullToRefreshScrollView.getRefreshableView().getChildAt(0).getMeasuredHeight();
							int m2 = pullToRefreshScrollView.getRefreshableView().getScrollY();
							
							// Within 20 px of the content's end counts as the bottom. For example,
							// content 1000 px, viewport 600 px and scrollY 390 give 980 <= 990, so
							// it is at the bottom.
							if (m1 - 20 <= pullToRefreshScrollView.getRefreshableView().getHeight() + m2) {
								if (hasNext == 1) {
									switch (index) {
									case 0:
										
										break;
									case 1:
										
										
										break;
									default:
										break;
									}
								}
							} else {
								// Not at the bottom: the check is posted again after 1 ms with
								// lastY updated, so polling goes on.
								handler.sendMessageDelayed(handler.obtainMessage(
										touchEventId, scroller), 1);
								lastY = scroller.getScrollY();
							}
						} else {
							// Still moving: record the new position and check again in 1 ms.
							handler.sendMessageDelayed(handler.obtainMessage(
									touchEventId, scroller), 1);
							lastY = scroller.getScrollY();
						}
					}
				}
			};

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_UP:
					// Polling starts 5 ms after the finger lifts, so the first tick sees any fling
					// that has started.
					handler.sendMessageDelayed(handler.obtainMessage(touchEventId, v), 5);
					break;
				}
				// Returning false lets the scroll view handle the touch itself; this listener only
				// watches.
				return false;
			}
		});
	}

	@Override
	public void initWidget() {
		super.initWidget();
		
		// Both pages use the same id R.id.record_ll for their empty-state view, so each is looked
		// up inside its own inflated page, not through the activity.
		record_ll = (LinearLayout) dingqi_left.findViewById(R.id.record_ll);
		record_ll_huoqi_right = (LinearLayout) dingqi_right.findViewById(R.id.record_ll);
		
		jyb_jijin_title = (TextView) findViewById(R.id.jyb_jijin_title);
		
		pullToRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.pullToRefreshScrollView);
		// Only pull-from-top refresh is enabled on the scroll view.
		pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		
		totalaccruedincome = (TextView) findViewById(R.id.totalaccruedincome);
		qingqi_shouyi = (TextView) findViewById(R.id.qingqi_shouyi);
		dingqi_totaloney = (TextView) findViewById(R.id.dingqi_totaloney);
		dingqi_deatils = (TextView) findViewById(R.id.dingqi_deatils);
		dingqi_deatils.setOnClickListener(this);
		
		jyb_iv_back = (ImageView) findViewById(R.id.jyb_iv_back);
		jyb_iv_back.setOnClickListener(this);
		
		dingqi_hode_tv = (TextView) findViewById(R.id.dingqi_hode_tv);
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
		// The first load requests only page 0's list; page 1 loads when it is first selected.
		dingQi(1268, "0", 1, "experience");
	}
	
	/**
	 * was becomes the reply's message code (1268 throughout), type picks the page, and the reply
	 * handler is chosen from type: "1" goes to dingqiDaoQiHandler, anything else to dingqiHandler.
	 */
	final void dingQi(int was, String type, int currPage, String accounttype) {
		getDataByUrl(JYBAllMethodUrl.getDingQiAccount(accounttype, type, currPage), "1".equals(type) ? dingqiDaoQiHandler : dingqiHandler, was, false, 
				JYBConversionUtils.getDataFromSharedPrefer("user_id"));
	}
	
	private Handler dingqiHandler = new Handler(new Callback() {
		
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 1268:
				
				// The refresh indicator is stopped for any 1268 reply, success or not, so a failed
				// load does not leave it spinning.
				pullToRefreshScrollView.onRefreshComplete();
				if (msg.obj != null) {
					TiYanJinDetailsBean tyjDBean = (TiYanJinDetailsBean) msg.obj;
					if (tyjDBean != null) {
						// Code 0 with data updates the page; code 0 without data is ignored; any
						// other code only shows the server's msg as a toast.
						if (tyjDBean.code == 0) {
							if (tyjDBean.data != null) {
								// The response is filed under the type it was requested with,
								// told apart by the handler it was delivered to.
								if (msg.getTarget() != dingqiDaoQiHandler) {
									tiYanBean = tyjDBean;
									updateTiYanJinList();
								} else {
									tiYanDaoQiBean = tyjDBean;
									updateTiYanJinDaoQiList();
								}
								onLoadStart();
							}
						} else {
							JYBConversionUtils.showToast("" + tyjDBean.msg);
						}
					}
				}
				break;
			}
			return false;
		}
	});
	
	// Right-page responses are delivered here and passed on to dingqiHandler's callback.
	private Handler dingqiDaoQiHandler = new Handler(new Callback() {
		
		@Override
		public boolean handleMessage(Message msg) {
			// Passes the same Message on, so its target is still this handler, which is what
			// dingqiHandler checks to file the reply as the right page's data.
			dingqiHandler.dispatchMessage(msg);
			// Returning true marks the message handled, so this handler's own handleMessage is not
			// called.
			return true;
		}
	});
	
	@SuppressWarnings("deprecation")
	final void updateTiYanJinDaoQiList() {
		LinearLayout ll = (LinearLayout) dingqi_right.findViewById(R.id.record_ll_right);
		// This local record_ll is the right page's empty-state view, the same view as
		// record_ll_huoqi_right, and it hides the field of the same name.
		LinearLayout record_ll = (LinearLayout) dingqi_right.findViewById(R.id.record_ll);
		if (tiYanDaoQiBean != null && tiYanDaoQiBean.data != null && tiYanDaoQiBean.data.list != null && tiYanDaoQiBean.data.list.size() > 0) {
			// Old rows are removed first, so a refetch replaces the list instead of appending to
			// it.
			ll.removeAllViews();
			daoQiShouYi = 0.00f;
			for (int i = 0; i < tiYanDaoQiBean.data.list.size(); i++) {
				final Value2 value = tiYanDaoQiBean.data.list.get(i);
				// Float.valueOf throws on a null or non-numeric accruedincome. For example, values
				// "1.50" and "2.25" total 3.75, shown as "3.75".
				daoQiShouYi = daoQiShouYi + Float.valueOf(value.accruedincome);
				
				if (value.sate.equals("0")) {
					final View itemView = LayoutInflater.from(this).inflate(R.layout.jyb_tiyanjin_draw, null);
					
					JYBTextView tv_draw = (JYBTextView) itemView.findViewById(R.id.tv_draw);
					JYBTextView tv_name = (JYBTextView) itemView.findViewById(R.id.tv_name);
					JYBTextView tv_shouyi = (JYBTextView) itemView.findViewById(R.id.tv_shouyi);
					JYBTextView tv_jine = (JYBTextView) itemView.findViewById(R.id.tv_jine);
					JYBTextView tv_code = (JYBTextView) itemView.findViewById(R.id.tv_code);
					
					tv_jine.setTextColor(Color.BLACK);
					tv_code.setText("" + value.fundCode);
					tv_name.setText("" + value.FundName);
					tv_jine.setText("" + JYBConversionUtils.formatTosepara("" + value.CityValue, "#,##0.00"));
					tv_shouyi.setText("" + JYBConversionUtils.formatTosepara("" + value.accruedincome, "#,##0.00"));
					tv_draw.setBackgroundColor(Color.parseColor("#D00000"));
					tv_draw.setText("" + value.endtime);
					// This resource background replaces the red color set two lines above, so the
					// cell ends up gray.
					tv_draw.setBackgroundResource(R.color.bg_gray);
					tv_draw.setTextColor(Color.parseColor("#999999"));
					
					// The row's list position is stored as its tag and read back on click to pick
					// the row's url from the current bean.
					itemView.setTag(i);
					itemView.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							int position = (Integer) itemView.getTag();
							if (tiYanDaoQiBean != null && tiYanDaoQiBean.data != null && tiYanDaoQiBean.data.list != null && tiYanDaoQiBean.data.list.size() > 0) {
								Intent intent = new Intent(JYBTiYanJinDetailsActivity.this, JYBHtmlActivity.class);
								intent.putExtra("url", tiYanDaoQiBean.data.list.get(position).url);
								startActivity(intent);
								overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
							}
						}
					});
					
					ll.addView(itemView);
				} else {
					// Rows whose sate is not "0" use the same layout but are inflated through the
					// layoutInflater field instead of LayoutInflater.from(this).
					final View itemView = layoutInflater.inflate(R.layout.jyb_tiyanjin_draw, null);
					
					JYBTextView tv_draw = (JYBTextView) itemView.findViewById(R.id.tv_draw);
					JYBTextView tv_name = (JYBTextView) itemView.findViewById(R.id.tv_name);
					JYBTextView tv_shouyi = (JYBTextView) itemView.findViewById(R.id.tv_shouyi);
					JYBTextView tv_jine = (JYBTextView) itemView.findViewById(R.id.tv_jine);
					JYBTextView tv_code = (JYBTextView) itemView.findViewById(R.id.tv_code);
					
					tv_code.setText("" + value.fundCode);
					tv_name.setText("" + value.FundName);
					tv_jine.setText("" + JYBConversionUtils.formatTosepara("" + value.CityValue, "#,##0.00"));
					tv_jine.setTextColor(Color.BLACK);
					tv_shouyi.setText("" + JYBConversionUtils.formatTosepara("" + value.accruedincome, "#,##0.00"));
					tv_draw.setBackgroundColor(Color.parseColor("#D00000"));
					// These rows get the gray end-time cell only while the right page is selected;
					// otherwise the cell stays red with the layout's own text.
					if (index == 1) {
						tv_draw.setText("" + value.endtime);
						tv_draw.setBackgroundResource(R.color.bg_gray);
						tv_draw.setTextColor(Color.parseColor("#999999"));
					}
					
					itemView.setTag(i);
					itemView.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							int position = (Integer) itemView.getTag();
							if (tiYanDaoQiBean != null && tiYanDaoQiBean.data != null && tiYanDaoQiBean.data.list != null && tiYanDaoQiBean.data.list.size() > 0) {
								Intent intent = new Intent(JYBTiYanJinDetailsActivity.this, JYBHtmlActivity.class);
								intent.putExtra("url", tiYanDaoQiBean.data.list.get(position).url);
								startActivity(intent);
								overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
							}
						}
					});
					
					ll.addView(itemView);
				}
				
				// The total is written only after the last row. An empty list resets it in the
				// else branch below.
				if (i == tiYanDaoQiBean.data.list.size() - 1) {
					totalaccruedincome.setText(JYBConversionUtils.formatTosepara("" + daoQiShouYi, "#,##0.00"));
				}
			}
			
			resetViewPagerHeight(index, 1, 0);
		} else {
			ll.removeAllViews();
			daoQiShouYi = 0.00f;
			totalaccruedincome.setText(JYBConversionUtils.formatTosepara("" + daoQiShouYi, "#,##0.00"));
			record_ll.setVisibility(View.VISIBLE);
			// No rows: the total is reset to 0.00, and the pager is set to half of the second
			// value returned by screenWidth(), so the empty-state view has room.
			resetViewPagerHeight(index, 1, JYBConversionUtils.screenWidth()[1] / 2);
		}
		
	}

	@SuppressWarnings("deprecation")
	final void updateTiYanJinList() {
		JYBTextView totaltitle = (JYBTextView) dingqi_left.findViewById(R.id.totaltitle);
		LinearLayout ll = (LinearLayout) dingqi_left.findViewById(R.id.record_ll_left);
		LinearLayout record_ll = (LinearLayout) dingqi_left.findViewById(R.id.record_ll);
		
		// Title shows yesterday's date
		SimpleDateFormat format = new SimpleDateFormat("yy-MM-dd");
		Date d = new Date();
		long l = d.getTime();
		// Subtracts 86,400,000 ms (one day) from the current time; this product still fits in an
		// int.
		l = l - 1000 * 60 * 60 * 24;
		d.setTime(l);
		totaltitle.setText("" + format.format(d));
		if (tiYanBean != null && tiYanBean.data != null && tiYanBean.data.list != null && tiYanBean.data.list.size() > 0) {
			ll.removeAllViews();
			record_ll.setVisibility(View.GONE);
			for (int i = 0; i < tiYanBean.data.list.size(); i++) {
				final Value2 value = tiYanBean.data.list.get(i);
				if (value.sate.equals("0")) {
					final View itemView = LayoutInflater.from(this).inflate(R.layout.jyb_tiyanjin_receive_tv, null);

					JYBTextView tv_receive = (JYBTextView) itemView.findViewById(R.id.tv_draw);
					JYBTextView tv_name = (JYBTextView) itemView.findViewById(R.id.tv_name);
					JYBTextView tv_shouyi = (JYBTextView) itemView.findViewById(R.id.tv_shouyi);
					JYBTextView tv_jine = (JYBTextView) itemView.findViewById(R.id.tv_jine);
					JYBTextView tv_code = (JYBTextView) itemView.findViewById(R.id.tv_code);
					
					tv_code.setText("" + value.fundCode);
					tv_name.setText("" + value.FundName);
					tv_jine.setText("" + JYBConversionUtils.formatTosepara("" + value.CityValue, "#,##0.00"));
					tv_jine.setTextColor(Color.BLACK);
					tv_shouyi.setText("" + JYBConversionUtils.formatTosepara("" + value.accruedincome, "#,##0.00"));
					tv_receive.setBackgroundColor(Color.parseColor("#D00000"));
					if (value.sate.equals("0")) {
						// The rate is scaled by 100 for a percent. For example, a
						// TodayHoldIncomeRate of "0.0425" becomes 4.25 and shows as " 4.25%",
						// followed on a new line by TodayIncome.
						tv_receive.setText(JYBConversionUtils.formatTosepara("" + (Float.valueOf(value.TodayHoldIncomeRate) * 100), " ###0.00") + "%\n" + value.TodayIncome);
					} else if (value.sate.equals("1")) {
						tv_receive.setText("领取收益 >");
						tv_receive.setTextSize(12);
					} else {
						tv_receive.setText("收益已领取");
						tv_receive.setBackgroundColor(Color.parseColor("#B7B2AC"));
						tv_receive.setTextSize(12);
					}
					
					itemView.setTag(i);
					itemView.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							int position = (Integer) itemView.getTag();
							if (tiYanBean != null && tiYanBean.data != null && tiYanBean.data.list != null && tiYanBean.data.list.size() > 0) {
								Intent intent = new Intent(JYBTiYanJinDetailsActivity.this, JYBHtmlActivity.class);
								intent.putExtra("url", tiYanBean.data.list.get(position).url);
								startActivity(intent);
								overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
							}
						}
					});
					
					ll.addView(itemView);
				} else {
					final View itemView = layoutInflater.inflate(R.layout.jyb_tiyanjin_receive_tv, null);

					JYBTextView tv_receive = (JYBTextView) itemView.findViewById(R.id.tv_draw);
					JYBTextView tv_name = (JYBTextView) itemView.findViewById(R.id.tv_name);
					JYBTextView tv_shouyi = (JYBTextView) itemView.findViewById(R.id.tv_shouyi);
					JYBTextView tv_jine = (JYBTextView) itemView.findViewById(R.id.tv_jine);
					JYBTextView tv_code = (JYBTextView) itemView.findViewById(R.id.tv_code);
					
					tv_code.setText("" + value.fundCode);
					tv_name.setText("" + value.FundName);
					tv_jine.setText("" + JYBConversionUtils.formatTosepara("" + value.CityValue, "#,##0.00"));
					tv_jine.setTextColor(Color.BLACK);
					tv_shouyi.setText("" + JYBConversionUtils.formatTosepara("" + value.accruedincome, "#,##0.00"));
					tv_receive.setBackgroundColor(Color.parseColor("#D00000"));
					// sate "1" shows a claim-income label, "100" a claim label, and any other
					// value a claimed label on a gray background.
					if (value.sate.equals("1")) {
						tv_receive.setText("领取收益 >");
						tv_receive.setTextSize(12);
					} else if (value.sate.equals("100")) {
						tv_receive.setText("领取体验金");
						tv_receive.setTextSize(12);
					} else {
						tv_receive.setText("收益已领取");
						tv_receive.setBackgroundColor(Color.parseColor("#B7B2AC"));
						tv_receive.setTextSize(12);
					}
					
					itemView.setTag(i);
					itemView.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							int position = (Integer) itemView.getTag();
							if (tiYanBean != null && tiYanBean.data != null && tiYanBean.data.list != null && tiYanBean.data.list.size() > 0) {
								Intent intent = new Intent(JYBTiYanJinDetailsActivity.this, JYBHtmlActivity.class);
								intent.putExtra("url", tiYanBean.data.list.get(position).url);
								startActivity(intent);
								overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
							}
						}
					});
					
					ll.addView(itemView);
				}
			}
			
			// Unlike the right page, the left page keeps no running total; only the rows and the
			// height are updated.
			resetViewPagerHeight(index, 1, 0);
		} else {
			ll.removeAllViews();
			record_ll.setVisibility(View.VISIBLE);
			resetViewPagerHeight(index, 1, JYBConversionUtils.screenWidth()[1] / 2);
		}
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jyb_iv_back:
			finish();
			overridePendingTransition(R.anim.zoom_exit2, R.anim.zoom_enter2);
			break;
			
		case R.id.dingqi_deatils:
			Intent intent = new Intent(this, JYBDealAllDetailsActivity.class);
			intent.putExtra("flag", 0);
			startActivity(intent);
			overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
			break;
		// Tapping a tab changes the pager page; onPageSelected then does the highlighting and any
		// fetch.
		case R.id.dingqi_hode_tv:
			dingqi_viewpager.setCurrentItem(0);
			break;
		case R.id.dingqi_daoqi_tv:
			dingqi_viewpager.setCurrentItem(1);
			break;
		}
	}
	
	 class DiscoverFragmentPageAdapter extends PagerAdapter {
			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				// Detaches the page view from the pager but keeps it in viewList, so
				// instantiateItem can add the same view again.
				if (viewList != null && viewList.size() > 0) {
					((ViewPager) container).removeView(viewList.get(position));
				}
			}

			@Override
			public int getCount() {
				return viewList != null && viewList.size() > 0 ? viewList.size() : 0;
			}

			@SuppressWarnings("deprecation")
			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				if (viewList != null && viewList.size() > 0) {
					try {
						// A View can have only one parent, so a page still attached elsewhere is
						// removed from that parent before being added here.
						if (viewList.get(position).getParent() == null) {
							container.addView(viewList.get(position));
						} else {
							((ViewGroup) viewList.get(position).getParent()).removeView(viewList.get(position));
							container.addView(viewList.get(position));
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					// The page view itself is the key object, which is why isViewFromObject
					// compares by identity.
					return viewList.get(position);
				} else {
					return null;
				}
			}

			@Override
			public boolean isViewFromObject(View arg0, Object arg1) {
				return arg0 == arg1;
			}

	}
	 
	/**
	 * Sets the pager's height either from the measured content of page pagerIndex or, when hight
	 * is non-zero, to hight exactly, and in that case also shows that page's empty-state view.
	 */
	public void resetViewPagerHeight(int pagerIndex, int page, int hight) {
		// Takes the pager child at pagerIndex; if there is no such child, nothing changes.
		final View view = dingqi_viewpager.getChildAt(pagerIndex);
		if (view != null) {
			// Measuring with 0, 0 means UNSPECIFIED in both directions, so the page reports its
			// full natural height.
			view.measure(0, 0);
			int height = view.getMeasuredHeight();
			// The cast requires the pager's parent to be a LinearLayout, since its layout params
			// must be LinearLayout.LayoutParams.
			LayoutParams params = (LayoutParams) dingqi_viewpager.getLayoutParams();
			int hightBase = 50;
			// Adds 50 px to the content height; for example, 800 px of rows gives 850, plus
			// heigh*(page-1), which is 0 for page 1.
			hightBase += height;
			int addHight = heigh * (page - 1);
			if (hight == 0) {
				params.height = hightBase + addHight;
			} else {
				params.height = hight;
			}
			dingqi_viewpager.setLayoutParams(params);
			if (hight != 0) {
				// Shows the empty-state view that initWidget found for that page: record_ll for
				// page 0, record_ll_huoqi_right for any other page.
				if (pagerIndex == 0) {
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
