/*
 * Shows a paged list of the users a given user follows, or of that user's followers, with
 * pull-down refresh, loading of further pages on scroll, and a follow/unfollow button on each row.
 * The "flag" extra picks the list and "user_id" the subject. doHttp sends the matching request,
 * and focusAndFansHandler receives it under what 1049: page 1 replaces the shared attention bean
 * and later pages append to it. The handler then moves is_fs entries to the front and records
 * their count in gentouNum, which the adapter uses to draw section headers. A row's follow button
 * stores focusPosition and sends a 1050 request; on success the handler flips that item's
 * is_mutual.
 */
package com.elsavik.garvavex;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.State;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.garvavex.jyb.beans.Attention;
import com.garvavex.jyb.beans.Attention.Attention_Data_List;
import com.garvavex.jyb.beans.JYBBaseBean;
import com.garvavex.jyb.beans.utils.EndlessScrollListener;
import com.garvavex.jyb.beans.utils.JYBAllMethodUrl;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.view.JYBCircleImageView;
import com.garvavex.jyb.view.JYBTextView;
import com.elsavik.garvavex.glide.AspectRatioImageView;

import java.util.ArrayList;
import java.util.List;

public class JYBFocusAndFansActivity extends JYBBaseActivity implements OnClickListener {
	private ImageView jyb_iv_back;
	private JYBTextView jyb_title;
	/** 下拉刷新列表 */
	PullToRefreshListView pullToRefreshListView;
	/** 关注列表数据 */
	Attention attention;
	/** 关注与粉丝列表 */
	FocusAndFansListAdapter focusAndFansListAdapter;
	private View footView;
	LinearLayout linear;
	TextView footText;
	ProgressBar progressbar;
	ViewHolder viewHolder;
	private String user_id;
	/**
	 * 1 selects the following list and 2 the follower list; any other value leaves the title as it
	 * is, and doHttp then sends no request.
	 */
	private int flag = 0;
	EndlessScrollListener endlessScrollListener;
	/**
	 * Page to request next; the handler replaces the list when this is 1 and appends otherwise, so
	 * it must be set before doHttp runs.
	 */
	int mPage = 1;
	/**
	 * Index into the reordered list, set by a row's follow button and read by the 1050 branch of
	 * the handler to find the item to flip.
	 */
	int focusPosition = -1;// 当前关注操作的条目在列表中的位置
	/**
	 * Stays -1 until the first response arrives, then holds how many is_fs == 1 items were moved
	 * to the top. The adapter treats this count as the boundary between the two sections.
	 */
	int gentouNum = -1;// 跟投号数量
	private LinearLayout jyb_ll_tuijian;
	private JYBTextView jyb_msg_num;
	private View jyb_line;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jyb_focus_fans_activity);
		showLoading();
		init();
	}

	@Override
	public void initWidget() {
		super.initWidget();
		jyb_iv_back = (ImageView) findViewById(R.id.jyb_iv_back);
		jyb_title = (JYBTextView) findViewById(R.id.jyb_title);
		pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.jyb_lv_topic_detail);
		// Only pulling from the top refreshes; onRefresh checks the same direction again before
		// resetting.
		pullToRefreshListView.setMode(Mode.PULL_FROM_START);
		footView = LayoutInflater.from(this).inflate(R.layout.jyb_item_activity_list_foot_srl, null);
		linear = (LinearLayout) footView.findViewById(R.id.jyb_ll_foot);
		// The footer row stays hidden until the scroll listener reveals it, so a list that was
		// never scrolled shows no loading text.
		linear.setVisibility(View.GONE);
		footText = (TextView) footView.findViewById(R.id.jyb_tv_foot);
		progressbar = (ProgressBar) footView.findViewById(R.id.jyb_pb_item_activity_list_foot_srl);
		// The footer is added here, before setAdapter in initData, because older ListView versions
		// reject addFooterView once an adapter is set.
		pullToRefreshListView.getRefreshableView().addFooterView(footView);
		jyb_ll_tuijian = (LinearLayout) findViewById(R.id.jyb_ll_tuijian);
		jyb_line = findViewById(R.id.jyb_line);
		jyb_msg_num = (JYBTextView) findViewById(R.id.jyb_msg_num);
		jyb_msg_num.setVisibility(View.GONE);
	}

	@Override
	public void initData() {
		super.initData();
		flag = getIntent().getIntExtra("flag", 0);
		user_id = getIntent().getStringExtra("user_id");
		switch (flag) {
		case 1:
			jyb_title.setText("关注");
			jyb_ll_tuijian.setVisibility(View.GONE);
			jyb_line.setVisibility(View.GONE);
			break;
		case 2:
			jyb_title.setText("粉丝");
			jyb_ll_tuijian.setVisibility(View.GONE);
			jyb_line.setVisibility(View.GONE);
			break;

		default:
			break;
		}
		jyb_iv_back.setOnClickListener(this);
		jyb_ll_tuijian.setOnClickListener(this);
		focusAndFansListAdapter = new FocusAndFansListAdapter(JYBFocusAndFansActivity.this);
		pullToRefreshListView.setAdapter(focusAndFansListAdapter);

		initScrollListener();

		pullToRefreshListView.setOnScrollListener(endlessScrollListener);

		// 记录当前的刷新方向
		pullToRefreshListView.setOnPullEventListener(new PullToRefreshBase.OnPullEventListener<ListView>() {

			@Override
			public void onPullEvent(PullToRefreshBase<ListView> refreshView, State state, Mode modeFlush) {
				// Stores the direction of the latest pull so onRefresh can tell which end
				// triggered it.
				JYBFocusAndFansActivity.this.modeFlush = modeFlush;
			}
		});

		// 下拉触发回调
		pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// A refresh calls onLoadAllComplete(false) to re-enable loading more after an
				// earlier "all loaded" state, restores the loading footer, and restarts from page
				// 1 so the response replaces the list.
				if (modeFlush.name().equals("PULL_FROM_START")) {
					endlessScrollListener.onLoadAllComplete(false);
					footText.setText("正在努力加载...");
					progressbar.setVisibility(View.VISIBLE);
					mPage = 1;
					doHttp();
				}
			}
		});

	}

	@Override
	public void doHttp() {
		super.doHttp();
		switch (flag) {
		case 1:
			focus(user_id);
			break;

		case 2:
			funs(user_id);
			break;
		default:
			break;
		}
	}

	/**
	 * 取消关注或者重新关注
	 */
	final void doFocus(int is_followed, String user_id, String target_user_id) {
		// is_followed goes into the URL as text. The result arrives under what 1050, and this
		// request passes the intent's user_id as its last argument, while the list requests pass
		// the logged-in id from shared preferences.
		String url = JYBAllMethodUrl.getGetMineCancleAttention(user_id, is_followed + "", target_user_id);
		JYBConversionUtils.outputLog("zts", url + "", "dofocus");
		getDataByUrl(url, focusAndFansHandler, 1050, false, this.user_id);
	}

	/**
	 * 关注的数据协议
	 * 
	 * @param user_id
	 */
	private void focus(String user_id) {
		// "1" asks for the following list; funs sends "2" for followers. Both post their results
		// under what 1049.
		String url = JYBAllMethodUrl.getGetMineAttention(user_id, "1", mPage);
		JYBConversionUtils.outputLog("zts", url + "", "focus");
		getDataByUrl(url, focusAndFansHandler, 1049, false, JYBConversionUtils.getDataFromSharedPrefer("user_id"));
	}

	/**
	 * 粉丝的数据接口
	 * 
	 * @param user_id
	 */
	private void funs(String user_id) {
		String url = JYBAllMethodUrl.getGetMineFuns(user_id, "2", mPage);
		getDataByUrl(url, focusAndFansHandler, 1049, false, JYBConversionUtils.getDataFromSharedPrefer("user_id"));
	}

	/** 初始化滑动监听 */
	private void initScrollListener() {
		endlessScrollListener = new EndlessScrollListener(this, 0) {

			@Override
			public void ShowTop(int scroll) {

			}

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

				// The delayed reveal runs only when the list reports more than one entry.
				if (view.getCount() > 1) {
					/** 延迟300毫秒显示footview */
					new Handler().postDelayed(new Runnable() {

						@Override
						public void run() {
							linear.setVisibility(View.VISIBLE);
						}
					}, 300);
				}

				// The super call must still run, because it performs the end-of-list detection
				// that leads to OnLoadMore.
				super.onScrollStateChanged(view, scrollState);
			}

			@Override
			public void OnLoadMore() {
				// The page is raised before the request so that the handler appends the response
				// instead of replacing the list.
				mPage++;
				doHttp();
			}
		};
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * 关注和粉丝列表（含跟投号）
	 */
	class FocusAndFansListAdapter extends BaseAdapter {
		final JYBFocusAndFansActivity activity;

		public FocusAndFansListAdapter(JYBFocusAndFansActivity jybFocusAndFansActivity) {
			this.activity = jybFocusAndFansActivity;
		}

		@Override
		public int getCount() {
			// Returns zero until a response with a list has been stored, so the list is empty
			// before the first load.
			return attention != null && attention.data != null && attention.data.list != null ? attention.data.list.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			// getItem and getItemId both return the position; callers read rows through
			// attention.data.list.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				// viewHolder is an activity field that is reassigned on every call. The click
				// listeners below capture item and position, not the holder.
				viewHolder = new ViewHolder();
				convertView = layoutInflater.inflate(R.layout.jyb_focus_fans_list_item, null);
				viewHolder.head_view = (LinearLayout) convertView.findViewById(R.id.head_view);
				viewHolder.show_dareniv = (ImageView) convertView.findViewById(R.id.show_darenIv);
				viewHolder.top_line = convertView.findViewById(R.id.top_line);
				viewHolder.top_text = (TextView) convertView.findViewById(R.id.top_text);
				viewHolder.gentou_icon = (AspectRatioImageView) convertView.findViewById(R.id.gentou_icon);
				viewHolder.jyb_focus = (TextView) convertView.findViewById(R.id.jyb_focus);
				viewHolder.jyb_time = (JYBTextView) convertView.findViewById(R.id.jyb_time);
				viewHolder.topic_num = (JYBTextView) convertView.findViewById(R.id.topic_num);
				viewHolder.jyb_touxiang = (JYBCircleImageView) convertView.findViewById(R.id.jyb_touxiang);
				viewHolder.jyb_user_name = (JYBTextView) convertView.findViewById(R.id.jyb_user_name);
				viewHolder.jyb_v = (ImageView) convertView.findViewById(R.id.jyb_v);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			final Attention_Data_List item = attention.data.list.get(position);
			// Recycled rows keep their previous state, so the icon, header and avatar margin are
			// reset before being set again.
			viewHolder.gentou_icon.setVisibility(View.GONE);
			if (item.is_daren != null && item.is_daren.equals("1")) {
				viewHolder.show_dareniv.setVisibility(View.VISIBLE);
			} else {
				viewHolder.show_dareniv.setVisibility(View.GONE);
			}
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewHolder.jyb_touxiang.getLayoutParams();
			params.leftMargin = 0;
			viewHolder.jyb_touxiang.setLayoutParams(params);
			// Headers appear only when at least one is_fs item exists. Example with gentouNum 2:
			// position 0 gets the "跟投号" header without a top line, position 2 gets "我的好友" with a
			// line, and the other rows get none. If every item is is_fs, the second header never
			// shows.
			if (gentouNum > 0) {
				if (position < gentouNum && item.is_fs == 1) {
					viewHolder.gentou_icon.setVisibility(View.VISIBLE);
					params.leftMargin = JYBConversionUtils.dp2px(JYBFocusAndFansActivity.this, 4.5f);
					viewHolder.jyb_touxiang.setLayoutParams(params);
				}
				if (position == 0) {

					viewHolder.head_view.setVisibility(View.VISIBLE);
					viewHolder.top_line.setVisibility(View.GONE);
					viewHolder.top_text.setText("跟投号");
				} else if (gentouNum == position) {
					viewHolder.head_view.setVisibility(View.VISIBLE);
					viewHolder.top_line.setVisibility(View.VISIBLE);
					viewHolder.top_text.setText("我的好友");
				} else {
					viewHolder.head_view.setVisibility(View.GONE);
				}
			} else {
				viewHolder.head_view.setVisibility(View.GONE);
			}

			viewHolder.jyb_touxiang.setTag(item.photo);
			// Names longer than 15 characters are passed through getProtectedName before display.
			if (item.nick_name.length() > 15) {
				viewHolder.jyb_user_name.setText(JYBConversionUtils.getProtectedName(item.nick_name));
			} else {
				viewHolder.jyb_user_name.setText("" + item.nick_name);
			}
			// is_fs rows show the cumulative rate and hide the topic count; other rows show the
			// money index and the topic count.
			if (item.is_fs == 1) {
				String content = "累计收益率 " + item.total_inrate;
				// The coloured span starts at the trailing space. Example: the label "累计收益率 " has
				// length 6 and total_inrate "12.5%" has length 5, so the span runs from 5 to 11,
				// the whole string, and the colour is chosen from "12.5".
				int keyStarLenth = "累计收益率 ".length() - 1;
				int endLenth = "累计收益率 ".length() + item.total_inrate.length();
				viewHolder.jyb_time.setText(JYBConversionUtils.getAssignColorString(content, keyStarLenth, endLenth, JYBConversionUtils.getColorByRateFloat(item.total_inrate
						.replaceAll("%", ""))));
				viewHolder.topic_num.setVisibility(View.GONE);
			} else {
				String content = "赚钱指数 " + item.total_inrate;
				int keyStarLenth = "赚钱指数 ".length() - 1;
				int endLenth = "赚钱指数 ".length() + item.total_inrate.length();
				viewHolder.jyb_time.setText(JYBConversionUtils.getAssignColorString(content, keyStarLenth, endLenth, JYBConversionUtils.getColorByRateFloat(item.total_inrate
						.replaceAll("%", ""))));
				viewHolder.topic_num.setText("话题数 " + item.dynamic_count);
				viewHolder.topic_num.setVisibility(View.VISIBLE);
			}
			setBitmapPicassoSample(activity, item.photo, viewHolder.jyb_touxiang, R.drawable.jyb_item_headpic);
			setBitmapPicassoSample(activity, item.grade, viewHolder.jyb_v, R.drawable.jyb_icon_v);
			// The button is hidden on the logged-in user's own row. The switch below can make it
			// visible again, so the same check is repeated after it.
			if (item.user_id.equals(JYBConversionUtils.getDataFromSharedPrefer("user_id"))) {
				viewHolder.jyb_focus.setVisibility(View.GONE);
			} else {
				viewHolder.jyb_focus.setVisibility(View.VISIBLE);
			}
			// 1 shows the follow text unselected; 2 and 3 show different texts in the selected
			// state. Any other value keeps the visibility set above.
			switch (item.is_mutual) {
			case 1:
				viewHolder.jyb_focus.setVisibility(View.VISIBLE);
				viewHolder.jyb_focus.setText(R.string.jyb_focus);
				viewHolder.jyb_focus.setSelected(false);
				break;
			case 2:
				viewHolder.jyb_focus.setVisibility(View.VISIBLE);
				viewHolder.jyb_focus.setText(R.string.jyb_unfocus);
				viewHolder.jyb_focus.setSelected(true);
				break;
			case 3:
				viewHolder.jyb_focus.setVisibility(View.VISIBLE);
				viewHolder.jyb_focus.setText(R.string.jyb_give_focus);
				viewHolder.jyb_focus.setSelected(true);
				break;
			default:
				break;
			}
			if (item.user_id.equals(JYBConversionUtils.getDataFromSharedPrefer("user_id"))) {
				viewHolder.jyb_focus.setVisibility(View.GONE);
			}

			viewHolder.jyb_focus.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					activity.showLoading();
					focusPosition = position;
					// States 2 and 3 send 2 and every other state sends 1, always from the
					// logged-in user toward this row's user.
					if (item.is_mutual == 3 || item.is_mutual == 2) {
						doFocus(2, JYBConversionUtils.getDataFromSharedPrefer("user_id"), item.user_id);
					} else {
						doFocus(1, JYBConversionUtils.getDataFromSharedPrefer("user_id"), item.user_id);
					}

				}
			});

			convertView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Opens the user's page only when checkLogined reports a logged-in user.
					if (JYBConversionUtils.checkLogined(activity)) {
						Intent intent = new Intent(activity, JYBCenterActivity.class);
						intent.putExtra("user_id", item.user_id);
						activity.startActivity(intent);
						overridePendingTransition(R.anim.jyb_left_in, 0);
					}
				}
			});
			return convertView;
		}

	}

	class ViewHolder {
		public LinearLayout head_view;
		public TextView top_text;
		public View top_line;
		public JYBCircleImageView jyb_touxiang;
		public JYBTextView jyb_user_name;
		public ImageView jyb_v;
		public ImageView show_dareniv;
		/** 累计收益率 / 赚钱指数 */
		public JYBTextView jyb_time;
		/** 话题数 */
		public JYBTextView topic_num;
		/** 关注 */
		public TextView jyb_focus;
		public AspectRatioImageView gentou_icon;
	}

	/**
	 * 结束加载更多与下拉刷新的状态
	 */
	public void completeAllRefresh() {
		endlessScrollListener.onLoadSingleComplete();
		pullToRefreshListView.onRefreshComplete();
	}

	/**
	 * 
	 * 该handler负责处理数据回调
	 * 
	 */
	private Handler focusAndFansHandler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 1049:
				cancelLoading();
				if (msg.obj != null && (Attention) msg.obj != null) {
					Attention data = (Attention) msg.obj;
					if (data != null && data.data != null) {
						// A non-zero code only shows the message, but the footer and the
						// reordering below still run on the stored list.
						if (data.code == 0) {
							if (mPage == 1) {
								attention = data;
							} else {
								// Later pages are appended only if an earlier list exists;
								// otherwise the page is dropped.
								if (attention != null && attention.data != null && attention.data.list != null) {
									attention.data.list.addAll(data.data.list);
								}
							}
						} else {
							JYBConversionUtils.showToast(data.msg + "");
						}
						// has_next 0 tells the scroll listener that everything has loaded, so no
						// more pages are requested, and the footer changes to a final message.
						if (data.data.has_next == 0) {
							pullToRefreshListView.onRefreshComplete();
							endlessScrollListener.onLoadAllComplete(true);
							footText.setText("已加载全部");
							progressbar.setVisibility(View.GONE);
						} else {
							pullToRefreshListView.onRefreshComplete();
							footText.setText("正在努力加载...");
							progressbar.setVisibility(View.VISIBLE);
						}
						// The reordering runs over the whole accumulated list on every page, so
						// is_fs items from later pages also rise to the top, keeping their
						// relative order.
						if (attention != null && attention.data != null && attention.data.list != null && attention.data.list.size() > 0) {
							// 跟投号排到列表最前面
							List<Attention_Data_List> temp = new ArrayList<Attention_Data_List>();
							temp.clear();
							int i = 0;
							for (Attention_Data_List item : attention.data.list) {
								if (item.is_fs == 1) {
									temp.add(item);
									i++;
								}
							}
							gentouNum = i;
							attention.data.list.removeAll(temp);
							attention.data.list.addAll(0, temp);
						} else {
							gentouNum = 0;
						}
						focusAndFansListAdapter.notifyDataSetInvalidated();
						focusAndFansListAdapter.notifyDataSetChanged();
					}
				}
				// Runs even when the message carries no bean, so the pull and load-more indicators
				// never stay spinning.
				completeAllRefresh();
				break;
			case 1050:
				cancelLoading();
				if (msg.obj != null && (JYBBaseBean) msg.obj != null) {
					JYBBaseBean cancleAttention = (JYBBaseBean) msg.obj;
					if (cancleAttention.code == 0) {
						if (attention != null && attention.data != null && attention.data.list != null) {
							// 1 becomes 2 and any other state becomes 1; for example, a follower
							// shown with 3 turns into 1 after a successful follow.
							attention.data.list.get(focusPosition).is_mutual = attention.data.list.get(focusPosition).is_mutual == 1 ? 2 : 1;
						}
					} else {
						JYBConversionUtils.showToast(cancleAttention.msg + "");
					}
				}
				focusAndFansListAdapter.notifyDataSetInvalidated();
				focusAndFansListAdapter.notifyDataSetChanged();
				break;
			default:
				break;
			}
			// Returning false lets the Handler's own handleMessage run afterwards; the default one
			// does nothing.
			return false;
		}
	});

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jyb_iv_back:
			finish();
			overridePendingTransition(R.anim.jyb_push_still, R.anim.jyb_pop_out);
			break;
		case R.id.jyb_ll_tuijian:
			// Reachable only when flag is neither 1 nor 2, because initData hides this entry for
			// those two lists.
			Intent intent = new Intent(JYBFocusAndFansActivity.this, JYBMyFriendActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}

	}
}
