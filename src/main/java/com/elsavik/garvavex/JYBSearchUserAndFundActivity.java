/*
 * Runs a search screen that looks up users and funds as the user types. The screen returns the
 * chosen row to its caller as result 2004 with a "content" extra. Each request goes out with an
 * integer flag, and its response comes back to searchUserHandler under that same flag as msg.what.
 * The flags showuse and showfund decide where results are drawn. While they are false, typed
 * queries fill the suggestion overlay, jyb_search_ScrollView. When a full search sets them, the
 * response fills the two ViewPager pages instead: users on page 0 and funds on page 1. The update1
 * and updateUserView1 methods then clear the flags.
 */
package com.elsavik.garvavex;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase.State;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.garvavex.jyb.beans.BaseData;
import com.garvavex.jyb.beans.JYBBaseBean;
import com.garvavex.jyb.beans.SearchFundBean;
import com.garvavex.jyb.beans.SearchFundBean.TypeValue.Value;
import com.garvavex.jyb.beans.SearchThinkBean;
import com.garvavex.jyb.beans.SearchUserBean;
import com.garvavex.jyb.beans.SearchUserBean.Data.ListData;
import com.garvavex.jyb.beans.utils.JYBAllMethodUrl;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.beans.utils.JYBObjectCacheToFile;
import com.garvavex.jyb.beans.utils.SearchHuatiBean;
import com.garvavex.jyb.beans.utils.SearchHuatiBean.Item;
import com.garvavex.jyb.beans.utils.StringFormatUtil;
import com.garvavex.jyb.http.JYBGsonRequest;
import com.garvavex.jyb.view.JYBCircleImageView;
import com.garvavex.jyb.view.JYBEditText;
import com.garvavex.jyb.view.JYBTextView;
import com.elsavik.garvavex.glide.AspectRatioImageView;
import com.elsavik.garvavex.publish.JYBPubDiscussActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 搜索act*/
public class JYBSearchUserAndFundActivity extends JYBBaseActivity implements OnClickListener {

	private LinearLayout jyb_ll_daren;
	
	JYBEditText jyb_search_name;
	
	JYBTextView jyb_search;
	private View jyb_line;
	private LinearLayout jyb_title_search;
	
	/**
	 * Search results keyed by the search type constant; in this class only the 1026 response
	 * writes to it, under the current value of type.
	 */
	HashMap<Integer, SearchUserBean> allData ;
	
	ScrollView jyb_search_ScrollView;
	private LinearLayout search_user_ll;
	/**
	 * Hot fund names, built by the 1139 response in step with fundids, so index i in both lists
	 * refers to the same fund.
	 */
	List<String>datas;
	List<String>fundids;
	
	/**
	 * Hot-search list on the fund page. It shows at most five names through JYBSearchFundAdapter2
	 * and is hidden once a full fund search is drawn.
	 */
	ListView hot_search;
	private HotAdapter hotadapter;
	SearchFundBean hotbean;
	
	private LinearLayout search_think_ll;
	SearchUserAdapter searchUserAdapter;
	private ListView pullToRefreshListView;
	
	ImageView serch_iv_delete;
	/**
	 * Page number sent with every user search. This class never changes it, so searchByName always
	 * asks for page 1 and widens the page size instead.
	 */
	private int namePage = 1;
	private View fundview, userview;

	 RelativeLayout jyb_user_line,jyb_fund_line2;

	JYBTextView jyb_fund_title,jyb_user_title;
	 
	private ViewPager viewPager;
	ArrayList<View> viewList;
	/**
	 * Number of users requested by a pulled-up user search. Each pull from the end adds 10, so the
	 * sizes go 10, 20, 30.
	 */
	int uer_pagesize=10;
	/**
	 * Maximum number of fund rows update1 draws. Pulling up the fund page adds 10, and the same
	 * server list is then shown with more rows.
	 */
	int fund_pagesize=10;
	/**
	 * Gates the delayed user suggestion search in afterTextChanged; it starts true and the shown
	 * code only ever sets it back to true.
	 */
	boolean flag = true;
	PullToRefreshScrollView jyb_usersearch_ScrollView,jyb_fundsearch_ScrollView;
	int mPage = 1;
	/**
	 * Index of the selected pager page (0 users, 1 funds), copied in onPageSelected and read by
	 * the text watcher to pick which search to fire.
	 */
	int postion;
	
	/** 达人*/
	public static final int DAREN=1;
	
	/** 话题*/
	public static final int HUATI=2;
	/** 人*/
	public static final int MOREN=3;
	/**
	 * Search type used as the key into allData when the default expert list arrives.
	 */
	int type = DAREN;

	/** 达人话题人。下一页标志*/
	int nameNext = 0 ;
	/**
	 * Row index in searchUser whose follow button was tapped. The 1050 response uses it to flip
	 * that row's is_mutual, so it must be set before doFocus is called.
	 */
	int focusPosition = -1;
	/**记录输入框中的搜索词*/
	String searchName = "";
	
	/** 来自 isRegister 附加参数*/
	private boolean isRegister = false;
	private boolean isDR=true;
	/**
	 * True while a full user search is pending. The 1178 response then draws into the user page
	 * through updateUserView1 instead of the overlay, and updateUserView1 resets it.
	 */
	boolean showuse=false;
	
	 /**
	  * True while a full fund search is pending. The 1138 response then draws into the fund page
	  * through update1 instead of update, and update1 resets it.
	  */
	 boolean showfund=false;

	/**
	 * Latest 1178 user search result, shared by updateUserView and updateUserView1.
	 */
	SearchUserBean searchThinkUser;
	/**
	 * Default expert list from 1026, backing SearchUserAdapter; the 1050 handler edits its rows in
	 * place.
	 */
	SearchUserBean searchUser;
	SearchThinkBean searchthinkbean;
	/**
	 * Scratch highlighter, replaced for every text that gets the search term colored.
	 */
	StringFormatUtil spanStr;

