/*
 * Runs a search screen with three panels that swap visibility: a home panel (hot words and recent
 * queries), a suggestion panel filled while the user types, and a result panel listing matched
 * users and topic posts. Every network request goes through getDataByUrl with an integer code, and
 * all replies arrive in searchUserHandler, whose switch on that code fills the matching panel. The
 * fields searchName, mPage, hasNext and canLoadmore are shared between the request methods, the
 * handler and the scroll listener, and together they drive paging of topic results. Recent queries
 * are kept in records, deduplicated and trimmed by setAllRecordData, and written to
 * SharedPreferences by saveSP before the screen closes.
 */
package com.elsavik.garvavex;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garvavex.jyb.beans.BaseData;
import com.garvavex.jyb.beans.JYBBaseBean;
import com.garvavex.jyb.beans.SearchBoxBean;
import com.garvavex.jyb.beans.SearchThinkBean;
import com.garvavex.jyb.beans.SearchThinkBean.Data.ThinkValue;
import com.garvavex.jyb.beans.SearchUserBean;
import com.garvavex.jyb.beans.SearchUserBean.Data.ListData;
import com.garvavex.jyb.beans.utils.JYBAllMethodUrl;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.beans.utils.SearchHuatiBean;
import com.garvavex.jyb.beans.utils.SearchHuatiBean.Item;
import com.garvavex.jyb.beans.utils.StringFormatUtil;
import com.garvavex.jyb.view.JYBCircleImageView;
import com.garvavex.jyb.view.JYBTextView;
import com.garvavex.jyb.view.flowlayout.FlowLayout;
import com.garvavex.jyb.view.flowlayout.OnTagClickListener;
import com.garvavex.jyb.view.flowlayout.TagAdapter;
import com.garvavex.jyb.view.flowlayout.TagFlowLayout;
import com.elsavik.garvavex.glide.AspectRatioImageView;
import com.elsavik.garvavex.publish.JYBPubDiscussActivity;

import java.util.ArrayList;
import java.util.List;

public class JYBSearchUserActivity2 extends JYBBaseActivity implements View.OnClickListener {

	/**
	 * Current query text; every request method reads it, so it must be set before searchByName,
	 * searchHot or addSearchName is called.
	 */
	String searchName = "";
	SearchUserBean searchUser;//搜索返回的用户信息数据
	SearchHuatiBean searchhuati;//搜索返回的相关话题信息数据
	/**
	 * Updated from each topic reply's has_next; only the value 1 allows the scroll listener or the
	 * short-list check to fetch another page.
	 */
	int hasNext = 0;//是否可以刷新  0代表不可以 1代表可以
	
	EditText jyb_search_name;
	ImageView serch_iv_delete;
	private JYBTextView jyb_search;
	LinearLayout search_home,search_user_ll,jyb_username_more,daren_bar,huati_bar,search_topic_ll;
	ScrollView search_think,search_result;
	LinearLayout search_think_key;	
	LinearLayout search_think_user;	
	SearchThinkBean searchthinkbean;
	SearchUserBean searchThinkUser;
	StringFormatUtil spanStr;
	private LinearLayout search_think_ll;//放置搜关键词布局
	private LinearLayout jyb_another;//搜索框排行换一换
	TagFlowLayout flowLayout; //放置热词
	/**
	 * Full hot-word list from the 1211 reply; searchBoxsSub is a window of at most six of these
	 * that the tag layout shows.
	 */
	List<String> searchBoxs = new ArrayList<String>();//热词总数据
	List<String> searchBoxsSub = new ArrayList<String>();//热词当前页面展示数据
	SearchBoxBean searchboxbean;
	/**
	 * Number of six-word pages already shown; the jyb_another click uses it to work out the next
	 * window and resets it to 1 after wrapping.
	 */
	int changePage=1;//热搜页码 每次6条
	private ImageView clean_record;//清空记录
	private RelativeLayout recent_search;//最近浏览
	/**
	 * Preference file that holds recent queries under the key "records" as one comma-joined
	 * string.
	 */
	public SharedPreferences search_record_sp;//最近搜索
	private String search_records;//最近搜索
	private	SearchRecordAdapter recordAdapter;//记录的适配器
	private ListView allRecord;//放置记录的组件
	/**
	 * Recent queries, newest first; setAllRecordData removes repeats and keeps at most three.
	 */
	List<String> records = new ArrayList<String>();//历史记录的数据
	private LinearLayout record_layout;//历史记录的布局
	int mPage = 1;//页码
	/**
	 * Cleared by searchHot and set again only when a 1128 reply is handled, so at most one topic
	 * page request is in flight.
	 */
	boolean canLoadmore = true;//能否加载更多
	/**
	 * Row index of the last follow button pressed; the 1050 reply uses it to find which user to
	 * update.
	 */
	int focusPosition = -1;//关注点击事件对应对列表的位置,为了网络返回后更新item
	
	//是否搜索联想
	boolean showThink = true;
	
	/**
	 * Loads the recent-query list into its view and asks for the hot words when the screen starts.
	 */
	@Override
	public void doHttp() {
		super.doHttp();
		setAllRecordData();
		getSearchBox();
	}
	//获取换一换的搜索热词
	public void getSearchBox(){
		// Requests the hot words; the reply is handled under code 1211.
		String url = JYBAllMethodUrl.getSearchBox(1);
		JYBConversionUtils.outputLog("huihui", "" +url, "box");
		getDataByUrl(url, this.searchUserHandler, 1211, false, JYBConversionUtils.getDataFromSharedPrefer("user_id"));
	}
	
