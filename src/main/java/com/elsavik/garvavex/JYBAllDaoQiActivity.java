/*
 * Shows one calendar block per year, each a grid of twelve month grids with 42 day cells, and
 * marks the days that match the due-date timestamps passed in the intent. initData builds the
 * starting year from the "year" and "all_time" extras. Pulling the scroll view from its start or
 * end posts -1 or 1 to the handler. The handler then prepends the year before min_year or appends
 * the year after max_year. MyGridViewAdapter creates a GridAdapter per month, whose cells ask
 * addDaoQiBg whether their date is due, and tapping any day cell finishes the activity with result
 * code 10086 plus that cell's year and month.
 */
package com.elsavik.garvavex;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ScrollView;
import android.content.Intent;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.State;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnPullEventListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.garvavex.jyb.beans.utils.JYBCalendar;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.view.JYBTextView;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressWarnings("static-access")
public class JYBAllDaoQiActivity extends JYBBaseActivity implements
		OnClickListener {
	/** 已显示的最小年份 */
	int min_year;
	/** 已显示的最大年份 */
	int max_year;
	/** 当前的年份 */
	private int year;
	private JYBTextView all_chanpin;
	/** 返回按钮 */
	private ImageView jyb_iv_back;
	/** 年份显示 */
	private JYBTextView jyb_year_num;
	private GridView gridview;
	private LinearLayout jyb_all_year_date;
	private MyGridViewAdapter gridViewAdapter;
	/** 日期格式 */
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-d");
	// 到期日的时间戳（秒）
	private long[] all_time;

	Handler handler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			// Message 1 grows the shown range at the end and -1 at the front; the bound is updated
			// only after addYear, so the new block gets the year just outside the range, e.g. with
			// 2023..2024 shown a pull from the end adds 2025 and max_year becomes 2025.
			switch (msg.what) {
			case 1:
				// 近期的下一年
				addYear(max_year + 1, false);
				max_year++;
				onLoad();
				break;
			case -1:
				// 远期的上一年
				addYear(min_year - 1, true);
				min_year--;
				onLoad();
				break;
			default:
				break;
			}
			// Returning false lets the Handler's own handleMessage run after this callback.
			return false;
		}
	});

	/**
	 * 添加年份
	 * 
	 * @param year
	 *            年份
	 * @param model
	 *            是否添加到最前面
	 */
	final void addYear(int year, boolean model) {
		// Each year block is inflated anew; with model true it is inserted at index 0, so earlier
		// years stay above later ones.
		View view = layoutInflater.inflate(R.layout.jyb_item_alldaoqi, null);
		GridView gridview = (GridView) view.findViewById(R.id.gridview);
		gridview.setAdapter(new MyGridViewAdapter(this, year));

		// The height is fixed before the block is added, so all month rows show inside the scroll
		// view instead of a clipped grid.
		setGridViewHeightBasedOnChildren(gridview);

		JYBTextView year_num = (JYBTextView) view
				.findViewById(R.id.jyb_year_num);
		year_num.setText(""+year);
		if (model) {
			jyb_all_year_date.addView(view, 0);
		} else {
			jyb_all_year_date.addView(view);
		}
	}

	/**
	 * 根据星期几获取月初空出的格数
	 * 
	 * @param week
	 * @return
	 */
	final int getFirstDay(int week) {
		// Weekday values 1 through 6 pass through as the number of blank cells before day 1, while
		// 7 and any other value give 0; e.g. 3 leaves three blanks, and 7 starts the month in the
		// first cell.
		switch (week) {
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
			break;

		case 7:
			week = 0;
			break;

		default:
			week = 0;
			break;
		}
		return week;
	}

	// 用来显示几月
	final String getYue(int month) {
		// A month outside 1..12 returns the empty string.
		String yue = "";
		switch (month) {
		case 1:
			yue = "一月";
			break;
		case 2:
			yue = "二月";
			break;
		case 3:
			yue = "三月";
			break;
		case 4:
			yue = "四月";
			break;
		case 5:
			yue = "五月";
			break;
		case 6:
			yue = "六月";
			break;
		case 7:
			yue = "七月";
			break;
		case 8:
			yue = "八月";
			break;
		case 9:
			yue = "九月";
			break;
		case 10:
			yue = "十月";
			break;
		case 11:
			yue = "十一月";
			break;
		case 12:
			yue = "十二月";
			break;

		default:
			break;
		}
		return yue;
	}

	/**
	 * 解决GridView和ScrollView的嵌套问题
	 * 
	 * @param gridView
	 */
	public static void setGridViewHeightBasedOnChildren(GridView gridView) {
		// 获取GridView对应的Adapter
		ListAdapter listAdapter = gridView.getAdapter();
		if (listAdapter == null) {
			return;
		}
		int rows;

		int columns = 0;

		int horizontalBorderHeight = 0;

		// The fields are looked up with getDeclaredField on the runtime class and read as GridView
		// declares them; any failure is only printed.
		Class<?> clazz = gridView.getClass();

		try {

			// 利用反射，取得每行显示的个数

			Field column = clazz.getDeclaredField("mRequestedNumColumns");

			column.setAccessible(true);

			columns = (Integer) column.get(gridView);

			// 利用反射，取得横向分割线高度

			Field horizontalSpacing = clazz

			.getDeclaredField("mRequestedHorizontalSpacing");

			horizontalSpacing.setAccessible(true);

			horizontalBorderHeight = (Integer) horizontalSpacing.get(gridView);

		} catch (Exception e) {

			e.printStackTrace();

		}

		// 判断数据总数/列数是否有余数，决定是否需要+1行

		if (listAdapter.getCount() % columns > 0) {

			// Rows are the item count divided by columns, rounded up: 12 months in 3 columns give
			// 4 rows, while 12 in 5 columns give 12/5 + 1 = 3.
			rows = listAdapter.getCount() / columns + 1;

		} else {

			rows = listAdapter.getCount() / columns;

		}

		int totalHeight = 0;

		// Every row is taken to be as tall as item i; measure(0, 0) passes unspecified specs, so
		// each item reports its natural height.
		for (int i = 0; i < rows; i++) { // 只计算每项高度*行数

			View listItem = listAdapter.getView(i, null, gridView);

			listItem.measure(0, 0); // 计算子项View 的宽高

			totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度

		}

		ViewGroup.LayoutParams params = gridView.getLayoutParams();

		// The spacing is added once between each pair of rows, e.g. 4 rows of 100 px with spacing
		// 10 give 430.
		params.height = totalHeight + horizontalBorderHeight * (rows - 1);// 重新设置GridView的高度

		gridView.setLayoutParams(params);

	}

	/**
	 * 添加符合条件的日期背景
	 * 
	 * @param year
	 * @param month
	 * @param day
	 * @param view
	 */
	public void addDaoQiBg(int year, int month, int day, JYBTextView view) {
		// 封装到期的日期
		String data = year + "-" + month + "-" + day;
		// Every due date is compared and none is used up, so a cell is marked each time it is
		// drawn, in any order and in any grid of its year.
		for (int j = 0; j < all_time.length; j++) {
			// Timestamps are in seconds, so they are multiplied by 1000 before formatting in the
			// device's default time zone.
			long nows = all_time[j];
			// 获取当前的时间
			String mqdate = sdf.format(new Date(nows * 1000));

			// The built string has no zero padding, matching the "yyyy-M-d" pattern; e.g. 2024, 3,
			// 5 gives "2024-3-5".
			if (mqdate.equals(data)) {
				// 加入多边形背景
				view.setBackgroundResource(R.drawable.jyb_duobianxing);
				view.setTextColor(JYBConversionUtils
						.getColorById(R.color.white));
				// The first match is enough, since one background marks the cell.
				break;
			}

		}

	}

	/**
	 * 数组的删除操作，删除第一个到期日
	 * 
	 * @return
	 */
	public long[] delectIndex() {
		// all_time must not be empty. The result holds elements 1..n-1; the first copy moves
		// nothing.
		long[] newArr = new long[all_time.length - 1];
		// 复制前面的删除要删除的index
		System.arraycopy(all_time, 0, newArr, 0, 0);
		// 复制后面的删除要删除的index
		System.arraycopy(all_time, 1, newArr, 0, newArr.length - 0);
		// The result is a new array and all_time itself is left unchanged, so a caller must assign
		// it; e.g. {a, b, c} gives {b, c}.
		return newArr;
	}

	/**
	 * GridView每个到期日期月份的Adapter
	 * 
	 */
	static class MyGridViewAdapter extends BaseAdapter {
		final JYBAllDaoQiActivity activity;
		private int year;

		public MyGridViewAdapter(JYBAllDaoQiActivity activity, int year) {
			this.activity = activity;
			this.year = year;
		}

		@Override
		public int getCount() {
			return 12;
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
			// convertView is ignored, so every month view is inflated with its own GridAdapter;
			// positions 0..11 map to months 1..12.
			View view = activity.layoutInflater.inflate(
					R.layout.jyb_item_alldaoqi_gridview, null, false);

			GridView gridview_day = (GridView) view
					.findViewById(R.id.gridview_day);
			JYBTextView jyb_data = (JYBTextView) view
					.findViewById(R.id.jyb_data);

			jyb_data.setText(activity.getYue(position + 1));// 月份名称
			GridAdapter gridAdapter = new GridAdapter(activity, year, position + 1);
			gridview_day.setAdapter(gridAdapter);
			return view;
		}
	}

	static class GridAdapter extends BaseAdapter {
		final JYBAllDaoQiActivity activity;

		// 日历格子（6行×7列）
		private int[] currentMonth;
		// 年份
		int year;
		// 月份
		int month;

		public GridAdapter(JYBAllDaoQiActivity activity, int year, int month) {
			this.activity = activity;
			this.month = month;
			this.year = year;
			// 42 cells are six rows of seven, which is enough because at most 6 blanks plus 31
			// days fill 37 cells.
			currentMonth = new int[42];
			// 获取当前模式是否为闰年
			boolean flag = JYBCalendar.isLeapYear(year);
			// 查询当前月份的天数
			int currentDays = JYBCalendar.getDaysOfMonth(flag, month);
			// 获取当前实际无效的天数
			int currentFirstDay = activity.getFirstDay(JYBCalendar
					.getWeekdayOfMonth(year, month));
			// With an offset of 3 and 31 days, cells 0-2 hold -1, cells 3-33 hold 1..31, and cells
			// 34-41 hold -1 again.
			for (int i = 0; i < currentFirstDay; i++) {
				currentMonth[i] = -1;
			}

			for (int i = currentFirstDay; i < currentDays + currentFirstDay; i++) {
				currentMonth[i] = i - currentFirstDay + 1;
			}

			for (int i = currentFirstDay + currentDays; i < currentMonth.length; i++) {
				currentMonth[i] = -1;
			}
		}

		@Override
		public int getCount() {
			return 42;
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
			JYBTextView view = new JYBTextView(activity);
			view.setTextSize(11);
			// At widths of 1500 or more the second call overwrites the first and gives 55;
			// 1080..1499 gives 45, narrower screens 30, all in pixels.
			if (JYBConversionUtils.screenWidth()[0] >= 1080) {
				view.setLayoutParams(new AbsListView.LayoutParams(45, 45));
				if (JYBConversionUtils.screenWidth()[0] >= 1500) {
					view.setLayoutParams(new AbsListView.LayoutParams(55, 55));
				}
			} else {
				view.setLayoutParams(new AbsListView.LayoutParams(30, 30));
			}
			// -1 marks a blank cell, which gets no text and no due mark but still gets the click
			// listener below.
			if (currentMonth[position] == -1) {
				view.setText("");
			} else {
				view.setText("" + currentMonth[position]);
				view.setGravity(Gravity.CENTER);
				// 在用户初始化的时候加载
				activity.addDaoQiBg(year, month, currentMonth[position], view);
			}

			// The result carries only the year and month of the tapped cell, not the day.
			view.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.putExtra("year", year);
					intent.putExtra("month", month);
					activity.setResult(10086, intent);
					activity.finish();
					activity.overridePendingTransition(R.anim.jyb_out_top,
							R.anim.jyb_out_bottom);
				}
			});

			return view;
		}
	}

	@Override
	public void initData() {
		super.initData();
		// Day cells read all_time in addDaoQiBg, so it is assigned before any year grid is built.
		all_time = getIntent().getLongArrayExtra("all_time");
		jyb_iv_back.setOnClickListener(this);
		// Integer.valueOf throws NumberFormatException when the extra is missing or not numeric.
		year = Integer.valueOf(getIntent().getStringExtra("year"));
		// 初始化appdapter
		gridViewAdapter = new MyGridViewAdapter(this, year);
		gridview.setAdapter(gridViewAdapter);
		// 添加年份
		jyb_year_num.setText(year + "");
		// The range starts at the single year shown, and the handler widens it by one year per
		// pull.
		min_year = year;
		max_year = year;
		addYear(year, false);

		// A background thread waits 3 seconds, then posts to the UI thread, since views may only
		// be touched there, a scroll to one third of the content's measured height.
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					Thread.sleep(3000);
					runOnUiThread(new Runnable() {

						@Override
						public void run() {
							pullToRefreshScrollView.getRefreshableView().scrollTo(
									0,
									pullToRefreshScrollView.getRefreshableView()
											.getChildAt(0).getMeasuredHeight() / 3);
						}
					});
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}).start();
	}

	@Override
	public void initWidget() {
		super.initWidget();
		jyb_iv_back = (ImageView) findViewById(R.id.jyb_iv_back);
		gridview = (GridView) findViewById(R.id.gridview);
		jyb_year_num = (JYBTextView) findViewById(R.id.jyb_year_num);
		jyb_all_year_date = (LinearLayout) findViewById(R.id.jyb_all_year_date);
		all_chanpin = (JYBTextView) findViewById(R.id.all_chanpin);
		all_chanpin.setText("所有产品");
		// 添加自定义的滚动条
		pullToRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.pullToRefreshScrollView);

		// The last pull direction is stored in modeFlush for the refresh listener to read.
		pullToRefreshScrollView.setOnPullEventListener(new OnPullEventListener<ScrollView>() {

			@Override
			public void onPullEvent(
					PullToRefreshBase<ScrollView> refreshView, State state,
					Mode direction) {
				modeFlush = direction;
			}
		});
		pullToRefreshScrollView
				.setOnRefreshListener(new OnRefreshListener<ScrollView>() {

					@Override
					public void onRefresh(
							PullToRefreshBase<ScrollView> refreshView) {
						// Directions are compared by enum name; any other mode posts nothing.
						if (modeFlush.name().equals("PULL_FROM_START")) {
							// 通知上一年更新
							handler.sendEmptyMessage(-1);
						}
						if (modeFlush.name().equals("PULL_FROM_END")) {
							// 通知下一年更新
							handler.sendEmptyMessage(1);
						}
					}

				});
	}

	@Override
	public void onClick(View v) {
		// Only the back button is handled here; day cells use their own listeners.
		switch (v.getId()) {
		case R.id.jyb_iv_back:
			finish();
			overridePendingTransition(R.anim.jyb_out_top,
					R.anim.jyb_out_bottom);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is set before init, so findViewById in initWidget finds the views that
		// initData later uses.
		setContentView(R.layout.jyb_activity_alldaoqi);

		init();

	}

}