	/**
	 * Inflates the two pager pages before init() so the page-scoped findViewById calls in
	 * initWidget have views to search.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	
		this.setContentView(R.layout.jyb_search_ll);
		
		// Page order matters: index 0 is the user page and index 1 the fund page, matching postion
		// and the tab clicks.
		viewList = new ArrayList<View>();
		
		userview = LayoutInflater.from(this).inflate(R.layout.jyb_fund_listview, null);
		fundview = LayoutInflater.from(this).inflate(R.layout.jyb_jybrecommend_listview1, null);

		viewList.add(userview);//用户
		viewList.add(fundview);//基金
		
		init();

	}
	/**
	 * Looks up views in three places: the fund page, the user page and the activity layout. The
	 * suggestion overlay containers search_fundlist_ll and search_think_ll come from the activity
	 * layout, not from a page.
	 */
	@Override
	public void initWidget() {
		super.initWidget();
		
		
		no_fund = (JYBTextView) fundview.findViewById(R.id.no_fund);//无基金
		search_fund_ll=(LinearLayout) fundview.findViewById(R.id.search_fund_ll);//显示基金
		jyb_fundsearch_ScrollView = (PullToRefreshScrollView) fundview.findViewById(R.id.jyb_fundsearch_ScrollView);
		jyb_usersearch_ScrollView = (PullToRefreshScrollView) userview.findViewById(R.id.jyb_usersearch_ScrollView);
		search_user_ll2 = (LinearLayout) userview.findViewById(R.id.search_user_ll);//显示用户
		
		// Fund suggestions in the overlay. This is not the pager's fund page, which uses
		// search_fund_ll.
		search_fundlist_ll=(LinearLayout) findViewById(R.id.search_fundlist_ll);//基金list
		hot_search=(ListView) fundview.findViewById(R.id.hot_search);
		jyb_user_line = (RelativeLayout) findViewById(R.id.jyb_user_line);
		
		 jyb_fund_line2 =(RelativeLayout) findViewById(R.id.jyb_fund_line2);
		
		jyb_fund_title = (JYBTextView) findViewById(R.id.jyb_fund_title);
		jyb_user_title = (JYBTextView) findViewById(R.id.jyb_user_title);
		jyb_user_title.setOnClickListener(this);jyb_fund_title.setOnClickListener(this);
		

				
		viewPager = (ViewPager) findViewById(R.id.view_pager);
		
		jyb_search_ScrollView = (ScrollView) findViewById(R.id.jyb_search_ScrollView);
		
		search_think_ll = (LinearLayout) findViewById(R.id.search_think_ll);
		
		// Expert ListView on the user page, fed by SearchUserAdapter and hidden once a full user
		// search is drawn.
		pullToRefreshListView = (ListView) userview.findViewById(R.id.pullToRefreshListView);
		
		search_user_ll = (LinearLayout) findViewById(R.id.search_user_ll);
		
		jyb_search=(JYBTextView) findViewById(R.id.jyb_search);
		serch_iv_delete=(ImageView) findViewById(R.id.serch_iv_delete);
		
		jyb_search_name = (JYBEditText) findViewById(R.id.jyb_search_name);
		jyb_title_search = (LinearLayout) findViewById(R.id.jyb_title_search);
		
		jyb_line=findViewById(R.id.jyb_line);
		jyb_ll_daren = (LinearLayout) findViewById(R.id.jyb_ll_daren);
		
	}
	