	/**
	 * Single callback for every request on this screen; each request method passes its own code,
	 * and that code picks the case below that casts Message.obj to the matching bean type.
	 */
	@SuppressWarnings("unchecked")
	Handler searchUserHandler = new Handler(Message -> {
		switch (Message.what) {
		// Hot-word reply: rebuilds the word list, shows the first six, and sets a new tag adapter
		// built from those words.
		case 1211:
			//获取搜索热词
			if (Message.obj != null && (SearchBoxBean) Message.obj != null) {
				SearchBoxBean result = (SearchBoxBean) Message.obj;
				if (result != null) {
					if(result.code == 0){
					if (result != null && result.data != null ) {
						searchboxbean = result;
						searchBoxs.clear();
						for(com.garvavex.jyb.beans.SearchBoxBean.ThinkValue thinkValue:searchboxbean.data){
							searchBoxs.add(thinkValue.name);
						}
						// With 14 words this shows indices 0 to 5; with 4 words all four are
						// shown.
						if(searchBoxs != null && searchBoxs.size()>6){//大于6条数据展示6条
							searchBoxsSub = searchBoxs.subList(0, 6);
						}else{
							searchBoxsSub = searchBoxs;
						}
						// Resets paging so the next jyb_another click starts from the second group
						// of six.
						changePage = 1;
						flowLayout.setAdapter(new TagAdapter<String>(searchBoxsSub){
							@Override
							public View getView(FlowLayout parent, int position, String s){
								TextView tv = (TextView) mInflater.inflate(R.layout.tv,flowLayout, false);
								tv.setText(s);
								return tv;
							}
						});
					}
					}else{
						JYBConversionUtils.showToast(""+result.msg);
					}
				}
			}
			break;
		// Suggested-keyword reply: shows the suggestion panel, with one row per suggested word,
		// and each row runs a full search when tapped.
		case 1176:
			if (Message.obj != null && (SearchThinkBean) Message.obj != null) {
				SearchThinkBean result = (SearchThinkBean) Message.obj;
				if(result!=null){
					if(result.code == 0){
					if (result != null && result.data != null && result.data.list != null && result.data.list.size()>0) {
						searchthinkbean = result;
						search_home.setVisibility(View.GONE);
						search_think.setVisibility(View.VISIBLE);
						search_result.setVisibility(View.GONE);
						// Old rows are removed first so results for an earlier prefix do not pile
						// up.
						search_think_key.removeAllViews();
						for(int i = 0 ;i<searchthinkbean.data.list.size();i++){
							View itemView = LayoutInflater.from(JYBSearchUserActivity2.this).inflate(
									R.layout.item_search_think_list, null);
							final ThinkValue value = searchthinkbean.data.list.get(i);
							itemView.setOnClickListener(new View.OnClickListener() {
							
								@Override
								public void onClick(View v) {
									// Stops the text watcher from starting another suggestion
									// lookup when the field is filled in code just below.
									showThink = false;
									searchName = value.name+"";
									jyb_search_name.setText(value.name+"");
									if(jyb_search_name.getText().toString().length()>0){
										jyb_search_name.setSelection(jyb_search_name.getText().toString().length());
									}
									// The full search runs on the handler 300 ms later: user
									// results under 1026, topic page 1 under 1128, then the word
									// is pushed to the front of the recent list unless it is
									// already first.
									searchUserHandler.postDelayed(new Runnable() {
										
										@Override
										public void run() {
											mPage = 1;
											searchByName(1026);
											searchHot();
											if(records.size()==0||!records.get(0).equals(searchName)){
												records.add(0, searchName);
											}
											setAllRecordData();
										}
									}, 300);
								}
							});
							JYBTextView think_value = (JYBTextView) itemView.findViewById(R.id.dynamic_title);
							String name = value.name;
							// Colours the parts of the suggested word that match the typed query;
							// if the helper returns null, plain text is shown.
							spanStr = new StringFormatUtil(JYBSearchUserActivity2.this, name, searchName,R.color.RecommendTitle).fillColor();
							if(spanStr != null){
								think_value.setText(spanStr.getResult());
							}else{
								think_value.setText(name);
							}
							search_think_key.addView(itemView);
						}
					}addSearchName();
					}else{
						JYBConversionUtils.showToast(""+result.msg);
					}
				}
			}
			break;
		// User-suggestion reply: fills the lower part of the suggestion panel with matched users,
		// using the same row layout as the result list but with the follow button hidden.
		case 1178:
			if (Message.obj != null && (SearchUserBean) Message.obj != null) {
				SearchUserBean result = (SearchUserBean) Message.obj;
				if (result != null && result.data != null && result.data.list != null && result.data.list.size() > 0) {
					searchThinkUser = result;
					search_home.setVisibility(View.GONE);
					search_think.setVisibility(View.VISIBLE);
					search_result.setVisibility(View.GONE);
					//填充用户:联想关键词
					search_think_user.removeAllViews();
					for (int i = 0; i < searchThinkUser.data.list.size(); i++) {
						// 添加布局显示
						View itemView = layoutInflater.inflate(
								R.layout.item_user_search, null);
						final ListData listData = searchThinkUser.data.list
								.get(i);
						itemView.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								// 查看个人信息
								if (listData.user_id != null
										&& JYBConversionUtils.checkLogined(JYBSearchUserActivity2.this)) {
									Intent intent = new Intent(
											JYBSearchUserActivity2.this,
											JYBCenterActivity.class);
									intent.putExtra("user_id", listData.user_id);
									startActivity(intent);
									overridePendingTransition(R.anim.push_right_in, 0);
								}
							}
						});
						ImageView tag = (ImageView) itemView.findViewById(R.id.tag);
						if(listData.is_daren!=null&&listData.is_daren.equals("1")){
							tag.setVisibility(View.VISIBLE);
						}else{
							tag.setVisibility(View.GONE);
						}
					
						JYBCircleImageView portrait = (JYBCircleImageView) itemView
								.findViewById(R.id.portrait);
						setBitmapPicassoSample(JYBSearchUserActivity2.this, listData.photo, portrait, R.drawable.loading_logo);
						AspectRatioImageView user_sex = (AspectRatioImageView) itemView
								.findViewById(R.id.user_sex);
						// The icon is hidden when is_fs is 0 and shown for any other value.
						if(listData.is_fs==0){
							user_sex.setVisibility(View.GONE);
						}else{
							user_sex.setVisibility(View.VISIBLE);
						}
						
						JYBTextView nickname = (JYBTextView) itemView
								.findViewById(R.id.user_nickname);
						if (listData.nick_name != null
								&& listData.nick_name.length() > 0) {
							// Names that look like phone numbers go through getProtectedMobile;
							// other names of 15 characters or more go through getProtectedName;
							// shorter names are shown with the query highlighted.
							if (JYBConversionUtils.isPhoneNumber(""
									+ listData.nick_name)) {
								String mobilephone = JYBConversionUtils
										.getProtectedMobile(""
												+ listData.nick_name);
								nickname.setText("" + mobilephone);
								nickname.setText("" + mobilephone);
							} else {
								if (listData.nick_name.length() < 15) {
									String name =""+listData.nick_name;
									spanStr = new StringFormatUtil(JYBSearchUserActivity2.this, name, searchName,R.color.RecommendTitle).fillColor();
									if(spanStr != null){
										nickname.setText(spanStr.getResult());
									}else{
										nickname.setText(name);
									}
								} else {
									String name = JYBConversionUtils
											.getProtectedName(listData.nick_name);
									spanStr = new StringFormatUtil(JYBSearchUserActivity2.this,name, searchName,R.color.RecommendTitle).fillColor();
									if(spanStr != null){
										nickname.setText(spanStr.getResult());
									}else{
										nickname.setText(name);
									}
									nickname.setLineSpacing(0, 1);
								}
							}
						}
						ImageView iv_user_level = (ImageView) itemView.findViewById(R.id.iv_user_level);
						setBitmapPicassoSample(JYBSearchUserActivity2.this, listData.level_icon, iv_user_level,R.drawable.ic_launcher);
						JYBTextView user_final = (JYBTextView) itemView.findViewById(R.id.user_final);
						// The rate follows a four-character label and one space, so it starts at
						// index 5; for a rate of "12%" the range passed to getAssignColorString is
						// 5 to 9, coloured by the rate with the percent sign removed.
						String finalAver = "赚钱指数 " + listData.total_inrate
								+ " 文章数" + listData.article_num;
						user_final.setText(JYBConversionUtils.getAssignColorString(finalAver,
								"赚钱指数: ".length() - 1, "赚钱指数: ".length() + listData.total_inrate.length(), JYBConversionUtils.getColorByRateFloat2(listData.total_inrate.replaceAll("%", ""))));
						TextView focusOn = (TextView) itemView.findViewById(R.id.focusOn);
						// Follow actions are offered only in the result list, not among
						// suggestions.
						focusOn.setVisibility(View.GONE);
						search_think_user.addView(itemView);
					}
					
				}
			}
			break;	
		// User-result reply: when users came back, switches to the result panel and builds the
		// rows with hotUserView; otherwise hides the user header, list and "more" link.
		case 1026:
			if (Message.obj != null && (SearchUserBean) Message.obj != null) {
				SearchUserBean result = (SearchUserBean) Message.obj;
				if (result != null && result.data != null) {
					searchUser = result;
					//填充达人列表
					if (searchUser.data != null && searchUser.data.list != null && searchUser.data.list.size() > 0) {
						search_home.setVisibility(View.GONE);
						search_think.setVisibility(View.GONE);
						search_result.setVisibility(View.VISIBLE);
						hotUserView(searchUser);
						daren_bar.setVisibility(View.VISIBLE);
						search_user_ll.setVisibility(View.VISIBLE);
					}else{
						daren_bar.setVisibility(View.GONE);
						search_user_ll.setVisibility(View.GONE);
						jyb_username_more.setVisibility(View.GONE);
					}
				}else{
					jyb_username_more.setVisibility(View.GONE);
					daren_bar.setVisibility(View.GONE);
					search_user_ll.setVisibility(View.GONE);
				}
			}cancelLoading();
			break;
		// Topic-result reply: page 1 replaces the stored results and later pages are appended to
		// them, then the whole topic list is rebuilt.
		case 1128:
			// 搜索相关话题列表	
			if (Message.obj != null && (SearchHuatiBean) Message.obj != null) {
				SearchHuatiBean result = (SearchHuatiBean) Message.obj;
				if(result!=null){
					if(result.code == 0){
					 if(result.data!=null&&result.data.data!=null){
						// mPage is read when the reply arrives; it was set before the request was
						// sent and is not changed again until canLoadmore is true.
						if(mPage == 1){
							searchhuati = result;
						}else{
							if(searchhuati!=null&&searchhuati.data!=null&&searchhuati.data.data!=null){
								searchhuati.data.data.addAll(result.data.data);
							}
						}
							
					 }
					if(result.data!=null){
						hasNext = result.data.has_next;
					}
					// The panel is judged on the merged list, so an empty later page still leaves
					// the earlier results showing.
					if (searchhuati != null && searchhuati.data!=null&&searchhuati.data.data != null && searchhuati.data.data.size() > 0) {
						search_home.setVisibility(View.GONE);
						search_think.setVisibility(View.GONE);
						search_result.setVisibility(View.VISIBLE);
						hotTitleView(searchhuati);
						huati_bar.setVisibility(View.VISIBLE);
						search_topic_ll.setVisibility(View.VISIBLE);
					}else{
						huati_bar.setVisibility(View.GONE);
						search_topic_ll.setVisibility(View.GONE);
					}
					if(result.data!=null){
						hasNext = result.data.has_next;
					}
					}else{
						JYBConversionUtils.showToast(""+result.msg);
					}
				}
			}
			// Clears a static flag owned by JYBPubDiscussActivity whenever topic results come
			// back.
			if(JYBPubDiscussActivity.refreshHotTopicFragment){//刷新了热帖
				JYBPubDiscussActivity.refreshHotTopicFragment = false;
			}
			// Re-enables paging whatever the reply held, so a failed page can be requested again
			// by scrolling.
			canLoadmore = true;//可以下拉加载
			 cancelLoading();
			break;
		// Follow/unfollow reply: on success it flips the stored state of the pressed row and
		// redraws the user list so its button matches.
		case 1050:
			// 圈子用户的关注与取消关注
			if (Message.obj != null && (JYBBaseBean) Message.obj != null) {
				JYBBaseBean result = (JYBBaseBean) Message.obj;
				if (result != null) {
					if(result.code==0){
						if(this.searchUser!=null&&this.searchUser.data!=null&&this.searchUser.data.list!=null&&this.searchUser.data.list.size()>focusPosition){
							// is_mutual 1 becomes 2 and any other value becomes 1, which matches
							// the operate value doFocus chose from the same field.
							this.searchUser.data.list.get(focusPosition).is_mutual = (this.searchUser.data.list.get(focusPosition).is_mutual==1?2:1);
							//点击完更新当前列表
							this.hotUserView(this.searchUser);
						}
					}else{
						JYBConversionUtils.showToast(""+result.msg);
					}
				}
			}cancelLoading();
			break;
		// Reply to the add-search-record request; only a non-zero code is reported, as a toast.
		case 1175:
			if (Message.obj != null && (BaseData) Message.obj != null) {
				BaseData result = (BaseData) Message.obj;
				if(result!=null){
					if(result.code!=0){
						JYBConversionUtils.showToast(""+result.msg);
					}
				}
			}
			break;
		default:
			break;
		}
		// Returning false lets the Handler also run its own handleMessage after this callback.
		return false;
	});


	//搜索记录
	final void addSearchName() {
		// Sends the current query as a search record; the reply is handled under code 1175.
		String url = JYBAllMethodUrl.getAddSearchInfo(searchName, 1);
		getDataByUrl(url,this.searchUserHandler , 1175,false,JYBConversionUtils.getDataFromSharedPrefer("user_id"));
    }

	@Override
	public void initData() {
		super.initData();
		// Caps how many hot-word tags can be selected at three.
		flowLayout.setMaxSelectCount(3);
		flowLayout.setOnTagClickListener(new OnTagClickListener() {
			@Override
			public boolean onTagClick(View view, int position, FlowLayout parent) {
				// 搜索联想
				showThink = false;
				// The position indexes the six-word window that is showing, so it must be read
				// from searchBoxsSub and not from the full list.
				searchName = searchBoxsSub.get(position)+"";
				jyb_search_name.setText(searchBoxsSub.get(position)+"");
				if(jyb_search_name.getText().toString().length()>0){
					jyb_search_name.setSelection(jyb_search_name.getText().toString().length());
				}
				// Same delayed search as a suggestion tap: user results, topic page 1, then the
				// recent list is updated.
				searchUserHandler.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						mPage = 1;
						searchByName(1026);
						searchHot();
						if(records.size()==0||!records.get(0).equals(searchName)){
							records.add(0, searchName);
						}
						setAllRecordData();
					}
				}, 300);
				return true;
			}
		});
	}
	
	@Override
	public void initWidget() {
		super.initWidget();
		// Binds every view and sets listeners; the text watcher, editor action and scroll listener
		// set up here are the entry points for searches.
		jyb_username_more = (LinearLayout) findViewById(R.id.jyb_username_more);
		jyb_username_more.setOnClickListener(this);
		jyb_search_name = (EditText) findViewById(R.id.jyb_search_name);
		serch_iv_delete = (ImageView) findViewById(R.id.serch_iv_delete);
		jyb_search = (JYBTextView) findViewById(R.id.jyb_search);
		search_home = (LinearLayout) findViewById(R.id.search_home);
		search_think = (ScrollView) findViewById(R.id.search_think);
		search_result = (ScrollView) findViewById(R.id.search_result);
		jyb_another = (LinearLayout) findViewById(R.id.jyb_another);
		
		clean_record = (ImageView) findViewById(R.id.clean_record);
		allRecord = (ListView) findViewById(R.id.allRecord);
		record_layout = (LinearLayout) findViewById(R.id.record_layout);
		
		
		search_think_key = (LinearLayout) findViewById(R.id.search_think_key);
		search_think_user = (LinearLayout) findViewById(R.id.search_think_user);
		
		search_think_ll = (LinearLayout) findViewById(R.id.search_think_ll);
		
		search_topic_ll = (LinearLayout) findViewById(R.id.search_topic_ll);
		search_user_ll = (LinearLayout) findViewById(R.id.search_user_ll);
		daren_bar = (LinearLayout) findViewById(R.id.daren_bar);
		huati_bar = (LinearLayout) findViewById(R.id.huati_bar);
		
		recent_search = (RelativeLayout) findViewById(R.id.recent_search);
		
		 flowLayout = (TagFlowLayout) findViewById(R.id.flowlayout);
		
		jyb_search.setOnClickListener(this);
		serch_iv_delete.setOnClickListener(this);
		clean_record.setOnClickListener(this);
		recent_search.setOnClickListener(this);
		jyb_another.setOnClickListener(this);
		
		jyb_search_name.addTextChangedListener(new TextWatcher() {

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Input typed by the user triggers keyword and user suggestions; text set in code
				// after clearing showThink is skipped once.
				if (showThink) {
					searchName = s.toString();
					// An emptied field returns to the home panel and hides the clear icon.
					if (JYBConversionUtils.isNullOrEmpter(s.toString())) {
						serch_iv_delete.setVisibility(View.INVISIBLE);
						search_home.setVisibility(View.VISIBLE);
						search_think.setVisibility(View.GONE);
						search_result.setVisibility(View.GONE);
					} else {
						serch_iv_delete.setVisibility(View.VISIBLE);
						searchThink(searchName);
						searchByName(1178);
					}
				}
				// Reset after every change so only the one programmatic edit is skipped.
				showThink = true;
			}
		});
		// 监听回车键
		jyb_search_name
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					@Override
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						// 隐藏键盘
						boolean handled = false;
						// The send action or the Enter key runs a full search; the soft keyboard
						// is hidden first, and an empty field consumes the event without
						// searching.
						if (actionId == EditorInfo.IME_ACTION_SEND
								|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
							InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
							imm.hideSoftInputFromWindow(
									jyb_search_name.getWindowToken(), 0);
							if (JYBConversionUtils.isNullOrEmpter(jyb_search_name.getText().toString())) {
								return true;
							}
							showLoading();
							searchName = jyb_search_name.getText().toString();
							// Topic paging restarts at page 1 for each new query.
							mPage = 1;
							searchHot();
							searchByName(1026);
							if(records.size()==0||!records.get(0).equals(searchName)){
								records.add(0, searchName);
							}
							setAllRecordData();
							handled = true;
						}
						return handled;
					}
				});
		// Detects when the result panel comes to rest at its bottom after a touch and then asks
		// for the next topic page.
		search_result.setOnTouchListener(new View.OnTouchListener() {
			// Message code that marks this listener's own polling messages.
			int touchEventId = -9983761;
			int lastY = 0;
			Handler handler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					View scroller = (View) msg.obj;
					if (msg.what == touchEventId) {
						// The scroll counts as settled when two checks in a row read the same
						// scroll position.
						if (lastY == scroller.getScrollY()) {
							//判断NSC最底部
							if (search_result
									.getChildAt(0)
									.getMeasuredHeight()
									- 20 <= (search_result
									.getScrollY() + search_result.getHeight())) {
								// 判断是否可以加载数据
								if (hasNext == 1&&canLoadmore) {
									mPage++;
									searchHot();
								}
							} else {
								// Otherwise it re-posts itself 1 ms later with the latest scroll
								// position so the next check can compare.
								handler.sendMessageDelayed(
										handler.obtainMessage(touchEventId,
												scroller), 1);
										lastY = scroller.getScrollY();
							}
						} else {
							handler.sendMessageDelayed(
									handler.obtainMessage(touchEventId,
											scroller), 1);
									lastY = scroller
											.getScrollY();
						}
					}
				}
			};

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				// Polling starts 5 ms after the finger lifts.
				case MotionEvent.ACTION_UP:
					handler.sendMessageDelayed(
							handler.obtainMessage(touchEventId, v), 5);

					break;
				}
				// Returning false leaves normal scrolling to the ScrollView.
				return false;
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jyb_username_more://更多达人
			Intent more_User = new Intent(this,JYBDarenAlllistActivity.class);
			more_User.putExtra("searchName",searchName);
			this.startActivity(more_User);
			overridePendingTransition( R.anim.push_right_in, 0);
			break;
		case R.id.recent_search://最近浏览
			Intent recent_intent = new Intent(this,JYBRecentReadActivity.class);
			startActivity(recent_intent);
			overridePendingTransition(R.anim.note_details_in, R.anim.push_right_out );
			break;
		case R.id.serch_iv_delete://清空搜索框
			jyb_search_name.setText("");
			break;
		case R.id.jyb_search://返回
			// Saves recent queries before closing, the same as the back key on the home panel.
			saveSP();
			finish();
			overridePendingTransition( R.anim.push_right_in,R.anim.push_alpha_out);
			break;
		case R.id.clean_record://清空记录
			// setAllRecordData hides the record section once the list is empty.
			records.clear();
			setAllRecordData();
			break;
		case R.id.jyb_another://换一换
			// Shows the next group of six hot words and wraps to the first group after the last;
			// e.g. with 14 words the clicks show indices 6 to 11, then 12 and 13, then 0 to 5
			// again.
			if(searchBoxs!=null){
				if(searchBoxs.size()>(changePage*6)){
					if(searchBoxs.size()>((changePage+1)*6)){
						searchBoxsSub = searchBoxs.subList(changePage*6,(changePage+1)*6);
					}else{
						searchBoxsSub = searchBoxs.subList(changePage*6, searchBoxs.size());
					}
					changePage++;
				}else{
					if(searchBoxs.size()>6){
						searchBoxsSub = searchBoxs.subList(0, 6);
					}else{
						searchBoxsSub = searchBoxs;
					}
					changePage = 1;
				}
				//更新展示
				flowLayout.setAdapter(new TagAdapter<String>(searchBoxsSub){
					@Override
					public View getView(FlowLayout parent, int position, String s){
						TextView tv = (TextView) mInflater.inflate(R.layout.tv,flowLayout, false);
						tv.setText(s);
						return tv;
					}
				});
			}
			break;
		}
	}
	
	
 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search2);
		// Restores recent queries from the comma-joined string that saveSP wrote, skipping empty
		// parts and repeats, before the views are built.
		search_record_sp = this.getSharedPreferences("read_record_sp", 0);
		search_records = search_record_sp.getString("records", "");
		if(search_records.length()>0){
			JYBConversionUtils.outputLog("huihui", search_records, "huihui");
			
			// A trailing comma makes no extra entry because split drops trailing empty strings,
			// and the empty-string check covers any other empty part.
			String[] records_s = search_records.split(",");
			records.clear();
			for(String r:records_s){
				if(r!=null&&!r.isEmpty()){
					if(!records.contains(r)){
						records.add(r);
					}
				}
			}
		}
		init();
		mInflater = LayoutInflater.from(this);
	}
	/**
	 * Set in onCreate after init(); the tag adapters created for the hot-word list inflate their
	 * tag views through it.
	 */
	LayoutInflater mInflater;
		
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back from the suggestion or result panel returns to the home panel instead of
			// closing; from the home panel it saves recent queries and closes.
			if ((search_think != null && search_think.getVisibility() == View.VISIBLE)
					|| (search_result != null && search_result.getVisibility() == View.VISIBLE)) {
				search_think.setVisibility(View.GONE);
				search_result.setVisibility(View.GONE);
				search_home.setVisibility(View.VISIBLE);
			}else{
				saveSP();
				finish();
				overridePendingTransition( R.anim.push_right_in,R.anim.push_alpha_out);
			}
		}
		return false;
	}
	
	//历史记录保存SP
	public void saveSP(){
		// Writes at most the first ten queries, each followed by a comma, e.g. [a, b] becomes
		// "a,b,"; an empty list writes an empty string.
		if(records!=null&&records.size()>0){
			search_records = "";
			for(int i = 0;i<records.size();i++){
				if(i<10){
					search_records = search_records+records.get(i)+",";
				}
			}
			search_record_sp.edit().putString("records", search_records).apply();
		}else{
			search_record_sp.edit().putString("records", "").apply();
		}
	}

