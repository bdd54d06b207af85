/*
 * Shows a month-by-month calendar of fund maturity dates, with a list and a
 * principal-plus-interest total for the month on screen. initData builds a ViewPager of 243 month
 * GridViews with the current month at page 121. Each page selection rebuilds matchdata, the items
 * due in the shown month and its neighbours, which every CalendarAdapter reads to mark due days,
 * and calls addAllDaoQi to refill the list and totals. The data comes from maps held by the
 * JYBPropertyFragment singleton and is copied into static fields that JYBAllDateActivity shares;
 * onCreate shows a loading dialog and runs getDaoQiInfo 300 ms later. Tapping a list row requests
 * fund details, which come back through daoQiHandler and open JYBPropertyItemDetailsActivity, and
 * a popup with two DatePickers jumps the pager to a chosen month.
 */
package com.elsavik.garvavex;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvavex.jyb.beans.FundDeatilsBean;
import com.garvavex.jyb.beans.JYBDaoQiBean;
import com.garvavex.jyb.beans.JYBDaoQiBean.Data;
import com.garvavex.jyb.beans.utils.JYBAllMethodUrl;
import com.garvavex.jyb.beans.utils.JYBCalendar;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.fragment.JYBPropertyFragment;
import com.garvavex.jyb.view.DatePicker;
import com.garvavex.jyb.view.JYBChildViewPager;
import com.garvavex.jyb.view.JYBTextView;
import com.garvavex.jyb.view.LoadingDialog;
import com.garvavex.jyb.view.OnDateChangeListener;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeMap;

@SuppressLint("SimpleDateFormat")
public class JYBDaoQiActivity extends JYBBaseActivity implements GestureDetector.OnGestureListener, View.OnClickListener {
	/**
	 * Year and month of the single-grid calendar (gridview): set to today in initData, stepped by
	 * onFling, and used by the 1119 handler branch to fill the list.
	 */
	int sys_month, sys_year;
	private int sys_day;
	/**
	 * Due-time keys of daoqi_items in its sorted order, filled by spliteDaoQiBean and passed to
	 * JYBAllDateActivity as the "all_time" extra.
	 */
	private long[] all_time;
	private ImageView jyb_iv_back;
	ImageView jyb_choseday_iv;
	private GridView gridview;
	private JYBTextView jyb_year_and_month;
	private JYBTextView jyb_all;
	private JYBTextView jyb_tv_totalnum;
	private RelativeLayout choose_data_rl, jyb_rl_totaldaoqi;
	private ListView jyb_lv_daoqi;
	private LinearLayout jyb_ll_showtitle, jyb_daoqi_line2;
	// 数据
	private String sysDate;
	// 滑动
	GestureDetector gd;
	/**
	 * 42 day numbers (six rows of seven) for the single-grid calendar, filled by initCalendar;
	 * each CalendarAdapter keeps its own array of the same shape.
	 */
	private int[] currentMonth;
	private CalendarAdapter calendarAdapter;
	private DaoQiPageAdapter daoQiPageAdapter;
	JYBDaoQiBean daoQiBean;
	// 每页的gridview
	ArrayList<GridView> viewList;
	// 页面位置
	int i;
	JYBChildViewPager viewpager;
	LoadingDialog jybProgressBar;
	/**
	 * Due-time keys mapped to the items due then, ordered by DaoQiCompComparator; static and also
	 * assigned to JYBAllDateActivity, so both screens read the same map. getMatchData walks its
	 * keys.
	 */
	static TreeMap<Long, ArrayList<Data>> daoqi_items;
	/**
	 * Pattern yyyy-M-d has no zero padding, so formatted dates compare equal to strings built as
	 * year + "-" + month + "-" + day; month 3 day 7 gives "-3-7", not "-03-07".
	 */
	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-d");
	/**
	 * Items grouped by huankuantime, a time in seconds (it is multiplied by 1000 before becoming a
	 * Date); getMatchData reads lists from here using daoqi_items' keys.
	 */
	static HashMap<Long, ArrayList<Data>> spliteDaoQi;
	// 总额，本金，利息
	float totalNum, benJin, liXi;
	int current_year, current_month;
	// 当前显示的年月
	int show_year, show_month;
	private daoQiItemAdapter listiItemAdapter;
	private int current_day;
	private int current_flag;
	// 当前Pager的位置
	int currentPager;
	// 全显示
	private boolean show_all = false;
	private TextView tv_ok, tv_cancel;
	// 到期的数据
	List<Data> itemdata;
	// 匹配的数据
	List<Data> matchdata;
	// 记录动画加载进度
	View daoqi_viewll;
	boolean matchflag = true;
	/**
	 * Shared by every row bind in daoQiItemAdapter.getView, so it only holds the holder of the row
	 * being bound at that moment.
	 */
	viewHodler hodler;
	private JYBTextView jyb_pre_month, jyb_next_month, jyb_jijin_title;
	/**
	 * Maps taken from JYBPropertyFragment on each addAllDaoQi, keyed "benJin" + year-month, "liXi"
	 * + year-month and year-month.
	 */
	private HashMap<String, Float> month_benJin_items;
	private HashMap<String, Float> month_lixi_items;
	private HashMap<String, ArrayList<Data>> month_daoqi_items;

