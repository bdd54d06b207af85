/*
 * Screen that searches users by name and lets the user pick one from a paged pull-to-refresh list.
 * A search starts from the keyboard's search action, the 搜索 button or a pull gesture. Each path
 * calls searchByName, which builds a URL for the current text and page and passes it to
 * getDataByUrl with searchUserHandler and code 1026, the code that handler's switch reacts to. The
 * handler replaces or extends the rows and stores them in searchUser, which the adapter reads
 * directly. Tapping a row posts an AddFriendEvent with that user's nick name on the default
 * EventBus and closes the screen with the bottom slide animation.
 */
package com.elsavik.garvavex;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.garvavex.jyb.beans.SearchUserBean;
import com.garvavex.jyb.beans.utils.JYBAllMethodUrl;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.beans.utils.StringFormatUtil;
import com.garvavex.jyb.events.AddFriendEvent;
import com.garvavex.jyb.view.JYBCircleImageView;
import com.garvavex.jyb.view.JYBEditText;
import com.garvavex.jyb.view.JYBTextView;

import de.greenrobot.event.EventBus;

import java.util.List;

public class JYBSearchFriend extends JYBBaseActivity implements View.OnClickListener {

	/**
	 * Rows gathered across pages. On page 1 it is the response's own list; later pages are
	 * appended to it, and it is put back into searchUser so the adapter sees the whole set.
	 */
	private List<SearchUserBean.Data.ListData> listdatas;
	private ImageView serch_iv_delete;
	private SearchUserAdapter searchUserAdapter;
	private JYBEditText jyb_search_friendname;
	/** 搜索用户接口 */
	private SearchUserBean searchUser;
	private JYBTextView jyb_searchfriend_cancle;
	/**
	 * Page sent with each request, starting at 1. A new search or a pull from the start resets it
	 * to 1, and a pull from the end increments it.
	 */
	private int namePage = 1;
	/**
	 * Refreshed by afterTextChanged on every edit, so a pull uses whatever the box holds, even
	 * text that was never submitted.
	 */
	private String searchName;
	private StringFormatUtil spanStr;
	private String callBackName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jyb_search_friend);
		init();
	}

	@Override
	public void initWidget() {
		super.initWidget();
		serch_iv_delete = (ImageView) findViewById(R.id.serch_iv_delete);
		jyb_searchfriend_cancle = (JYBTextView) findViewById(R.id.jyb_searchfriend_cancle);
		jyb_search_friendname = (JYBEditText) findViewById(R.id.jyb_search_friendname);
		pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.search_friend_pullToRefreshListView);
	}

	@Override
	public void initData() {
		super.initData();
		serch_iv_delete.setOnClickListener(this);
		jyb_searchfriend_cancle.setOnClickListener(this);
		jyb_search_friendname.setOnClickListener(this);
		searchUserAdapter = new SearchUserAdapter();
		pullToRefreshListView.setAdapter(searchUserAdapter);
		// The pull direction is kept in modeFlush because onRefresh receives no direction of its
		// own.
		pullToRefreshListView.setOnPullEventListener(new PullToRefreshBase.OnPullEventListener<ListView>() {
			@Override
			public void onPullEvent(PullToRefreshBase<ListView> refreshView, PullToRefreshBase.State state,
					PullToRefreshBase.Mode direction) {
				modeFlush = direction;
			}
		});
		pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// A pull from the end loads the next page to append; a pull from the start reloads
				// page 1 and replaces the rows.
				if (modeFlush.name().equals("PULL_FROM_END")) {
					namePage++;
					searchByName();
				}
				if (modeFlush.name().equals("PULL_FROM_START")) {
					namePage = 1;
					searchByName();
				}
			}
		});

		jyb_search_friendname.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// 先隐藏键盘
				if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
					InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(jyb_search_friendname.getWindowToken(), 0);
					// 这里处理逻辑代码,搜索相关内容即可.
					namePage = 1;
					showLoading();
					searchByName();
					return true;
				}
				return false;
			}
		});

		jyb_search_friendname.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				searchName = s.toString();
				// The button label doubles as state: with empty text it reads 取消 and closes the
				// screen, otherwise it reads 搜索 and searches. onClick tells the two apart only by
				// comparing this label.
				if (JYBConversionUtils.isNullOrEmpter(s.toString())) {
					jyb_searchfriend_cancle.setText("取消");
				} else {
					jyb_searchfriend_cancle.setText("搜索");
				}

				if (!searchName.equals("")) { // 逻辑判断.输入的搜索内容是否为并可见.
					serch_iv_delete.setVisibility(View.VISIBLE);
				} else {
					serch_iv_delete.setVisibility(View.INVISIBLE); // 隐藏x.
				}

			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.serch_iv_delete:
			// Setting empty text also fires afterTextChanged, which sets searchName to "" and
			// switches the button back to 取消.
			jyb_search_friendname.setText(""); // 清空搜索过的信息.
			serch_iv_delete.setVisibility(View.INVISIBLE); // 隐藏x.
			break;
		case R.id.jyb_searchfriend_cancle:
			// With an empty box the button closes the screen. Otherwise it runs the search for the
			// current text from page 1.
			if (jyb_searchfriend_cancle.getText().toString().equals("取消")) {
				// 如果没有被clear清除那么搜索就是空串.也就相当于finish(); 那么就取消这个界面返回到上一次界面
				finish();
				overridePendingTransition(R.anim.in_from_bottom, R.anim.out_from_bottom);
			} else if (jyb_searchfriend_cancle.getText().toString().equals("搜索")) {
				// 如果有搜索内容,请求接口--getUserSearch.当输入符合标准后去请求数据.然后显示列表
				namePage = 1;
				showLoading();
				searchByName();
			}
			break;
		default:
			break;
		}
	}

	public void searchByName() {
		// Page size is fixed at 10, so namePage 3 asks for the third block of ten. The user id
		// read from shared preferences goes with every request.
		String loadUrl = JYBAllMethodUrl.getGetUserSearchButton(searchName, namePage, 10);
		getDataByUrl(loadUrl, searchUserHandler, 1026, false, JYBConversionUtils.getDataFromSharedPrefer("user_id"));
	}

	private Handler searchUserHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 1026:
				// The pull indicator is stopped before the reply is checked, so it also ends when
				// the reply is null or has no list. cancelLoading at the end of the case follows
				// the same rule.
				pullToRefreshListView.onRefreshComplete();
				if (msg.obj != null && (SearchUserBean) msg.obj != null) {
					SearchUserBean response = (SearchUserBean) msg.obj;
					if (response != null && response.data != null && response.data.list != null) {
						searchUser = response;
						// Example: page 1 returns 10 rows and page 2 returns 4. listdatas then
						// holds 14, and searchUser, now page 2's response, gets its list replaced
						// by those 14, so getCount returns 14.
						if (namePage == 1) {
							listdatas = response.data.list;
							searchUser = response;
						} else {
							listdatas.addAll(response.data.list);
							searchUser.data.list = listdatas;
						}
						// A has_next of 0 marks the last page, and onLoadStart is called then.
						if (response.data.has_next == 0) {
							onLoadStart();
						}
						// An empty reply still replaces the rows on page 1, leaving the list
						// blank, and shows the toast on any page.
						if (response.data.list.size() == 0) {
							JYBConversionUtils.showToast("未搜索到相关内容，请重新输入");
						}
						searchUserAdapter.notifyDataSetInvalidated();
						searchUserAdapter.notifyDataSetChanged();
					}
				}
				cancelLoading();
			}
			// Returning false lets the Handler's own handleMessage run after this callback.
			return false;
		}
	});

	/**
	 * Count and rows come from searchUser. After each reply its list and listdatas are the same
	 * object.
	 */
	private class SearchUserAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return searchUser != null && searchUser.data != null && searchUser.data.list != null ? searchUser.data.list.size() : 0;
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
			// A fresh row is inflated on every call, and the recycled convertView is ignored.
			convertView = layoutInflater.inflate(R.layout.jyb_search_user_list_item, null);
			final SearchUserBean.Data.ListData item = searchUser.data.list.get(position);
			JYBCircleImageView jyb_touxiang = (JYBCircleImageView) convertView.findViewById(R.id.jyb_touxiang); // 头像
			setBitmapPicassoSample(JYBSearchFriend.this, item.photo, jyb_touxiang, R.drawable.touxiang);
			JYBTextView jyb_user_name = (JYBTextView) convertView.findViewById(R.id.jyb_user_name); // 用户名
			// Nick names that look like phone numbers are shown in protected form. Other names get
			// the search text highlighted in red, and names of 15 or more characters first pass
			// through getProtectedName. fillColor may return null, and then the plain text is
			// shown.
			if (JYBConversionUtils.isPhoneNumber(item.nick_name + "")) {
				final String mobile = JYBConversionUtils.getProtectedMobile(item.nick_name + "");
				jyb_user_name.setText(mobile + "");// 手机号码保护
				jyb_user_name.setText(mobile + "");// 手机号码保护
			} else {
				if (item.nick_name.length() < 15) {
					String wholeStr = item.nick_name; // 根据搜索条件，截取不同的字体颜色
					spanStr=new StringFormatUtil(JYBSearchFriend.this, wholeStr, searchName, R.color.deal_details_red).fillColor();

					if (spanStr != null) {
						jyb_user_name.setText(spanStr.getResult());
					} else {
						jyb_user_name.setText(wholeStr);
					}
				} else {
					spanStr=new StringFormatUtil(JYBSearchFriend.this, JYBConversionUtils.getProtectedName(item.nick_name), searchName, R.color.deal_details_red).fillColor();
					if (spanStr != null) {
						jyb_user_name.setText(spanStr.getResult());
					} else {
						jyb_user_name.setText(JYBConversionUtils.getProtectedName(item.nick_name));
					}
					jyb_user_name.setLineSpacing(0, 1.0f);
				}
			}
			ImageView jyb_v = (ImageView) convertView.findViewById(R.id.jyb_v);
			setBitmapPicassoSample(JYBSearchFriend.this, item.level_icon, jyb_v, R.drawable.v1);
			// 达人等级
			JYBTextView jyb_time = (JYBTextView) convertView.findViewById(R.id.jyb_time); // 赚钱指数&文章数
			String content2 = "赚钱指数 " + item.total_inrate + " 文章数" + item.article_num;
			// The label "赚钱指数: " is six characters, so the start index is 5, the first character
			// of total_inrate in content2, whose label has no colon. The end index is 6 plus the
			// rate's length. The colour comes from the rate with "%" removed.
			jyb_time.setText(JYBConversionUtils.getAssignColorString(content2, "赚钱指数: ".length() - 1, "赚钱指数: ".length() + item.total_inrate.length(),
					JYBConversionUtils.getColorByRateFloat2(item.total_inrate.replaceAll("%", ""))));
			JYBTextView jyb_focus = (JYBTextView) convertView.findViewById(R.id.jyb_focus); // 关注
			jyb_focus.setVisibility(View.GONE);
			// The row's nick name goes out as an AddFriendEvent on the default EventBus, and the
			// screen then closes.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					callBackName=item.nick_name;
					EventBus.getDefault().post(new AddFriendEvent(callBackName));
					finish();
					overridePendingTransition(R.anim.in_from_bottom, R.anim.out_from_bottom);
				}
			
			});
			return convertView;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the screen with the same slide animation, and super still receives the key
		// afterwards.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.in_from_bottom, R.anim.out_from_bottom);
		}
		return super.onKeyDown(keyCode, event);
	}
}
