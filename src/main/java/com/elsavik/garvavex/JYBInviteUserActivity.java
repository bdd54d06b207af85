/*
 * Lets the user find people to invite to answer the question whose id arrives as the "msg_id"
 * intent extra. On start it loads a short list of suggested users. Typing in the search box fires
 * a delayed preview search that fills an overlay scroll view. Pressing send/Enter, or picking a
 * suggestion, runs a paged full search whose results fill the ListView. Each request passes
 * searchUserHandler and a numeric code, and the handler switches on that code to merge results,
 * update the footer and mark invited users. The fields searchName, namePage, nameNext,
 * canLoadmore, isDR and flag carry the state these paths share.
 */
package com.elsavik.garvavex;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Handler.Callback;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.Request.Method;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.garvavex.jyb.beans.BaseData;
import com.garvavex.jyb.beans.JYBBaseBean;
import com.garvavex.jyb.beans.SearchThinkBean;
import com.garvavex.jyb.beans.SearchThinkBean.Data.ThinkValue;
import com.garvavex.jyb.beans.SearchUserBean;
import com.garvavex.jyb.beans.SearchUserBean.Data.ListData;
import com.garvavex.jyb.beans.utils.JYBActivityNeedUtils;
import com.garvavex.jyb.beans.utils.JYBAllMethodUrl;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.beans.utils.JYBObjectCacheToFile;
import com.garvavex.jyb.beans.utils.StringFormatUtil;
import com.garvavex.jyb.http.JYBGsonRequest;
import com.garvavex.jyb.view.JYBCircleImageView;
import com.garvavex.jyb.view.JYBEditText;
import com.garvavex.jyb.view.JYBTextView;
import com.elsavik.garvavex.glide.AspectRatioImageView;

/**
 * Handles clicks for the title button, the clear icon and the refresh-suggestions row through
 * onClick below.
 */
public class JYBInviteUserActivity extends JYBBaseActivity implements OnClickListener {

	ImageView serch_iv_delete;
	JYBTextView jyb_search;
	JYBEditText jyb_search_name;

	private LinearLayout jyb_title_search;
	ProgressBar progressbar;
	private String msg_id;

	private ListView pullToRefreshListView;
	PullToRefreshScrollView pullToRefreshScrollView;

	SearchUserAdapter searchUserAdapter;

	TextView footText;
	private View footView;
	LinearLayout linear, jyb_another;
	View jyb_line;
	LinearLayout jyb_ll_daren;
	JYBTextView jyb_daren_text;
	ScrollView jyb_search_ScrollView;
	private LinearLayout search_think_ll;
	StringFormatUtil spanStr;

	/**
	 * Result list behind the adapter: replaced on page 1 or in suggested mode, appended to for
	 * later pages of a full search.
	 */
	SearchUserBean searchUser;
	/**
	 * 1-based page of the full search; reset to 1 before every new search and raised by one when
	 * scrolling reaches the bottom.
	 */
	int namePage = 1;
	/**
	 * When false, the next text change skips the preview search once and sets it back to true; a
	 * suggestion click clears it so its own setText does not start a preview.
	 */
	boolean flag = true;
	private int type = 1;
	/**
	 * has_next from the last full-search reply; 1 lets the scroll watcher request another page, 0
	 * stops it.
	 */
	int nameNext = 0;
	/**
	 * Cleared when a 1026 page request is sent and set again when its reply is handled, so the
	 * scroll watcher cannot send a second page request while one is pending.
	 */
	boolean canLoadmore = true;
	public final static int DAREN = 1;
	/**
	 * Index in searchUser of the row whose invite button was last tapped; the 1050 reply uses it
	 * to mark that row.
	 */
	int focusPosition = -1;
	/**
	 * User id invited from the preview overlay, whose rows are not in searchUser; the 1050 reply
	 * matches on it instead of a position.
	 */
	String focusId = "";

	/**
	 * Reads the activity's searchUser directly instead of holding its own copy, so the handler
	 * only has to replace or extend searchUser and then notify.
	 */
	static class SearchUserAdapter extends BaseAdapter {
		final JYBInviteUserActivity activity;

		SearchUserAdapter(final JYBInviteUserActivity activity) {
			this.activity = activity;
		}