//更多用户的展示
public void hotUserView(SearchUserBean user) {
	// Rebuilds the user rows of the result panel with follow buttons, and scrolls back to the top
	// first.
	if(user.data!=null&&user.data.list!=null&&user.data.list.size()>0){
		daren_bar.setVisibility(View.VISIBLE);
	}else{
		daren_bar.setVisibility(View.GONE);
	}
	search_result.smoothScrollTo(0, 0);
	search_user_ll.removeAllViews();
	for (int i = 0; i < user.data.list.size(); i++) {
		// 添加布局显示
		View itemView = layoutInflater.inflate(
				R.layout.item_user_search, null);
		// Copied into a final local so the follow listener can store the row index in
		// focusPosition.
		final int position = i;
		final ListData listData = user.data.list.get(i);
		itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
					// 查看个人信息
					if (listData.user_id != null
							&& JYBConversionUtils.checkLogined(JYBSearchUserActivity2.this)) {
						Intent intent = new Intent(JYBSearchUserActivity2.this,
								JYBCenterActivity.class);
						intent.putExtra("user_id",
								listData.user_id);
						startActivity(intent);
						overridePendingTransition(R.anim.push_right_in, 0);
					}
			}
		});
		ImageView tag = (ImageView) itemView.findViewById(R.id.tag);
		if(listData.is_daren!=null&&listData.is_daren.equals("1")){
			tag.setVisibility(View.VISIBLE);
		}else{
			tag.setVisibility(View.GONE);
		}
		
		JYBCircleImageView portrait = (JYBCircleImageView) itemView
				.findViewById(R.id.portrait);
		setBitmapPicassoSample(JYBSearchUserActivity2.this, listData.photo, portrait, R.drawable.loading_logo);
		AspectRatioImageView user_sex = (AspectRatioImageView) itemView
				.findViewById(R.id.user_sex);
		if(listData.is_fs==0){
			user_sex.setVisibility(View.GONE);
		}else{
			user_sex.setVisibility(View.VISIBLE);
		}
		
		JYBTextView nickname = (JYBTextView) itemView
				.findViewById(R.id.user_nickname);
		if (listData.nick_name != null
				&& listData.nick_name.length() > 0) {
			if (JYBConversionUtils.isPhoneNumber(""
					+ listData.nick_name)) {
				String mobilephone = JYBConversionUtils
						.getProtectedMobile(""
								+ listData.nick_name);
				nickname.setText("" + mobilephone);
				nickname.setText("" + mobilephone);
			} else {
				if (listData.nick_name.length() < 15) {
					String name = listData.nick_name;
					spanStr = new StringFormatUtil(JYBSearchUserActivity2.this, name, searchName,R.color.RecommendTitle).fillColor();
					if(spanStr != null){
						nickname.setText(spanStr.getResult());
					}else{
						nickname.setText(name);
					}
				} else {
					String name = JYBConversionUtils
									.getProtectedName(listData.nick_name);
					spanStr = new StringFormatUtil(JYBSearchUserActivity2.this, name, searchName,R.color.RecommendTitle).fillColor();
					if(spanStr != null){
						nickname.setText(spanStr.getResult());
					}else{
						nickname.setText(name);
					}
					nickname.setLineSpacing(0, 1);
				
				}
			}
		}
		ImageView iv_user_level = (ImageView) itemView.findViewById(R.id.iv_user_level);
		setBitmapPicassoSample(JYBSearchUserActivity2.this, listData.level_icon, iv_user_level,R.drawable.ic_launcher);
		JYBTextView user_final = (JYBTextView) itemView.findViewById(R.id.user_final);
		String finalAver = "赚钱指数 " + listData.total_inrate
				+ " 文章数" + listData.article_num;
		user_final.setText(JYBConversionUtils.getAssignColorString(finalAver,
				"赚钱指数: ".length() - 1, "赚钱指数: ".length() + listData.total_inrate.length(), JYBConversionUtils.getColorByRateFloat2(listData.total_inrate.replaceAll("%", ""))));
		TextView focusOn = (TextView) itemView.findViewById(R.id.focusOn);
		focusOn.setVisibility(View.VISIBLE);
		// 1 shows the follow text and is unselected; 2 shows the unfollow text and is selected; 3
		// and any other value show the followed text and are selected.
		switch (listData.is_mutual) {
		//未关注
		case 1:
			focusOn.setVisibility(View.VISIBLE);
			focusOn.setText(R.string.focusadd);
			focusOn.setSelected(false);
			break;
		case 2:
			focusOn.setVisibility(View.VISIBLE);
			focusOn.setText(R.string.focusreduce);
			focusOn.setSelected(true);
			break;
		case 3:
			focusOn.setVisibility(View.VISIBLE);
			focusOn.setText(R.string.focused);
			focusOn.setSelected(true);
			 break;
			default:
				focusOn.setVisibility(View.VISIBLE);
				focusOn.setText(R.string.focused);
				focusOn.setSelected(true);
				break;
		}
		focusOn.setLineSpacing(0, 1);
		//添加关注事件
		focusOn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showLoading();
				// Stored before the request so the 1050 reply can find this row's user.
				focusPosition = position;
				// Sends 1 when is_mutual is 1 and 2 otherwise; the 1050 reply then flips is_mutual
				// to match.
				doFocus(listData.is_mutual!=1?2:1, listData.user_id);//静默关注
			}
		});
		// 添加子项布局显示
		search_user_ll.addView(itemView);
	}
}