	/**
	 * Receives network results: what 1119 carries a JYBDaoQiBean with the whole maturity list, and
	 * what 1319 a FundDeatilsBean requested by getFundDeatils. It is created with the activity, so
	 * the delayed runnables posted from onCreate and getDaoQiInfo also run on the main thread.
	 */
	@SuppressWarnings("unchecked")
	private Handler daoQiHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 1119:
				if (msg.obj != null) {
					JYBDaoQiBean bean = (JYBDaoQiBean) msg.obj;
					// On success the bean is grouped, shared with JYBAllDateActivity, the list
					// filled for sys_year/sys_month and the pager moved to page 121, which holds
					// the current month.
					if (bean.code == 0) {
						daoQiBean = bean;
						spliteDaoQiBean();
						JYBAllDateActivity.spliteDaoQi = spliteDaoQi;
						JYBAllDateActivity.daoqi_items = daoqi_items;
						addAllDaoQi(sys_year, sys_month);
						viewpager.setCurrentItem(121);
						currentPager = 121;
						// The dialog is cancelled once and nulled, so the 2-second runnable in
						// getDaoQiInfo skips it if this branch ran first.
						if (JYBDaoQiActivity.this != null && jybProgressBar != null) {
							jybProgressBar.cancel();
							jybProgressBar = null;
						}
					} else {
						JYBConversionUtils.showToast(bean.msg + "");
					}
				}
				break;
			// 获取单个赎回基金信息
			case 1319:
				if (msg.obj != null) {
					FundDeatilsBean myfund_bean = (FundDeatilsBean) msg.obj;
					if (myfund_bean.code == 0) {
						if (myfund_bean.data != null) {
							Intent dingqi = new Intent(JYBDaoQiActivity.this, JYBPropertyItemDetailsActivity.class);
							dingqi.putExtra("flag", 2);
							// The details screen reads the item from this static field rather than
							// from the intent, so it must be set before startActivity.
							JYBPropertyItemDetailsActivity.dingQiItem = myfund_bean.data;
							startActivity(dingqi);
							overridePendingTransition(R.anim.note_details_in, R.anim.note_details_hold);
						}
					} else {
						JYBConversionUtils.showToast(myfund_bean.msg + "");
					}

				}
				break;

