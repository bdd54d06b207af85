/*
 * Shows a user's records as a paged pull-to-refresh list and, on the first page, scrolls to the
 * record whose dtime matches a time passed in the intent. doHttp or a pull from the top requests a
 * page through getlocationRecord, the endless scroll listener requests the next one, and each
 * reply reaches collectHandler as message 1207. The handler replaces or extends records, updates
 * the footer text and spinner, and steps the shared page counter back when a later page fails.
 * initData wires listeners onto views that initWidget looks up, so initWidget has to have run
 * first.
 */
package com.elsavik.garvavex;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.State;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.garvavex.jyb.adapter.JYBTiaoCangJiLuAdapter;
import com.garvavex.jyb.beans.JYBGenTouHaoRecordBean;
import com.garvavex.jyb.beans.JYBGenTouHaoRecordBean.Item;
import com.garvavex.jyb.beans.utils.EndlessScrollListener;
import com.garvavex.jyb.beans.utils.JYBAllMethodUrl;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.view.JYBTextView;

import java.util.ArrayList;
import java.util.List;

public class JYBTiaoCangJiLuActivity extends JYBBaseActivity implements
		View.OnClickListener {
	TextView footText;
	private JYBTextView jyb_arttype_title;
	private ImageView jyb_iv_back;
	ProgressBar progressbar;
	LinearLayout linear;
	PullToRefreshListView pullToRefreshListViewArticle;
	JYBTiaoCangJiLuAdapter adapter;
	EndlessScrollListener endlessScrollListener;
	private View footView;
	/**
	 * Page of the current request, starting at 1; the scroll listener, the pull handler and
	 * collectHandler all change it.
	 */
	int page = 1;
	List<Item> records = new ArrayList<Item>();
	private String user_id = "";
	private int pageSize = 10;
	/**
	 * dtime of the record to scroll to after the first page loads; it is cleared once the jump has
	 * run.
	 */
	String tiaocang_time = "";

	/**
	 * Builds the listener that loads the next page near the end of the list and shows the footer
	 * once the list has content.
	 */
	private void initScrollListener() {
		endlessScrollListener = new EndlessScrollListener(this, 0) {
			@Override
			public void OnLoadMore() {
				// Advances first so getlocationRecord asks for the page after the last one shown;
				// collectHandler steps it back if that load fails.
				page++;
				getlocationRecord(page);
			}

			@Override
			public void ShowTop(int fistItem) {
			}

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

				// The footer appears only after the list holds more than one item, with a 300 ms
				// delay; until then it stays hidden as initWidget left it.
				if (view.getCount() > 1) {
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
	 * Ends both the load-more state and the pull indicator; collectHandler calls this after every
	 * 1207 reply, whether it succeeded or not.
	 */
	public void completeAllRefresh() {
		endlessScrollListener.onLoadSingleComplete();
		pullToRefreshListViewArticle.onRefreshComplete();
	}

	@Override
	public void doHttp() {
		super.doHttp();
		// Shows the loading indicator, then fetches the current page, which is 1 on first entry.
		showLoading();
		getlocationRecord(page);
	}

	protected void getlocationRecord(int page) {
		// Without a user_id no request is sent, so collectHandler never runs; the spinner and pull
		// indicator are stopped here instead.
		if (user_id != null && !user_id.isEmpty()) {
			String path = JYBAllMethodUrl.getlocationRecord(pageSize, page,
					user_id);

			JYBConversionUtils.outputLog("zts", "" + path, "record");

			// The reply arrives on collectHandler as 1207, and the signed-in user_id from shared
			// preferences goes along separately from the list owner's id in the URL.
			getDataByUrl(path, collectHandler, 1207, true,
					JYBConversionUtils
							.getDataFromSharedPrefer("user_id"));
		} else {
			cancelLoading();
			pullToRefreshListViewArticle.onRefreshComplete();
		}

	}

	@Override
	public void initData() {
		super.initData();

		jyb_iv_back.setOnClickListener(this);

		initScrollListener();
		adapter = new JYBTiaoCangJiLuAdapter(records, this);

		pullToRefreshListViewArticle.setAdapter(adapter);
		pullToRefreshListViewArticle.setOnScrollListener(endlessScrollListener);
		pullToRefreshListViewArticle
				.setOnPullEventListener(new PullToRefreshBase.OnPullEventListener<ListView>() {

					@Override
					public void onPullEvent(
							PullToRefreshBase<ListView> refreshView,
							State state, Mode modeFlush) {
						// Keeps the direction of the current pull so onRefresh can tell whether it
						// came from the top.
						JYBTiaoCangJiLuActivity.this.modeFlush = modeFlush;
					}
				});

		pullToRefreshListViewArticle
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

					@Override
					public void onRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// 下拉刷新
						if (modeFlush.name().equals("PULL_FROM_START")) {
							// A pull from the top restarts at page 1: load-more is re-enabled, the
							// footer goes back to its loading text, and collectHandler will
							// replace records instead of appending.
							endlessScrollListener.onLoadAllComplete(false);
							footText.setText("正在努力加载...");
							progressbar.setVisibility(View.VISIBLE);
							page = 1;
							getlocationRecord(page);

						}

					}
				});

	}

	@Override
	public void initWidget() {
		super.initWidget();
		jyb_arttype_title = (JYBTextView) findViewById(R.id.jyb_arttype_title);
		jyb_iv_back = (ImageView) findViewById(R.id.jyb_iv_back);

		pullToRefreshListViewArticle = (PullToRefreshListView) findViewById(R.id.jyb_arcertypelist_pull);
		// Only pulling from the top is enabled; later pages come from the endless scroll listener.
		pullToRefreshListViewArticle.setMode(Mode.PULL_FROM_START);

		footView = LayoutInflater.from(JYBTiaoCangJiLuActivity.this).inflate(
				R.layout.jyb_articletypelist_footview, null);
		linear = (LinearLayout) footView
				.findViewById(R.id.jyb_articletypelist_footview_relative);
		linear.setVisibility(View.GONE);
		footText = (TextView) footView
				.findViewById(R.id.jyb_articletypelist_footview_text);
		progressbar = (ProgressBar) footView
				.findViewById(R.id.jyb_articletypelist_footview_progress);
		pullToRefreshListViewArticle.getRefreshableView().addFooterView(
				footView);
	}

	public void notifyListViewData() {

		if (null != adapter) {
			adapter.notifyDataSetInvalidated();
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jyb_iv_back:
			finish();
			overridePendingTransition(R.anim.jyb_f0, R.anim.jyb_to_right_out);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jyb_tiaocangjiluactivity);
		user_id = getIntent().getStringExtra("user_id");
		tiaocang_time = getIntent().getStringExtra("tiaocang_time");
		init();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Redraws the rows each time the activity comes back to the front.
		notifyListViewData();
	}

	private Handler collectHandler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {

			case 1207:
				if (msg.obj != null
						&& (JYBGenTouHaoRecordBean) msg.obj != null) {
					JYBGenTouHaoRecordBean record = (JYBGenTouHaoRecordBean) msg.obj;
					if (record != null && record.code == 0) {
						if (record.data != null && record.data.list != null) {
							// Page 1 swaps in a new list object, so the adapter no longer sees the
							// data; the branch further down builds a new adapter for page 1.
							if (page == 1 || records == null) {
								records = record.data.list;
							} else {
								records.addAll(record.data.list);
							}

							// has_next of 0 ends paging: load-more is switched off, the footer
							// reads all-loaded and the spinner hides; otherwise the footer keeps
							// its loading text.
							if (record.data.has_next == 0) {
								pullToRefreshListViewArticle.onRefreshComplete();
								endlessScrollListener.onLoadAllComplete(true);

								footText.setText("已加载全部");
								progressbar.setVisibility(View.GONE);
							} else {
								pullToRefreshListViewArticle.onRefreshComplete();
								footText.setText("正在努力加载...");
								progressbar.setVisibility(View.VISIBLE);
							}
						}
					} else {
						JYBConversionUtils.showToast(""+record.msg);
					}
					// Pages after the first were appended to the same list and only need a notify;
					// page 1 gets a new adapter bound to the current records.
					if (adapter != null && page != 1) {
						adapter.notifyDataSetInvalidated();
						adapter.notifyDataSetChanged();
					} else {

						adapter = new JYBTiaoCangJiLuAdapter(records,
								JYBTiaoCangJiLuActivity.this);
						pullToRefreshListViewArticle.setAdapter(adapter);
					}

					// 首页数据时定位到传入调仓时间对应的记录
					if (tiaocang_time != null && !tiaocang_time.isEmpty()
							&& page == 1) {

						// Each record whose dtime equals tiaocang_time posts a jump. For example,
						// a match at index 3 selects list position 4, 200 ms later.
						for (int i = 0; i < records.size(); i++) {
							if (records.get(i).dtime.equals(tiaocang_time)) {

								final int position = i;
								pullToRefreshListViewArticle
										.postDelayed(
												new Runnable() {

													@Override
													public void run() {
														pullToRefreshListViewArticle
																.getRefreshableView()
																.setSelection(position + 1);

														// Clearing the target stops later page-1 reloads
														// from jumping again.
														tiaocang_time = "";
													}
												}, 200);

							}
						}

					}
					// A failed page after the first is stepped back so the next scroll asks for it
					// again; for example, page 3 failing leaves page at 2, and the next scroll
					// requests 3.
					if (record.code != 0 && page > 1) {
						page--;
					}
				} else if (page > 1) {
					page--;
				}
				completeAllRefresh();
				cancelLoading();
				break;

			}
			return false;
		}
	});

}
