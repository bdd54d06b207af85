/*
 * Shows a searchable fund and product list that is filtered by an investment type and ordered by
 * an orderBy code, plus a keyword search panel on the same page. doHttp requests the type list
 * (message 1012) and the first page of results (message 1020), and both answers come back to
 * fundSearchHandler. That handler either replaces or extends searchBean, or fundSearchBean when
 * isSearch is set, and then refreshes the adapters. Two FundSearchAdapter instances read the same
 * searchBean and both put a header row at position 0, so a list row at position p shows item p-1.
 * More pages load when a fling stops near the bottom of the scroll view while hasNext is 1 and
 * canLoadmore is true. Buying a product whose investment_type is 100 or more first fetches the
 * bound bank cards (message 1062) before anything opens.
 */
package com.elsavik.garvavex;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnPullEventListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase.State;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.garvavex.jyb.anim.AnimationHelper;
import com.garvavex.jyb.beans.InvestmentTypeBean;
import com.garvavex.jyb.beans.JhCardListBean;
import com.garvavex.jyb.beans.SearchAllBean;
import com.garvavex.jyb.beans.utils.JYBAllMethodUrl;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.event.LoginStateEvent;
import com.garvavex.jyb.lookup.LabelTables;
import com.garvavex.jyb.view.JYBEditText;
import com.garvavex.jyb.view.JYBTextView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 综合搜索页面
 */
public class JYBFundSearchActivity extends JYBBaseActivity implements OnClickListener{

	private ImageView jyb_iv_back,jyb_iv_back2;
	private ListView fund_name_list;
	private ListView fund_details_list;
	/**
	 * One adapter shows the name column and the other the detail columns; both read
	 * activity.searchBean and differ only by their FUNDNAMELIST or FUNDDETAILSLIST type.
	 */
	private JYBFundSearchActivity.FundSearchAdapter fundNameAdapter;
	private JYBFundSearchActivity.FundSearchAdapter fundDetailsAdapter;
	private JYBTextView jyb_search;
	private LinearLayout jyb_ll_search;
	private LinearLayout jyb_ll_invest_type;
	private HorizontalScrollView jyb_fund_type_hsv;
	private HorizontalScrollView jyb_fund_details_hsv;
	/**
	 * Holds the type-tab text views built by initInvestType; each tab's tag is its
	 * InvestmentTypeBean.TypeValue, which resumeViewColor compares against clickValue.
	 */
	private ArrayList<JYBTextView> viewTypes;
	PullToRefreshScrollView pullToRefreshScrollView;// 滚动View
	/**
	 * Page number sent for the main list; it is reset to 1 on pull refresh, sort change and type
	 * change, and incremented by the scroll-to-bottom handler.
	 */
	int mPage = 1;// 用于下拉刷新,起始值
	
	/**
	 * While this is false, initInvestType builds no tab for investment_type 1000 (or 105).
	 */
	public static final boolean OPENP2P = false;	//定期理财入口

	/**
	 * Filled from JYBConversionUtils.screenWidth() in initData; entry 0 is compared with 1080 and
	 * entry 1 with 1920 to choose the header text size.
	 */
	int[] screen;

	// 投资类型
	InvestmentTypeBean investmentTypeBean;
	// 数据集
	SearchAllBean searchBean;
	/**
	 * Sent as the type parameter of getSearch; it also picks the header labels in addTitleTextView
	 * and the column layout in FundSearchAdapter.getView.
	 */
	int investmentType = 101;
	int orderBy = 7;	//排序方式	7为默认按起售日期排序
	/**
	 * Routes 1020 responses: false merges them into searchBean for the main lists, true merges
	 * them into fundSearchBean for the search panel.
	 */
	boolean isSearch = false;
	/**
	 * Page number for the keyword search list, kept apart from mPage so the two lists page
	 * independently.
	 */
	int mPage_fund_search = 1;
	private static final int FUNDNAMELIST = 1;
	private static final int FUNDDETAILSLIST = 2;
	/**
	 * Set by the buy listener just before getBankCardList; the 1062 branch reads its fund_id after
	 * the cards arrive.
	 */
	SearchAllBean.Content.Value selectItem;	//选中的选项
	LinearLayout linear;
	TextView footText;
	ProgressBar progressbar;
	/**
	 * 是否还有下一页 0:没有 1:有
	 */
	int hasNext = 0;
	/**
	 * 可以加载更多
	 */
	boolean canLoadmore = true;
	