			default:
				break;
			}
			// Returning false lets the Handler's own handleMessage run as well, which adds nothing
			// here.
			return false;
		}
	});

	@SuppressLint({ "DefaultLocale", "ClickableViewAccessibility" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jyb_dao_qi_activity);
		init();
		jybProgressBar = LoadingDialog.createDialog(this);
		jybProgressBar.show();
		// The 300 ms delay runs getDaoQiInfo after onCreate has returned, with the loading dialog
		// already on screen.
		daoQiHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				getDaoQiInfo();
			}
		}, 300);
	}

	/**
	 * 获取到期信息
	 */
	final void getDaoQiInfo() {
		// Takes the maps prebuilt by the JYBPropertyFragment singleton; a null map leaves the
		// previous value, which for spliteDaoQi is the empty map from initData.
		if (JYBPropertyFragment.getInstance().groupedByTime != null) {
			spliteDaoQi = JYBPropertyFragment.getInstance().groupedByTime;
		}
		if (JYBPropertyFragment.getInstance().sortedByTime != null) {
			daoqi_items = JYBPropertyFragment.getInstance().sortedByTime;
		}
		// Sharing through static fields means JYBAllDateActivity sees whatever this activity
		// loaded last.
		JYBAllDateActivity.spliteDaoQi = spliteDaoQi;
		JYBAllDateActivity.daoqi_items = daoqi_items;
		// The pager starts at page 0 after setAdapter, so selecting page 121 fires onPageSelected,
		// which matches data and fills the list for the current month.
		viewpager.setCurrentItem(121);
		currentPager = 121;
		// After 2 seconds the dialog is closed if still open and the daoqi_viewll view is hidden.
		daoQiHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if(JYBDaoQiActivity.this != null && jybProgressBar != null){
					jybProgressBar.cancel();
					jybProgressBar = null;
				}
				daoqi_viewll.setVisibility(View.GONE);
			}
		}, 2000);
		}

	final void getFundDeatils(String fund_code) {
		// The request goes through getDataByUrl with what 1319, so the reply lands in
		// daoQiHandler's fund-details branch; the user id is read from shared preferences.
		String params = JYBAllMethodUrl.getFundDeatils(fund_code);
		JYBConversionUtils.outputLog("zts", "" + params, "getFundDeatils");
		getDataByUrl(params, daoQiHandler, 1319, true,
				JYBConversionUtils.getDataFromSharedPrefer("user_id"));
	}

	// **********************************************
	// 初始化全部的日历视图
	// 这个方法其实就是初始化currentMonth这个数组
	// ***********************************************
	private void initCalendar() {

		// Fills currentMonth as a 6x7 grid: the last days of the previous month, then this month's
		// days, then next month from 1. Example: day 1 in column 3 after a 30-day month, with 31
		// days, gives cells 0–2 = 28, 29, 30, cells 3–33 = 1–31 and cells 34–41 = 1–8.
		int daysOfMonth = 0; // 一个月的总天数
		int dayOfWeek = 0; // 某天为星期几
		daysOfMonth = JYBCalendar.getDaysOfMonth(JYBCalendar.isLeapYear(sys_year), sys_month); // 某月的总天数
		dayOfWeek = getFirstDay(JYBCalendar.getWeekdayOfMonth(sys_year, sys_month));// 某年某月某一天是星期
		int lastMonthDays;
		// January follows December of the year before, so that December's leap check uses sys_year
		// - 1.
		if (sys_month == 1) {
			lastMonthDays = JYBCalendar.getDaysOfMonth(JYBCalendar.isLeapYear(sys_year - 1), 12);
		} else {
			lastMonthDays = JYBCalendar.getDaysOfMonth(JYBCalendar.isLeapYear(sys_year), sys_month - 1);
		}
		for (int i = 0; i < dayOfWeek; i++) {// 前一个月
			currentMonth[i] = i + lastMonthDays - dayOfWeek + 1;
		}

		for (int i = dayOfWeek; i < daysOfMonth + dayOfWeek; i++) {// 本月
			currentMonth[i] = i + 1 - dayOfWeek;
		}

		for (int i = dayOfWeek + daysOfMonth; i < currentMonth.length; i++) {// 下一个月
			currentMonth[i] = i - dayOfWeek - daysOfMonth + 1;
		}
		// Also rewrites the title, so a fling updates the year/month header.
		initTitleDate(sys_year, sys_month);
	}

	// 添加到期数据的函数
	public void addAllDaoQi(int year, int month) {
		// The key is year + "-" + month with no zero padding. An absent month or a null
		// monthDetails map leaves itemdata null or empty, and then the list, title row, line and
		// total are hidden.
		itemdata = new ArrayList<Data>();
		// 显示的数据项
		if (JYBPropertyFragment.getInstance().monthDetails != null) {
			month_daoqi_items = JYBPropertyFragment.getInstance().monthDetails;
			itemdata = month_daoqi_items.get(year + "-" + month);
		}
		if (JYBPropertyFragment.getInstance().monthPrincipal != null) {
			month_benJin_items = JYBPropertyFragment.getInstance().monthPrincipal;
		}
		if (JYBPropertyFragment.getInstance().monthInterest != null) {
			month_lixi_items = JYBPropertyFragment.getInstance().monthInterest;
		}
		if (itemdata != null && itemdata.size() > 0) {
			jyb_ll_showtitle.setVisibility(View.VISIBLE);
			jyb_view_line.setVisibility(View.VISIBLE);
			jyb_lv_daoqi.setVisibility(View.VISIBLE);
			jyb_rl_totaldaoqi.setVisibility(View.VISIBLE);
			jyb_lv_daoqi.setDividerHeight(0);
			// The adapter reads the activity field daoQidatas, so assigning it here and notifying
			// swaps the rows shown.
			daoQidatas = itemdata;
			listiItemAdapter.notifyDataSetChanged();
			// Both values are unboxed from Float, so the interest and principal maps need an entry
			// for every month that has detail rows.
			liXi = month_lixi_items.get("liXi" + year + "-" + month);
			benJin = month_benJin_items.get("benJin" + year + "-" + month);
			totalNum = liXi + benJin;
			JYBConversionUtils.setListViewHeightBasedOnChildren(jyb_lv_daoqi);
			DecimalFormat df = new DecimalFormat("#,##0.00");
			String totalStr = df.format(totalNum);
			String benJinStr = df.format(benJin);
			String liXiStr = df.format(liXi);
			// Example: total 1,250.50, principal 1,000.00 and interest 250.50 give
			// "1,250.50=1,000.00本金+250.50利息".
			final String string = totalStr + "=" + benJinStr + "本金+" + liXiStr + "利息";
			final SpannableString styledText = new SpannableString(string);
			// Span offsets are measured on the same prefixes used to build the text. In the
			// example 利息 covers 26–28, 本金 covers 17–19 and the total style covers 0–8. Flag 33 is
			// Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
			styledText.setSpan(
					new TextAppearanceSpan(JYBDaoQiActivity.this, R.style.daoqi_interest_label),
					(totalStr + "=" + benJinStr + "本金+" + liXiStr).length(),
					(totalStr + "=" + benJinStr + "本金+" + liXiStr).length() + 2, 33);
			styledText.setSpan(
					new TextAppearanceSpan(JYBDaoQiActivity.this, R.style.daoqi_interest_label),
					(totalStr + "=" + benJinStr).length(),
					(totalStr + "=" + benJinStr).length() + 2, 33);

			styledText.setSpan(new TextAppearanceSpan(JYBDaoQiActivity.this, R.style.daoqi_total_value),
					0, totalStr.length(), 33);
			jyb_tv_totalnum.setText(styledText, TextView.BufferType.SPANNABLE);
			// Cleared so the next month's sum starts from zero.
			totalNum = 0;
			liXi = 0;
			benJin = 0;
		} else {
			jyb_rl_totaldaoqi.setVisibility(View.INVISIBLE);
			jyb_ll_showtitle.setVisibility(View.INVISIBLE);
			jyb_view_line.setVisibility(View.INVISIBLE);
			jyb_lv_daoqi.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * 给到期日添加背景和下划线
	 * 
	 * @param year
	 * @param month
	 * @param day
	 * @param tv_date
	 * @param iv_point
	 */
	public void addDaoQiBg(int year, int month, int day, JYBTextView tv_date, LinearLayout iv_point) {
		// Marks the cell for year-month-day when an item in matchdata falls due that day: past due
		// times get daoqi_bg2 and later ones daoqi_bg, with white text and the date string as tag.
		// Today's cell is left alone so it keeps the red styling set in getView. The loop stops at
		// the first match, so several items on one day give one mark.
		String d = year + "-" + month + "-" + day;
		String currentday = new SimpleDateFormat("yyyy-M-d").format(new Date());
		for (Data data : matchdata) {
			long timeTemp = data.huankuantime;
			// huankuantime is in seconds; times 1000 gives the millisecond Date, formatted with
			// sdf so it can match d.
			if (d.equals(sdf.format(new Date(timeTemp * 1000)))) {
				if (!currentday.equals(d)) {
					// 设置下划线和背景
					if ((System.currentTimeMillis() / 1000) > data.huankuantime) {// 赎回时间在当前时间之前
						tv_date.setBackgroundResource(R.drawable.daoqi_bg2);
					} else {
						tv_date.setBackgroundResource(R.drawable.daoqi_bg);
					}
					tv_date.setTextColor(JYBConversionUtils.getColorById(R.color.white));
					tv_date.setTag(year + "-" + month + "-" + day);
					tv_date.setVisibility(View.VISIBLE);
				}
				break;
			}
		}
	}

	// 1到6保持不变，其余返回0
	final int getFirstDay(int firstday) {
		// Weekday values 1 to 6 are returned as the grid column of day 1; 7 and any other value
		// give column 0, so 3 stays 3 and 7 becomes 0.
		switch (firstday) {
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
			break;
		case 7:
			firstday = 0;
			break;
		default:
			firstday = 0;
			break;
		}
		return firstday;
	}

	/**
	 * 得到当前及前后月份的数据
	 * 
	 * @param year
	 * @param month
	 */
	public void getMatchData(int year, int month) {
		// 下月
		int keshi_next_month = month + 1;
		// Rebuilds matchdata with every item due in the given month or in the month before or
		// after, the pages the pager keeps beside the shown one. The neighbours wrap the year:
		// month 12 gives next 1 of year + 1 and previous 11, and month 1 gives previous 12 of year
		// - 1 and next 2.
		int keshi_next_year = year;
		// 上月
		int keshi_last_month = month - 1;
		int keshi_last_year = year;
		if (month == 12) {
			keshi_next_year = year + 1;
			keshi_next_month = 1;
			keshi_last_month = month - 1;
		} else if (month == 1) {
			keshi_last_year = year - 1;
			keshi_last_month = 12;
			keshi_next_month = month + 1;
		}

		matchdata = new ArrayList<Data>();
		// Keys are walked in daoqi_items order, but the lists come from spliteDaoQi; a key missing
		// there is skipped.
		if (daoqi_items != null) {
			Set<Long> daoqi_keys = daoqi_items.keySet();
			Iterator<Long> it = daoqi_keys.iterator();
			while (it.hasNext()) {
				ArrayList<Data> bean = spliteDaoQi.get(it.next());
				if (bean == null)
					continue;
				// Only the first item is read, since spliteDaoQiBean groups each list by a single
				// huankuantime. Month and year are cut from its yyyy-M-d text, e.g. "3" from
				// Y-3-7, and compared as strings with String.valueOf, which matches because
				// neither side is zero-padded.
				String time_month_string = sdf.format(new Date(bean.get(0).huankuantime * 1000));
				time_month_string = time_month_string.substring(time_month_string.indexOf('-') + 1,
						time_month_string.lastIndexOf('-'));
				String time_year_string = sdf.format(new Date(bean.get(0).huankuantime * 1000));
				time_year_string = time_year_string.substring(0, time_year_string.indexOf('-'));
				if ((time_month_string.equals(String.valueOf(month)) && time_year_string.equals(String
						.valueOf(year)))) {// 和当前日历月份一样
					for (Data data : bean) {
						matchdata.add(data);
					}
				} else if (time_month_string.equals(String.valueOf(keshi_last_month))// 和前一个显示月份一样-
						&& time_year_string.equals(String.valueOf(keshi_last_year))) {
					for (Data data : bean) {
						matchdata.add(data);
					}
				} else if (time_month_string.equals(String.valueOf(keshi_next_month))// 和后一个显示月份一样-
						&& time_year_string.equals(String.valueOf(keshi_next_year))) {
					for (Data data : bean) {
						matchdata.add(data);
					}
				}
			}
		}
	}

	final void addLastMonth(int keshi_year, int keshi_month) {
		// Appends a page for the month after the given one, wrapping December to January and
		// bumping keshi_year for that case; used for the tail page at start-up and whenever the
		// user reaches the last page.
		GridView gv = (GridView) layoutInflater.inflate(R.layout.jyb_dao_qi_gridview, null);
		int next_month = keshi_month == 12 ? 1 : keshi_month + 1;
		keshi_year += keshi_month == 12 ? 1 : 0;
		CalendarAdapter ca = new CalendarAdapter(next_month, keshi_year);
		gv.setAdapter(ca);
		viewList.add(gv);
	}

	private void addMonth(int keshi_year, int keshi_month) {
		// Appends a page for exactly the given month.
		GridView gv = (GridView) layoutInflater.inflate(R.layout.jyb_dao_qi_gridview, null);
		CalendarAdapter ca = new CalendarAdapter(keshi_month, keshi_year);
		gv.setAdapter(ca);
		viewList.add(gv);
	}

	private void addNextMonth(int keshi_year, int keshi_month) {
		// Appends the following month, with the same wrap as addLastMonth, and lets the grid's
		// children take focus first.
		GridView gv = (GridView) layoutInflater.inflate(R.layout.jyb_dao_qi_gridview, null);
		int next_month = keshi_month == 12 ? 1 : keshi_month + 1;
		int next_year = keshi_month == 12 ? keshi_year + 1 : keshi_year;
		gv.setDescendantFocusability(GridView.FOCUS_AFTER_DESCENDANTS);
		CalendarAdapter ca = new CalendarAdapter(next_month, next_year);
		gv.setAdapter(ca);
		// 表示下一月
		viewList.add(gv);

	}

	private void addPreMonth(int keshi_year, int keshi_month) {
		// Inserts the previous month at index 0, which shifts every existing page index up by one;
		// initData relies on this to build backwards from the first page.
		GridView gv = (GridView) layoutInflater.inflate(R.layout.jyb_dao_qi_gridview, null);
		int pre_month = keshi_month == 1 ? 12 : keshi_month - 1;
		int pre_year = keshi_month == 1 ? keshi_year - 1 : keshi_year;
		gv.setDescendantFocusability(GridView.FOCUS_AFTER_DESCENDANTS);
		CalendarAdapter ca = new CalendarAdapter(pre_month, pre_year);
		gv.setAdapter(ca);
		// 表示上一月
		viewList.add(0, gv);
	}

	@Override
	public void doHttp() {
		super.doHttp();
	}

	@Override
	public void initData() {
		super.initData();
		// *************
		// *初始化数据****
		// *************
		gd = new GestureDetector(this);
		currentMonth = new int[42];
		viewList = new ArrayList<GridView>();
		calendarAdapter = new CalendarAdapter();
		jyb_iv_back.setOnClickListener(this);
		jyb_year_and_month.setLineSpacing(0, 1);
		jyb_all.setLineSpacing(0, 1);
		jyb_all.setOnClickListener(this);
		// Starts empty so getMatchData has a map even before any data arrives.
		spliteDaoQi = new HashMap<Long, ArrayList<Data>>();
		gridview.setAdapter(calendarAdapter); // 设置日历Adapter
		// Touches on the single grid go to the gesture detector, whose result tells the view
		// whether the event was consumed.
		gridview.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return gd.onTouchEvent(event);
			}
		});
		// 这个月的年月日信息
		Date date = new Date();
		sysDate = sdf.format(date); // 当期日期
		// Splits today's yyyy-M-d text into year, month and day numbers.
		sys_year = Integer.valueOf(sysDate.split("-")[0]);
		sys_month = Integer.valueOf(sysDate.split("-")[1]);
		sys_day = Integer.valueOf(sysDate.split("-")[2]);
		initCalendar();
		// 一开始是3个月的延伸
		addPreMonth(sys_year, sys_month);
		addMonth(sys_year, sys_month);
		addLastMonth(sys_year, sys_month);
		// 120 months are prepended, each before the current first page, leaving the current month
		// at index 1 + 120 = 121; the 120 appended after it give 243 pages in all. Page 121 is the
		// index used by getDaoQiInfo, the 1119 branch and the OK button's search.
		for (int i = 0; i < 120; i++) {
			CalendarAdapter ca = (CalendarAdapter) viewList.get(0).getAdapter();
			addPreMonth(ca.getYear(), ca.getMonth());
		}

		for (int i = 0; i < 120; i++) {
			CalendarAdapter ca = (CalendarAdapter) viewList.get(viewList.size() - 1).getAdapter();
			addNextMonth(ca.getYear(), ca.getMonth());
		}
		// 当前月份
		current_year = sys_year;
		current_month = sys_month;
		current_flag = 2;
		daoQiPageAdapter = new DaoQiPageAdapter();
		viewpager.setAdapter(daoQiPageAdapter);
		// Only one page on each side stays attached; DaoQiPageAdapter removes the others when the
		// pager drops them.
		viewpager.setOffscreenPageLimit(1);
		viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int state) {

			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {

				// Each selection resets the totals, rebuilds matchdata for the new month, updates
				// the title and currentPager and refills the list through addAllDaoQi.
				totalNum = 0;
				benJin = 0;
				liXi = 0;
				i = position;
				CalendarAdapter ca = (CalendarAdapter) viewList.get(position).getAdapter();
				show_year = ca.getYear();
				show_month = ca.getMonth();
				getMatchData(show_year, show_month);
				// Reaching the last page appends one more month, so forward paging never runs out.
				if (position == viewList.size() - 1) {
					addLastMonth(ca.getYear(), ca.getMonth());
					daoQiPageAdapter.notifyDataSetChanged();
				}

				current_year = ca.getYear();
				current_month = ca.getMonth();

				initTitleDate(ca.getYear(), ca.getMonth());
				currentPager = position;
				addAllDaoQi(ca.getYear(), ca.getMonth());
			}
		});
		jyb_lv_daoqi.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// A position equal to itemdata.size() is ignored, which covers a row past the data
				// items; other rows request their fund's details, shown later through the 1319
				// branch.
				if (null != itemdata && itemdata.size() > 0) {
					if(position ==itemdata.size()){
						return;
					}else{
						getFundDeatils(itemdata.get(position).fundcode);
					}
				}
			}
		});
		// itemdata has not yet been set by addAllDaoQi, so the list starts empty until a month is
		// selected.
		listiItemAdapter = new daoQiItemAdapter(itemdata);
		jyb_lv_daoqi.setAdapter(listiItemAdapter);
	}

	public void initTitleDate(int year, int month) {

		// The "<year>年<month>月" text is parsed back by showlog, so both must keep this shape.
		jyb_year_and_month.setText(year + "年" + month + "月");

	}

	@Override
	public void initWidget() {

		super.initWidget();
		daoqi_viewll = findViewById(R.id.daoqi_viewll);
		jyb_lv_daoqi = (ListView) findViewById(R.id.jyb_lv_daoqi);
		jyb_iv_back = (ImageView) findViewById(R.id.jyb_iv_back);
		jyb_choseday_iv = (ImageView) findViewById(R.id.jyb_choseday_iv);
		gridview = (GridView) findViewById(R.id.jyb_daoqi_gv);
		jyb_year_and_month = (JYBTextView) findViewById(R.id.jyb_year_and_month);
		choose_data_rl = (RelativeLayout) findViewById(R.id.jyb_choosedata_rl);
		choose_data_rl.setOnClickListener(this);
		jyb_tv_totalnum = (JYBTextView) findViewById(R.id.jyb_tv_totalnum);
		jyb_ll_showtitle = (LinearLayout) findViewById(R.id.jyb_ll_showtitle);
		jyb_view_line = findViewById(R.id.jyb_view_line);
		jyb_rl_totaldaoqi = (RelativeLayout) findViewById(R.id.jyb_rl_totaldaoqi);
		viewpager = (JYBChildViewPager) findViewById(R.id.jyb_viewpager);
		jyb_all = (JYBTextView) findViewById(R.id.jyb_all);
	}

	/**
	 * Year and month chosen in the picker popup; they start at today and are overwritten from the
	 * title when the popup opens. Calendar.MONTH is 0-based, hence + 1.
	 */
	int selectyear = Calendar.getInstance().get(Calendar.YEAR);
	int selectmonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
	private DatePicker dp_test, dp_year;
	private View jyb_view_line;

	// 月份显示
	public void showlog(final View v) {
		// Opens a full-screen popup built from v, with month and year DatePickers set from the
		// current title; the pickers' listeners update selectmonth and selectyear as the user
		// turns them.
		String string = jyb_year_and_month.getText().toString();
		if (string != null && string.length() > 0) {
			// The year is the text before 年 and the month the text between 年 and 月.
			selectyear = Integer.valueOf(string.substring(0, string.indexOf("年")));
			selectmonth = Integer.valueOf(string.substring(string.indexOf("年") + 1, string.indexOf("月")));
		} else {
			selectyear = Calendar.getInstance().get(Calendar.YEAR);
			selectmonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
		}
		final PopupWindow window = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		dp_test = (DatePicker) v.findViewById(R.id.dp_test);
		dp_year = (DatePicker) v.findViewById(R.id.dp_year);
		dp_test.SetMonth(selectmonth);
		dp_year.SetYear(selectyear);
		dp_test.init(this, "month");
		dp_year.init(this, "year");
		tv_ok = (TextView) v.findViewById(R.id.tv_ok);
		tv_cancel = (TextView) v.findViewById(R.id.tv_cancel);

		tv_ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				totalNum = 0;
				benJin = 0;
				liXi = 0;
				// A choice before the current month is searched from page 121 down to 0, any other
				// from 121 up to the end, since page 121 is the current month and the pages run in
				// month order. A month outside the built range matches no page, so the pager stays
				// where it is.
				if (!(selectyear > Calendar.getInstance().get(Calendar.YEAR) ||
						(selectyear == Calendar.getInstance().get(Calendar.YEAR) && selectmonth >= Calendar
								.getInstance().get(Calendar.MONTH) + 1))) {
					for (int i = 121; i >= 0; i--) {
						CalendarAdapter cal = (CalendarAdapter) viewList.get(i).getAdapter();
						show_year = cal.getYear();
						show_month = cal.getMonth();
						if ((selectyear + "年").equals(show_year + "年") && (selectmonth + "月").equals(show_month + "月")) {
							// setCurrentItem fires onPageSelected when the page changes, and that
							// refills the list and totals; the steps after it repeat that method's
							// bookkeeping.
							viewpager.setCurrentItem(i);
							getMatchData(show_year, show_month);
							if (i == viewList.size() - 1) {
								addLastMonth(cal.getYear(), cal.getMonth());
							}

							current_year = cal.getYear();
							current_month = cal.getMonth();
							initTitleDate(cal.getYear(), cal.getMonth());
							currentPager = i;
							break;
						}
					}
				} else {
					for (int i = 121; i < viewList.size(); i++) {
						CalendarAdapter cal = (CalendarAdapter) viewList.get(i).getAdapter();
						show_year = cal.getYear();
						show_month = cal.getMonth();
						if ((selectyear + "年").equals(show_year + "年") && (selectmonth + "月").equals(show_month + "月")) {
							viewpager.setCurrentItem(i);
							getMatchData(show_year, show_month);
							if (i == viewList.size() - 1) {
								addLastMonth(cal.getYear(), cal.getMonth());
							}

							current_year = cal.getYear();
							current_month = cal.getMonth();
							initTitleDate(cal.getYear(), cal.getMonth());
							currentPager = i;
							break;
						}
					}
				}
				// The arrow returns to its down state whichever button closes the popup.
				jyb_choseday_iv.setImageResource(R.drawable.jiantou_down);
				window.dismiss();
			}
		});

		tv_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				jyb_choseday_iv.setImageResource(R.drawable.jiantou_down);
				window.dismiss();
			}
		});

		dp_test.setOnChangeListener(dp_onchanghelistener);
		dp_year.setOnChangeListener(dp_year_onchanghelistener);
		window.setFocusable(true);
		window.setAnimationStyle(R.style.date_picker_window_anim);
		window.setOutsideTouchable(true);
		if (window != null) {
			// Shown centred over the activity's root layout.
			window.showAtLocation((View) findViewById(R.id.id_j_y_b_dao_qi_activity_216), Gravity.CENTER, 0, 0);
		}
	}

	OnDateChangeListener dp_year_onchanghelistener = new OnDateChangeListener() {

		@Override
		public void onChange(int year, int month, int day, int dmode) {
			selectyear = year;
		}
	};

	// dp_test
	OnDateChangeListener dp_onchanghelistener = new OnDateChangeListener() {

		@Override
		public void onChange(int year, int month, int day, int dmode) {
			selectmonth = month;
		}
	};

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	private boolean inToAll = false;

	@Override
	protected void onResume() {
		super.onResume();
		if (inToAll) {
			cancelLoading();
			inToAll = false;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 10086:
			if (resultCode == 10086) {
				// The extras fall back to the month shown. Example: shown page 121 at month 11 and
				// a result of month 2 of the next year moves to 121 + 12 - 9 = 124.
				int year = data.getIntExtra("year", current_year);
				int month = data.getIntExtra("month", current_month);
				initTitleDate(year, month);
				addAllDaoQi(year, month);
				// Pages are one month apart, so the pager moves by the month difference from the
				// page shown, twelve pages for each year between them.
				viewpager.setCurrentItem(currentPager + (year - current_year) * 12 + (month - current_month));
				daoQiPageAdapter.notifyDataSetChanged();
				current_year = year;
				current_month = month;
				// Read back from the pager, which keeps the index within 0 to count - 1.
				currentPager = viewpager.getCurrentItem();
			}
			break;
		}
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// A horizontal fling of more than 30 px to the right steps the single grid back a month
		// and one of more than 30 px to the left steps it forward, wrapping the year at January
		// and December; any fling then rebuilds currentMonth and the title and refreshes
		// calendarAdapter.
		if (e2.getX() - e1.getX() > 30) {
			if (sys_month == 1) {
				sys_month = 12;
				sys_year -= 1;
			} else {
				sys_month -= 1;
			}

		}
		if (e2.getX() - e1.getX() < -30) {
			if (sys_month == 12) {
				sys_month = 1;
				sys_year += 1;
			} else {
				sys_month += 1;
			}
		}
		initCalendar();
		calendarAdapter.notifyDataSetChanged();
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Plays the page exit animation after finishing.
		finish();
		overridePendingTransition(R.anim.tiyanjin_page_in, R.anim.tiyanjin_page_hold);
	}

	class CalendarAdapter extends BaseAdapter {
		/**
		 * One month page: 42 day numbers laid out as in initCalendar, with start and end marking
		 * the cells of the month itself; getView marks today and, through addDaoQiBg, the due days
		 * found in the shared matchdata.
		 */
		private int[] currentMonth;
		private int year, month, start, end;

		public CalendarAdapter() {
			currentMonth = new int[42];
		}

		/**
		 * Arguments come month first, then year.
		 */
		public CalendarAdapter(int month, int year) {
			this.year = year;
			this.month = month;
			currentMonth = new int[42];
			matchflag = true;
			// 某个月一共多少天
			int daysOfMonth = JYBCalendar.getDaysOfMonth(JYBCalendar.isLeapYear(year), month);
			// 第一天是星期几
			int dayOfWeek = getFirstDay(JYBCalendar.getWeekdayOfMonth(year, month));
			int lastMonthDays;
			if (month == 1) {
				lastMonthDays = JYBCalendar.getDaysOfMonth(JYBCalendar.isLeapYear(year - 1), 12);
			} else {
				lastMonthDays = JYBCalendar.getDaysOfMonth(JYBCalendar.isLeapYear(year), month - 1);
			}
			for (int i = 0; i < dayOfWeek; i++) {// 前一个月
				currentMonth[i] = i + lastMonthDays - dayOfWeek + 1;
			}
			// Example: a 30-day month whose day 1 falls in column 3 gives start 3 and end 32;
			// getView hides cells outside that range.
			start = dayOfWeek;
			for (int i = dayOfWeek; i < daysOfMonth + dayOfWeek; i++) {// 本月
				currentMonth[i] = i + 1 - dayOfWeek;
			}
			end = daysOfMonth + dayOfWeek - 1;
			for (int i = dayOfWeek + daysOfMonth; i < currentMonth.length; i++) {// 下一个月
				currentMonth[i] = i - dayOfWeek - daysOfMonth + 1;
			}
		}

		@Override
		public int getCount() {
			return currentMonth.length;
		}

		@Override
		public Object getItem(int position) {

			return currentMonth[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		public int getMonth() {
			return month;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new view is inflated for every cell; convertView is not reused.
			convertView = layoutInflater.inflate(R.layout.jyb_calendar_item, null);
			JYBTextView tv_date = (JYBTextView) convertView.findViewById(R.id.jyb_tv_date);
			LinearLayout daoqi_bg = (LinearLayout) convertView.findViewById(R.id.jyb_daoqi_bg);
			String item_day = String.valueOf(year) + "-" + String.valueOf(month) + "-"
					+ String.valueOf(currentMonth[position]);
			// Today is compared as yyyy-M-d text with the cell's year-month-day string.
			String current_day = new SimpleDateFormat("yyyy-M-d").format(new Date());
			if (currentMonth[position] != -1) {
				tv_date.setText(currentMonth[position] + "");
				tv_date.setVisibility(View.VISIBLE);
			}
			if (current_day.equals(item_day)) {// 当天添加背景
				daoqi_bg.setVisibility(View.VISIBLE);
				tv_date.setTextColor(JYBConversionUtils.getColorById(R.color.red));
			} else {
				daoqi_bg.setVisibility(View.INVISIBLE);
			}
			// Only days of this month can get due marks, and only when daoqi_items is loaded and
			// matchdata holds items.
			if (position >= start && position <= end) {
				if (daoqi_items != null) {
					if (matchdata != null && matchdata.size() > 0) {
						addDaoQiBg(year, month, currentMonth[position], tv_date, daoqi_bg);
					}
				}
			} else {
				tv_date.setVisibility(View.GONE);
				daoqi_bg.setVisibility(View.INVISIBLE);
			}
			return convertView;
		}

		public int getYear() {
			return year;
		}
	}

	// 适配器
	class DaoQiPageAdapter extends PagerAdapter {

		/**
		 * Pages are the prebuilt GridViews in viewList, attached on demand and removed when the
		 * pager drops them; the GridView itself serves as the page key.
		 */
		@Override
		public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
			viewGroup = (ViewPager) viewGroup;
			viewGroup.removeView((View) viewList.get(i));
		}

		@Override
		public int getCount() {
			return viewList.size();
		}

		@Override
		public Object instantiateItem(ViewGroup viewGroup, int i) {
			GridView gv = viewList.get(i);
			gv.setTag(Integer.valueOf(i));
			try {
				// A grid may still have a parent from an earlier attach, and a View cannot be
				// added to a second parent, so it is detached first.
				ViewGroup tempViewGroup = (ViewGroup) gv.getParent();

				if (tempViewGroup == null) {
					viewGroup.addView((View) viewList.get(i));
				} else {
					((ViewGroup) viewList.get(i).getParent())
							.removeView((View) viewList.get(i));

					viewGroup.addView((View) viewList.get(i));
				}

			} catch (Exception e) {
				// Failures are only printed; the grid is returned either way.
				e.printStackTrace();
			}
			return viewList.get(i);
		}

		@Override
		public boolean isViewFromObject(View view, Object obj) {
			return view == obj;
		}

		DaoQiPageAdapter() {
		}
	}

	@SuppressLint("InflateParams")
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.jyb_iv_back:
			finish();
			overridePendingTransition(R.anim.tiyanjin_page_in, R.anim.tiyanjin_page_hold);
			break;
		case R.id.jyb_choosedata_rl:
			// isFastDoubleClick keeps a quick double tap from opening two popups.
			if(!JYBConversionUtils.isFastDoubleClick()){
				jyb_choseday_iv.setImageResource(R.drawable.jiantou_up);
				View popupView = LayoutInflater.from(JYBDaoQiActivity.this).inflate(
					R.layout.dialog_select_time, null);
				showlog(popupView);}
			break;

		case R.id.jyb_all:
			// Passes the shown year and month and the sorted due times; all_time stays null if
			// spliteDaoQiBean never ran.
			Intent intent = new Intent(JYBDaoQiActivity.this, JYBAllDateActivity.class);
			intent.putExtra("year", current_year);
			intent.putExtra("month", current_month);
			intent.putExtra("all_time", all_time);
			startActivity(intent);
			overridePendingTransition(R.anim.note_details_in, R.anim.note_details_hold);
			break;
		}
	}

	protected void spliteDaoQiBean() {
		// Groups daoQiBean.data by huankuantime into spliteDaoQi, adding to any list already
		// there, then copies the groups into a TreeMap ordered by due time and records the ordered
		// keys in all_time. Example: items a, b, c due at t1, t2, t1 with t1 < t2 give {t1: [a,
		// c], t2: [b]} and all_time [t1, t2].
		ArrayList<Data> temp;
		if (daoQiBean != null && daoQiBean.data != null) {
			// The comparator looks keys up in spliteDaoQi, which is complete by the time putAll
			// runs.
			DaoQiCompComparator com = new DaoQiCompComparator(spliteDaoQi);
			daoqi_items = new TreeMap<Long, ArrayList<Data>>(com);
			for (Data item : daoQiBean.data) {
				temp = spliteDaoQi.get(item.huankuantime) == null ? new ArrayList<Data>()
						: spliteDaoQi.get(item.huankuantime);
				temp.add(item);
				spliteDaoQi.put(item.huankuantime, temp);
			}
			daoqi_items.putAll(spliteDaoQi);
			Set<Long> set = daoqi_items.keySet();
			Iterator<Long> iterator = set.iterator();
			all_time = new long[daoqi_items.size()];
			int index = 0;
			while (iterator.hasNext()) {
				all_time[index++] = iterator.next().longValue();
			}
		}
	}

	/**
	 * Rows of the maturity list; daoQiItemAdapter reads this field directly and addAllDaoQi
	 * replaces it.
	 */
	List<Data> daoQidatas;

	public class daoQiItemAdapter extends BaseAdapter {

		public daoQiItemAdapter(List daoQiItems) {
			// Binds each due item to a row showing fund name, amount, date and type name, coloured
			// by whether it is past due.
			daoQidatas = daoQiItems;
		}

		@Override
		public int getCount() {
			// A null or empty list gives zero rows.
			return daoQidatas != null && daoQidatas.size() > 0 ? daoQidatas.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return daoQidatas.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// The four text views are looked up once per inflated row and kept in its tag.
			if (null == convertView) {
				convertView = layoutInflater.inflate(R.layout.jyb_daoqi_item, null);
				hodler = new viewHodler();
				hodler.jyb_daoqi_item_date = (JYBTextView) convertView
						.findViewById(R.id.jyb_daoqi_item_date);
				hodler.jyb_daoqi_item_title = (JYBTextView) convertView
						.findViewById(R.id.jyb_daoqi_item_title);
				hodler.jyb_daoqi_item_lixi = (JYBTextView) convertView
						.findViewById(R.id.jyb_daoqi_item_lixi);
				hodler.jyb_daoqi_item_benjin = (JYBTextView) convertView
						.findViewById(R.id.jyb_daoqi_item_benjin);
				convertView.setTag(hodler);
			} else {
				hodler = (viewHodler) convertView.getTag();
			}
			// 标题
			hodler.jyb_daoqi_item_title.setText("" + daoQidatas.get(position).fundname);
			hodler.jyb_daoqi_item_title.setLineSpacing(0, 1);
			hodler.jyb_daoqi_item_lixi.setLineSpacing(0, 1);
			hodler.jyb_daoqi_item_benjin.setText(JYBConversionUtils.getStringByFloat(
					daoQidatas.get(position).applysum, 2)
					+ "");
			hodler.jyb_daoqi_item_benjin.setLineSpacing(0, 1);
			// 到期日
			hodler.jyb_daoqi_item_date.setText("" + sdf.format(new Date(daoQidatas
					.get(position).huankuantime * 1000)));
			hodler.jyb_daoqi_item_lixi.setText(daoQidatas.get(position).typename);
			// Past-due items are red when pay_back is "0" and grey otherwise, including when
			// pay_back is null; items not yet due are black, with the amount in
			// property_detail_type.
			if ((System.currentTimeMillis() / 1000) > daoQidatas.get(position).huankuantime) {// 赎回时间在当前时间之前
				if(null != daoQidatas.get(position).pay_back){
					if(daoQidatas.get(position).pay_back.equals("0")){
						hodler.jyb_daoqi_item_title.setTextColor(JYBConversionUtils.getColorById(R.color.red));
						hodler.jyb_daoqi_item_lixi.setTextColor(JYBConversionUtils.getColorById(R.color.red));
						hodler.jyb_daoqi_item_benjin.setTextColor(JYBConversionUtils.getColorById(R.color.red));
						hodler.jyb_daoqi_item_date.setTextColor(JYBConversionUtils.getColorById(R.color.red));
					}else{
						hodler.jyb_daoqi_item_title.setTextColor(JYBConversionUtils.getColorById(R.color.huise));
						hodler.jyb_daoqi_item_lixi.setTextColor(JYBConversionUtils.getColorById(R.color.huise));
						hodler.jyb_daoqi_item_benjin.setTextColor(JYBConversionUtils.getColorById(R.color.huise));
						hodler.jyb_daoqi_item_date.setTextColor(JYBConversionUtils.getColorById(R.color.huise));
					}
				}else{
					hodler.jyb_daoqi_item_title.setTextColor(JYBConversionUtils.getColorById(R.color.huise));
					hodler.jyb_daoqi_item_lixi.setTextColor(JYBConversionUtils.getColorById(R.color.huise));
					hodler.jyb_daoqi_item_benjin.setTextColor(JYBConversionUtils.getColorById(R.color.huise));
					hodler.jyb_daoqi_item_date.setTextColor(JYBConversionUtils.getColorById(R.color.huise));
				}
			} else {
				hodler.jyb_daoqi_item_title.setTextColor(JYBConversionUtils.getColorById(R.color.black));
				hodler.jyb_daoqi_item_lixi.setTextColor(JYBConversionUtils.getColorById(R.color.black));
				hodler.jyb_daoqi_item_benjin.setTextColor(JYBConversionUtils.getColorById(R.color.property_detail_type));
				hodler.jyb_daoqi_item_date.setTextColor(JYBConversionUtils.getColorById(R.color.black));
			}
			// The text from getStringByFloat is parsed with a China-locale NumberFormat and
			// printed with grouping and two decimals, so a parsed 12345.6 shows as "12,345.60". If
			// parsing throws, the text set earlier stays.
			NumberFormat numberFormat = NumberFormat.getInstance(Locale.CHINA);
			DecimalFormat df = new DecimalFormat("###,###,##0.00");
			try {
				String amount = JYBConversionUtils.getStringByFloat(daoQidatas.get(position).applysum, 2) + "";
				Number n = numberFormat.parse(amount);
				String temp = df.format(n);
				hodler.jyb_daoqi_item_benjin.setText(temp);
			} catch (Exception e) {
			}
			hodler.jyb_daoqi_item_date.setLineSpacing(0, 1);
			return convertView;
		}
	}

	/**
	 * Orders due-time keys by the huankuantime of the first item in each key's list; it never
	 * returns 0, and every key compared must be in the map with at least one item.
	 */
	class DaoQiCompComparator implements Comparator<Long> {

		private HashMap<Long, ArrayList<Data>> spliteDaoQi;

		public DaoQiCompComparator(HashMap dao_qi_items) {
			spliteDaoQi = dao_qi_items;
		}

		@Override
		public int compare(Long i1, Long i2) {
			return spliteDaoQi.get(i1).get(0).huankuantime < spliteDaoQi.get(i2).get(0).huankuantime ? -1
					: 1;
		}
	}

	/**
	 * Row views cached in each list row's tag by daoQiItemAdapter.
	 */
	public class viewHodler {

		JYBTextView jyb_daoqi_item_date;
		/**
		 * 标题
		 */
		JYBTextView jyb_daoqi_item_title;
		JYBTextView jyb_daoqi_item_lixi;
		JYBTextView jyb_daoqi_item_benjin;
	}

}
