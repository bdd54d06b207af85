/*
 * Shows a paged list of recent reads in a pull-to-refresh list: doHttp loads page 1, and the
 * endless scroll listener asks for each further page. Every request gets its own handler that
 * forwards the reply to collectHandler only if requestGeneration is unchanged since the request
 * was sent, so a pull-to-refresh drops replies still in flight. collectHandler steps the page
 * counter back when a later page fails, replaces the stored bean on page 1 or appends to it on
 * later pages, and marks the footer as done when hasNext is 0. The adapter reads allRenSayBean
 * directly, so each change to it is followed by a notify call. initWidget must run before
 * initData, because initData uses the views it finds.
 */
package com.elsavik.garvavex;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.State;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.garvavex.jyb.beans.RecentReadBean;
import com.garvavex.jyb.beans.utils.EndlessScrollListener;
import com.garvavex.jyb.beans.utils.JYBAllMethodUrl;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;

public class JYBRecentReadActivity extends JYBBaseActivity implements View.OnClickListener {
	private ImageView jyb_iv_back;
	PullToRefreshListView pullToRefreshListViewArticle;
	private int type;
	ViewHolderHot viewHolderHot;
	LinearLayout linear;
	HotAdapter adapter;
	private View footView;
	TextView footText;
	ProgressBar progressbar;
	public SharedPreferences read_record_sp;
	EndlessScrollListener endlessScrollListener;
	/**
	 * Next page to request, starting at 1; it is raised before a load-more and stepped back if
	 * that page fails.
	 */
	int page = 1;
	/**
	 * Raised on each pull-from-start refresh; each request captures its value when it is sent.
	 */
	int requestGeneration;
	/**
	 * Holds the accumulated list the adapter shows; it stays null until a successful, non-empty
	 * page 1 arrives.
	 */
	RecentReadBean allRenSayBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jyb_recent_read_activity);
		read_record_sp = getSharedPreferences("read_record_sp",
				Context.MODE_PRIVATE);
		init();
	}

	private void initScrollListener() {
		endlessScrollListener = new EndlessScrollListener(this, 0) {
			@Override
			public void ShowTop(int firstVisibleItem) {

			}

			@Override
			public void OnLoadMore() {
				// Example: the reply for page 3 fails, collectHandler sets page back to 2, and the
				// next load-more asks for page 3 again.
				page++;
				getHotDetails(14, page);
			}

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// The footer's inner layout starts GONE and is shown only once the list holds more
				// than one entry and a scroll state change occurs.
				if (view.getCount() > 1) {
					// show the footer shortly after the list starts scrolling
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

	@Override
	public void doHttp() {
		super.doHttp();
		showLoading();
		getHotDetails(14, page);
	}

	protected void getHotDetails(int type2, int page2) {
		String url = JYBAllMethodUrl.getRecentReads(page2);
		JYBConversionUtils.outputLog("jyb_log", "" + url, "recent");
		// Captured now and compared when the reply arrives, since requestGeneration may have moved
		// on by then.
		final int generation = requestGeneration;
		// The what value 1212 is the only case collectHandler's switch handles.
		getDataByUrl(url, new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				// Responses to requests made before the latest pull-to-refresh are dropped.
				if (generation == requestGeneration) {
					// dispatchMessage runs collectHandler's callback right away on this thread
					// instead of queuing a new message.
					collectHandler.dispatchMessage(msg);
				}
				return true;
			}
		}), 1212, true,
				JYBConversionUtils.getDataFromSharedPrefer("user_id"));
	}

	@Override
	public void initData() {
		super.initData();
		jyb_iv_back.setOnClickListener(this);
		initScrollListener();
		adapter = new HotAdapter(this);
		pullToRefreshListViewArticle.setAdapter(adapter);
		pullToRefreshListViewArticle.setOnScrollListener(endlessScrollListener);
		pullToRefreshListViewArticle.setOnPullEventListener(new PullToRefreshBase.OnPullEventListener<ListView>() {
			@Override
			public void onPullEvent(PullToRefreshBase<ListView> refreshView,
					State state, Mode direction) {
				// Keeps the last pull direction so onRefresh can check it; the list is set to
				// PULL_FROM_START in initWidget.
				modeFlush = direction;
			}
		});
		pullToRefreshListViewArticle.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				if(modeFlush.name().equals("PULL_FROM_START")){
					// Resets the end-of-list state and footer that a hasNext of 0 reply had set,
					// then reloads from page 1 under a new generation.
					endlessScrollListener.onLoadAllComplete(false);
					footText.setText("正在努力加载...");
					progressbar.setVisibility(View.VISIBLE);
					requestGeneration++;
					page = 1;
					getHotDetails(14, page);
				}
			}
		});
	}

	static class HotAdapter extends BaseAdapter {
		final JYBRecentReadActivity activity;

		HotAdapter(JYBRecentReadActivity activity) {
			this.activity = activity;
		}

		@Override
		public int getCount() {
			if (activity.allRenSayBean == null
					|| activity.allRenSayBean.data == null
					|| activity.allRenSayBean.data.list == null)
				return 0;
			return activity.allRenSayBean.data.list.size();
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
			// Clears focus from whatever view in the activity holds it each time a row is bound.
			if (activity.getCurrentFocus() != null) {
				activity.getCurrentFocus().clearFocus();
			}
			// getCount returns 0 when any link of the bean chain is null, so getView is only
			// reached with a valid list position.
			final RecentReadBean.Item item = activity.allRenSayBean.data.list
					.get(position);
			View rowView = convertView;
			// A recycled view is reused only if its tag is a ViewHolderHot; any other view is
			// discarded and a new row is inflated.
			if (rowView != null) {
				if (!(rowView.getTag() instanceof ViewHolderHot)) {
					rowView = null;
				}
			}

			if (rowView == null) {
				// The holder is stored in the shared activity field and overwritten on every
				// getView call.
				activity.viewHolderHot = new ViewHolderHot(activity);
				rowView = activity.layoutInflater.inflate(
						R.layout.jyb_recent_read_item, null);

				activity.viewHolderHot.jyb_title = (TextView) rowView
						.findViewById(R.id.jyb_title);
				activity.viewHolderHot.jyb_nick_name = (TextView) rowView
						.findViewById(R.id.jyb_nick_name);
				activity.viewHolderHot.jyb_time = (TextView) rowView
						.findViewById(R.id.jyb_time);

				rowView.setTag(activity.viewHolderHot);

			} else {
				activity.viewHolderHot = (ViewHolderHot) rowView.getTag();
			}
			activity.viewHolderHot.jyb_title.setText(""+item.title);
			activity.viewHolderHot.jyb_nick_name.setText(item.nick_name+"  阅读"+item.pv+"  评论"+item.comment_num);

			activity.viewHolderHot.jyb_time.setText(JYBConversionUtils
					.dateFormat(item.last_update_time));
			if (item == null) {
				rowView.setVisibility(View.GONE);
			} else {
				rowView.setVisibility(View.VISIBLE);
				rowView.setBackgroundResource(R.drawable.solid_3ecfcf);
				rowView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent mIntent = new Intent(activity,
								JYBDynamicDetailsActivity.class);
						// The detail screen receives the item's msg_id as a string extra.
						mIntent.putExtra("msg_id", "" + item.msg_id);
						activity.startActivity(mIntent);
						activity.overridePendingTransition(R.anim.in_from_right,
								R.anim.out_to_left);
					}
				});
			}
			return rowView;
		}

	}

	public static class ViewHolderHot {
		TextView jyb_title;
		TextView jyb_nick_name;
		TextView jyb_time;
		final JYBRecentReadActivity activity;

		public ViewHolderHot(JYBRecentReadActivity activity) {
			this.activity = activity;
		}
	}

	@Override
	public void initWidget() {
		super.initWidget();
		jyb_iv_back = (ImageView) findViewById(R.id.jyb_iv_back);

		pullToRefreshListViewArticle = (PullToRefreshListView) findViewById(R.id.pulltorefreshListview_article);
		pullToRefreshListViewArticle.setMode(Mode.PULL_FROM_START);
		footView = LayoutInflater.from(JYBRecentReadActivity.this).inflate(
				R.layout.jyb_pull_refresh_footer, null);
		linear = (LinearLayout) footView.findViewById(R.id.linear);
		linear.setVisibility(View.GONE);
		footText = (TextView) footView.findViewById(R.id.text);
		progressbar = (ProgressBar) footView.findViewById(R.id.progressbar);
		pullToRefreshListViewArticle.getRefreshableView().addFooterView(
				footView);

	}

	public void notifyListViewData() {
		if (adapter != null) {
			// Invalidates the list and then reports a change, so the list rebuilds its rows from
			// the current bean.
			adapter.notifyDataSetInvalidated();
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jyb_iv_back:
			finish();
			overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// For the back key the activity finishes here with its own transition; returning false
		// does not consume the event.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
			overridePendingTransition(R.anim.back_in_from_right,
					R.anim.back_out_to_left);
		}
		return false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		notifyListViewData();
	}

	private Handler collectHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 1212:
				endlessScrollListener.onLoadSingleComplete();
				pullToRefreshListViewArticle.onRefreshComplete();
				// The step back applies only to pages after the first, on a null reply or a
				// non-zero code. A failed page 1 leaves page at 1.
				if (page > 1 && (msg.obj == null || ((RecentReadBean) msg.obj).code != 0)) {
					page--;
				}
				if (msg.obj != null) {
					RecentReadBean allRenSayBean2 = (RecentReadBean) msg.obj;
					if (allRenSayBean2 != null) {
						if (allRenSayBean2.code == 0) {
							// A successful but empty page changes nothing, so after a refresh the
							// old list stays on screen and hasNext is not checked.
							if (allRenSayBean2.data != null
									&& allRenSayBean2.data.list != null
									&& allRenSayBean2.data.list.size() > 0) {
								if (page == 1) {
									// Page 1 replaces the whole bean, which discards any items
									// appended by earlier pages.
									allRenSayBean = allRenSayBean2;
								}
								if (page > 1) {
									// Later pages are appended in place to the list held by the
									// stored bean.
									allRenSayBean.data.list.addAll(allRenSayBean2.data.list);
								}
								// A hasNext of 0 tells the scroll listener that every page has
								// loaded and switches the footer to its finished text.
								if (allRenSayBean2.data.hasNext == 0) {
									endlessScrollListener.onLoadAllComplete(true);
									footText.setText("已加载全部");
									progressbar.setVisibility(View.GONE);
								}
							}
						} else {
							// A non-zero code shows the server's msg as a toast and leaves the
							// stored data unchanged.
							JYBConversionUtils.showToast(""+allRenSayBean2.msg);
						}
					}
				}
				// Notifies and hides the loading view on every reply, including failures, to close
				// the showLoading started in doHttp.
				adapter.notifyDataSetInvalidated();
				adapter.notifyDataSetChanged();
				cancelLoading();
				break;
			}
			return false;
		}
	});
}