	/**
	 * 查询基金
	 */
	RelativeLayout jyb_rl_search;
	JYBEditText jyb_search_name;
	private JYBTextView jyb_search_btn;
	/**
	 * Results of the keyword search panel, shown by fundAdapter; never mixed into searchBean.
	 */
	SearchAllBean fundSearchBean;
	SearchFundAdapter fundAdapter;
	/**
	 * Receives every network answer of this page through the what codes given to getDataByUrl; the
	 * Handler has no explicit Looper, so it uses the looper of the thread that constructs the
	 * activity.
	 */
	private Handler fundSearchHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			// 1020 carries a search page, 1012 the investment types and 1062 the bound bank cards.
			switch (msg.what) {
			case 1020:
				cancelLoading();
				if(!isSearch){
					if(msg.obj != null && (SearchAllBean)msg.obj != null){
						SearchAllBean searchAllBean = (SearchAllBean)msg.obj;
						// Page 1 replaces the data; a later page is appended to the list already
						// held, e.g. 20 items plus a second page of 20 gives 40. If nothing is
						// held yet, the new bean is taken as it is.
						if(mPage == 1){
							searchBean = searchAllBean;
						}else{
							if(searchBean != null && searchBean.data != null && searchBean.data.list != null){
								searchBean.data.list.addAll(searchAllBean.data.list);
							}else{
								searchBean = (SearchAllBean)msg.obj;
							}
						}
						
						if(searchBean != null && searchBean.data != null){
							hasNext = searchBean.data.has_next;
						}
						// The "load more" footer is visible only while the list has at least one
						// item.
						if(searchBean != null && searchBean.data != null && searchBean.data.list != null && searchBean.data.list.size() > 0){
							linear.setVisibility(View.VISIBLE);
						}else{
							linear.setVisibility(View.GONE);
						}
					}
					// With hasNext 0 the footer reads "已加载全部" and hides the spinner; otherwise it
					// shows the loading text and spinner.
					if (hasNext == 0) {
						footText.setText("已加载全部");
						progressbar.setVisibility(View.GONE);
					} else {
						footText.setText("正在努力加载...");
						progressbar.setVisibility(View.VISIBLE);
					}
					// Re-opens paging, which investDetails closed before sending, so the scroll
					// handler may ask for the next page again.
					canLoadmore = true;
					pullToRefreshScrollView.onRefreshComplete();
					postAllListView();
				}else{
					// Same replace-or-append rule as above, keyed on mPage_fund_search; this
					// branch touches neither the footer nor the scroll view refresh state.
					if(msg.obj != null && (SearchAllBean)msg.obj != null){
						SearchAllBean searchAllBean = (SearchAllBean)msg.obj;
						if(mPage_fund_search == 1){
							fundSearchBean = searchAllBean;
						}else{
							if(fundSearchBean != null && fundSearchBean.data != null && fundSearchBean.data.list != null){
								fundSearchBean.data.list.addAll(searchAllBean.data.list);
							}else{
								fundSearchBean = (SearchAllBean)msg.obj;
							}
						}
					}
				}
				// Runs for both branches, so the search panel list is refreshed even when the main
				// list was the one that changed.
				fundAdapter.notifyDataSetInvalidated();
				fundAdapter.notifyDataSetChanged();
				break;
			case 1012:
				if(msg.obj != null && (InvestmentTypeBean)msg.obj != null){
					investmentTypeBean = (InvestmentTypeBean)msg.obj;
					// Tabs are built only when code is 0; any other code shows the server message
					// and closes the loading dialog.
					if(investmentTypeBean.code == 0){	// 获取成功
						initInvestType();

					}else{
						JYBConversionUtils.showToast(""+investmentTypeBean.msg);
						
						cancelLoading();
					}
				}
				
				// For page 1 the scroll view is moved 45dp down; posting it lets the move run
				// after the current message has been handled.
				if(mPage == 1){
					new Handler().post(new Runnable() {
						
						@Override
						public void run() {
							pullToRefreshScrollView.getRefreshableView().smoothScrollTo(0,  JYBConversionUtils.dp2px(JYBFundSearchActivity.this, 45));
						}
					});
				}
				break;
			case 1062: //GET 绑定的银行卡
				cancelLoading();
				// 获取返回的结果集
				if(msg.obj != null && (JhCardListBean)msg.obj != null){
					JhCardListBean bean = (JhCardListBean)msg.obj;
					// 根据返回的结果状态进行展示
					if(bean.code == 0){
						if(bean.data != null && bean.data != null && bean.data.size() > 0){
							Intent intent = new Intent(JYBFundSearchActivity.this, JYBFundDetailsActivity.class);//新页面接收数据
							intent.putExtra("fundId", selectItem.fund_id);
							if(intent != null){
								startActivity(intent);//打开另一页面
								overridePendingTransition(R.anim.note_details_in, R.anim.note_details_hold);
							}
							// Leaves the switch, so the bean.msg toast below is shown only when
							// the card list is empty or missing.
							break;
						}else if(bean.data != null && bean.data != null && bean.data.size() <= 0){
							JYBConversionUtils.showToast("请先绑定定期理财卡!");
							Intent intent = new Intent();
							intent.setClass(JYBFundSearchActivity.this, JYBAddWBCardActivity.class);
							startActivity(intent);//打开另一页面
							overridePendingTransition(R.anim.note_details_in, R.anim.note_details_hold);
						}
						
						JYBConversionUtils.showToast(""+bean.msg);
					}
				}
				break;
			}
			return false;
		}
	});
	
	/**
	 * Adds two 0.5dp wide, full-height white views to the layout; addTitleTextView calls it before
	 * each header cell as a column divider.
	 */
	private void addBottomLine(LinearLayout layout){
		JYBTextView tView = new JYBTextView(JYBFundSearchActivity.this, false);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				JYBConversionUtils.dp2px(JYBFundSearchActivity.this, 0.5f), LinearLayout.LayoutParams.FILL_PARENT);
		tView.setBackgroundColor(Color.parseColor("#ffffff"));
		tView.setLayoutParams(layoutParams);
		layout.addView(tView);
		JYBTextView tView1 = new JYBTextView(JYBFundSearchActivity.this, false);
		LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(
				JYBConversionUtils.dp2px(JYBFundSearchActivity.this, 0.5f), LinearLayout.LayoutParams.FILL_PARENT);
		tView1.setBackgroundColor(Color.parseColor("#ffffff"));
		tView1.setLayoutParams(layoutParams1);
		layout.addView(tView1);
	}
	
	/**
	 * 动态添加标题TextView
	 */
	final LinearLayout addTitleTextView(){
		// Builds the header row of the detail list: types 1, 6, 9, 25, 26 and any unknown type use
		// navColumns, type 4 uses moneyFundColumns, 101 and 105 use fundColumns.
		LinearLayout layout = (LinearLayout)layoutInflater.inflate(R.layout.jyb_ll_title, null);
		ArrayList<String> detailsNameList = LabelTables.fundColumns;
		switch (investmentType) {
		case 1:
		case 6:
		case 9:
		case 25:
		case 26:
			detailsNameList = LabelTables.navColumns;
			break;
		case 4:
			detailsNameList = LabelTables.moneyFundColumns;
			break;
		case 101:
		case 105:
			detailsNameList = LabelTables.fundColumns;
			break;
		default:
			detailsNameList = LabelTables.navColumns;
			break;
		}
		
		for (String string : detailsNameList) {
			addBottomLine(layout);
			JYBTextView tView = new JYBTextView(JYBFundSearchActivity.this, false);
			tView.setText(""+string);
			tView.setTextColor(JYBConversionUtils.getColorById(R.color.jyb_themecolor));
			// The larger size goes to screens whose entries are below both 1080 and 1920; all
			// others get the smaller one.
			if(screen[0] < 1080 && screen[1] < 1920){
				tView.setTextSize(JYBConversionUtils.dp2px(JYBFundSearchActivity.this, 7f));

			}else{
				tView.setTextSize(JYBConversionUtils.dp2px(JYBFundSearchActivity.this, 3.5f));
			}
			tView.setGravity(Gravity.CENTER);		//设置TextView居中
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					JYBConversionUtils.dp2px(JYBFundSearchActivity.this, 100f), JYBConversionUtils.dp2px(JYBFundSearchActivity.this, -1));
			tView.setPadding(JYBConversionUtils.dp2px(JYBFundSearchActivity.this, 7f), JYBConversionUtils.dp2px(JYBFundSearchActivity.this, 5f), JYBConversionUtils.dp2px(JYBFundSearchActivity.this, 7f), JYBConversionUtils.dp2px(JYBFundSearchActivity.this, 5f));	//设置内容到边框的距离
			// The label text is the tag, so the click handler below can tell which column was
			// tapped.
			tView.setTag(string);
			tView.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Each label toggles orderBy within a pair of codes ten apart. For "年化收益率",
					// from the default 7 a tap gives 6, a second tap gives 16, a third gives 6
					// again; "起售日期" flips 7 and 17. "单位净值" leaves orderBy as it is.
					String value = (String)v.getTag();
					if(!JYBConversionUtils.isNullOrEmpter(value)){
						if("起售日期".equals(value)){
							orderBy = (orderBy == 7) ? 17 : 7;
						}else if("年化收益率".equals(value)){
							orderBy = (orderBy ==6) ? 16 : 6;
						}else if("七日年化".equals(value)){
							orderBy = (orderBy ==4) ? 14 : 4;
						}else if("万份收益".equals(value)){
							orderBy = (orderBy ==5) ? 15 : 5;
						}else if("单位净值".equals(value)){
							// 单位净值不改变排序方式
						}else if("昨日涨幅".equals(value)){
							orderBy = (orderBy ==8) ? 18 : 8;
						}else if("近一月".equals(value)){
							orderBy = (orderBy ==9) ? 19 : 9;
						}else if("近三月".equals(value)){
							orderBy = (orderBy ==10) ? 20 : 10;
						}else if("近半月".equals(value)){
							orderBy = (orderBy ==11) ? 21 : 11;
						}else if("近一年".equals(value)){
							orderBy = (orderBy ==12) ? 22 : 12;
						}else if("今年以来".equals(value)){
							orderBy = (orderBy ==13) ? 23 : 13;
						}
					}
					
					// Every header tap, including one that kept orderBy, reloads page 1 with an
					// empty keyword.
					mPage = 1;
					investDetails("");
					showLoading();
				}
			});
			tView.setLayoutParams(layoutParams);
			layout.addView(tView);
		}
		return layout;
	}

	/**
	 * 点击购买时先获取绑定的定期理财卡列表
	 */
	final void getBankCardList() {
		String url = JYBAllMethodUrl.getBankCardListWeiBo();
		// The answer arrives as message 1062 in fundSearchHandler.
		getDataByUrl(url, fundSearchHandler, 1062, false, "getBankCardList");
	}
	
	/**
	 * 获取投资类型
	 */
	private void inverstType(){
		String urls = JYBAllMethodUrl.getInvestType();
		Log.i("zts", "inverstType===" + urls);
		// The answer arrives as message 1012 and builds the type tabs through initInvestType.
		getDataByUrl(urls, fundSearchHandler, 1012, true, JYBConversionUtils.getDataFromSharedPrefer("user_id"));
	}

	/**
	 * 投资的基金和理财查询
	 * @param fundId
	 *            基金名/基金代码
	 */
	final void investDetails(String fundId){
		
		// Stays false until the 1020 answer is handled, so a second stop at the bottom cannot
		// request the same page twice.
		canLoadmore = false;	//防止重复请求服务器
		
		String url = JYBAllMethodUrl.getSearch(investmentType+"", orderBy+"",fundId+"", mPage);
		Log.i("zts", "investDetails====" + url);
		// The last argument joins user_id, type, sort and page with "@", e.g.
		// "<user_id>@101@7@page1".
		getDataByUrl(url, fundSearchHandler, 1020, true,
				JYBConversionUtils.getDataFromSharedPrefer("user_id") + "@"+
						JYBFundSearchActivity.this.investmentType + "@" + orderBy + "@page"+ JYBFundSearchActivity.this.mPage);
	}
	
	/**
	 * 单品基金搜索
	 * @param fundName 基金名称
	 */
	final void investFund(String fundName){
		// Sends an empty type, so the search is not limited to the selected tab; the page comes
		// from mPage_fund_search, and the answer is still routed by isSearch.
		String url = JYBAllMethodUrl.getSearch("", orderBy+"",fundName+"", mPage_fund_search);
		getDataByUrl(url, fundSearchHandler, 1020, true,
				JYBConversionUtils.getDataFromSharedPrefer("user_id") + "@"+
						JYBFundSearchActivity.this.investmentType + "@" + orderBy + "@page"+ JYBFundSearchActivity.this.mPage_fund_search);
	}
	
	/**
	 * Refreshes both main-list adapters and then passes each ListView to fixListViewHeight, so the
	 * name and detail columns are redrawn from the same searchBean together.
	 */
	final void postAllListView(){
		fundNameAdapter.notifyDataSetInvalidated();
		fundNameAdapter.notifyDataSetChanged();
		
		fundDetailsAdapter.notifyDataSetInvalidated();
		fundDetailsAdapter.notifyDataSetChanged();
		
		JYBConversionUtils.fixListViewHeight(fund_name_list);
		JYBConversionUtils.fixListViewHeight(fund_details_list);
		
	}
	
	/**
	 * 初始化投资类型控件
	 */
	protected void initInvestType(){
		// Old tabs and viewTypes are cleared first, so a repeated 1012 answer after a refresh or a
		// login event does not add duplicate tabs.
		if(investmentTypeBean.data != null){
			jyb_ll_invest_type.removeAllViews();
			viewTypes.clear();
			List<InvestmentTypeBean.TypeValue> values = investmentTypeBean.data;
			for(int i = 0;i<values.size();i++){
				//如果是定期理财的话，并且是不可开通定期理财功能，那么就不执行视图显示
				if (JYBFundSearchActivity.OPENP2P  || (!JYBFundSearchActivity.OPENP2P && values.get(i).investment_type != 1000) && values.get(i).investment_type != 105) {
					View view = layoutInflater.inflate(R.layout.jyb_fund_type, null);
					JYBTextView jyb_tv = (JYBTextView) view.findViewById(R.id.jyb_tv_content);
					jyb_tv.setPadding(JYBConversionUtils.dp2px(JYBFundSearchActivity.this, 15f), JYBConversionUtils.dp2px(JYBFundSearchActivity.this, 10f), JYBConversionUtils.dp2px(JYBFundSearchActivity.this, 10f), JYBConversionUtils.dp2px(JYBFundSearchActivity.this, 10f));
					jyb_tv.setLineSpacing(0, 1);
					jyb_tv.setText(""+values.get(i).investment_name);
					jyb_tv.setTag(values.get(i));
					// The tab of the type currently selected is drawn white and becomes
					// clickValue, so resumeViewColor knows which tab to leave bright.
					if(values.get(i).investment_type == this.investmentType){
						clickValue = values.get(i);
						jyb_tv.setTextColor(JYBConversionUtils.getColorById(R.color.jyb_white));
					}
					jyb_tv.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							// Tapping a tab dims the others, whitens this one, switches types
							// below 100 to orderBy 1 (the same code the "名称" header uses), keeps
							// orderBy for other types, and reloads page 1.
							clickValue = (InvestmentTypeBean.TypeValue) v.getTag();
							resumeViewColor();
							jyb_tv.setTextColor(JYBConversionUtils.getColorById(R.color.jyb_white));
							if(clickValue.investment_type < 100){
								orderBy = 1;
							}
							
							mPage = 1;
							investmentType = clickValue.investment_type;
							investDetails("");
							showLoading();
						}
					});
					viewTypes.add(jyb_tv);
					jyb_ll_invest_type.addView(view);
				}
			}
		}
	}
	
	InvestmentTypeBean.TypeValue clickValue = null;
	/**
	 * Greys every tab whose investment_type differs from clickValue's; the selected tab keeps the
	 * color set by its caller.
	 */
	final void resumeViewColor(){
		for(JYBTextView textView : viewTypes){
			InvestmentTypeBean.TypeValue typeValue = (InvestmentTypeBean.TypeValue) textView.getTag();
			if(clickValue.investment_type != typeValue.investment_type){
				textView.setTextColor(Color.parseColor("#c0c0c0"));
			}
		}
	}
	
	/**
	 * Renders searchBean for one of the two side-by-side lists; type decides whether a row shows
	 * names and codes or the value columns.
	 */
	static class FundSearchAdapter extends BaseAdapter{
		final JYBFundSearchActivity activity;
		private int type = 1;
		public FundSearchAdapter(JYBFundSearchActivity activity, int type) {
	        this.activity = activity;
			this.type = type;
	    }
		
		@Override
		public int getCount() {
			// One extra row for the header, e.g. 20 items give 21 rows; with no data the count is
			// 0 and not even the header is drawn.
			return activity.searchBean != null && activity.searchBean.data != null && activity.searchBean.data.list != null ? activity.searchBean.data.list.size() + 1 : 0;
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
			switch (type) {
			case FUNDNAMELIST:
			    // Header of the name column; tapping "名称" flips orderBy between 1 and 111 and
			    // reloads page 1.
			    if (position == 0) {
			    	LinearLayout layout = (LinearLayout)activity.layoutInflater.inflate(R.layout.jyb_ll_title, null);
			    	JYBTextView tView = new JYBTextView(activity, false);
					LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
			    		    LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			    	tView.setText("名称");
			    	tView.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							activity.orderBy = (activity.orderBy ==1) ? 111:1;
							activity.mPage = 1;
							activity.investDetails("");
							activity.showLoading();
						}
					});
			    	tView.setTextColor(JYBConversionUtils.getColorById(R.color.jyb_themecolor));
					if(activity.screen[0] < 1080 && activity.screen[1] < 1920){
						tView.setTextSize(JYBConversionUtils.dp2px(activity, 7f));

					}else{
				    	tView.setTextSize(JYBConversionUtils.dp2px(activity, 3.5f));
					}
					tView.setGravity(Gravity.CENTER);
					layoutParams.bottomMargin = JYBConversionUtils.dp2px(activity, 5);
					layoutParams.topMargin = JYBConversionUtils.dp2px(activity, 5);
					tView.setLayoutParams(layoutParams);
					layout.addView(tView);
					convertView = layout;
				} else {
					// Row p shows item p-1 because position 0 is the header.
					final SearchAllBean.Content.Value value = activity.searchBean.data.list.get(position -1);
					// A new row is inflated on every call and convertView is not reused, so the
					// views and listeners always match the current item.
					convertView = activity.layoutInflater.inflate(R.layout.jyb_search_details_item, null);
					JYBTextView jybTextView = (JYBTextView) convertView.findViewById(R.id.jyb_textview);
					jybTextView.setText(""+value.FundName);
					jybTextView.setLineSpacing(0, 1);
					jybTextView = (JYBTextView) convertView.findViewById(R.id.jyb_textview2);
					jybTextView.setText(""+value.FundCode);
					jybTextView.setLineSpacing(0, 1);
					jybTextView = (JYBTextView) convertView.findViewById(R.id.jyb_textview3);
					jybTextView.setText(""+value.buy_count);
					jybTextView = (JYBTextView) convertView.findViewById(R.id.jyb_textview4);
					jybTextView.setLineSpacing(0, 1);
				}
			    break;
			case FUNDDETAILSLIST:
				if (position == 0) {
					// Built by the activity each time, so the header labels follow the
					// investmentType selected at that moment.
					convertView =  activity.addTitleTextView();
				} else {
					final SearchAllBean.Content.Value value = activity.searchBean.data.list.get(position -1);
					convertView = activity.layoutInflater.inflate(R.layout.jyb_search_item, null);
					JYBTextView jybTextView = (JYBTextView) convertView.findViewById(R.id.jyb_textview2);
					JYBTextView textView2 = (JYBTextView) convertView.findViewById(R.id.jyb_textview3);
					JYBTextView textView3 = (JYBTextView) convertView.findViewById(R.id.textview3);
					JYBTextView textView4 = (JYBTextView) convertView.findViewById(R.id.textview4);
					JYBTextView textView5 = (JYBTextView) convertView.findViewById(R.id.textview5);
					JYBTextView textView6 = (JYBTextView) convertView.findViewById(R.id.textview6);
					JYBTextView textView7 = (JYBTextView) convertView.findViewById(R.id.textview7);
					JYBTextView is_on_sale = (JYBTextView) convertView.findViewById(R.id.jyb_tv_is_on_sale);
					// 购买按钮点击事件，只在可购买时设置
					View.OnClickListener buyListener = new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if ("1".equals(value.is_on_sale)) {
								if (JYBConversionUtils.checkLogined(activity)) {
									activity.selectItem = value;
									if (value.investment_type < 100) {
										Intent intent = new Intent(activity, JYBFundDetailsActivity.class);//新页面接收数据
										intent.putExtra("fundId", value.fund_id);
										if(intent != null){
											activity.startActivity(intent);//打开另一页面
											activity.overridePendingTransition(R.anim.note_details_in, R.anim.note_details_hold);
										}
									} else {
										activity.showLoading();//加载等待弹框
										activity.getBankCardList();
									}
								}
							}
						}
					};
					// Types of 100 or more map is_on_sale "1", "0", "2", "3" to buy, 将售, 售罄 and
					// 已还款; any other value leaves the badge as inflated. Smaller types show buy
					// for "1" and 停售 otherwise.
					if (value.investment_type >= 100) {
						if ("1".equals(value.is_on_sale)) {
							is_on_sale.setText("购买");
							is_on_sale.setClickable(true);
							JYBConversionUtils.setShapeColor(is_on_sale, "#ecd00000");
							is_on_sale.setOnClickListener(buyListener);
						} else if ("0".equals(value.is_on_sale)) {
							is_on_sale.setText("将售");
							is_on_sale.setClickable(false);
							JYBConversionUtils.setShapeColor(is_on_sale, "#ecf22e00");
						} else if ("2".equals(value.is_on_sale)) {
							is_on_sale.setText("售罄");
							is_on_sale.setClickable(false);
							JYBConversionUtils.setShapeColor(is_on_sale, "#80000000");
						} else if ("3".equals(value.is_on_sale)) {
							is_on_sale.setText("已还款");
							is_on_sale.setClickable(false);
							JYBConversionUtils.setShapeColor(is_on_sale, "#80000000");
						}
					} else {
						if ("1".equals(value.is_on_sale)) {
							is_on_sale.setText("购买");
							is_on_sale.setClickable(true);
							JYBConversionUtils.setShapeColor(is_on_sale, "#ecd00000");
							is_on_sale.setOnClickListener(buyListener);
						} else {
							is_on_sale.setText("停售");
							is_on_sale.setClickable(false);
							JYBConversionUtils.setShapeColor(is_on_sale, "#80000000");
						}
					}
					jybTextView.setLineSpacing(0, 1);
					textView2.setLineSpacing(0, 1);
					textView3.setLineSpacing(0, 1);
					textView4.setLineSpacing(0, 1);
					textView5.setLineSpacing(0, 1);
					textView6.setLineSpacing(0, 1);
					textView7.setLineSpacing(0, 1);
					is_on_sale.setLineSpacing(0, 1);
					// The columns follow the selected tab's investmentType, not the row's own
					// investment_type.
					switch (activity.investmentType) {
					case 4:
						jybTextView.setVisibility(View.VISIBLE);
						jybTextView.setText(""+value.percent_seven_days);
						JYBConversionUtils.setColorTyTextView(jybTextView, value.percent_seven_days.replaceAll("%", ""));
						textView2.setVisibility(View.VISIBLE);
						textView2.setText(""+value.income_per_ten_thousand);
						JYBConversionUtils.setColorTyTextView(textView2, value.income_per_ten_thousand.replaceAll("%", ""));

						break;
					case 105:
					case 101:
						// A sold_time holding a space is split into two lines, e.g. "A B" becomes
						// "A" above "B"; without a space the text is shown unchanged.
						String[] timeType = value.sold_time.split(" ");
						if (timeType.length > 1) {
							textView2.setText(timeType[0] + "\n" + timeType[1]);
						} else {
							textView2.setText("" + value.sold_time);
						}
						jybTextView.setVisibility(View.VISIBLE);
						// The rate is stripped of "%", formatted with the pattern " #,##0.00", and
						// "%" is appended again.
						jybTextView.setText(JYBConversionUtils.formatTosepara(value.anticipated_income.replace("%", ""), " #,##0.00") + "%");
						JYBConversionUtils.setColorTyTextView(jybTextView, value.anticipated_income.replaceAll("%", ""));
						textView2.setVisibility(View.VISIBLE);
						textView3.setText(value.investment_horizon + "天");
						textView3.setVisibility(View.VISIBLE);
						break;
					case 1:
					case 6:
					case 9:
					case 25:
					case 26:
					// Unknown types fall through to the same value layout as 1, 6, 9, 25 and 26,
					// which matches the navColumns header addTitleTextView chooses for them.
					default:
						jybTextView.setVisibility(View.VISIBLE);
						jybTextView.setText(value.netvalue+"\n"+value.curr_date);
						textView2.setVisibility(View.VISIBLE);
						textView2.setText(""+value.percent);
						JYBConversionUtils.setColorTyTextView(textView2, value.percent.replaceAll("%", ""));
						textView3.setVisibility(View.VISIBLE);
						textView3.setText(""+value.yield_1m);
						JYBConversionUtils.setColorTyTextView(textView3, value.yield_1m.replaceAll("%", ""));
						textView4.setVisibility(View.VISIBLE);
						textView4.setText(""+value.yield_3m);
						JYBConversionUtils.setColorTyTextView(textView4, value.yield_3m.replaceAll("%", ""));
						textView5.setVisibility(View.VISIBLE);
						textView5.setText(""+value.yield_6m);
						JYBConversionUtils.setColorTyTextView(textView5, value.yield_6m.replaceAll("%", ""));
						textView6.setVisibility(View.VISIBLE);
						textView6.setText(""+value.yield_12m);
						JYBConversionUtils.setColorTyTextView(textView6, value.yield_12m.replaceAll("%", ""));
						textView7.setVisibility(View.VISIBLE);
						textView7.setText(""+value.yield_this_year);
						JYBConversionUtils.setColorTyTextView(textView7, value.yield_this_year.replaceAll("%", ""));
						break;
					}
				}
				break;
			}
			return convertView;
		}
		
		
	}
	
	@Override
	public void initWidget() {
		super.initWidget();
		jyb_iv_back = (ImageView)findViewById(R.id.jyb_iv_back);
		jyb_iv_back2 = (ImageView)findViewById(R.id.jyb_iv_back2);
		fund_name_list = (ListView)findViewById(R.id.jyb_lv_fund_name);
		fund_details_list = (ListView)findViewById(R.id.jyb_lv_fund_details);
		fund_name_list.setFocusable(false);
		fund_details_list.setFocusable(false);
		jyb_search = (JYBTextView)findViewById(R.id.jyb_search);
		
		jyb_ll_search = (LinearLayout)findViewById(R.id.jyb_ll_search);
		this.jyb_ll_invest_type = (LinearLayout) findViewById(R.id.jyb_ll_invest_type);
		
		this.jyb_fund_type_hsv = (HorizontalScrollView) findViewById(R.id.hsv_fund_type);
		this.jyb_fund_details_hsv = (HorizontalScrollView) findViewById(R.id.hsv_fund_details);
		
		pullToRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.jyb_pulltorefreshscrollview);
		// Only pulling from the top refreshes; more pages come from the touch handler set in
		// initData.
		pullToRefreshScrollView.setMode(Mode.PULL_FROM_START);	//刷新模式
		linear = (LinearLayout) findViewById(R.id.jyb_ll_add_more);
		footText = (TextView) findViewById(R.id.jyb_tv_add_more);
		progressbar = (ProgressBar) findViewById(R.id.jyb_pb_add_more);
		// Hidden until a 1020 answer brings a non-empty list.
		linear.setVisibility(View.GONE);
		
		/**
		 * 查询基金显示
		 */
		jyb_rl_search = (RelativeLayout) findViewById(R.id.jyb_rl_search);
		jyb_search_btn = (JYBTextView) findViewById(R.id.jyb_search_btn);
		jyb_search_name = (JYBEditText) findViewById(R.id.jyb_search_name);
		pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.jyb_fund_list);
	}

	@Override
	public void initData() {
		super.initData();
		
		jyb_iv_back.setOnClickListener(this);
		jyb_iv_back2.setOnClickListener(this);
		jyb_search_btn.setOnClickListener(this);
		
		// viewTypes is created here, and initInvestType and resumeViewColor both use it.
		fundNameAdapter = new FundSearchAdapter(this, FUNDNAMELIST);
		fundDetailsAdapter = new FundSearchAdapter(this, FUNDDETAILSLIST);
		viewTypes = new ArrayList<JYBTextView>();
		
		fund_name_list.setAdapter(fundNameAdapter);
		fund_details_list.setAdapter(fundDetailsAdapter);
		
		jyb_fund_type_hsv.setHorizontalFadingEdgeEnabled(false);
		jyb_fund_type_hsv.setVerticalFadingEdgeEnabled(false);
		jyb_fund_type_hsv.setOverScrollMode(View.OVER_SCROLL_NEVER); //去掉越界滚动阴影
		// Type tabs show only when a non-empty sess_id is stored and fund_show is present and not
		// "0"; otherwise the row is gone.
		if(JYBConversionUtils.getDataFromSharedPrefer("sess_id").length() != 0
				&& JYBConversionUtils.getDataFromSharedPrefer("fund_show") != null
				&& !JYBConversionUtils.getDataFromSharedPrefer("fund_show").equals("0")){
			jyb_fund_type_hsv.setVisibility(View.VISIBLE);
		}else{
			jyb_fund_type_hsv.setVisibility(View.GONE);
		}
		jyb_fund_details_hsv.setHorizontalFadingEdgeEnabled(false);
		jyb_fund_details_hsv.setVerticalFadingEdgeEnabled(false);
		jyb_fund_details_hsv.setOverScrollMode(View.OVER_SCROLL_NEVER); //去掉越界滚动阴影
		
		//pulltoRefreshScrollView下拉刷新滚动视图控件，监听器事件
		pullToRefreshScrollView.setOnPullEventListener(new OnPullEventListener<ScrollView>() {

			@Override
			public void onPullEvent(
					PullToRefreshBase<ScrollView> refreshView, State event,
					Mode direction) {
				// Records the direction of the latest pull so onRefresh can tell top from bottom.
				JYBFundSearchActivity.this.modeFlush = direction;
			}
		});
		//pulltoRefreshScrollView下拉刷新视图控件，刷新事件监听器
		pullToRefreshScrollView.setOnRefreshListener(new OnRefreshListener<ScrollView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
				// A pull from the top resets to page 1, sets getCacheData to false and runs
				// doHttp, which reloads both the types and the first page.
				if (JYBFundSearchActivity.this.modeFlush.name().equals("PULL_FROM_START")) {	// 下拉
					mPage = 1;
					JYBFundSearchActivity.this.getCacheData = false;
					JYBFundSearchActivity.this.doHttp();
				}
				if (JYBFundSearchActivity.this.modeFlush.name().equals("PULL_FROM_END")) {	// 上拉
					
				}
			}

		});
		
		//pulltoRefreshScrollView滚动视图支持OnTouchListener事件监听器事件
		pullToRefreshScrollView.getRefreshableView().setOnTouchListener(new OnTouchListener() {
			
			// Stop detection for a fling: on finger up a message is posted, and while scrollY
			// keeps changing it is posted again every 1ms, with lastY holding the previous
			// position.
			int lastY = 0;
			int touchEventId = -9983761;
			Handler handler = new Handler() {
		        @Override
		        public void handleMessage(Message msg) {
		          super.handleMessage(msg);
		          View scroller = (View) msg.obj;
		          if (msg.what == touchEventId) {
		            if (lastY == scroller.getScrollY()) {
		            	int scrollViewMeasuredHeight = pullToRefreshScrollView.getRefreshableView().getChildAt(0).getMeasuredHeight();
		         	    int scrollViewHeight =  pullToRefreshScrollView.getRefreshableView().getScrollY();
		         	    // The bottom counts as reached within 20px: with content 2000, view 800
		         	    // and scroll 1190, 1980 <= 1990, so the next page loads if hasNext is 1
		         	    // and canLoadmore is true.
		         	    if (scrollViewMeasuredHeight - 20 <= ( (pullToRefreshScrollView.getRefreshableView().getHeight() + scrollViewHeight))) {
		         	    	if(hasNext == 1 && canLoadmore){	//滑动到底部的时候，并且可以加载更多，没加载完毕
			       	    		mPage ++;
			       	    		investDetails("");
			       	    	}
		         		}else{
		         			// When scrolling has stopped short of the bottom, the message is
		         			// posted again as well.
		         			handler.sendMessageDelayed(handler.obtainMessage(touchEventId, scroller), 1);
			                lastY = scroller.getScrollY();
		         		}
		            } else {
		              handler.sendMessageDelayed(handler.obtainMessage(touchEventId, scroller), 1);
		              lastY = scroller.getScrollY();
		            }
		          }
		        }
		        
		      };
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_UP:
					handler.sendMessageDelayed(handler.obtainMessage(touchEventId, v), 5);
					break;
				}
				// Returning false leaves the touch to the ScrollView, so normal scrolling still
				// works.
				return false;
			}
		});
		
		//pulltoRefreshListView下拉刷新列表视图控件，监听器事件
		pullToRefreshListView.setOnPullEventListener(new OnPullEventListener<ListView>() {

			@Override
			public void onPullEvent(PullToRefreshBase<ListView> refreshView, State event, Mode direction) {
				JYBFundSearchActivity.this.modeFlush = direction;
			}
		});
		
		// In the search panel, a pull from the top reloads page 1 and a pull from the bottom loads
		// the next page, both with the current text of the search field.
		pullToRefreshListView.setOnRefreshListener(new OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				if (JYBFundSearchActivity.this.modeFlush.name().equals("PULL_FROM_START")) {	// 下拉
					mPage_fund_search = 1;
					investFund(jyb_search_name.getText().toString());
				}
				if (JYBFundSearchActivity.this.modeFlush.name().equals("PULL_FROM_END")) {	// 上拉
					mPage_fund_search ++;
					investFund(jyb_search_name.getText().toString());
				}
			}

		});
		
		// Positions include the header row; toFundDetailsActivity subtracts 1 and ignores position
		// 0.
		fund_name_list.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				toFundDetailsActivity(position);
			}
		});
		
		fund_details_list.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				toFundDetailsActivity(position);
			}
		});
		
		jyb_ll_search.setOnClickListener(this);
		jyb_search.setLineSpacing(0, 1);
		
		// The search panel adapter reads fundSearchBean, which only the isSearch branch of 1020
		// fills.
		fundAdapter = new SearchFundAdapter(this);
		pullToRefreshListView.setAdapter(fundAdapter);
		
		screen = JYBConversionUtils.screenWidth();
		
		// Starts every init on type 101, whatever tab was selected before.
		investmentType = 101;
	}
	
	/**
	 * 打开基金详情页面
	 */
	final void toFundDetailsActivity(int position){
		// position-1 must be non-negative, so a tap on the header row at 0 does nothing.
		if(searchBean != null && searchBean.data != null && searchBean.data.list != null && (position -1) >= 0){
			SearchAllBean.Content.Value value = searchBean.data.list.get(position -1);
			Intent intent = new Intent(JYBFundSearchActivity.this, JYBFundDetailsActivity.class);//新页面接收数据
			intent.putExtra("fundId", value.fund_id);
			intent.putExtra("fundCode", value.FundCode);
			intent.putExtra("fundName", value.FundName);
			// The type extra is 2 for investment_type below 100 and 0 otherwise; the search panel
			// rows use the same rule.
			if(value.investment_type < 100){
				intent.putExtra("type", 2);
			}else{
				intent.putExtra("type", 0);
			}
			startActivity(intent);//打开另一页面
			overridePendingTransition(R.anim.note_details_in, R.anim.note_details_hold);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jyb_fund_search);
		// 注册EventBus事件
		EventBus.getDefault().register(this);
		showLoading();
		init();
	}

	@Override
	public void doHttp() {
		// The type and first-page requests are sent one after the other, and their 1012 and 1020
		// answers are handled in whatever order they arrive.
		super.doHttp();
		inverstType();
		investDetails("");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jyb_iv_back:
			this.finish();
			overridePendingTransition(R.anim.tiyanjin_page_in, R.anim.pop_exit);
			break;
		case R.id.jyb_iv_back2:
			// Leaves search mode first, so later 1020 answers go back to the main lists; the panel
			// plays the exit animation and is hidden only when it ends.
			isSearch = false;
			jyb_rl_search.setLayoutAnimation(AnimationHelper.loadLayoutAnimation(this, R.anim.pop_exit));
			jyb_rl_search.startLayoutAnimation();
			jyb_rl_search.postInvalidate();//重绘
			jyb_rl_search.setLayoutAnimationListener(new AnimationListener() {
				
				@Override
				public void onAnimationStart(Animation animation) {
					
				}
				
				@Override
				public void onAnimationRepeat(Animation animation) {
					
				}
				
				@Override
				public void onAnimationEnd(Animation animation) {
					jyb_rl_search.setVisibility(View.GONE);
				}
			});
			break;
		case R.id.jyb_ll_search:
			startActivity(new Intent(JYBFundSearchActivity.this, JYBSearchFund.class));
			overridePendingTransition(R.anim.note_details_in, R.anim.note_details_hold);
			break;
		case R.id.jyb_search_btn:
			// Empty or blank text sends nothing; otherwise isSearch is set so the answer fills
			// fundSearchBean.
			if(jyb_search_name.getText() != null && !JYBConversionUtils.isNullOrEmpter(jyb_search_name.getText().toString())){
				isSearch = true;
				showLoading();
				investFund(jyb_search_name.getText().toString());
			}
			break;
		}
	}

	/**
	 * 单品基金搜索Adapter
	 * */
	static class SearchFundAdapter extends BaseAdapter{
		
		final JYBFundSearchActivity activity;
		
		SearchFundAdapter(JYBFundSearchActivity activity) {
	        this.activity = activity;
		}
		
		@Override
		public int getCount() {
			// No header row here, so position indexes fundSearchBean.data.list directly.
			return activity.fundSearchBean != null && activity.fundSearchBean.data != null && activity.fundSearchBean.data.list != null ? activity.fundSearchBean.data.list.size() : 0;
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

			final SearchAllBean.Content.Value value = activity.fundSearchBean.data.list.get(position);
			convertView = activity.layoutInflater.inflate(R.layout.jyb_fund_search_details_item, null);
			JYBTextView jybTextView = (JYBTextView) convertView.findViewById(R.id.jyb_content);
			jybTextView.setText(""+value.FundName);
			jybTextView = (JYBTextView) convertView.findViewById(R.id.jyb_type);
			// Labels the row "基金" for investment_type below 100 and "定期" otherwise.
			if (value.investment_type < 100) {
				jybTextView.setText("基金");
			} else {
				jybTextView.setText("定期");
			}
			jybTextView = (JYBTextView) convertView.findViewById(R.id.jyb_code);
			jybTextView.setText(""+value.FundCode);
			jybTextView = (JYBTextView) convertView.findViewById(R.id.jyb_buy_number);
			jybTextView.setText(value.buy_count +"人购买");
			// A tap on the whole row opens the details page with the same extras
			// toFundDetailsActivity sends.
			convertView.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(activity, JYBFundDetailsActivity.class);//新页面接收数据
					intent.putExtra("fundId", value.fund_id);
					intent.putExtra("fundCode", value.FundCode);
					intent.putExtra("fundName", value.FundName);
					if(value.investment_type < 100){
						intent.putExtra("type", 2);
					}else{
						intent.putExtra("type", 0);
					}
					activity.startActivity(intent);//打开另一页面
					activity.overridePendingTransition(R.anim.note_details_in, R.anim.note_details_hold);
				}
			});
			return convertView;
		}
	}
	
	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
	
	/**
	 * 状态为1或者0的时候,重新加载所有的接口
	 * @param event 状态事件
	 */
	public void onEventMainThread(LoginStateEvent event){
		// Login state 0 or 1 runs init again, so the page rebuilds with the new session.
		if (event.getState() == 1 || event.getState() == 0) {
			init();
		}
	}
}