		@Override
		public int getCount() {
			// Any null link in searchUser, its data or its list counts as zero rows.
			return activity.searchUser == null || activity.searchUser.data == null || activity.searchUser.data.list == null ? 0
					: activity.searchUser.data.list.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position rather than the row's data; callers fetch rows from searchUser
			// themselves.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Inflates a new row on every call and ignores convertView; calculatedHeightListView
			// also calls this with a null convertView to measure rows.
			View view = activity.layoutInflater.inflate(R.layout.jyb_item_search_user, null);

			// Safe to index because the list only asks for positions below getCount().
			final ListData data = activity.searchUser.data.list.get(position);

			JYBCircleImageView search_user_photo = (JYBCircleImageView) view.findViewById(R.id.search_user_photo);
			activity.setBitmapPicassoSample(activity, data.photo, search_user_photo, R.drawable.jyb_def_photo);

			AspectRatioImageView search_user_fs = (AspectRatioImageView) view.findViewById(R.id.search_user_fs);
			if (data.is_fs == 0) {
				search_user_fs.setVisibility(View.GONE);
			} else {
				search_user_fs.setVisibility(View.VISIBLE);
			}
			JYBTextView search_user_name = (JYBTextView) view.findViewById(R.id.search_user_name);
			// A phone-number-like nickname is masked with getProtectedMobile and shown without
			// highlight. A name of 15 or more characters goes through getProtectedName first, so
			// 14 characters show in full and 15 are shortened. The text is then highlighted where
			// it matches searchName.
			if (data.nick_name != null && data.nick_name.length() > 0) {
				if (!JYBConversionUtils.isPhoneNumber("" + data.nick_name)) {
					if (data.nick_name.length() < 15) {
						String userName = data.nick_name;
						// When fillColor returns null, the plain name is shown instead of the
						// highlighted one.
						activity.spanStr = new StringFormatUtil(activity, userName, activity.searchName, R.color.jyb_title_red).fillColor();
						if (activity.spanStr != null) {
							search_user_name.setText(activity.spanStr.getResult());
						} else {
							search_user_name.setText(userName);
						}
					} else {
						activity.spanStr = new StringFormatUtil(activity, JYBConversionUtils.getProtectedName(data.nick_name), activity.searchName, R.color.jyb_title_red)
								.fillColor();
						if (activity.spanStr != null) {
							search_user_name.setText(activity.spanStr.getResult());
						} else {
							search_user_name.setText(JYBConversionUtils.getProtectedName(data.nick_name));
						}
						search_user_name.setLineSpacing(0, 1f);
					}
				} else {
					String userName = JYBConversionUtils.getProtectedMobile("" + data.nick_name);
					search_user_name.setText("" + userName);
					search_user_name.setText("" + userName);
				}
			}
			ImageView search_user_level = (ImageView) view.findViewById(R.id.search_user_level);
			activity.setBitmapPicassoSample(activity, data.level_icon, search_user_level, R.drawable.jyb_def_50);

			JYBTextView search_user_count = (JYBTextView) view.findViewById(R.id.search_user_count);
			search_user_count.setText("回答 " + data.ans_ques + "  赞 " + data.praise_num);

			final TextView focus_btn = (TextView) view.findViewById(R.id.focus_btn);
			// is_answered 0 hides the button; 1 shows the invite label unselected and clickable; 2
			// or any other value shows the add_res label in the selected state.
			switch (data.is_answered) {
			case 0:
				focus_btn.setVisibility(View.GONE);
				break;

			case 1:
				focus_btn.setVisibility(View.VISIBLE);
				focus_btn.setText(R.string.action_invite);
				focus_btn.setSelected(false);
				break;
			case 2:
				focus_btn.setVisibility(View.VISIBLE);
				focus_btn.setText(R.string.add_res);
				focus_btn.setSelected(true);
				break;
			default:
				focus_btn.setVisibility(View.VISIBLE);
				focus_btn.setText(R.string.add_res);
				focus_btn.setSelected(true);
				break;
			}
			// Hides the button on the signed-in user's own row, matched against the "user_id"
			// preference; data.user_id must not be null here.
			if (data.user_id.equals(JYBConversionUtils.getDataFromSharedPrefer("user_id"))) {
				focus_btn.setVisibility(View.GONE);
			}
			focus_btn.setLineSpacing(0, 1f);
			focus_btn.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Only a row still in state 1 sends an invite, so tapping again after the
					// reply set it to 2 does nothing. The position is saved first so the 1050
					// reply can find the row.
					if (data.is_answered == 1) {
						activity.showLoading();
						activity.focusPosition = position;
						activity.doFocus(data.user_id);
					}
				}
			});
			return view;
		}
	}

	/**
	 * Sends searchName with the flag 1 under reply code 1175, whose handler only shows a toast
	 * when the server code is non-zero.
	 */
	private void addSearchName() {
		String url = JYBAllMethodUrl.getAddSearchInfo(searchName, 1);
		JYBConversionUtils.outputLog("huihui", url, "addSearchName");
		JYBInviteUserActivity.this.getDataByUrl(url, searchUserHandler, 1175, false, JYBConversionUtils.getDataFromSharedPrefer("user_id"));
	}

	/**
	 * 邀请用户
	 * 
	 * @param id
	 */
	final void doFocus(String id) {
		// The reply comes back to searchUserHandler as 1050, where code 0 marks the invited user
		// and any other code shows the server message.
		showLoading();
		String url = JYBAllMethodUrl.invitationToAnswer(id + "", msg_id);
		JYBConversionUtils.outputLog("huihui", url + "", "yaoqing");
		JYBInviteUserActivity.this.getDataByUrl(url, searchUserHandler, 1050, false, "");
	}

	/**
	 * 动态计算listview展示高度
	 */
	final void calculatedHeightListView(final int type) {
		// Measures every adapter row with unspecified size via measure(0,0), sums the heights and
		// sets that as the ListView height, so the list lays out in full inside the outer scroll
		// view. The footer's height is added when it is showing; for example three 80px rows plus
		// a visible 40px footer give 280px.
		switch (type) {
		case DAREN:
			if (searchUserAdapter == null && pullToRefreshListView != null) {
				return;
			}
			int totalHeight = 0;
			for (int i = 0; i < searchUserAdapter.getCount(); i++) {
				View listItem = searchUserAdapter.getView(i, null, pullToRefreshListView);
				listItem.measure(0, 0);
				totalHeight += listItem.getMeasuredHeight();
			}
			ViewGroup.LayoutParams params = pullToRefreshListView.getLayoutParams();
			if (linear.getVisibility() == View.VISIBLE) {
				totalHeight += linear.getHeight();
			}
			params.height = totalHeight;
			pullToRefreshListView.setLayoutParams(params);
			break;

		default:
			break;
		}
	}

	SearchThinkBean searchthinkbean;
	/**
	 * Single receiver for every request on this screen; msg.what is the code given to getDataByUrl
	 * and msg.obj is the parsed bean.
	 */
	Handler searchUserHandler = new Handler(new Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			// Reply to both the suggested list (searchDR) and a full search page
			// (searchByName(1026)).
			case 1026:
				pullToRefreshScrollView.onRefreshComplete();
				// Re-enables paging and hides the preview overlay, because a full list is now
				// being shown.
				canLoadmore = true;
				jyb_search_ScrollView.setVisibility(View.GONE);
				if (msg.obj != null && (SearchUserBean) msg.obj != null) {
					SearchUserBean data = (SearchUserBean) msg.obj;
					if (data.data != null && data.data.list != null && data.data.list.size() > 0) {
						nameNext = data.data.has_next;
						// Full-search mode: page 1, or an empty current list, replaces searchUser;
						// later pages are appended. For example, page 2 adds 10 rows to 10
						// existing ones for 20 in total.
						if (!isDR) {
							linear.setVisibility(View.VISIBLE);
							if (namePage == 1 || searchUser == null || searchUser.data == null || searchUser.data.list == null || searchUser.data.list.size() == 0) {
								searchUser = data;
							} else {
								searchUser.data.list.addAll(data.data.list);
							}
							jyb_another.setVisibility(View.GONE);
							jyb_line.setVisibility(View.VISIBLE);
							if (searchUser.data.list.size() == 0) {
								jyb_ll_daren.setVisibility(View.GONE);
							} else {
								jyb_ll_daren.setVisibility(View.VISIBLE);
							}
						} else {
							linear.setVisibility(View.GONE);
							searchUser = data;
							jyb_daren_text.setVisibility(View.VISIBLE);
							jyb_another.setVisibility(View.VISIBLE);
							jyb_line.setVisibility(View.GONE);
							jyb_ll_daren.setVisibility(View.VISIBLE);
						}
						// With no next page, the footer reads "已加载全部" and the spinner is hidden;
						// otherwise it shows the loading text with the spinner.
						if (nameNext == 0) {
							onLoadStart();
							footText.setText("已加载全部");
							progressbar.setVisibility(View.GONE);
						} else {
							footText.setText("正在努力加载...");
							progressbar.setVisibility(View.VISIBLE);
						}

						calculatedHeightListView(DAREN);
					} else {
						nameNext = 0;
						if (namePage == 1 || isDR) {
							searchUser = data;
							linear.setVisibility(View.GONE);
						} else {
							footText.setText("已加载全部");
							progressbar.setVisibility(View.GONE);
						}
						calculatedHeightListView(DAREN);
					}
				}
				// Refreshes the adapter and clears the loading indicator on every 1026 reply, even
				// when msg.obj is null.
				searchUserAdapter.notifyDataSetInvalidated();
				searchUserAdapter.notifyDataSetChanged();
				cancelLoading();
				break;
			// Invite reply. While the preview overlay is visible, the preview entry whose user_id
			// equals focusId is set to 2 and the overlay is rebuilt; otherwise the row at
			// focusPosition in the main list is set to 2.
			case 1050:
				if (msg.obj != null && (JYBBaseBean) msg.obj != null) {
					JYBBaseBean a = (JYBBaseBean) msg.obj;
					if (a.code == 0) {
						if (jyb_search_ScrollView.getVisibility() == View.VISIBLE) {
							if (searchThinkUser != null && searchThinkUser.data != null && searchThinkUser.data.list != null && searchThinkUser.data.list.size() > 0) {
								for (int i = 0; i < searchThinkUser.data.list.size(); i++) {
									if (searchThinkUser.data.list.get(i).user_id.equals(focusId)) {
										searchThinkUser.data.list.get(i).is_answered = 2;
									}
								}
								updateUserView();
							}
						} else {
							if (searchUser != null && searchUser.data != null && searchUser.data.list != null && searchUser.data.list.size() > focusPosition) {
								searchUser.data.list.get(focusPosition).is_answered = 2;
								searchUserAdapter.notifyDataSetInvalidated();
								searchUserAdapter.notifyDataSetChanged();
							}
						}
					} else {
						JYBConversionUtils.showToast("" + a.msg);
					}
				}
				cancelLoading();
				break;
			// Stores the typed-ahead suggestions. They are only drawn by update(), which runs at
			// the end of updateUserView.
			case 1176:
				if (msg.obj != null && (SearchThinkBean) msg.obj != null) {
					SearchThinkBean data = (SearchThinkBean) msg.obj;
					if (data != null) {
						if (data.code == 0) {
							if (data != null && data.data != null && data.data.list != null) {
								searchthinkbean = data;
							}

						} else {
							JYBConversionUtils.showToast("" + data.msg);
						}
					}
				}
				break;
			case 1175:
				if (msg.obj != null && (BaseData) msg.obj != null) {
					BaseData data = (BaseData) msg.obj;
					if (data != null) {
						if (data.code != 0) {
							JYBConversionUtils.showToast("" + data.msg);
						}
					}
				}
				break;

			// Preview search reply: stored separately from searchUser and drawn into the overlay,
			// so the main list is left unchanged.
			case 1178:
				if (msg.obj != null && (SearchUserBean) msg.obj != null) {
					SearchUserBean search_Think_Bean = (SearchUserBean) msg.obj;
					if (search_Think_Bean != null) {
						searchThinkUser = search_Think_Bean;
						updateUserView();
					}
				}
				break;

			default:
				break;
			}
			// Returning false lets the Handler's own handleMessage run as well; that one does
			// nothing here.
			return false;
		}

	});
	SearchUserBean searchThinkUser;

	/**
	 * 活跃用户
	 */
	public void searchDR() {
		// Always asks for page 1 with 5 entries of the "daren" list; the reply is handled as 1026
		// with isDR still deciding the branch.
		String url = JYBAllMethodUrl.getQaUser(msg_id, "daren", 1, 5);
		JYBConversionUtils.outputLog("huihui", url + "", "searchDR");
		JYBInviteUserActivity.this
				.getDataByUrl(url, searchUserHandler, 1026, false, JYBConversionUtils.getDataFromSharedPrefer("user_id"));
	}

	/**
	 * 按名搜索
	 */
	public void searchByName(int jyb_url) {
		// Code 1026 is the paged full search: it uses namePage with 10 per page and blocks further
		// paging until the reply. Any other code, such as 1178 for the preview, fetches only the
		// first 3 matches.
		int pageSize;
		int page;
		if (jyb_url == 1026) {
			canLoadmore = false;
			pageSize = 10;
			page = namePage;
		} else {
			pageSize = 3;
			page = 1;
		}
		String url = JYBAllMethodUrl.getSearchQA(msg_id, searchName, page, pageSize);
		JYBConversionUtils.outputLog("huihui", url + "", "searchByName");
		JYBInviteUserActivity.this.getDataByUrl(url, searchUserHandler, jyb_url, false, JYBConversionUtils.getDataFromSharedPrefer("user_id"));
	}

	/**
	 * 联想搜索
	 * 
	 * @param name
	 */
	public void searchThink(String name) {
		// The reply arrives as 1176 and is only stored until update() draws it.
		String url = JYBAllMethodUrl.getThinkInfo(name);
		JYBConversionUtils.outputLog("huihui", url + "", "searchThink");
		JYBInviteUserActivity.this.getDataByUrl(url, searchUserHandler, 1176, false, JYBConversionUtils.getDataFromSharedPrefer("user_id"));
	}

	/**
	 * Current query text, used both in the request URLs and to highlight matches in names.
	 */
	String searchName = "";
	/**
	 * Starts true so the first 1026 reply, from doHttp, takes the suggested branch; set false once
	 * the user runs a full search.
	 */
	boolean isDR = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jyb_activity_search_user);
		// The question id read here goes into the getQaUser, getSearchQA and invitationToAnswer
		// URLs.
		msg_id = this.getIntent().getStringExtra("msg_id");
		init();
	}

	@Override
	public void getDataByUrl2(final String url, final Handler handler, final int jyb_url, final boolean cache, final String userId, ErrorListener errorListener) {
		Class<?> class1 = JYBConversionUtils.getClassByFlag(jyb_url);
		if (class1 == null) {
			class1 = JYBBaseBean.class;
		}
		JYBGsonRequest request = new JYBGsonRequest(Method.GET, url, class1, null, new Listener<Object>() {
			@Override
			public void onResponse(Object response) {
				baseHandler.sendMessage(baseHandler.obtainMessage(1001));
				if (response != null) {
					handler.sendMessage(handler.obtainMessage(jyb_url, response));
				}
				if (cache) {
					JYBObjectCacheToFile.doCache(jyb_url + "@" + userId, response, JYBInviteUserActivity.this);
				}
			}
		}, errorListener
		);
		addToRequestQueue(request);
	}

	@Override
	public void doHttp() {
		// Shows the loading indicator, which the 1026 reply for the suggested list clears.
		super.doHttp();
		showLoading();
		searchDR();

	}

	@Override
	public void initData() {
		super.initData();

		// After the finger lifts, a handler re-checks the scroll position about every millisecond
		// until it stops changing. If it stops within 20px of the bottom with nameNext 1 and
		// canLoadmore set, the next page is requested. For example, content 2000px high in an
		// 800px view at scrollY 1185 gives 1980 <= 1985, which triggers.
		JYBActivityNeedUtils.noScrollView(pullToRefreshScrollView);
		pullToRefreshScrollView.getRefreshableView().setOnTouchListener(new OnTouchListener() {
			Handler handler = new Handler() {
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					View view = (View) msg.obj;
					if (msg.what == touchEventId) {
						// An unchanged scrollY since the last check means scrolling has settled,
						// so the bottom test can run.
						if (lastY == view.getScrollY()) {
							int bottomHeight = pullToRefreshScrollView.getRefreshableView().getChildAt(0).getMeasuredHeight();
							int scrollY = pullToRefreshScrollView.getRefreshableView().getScrollY();
							if (bottomHeight - 20 <= pullToRefreshScrollView.getRefreshableView().getHeight() + scrollY) {

								if (nameNext == 1 && canLoadmore) {
									namePage++;
									searchByName(1026);
								}
							} else {
								handler.sendMessageDelayed(handler.obtainMessage(touchEventId, view), 1);
								lastY = view.getScrollY();
							}
						} else {
							handler.sendMessageDelayed(handler.obtainMessage(touchEventId, view), 1);
							lastY = view.getScrollY();
						}
					}
				};
			};

			int lastY = 0;
			// Tag that marks this listener's own messages; the handler ignores any other what.
			int touchEventId = -9983761;

			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_UP:
					handler.sendMessageDelayed(handler.obtainMessage(touchEventId, v), 5);
					break;
				}
				// Returning false leaves the touch to the scroll view, so scrolling works as usual
				// while the watcher runs.
				return false;
			}
		});

		jyb_search.setOnClickListener(this);
		serch_iv_delete.setOnClickListener(this);
		jyb_another.setOnClickListener(this);
		searchUserAdapter = new SearchUserAdapter(this);
		pullToRefreshListView.setAdapter(searchUserAdapter);

		jyb_search_name.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Empty text hides the overlay after 1s. Non-empty text schedules a 1178 preview
				// after 300ms unless flag is false, in which case the flag is used up instead.
				// Earlier posts are not removed, so every change sends its own request.
				searchName = s.toString();
				if (searchName.length() == 0) {
					searchUserHandler.postDelayed(new Runnable() {

						@Override
						public void run() {
							jyb_search_ScrollView.setVisibility(View.GONE);

						}
					}, 1000);
				}
				if (searchName != null && searchName.length() > 0) {
					if (flag) {
						searchUserHandler.postDelayed(new Runnable() {

							@Override
							public void run() {
								namePage = 1;
								searchByName(1178);
							}
						}, 300);
					} else {
						flag = true;
					}
				}

				// Both branches set the label to "取消", so after any edit the title button takes
				// the finish branch in onClick; only the clear icon's visibility follows the text.
				if (JYBConversionUtils.isNullOrEmpter(s.toString())) {
					jyb_search.setText("取消");
					serch_iv_delete.setVisibility(View.INVISIBLE);
				} else {
					jyb_search.setText("取消");
					serch_iv_delete.setVisibility(View.VISIBLE);
				}
			}
		});
		jyb_search_name.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int act, KeyEvent event) {

				// The send action or Enter hides the keyboard, closes the overlay, switches to
				// full-search mode and loads page 1 of searchName.
				if (act == EditorInfo.IME_ACTION_SEND // 修改回车键功能
						|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(jyb_search_name.getWindowToken(), 0);

					namePage = 1;
					showLoading();
					jyb_search_ScrollView.setVisibility(View.GONE);
					JYBActivityNeedUtils.hasNoNextScrollView(pullToRefreshScrollView);
					pullToRefreshScrollView.setMode(Mode.DISABLED);
					isDR = false;
					searchName = jyb_search_name.getText().toString();
					namePage = 1;
					searchByName(1026);

					return true;
				}
				return false;
			}
		});
		pullToRefreshListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// Opens the profile only when checkLogined allows it, using the user at the tapped
				// position in searchUser.
				if (JYBConversionUtils.checkLogined(JYBInviteUserActivity.this)) {
					Intent intent = new Intent(JYBInviteUserActivity.this, JYBCenterActivity.class);
					intent.putExtra("user_id", searchUser.data.list.get(position).user_id);
					JYBInviteUserActivity.this.startActivity(intent);
					JYBInviteUserActivity.this.overridePendingTransition(R.anim.jyb_left_in, 0);
				}
			}
		});

	}

	/**
	 * 自动补全
	 */
	private void update() {
		// Appends one row per typed-ahead suggestion to the overlay. Tapping one clears flag so
		// its setText sends no preview, puts the name in the box with the cursor at the end, then
		// runs a full search for page 1 after 300ms.
		if (searchthinkbean != null && searchthinkbean.data != null && searchthinkbean.data.list != null && searchthinkbean.data.list.size() > 0) {
			jyb_search_ScrollView.setVisibility(View.VISIBLE);
			for (int i = 0; i < searchthinkbean.data.list.size(); i++) {
				View view = LayoutInflater.from(JYBInviteUserActivity.this).inflate(R.layout.jyb_item_search_think, null);
				final ThinkValue value = searchthinkbean.data.list.get(i);
				view.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						flag = false;
						isDR = false;
						jyb_search_name.setText("" + value.name);
						if (jyb_search_name.getText().toString().length() > 0) {
							jyb_search_name.setSelection(jyb_search_name.getText().toString().length());
						}
						searchUserHandler.postDelayed(new Runnable() {
							@Override
							public void run() {
								namePage = 1;
								searchByName(1026);
							}
						}, 300);
					}
				});
				JYBTextView text = (JYBTextView) view.findViewById(R.id.search_text);
				String name = value.name;
				spanStr = new StringFormatUtil(this, name, searchName, R.color.jyb_title_red).fillColor();
				if (spanStr != null) {
					text.setText(spanStr.getResult());
				} else {
					text.setText(name);
				}

				search_think_ll.addView(view);
			}
		}
	}

	/**
	 * Clears the overlay and rebuilds one user row per preview result, rendered like
	 * SearchUserAdapter.getView. Tapping a row opens the profile when logged in. With no results
	 * the overlay is left unchanged.
	 */
	final void updateUserView() {
		if (searchThinkUser != null && searchThinkUser.data != null && searchThinkUser.data.list != null && searchThinkUser.data.list.size() > 0) {
			jyb_search_ScrollView.setVisibility(View.VISIBLE);
			search_think_ll.removeAllViews();
			for (int i = 0; i < searchThinkUser.data.list.size(); i++) {
				View view = layoutInflater.inflate(R.layout.jyb_item_search_user, null);

				final ListData data = searchThinkUser.data.list.get(i);

				view.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (data.user_id != null) {
							if (JYBConversionUtils.checkLogined(JYBInviteUserActivity.this)) {
								Intent intent = new Intent(JYBInviteUserActivity.this, JYBCenterActivity.class);
								intent.putExtra("user_id", data.user_id);
								JYBInviteUserActivity.this.startActivity(intent);
								JYBInviteUserActivity.this.overridePendingTransition(R.anim.jyb_left_in, 0);
							}
						}

					}
				});

				JYBCircleImageView search_user_photo = (JYBCircleImageView) view.findViewById(R.id.search_user_photo);
				setBitmapPicassoSample(this, data.photo, search_user_photo, R.drawable.jyb_def_photo);

				AspectRatioImageView search_user_fs = (AspectRatioImageView) view.findViewById(R.id.search_user_fs);
				if (data.is_fs == 0) {
					search_user_fs.setVisibility(View.GONE);
				} else {
					search_user_fs.setVisibility(View.VISIBLE);
				}
				JYBTextView search_user_name = (JYBTextView) view.findViewById(R.id.search_user_name);
				if (data.nick_name != null && data.nick_name.length() > 0) {
					if (!JYBConversionUtils.isPhoneNumber("" + data.nick_name)) {
						if (data.nick_name.length() < 15) {
							String userName = data.nick_name;
							spanStr = new StringFormatUtil(this, userName, searchName, R.color.jyb_title_red).fillColor();
							if (spanStr != null) {
								search_user_name.setText(spanStr.getResult());
							} else {
								search_user_name.setText(userName);
							}
						} else {
							spanStr = new StringFormatUtil(this, JYBConversionUtils.getProtectedName(data.nick_name), searchName, R.color.jyb_title_red).fillColor();
							if (spanStr != null) {
								search_user_name.setText(spanStr.getResult());
							} else {
								search_user_name.setText(JYBConversionUtils.getProtectedName(data.nick_name));
							}
							search_user_name.setLineSpacing(0, 1f);
						}
					} else {
						String userName = JYBConversionUtils.getProtectedMobile("" + data.nick_name);
						search_user_name.setText("" + userName);
						search_user_name.setText("" + userName);
					}
				}
				ImageView search_user_level = (ImageView) view.findViewById(R.id.search_user_level);
				setBitmapPicassoSample(this, data.level_icon, search_user_level, R.drawable.jyb_def_50);

				JYBTextView search_user_count = (JYBTextView) view.findViewById(R.id.search_user_count);
				search_user_count.setText("回答 " + data.ans_ques + "  赞 " + data.praise_num);

				final TextView focus_btn = (TextView) view.findViewById(R.id.focus_btn);
				switch (data.is_answered) {
				case 0:
					focus_btn.setVisibility(View.GONE);
					break;

				case 1:
					focus_btn.setVisibility(View.VISIBLE);
					focus_btn.setText(R.string.action_invite);
					focus_btn.setSelected(false);
					break;
				case 2:
					focus_btn.setVisibility(View.VISIBLE);
					focus_btn.setText(R.string.add_res);
					focus_btn.setSelected(true);
					break;
				default:
					focus_btn.setVisibility(View.VISIBLE);
					focus_btn.setText(R.string.add_res);
					focus_btn.setSelected(true);
					break;
				}
				if (data.user_id.equals(JYBConversionUtils.getDataFromSharedPrefer("user_id"))) {
					focus_btn.setVisibility(View.GONE);
				}
				focus_btn.setLineSpacing(0, 1f);
				focus_btn.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (data.is_answered == 1) {
							// Records the id rather than a position, because these rows are not
							// held in searchUser.
							focusId = data.user_id;
							showLoading();
							doFocus(data.user_id);
						}
					}
				});
				search_think_ll.addView(view);
				// Calling update() after the last user row places the suggestions below the users.
				if (i == searchThinkUser.data.list.size() - 1) {
					update();
				}
			}
		}
	}

	@Override
	public void initWidget() {
		super.initWidget();
		jyb_search_ScrollView = (ScrollView) findViewById(R.id.jyb_search_ScrollView);
		search_think_ll = (LinearLayout) findViewById(R.id.search_think_ll);
		pullToRefreshListView = (ListView) findViewById(R.id.pulltorefrescontent);
		pullToRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.scrollView);
		pullToRefreshScrollView.setMode(Mode.DISABLED);
		// The footer is inflated once and added to the list; its inner layout stays hidden until a
		// full search returns rows.
		footView = LayoutInflater.from(JYBInviteUserActivity.this).inflate(R.layout.jyb_listview_foot, null);
		linear = (LinearLayout) footView.findViewById(R.id.jyb_tempViewlayout1);
		linear.setVisibility(View.GONE);
		footText = (TextView) footView.findViewById(R.id.jyb_foot_text);
		progressbar = (ProgressBar) footView.findViewById(R.id.progressbar);
		pullToRefreshListView.addFooterView(footView);

		jyb_search = (JYBTextView) findViewById(R.id.left_of_jyb_search);
		serch_iv_delete = (ImageView) findViewById(R.id.jyb_search_delete);
		jyb_search_name = (JYBEditText) findViewById(R.id.center_of_jyb_search);
		// the layout is shared with the user search: each shows its own search row
		((View) jyb_search_name.getParent()).setVisibility(View.VISIBLE);
		jyb_search_name.setHint("搜索你想邀请的人");

		jyb_title_search = (LinearLayout) findViewById(R.id.jyb_title_search);
		jyb_another = (LinearLayout) findViewById(R.id.jyb_another);
		jyb_line = findViewById(R.id.jyb_line);
		jyb_ll_daren = (LinearLayout) findViewById(R.id.jyb_ll_daren);
		jyb_daren_text = (JYBTextView) findViewById(R.id.jyb_daren_text);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		JYBConversionUtils.skitToMainTag(4, JYBInviteUserActivity.this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_of_jyb_search:
			// The label decides the action: "取消" closes the screen, "退出" sets
			// JYBMainScreenActivity.isSkip and closes, any other label runs a full search. In
			// every case the scroll view then returns to the top.
			if (jyb_search.getText().toString().equals("取消")) {
				this.finish();
				this.overridePendingTransition(R.anim.jyb_left_in, R.anim.jyb_right_out);
			} else if (jyb_search.getText().toString().equals("退出")) {
				JYBMainScreenActivity.isSkip = true;
				this.finish();
				this.overridePendingTransition(R.anim.jyb_left_in, R.anim.jyb_right_out);
			} else {
				jyb_search_ScrollView.setVisibility(View.GONE);
				showLoading();
				namePage = 1;
				JYBActivityNeedUtils.hasNoNextScrollView(pullToRefreshScrollView);
				pullToRefreshScrollView.setMode(Mode.DISABLED);
				isDR = false;
				searchName = jyb_search_name.getText().toString();
				namePage = 1;
				searchByName(1026);
			}
			if (pullToRefreshScrollView != null) {
				pullToRefreshScrollView.getRefreshableView().scrollTo(0, 0);
			}
			break;
		case R.id.jyb_search_delete:
			// Clearing the text goes through afterTextChanged, which hides the overlay after 1s.
			jyb_search_name.setText("");
			break;
		case R.id.jyb_another:
			// Reloads suggestions only when a result list is present; the reply replaces it
			// because isDR picks the branch.
			if (searchUser != null && searchUser.data != null && searchUser.data.list != null) {
				searchDR();
			}
			break;
		default:
			break;
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the screen with the slide animation; returning false leaves the key event
		// unconsumed.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
			this.overridePendingTransition(R.anim.jyb_left_in, R.anim.jyb_right_out);
		}
		return false;
	}

}