	/**
	 * Wires the pager, pull-to-refresh, the text watcher, the keyboard action and hot-list clicks.
	 * pageadapter must be set before any page-change callbacks can fire.
	 */
	@Override
	public void initData() {
		super.initData();

		pageadapter = new DiscoverFragmentPageAdapter() ;
		viewPager.setAdapter(pageadapter);
		
		// Records the pull direction in modeFlush. The refresh listeners read it to act only on a
		// pull from the end, the load-more gesture.
		jyb_fundsearch_ScrollView.setOnPullEventListener(new com.handmark.pulltorefresh.library.PullToRefreshBase.OnPullEventListener<ScrollView>() {
			@Override
			public void onPullEvent(PullToRefreshBase<ScrollView> arg0,State arg1, Mode arg2) {
				modeFlush = arg2;
			}
		});
		
		jyb_usersearch_ScrollView.setOnPullEventListener(new com.handmark.pulltorefresh.library.PullToRefreshBase.OnPullEventListener<ScrollView>() {
			@Override
			public void onPullEvent(PullToRefreshBase<ScrollView> arg0,State arg1, Mode arg2) {
				modeFlush = arg2;
			}
		});

		// Load more funds: only a pull from the end counts. It widens fund_pagesize by 10 and sets
		// showfund so the reply lands on the fund page. For example, 10 becomes 20 and update1
		// then draws up to 20 rows.
		jyb_fundsearch_ScrollView.setOnRefreshListener(new OnRefreshListener<ScrollView>() {
			
			@Override
			public void onRefresh(PullToRefreshBase<ScrollView> arg0) {
				// The pull is compared by enum name, so a pull from the start falls through and
				// nothing is requested.
				if(modeFlush.name().equals("PULL_FROM_END")){
				fund_pagesize = fund_pagesize+10;
					showfund=true;
						investFundByName(searchName);
			}

			}
		});
		
		// Load more users: a pull from the end widens uer_pagesize by 10 and searches again under
		// flag 1178. showuse makes the reply go to updateUserView1.
		jyb_usersearch_ScrollView.setOnRefreshListener(new OnRefreshListener<ScrollView>() {
			
			@Override
			public void onRefresh(PullToRefreshBase<ScrollView> arg0) {
						if(modeFlush.name().equals("PULL_FROM_END")){
						uer_pagesize = uer_pagesize+10;
						showuse=true;
							searchByName(1178,uer_pagesize);
					}		
				}
			
		});
		
		// Keeps the tab titles and underline bars in step with the visible page, and stores the
		// index in postion for the text watcher.
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int state) {
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				postion=position;
				if (position==0) {
					jyb_user_title.setTextColor(JYBConversionUtils.getColorById(R.color.jyb_tab_selected));
					jyb_fund_title.setTextColor(JYBConversionUtils.getColorById(R.color.jyb_txt_normal));
					jyb_user_line.setVisibility(View.VISIBLE);
					jyb_fund_line2.setVisibility(View.INVISIBLE);
				} else{
					jyb_user_title.setTextColor(JYBConversionUtils.getColorById(R.color.jyb_txt_normal));
					jyb_fund_title.setTextColor(JYBConversionUtils.getColorById(R.color.jyb_tab_selected));
					jyb_user_line.setVisibility(View.INVISIBLE);
					jyb_fund_line2.setVisibility(View.VISIBLE);
				}
				
			}
		});


		
		allData = new HashMap<Integer, SearchUserBean>();
		// When opened with isRegister, the title search area is hidden and the action button reads
		// 退出.
		isRegister = getIntent().getBooleanExtra("isRegister", false);
		if (isRegister) {
			this.jyb_title_search.setVisibility(View.GONE);
			this.jyb_search.setText("退出");
		}
		
		jyb_search.setOnClickListener(this);
		serch_iv_delete.setOnClickListener(this);
		searchUserAdapter = new SearchUserAdapter( );
		pullToRefreshListView.setAdapter(searchUserAdapter);

		// Each edit updates searchName, which every later search reads, then fires suggestion
		// searches and swaps the action button label.
		jyb_search_name.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				searchName = s.toString();
				// An empty box hides the overlay after one second. This is a posted runnable, so a
				// response arriving in that second can still show it first.
				if (searchName.length() == 0) {
					searchUserHandler.postDelayed(new Runnable() {
						
						@Override
						public void run() {
							jyb_search_ScrollView.setVisibility(View.GONE);
						}
					}, 1000);
				}
				if (searchName != null&&searchName.length() > 0) {

					// On the fund page the fund search fires at once for every edit unless a full
					// user search is pending.
					if (postion == 1 && !showuse) {
						investFundByName(searchName);
					}
								// The user suggestion search waits 300 ms and then checks the page
								// again, so switching pages in that gap cancels it. Every edit
								// posts its own runnable and none are removed, so fast typing
								// sends one request per edit, each with the searchName current
								// when it runs.
								if (flag) {
									searchUserHandler.postDelayed(new Runnable() {

										@Override
										public void run() {
										if(postion == 0&&!showfund){
											searchByName(1178, 5);
											}
										}
									}, 300);
							}else {
								flag = true;
							}
				}
				
				// The button label doubles as state: onClick reads 取消 to mean close the screen and
				// anything else to mean search.
				if (JYBConversionUtils.isNullOrEmpter(s.toString())) {
					jyb_search.setText("取消");
					serch_iv_delete.setVisibility(View.INVISIBLE);
				} else {
					jyb_search.setText("搜索");
					serch_iv_delete.setVisibility(View.VISIBLE);
				}
			}
		});
		
		// Send or Enter runs both full searches: users with 10 rows and funds with the current
		// term. The keyboard is hidden 200 ms later.
		jyb_search_name.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
					if (jyb_search_name != null) {
						jyb_search_name.postDelayed(new Runnable() {
							@Override
							public void run() {
								InputMethodManager imm = (InputMethodManager) jyb_search_name.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
								if (imm.isActive()) {
									imm.hideSoftInputFromWindow(jyb_search_name.getApplicationWindowToken(), 0);
								}
							}
						}, 200);
					}
					// Each flag is set just before its request, so the matching response draws
					// into the pager page instead of the overlay.
					showuse=true;
							searchByName(1178, 10);
							showfund=true;	
								investFundByName(searchName);
					}
				// Returning false leaves the IME's default handling of the action in place.
				return false;
			}
		});
		
		// Tapping a hot fund returns "name(id)" as result 2004 and closes with a fade. The index
		// works in both lists because 1139 fills them together.
		hot_search.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,int arg2, long arg3) {
				if(datas!=null&&datas.size()>0){
					 Intent intent = new Intent();
				       intent.putExtra("content", datas.get(arg2)+"("+fundids.get(arg2)+")");
				       setResult(2004, intent);
				       finish();
				       overridePendingTransition(0,R.anim.jyb_activity_fadeout);
				}
			}
		});
	}

	/**
	 * Clear, cancel-or-search, and tab switching. The search branch repeats the keyboard action
	 * path: hide the keyboard, then a full user search and a full fund search.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.serch_iv_delete:// 清除输入框
			jyb_search_name.setText("");
				break;
		case R.id.jyb_search:// 取消或搜索

			// The label is 取消 only while the box is empty, so an empty search box closes the
			// screen instead of searching.
			if (jyb_search.getText().toString().equals("取消")) {
				finish();
				overridePendingTransition(R.anim.jyb_anim_alpha_0,R.anim.jyb_activity_fadeout);
				return;
			}
			if (jyb_search_name != null) {
				jyb_search_name.postDelayed(new Runnable() {
					@Override
					public void run() {
						InputMethodManager imm = (InputMethodManager) jyb_search_name.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
						if (imm.isActive()) {
							imm.hideSoftInputFromWindow(jyb_search_name.getApplicationWindowToken(), 0);
						}
					}
				}, 200);
			}
			showuse=true;
				searchByName(1178, 10);
				showfund=true;	
					investFundByName(searchName);
		break;
		
		 // The tab titles only move the pager; onPageSelected does the highlighting.
		 case R.id.jyb_user_title:
			 viewPager.setCurrentItem(0);
			break;
			case R.id.jyb_fund_title:
				viewPager.setCurrentItem(1);
				break;
		default:
			break;
		}
	}
	
	/**
	 * Requests the hot fund list under flag 1139, cached under the current user id; the reply
	 * fills datas, fundids and hot_search.
	 */
	private void hotSearch() {
		showLoading();
		getDataByUrl(JYBAllMethodUrl.hotSearch(JYBConversionUtils.getDataFromSharedPrefer("user_id")),
				searchUserHandler, 1139,true,JYBConversionUtils.getDataFromSharedPrefer("user_id"));
	}
	
	
	/**
	 * Sizes a list to show every row without scrolling; only DAREN does any work. For DAREN it
	 * measures each row that SearchUserAdapter builds, unconstrained, and adds list_layout_padding
	 * between rows. For example, three rows 100 px tall with 10 px padding give 300 + 2×10 = 320
	 * px.
	 */
	final void calculatedHeightListView(int searchFlag) {
		switch (searchFlag) {
		case DAREN:
			
			if (searchUserAdapter==null&&pullToRefreshListView!=null) {
				return;
			}
			
			int totalHeight = 0;
			View listItem = null;
			// getView is called with no recycled view, so each row is freshly built only to be
			// measured.
			for (int i = 0, len = searchUserAdapter.getCount(); i < len; i++) {
				listItem = searchUserAdapter.getView(i, null, pullToRefreshListView);
				listItem.measure(0, 0);
				totalHeight += listItem.getMeasuredHeight();
			}
			
			ViewGroup.LayoutParams params = pullToRefreshListView.getLayoutParams();
			params.height = (int) (totalHeight + JYBConversionUtils.getDimenById(R.dimen.list_layout_padding) * (searchUserAdapter.getCount() - 1));
			pullToRefreshListView.setLayoutParams(params);
			
			break;
		case MOREN:
				break;
		case HUATI:
				break;
		default:
			break;
		}
	}

	/**
	 * 关注或取消关注目标用户
	 * userId 目标用户id
	 * 
	 * */
	final void doFocus(int mutual, String userId) {
		// Sends the follow or unfollow request under flag 1050, uncached. The target state is
		// chosen by the adapter: 2 when the row's is_mutual is not 1, otherwise 1.
		showLoading();
		getDataByUrl(JYBAllMethodUrl.getGetMineCancleAttention(JYBConversionUtils.getDataFromSharedPrefer("user_id"), mutual + "", userId),searchUserHandler, 1050,false,userId);
	}

	/**
	 * Central dispatcher for every response in this screen; msg.what is the flag the request was
	 * sent with and msg.obj the parsed bean.
	 */
	Handler searchUserHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			
			
			
			// Follow toggle result. On code 0 the tapped row's is_mutual is flipped locally
			// instead of refetched: 1 becomes 2, and any other value becomes 1. The list is
			// redrawn even when the server reports an error.
			case 1050: //点击关注按钮的返回
				if (msg.obj != null) {
					JYBBaseBean retBean = (JYBBaseBean) msg.obj;
					if (retBean != null) {
						if (retBean.code == 0) {
							if (searchUser != null && searchUser.data != null && searchUser.data.list != null) {
								searchUser.data.list.get(focusPosition).is_mutual = searchUser.data.list.get(focusPosition).is_mutual == 1 ? 2 : 1;
							}
						} else {
							JYBConversionUtils.showToast("" + retBean.msg);
						}
					}
				}
				searchUserAdapter.notifyDataSetInvalidated();
				searchUserAdapter.notifyDataSetChanged();
				cancelLoading();
				
				break;
			// Hot funds: rebuilds names and ids side by side from the list; the adapter is
			// replaced only when at least one name came back.
			case 1139:
				if(msg.obj!=null){
					SearchFundBean bean =(SearchFundBean) msg.obj;
					if(bean!=null){
						hotbean=bean;
					if(hotbean!=null&&hotbean.data!=null&&hotbean.data.list!=null){
					      datas = new ArrayList<String>();
					      fundids=new ArrayList<String>();
					      for(int i=0;i<hotbean.data.list.size();i++){
					    	  datas.add(hotbean.data.list.get(i).name);
					    	  fundids.add(hotbean.data.list.get(i).id);
					      }
					if (datas!=null&&datas.size()>0) {
						JYBSearchFundAdapter2 jybSearchFundAdapter2=new JYBSearchFundAdapter2(JYBSearchUserAndFundActivity.this,datas);
						hot_search.setAdapter(jybSearchFundAdapter2);
			           }
					}
				}
				}
				cancelLoading();
				break;
			// Fund search result. The refresh spinner is always stopped first, then showfund picks
			// the target. Because update leaves showfund as it is, only one of update and update1
			// runs per response.
			case 1138:
				jyb_fundsearch_ScrollView.onRefreshComplete();
				if (msg.obj != null) {
					SearchFundBean bean = (SearchFundBean) msg.obj;
					if (bean != null) {
						searchbean = bean;
						if(!showfund){
							update();
						}
						
						if(showfund){
							update1(fund_pagesize);
						}	
					}
				}
				break;	
			// User search result, routed the same way by showuse: updateUserView for the overlay,
			// updateUserView1 for the user page.
			case 1178:
				jyb_usersearch_ScrollView.onRefreshComplete();
				if(msg.obj!=null){
					SearchUserBean bean=(SearchUserBean)msg.obj;
					if(bean!=null){
						searchThinkUser =bean;
						if(!showuse){
							updateUserView();
						}
						if(showuse){
							updateUserView1();
						}
					}
				}
				break;
			// Topic search result. On page 1 the bean replaces searchhuati; later pages append to
			// it. With mPage fixed at 1 in this class, each result replaces the previous one.
			case 1128:
				if (msg.obj != null) {
					SearchHuatiBean bean = (SearchHuatiBean) msg.obj;
					if (bean.code == 0) {
						if (bean.data != null && bean.data.data != null) {
							if(mPage==1){
							searchhuati = bean;
							}else{
								if(searchhuati!=null&&searchhuati.data!=null&&searchhuati.data.data!=null){
									searchhuati.data.data.addAll(bean.data.data);
								}
							}
						}
						hotTitleView(searchhuati);
						jyb_search_ScrollView.setVisibility(View.GONE);
					} else {
						JYBConversionUtils.showToast("" + bean.msg);
					}
				}
				// The shared static flag from the publish screen is cleared here once topic
				// results have been handled.
				if (JYBPubDiscussActivity.refreshHotTopicFragment) {
					JYBPubDiscussActivity.refreshHotTopicFragment = false;
				}
				cancelLoading();
				break;
			// Default expert list. It stores has_next and the bean, calls onLoadStart when there
			// is no next page, and resizes the ListView to its full height because it sits inside
			// a scroll view.
			case 1026:
				jyb_search_ScrollView.setVisibility(View.GONE);
				if (msg.obj != null) {
					SearchUserBean bean = (SearchUserBean)msg.obj;
					if (bean != null) {
						if (bean.data != null) {
						nameNext = bean.data.has_next;
						searchUser = bean;
						allData.put(type, searchUser);
						if (nameNext == 0) {
							onLoadStart();
						}
						calculatedHeightListView(DAREN);
						}
					}
				}
				searchUserAdapter.notifyDataSetInvalidated();
				searchUserAdapter.notifyDataSetChanged();
				cancelLoading();
				break;
			// Only failures are surfaced; a code 0 reply needs no screen change.
			case 1175:
				if (msg.obj != null) {
					BaseData bean = (BaseData) msg.obj;

					if (bean != null && bean.code != 0) {
						JYBConversionUtils.showToast("" + bean.msg);
					}
				}
				break;
			// Suggestion words are kept only when the reply has code 0 and a list; other codes
			// show the server message.
			case 1176:
				if (msg.obj != null) {
					SearchThinkBean bean = (SearchThinkBean) msg.obj;
					if (bean != null) {
						if (bean.code == 0) {
							if (bean != null && bean.data != null && bean.data.list != null) {
								searchthinkbean = bean;
							}
						} else {
							JYBConversionUtils.showToast("" + bean.msg);
						}
					}
				}
				break;

			default:
				break;
			}
			
			// Returning false lets the Handler fall through to its own handleMessage after each
			// case.
			return false;
		}
	});
	
	
	/**
	 * Fund search by name under flag 1138, cached per user id. Unlike the user search, it sends no
	 * page size, so the load-more gesture only widens how many rows update1 draws.
	 */
	final void investFundByName(String name) {
		getDataByUrl(JYBAllMethodUrl.getSearchByName(name, JYBConversionUtils.getDataFromSharedPrefer("user_id")), searchUserHandler,
				1138,true,JYBConversionUtils.getDataFromSharedPrefer("user_id"));
	}
	
	
	
	
	
	/**
	 * Draws fund suggestions into the overlay. It clears both overlay containers, so whichever of
	 * update and updateUserView ran last decides what the overlay shows.
	 */
	final void update() {
		// The overlay is shown only while no full search is pending, so a late suggestion reply
		// cannot cover pager results that are being loaded.
		if (!showfund && !showuse) {
			jyb_search_ScrollView.setVisibility(View.VISIBLE);
		}

		search_fundlist_ll.removeAllViews();
		search_think_ll.removeAllViews();
		if (searchbean != null && 
			searchbean.data != null &&
			searchbean.data.list != null
			&& searchbean.data.list.size() > 0) {
			
			// Caps suggestions at ten: a list of 25 gives 10 rows and a list of 4 gives 4.
			int isi = 10;
			if(searchbean.data.list.size()>10){
				isi = 10;
			}else{
				isi = searchbean.data.list.size();
			}
			for (int i = 0; i < isi; i++) {
			View child = LayoutInflater.from(this).inflate(R.layout.jyb_fundinfo_item, null);
			final Value value = searchbean.data.list.get(i);
			child.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					 Intent intent = new Intent();
				        intent.putExtra("content", value.name+"("+value.id+")");
				        setResult(2004, intent);
				        finish();
				        overridePendingTransition(0,R.anim.jyb_activity_fadeout);
				}
			});
				ImageView jyb_fund_icon = (ImageView) child.findViewById(R.id.jyb_fund_icon);// ICON
				JYBTextView jyb_fund_name = (JYBTextView) child.findViewById(R.id.jyb_fund_name);// 基金名字
				JYBTextView jyb_fund_num = (JYBTextView) child.findViewById(R.id.jyb_fund_num);// 基金编号

				// Picks the icon by investment_type code. A code outside the five listed keeps the
				// layout's default image, and a null code throws.
				if (value.investment_type.equals("101")) {
					jyb_fund_icon.setImageResource(R.drawable.mnn);
				} else if (value.investment_type.equals("1")) {
					jyb_fund_icon.setImageResource(R.drawable.gp);
				} else if (value.investment_type.equals("3")) {
					jyb_fund_icon.setImageResource(R.drawable.gz);
				} else if (value.investment_type.equals("6")) {
					jyb_fund_icon.setImageResource(R.drawable.wp);
				} else if (value.investment_type.equals("4")) {
					jyb_fund_icon.setImageResource(R.drawable.jj);
				}

					jyb_fund_name.setText(value.name);
					jyb_fund_num.setText(value.id);
			
				search_fundlist_ll.addView(child);
			}

		}
	}
	
	/**
	 * Draws fund results on the fund page, up to pagesize rows. For example, 37 results with
	 * pagesize 20 give 20 rows. It hides the overlay and the hot list, which this page replaces.
	 */
	final void update1(int pagesize) {
		jyb_search_ScrollView.setVisibility(View.GONE);
		jyb_fundsearch_ScrollView.setVisibility(View.VISIBLE);
		
		search_fund_ll.removeAllViews();
		this.hot_search.setVisibility(View.GONE);
		
			if (searchbean != null && 
					searchbean.data != null &&
					searchbean.data.list != null
					&& searchbean.data.list.size() > 0) {
					int isi =0;
			if(searchbean.data.list.size()>pagesize){
				isi = pagesize;
			}else{
				isi = searchbean.data.list.size();

			}
			for (int i = 0; i < isi; i++) {
			View child = LayoutInflater.from(this).inflate(R.layout.jyb_fundinfo_item, null);
			final Value value = searchbean.data.list.get(i);
			child.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					 Intent intent = new Intent();
				        intent.putExtra("content", value.name+"("+value.id+")");
				        setResult(2004, intent);
				        finish();
				        overridePendingTransition(0,R.anim.jyb_activity_fadeout);
				}
			});
				ImageView jyb_fund_icon = (ImageView) child.findViewById(R.id.jyb_fund_icon);// ICON
				JYBTextView jyb_fund_name = (JYBTextView) child.findViewById(R.id.jyb_fund_name);// 基金名字
				JYBTextView jyb_fund_num = (JYBTextView) child.findViewById(R.id.jyb_fund_num);// 基金编号

				if (value.investment_type.equals("101")) {
					jyb_fund_icon.setImageResource(R.drawable.mnn);
				} else if (value.investment_type.equals("1")) {
					jyb_fund_icon.setImageResource(R.drawable.gp);
				} else if (value.investment_type.equals("3")) {
					jyb_fund_icon.setImageResource(R.drawable.gz);
				} else if (value.investment_type.equals("6")) {
					jyb_fund_icon.setImageResource(R.drawable.wp);
				} else if (value.investment_type.equals("4")) {
					jyb_fund_icon.setImageResource(R.drawable.jj);
				}

					jyb_fund_name.setText(value.name);
					jyb_fund_num.setText(value.id);
			
				search_fund_ll.addView(child);
			}

		}
		// Resetting here sends the next 1138 reply, such as one from typing, back to update and
		// the overlay.
		showfund=false;
	}
	
	
	/**
	 * Renders topic results into search_user_ll, replacing earlier rows only when the new list is
	 * non-empty. Category "5" gets a title-only row; others get title, a meta line and body text.
	 * Every text with the search term in it is highlighted.
	 */
	public void hotTitleView(SearchHuatiBean huatilist) {
		if (huatilist != null && huatilist.data != null && huatilist.data.data != null) {
			if (huatilist.data.data.size() > 0) {
				search_user_ll.removeAllViews();
				for (int i = 0; i < huatilist.data.data.size(); i++) {
					final Item item = huatilist.data.data.get(i);
					View child;
					if (item.cat_id.equals("5")) {
						
						child = layoutInflater.inflate(R.layout.jyb_hot_list_item3, null);
						child.setOnClickListener(new OnClickListener() {
							public void onClick(View v) {
								Intent intent = new Intent(JYBSearchUserAndFundActivity.this, JYBDynamicDetailsActivity.class);
								intent.putExtra("msg_id", item.msg_id);
								intent.putExtra("user_id", item.user_id);
								startActivity(intent);
								overridePendingTransition(R.anim.jyb_activity_fadein,R.anim.jyb_scale_bigger_to_smaller);
							}
						});
						
						JYBTextView title=(JYBTextView) child.findViewById(R.id.title);
						String text=item.msg_title;
						// A null from fillColor falls back to the plain text, so rows still show
						// when no highlight is produced.
						spanStr=new StringFormatUtil(this, text, searchName, R.color.jyb_green).fillColor();
						if (spanStr!=null) {
							title.setText(spanStr.getResult());
						}else {
							title.setText(text);
						}
						
					}else {
						
						child = layoutInflater.inflate(R.layout.jyb_hot_list_item, null);
						child.setOnClickListener(new OnClickListener() {
							public void onClick(View v) {
								Intent intent = new Intent(JYBSearchUserAndFundActivity.this, JYBDynamicDetailsActivity.class);
								intent.putExtra("msg_id", item.msg_id);
								intent.putExtra("user_id", item.user_id);
								
								startActivity(intent);
								overridePendingTransition(R.anim.jyb_activity_fadein,R.anim.jyb_scale_bigger_to_smaller);
							}
						});
						
						JYBTextView authorTv, tarjetaTxt;
						JYBTextView contentTv;
						
						tarjetaTxt = (JYBTextView) child.findViewById(R.id.tarjeta);
						authorTv = (JYBTextView) child.findViewById(R.id.title);
						contentTv = (JYBTextView) child.findViewById(R.id.title2);
						
						String title=item.msg_title;
						 spanStr=new StringFormatUtil(this, title, searchName, R.color.jyb_green).fillColor();
						if (spanStr!=null) {
							authorTv.setText(spanStr.getResult());
							contentTv.setText(spanStr.getResult());
						}else {
							authorTv.setText(title);
							contentTv.setText(title);
						}
						
						String time = JYBConversionUtils.getStrDate(item.create_time);
						// Meta line: nickname, formatted time, then the comment count and view
						// count after their labels.
						String tarjeta=item.nick_name+" "+time+"  评论 "+item.comment_num+"  阅读 "+item.pv;
						
						spanStr=new StringFormatUtil(this, tarjeta, searchName, R.color.jyb_green).fillColor();
						if (spanStr!=null) {
							tarjetaTxt.setText(spanStr.getResult());
						}else {
							tarjetaTxt.setText(tarjeta);
						}

						JYBTextView wordsTV=(JYBTextView) child.findViewById(R.id.words);
						if (!JYBConversionUtils.isNullOrEmpter(item.dynamic_content)) {
							
							// Each CR LF CR LF run in the body is replaced by the two-byte
							// separator before highlighting.
							String content=""+item.dynamic_content.replaceAll("\\r\\n\\r\\n", new String(new byte[] { 9, 10}));
							
							spanStr=new StringFormatUtil(this, content, searchName, R.color.jyb_green).fillColor();
							if (spanStr!=null) {
								wordsTV.setText(spanStr.getResult());
							}else {
								wordsTV.setText(content);
							}
							
						}
					}
					// The tag stores the row index so a handler can map a tapped view back to its
					// item.
					child.setTag(i);

					// add child
					search_user_ll.addView(child);
				}
			}
		}
	}
	/**
	 * Current topic results, rebuilt or extended by the 1128 case and read by hotTitleView and
	 * HotAdapter.
	 */
	SearchHuatiBean searchhuati;
	
	/**
	 * Startup requests: the hot fund list (1139) and the first five default experts (1026).
	 * hotSearch calls showLoading again as well.
	 */
	@Override
	public void doHttp() {
		super.doHttp();
		showLoading();
		hotSearch();
		searchDR(5);
	}

	/** 按输入框中的搜索词搜索用户*/
	public void searchByName(int searchFlag,int fund_pagesize) {
		// Always searches the current searchName, not an argument. The caller picks the response
		// flag and row count: 5 for typing, 10 for a full search, more when paging.
		getDataByUrl(JYBAllMethodUrl.getGetUserSearchButton(searchName, namePage,fund_pagesize), searchUserHandler,
				searchFlag,false,JYBConversionUtils.getDataFromSharedPrefer("user_id"));
	}



	/**
	 * Latest fund search reply (1138), read by both update and update1.
	 */
	SearchFundBean searchbean;
	private LinearLayout search_fund_ll;
	private LinearLayout search_fundlist_ll;
	private LinearLayout search_user_ll2;
	private JYBTextView no_fund;
	/** 默认的达人推荐列表*/
	public void searchDR(int pagesize) {
		// Default expert list: type "daren", page 1, under flag 1026, uncached.
		getDataByUrl(JYBAllMethodUrl.getGetUserSearch("daren", 1, pagesize), searchUserHandler,
				1026,false,JYBConversionUtils.getDataFromSharedPrefer("user_id"));
	}
	
	/**
	 * Asks for suggestion words under flag 1176, which stores them in searchthinkbean.
	 */
	public void searchThink(String keyWords) {
		getDataByUrl(JYBAllMethodUrl.getThinkInfo(keyWords), searchUserHandler,
				1176,false,JYBConversionUtils.getDataFromSharedPrefer("user_id"));
	}

	 /**
	  * Draws user suggestions into the overlay with every row the reply holds; typing asks for
	  * five. It clears both overlay containers, like update does.
	  */
	 final void updateUserView(){

		if (!showfund && !showuse) {
			jyb_search_ScrollView.setVisibility(View.VISIBLE);
		}
		search_fundlist_ll.removeAllViews();
		search_think_ll.removeAllViews();// 用户搜索

		if (searchThinkUser == null) {
			return;
		} else {
			if (searchThinkUser.data != null && searchThinkUser.data.list != null && searchThinkUser.data.list.size() > 0) {
				int isi = 0;
				isi = searchThinkUser.data.list.size();
				// Each row returns the nickname as result 2004 when tapped.
				for (int i = 0; i < isi; i++) {
					View child = layoutInflater.inflate(R.layout.jyb_fund_listview_item, null);
					final ListData data = searchThinkUser.data.list.get(i);
					child.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							 Intent intent = new Intent();
						       intent.putExtra("content", data.nick_name+"");
						       setResult(2004, intent);
						       finish();
						       overridePendingTransition(0,R.anim.jyb_activity_fadeout);
						}
					});		
					
					JYBCircleImageView jyb_rank_icon_iv = (JYBCircleImageView) child.findViewById(R.id.jyb_rank_icon_iv);
					//选对的圖標
					AspectRatioImageView jyb_right_iv = (AspectRatioImageView) child.findViewById(R.id.jyb_right_iv);
					if(data.is_fs==0){
						jyb_right_iv.setVisibility(View.GONE);
					}else{
						jyb_right_iv.setVisibility(View.VISIBLE);
					}
					setBitmapPicassoSample(this, data.photo, jyb_rank_icon_iv, R.drawable.jyb_default_person1);
					JYBTextView jyb_rank_nick_name_tv = (JYBTextView) child.findViewById(R.id.jyb_rank_nick_name_tv);
					 // Nicknames that look like phone numbers are masked and not highlighted.
					 // Shorter names are highlighted as they are, and names of 15 characters or
					 // more go through getProtectedName first.
					 if (!JYBConversionUtils.isPhoneNumber(""+data.nick_name)) {
							if(data.nick_name.length()<15){
								String text=data.nick_name;
								spanStr=new StringFormatUtil(this, text, searchName, R.color.jyb_green).fillColor();
								if (spanStr!=null) {
									jyb_rank_nick_name_tv.setText(spanStr.getResult());
								}else {
									jyb_rank_nick_name_tv.setText(text);
								}
								
							}else{
								String text=JYBConversionUtils.getProtectedName(data.nick_name);
								spanStr=new StringFormatUtil(this, text, searchName, R.color.jyb_green).fillColor();
								if (spanStr!=null) {
									jyb_rank_nick_name_tv.setText(spanStr.getResult());
								}else {
									jyb_rank_nick_name_tv.setText(JYBConversionUtils.getProtectedName(data.nick_name));
								}
								jyb_rank_nick_name_tv.setLineSpacing(0, 1);
							}
					}else {
							String phone=JYBConversionUtils.getProtectedMobile(""+data.nick_name);
							jyb_rank_nick_name_tv.setText(""+phone);
							jyb_rank_nick_name_tv.setText(""+phone);
					}
		
					ImageView jyb_level_iv = (ImageView) child.findViewById(R.id.jyb_level_iv);
					setBitmapPicassoSample(this, data.level_icon, jyb_level_iv, R.drawable.jybupgrade_student);

					// 赚钱指数 jyb_rank_min
					JYBTextView jyb_rank_min_tv = (JYBTextView) child.findViewById(R.id.jyb_rank_min_tv);
						// The colored span runs from "赚钱指数: ".length() - 1 = 5 to 6 plus the
						// rate's length. For a rate of "12.5%" that gives 5 to 11, and the color
						// comes from the rate with % stripped.
						jyb_rank_min_tv.setText(JYBConversionUtils.getAssignColorString("赚钱指数 " + data.total_inrate + " 文章数"+data.article_num, "赚钱指数: ".length() - 1,
								"赚钱指数: ".length() + data.total_inrate.length(),
								JYBConversionUtils.getColorByRateFloat2(data.total_inrate.replaceAll("%", ""))));

					TextView textview = (TextView) child.findViewById(R.id.jyb_focus_ll);
					// The follow button is hidden in search rows; only SearchUserAdapter's rows
					// can follow.
					textview.setVisibility(View.GONE);
					search_think_ll.addView(child);
				}
			}
		}
	}
	
	/**
	 * 
	 * 更新
	 * 
	 * */
	final void updateUserView1() {
		// Full user results on the user page. The overlay and the default expert ListView are
		// hidden, since this page now shows the search results instead.
		jyb_search_ScrollView.setVisibility(View.GONE);
		pullToRefreshListView.setVisibility(View.GONE);
		jyb_usersearch_ScrollView.setVisibility(View.VISIBLE);
		search_user_ll2.removeAllViews();// 用户搜索
		if (searchThinkUser != null) {
			if (searchThinkUser.data != null && searchThinkUser.data.list != null && searchThinkUser.data.list.size() > 0) {

				int isi = 0;
				isi = searchThinkUser.data.list.size();
				for (int i = 0; i < isi; i++) {

					View child = layoutInflater.inflate(R.layout.jyb_fund_listview_item, null);
					final ListData data = searchThinkUser.data.list.get(i);
					child.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							 Intent intent = new Intent();
						       intent.putExtra("content", data.nick_name+"");
						       setResult(2004, intent);
						       finish();
						       overridePendingTransition(0,R.anim.jyb_activity_fadeout);
						}
					});	
					
					JYBCircleImageView jyb_rank_icon_iv = (JYBCircleImageView) child.findViewById(R.id.jyb_rank_icon_iv);
					//选中的标志
					AspectRatioImageView jyb_right_iv = (AspectRatioImageView) child.findViewById(R.id.jyb_right_iv);
					if(data.is_fs==0){
						jyb_right_iv.setVisibility(View.GONE);
					}else{
						jyb_right_iv.setVisibility(View.VISIBLE);
					}
					setBitmapPicassoSample(this, data.photo, jyb_rank_icon_iv, R.drawable.jyb_default_person1);
					JYBTextView jyb_rank_nick_name_tv = (JYBTextView) child.findViewById(R.id.jyb_rank_nick_name_tv);
					
					 if (!JYBConversionUtils.isPhoneNumber(""+data.nick_name)) {
							if(data.nick_name.length()<15){
								String text=data.nick_name;
								spanStr=new StringFormatUtil(this, text, searchName, R.color.jyb_green).fillColor();
								if (spanStr!=null) {
									jyb_rank_nick_name_tv.setText(spanStr.getResult());
								}else {
									jyb_rank_nick_name_tv.setText(text);
								}
								
							}else {
								String text=JYBConversionUtils.getProtectedName(data.nick_name);
								spanStr=new StringFormatUtil(this, text, searchName, R.color.jyb_green).fillColor();
								if (spanStr!=null) {
									jyb_rank_nick_name_tv.setText(spanStr.getResult());
								}else {
									jyb_rank_nick_name_tv.setText(JYBConversionUtils.getProtectedName(data.nick_name));
								}
								jyb_rank_nick_name_tv.setLineSpacing(0, 1);
							}
					}else {
							String phone=JYBConversionUtils.getProtectedMobile(""+data.nick_name);
							jyb_rank_nick_name_tv.setText(""+phone);
							jyb_rank_nick_name_tv.setText(""+phone);
					}

					ImageView jyb_level_iv = (ImageView) child.findViewById(R.id.jyb_level_iv);
					setBitmapPicassoSample(this, data.level_icon, jyb_level_iv, R.drawable.jybupgrade_student);
					// 赚钱指数 jyb_rank_min
					JYBTextView jyb_rank_min_tv = (JYBTextView) child.findViewById(R.id.jyb_rank_min_tv);
						jyb_rank_min_tv.setText(JYBConversionUtils.getAssignColorString("赚钱指数 " + data.total_inrate + " 文章数"+data.article_num, "赚钱指数: ".length() - 1,
								"赚钱指数: ".length() + data.total_inrate.length(),
								JYBConversionUtils.getColorByRateFloat2(data.total_inrate.replaceAll("%", ""))));

					TextView textview = (TextView) child.findViewById(R.id.jyb_focus_ll);
					textview.setVisibility(View.GONE);
					search_user_ll2.addView(child);
				}
			
			}
		}
		// Resetting here routes the next 1178 reply back to the overlay.
		showuse=false;
	}
	

	/**
	 * Adapter for the two fixed pages in viewList.
	 */
	private DiscoverFragmentPageAdapter pageadapter;

	/**
	 * 分页显示adapter
	 */
	class DiscoverFragmentPageAdapter extends PagerAdapter {
		
		DiscoverFragmentPageAdapter() {
		}

		/**
		 * Detaches the page view only; viewList keeps it so instantiateItem can add the same
		 * object again.
		 */
		@Override
		public void destroyItem(ViewGroup projectChat, int position, Object object) {
			if (viewList != null && viewList.size() > 0) {
				((ViewPager) projectChat).removeView(viewList.get(position));
			}
		}

		@Override
		public int getCount() {
			return viewList != null && viewList.size() > 0 ? viewList.size() : 0;
		}
		
		/**
		 * The same two view objects are reused for the screen's lifetime. If a view is still
		 * attached to a parent, it is detached before being added, because adding a view that
		 * already has a parent throws.
		 */
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			if (viewList != null && viewList.size() > 0) {
				try {
					if (viewList.get(position).getParent() == null) {
						container.addView(viewList.get(position));
					} else {
						((ViewGroup) viewList.get(position).getParent()).removeView(viewList.get(position));
						container.addView(viewList.get(position));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				return viewList.get(position);
			}
			return null;
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// Identity check, since instantiateItem returns the page view itself as the key.
			return arg0 == arg1;
		}
	}

	/**
	 * Builds a GET request whose reply is parsed into the bean class mapped to the flag, falling
	 * back to JYBBaseBean. The listener posts 1001 to baseHandler and forwards a non-null reply to
	 * mhandler under the same flag. When isCache is set it saves the reply under "flag@user_id",
	 * for example "1138@42".
	 */
	@Override
	public void getDataByUrl2(String url, final Handler mhandler, final int failureFlag, final boolean isCache, final String user_id, Response.ErrorListener errorListener) {
		Class clazz = JYBConversionUtils.getClassByFlag(failureFlag);
		if (clazz == null){
			clazz = JYBBaseBean.class;
		}
		JYBGsonRequest jybGsonRequest = new JYBGsonRequest(Request.Method.GET, url, clazz, null, new Response.Listener<Object>() {
			@Override
			public void onResponse(Object response) {
				// This 1001 message is posted before the reply is checked, so it goes out for
				// every successful response, null or not.
				baseHandler.sendMessage(baseHandler.obtainMessage(1001));
				if (response != null) {
					mhandler.sendMessage(mhandler.obtainMessage(failureFlag, response));
				}
				if (isCache) {
					JYBObjectCacheToFile.doCache(failureFlag+"@"+user_id, response,JYBSearchUserAndFundActivity.this);
				}
			}
		}, errorListener);
		addToRequestQueue(jybGsonRequest);
	}

	/**
	 * Adapter over searchhuati rows using the full topic layout, with the same highlighting as
	 * hotTitleView.
	 */
	class HotAdapter extends BaseAdapter {
		private HotAdapter() {
		}

		@Override
		public int getCount() {
			// Counts zero until topic results exist, so getView is never asked for a row while
			// searchhuati is null.
			return searchhuati != null && searchhuati.data != null&&searchhuati.data.data!=null ? searchhuati.data.data.size() : 0;
		}

		@Override
		public Object getItem(int arg0) {
			return arg0;
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(final int position, View view, ViewGroup viewGroup) {
			// Inflates a fresh row on every call and ignores the recycled view.
			view = layoutInflater.inflate(R.layout.jyb_hot_list_item, null);
			/** 大家热议的标题 */
			JYBTextView tarjetaTxt, title, title2;
			Item item = searchhuati.data.data.get(position);
			// A null entry yields a hidden row instead of a crash.
			if (item == null) {
				view.setVisibility(View.GONE);
				return view;
			}
			view.setVisibility(View.VISIBLE);
			tarjetaTxt = (JYBTextView) view.findViewById(R.id.tarjeta);
			title = (JYBTextView) view.findViewById(R.id.title);
			title2 = (JYBTextView) view.findViewById(R.id.title2);
			
			String text=item.msg_title;
			spanStr=new StringFormatUtil(JYBSearchUserAndFundActivity.this, text, searchName, R.color.jyb_green).fillColor();
			if (spanStr!=null) {
				title.setText(spanStr.getResult());
				title2.setText(spanStr.getResult());
			}else {
				title.setText(text);
				title2.setText(text);
			}
			
			String time = JYBConversionUtils.getStrDate(item.create_time);
			String tarjeta=item.nick_name+" "+time+"  评论 "+item.comment_num+"  阅读 "+item.pv;
			spanStr=new StringFormatUtil(JYBSearchUserAndFundActivity.this, tarjeta, searchName, R.color.jyb_green).fillColor();
			if (spanStr!=null) {
				tarjetaTxt.setText(spanStr.getResult());
			}else {
				tarjetaTxt.setText(tarjeta);
			}
			
			JYBTextView wordsTV=(JYBTextView) view.findViewById(R.id.words);
			if (!JYBConversionUtils.isNullOrEmpter(item.dynamic_content)) {
				// The same CR LF CR LF replacement as in hotTitleView, written here as a string
				// literal.
				String content=""+item.dynamic_content.replaceAll("\\r\\n\\r\\n", "\t\n");
				spanStr=new StringFormatUtil(JYBSearchUserAndFundActivity.this, content, searchName, R.color.jyb_green).fillColor();
				if (spanStr!=null) {
					wordsTV.setText(spanStr.getResult());
				}else {
					wordsTV.setText(content);
				}
			}
			view.setTag(position);
			return view;
		}
	}
	
	/**
	 * Back closes the screen with the fade-out animation. Every key, back included, reports false.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.jyb_anim_alpha_0,R.anim.jyb_activity_fadeout);
			return false;
		}
		return false;
	}
	
	/**
	 * After the default back handling, asks JYBConversionUtils to switch to main tag 4.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		JYBConversionUtils.skitToMainTag(4, this);
	}
	
	/**
	 * Adapter for the default expert list (searchUser). Rows show follow state and can toggle it
	 * through doFocus; tapping a row returns its nickname.
	 */
	class SearchUserAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return searchUser != null && searchUser.data != null&&searchUser.data.list!=null ? searchUser.data.list.size() : 0;
		}

		@Override
		public Object getItem(int arg0) {
			return arg0;
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(final int position, View view, ViewGroup viewGroup) {
			// Builds each row from scratch with no view recycling; calculatedHeightListView relies
			// on this when it passes a null view.
			view = layoutInflater.inflate(R.layout.jyb_fund_listview_item, null);
			
			final ListData data = searchUser.data.list.get(position);
			//头像
			JYBCircleImageView jyb_rank_icon_iv = (JYBCircleImageView) view.findViewById(R.id.jyb_rank_icon_iv);
			//选对的圖標
			AspectRatioImageView jyb_right_iv = (AspectRatioImageView) view.findViewById(R.id.jyb_right_iv);
			if(data.is_fs==0){
				jyb_right_iv.setVisibility(View.GONE);
			}else{
				jyb_right_iv.setVisibility(View.VISIBLE);
			}
			setBitmapPicassoSample(JYBSearchUserAndFundActivity.this, data.photo, jyb_rank_icon_iv, R.drawable.jyb_default_person1);
			
			JYBTextView jyb_rank_nick_name_tv = (JYBTextView) view.findViewById(R.id.jyb_rank_nick_name_tv);

			if (!JYBConversionUtils.isPhoneNumber(""+data.nick_name)) {
					if(data.nick_name.length()<15){
						String text=data.nick_name;
						spanStr=new StringFormatUtil(JYBSearchUserAndFundActivity.this, text, searchName, R.color.jyb_green).fillColor();
						if (spanStr!=null) {
							jyb_rank_nick_name_tv.setText(spanStr.getResult());
						}else {
							jyb_rank_nick_name_tv.setText(text);
						}
						
					}else {
						String text=JYBConversionUtils.getProtectedName(data.nick_name);
						spanStr=new StringFormatUtil(JYBSearchUserAndFundActivity.this, text, searchName, R.color.jyb_green).fillColor();
						if (spanStr!=null) {
							jyb_rank_nick_name_tv.setText(spanStr.getResult());
						}else {
							jyb_rank_nick_name_tv.setText(JYBConversionUtils.getProtectedName(data.nick_name));
						}
						jyb_rank_nick_name_tv.setLineSpacing(0, 1);
					}
			}else {
					String phone=JYBConversionUtils.getProtectedMobile(""+data.nick_name);
					jyb_rank_nick_name_tv.setText(""+phone);
			}
			
			ImageView jyb_level_iv = (ImageView) view.findViewById(R.id.jyb_level_iv);
			setBitmapPicassoSample(JYBSearchUserAndFundActivity.this, data.level_icon, jyb_level_iv, R.drawable.jybupgrade_student);

			//赚钱指数 jyb_rank_min
			JYBTextView jyb_rank_min_tv = (JYBTextView) view.findViewById(R.id.jyb_rank_min_tv);
			jyb_rank_min_tv.setText(JYBConversionUtils.getAssignColorString("赚钱指数 " + data.total_inrate+" 文章数"+data.article_num, "赚钱指数: ".length() - 1,
					"赚钱指数: ".length() + data.total_inrate.length(),
					JYBConversionUtils.getColorByRateFloat2(data.total_inrate.replaceAll("%", ""))));
			
			TextView jyb_focus_ll = (TextView) view.findViewById(R.id.jyb_focus_ll);
			// Follow button by is_mutual: 1 shows jyb_on_mutual, not selected; 2 shows
			// jyb_off_mutual, selected; 3 and any other value show jyb_mutual_mutual, selected.
			switch (data.is_mutual) {
			case 1:
				jyb_focus_ll.setVisibility(View.VISIBLE);
				jyb_focus_ll.setText(R.string.jyb_on_mutual);
				jyb_focus_ll.setSelected(false);
				break;
			case 2:
				jyb_focus_ll.setVisibility(View.VISIBLE);
				jyb_focus_ll.setText(R.string.jyb_off_mutual);
				jyb_focus_ll.setSelected(true);
				break;
			case 3:
				jyb_focus_ll.setVisibility(View.VISIBLE);
				jyb_focus_ll.setText(R.string.jyb_mutual_mutual);
				jyb_focus_ll.setSelected(true);
				break;
			default:
				jyb_focus_ll.setVisibility(View.VISIBLE);
				jyb_focus_ll.setText(R.string.jyb_mutual_mutual);
				jyb_focus_ll.setSelected(true);
				break;
			}
			jyb_focus_ll.setLineSpacing(0, 1);
			jyb_focus_ll.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {
						showLoading();
						// focusPosition must be recorded before the request, because the 1050
						// response uses it to find the row to flip.
						focusPosition = position;
						doFocus(data.is_mutual != 1 ? 2 : 1, data.user_id);
				}
			});
			view.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					 // Row tap returns the nickname as result 2004 and closes the screen.
					 Intent intent = new Intent();
				       intent.putExtra("content", data.nick_name+"");
				       setResult(2004, intent);
				       finish();
				       overridePendingTransition(0,R.anim.jyb_activity_fadeout);
				}
			});
			return view;
		}
	}
	
	
	/**
	 * Shows the hot fund names, one simple_spinner row each.
	 */
	class JYBSearchFundAdapter2 extends BaseAdapter{
		private Context context;
		private List<String> data;
		
		public JYBSearchFundAdapter2(Context context,List<String> data){
			this.context = context;
			this.data = data;
		}

		@Override
		public int getCount() {
			// Caps the list at five: eight names give 5 rows, three names give 3, and a null list
			// gives 0.
			int isi = 0;
			if(data!=null){
				if(data.size()<=5){
					isi = data.size();
				}else{
					isi = 5;
				}
			}else{
				isi = 0;
			}
			return isi;
		}

		@Override
		public Object getItem(int position) {
			return data.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			 // Inflates a new row per call; only the name text is set.
			 View view = LayoutInflater.from(context).inflate(R.layout.simple_spinner, null);
			 
			 JYBTextView eit=(JYBTextView)view.findViewById(R.id.jyb_fund_name);
			 eit.setText(data.get(position));
			return view;
		}
		
	}

}
