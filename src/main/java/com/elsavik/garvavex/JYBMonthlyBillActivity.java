/*
 * Shows a monthly investment bill: a summary of held, bought and sold principal and interest, a
 * line chart of one series per month, and a paged list of that month's transactions. doHttp
 * requests the summary (request code 1180), and both requests deliver their results to
 * monthlyBillHandler, which routes them by `msg.what`. The first summary response fixes the
 * selected month label and then requests page 1 of the detail list (request code 1181) for that
 * month. Further pages arrive through pull-to-refresh or a scroll-stop check at the bottom of the
 * list, and are merged into `billDetailData` before the whole list is rebuilt. Two popups let the
 * user switch the chart series or pick another month, which re-requests both the summary and the
 * detail list.
 */
package com.elsavik.garvavex;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.State;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnPullEventListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.garvavex.jyb.beans.JYBMonthlyBillDetail;
import com.garvavex.jyb.beans.MonthlyBillBean;
import com.garvavex.jyb.beans.PageViewData;
import com.garvavex.jyb.beans.utils.JYBAllMethodUrl;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.view.JYBRoundProgressBar2;
import com.garvavex.jyb.view.JYBTextView;
import com.garvavex.jyb.view.LineChartView;

import java.util.TreeMap;

@SuppressLint({"ResourceAsColor", "InflateParams", "SimpleDateFormat"})
public class JYBMonthlyBillActivity extends JYBBaseActivity implements
		OnClickListener {
	// Ring indicators whose ring width and colour are set in initData after initWidget has bound
	// them.
	private JYBRoundProgressBar2 jyb_monthlybill_RoundProgressBar1,
			jyb_monthlybill_RoundProgressBar2;
	// Chart fed by the TreeMap built in the init*DataPageView methods; it is redrawn only after
	// setDataTotal, setPaints and invalidate have all been called.
	private LineChartView mLineChartView;
	private LinearLayout monthy_detail_ll;
	private ImageView jyb_MonthlyBill_iv;
	private GoogleApiClient client;
	// Chart points keyed by 1-based position, so the TreeMap keeps them in plotting order no
	// matter which month values they hold.
	private TreeMap<Integer, PageViewData> mDataPageView;
	// pop is the chart-series chooser and toppopu the month chooser; each is replaced by a new
	// instance every time its popup is opened.
	PopupWindow pop, toppopu;
	ImageView jyb_chose_iv, jyb_choseday_iv;
	private LinearLayout choose_ll, choose_month_ll;
	// Latest summary response; it feeds the chart, the month chooser entries and the summary
	// labels.
	MonthlyBillBean billBean;
	// Accumulated detail pages: page 1 replaces it and later pages are appended to its list.
	JYBMonthlyBillDetail billDetailData;
	JYBTextView jyb_topview_holdemoney, jyb_topview_buymoney,
			jyb_topview_transfermoney, jyb_buychose_tv, top_benjinday,
			top_money, foot_money, foot_lixiday, jyb_footview_lastliximoney,
			jyb_footview_liximoney, jyb_footview_noliximoney,
			jyb_chose_monthlytv, jyb_daishoulixi_day;
	View month_bgview;
	// isUpdate lets a summary response redraw the chart with the purchase series; isfirst and
	// isbilltails make month-label setup and the first detail request happen only on the first
	// summary response.
	boolean isUpdate = true, isfirst = true, isbilltails = true;
	// page is the 1-based detail page to request next; hasNext copies the server's has_next, where
	// 1 allows loading more and 0 shows the end-of-list footer.
	int page = 1, hasNext = 1;
	// Month passed in by the starting Intent as a seconds timestamp (it is multiplied by 1000
	// before formatting); null or empty means no preselected month.
	String data;

	// 创建曲线图表
	final void initBuyDataPageView() {

		// Without a non-empty summary list the chart keeps whatever data it already shows.
		if (billBean != null && billBean.data != null
				&& billBean.data.list != null && billBean.data.list.size() > 0) {
			mDataPageView = new TreeMap<Integer, PageViewData>();
			int i = 0;
			// Walks the list backwards, so the last list element becomes key 1 and the first
			// element gets the highest key.
			for (int j = billBean.data.list.size() - 1; j >= 0; j--) {
				String timeStr = JYBConversionUtils.getStringlongDate(Long
						.valueOf(billBean.data.list.get(j).datatime) * 1000,
						"yyyy-M");
				// Keeps only the month part of the "yyyy-M" text, e.g. a July timestamp yields
				// "7", which becomes the point's label.
				String timet = timeStr.substring(timeStr.indexOf("-") + 1,
						timeStr.length());
				float mouth = Float
						.valueOf(billBean.data.list.get(j).buymoney);
				// The amount string is parsed as a float and truncated to int, so "1234.56" is
				// plotted as 1234.
				mDataPageView.put(i + 1,
						new PageViewData(Integer.valueOf(timet), (int) mouth));
				i++;
				// j reaches 0 only on the final pass, so the chart is pushed and redrawn once,
				// after every point is in the map.
				if (j == 0) {

					mLineChartView.setDataTotal(mDataPageView);
					mLineChartView.setPaints(Color.argb(255, 255, 255, 255),
							Color.argb(255, 234, 234, 250), Color.argb(255, 74,
									208, 204), Color.argb(255, 105, 210, 249),
							Color.argb(255, 203, 203, 203), Color.argb(255,
									255, 255, 255), Color.argb(255, 105, 210,
									249), Color.argb(255, 0, 0, 0));
					mLineChartView.invalidate();
				}
			}

		}

	}

	// 创建曲线图表
	private void initDataPageView() {

		// Six zero-valued points labelled 1 to 6 give the chart something to draw before any
		// summary response arrives.
		mDataPageView = new TreeMap<Integer, PageViewData>();

		mDataPageView.put(1, new PageViewData(1, 0));
		mDataPageView.put(2, new PageViewData(2, 0));
		mDataPageView.put(3, new PageViewData(3, 0));
		mDataPageView.put(4, new PageViewData(4, 0));
		mDataPageView.put(5, new PageViewData(5, 0));
		mDataPageView.put(6, new PageViewData(6, 0));

		mLineChartView.setDataTotal(mDataPageView);
		mLineChartView.setPaints(Color.argb(255, 255, 255, 255),
				Color.argb(255, 234, 234, 250), Color.argb(255, 74, 208, 204),
				Color.argb(255, 105, 210, 249), Color.argb(255, 203, 203, 203),
				Color.argb(255, 255, 255, 255), Color.argb(255, 105, 210, 249),
				Color.argb(255, 0, 0, 0));
		mLineChartView.invalidate();
	}

	final void initMontyDetail(JYBMonthlyBillDetail billDetail) {
		// Clears old rows first, because every detail response rebuilds the whole list from
		// billDetailData, including pages that were already shown.
		monthy_detail_ll.removeAllViews();
		if (billDetail != null && billDetail.data != null
				&& billDetail.data.list != null
				&& billDetail.data.list.size() > 0) {
			for (int i = 0; i < billDetail.data.list.size(); i++) {
				View view = layoutInflater.from(this).inflate(
						R.layout.jyb_monthlybill_item, null);
				TextView day_tv = (TextView) view
						.findViewById(R.id.jyb_monthlybill_item_day_tv),
						projecttype = (TextView) view
								.findViewById(R.id.jyb_monthlybill_item_title_tv),
						fundName = (TextView) view
								.findViewById(R.id.jyb_monthlybill_item_sub_tv),
						source_tv = (TextView) view
								.findViewById(R.id.jyb_monthlybill_item_source_tv),
						money_tv = (TextView) view
								.findViewById(R.id.jyb_monthlybill_item_money_tv);
				// datatime is in seconds and is turned into milliseconds before it is formatted as
				// month and day.
				day_tv.setText(""
						+ JYBConversionUtils.getStringlongDate(Long
								.valueOf(billDetail.data.list.get(i).datatime) * 1000,
								"M月dd日"));
				projecttype.setText("" + billDetail.data.list.get(i).typename);
				fundName.setText("" + billDetail.data.list.get(i).fundname);
				source_tv.setText("" + billDetail.data.list.get(i).sourcename);
				money_tv.setText("" + billDetail.data.list.get(i).money);
				// Amounts whose text contains "+" are drawn red; every other amount is drawn
				// green.
				if (billDetail.data.list.get(i).money.contains("+")) {
					money_tv.setTextColor(Color.parseColor("#d00000"));
				} else {
					money_tv.setTextColor(Color.parseColor("#009032"));
				}

				monthy_detail_ll.addView(view);
			}

			View more_lay = layoutInflater.inflate(
					R.layout.project_detail_morelayout, null);
			TextView zhiding_tv = (TextView) more_lay
					.findViewById(R.id.morelayout_text);
			ProgressBar progressbar = (ProgressBar) more_lay
					.findViewById(R.id.morelayout_progress);
			// The footer appears only when at least one row exists. hasNext == 0 shows the "all
			// loaded" text with no spinner, while any other value shows the loading text and
			// spinner.
			if (hasNext == 0) {
				zhiding_tv.setText("已加载全部");
				progressbar.setVisibility(View.GONE);

			} else {
				zhiding_tv.setText("正在努力加载...");
				progressbar.setVisibility(View.VISIBLE);

			}
			monthy_detail_ll.addView(more_lay);

		}
	}

	// 创建曲线图表
	final void initlixiDataPageView() {
		// Same construction as initBuyDataPageView, but it plots paidinterest instead of buymoney,
		// again truncated to int.
		if (billBean != null && billBean.data != null
				&& billBean.data.list != null && billBean.data.list.size() > 0) {
			mDataPageView = new TreeMap<Integer, PageViewData>();
			int i = 0;
			for (int j = billBean.data.list.size() - 1; j >= 0; j--) {
				String timeStr = JYBConversionUtils.getStringlongDate(Long
						.valueOf(billBean.data.list.get(j).datatime) * 1000,
						"yyyy-M");
				String timet = timeStr.substring(timeStr.indexOf("-") + 1,
						timeStr.length());
				float mouth = Float
						.valueOf(billBean.data.list.get(j).paidinterest);
				mDataPageView.put(i + 1,
						new PageViewData(Integer.valueOf(timet), (int) mouth));
				i++;
				if (j == 0) {

					mLineChartView.setDataTotal(mDataPageView);
					mLineChartView.setPaints(Color.argb(255, 255, 255, 255),
							Color.argb(255, 234, 234, 250), Color.argb(255, 74,
									208, 204), Color.argb(255, 105, 210, 249),
							Color.argb(255, 203, 203, 203), Color.argb(255,
									255, 255, 255), Color.argb(255, 105, 210,
									249), Color.argb(255, 0, 0, 0));
					mLineChartView.invalidate();
				}
			}

		}
	}

	// Request code 1180 is the value monthlyBillHandler uses to treat the reply as a
	// MonthlyBillBean summary.
	final void monthlyBill(String mouth) {
		 getDataByUrl(JYBAllMethodUrl.getmonthlyBill(""+mouth) , monthlyBillHandler,
		 1180, true,
		 JYBConversionUtils.getDataFromSharedPrefer("user_id"));

	}

	// Uses the current `page`, so callers set `page` before calling; code 1181 routes the reply to
	// the detail-list branch of the handler.
	final void monthlyBillDetail(String mouth) {
		 getDataByUrl(JYBAllMethodUrl.getmonthlyBillDetail(""+mouth, page),
		 monthlyBillHandler , 1181, true,
		 JYBConversionUtils.getDataFromSharedPrefer("user_id"));

	}

	// Passes the Intent month through unchanged when present; otherwise it sends an empty month
	// argument.
	public void doHttp() {

		super.doHttp();
		if (data != null && data.length() > 0) {
			monthlyBill(data);
		} else {
			monthlyBill("");
		}

	}

	// Relies on views bound in initWidget, such as the pull-to-refresh view and the ring bars, so
	// initWidget has to run first.
	public void initData() {
		super.initData();
		data = getIntent().getStringExtra("data");

		// Stores the pull direction so the later refresh callback can tell a pull from the top
		// from a pull from the bottom.
		pullToRefreshScrollView.setOnPullEventListener(new OnPullEventListener<ScrollView>() {

			@Override
			public void onPullEvent(
					PullToRefreshBase<ScrollView> refreshView,
					PullToRefreshBase.State state, PullToRefreshBase.Mode direction) {
				modeFlush = direction;
			}
		});
		pullToRefreshScrollView
				.setOnRefreshListener(new OnRefreshListener<ScrollView>() {
					public void onRefresh(
							PullToRefreshBase<ScrollView> refreshView) {
						// A pull from the top reloads page 1 and a pull from the bottom asks for
						// the next page; both reuse the month shown in the label, converted to
						// seconds.
						if (modeFlush.name().equals("PULL_FROM_START")) {
							page = 1;
						}
						if (modeFlush.name().equals("PULL_FROM_END")) {
							page = page + 1;
						}

						// getdaytime parses the label text and yields milliseconds, which are
						// divided by 1000 to get the seconds value the request expects.
						monthlyBillDetail(""
								+ JYBConversionUtils
										.getdaytime(jyb_chose_monthlytv
												.getText().toString())
								/ 1000);

					}

				});
		pullToRefreshScrollView.getRefreshableView().setOnTouchListener(
				new OnTouchListener() {

					// 触屏的id
					private int touchEventId = -9983761;
					// Scroll position seen on the previous poll; two equal readings in a row mean
					// scrolling has stopped.
					private int lastY = 0;

					// 轮询滚动位置，滚动停止后判断是否已到底部
					Handler handler = new Handler() {
						@Override
						public void handleMessage(Message msg) {
							super.handleMessage(msg);
							// msg.obj carries the view that was touched, set when the message was
							// posted from onTouch or a re-post.
							View scroller = (View) msg.obj;
							if (msg.what == touchEventId) {
								// 当前y坐标
								int scrollY = scroller.getScrollY();
								// When the position has not changed since the last poll, the
								// scroll has settled and the bottom check runs; otherwise the
								// handler posts itself again after 1 ms with the new position.
								if (lastY == scrollY) {
									int height = pullToRefreshScrollView
											.getRefreshableView().getChildAt(0)
											.getMeasuredHeight();
									int scrollviewheight = pullToRefreshScrollView
											.getRefreshableView().getScrollY();
									// Counts as the bottom when the visible part reaches within 20
									// px of the content end, e.g. content 2000, scrollY 1300, view
									// height 690: 1980 <= 1990.
									if (height - 20 <= scrollviewheight
											+ pullToRefreshScrollView
													.getRefreshableView()
													.getHeight()) {

										// Loads the next page only while the server reports more
										// pages (hasNext == 1).
										if (hasNext == 1) {
											page = page + 1;
											monthlyBillDetail(""
													+ JYBConversionUtils
															.getdaytime(jyb_chose_monthlytv
																	.getText()
																	.toString())
													/ 1000);
										}
										// 为底部
									} else {

										// Stopped but not at the bottom: the handler re-posts
										// itself and records the current position.
										Message msg1 = handler
												.obtainMessage(touchEventId,
														scroller);
										handler.sendMessageDelayed(msg1, 1);
										lastY = scroller.getScrollY();

									}

								} else {

									Message msg1 = handler.obtainMessage(
											touchEventId, scroller);
									handler.sendMessageDelayed(msg1, 1);
									lastY = scroller.getScrollY();
								}
							}
						}

					};

					@Override
					public boolean onTouch(View v, MotionEvent event) {
						switch (event.getAction()) {
						// A finger lift starts the polling 5 ms later. Returning false leaves the
						// touch for the scroll view to handle as usual.
						case MotionEvent.ACTION_UP:
							Message msg = handler.obtainMessage(touchEventId,
									v);
							handler.sendMessageDelayed(msg, 5);
							break;
						default:
							break;
						}
						return false;
					}
				});

		WindowManager wm = (WindowManager) this
				.getSystemService(Context.WINDOW_SERVICE);

		// Screen width in pixels sets the ring thickness, e.g. 1080 / 96 = 11 px (integer
		// division).
		int width = wm.getDefaultDisplay().getWidth();

		jyb_monthlybill_RoundProgressBar1.setRoundWidth(width / 96);// 设置圆环的宽度
		jyb_monthlybill_RoundProgressBar1.setCricleColor(Color
				.parseColor("#2FCBF7"));// 设置圆环的颜色
		jyb_monthlybill_RoundProgressBar1.invalidate();

		jyb_monthlybill_RoundProgressBar2.setRoundWidth(width / 96);// 设置圆环的宽度
		jyb_monthlybill_RoundProgressBar2.setCricleColor(Color
				.parseColor("#FF776E"));// 设置圆环的颜色
		jyb_monthlybill_RoundProgressBar2.invalidate();



		// Draws the zero-valued placeholder chart until the first summary response replaces it.
		initDataPageView();
	}

	// Binds views and click listeners; initData and the popup methods depend on these fields being
	// non-null.
	public void initWidget() {
		super.initWidget();
		month_bgview = findViewById(R.id.mouth_bg_view);
		jyb_chose_iv = (ImageView) findViewById(R.id.jyb_chose_iv);
		jyb_choseday_iv = (ImageView) findViewById(R.id.jyb_choseday_iv);
		pullToRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.scroview);
		// Built-in pull-to-refresh is disabled here, so more detail pages load through the
		// scroll-stop check in initData.
		pullToRefreshScrollView
				.setMode(PullToRefreshBase.Mode.DISABLED);
		monthy_detail_ll = (LinearLayout) findViewById(R.id.monthly_bill_detail_ll);
		top_money = (JYBTextView) findViewById(R.id.topview_money);
		top_benjinday = (JYBTextView) findViewById(R.id.topview_benjinday);

		foot_money = (JYBTextView) findViewById(R.id.footview_money);
		foot_lixiday = (JYBTextView) findViewById(R.id.footview_lastliximoneyday);
		jyb_daishoulixi_day = (JYBTextView) findViewById(R.id.jyb_daishoulixi_day);

		jyb_topview_holdemoney = (JYBTextView) findViewById(R.id.topview_holdemoney);
		jyb_topview_buymoney = (JYBTextView) findViewById(R.id.topview_buymoney);
		jyb_topview_transfermoney = (JYBTextView) findViewById(R.id.topview_transfermoney);
		jyb_footview_lastliximoney = (JYBTextView) findViewById(R.id.footview_lastliximoney);
		jyb_footview_liximoney = (JYBTextView) findViewById(R.id.footview_liximoney);
		jyb_footview_noliximoney = (JYBTextView) findViewById(R.id.footview_noliximoney);
		jyb_chose_monthlytv = (JYBTextView) findViewById(R.id.jyb_chose_monthlytv);
		jyb_buychose_tv = (JYBTextView) findViewById(R.id.jyb_buychose_tv);
		choose_ll = (LinearLayout) findViewById(R.id.jyb_chose_ll);
		choose_month_ll = (LinearLayout) findViewById(R.id.jyb_choosemonth_ll);
		choose_month_ll.setOnClickListener(this);
		choose_ll.setOnClickListener(this);

		jyb_monthlybill_RoundProgressBar1 = (JYBRoundProgressBar2) findViewById(R.id.jyb_monthlybill_RoundProgressBar1);
		jyb_monthlybill_RoundProgressBar2 = (JYBRoundProgressBar2) findViewById(R.id.jyb_monthlybill_RoundProgressBar2);
		mLineChartView = (LineChartView) findViewById(R.id.jyb_monthybill_lineview);

		jyb_MonthlyBill_iv = (ImageView) findViewById(R.id.jyb_MonthlyBill_iv);
		jyb_MonthlyBill_iv.setOnClickListener(this);
	}

	@Override
	public void onBackPressed() {
		// Calls finish and then sets the fade pair so the screen closes with the same fade
		// animation as the back icon in onClick.
		super.onBackPressed();
		finish();
		overridePendingTransition(R.anim.jyb_fade_in, R.anim.jyb_fade_out);
	}

	@Override
	public void onClick(View view) {
		// The two selector rows open their popups anchored to the tapped view; the back icon
		// closes the screen with a fade.
		switch (view.getId()) {
		case R.id.jyb_chose_ll:
			showChoosePop(view);
			break;
		case R.id.jyb_choosemonth_ll:
			showMonthyBillDayPop(view);
			break;
		case R.id.jyb_MonthlyBill_iv:
			finish();
			overridePendingTransition(R.anim.jyb_fade_in, R.anim.jyb_fade_out);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jyb_monthlybill_activity);
		// init runs before the app-indexing client is built, so onStart always finds `client` set.
		init();
		client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
	}

	@Override
	public void onStart() {
		super.onStart();
		// Paired with the calls in onStop, which pass the same action values and end with
		// client.disconnect().
		client.connect();
		Action viewAction = Action.newAction(
				"http://schema.org/ViewAction",
				"JYBMonthlyBill Page",
				Uri.parse("http://host/path"),
				Uri.parse("android-app://com.elsavik.garvavex/http/host/path"));
		AppIndex.AppIndexApi.start(client, viewAction);
	}

	@Override
	public void onStop() {
		super.onStop();
		// Builds an action with the same values as in onStart so that end matches the earlier
		// start.
		Action viewAction = Action.newAction(
				"http://schema.org/ViewAction",
				"JYBMonthlyBill Page",
				Uri.parse("http://host/path"),
				Uri.parse("android-app://com.elsavik.garvavex/http/host/path"));
		AppIndex.AppIndexApi.end(client, viewAction);
		client.disconnect();
	}

	// Opens the chart-series chooser below the tapped row, dims the background through
	// month_bgview, and flips the arrow icon up.
	protected void showChoosePop(View view) {
		jyb_chose_iv.setImageResource(R.drawable.jyb_up02_icon);
		month_bgview.setVisibility(View.VISIBLE);
		// 一个自定义的布局，作为显示的内容
		View contentView = layoutInflater.inflate(
				R.layout.jyb_monthly_bottompopu, null);
		// 设置按钮的点击事件

		TextView buy = (TextView) contentView
				.findViewById(R.id.jyb_buychosepopu_tv), receive = (TextView) contentView
				.findViewById(R.id.jyb_shoulixichosepopu_tv);
		// The current series is read from the label text: the purchase label makes the buy option
		// dark, and anything else makes the interest option dark.
		if (jyb_buychose_tv.getText().toString().equals("购买金额")) {
			buy.setTextColor(Color.parseColor("#222222"));
			receive.setTextColor(Color.parseColor("#8b8b8b"));
		} else {
			buy.setTextColor(Color.parseColor("#8b8b8b"));
			receive.setTextColor(Color.parseColor("#222222"));
		}
		pop = new PopupWindow(contentView, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, false);

		// Switching to interest redraws the chart at once from the stored summary without a new
		// request.
		receive.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				jyb_buychose_tv.setText("收到利息");
				initlixiDataPageView();
				if (pop != null) {
					pop.dismiss();
				}
				jyb_chose_iv.setImageResource(R.drawable.jyb_down_icon);
			}
		});

		buy.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				jyb_buychose_tv.setText("购买金额");
				// Setting isUpdate again means the next summary response also redraws the chart
				// with the purchase series.
				isUpdate = true;
				initBuyDataPageView();
				if (pop != null) {
					pop.dismiss();
				}
				jyb_chose_iv.setImageResource(R.drawable.jyb_down_icon);
			}
		});
		// Restores the arrow and hides the dimming overlay however the popup closes, whether by a
		// choice or an outside tap.
		pop.setOnDismissListener(new OnDismissListener() { // 关闭pop的监听

					@Override
					public void onDismiss() {
						jyb_chose_iv.setImageResource(R.drawable.jyb_down_icon);
						month_bgview.setVisibility(View.GONE);
					}

				});

		// 控制popupwindow点击屏幕其他地方消失
		pop.setBackgroundDrawable(new BitmapDrawable());// 设置背景图片
		pop.setOutsideTouchable(true);// 触摸popupwindow外部，popupwindow消失
		pop.setFocusable(true);// 获取焦点
		// 获取按钮的Y轴坐标

		int[] location = new int[2];
		// Positions the popup from the anchor's screen coordinates, e.g. anchor at (100, 500),
		// width 300, height 50: x = 100 - 30 = 70, y = 500 + 40 = 540.
		view.getLocationOnScreen(location);
		int h = view.getHeight();
		int left = view.getWidth() / 10;
		pop.showAtLocation(view, Gravity.NO_GRAVITY, location[0] - left,
				(int) (location[1] + h * 0.8));

	}

	protected void showMonthyBillDayPop(View view) {
		jyb_choseday_iv.setImageResource(R.drawable.jyb_up02_icon);
		month_bgview.setVisibility(View.VISIBLE);
		View contentView = layoutInflater.inflate(
				R.layout.jyb_monthly_bottompopu2, null);
		LinearLayout linearlayout = (LinearLayout) contentView
				.findViewById(R.id.poppu_linearlayout);
		// One entry is added per summary month, in list order; with no summary data the popup
		// opens empty.
		if (billBean != null && billBean.data != null
				&& billBean.data.list != null && billBean.data.list.size() > 0) {
			for (int i = 0; i < billBean.data.list.size(); i++) {
				final TextView dayview = new TextView(this);
				dayview.setText(JYBConversionUtils.getStringlongDate(Long
						.valueOf(billBean.data.list.get(i).datatime) * 1000,
						"yyyy年MM月"));
				dayview.setTextSize(13);
				dayview.setPadding(0, 30, 0, 30);
				dayview.setTextColor(Color.parseColor("#8b8b8b"));
				dayview.setGravity(Gravity.CENTER_HORIZONTAL);
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				lp.gravity = Gravity.CENTER_HORIZONTAL;
				dayview.setLayoutParams(lp);
				// The entry whose text equals the selected month label is darkened to mark the
				// current choice.
				if (dayview.getText().toString()
						.equals(jyb_chose_monthlytv.getText().toString())) {
					dayview.setTextColor(Color.parseColor("#222222"));
				}

				dayview.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {

						// Choosing a month requests its summary and then page 1 of its details,
						// both keyed by the entry's label converted to seconds.
						monthlyBill(""
								+ JYBConversionUtils
										.getdaytime("" + dayview.getText()
												.toString()) / 1000);
						// Reset before monthlyBillDetail because that call sends the current
						// `page`.
						page = 1;
						monthlyBillDetail(""
								+ JYBConversionUtils.getdaytime(dayview
										.getText().toString()) / 1000);
						jyb_chose_monthlytv.setText("" + dayview.getText());

						if (toppopu != null) {
							toppopu.dismiss();
						}
						jyb_choseday_iv.setImageResource(R.drawable.jyb_down_icon);
					}
				});
				linearlayout.addView(dayview);
			}
		}

		// Built after the entries are added so the popup wraps its full content.
		toppopu = new PopupWindow(contentView, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, false);
		toppopu.setOnDismissListener(new OnDismissListener() { // 关闭pop的监听

					@Override
					public void onDismiss() {
						month_bgview.setVisibility(View.GONE);
						jyb_choseday_iv.setImageResource(R.drawable.jyb_down_icon);
					}

				});
		// 控制popupwindow点击屏幕其他地方消失
		toppopu.setBackgroundDrawable(new BitmapDrawable());// 设置背景图片
		toppopu.setOutsideTouchable(true);// 触摸popupwindow外部，popupwindow消失
		toppopu.setFocusable(true);// 获取焦点
		int[] location = new int[2];
		view.getLocationOnScreen(location);
		int h = view.getHeight();
		// Shifts the popup left by a sixth of the anchor's width and places it below the anchor's
		// midpoint, e.g. width 300, height 60 at (100, 500): x = 50, y = 552.
		int left = view.getWidth() / 6;
		toppopu.showAtLocation(view, Gravity.NO_GRAVITY, location[0] - left,
				location[1] + h / 2 + 22);

	}

	// Runs on the thread that created the activity, usually the main thread, so it can update
	// views directly; what == 1180 carries a MonthlyBillBean and 1181 a JYBMonthlyBillDetail.
	public Handler monthlyBillHandler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 1180:
				if (msg.obj != null) {
					// Keeps the previous summary when the reply has no payload.
					MonthlyBillBean tBillBean = (MonthlyBillBean) msg.obj;
					if (tBillBean != null) {

						billBean = tBillBean;
						if (billBean != null && billBean.data != null) {

							// Only the first response picks the month label: from the Intent
							// timestamp if present, or else from the first list entry.
							if (isfirst) {
								isfirst = false;
								if (billBean.data.list != null
										&& billBean.data.list.size() > 0) {
									// The label has to be set before the isbilltails block below,
									// because that block reads it to build the detail request.
									if (data != null && data.length() > 0) {
										jyb_chose_monthlytv
												.setText(JYBConversionUtils
														.getStringlongDate(
																Long.valueOf(Long
																		.valueOf(data) * 1000),
																"yyyy年MM月"));
									} else {
										jyb_chose_monthlytv
												.setText(JYBConversionUtils.getStringlongDate(
														Long.valueOf(Long
																.valueOf(billBean.data.list
																		.get(0).datatime) * 1000),
														"yyyy年MM月"));
									}

								}

							}
							// datalasttime is formatted into three "as of" date labels, the last
							// one followed by a second line.
							if (billBean.data.datalasttime != null) {
								top_benjinday
										.setText("截止"
												+ JYBConversionUtils
														.getStringlongDate(
																Long.valueOf(Long
																		.valueOf(billBean.data.datalasttime) * 1000),
																"MM月dd日"));
								foot_lixiday
										.setText("截止"
												+ JYBConversionUtils
														.getStringlongDate(
																Long.valueOf(Long
																		.valueOf(billBean.data.datalasttime) * 1000),
																"MM月dd日"));
								jyb_daishoulixi_day
										.setText("截止"
												+ JYBConversionUtils.getStringlongDate(Long
														.valueOf(Long
																.valueOf(billBean.data.datalasttime) * 1000),
														"MM月dd日\n待收利息"));

							}
							if (billBean.data.startmbuymoney != null) {
								jyb_topview_holdemoney
										.setText("+"
												+
												JYBConversionUtils.formatTosepara(
														"" + billBean.data.startmbuymoney, "#,##0.00"));
							}
							if (billBean.data.buymoney != null) {
								jyb_topview_buymoney
										.setText("+"
												+
												JYBConversionUtils.formatTosepara(
														"" + billBean.data.buymoney, "#,##0.00"));
							}
							if (billBean.data.soldmoney != null) {
								jyb_topview_transfermoney
										.setText("-"
												+
												JYBConversionUtils
														.formatTosepara(
																"" + billBean.data.soldmoney,
																"#,##0.00"));
							}

							// The total is start + bought - sold, e.g. 1000 + 500 - 200 = 1300,
							// shown as "￥1,300.00"; it is skipped if any of the three is missing.
							if (billBean.data.startmbuymoney != null
									&& billBean.data.buymoney != null
									&& billBean.data.soldmoney != null) {
								top_money
										.setText("￥"
												+
												JYBConversionUtils
														.formatTosepara(
																""
																		+ (Float.valueOf(billBean.data.startmbuymoney)
																				+ Float.valueOf(billBean.data.buymoney) - Float
																					.valueOf(billBean.data.soldmoney)),
																"#,##0.00"));
							}
							// Interest total is the earlier paid interest plus this period's, e.g.
							// 10.5 + 4.5 = 15, shown as "￥15.00".
							if (billBean.data.startmpaidinterest != null
									&& billBean.data.paidinterest != null) {
								foot_money
										.setText("￥"
												+
												JYBConversionUtils
														.formatTosepara(
																""
																		+ (Float.valueOf(billBean.data.startmpaidinterest) + Float
																				.valueOf(billBean.data.paidinterest)),
																"#,##0.00"));

							}

							if (billBean.data.startmpaidinterest != null) {
								jyb_footview_lastliximoney
										.setText("+"
												+
												JYBConversionUtils
														.formatTosepara(
																"" + billBean.data.startmpaidinterest,
																"#,##0.00"));
							}
							if (billBean.data.paidinterest != null) {
								jyb_footview_liximoney
										.setText("+"
												+
												JYBConversionUtils
														.formatTosepara("" + billBean.data.paidinterest,
																"#,##0.00"));
							}
							if (billBean.data.unpaidinterest != null) {
								jyb_footview_noliximoney
										.setText(JYBConversionUtils
														.formatTosepara(
																""
																		+ billBean.data.unpaidinterest,
																"#,##0.00"));
							}

							// Only redraws when isUpdate is set, so a month change made while the
							// interest series is shown leaves the chart as it was.
							if (isUpdate) {
								initBuyDataPageView();
								isUpdate = false;
							}
							// The first response chains the detail request for page 1 of the month
							// just placed in the label.
							if (isbilltails) {
								isbilltails = false;
								page = 1;

								monthlyBillDetail(""
										+ JYBConversionUtils
												.getdaytime(jyb_chose_monthlytv
														.getText().toString())
										/ 1000);

							}

							// The fields above are still applied when code is not 0; the server
							// message is then shown as a toast.
							if (!(billBean.code==0)) {

								JYBConversionUtils.showToast(""
										+ billBean.msg);
							}

						}

					}

				}

				break;

			case 1181:
				// Ends any refresh indicator before parsing, so the indicator stops even when the
				// reply is empty.
				pullToRefreshScrollView.onRefreshComplete();

				if (msg.obj != null) {
					JYBMonthlyBillDetail tbillDetailData = (JYBMonthlyBillDetail) msg.obj;
					if (tbillDetailData != null) {

						if (tbillDetailData != null
								&& tbillDetailData.data != null
								&& tbillDetailData.data.list != null) {
							// Page 1 replaces the stored details. Later pages are appended, but
							// only when page-1 data is already stored; otherwise they are dropped.
							if (page == 1) {
								billDetailData = tbillDetailData;
							} else {
								if (billDetailData != null
										&& billDetailData.data != null
										&& billDetailData.data.list != null) {
									billDetailData.data.list
											.addAll(tbillDetailData.data.list);
								}

							}
							// Updated before the rebuild so that initMontyDetail shows the correct
							// footer.
							hasNext = tbillDetailData.data.has_next;
							initMontyDetail(billDetailData);
							onDisabledLoad();
						}
					}
				}
				break;
			default:
				break;
			}
			// Returning false lets the Handler's own handleMessage run after this callback.
			return false;
		}
	});

}
