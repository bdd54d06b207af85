/*
 * Shows one user's column: a header with avatar, nickname, column title, intro, article count and
 * a badge, above a pull-to-refresh list of that user's articles loaded page by page. Each resume
 * and each pull-down asks for page 1 through userColumns, and scrolling to the end asks for the
 * next page. Replies reach columnHandler, which replaces or extends columnsData, rewrites the
 * header from the reply, updates the footer and builds or notifies the adapter. The scroll
 * callbacks also measure how far the list has moved, to fade in the title bar.
 */
package com.elsavik.garvavex;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.garvavex.jyb.adapter.JYBColumnAdapter;
import com.garvavex.jyb.beans.ColumnsAddBaseData;
import com.garvavex.jyb.beans.utils.EndlessScrollListener;
import com.garvavex.jyb.beans.utils.JYBAllMethodUrl;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.view.JYBCircleImageView;

/**
 * 用户专栏页
 */
public class JYBColumnActvity2 extends JYBBaseActivity implements
		View.OnClickListener {
	private View headView;
	private View footView;
	private ImageView jyb_iv_back;
	private ImageView jyb_iv_back2;
	LinearLayout column_view_ll;
	LinearLayout linear;
	LinearLayout jyb_LinearLayout01;
	LinearLayout ll_income_details;
	TextView jyb_center_edit;
	TextView jyb_center_edit2;
	PullToRefreshListView pullToRefreshListView;
	JYBColumnAdapter colmnsAdapter;
	/**
	 * Holds every loaded row, and the adapter keeps a reference to this object, so it is refilled
	 * in place rather than replaced where possible.
	 */
	ColumnsAddBaseData columnsData;
	TextView footText;
	ProgressBar progressbar;
	EndlessScrollListener endlessScrollListener;

	JYBCircleImageView jyb_user_photo;
	TextView jyb_columen_username;
	TextView jyb_topic_title ;//专栏
	TextView jyb_topic_intro ;//篇数
	TextView cat_user_num;//简介
	ImageView show_dareniv;//大V
	

	/**
	 * Page to request next. 1 means a refresh whose reply replaces the rows; higher values mean
	 * the reply is appended.
	 */
	int mPage = 1;
	public String user_id;
	public String specolumn;
	public String column_num;//篇数
	public String username;
	public String style_sign;
	public String photo;
	public String is_daren;
	
	/**
	 * Static, so it is shared by every instance; when it is true at resume, the title is rewritten
	 * from shared preferences and the flag is cleared.
	 */
	public static boolean isReflsh = false;
	/**
	 * Handles replies tagged 1142, the code userColumns passes to getDataByUrl. A reply with a
	 * null obj does nothing, so the loading indicator and the refresh state are left as they are.
	 */
	private Handler columnHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 1142:
				if (msg.obj != null) {
					ColumnsAddBaseData tempData = (ColumnsAddBaseData) msg.obj;
					if (tempData.code == 0) {
						
						// mPage is still 1 for a refresh reply, because it only grows in
						// OnLoadMore and is reset to 1 before every refresh request.
						if(mPage==1){
							//刷新
							if(columnsData!=null && columnsData.data!=null && columnsData.data.list!=null
									 && columnsData.data.list.data!=null){
								// Clearing and refilling the existing list keeps the object the
								// adapter already holds, so a notify is enough.
								columnsData.data.list.data.clear();
								columnsData.data.list.data.addAll(tempData.data.list.data);
								// the column's name and size as this reply gives them (a rename)
								columnsData.data.list.colinfo=tempData.data.list.colinfo;
							}else{
								// With no usable earlier data the reply itself becomes the data,
								// and the adapter is dropped so it is rebuilt around this new
								// object below.
								columnsData=tempData; 
								colmnsAdapter = null;
							}
							
							if(columnsData.data.list.colinfo!=null){
								specolumn=columnsData.data.list.colinfo.specolumn;
								column_num=columnsData.data.list.colinfo.column;//篇数
								username=columnsData.data.list.colinfo.nick_name;
								style_sign=columnsData.data.list.colinfo.style_sign;
								photo=columnsData.data.list.colinfo.photo;
								is_daren=columnsData.data.list.colinfo.is_daren;
							
								// The ""+ prefix turns the stored value into a string, so a
								// missing preference becomes "null" and does not match a real id.
								if(user_id!=null && 
										user_id.equals(""+JYBConversionUtils.getDataFromSharedPrefer("user_id"))){//自己
									jyb_center_edit.setVisibility(View.VISIBLE);
									jyb_center_edit2.setVisibility(View.VISIBLE);
									
									 
								}else{//别人的
									jyb_center_edit.setVisibility(View.GONE);
									jyb_center_edit2.setVisibility(View.GONE);
								}
								
								if(specolumn!=null && specolumn.length()>0){
										jyb_topic_title.setText(""+specolumn);//专栏
									}else{
										jyb_topic_title.setText(username+"的专栏");//专栏  如果为空
									}
								// Unlike initData, an empty intro is still written here, giving
								// the prefix with nothing after it.
								if(style_sign!=null ){//简介 		
									cat_user_num.setText("简介："+style_sign);//名字显示为简介
								}
								if(column_num!=null){
									String content_data=column_num+"篇文章";
									// Example: column_num "12" gives "12篇文章", where indexOf("篇")
									// is 2, so the range 0 to 2 covers the digits "12" and is
									// passed with the colour.
									jyb_topic_intro.setText(JYBConversionUtils.getStyleString2(
													content_data,
													0,
													content_data.indexOf("篇"),
													Color.parseColor("#d00000")));//设置字体变色
								}
								if(username!=null){
									jyb_columen_username.setText(""+username);//昵称  如果字段不为空
								}
								
								if(photo!=null){
									setBitmapPicassoSample(JYBColumnActvity2.this,photo,jyb_user_photo,R.drawable.jyb_default_usericon);
								}
								if(is_daren!=null && is_daren.equals("1")){
									show_dareniv.setVisibility(View.VISIBLE);//大V显示
								}else{
									show_dareniv.setVisibility(View.GONE);//大V隐藏
								}
							}
							 
							
						}else{
							//加载更多
							columnsData.data.list.data.addAll(tempData.data.list.data);
						}
						
					} else {
						JYBConversionUtils.showToast("" + tempData.msg);
					}
					
					/**判断显示*/
					if(tempData!=null && tempData.data!=null){
						// has_next 0 marks the scroll listener as fully loaded and shows the "all
						// loaded" footer text. Any other value keeps the loading text and spinner.
						if(tempData.data.list.has_next==0){
							endlessScrollListener.onLoadAllComplete(true);
							footText.setText("已加载全部");
							progressbar.setVisibility(View.GONE);
						}else{
							footText.setText("正在努力加载...");
							progressbar.setVisibility(View.VISIBLE);
						}
					}
					// Adapter is built on the first response and whenever columnsData is replaced.
					// Other responses only notify it, because it already holds columnsData.
					if (colmnsAdapter == null) {
						colmnsAdapter = new JYBColumnAdapter(JYBColumnActvity2.this,columnsData);
						pullToRefreshListView.setAdapter(colmnsAdapter);
					} else {
						// Both notifications are sent, so the list redraws from the refilled or
						// extended columnsData.
						colmnsAdapter.notifyDataSetInvalidated();
						colmnsAdapter.notifyDataSetChanged();
					}
					// Ends the loading shown in onCreate, the listener's single-load state and the
					// pull-to-refresh animation, whichever of them is active.
					cancelLoading();
					completeAllRefresh();
					
				}
				break;
			}
			return false;
		}
	});

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jyb_columnzx_layout);
		/** 显示进度条 */
		showLoading();
		init();
	}

	@Override
	public void doHttp() {
		super.doHttp();
	}

	@Override
	public void initWidget() {
		super.initWidget();
		
		jyb_center_edit = (TextView) findViewById(R.id.jyb_center_edit);
		jyb_center_edit2 = (TextView) findViewById(R.id.jyb_center_edit2);
		jyb_center_edit2.setOnClickListener(this);
		jyb_center_edit.setOnClickListener(this);
		jyb_iv_back2 = (ImageView) findViewById(R.id.jyb_iv_back2);
		jyb_iv_back = (ImageView) findViewById(R.id.jyb_iv_back);
		jyb_LinearLayout01 = (LinearLayout) findViewById(R.id.jyb_LinearLayout01);
		ll_income_details = (LinearLayout) findViewById(R.id.ll_income_details);
		pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.jyb_user_center_pulllistview);
		// Only a pull from the top refreshes. Later pages come from the scroll listener, not from
		// pulling at the bottom.
		pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		footView = LayoutInflater.from(this).inflate(
				R.layout.jyb_pullfreshfoot_layout, null);
		headView = LayoutInflater.from(this).inflate(R.layout.jyb_mycolmns_head,
				null);
		
		// column_view_ll's height is the scroll distance over which the title bar fades in.
		column_view_ll=(LinearLayout)headView.findViewById(R.id.jyb_column_view_ll);
		jyb_user_photo=(JYBCircleImageView)headView.findViewById(R.id.jyb_user_photo);
		
		show_dareniv=(ImageView)headView.findViewById(R.id.show_dareniv);
		
		jyb_topic_title=(TextView)headView.findViewById(R.id.jyb_topic_content_title);
		jyb_columen_username=(TextView)headView.findViewById(R.id.jyb_columen_username);
		cat_user_num=(TextView)headView.findViewById(R.id.cat_user_num);
		jyb_topic_intro=(TextView)headView.findViewById(R.id.jyb_topic_content_intro);
		
		linear=(LinearLayout)footView.findViewById(R.id.jyb_pulllistview_LinearLayout01);
		// The footer row stays hidden until a scroll state change on a list with more than one
		// item.
		linear.setVisibility(View.GONE);
		/**改变文字*/
		footText=(TextView)footView.findViewById(R.id.jyb_frefsh_text);
		/**显示加载进度条*/
		progressbar = (ProgressBar) footView
				.findViewById(R.id.jyb_pulllistview_load_progress);
		
		/**框架中添加footer和header*/
		pullToRefreshListView.getRefreshableView().addFooterView(footView);
		// The header is item 0 of the inner ListView, so its height is part of the scroll distance
		// that getScrollY adds up.
		pullToRefreshListView.getRefreshableView().addHeaderView(headView);

	}

	@Override
	public void initData() {
		super.initData();
		
		user_id = getIntent().getStringExtra("user_id");
	
		jyb_iv_back.setOnClickListener(this);
		jyb_iv_back2.setOnClickListener(this);
		
		specolumn = getIntent().getStringExtra("specolumn");
		user_id = getIntent().getStringExtra("user_id");
		column_num = getIntent().getStringExtra("column_num");//篇数
		username= getIntent().getStringExtra("username");
		style_sign= getIntent().getStringExtra("style_sign");
		photo= getIntent().getStringExtra("photo");
		is_daren= getIntent().getStringExtra("is_daren");
		

		if (user_id != null  && user_id
				.equals("" + JYBConversionUtils.getDataFromSharedPrefer("user_id"))) {// 自己的专栏管理按钮显示
			jyb_center_edit.setVisibility(View.VISIBLE);
			jyb_center_edit2.setVisibility(View.VISIBLE);
		} else {// 别人的专栏管理按钮隐藏
			jyb_center_edit.setVisibility(View.GONE);
			jyb_center_edit2.setVisibility(View.GONE);
		}
		
		if(specolumn!=null && specolumn.length()>0){
			jyb_topic_title.setText(""+specolumn);//专栏
		}else{
			jyb_topic_title.setText(username+"的专栏");//专栏  如果为空
		}
		
		if(style_sign!=null && style_sign.length()>0 ){//简介 		
			cat_user_num.setText("简介："+style_sign);//名字显示为简介
		}else{//如果简介为空
			// An empty or missing intro shows a placeholder here, while the handler leaves the
			// text as it is when the reply has none.
			cat_user_num.setText("TA还没有简介");//名字显示为简介
		}
		if(column_num!=null){//如果数据不为空：篇数   	
			String content_data=column_num+"篇文章"; 
			jyb_topic_intro.setText(JYBConversionUtils.getStyleString2(
					content_data,
					0,
					content_data.indexOf("篇"),
					Color.parseColor("#d00000")));
										}
		if(username!=null){
			jyb_columen_username.setText(""+username);//昵称  如果字段不为空
		}
		
		if(photo!=null){
			setBitmapPicassoSample(JYBColumnActvity2.this,photo,jyb_user_photo,R.drawable.jyb_default_usericon);
		}
		if(is_daren!=null && is_daren.equals("1")){
			show_dareniv.setVisibility(View.VISIBLE);//大V显示
		}else{
			show_dareniv.setVisibility(View.GONE);//大V隐藏
		}
		
		initScrollListener();
		pullToRefreshListView.setOnScrollListener(endlessScrollListener);
		pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(
					PullToRefreshBase<ListView> refreshView) {
				if(modeFlush.name().equals("PULL_FROM_START")){
					endlessScrollListener.onLoadAllComplete(false);
					footText.setText("正在努力加载...");
					progressbar.setVisibility(View.VISIBLE);
					mPage = 1;
					userColumns();
				}

				
			}
		});
		pullToRefreshListView.setOnPullEventListener(new PullToRefreshBase.OnPullEventListener<ListView>() {

			@Override
			public void onPullEvent(PullToRefreshBase<ListView> refreshView,
					PullToRefreshBase.State state, PullToRefreshBase.Mode direction) {
				modeFlush=direction;
				
			}
		});
		
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.jyb_iv_back:
		case R.id.jyb_iv_back2:
			finish();
			overridePendingTransition(R.anim.jyb_huitui_left,
					R.anim.jyb_huitui_right);
			break;
		case R.id.jyb_center_edit:
		case R.id.jyb_center_edit2:
			Intent intent = new Intent(this,
					ChangeColumnTitleActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.jyb_great_animation_translate_x,
					R.anim.jyb_great_animation_translate_x2);
			break;
		}
	}

	@Override
	protected void onResume() {
		// Runs before the request below, and the reply for page 1 then writes the title again from
		// colinfo.
		if(isReflsh){
			isReflsh=false;
			if (JYBConversionUtils.getDataFromSharedPrefer("specolumn")!=null && JYBConversionUtils.getDataFromSharedPrefer("specolumn").length()>0) {
				jyb_topic_title.setText(""+JYBConversionUtils.getDataFromSharedPrefer("specolumn"));//如果数据不为空
			} else {	
				jyb_topic_title.setText(JYBConversionUtils.getDataFromSharedPrefer("nick_name")+"的专栏");//专栏  如果为空
			}
		}
		
		super.onResume();
		// Every resume, including the first after onCreate, requests the list again, starting
		// from page 1 once later pages have been loaded.
		if(mPage>1){
			endlessScrollListener.onLoadAllComplete(false);
			mPage = 1;
		}
		userColumns();
		
	}

	/**
	 * 请求用户专栏列表
	 */
	final void userColumns() {
		// The page number goes into the URL as a string, and the reply is routed to columnHandler
		// under code 1142.
		String url = JYBAllMethodUrl.userMsgColumns(user_id, mPage+"");
		JYBConversionUtils.outputLog("huihui",url+"","userColumns");
		getDataByUrl(url, columnHandler, 1142, false,user_id);
	}

	public void completeAllRefresh() {
		// Clears the listener's in-progress state so another load can start, then ends the
		// pull-to-refresh animation.
		endlessScrollListener.onLoadSingleComplete();
		pullToRefreshListView.onRefreshComplete();
	}

	/*
	 * 
	 * 监听事件
	 */
	private void initScrollListener() {
		endlessScrollListener = new EndlessScrollListener(JYBColumnActvity2.this, 0) {

			@Override
			public void OnLoadMore() {
				// The page is raised before the request, so the reply is appended rather than
				// replacing the list.
				mPage++;
				userColumns();

			}

			@Override
			public void ShowTop(int tCurrentIndex) {

			}

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (view.getCount() > 1) {
					// The Handler is created on the thread that runs the scroll callbacks, and the
					// footer row is shown 300 ms later.
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							linear.setVisibility(View.VISIBLE);
						}
					}, 300);
				}

				super.onScrollStateChanged(view, scrollState);
			}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
					// Stores the height and top of the first visible child under its adapter
					// position. append replaces any earlier entry for that position.
					mCurrentfirstVisibleItem = firstVisibleItem;
					View firstView = view.getChildAt(0);
					if (null!= firstView) {
						ItemRecod itemRecod = recordSp.get(mCurrentfirstVisibleItem);
						if (null == itemRecod) {
							itemRecod = new ItemRecod();
						}
						itemRecod.height = firstView.getHeight();
						itemRecod.top = firstView.getTop();
						recordSp.append(mCurrentfirstVisibleItem, itemRecod);
					}
					int scrollY = getScrollY(mCurrentfirstVisibleItem, recordSp);
					// Example: with a 400 px header area and scrollY 100, alpha is 100/400*255 =
					// 63.75, truncated to 63. At 0 the bar is transparent, and past 400 it is
					// opaque white with jyb_LinearLayout01 shown.
					if (scrollY <= column_view_ll.getHeight()) {
						if (scrollY == 0) {
							ll_income_details.setBackgroundColor(Color.parseColor("#00000000"));
							jyb_LinearLayout01.setVisibility(View.GONE);	
						}else {
							double zhegnxiaoxishu=((double)Math.abs(scrollY)/(double)column_view_ll.getHeight())*255;
							int shu=(int)zhegnxiaoxishu;
							ll_income_details.setBackgroundColor(Color.argb(shu, 255, 255, 255));
							jyb_LinearLayout01.setVisibility(View.GONE);
						}
					}else {
						
						ll_income_details.setBackgroundColor(Color.parseColor("#FFFFFF"));
						jyb_LinearLayout01.setVisibility(View.VISIBLE);
					}
					// The parent call keeps the end-of-list detection that triggers OnLoadMore.
					super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);	
				}
		};
		
	}
	
	int mCurrentfirstVisibleItem = 0;
	/**
	 * Position-keyed record of item heights and tops, filled by onScroll and read by getScrollY.
	 */
	SparseArray<ItemRecod> recordSp = new SparseArray<JYBColumnActvity2.ItemRecod>(0);

	class ItemRecod {
		int height = 0; 
		int top = 0;
	}

	
	
	/**
	 * 
	 * @param n
	 *            :表示listview上第n个item the nth item on the listview
	 * @param sp
	 *            保存item的位移高度的集合 A set which stored item's height
	 * @return 列表已滚动的距离
	 */
	final int getScrollY(int n, SparseArray<ItemRecod> sp) {
		// Sums the recorded heights of positions 0 to n-1 and subtracts the top of item n.
		// Example: heights 300 and 120 with item 2 at top -40 give 420 + 40 = 460. A position
		// never recorded adds nothing, and a null array or negative n returns 0.
		int height = 0;
		if (null == sp || n < 0) {
			return height;
		}

		for (int i = 0; i < n; i++) {
			ItemRecod itemRecod = sp.get(i);
			if (null != itemRecod) {
				height += itemRecod.height ;// count listview height from 0 to n
			}
		}
		
		ItemRecod itemRecod = sp.get(n);//count n item's top
		if (itemRecod == null) {
			// An unrecorded item n counts as top 0, so only the heights above it are returned.
			itemRecod = new ItemRecod();
		}
		height -= itemRecod.top;// Summed the n item's top has been scrolled
		return height;
	}
}
