/*
 * Runs the question search screen: it loads search suggestions and a grouped list of common
 * questions, and runs keyword searches typed by the user or picked from a suggestion tag. Each
 * request goes through getDataByUrl with searchUserHandler and a message code, and the handler's
 * switch routes the reply by that code. 1211 fills the tag layout, 1215 builds the expandable
 * question list, 1214 shows search results, and 1175 is the reply to saving the search term. A
 * successful search (1214) triggers addSearchName, which reads the shared searchName field, so
 * searchName must be set before searchQuestion is called.
 */
package com.elsavik.garvavex;

import android.annotation.SuppressLint;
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
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garvavex.jyb.adapter.JYBSearchQuestionAdapter;
import com.garvavex.jyb.beans.BaseData;
import com.garvavex.jyb.beans.CommonQuestionBean;
import com.garvavex.jyb.beans.SearchBoxBean;
import com.garvavex.jyb.beans.SearchBoxBean.ThinkValue;
import com.garvavex.jyb.beans.UsualQuestionBean;
import com.garvavex.jyb.beans.UsualQuestionBean.Data;
import com.garvavex.jyb.beans.UsualQuestionBean.Item;
import com.garvavex.jyb.beans.utils.JYBAllMethodUrl;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.view.JYBEditText;
import com.garvavex.jyb.view.JYBTextView;
import com.garvavex.jyb.view.flowlayout.FlowLayout;
import com.garvavex.jyb.view.flowlayout.TagFlowLayout;
import com.garvavex.jyb.view.flowlayout.TagAdapter;
import com.garvavex.jyb.view.flowlayout.OnTagClickListener;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams")
public class JYBSearchQuestionActivity extends JYBBaseActivity implements
		OnClickListener {
	JYBTextView jyb_search;
	JYBEditText jyb_search_name;
	private ScrollView home_page;
	ListView search_result;
	ImageView serch_iv_delete;
	SearchBoxBean searchthinkbean;
	/**
	 * Holds every suggestion name from the latest 1211 reply; it is cleared and refilled on each
	 * reply.
	 */
	List<String> searchBoxs = new ArrayList<String>();
	/**
	 * Holds the suggestions actually shown as tags, at most the first six of searchBoxs; tag click
	 * positions index into this list.
	 */
	List<String> searchBoxsSub = new ArrayList<String>();
	int changePage = 1;
	/**
	 * Keyword of the last search started, read later by addSearchName once results arrive.
	 */
	String searchName = "";
	TagFlowLayout flowLayout;
	CommonQuestionBean commonQuestionBean;
	JYBSearchQuestionAdapter adapter;
	LayoutInflater mInflater;
	LinearLayout more_question;
	UsualQuestionBean usualQuestionBean;

	@Override
	public void initData() {
		super.initData();
		// Tag click handling in the listener below does not depend on selection: it always copies
		// the tag text into the search box.
		flowLayout.setMaxSelectCount(3);
		flowLayout.setOnTagClickListener(new OnTagClickListener() {
			@Override
			public boolean onTagClick(View view, int position,
					FlowLayout parent) {
				jyb_search_name.setText("" + searchBoxsSub.get(position));
				// Puts the cursor after the inserted text so further typing appends to the tag
				// text.
				if (jyb_search_name.getText().toString().length() > 0) {
					jyb_search_name.setSelection(jyb_search_name.getText()
							.toString().length());
				}
				// The search runs 300 ms after the click on the handler's thread, reading the box
				// text again at that time.
				searchUserHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						showLoading();
						searchName = jyb_search_name.getText().toString();
						searchQuestion(searchName);
					}
				}, 300);

				// Returning true marks the click as consumed by this listener.
				return true;
			}
		});
	}

	@Override
	public void initWidget() {
		super.initWidget();
		jyb_search = (JYBTextView) findViewById(R.id.jyb_search);
		serch_iv_delete = (ImageView) findViewById(R.id.serch_iv_delete);
		jyb_search_name = (JYBEditText) findViewById(R.id.jyb_search_name);
		home_page = (ScrollView) findViewById(R.id.home_page);
		search_result = (ListView) findViewById(R.id.search_result);
		more_question = (LinearLayout) findViewById(R.id.more_question);
		jyb_search.setOnClickListener(this);
		serch_iv_delete.setOnClickListener(this);
		flowLayout = (TagFlowLayout) findViewById(R.id.flowLayout);
		jyb_search_name.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence text, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable editable) {
				// Empty input hides the delete icon and any visible result list, so the
				// common-question view underneath shows again.
				if (JYBConversionUtils.isNullOrEmpter(editable.toString())) {
					jyb_search.setText("取消");
					serch_iv_delete.setVisibility(View.INVISIBLE);
					search_result.setVisibility(View.GONE);

				} else {
					jyb_search.setText("取消");
					serch_iv_delete.setVisibility(View.VISIBLE);
				}
			}
		});
		jyb_search_name.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				boolean handled = false;
				// Searches on the keyboard's send action or on a hardware Enter key; event is null
				// for some IME actions, hence the null check.
				if (actionId == EditorInfo.IME_ACTION_SEND
						|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
					// Hides the soft keyboard before the loading indicator appears.
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(
							jyb_search_name.getWindowToken(), 0);
					showLoading();
					searchName = jyb_search_name.getText().toString();
					searchQuestion(searchName);
					handled = true;
				}
				// Returning false for other actions leaves them to the default editor handling.
				return handled;
			}
		});
	}

	/**
	 * Created as a field, so it binds to the looper of the thread that constructs the activity and
	 * every reply below is handled on that thread.
	 */
	Handler searchUserHandler = new Handler(new Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			// Reply to saving a search term: nothing changes on success and only a non-zero code
			// shows the server message.
			case 1175:
				if (msg.obj != null) {
					if ((BaseData) msg.obj != null) {
						BaseData fData = (BaseData) msg.obj;
						if (fData != null) {
							if (fData.code != 0) {
								JYBConversionUtils.showToast("" + fData.msg);
							}
						}
					}
				}
				break;
			// Reply to a keyword search: with code 0 and at least one result, the list is scrolled
			// to the top, given a fresh adapter and shown, and the term is then saved.
			case 1214:
				if (msg.obj != null) {
					if ((CommonQuestionBean) msg.obj != null) {
						CommonQuestionBean question = (CommonQuestionBean) msg.obj;
						if (question != null) {
							if (question.code == 0) {
								if ((question.data != null)
										&& (question.data.size() > 0)) {
									commonQuestionBean = question;
									search_result.smoothScrollToPosition(0);
									adapter = new JYBSearchQuestionAdapter(
											JYBSearchQuestionActivity.this,
											commonQuestionBean);
									search_result.setAdapter(adapter);
									search_result.setVisibility(View.VISIBLE);
									// Only a non-empty successful search is saved, using the
									// searchName set when the search began.
									addSearchName();
								} else {
									JYBConversionUtils.showToast("未获取到搜索结果");
									search_result.setVisibility(View.GONE);
								}
							} else {
								JYBConversionUtils.showToast("" + question.msg);
							}
						}
					}
				}
				// Runs for every 1214 reply, including failures and empty results, so the loading
				// shown before the search always ends.
				cancelLoading();
				break;
			// Reply to the common-question request: each item becomes a row titled with its type,
			// followed by a child container holding one entry per question.
			case 1215:
				if (msg.obj != null) {
					if ((UsualQuestionBean) msg.obj != null) {
						final UsualQuestionBean question = (UsualQuestionBean) msg.obj;
						if (question != null) {
							if (question.code == 0) {
								if ((question.data != null)
										&& (question.data.size() > 0)) {
									usualQuestionBean = question;
									// Cleared first, so a repeated reply replaces the rows instead
									// of adding a second copy.
									more_question.removeAllViews();
									for (int i = 0; i < usualQuestionBean.data
											.size(); i++) {
										final Item item = usualQuestionBean.data
												.get(i);
										View view = layoutInflater.inflate(
												R.layout.question_item, null);
										final ImageView rightImg = (ImageView) view
												.findViewById(R.id.jyb_question_iv_right);
										TextView jyb_question_item_t = (TextView) view
												.findViewById(R.id.jyb_question_item_t);
										final LinearLayout questChild = (LinearLayout) view
												.findViewById(R.id.question_child);
										jyb_question_item_t.setText(""
												+ item.type);

										view.setBackgroundResource(R.drawable.list_item_none_bg);
										// Each row click toggles its own child container and swaps
										// the arrow icon: visible becomes gone with a down arrow,
										// anything else becomes visible with an up arrow.
										view.setOnClickListener(new OnClickListener() {
											@Override
											public void onClick(View v) {
												if (questChild.getVisibility() == View.VISIBLE) {
													questChild
															.setVisibility(View.GONE);
													rightImg.setImageResource(R.drawable.jyb_down_arrow);
												} else {
													questChild
															.setVisibility(View.VISIBLE);
													rightImg.setImageResource(R.drawable.jyb_up_arrow);
												}
											}
										});
										if (item.list != null
												&& item.list.size() > 0) {
											for (int j = 0; j < item.list
													.size(); j++) {
												final Data data = item.list
														.get(j);
												View topicView = layoutInflater
														.inflate(
																R.layout.question_child_item,
																null);
												TextView topic = (TextView) topicView
														.findViewById(R.id.jyb_question_topic);
												topic.setText(data.title + "");
												topicView
														.setBackgroundResource(R.drawable.list_item_none_bg);
												topicView
														.setOnClickListener(new OnClickListener() {
															@Override
															public void onClick(
																	View v) {
																// Opens the question detail screen, passing the
																// question's msg_id.
																Intent intent = new Intent(
																		JYBSearchQuestionActivity.this,
																		JYBDynamicDetailsActivity.class);
																intent.putExtra(
																		"msg_id",
																		data.msg_id);
																startActivity(intent);
																overridePendingTransition(
																		R.anim.note_details_in,
																		R.anim.note_details_hold);
															}
														});
												questChild.addView(topicView);
											}
										} else {
											// An item with no questions keeps its row but never
											// shows an empty child area.
											questChild
													.setVisibility(View.GONE);
										}
										more_question.addView(view);
									}
								}
							} else {
								JYBConversionUtils.showToast("" + question.msg);
							}
						}
					}
				}
				break;
			// Reply to the suggestion request: a non-zero code shows the message; otherwise the
			// names are collected and at most six are shown as tags.
			case 1211:
				if (msg.obj != null) {
					if ((SearchBoxBean) msg.obj != null) {
						SearchBoxBean search = (SearchBoxBean) msg.obj;
						if (search != null) {
							if (search.code != 0) {
								JYBConversionUtils.showToast("" + search.msg);
							} else {
								if ((search != null) && (search.data != null)) {
									searchthinkbean = search;
									searchBoxs.clear();
									for (ThinkValue thinkValue : searchthinkbean.data) {
										searchBoxs.add(thinkValue.name);
									}
									if ((searchBoxs != null)
											&& (searchBoxs.size() > 6)) {
										// subList returns a view of searchBoxs rather than a copy.
										// Example: 9 names give tags for indices 0 to 5; 4 names
										// are all shown.
										searchBoxsSub = searchBoxs.subList(0, 6);
									} else {
										searchBoxsSub = searchBoxs;
									}
									changePage = 1;
									flowLayout
											.setAdapter(new TagAdapter<String>(
													searchBoxsSub) {

												@Override
												public View getView(
														FlowLayout parent,
														int position, String s) {
													// mInflater is set in onCreate after init(); this
													// adapter reads it only when the tags are drawn.
													TextView tv = (TextView) mInflater
															.inflate(
																	R.layout.hottopic_item,
																	flowLayout,
																	false);
													tv.setText(s);
													return tv;
												}

											});
								}
							}
						}
					}
				}
				break;
			default:
				break;
			}
			// Returning false keeps the handler's own handleMessage step for every code.
			return false;
		}
	});

	/**
	 * 将搜索记录存入服务器
	 */
	final void addSearchName() {
		// The term and the fixed argument 2 are passed to the URL builder; the reply arrives as
		// message 1175.
		final String users_urlstr = JYBAllMethodUrl.getAddSearchInfo(
				searchName, 2);
		JYBConversionUtils.outputLog("huihui", "" + users_urlstr, "add");
		getDataByUrl(
				users_urlstr,
				searchUserHandler,
				1175,
				false,
				JYBConversionUtils.getDataFromSharedPrefer("user_id"));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jyb_search_question);
		init();
		mInflater = LayoutInflater.from(this);
	}

	@Override
	public void onClick(View v) {
		// The top-right text button closes the screen, and the delete icon clears the box, which
		// fires the empty-input branch of the text watcher.
		switch (v.getId()) {
		case R.id.jyb_search:
			finish();
			overridePendingTransition(R.anim.share_page_in, R.anim.search_page_out);
			break;
		case R.id.serch_iv_delete:
			jyb_search_name.setText("");
			break;

		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		// Back first hides a visible result list and returns to the common-question view; only a
		// second press closes the screen.
		case KeyEvent.KEYCODE_BACK:
			if ((search_result != null)
					&& (search_result.getVisibility() == View.VISIBLE)) {
				search_result.setVisibility(View.GONE);
			} else {
				finish();
				overridePendingTransition(R.anim.share_page_in, R.anim.search_page_out);
			}
			break;

		default:
			break;
		}
		return false;
	}

	@Override
	public void doHttp() {
		// Both requests start together, and their replies (1211 and 1215) may arrive in either
		// order because each fills its own view.
		super.doHttp();
		getSearchBox();
		getQuestionList();
	}

	/**
	 * 获取常见问题列表
	 */
	public void getQuestionList() {
		final String users_urlstr = JYBAllMethodUrl.getConmonQuestion(2);
		JYBConversionUtils.outputLog("huihui", "" + users_urlstr, "quest");
		getDataByUrl(
				users_urlstr,
				searchUserHandler,
				1215,
				false,
				JYBConversionUtils.getDataFromSharedPrefer("user_id"));
	}

	/**
	 * 获取搜索推荐
	 */
	public void getSearchBox() {
		final String users_urlstr = JYBAllMethodUrl.getSearchBox(2);
		JYBConversionUtils.outputLog("huihui", "" + users_urlstr, "box");
		getDataByUrl(
				users_urlstr,
				searchUserHandler,
				1211,
				false,
				JYBConversionUtils.getDataFromSharedPrefer("user_id"));
	}

	/**
	 * 常见问题搜索
	 */
	public void searchQuestion(String keyWord) {
		// The reply arrives as message 1214; the caller shows the loading indicator before
		// calling.
		final String users_urlstr = JYBAllMethodUrl.searchQuestion(keyWord);
		JYBConversionUtils.outputLog("huihui", "" + users_urlstr, "search");
		getDataByUrl(
				users_urlstr,
				searchUserHandler,
				1214,
				false,
				JYBConversionUtils.getDataFromSharedPrefer("user_id"));
	}
}