//标题版块显示
public void hotTitleView(SearchHuatiBean title) {
	if (title != null && title.data != null && title.data.data != null && title.data.data.size() > 0) {
		// Highlight terms are the query followed by the server's word segments, joined by a comma.
		String wordseg = searchName+",";
		//分词 (第一个为搜索词)
		wordseg = wordseg+title.data.wordseg;
		search_topic_ll.removeAllViews();
for (int i = 0; i < title.data.data.size(); i++) {
		    // Posts with an empty or missing title get no row.
		    View itemView = null;
		    if (title.data.data.get(i).msg_title != null
		    		&& !title.data.data.get(i).msg_title.isEmpty()) {
			
			//话题
			if (title.data.data.get(i).cat_id.equals("5")) {
				// Items whose cat_id is "5" use the topic layout with only a title; all other
				// items use the news layout with title, info line and content.
				final Item item = title.data.data.get(i);
				itemView = layoutInflater.inflate(
						R.layout.item_search_topic_list, null);
				itemView.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent search_intent = new Intent(JYBSearchUserActivity2.this, JYBDynamicDetailsActivity.class);
		    			search_intent.putExtra("msg_id",item.msg_id);
		    			search_intent.putExtra("user_id", item.user_id);
		    			startActivity(search_intent);
		    			overridePendingTransition(R.anim.note_details_in,R.anim.push_right_out );
					}
				});
				JYBTextView dynamic_title = (JYBTextView) itemView
						.findViewById(R.id.dynamic_title);
				String str = item.msg_title;
				spanStr = new StringFormatUtil(this, str, wordseg,R.color.RecommendTitle).fillColor();
				if(spanStr != null){
					dynamic_title.setText(spanStr.getResult());
				}else{
					dynamic_title.setText(str);
				}
			}else{ 
		     // News rows show the highlighted title in two text views and an info line made of
		     // author, date, comment count and read count.
		     itemView = layoutInflater.inflate(
					R.layout.item_search_news_list, null);
		     final Item item = title.data.data.get(i);
		     itemView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent search_intent = new Intent(JYBSearchUserActivity2.this, JYBDynamicDetailsActivity.class);
	    			search_intent.putExtra("msg_id",item.msg_id);
	    			search_intent.putExtra("user_id", item.user_id);
	    			startActivity(search_intent);
	    			overridePendingTransition(R.anim.note_details_in,R.anim.push_right_out );
				}
			});
				JYBTextView dynamic_title = (JYBTextView) itemView
						.findViewById(R.id.dynamic_title);
				JYBTextView dynamic_title1 = (JYBTextView) itemView
						.findViewById(R.id.dynamic_title1);
		     String str = item.msg_title;
		       spanStr = new StringFormatUtil(this, str, wordseg,R.color.RecommendTitle).fillColor();
			    if(spanStr != null){
				      dynamic_title.setText(spanStr.getResult());
				      dynamic_title1.setText(spanStr.getResult());
			    }else{
			    	dynamic_title.setText(str);
			    	dynamic_title1.setText(str);
			    }
				//时间
			    String time = JYBConversionUtils.getStrDate(item.create_time);
			    String commentNumString = "" + item.comment_num;
			    String viewNumString = "" + item.pv;
				String title_name = item.nick_name+" "+ time + "  评论 "
						+ commentNumString + "  阅读 " + viewNumString;
				JYBTextView dynamic_info = (JYBTextView) itemView.findViewById(R.id.dynamic_info);
		        spanStr = new StringFormatUtil(this, title_name, wordseg,R.color.RecommendTitle).fillColor();
		        if(spanStr != null){
				       dynamic_info.setText(spanStr.getResult());
		        }else{
                       dynamic_info.setText(title_name);
		        }
		       final JYBTextView comment_text = (JYBTextView) itemView.findViewById(R.id.comment_text);
		       if (!JYBConversionUtils.isNullOrEmpter(item.dynamic_content)) {
			       // Double CRLF breaks are turned into a tab and newline before highlighting.
			       String msgContent = "" + item.dynamic_content.replaceAll( "\\r\\n\\r\\n", "\t\n");
			       spanStr = new StringFormatUtil(this, msgContent, wordseg,R.color.RecommendTitle).fillColor();
			       if(spanStr != null){
				       comment_text.setText(spanStr.getResult());
			       }else{
			    	   comment_text.setText(msgContent);
			       }
			       
		       }
				
			}
			// The row's index in the topic list is stored as its view tag.
			itemView.setTag(i);
			// 添加子项布局显示
			search_topic_ll.addView(itemView);
		    }
	
      }
		
	
	//加载更多
	View footerView				   = layoutInflater.inflate(R.layout.layout_footerview, null);
	// A footer is added after the rows each time; its text shows whether more pages exist.
	LinearLayout layoutLoadMore    = (LinearLayout) footerView.findViewById(R.id.loadMoreLayout);
	TextView tv_footerview_loading = (TextView) footerView.findViewById(R.id.tv_footerview_loading);
	ProgressBar progressBar1 	   = (ProgressBar) footerView.findViewById(R.id.progressBar1);
	
	if(hasNext == 0)
	{
		tv_footerview_loading.setText("已加载全部");
		progressBar1.setVisibility(View.GONE);
	}
	else{
		tv_footerview_loading.setText("正在努力加载...");
		// The progress bar appears only when more than four items are listed and more pages exist.
		if(title.data.data.size()>4){
			progressBar1.setVisibility(View.VISIBLE);
		}else{
			progressBar1.setVisibility(View.GONE);
		}
	}
    search_topic_ll.addView(footerView);
    // Height of the scroll view, read before the check below runs.
    final int height = search_result.getHeight();
	// 列表不足一屏时自动加载下一页
	searchUserHandler.postDelayed(new Runnable() {

		@Override
		public void run() {
			// After 500 ms, if the whole topic list is shorter than that height, the next page is
			// fetched without scrolling, since the scroll poller would never reach the bottom.
			if(search_topic_ll.getHeight()<height){
				if (hasNext == 1&&canLoadmore){
					mPage++;
					searchHot();
				}
			}
		}
	}, 500);
	}
}

	/**
	 * Sends a follow or unfollow request for userId with the given operate value; the reply is
	 * handled under 1050.
	 */
	final void doFocus(int operate, String userId) {
		showLoading();
		String url = JYBAllMethodUrl.getGetMineCancleAttention(JYBConversionUtils.getDataFromSharedPrefer("user_id"),""+operate,userId);
		getDataByUrl(url, this.searchUserHandler, 1050, false,userId);
	}

	/**
	 * Requests users matching searchName; the caller's code decides whether the reply fills the
	 * suggestion panel (1178) or the result panel (1026).
	 */
	public void searchByName(int type) {
		String url = JYBAllMethodUrl.getGetUserSearchButton(searchName, 1, 3);
		JYBConversionUtils.outputLog("zts", url, "searchByName");
		getDataByUrl(url, this.searchUserHandler, type, false,JYBConversionUtils.getDataFromSharedPrefer("user_id"));
	}
	
	/**
	 * Requests page mPage of topic results for searchName and blocks further page requests until
	 * the 1128 reply arrives.
	 */
	public void searchHot() {
		canLoadmore = false;
		String url = JYBAllMethodUrl.getGetUserSearchHotTop(searchName, mPage);
		JYBConversionUtils.outputLog("zts", url, "searchHot");
		getDataByUrl(url, this.searchUserHandler, 1128, false,JYBConversionUtils.getDataFromSharedPrefer("user_id"));
	}
	
	/**
	 * Requests keyword suggestions for the given text, handled under 1176.
	 */
	public void searchThink(String searchName) {
		String url = JYBAllMethodUrl.getThinkInfo(searchName);
		getDataByUrl(url, this.searchUserHandler, 1176, false,JYBConversionUtils.getDataFromSharedPrefer("user_id"));
	}
	
	
	//历史记录
		public void setAllRecordData(){
			// Removes later repeats while keeping each first occurrence, then keeps at most three
			// entries; e.g. [a, b, a, c, d] becomes [a, b, c, d] and then [a, b, c].
			if(records!=null){
				for(int i=0;i<records.size()-1;i++){//外循环是循环的次数
			        for(int j = records.size()-1 ;j>i;j--){//内循环是 外循环一次比较的次数
			            if (records.get(j).equals(records.get(i))){
			            	records.remove(j);
					            }
					        }
					    }
					if(records.size()>2){
						records = records.subList(0, 3);
					}
			}
			// The record section shows only when entries remain; the adapter is created once and
			// after that only told to refresh.
			if(records!=null&&records.size()!=0){
			record_layout.setVisibility(View.VISIBLE);
			if(recordAdapter!=null){
				 recordAdapter.notifyDataSetInvalidated(); 
				 recordAdapter.notifyDataSetChanged();
			}else{
				recordAdapter = new SearchRecordAdapter();
				allRecord.setAdapter(recordAdapter);
			}
			}else{
				record_layout.setVisibility(View.GONE);
			}
		}
		
		//适配器
	    class SearchRecordAdapter extends BaseAdapter {
		/**
		 * Rows for the recent-query list read straight from records; tapping a row repeats the
		 * search and the delete icon removes that query.
		 */
		@Override
		public int getCount() {
			if(records==null){
				return 0 ;
			}else{
				return records.size();
			}
		}
		@Override
		public Object getItem(int position) {
			// Returns the position itself; rows read their text from records in getView.
			return  position;
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(final int poision, View convertView, ViewGroup parent) {
			 // A new row view is inflated on every call; convertView is not reused.
			 final String record = records.get(poision);
			 View record_view = layoutInflater.inflate(
				    R.layout.item_search_record, null);
			 TextView record_name = (TextView) record_view.findViewById(R.id.record_name);
			 ImageView delete_record = (ImageView) record_view.findViewById(R.id.delete_record);
			 record_name.setText(""+ record );
			 
			 record_view.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Filling the field in code must not start suggestions, so the flag is cleared
					// first and the search is run after a 300 ms delay.
					showThink = false;
					searchName = record+"";
					jyb_search_name.setText(record+"");
					if(jyb_search_name.getText().toString().length()>0){
						jyb_search_name.setSelection(jyb_search_name.getText().toString().length());
					}
					searchUserHandler.postDelayed(new Runnable() {
						
						@Override
						public void run() {
							mPage = 1;
							searchByName(1026);
							searchHot();
							if(records.size()==0||!records.get(0).equals(searchName)){
								records.add(0, searchName);
							}
							setAllRecordData();
						}
					}, 300);
				}
			 });
			 
			 delete_record.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Removes the first entry equal to this text, then refreshes the list and
					// hides it once empty.
					records.remove(record);
					setAllRecordData();
				}
			});
			 return record_view;
		}
	}

	
}
