/*
 * Lists one category of the user's transaction records page by page, and lets the user switch
 * category from a popup built from a title list fetched from the server. The integer flag picks
 * the category. doHttp dispatches on it to one request method per category, each non-null response
 * fills the matching field of DetailsBean, and a message to dealAllDetailsHanlder then redraws
 * ALlDealDetailsAdapter and hides the loading indicator. The adapter, the item-click listener and
 * doHttp all switch on the same flag and read the same DetailsBean field, so a new category has to
 * be added to all three. Paging is shared state: the scroll listener raises mPage before
 * requesting, a response that arrives while mPage is 1 replaces the stored list, and any later
 * response appends to it.
 */
package com.elsavik.garvavex;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.Request.Method;
import com.android.volley.Response.Listener;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnPullEventListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.garvavex.jyb.beans.HuoQiApplyRecords;
import com.garvavex.jyb.beans.JiLuTitleBean;
import com.garvavex.jyb.beans.LiantaiApplyRecords;
import com.garvavex.jyb.beans.TransFerApplyRecords;
import com.garvavex.jyb.beans.WBApplyRecords;
import com.garvavex.jyb.beans.utils.EndlessScrollListener;
import com.garvavex.jyb.beans.utils.JYBAllMethodUrl;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.http.JYBErrorListener;
import com.garvavex.jyb.http.JYBGsonRequest;
import com.garvavex.jyb.view.JYBTextView;

import java.util.HashMap;
import java.util.Map;
import android.widget.BaseAdapter;

/**
 * 描述:
 * 全部交易
 */
public class JYBDealAllDetailsActivity extends JYBBaseActivity implements View.OnClickListener {

	private JYBTextView jyb_all_deal_details_title;
	JYBTextView jyb_chose_monthlytv;
	ImageView jyb_choseday_iv;
	PullToRefreshListView pullToRefreshListView;
	private LinearLayout choose_month_ll;
	/**
	 * Category selector. It starts at -1 and initData overwrites it from the launching intent's
	 * "flag" extra, with -1 as the default. The values 0, 2, 3, 4, 5, 7 and 8 each pick one record
	 * set; with any other value getCount returns 0 and doHttp issues no list request.
	 */
	int flag = -1/* 标示 */;
	View bg_view;
	private ImageView jyb_iv_back;
	EndlessScrollListener endlessScrollListener;
	TextView footText;
	ProgressBar progressbar;
	private View footView;
	/**
	 * Controls whether doHttp shows the loading indicator; the load-more callback turns it off so
	 * paging in further rows does not cover the list.
	 */
	boolean isShowFlag = true;

	private int jinjiaotype = 7;/* 查询金交所专用 */

	ALlDealDetailsAdapter dealDetailsAdapter;

	/**
	 * Lets doHttp fetch the title list on its first call only; later calls reuse titleBean.
	 */
	private boolean isFrist = true;

	/**
	 * Rows per page, passed to every list URL builder.
	 */
	private int page_size = 10;
	/**
	 * Page to request next. It is read by each response handler when the response arrives, not
	 * when the request was sent, to decide whether to replace the list (page 1) or append to it.
	 */
	int mPage = 1;
	private boolean has_next = true;
	/**
	 * Method and URL of the title entry chosen for category 8, kept so the load-more callback can
	 * rebuild that category's request for the next page.
	 */
	private String baoYaMethod;
	private String baoYaUrl;

	/**
	 * Holds the fetched records of every category; only the field that matches flag is shown.
	 */
	DetailsBean detailsBean;
	/**
	 * Last non-empty title list from message 1365; the category popup is built from it.
	 */
	JiLuTitleBean titleBean;
	/**
	 * Direction of the last pull gesture, recorded by the pull listener.
	 */
	PullToRefreshBase.Mode modeFlush;
	/**
	 * Holder of the row currently being bound; getView replaces it on every call before touching
	 * any view.
	 */
	ViewHolder viewHolder;

	/**
	 * Runs on the thread that created the activity, so the adapter refresh and loading changes
	 * below happen on the UI thread whichever thread sent the message.
	 */
	Handler dealAllDetailsHanlder = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			// Every data message does the same thing: the response handler has already stored the
			// rows in detailsBean, so only the adapter redraw and closing the loading indicator
			// are left. The codes only tell which request finished.
			switch (msg.what) {
			case 0:

				dealDetailsAdapter.notifyDataSetChanged();
				cancelLoading();
				break;
			case 1059:/* 定期、金交所回调 */

				dealDetailsAdapter.notifyDataSetChanged();
				cancelLoading();

				break;
			case 1121:/* 活期回调 */

				dealDetailsAdapter.notifyDataSetChanged();
				cancelLoading();

				break;
			case 1175:/* 转托管回调 */

				dealDetailsAdapter.notifyDataSetChanged();
				cancelLoading();

				break;
			case 8:/* 类似转托管回调 */

				dealDetailsAdapter.notifyDataSetChanged();
				cancelLoading();

				break;
			/* 天天转入记录回调 */
			case 1182:

				dealDetailsAdapter.notifyDataSetChanged();
				cancelLoading();

				break;
			/* 联泰基金记录回调 */
			case 1124:

				dealDetailsAdapter.notifyDataSetChanged();
				cancelLoading();

				break;
			/* 标题回调 */
			case 1365:

				// The title list is kept only when its data is non-null, so a null or empty reply
				// leaves any earlier titleBean in place. Until one arrives, showMonthyBillDayPop
				// opens a popup with no entries.
				if (msg.obj != null) {
					JiLuTitleBean jiLuTitleBean = (JiLuTitleBean) msg.obj;
					if (jiLuTitleBean != null && jiLuTitleBean.data != null) {
						titleBean = jiLuTitleBean;
					}
				}
				cancelLoading();

				break;
			default:
				break;
			}
			// Returning false lets the Handler's own handleMessage run too, which does nothing
			// here because the Handler is not subclassed.
			return false;
		}
	});

	/* 获取标题title */
	private void getTitles() {
		// Builds the title-list URL; the reply comes back to dealAllDetailsHanlder as message 1365
		// with a JiLuTitleBean in obj.
		String url = JYBAllMethodUrl.getGetJiLuTitle();
		JYBConversionUtils.outputLog("deal_log", url + "", "getGetJiLuTitle");
		getDataByUrl(url, dealAllDetailsHanlder,
				1365, false,
				JYBConversionUtils.getDataFromSharedPrefer("user_id"));
	}

	@Override
	public void finish() {
		super.finish();
	}

	/* 初始化滚动注册监听 */
	private void initScrollListener()
	{

		// Pages the list: reaching the end calls OnLoadMore, and each response reports back
		// through onLoadSingleComplete or onLoadAllComplete.
		endlessScrollListener = new EndlessScrollListener(JYBDealAllDetailsActivity.this, 0) {
			@Override
			public void ShowTop(int scrolledItems) {
			}

			@Override
			public void OnLoadMore() {
				/* 加载下一页 */
				JYBDealAllDetailsActivity.this.isShowFlag = false/* 不显示加载提示 */;
				// The page number is raised before the request is sent, so the response sees mPage
				// greater than 1 and appends instead of replacing.
				mPage++;
				// doHttp has no case for 8, so the next page of this category is requested here
				// with the method and URL saved when the category was chosen.
				if (flag == 8) {
					transFerBaoYa(mPage, baoYaMethod, baoYaUrl);
				}
				// Also called for category 8. There it requests no list, but it still runs the
				// one-time title fetch and the loading check.
				doHttp();
				
			}
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// The footer stays hidden until the list reports more than one item, with header
				// and footer views counted by getCount. It is then shown 300 ms later through a
				// new Handler on the UI thread.
				if (view.getCount() > 1) {
					Handler handler = new Handler();
					Runnable runnable = new Runnable(){
						@Override
						public void run()
						{
							linear.setVisibility(View.VISIBLE);
						}
					};   
					handler.postDelayed(runnable, 300);
				}
				// The superclass call is kept so the listener's own end-of-list detection keeps
				// working.
				super.onScrollStateChanged(view, scrollState);
			}
		};
	}

	/**
	 * Footer row holding footText and progressbar; initWidget hides it and the scroll listener
	 * shows it.
	 */
	LinearLayout linear;

	/* 联泰基金记录 */
	protected void Liantai(int page) {
		// Requests one page of this category's records, but only when a user id is stored under
		// "lianTaiUserId". With an empty id, no request is queued and no message reaches the
		// handler.
		String liantai_user_id = JYBConversionUtils
				.getDataFromSharedPrefer("lianTaiUserId");

		if (liantai_user_id.length() != 0) {

			String url = JYBAllMethodUrl.getLiantaiRedeemList(
					page_size, page);

			JYBGsonRequest<LiantaiApplyRecords> myReq = new JYBGsonRequest<LiantaiApplyRecords>(
					Method.GET,
					url,
					LiantaiApplyRecords.class,
					null,
					new Listener<LiantaiApplyRecords>() {

						@Override
						public void onResponse(
								LiantaiApplyRecords response) {

							// Runs before the null check, so the scroll listener is released for
							// the next load even when the body could not be parsed.
							completeAllRefresh();

							if (response == null)
								return;
							
							// Page 1 replaces whatever was stored, which is how switching category
							// or starting over clears the old rows.
							if(mPage==1){
								detailsBean.liantaiApplyRecords = response;
							}else{
								
								// A later page is appended only when both the stored list and the
								// new list exist; otherwise that page is dropped and the stored
								// rows stay as they are.
								if(detailsBean.liantaiApplyRecords != null && detailsBean.liantaiApplyRecords.data != null && detailsBean.liantaiApplyRecords.data.list != null && response != null && response.data != null && response.data.list != null){
									
									detailsBean.liantaiApplyRecords.data.list.addAll(response.data.list);
								}
							}

							if (response != null && response.data != null) {

								// A has_next of 0 marks the last page. onLoadAllComplete(true)
								// then stops further OnLoadMore calls until a category switch
								// resets it with false, and the footer shows the all-loaded text
								// without the spinner.
								if (response.data.has_next == 0) {
									
									pullToRefreshListView.onRefreshComplete();
									endlessScrollListener.onLoadAllComplete(true);
									footText.setText("已加载全部");
									progressbar.setVisibility(View.GONE);
								}else{

									pullToRefreshListView.onRefreshComplete();
									footText.setText("正在努力加载...");
									progressbar.setVisibility(View.VISIBLE);
								}
							}

							// Tells the handler that rows changed so it redraws the list and
							// closes the loading indicator.
							dealAllDetailsHanlder.sendMessage(dealAllDetailsHanlder
									.obtainMessage(1124));
						}
					}, JYBErrorListener.getRespnseErrorListener(
							baseHandler, dealAllDetailsHanlder));
			// Queued on the base class's request queue. The response listener and the error
			// listener built from baseHandler and dealAllDetailsHanlder handle the reply.
			gsonDataQueue.add(myReq);
		}
	}

	/* 天天转入基金记录 */
	protected void Tiantian(int page) {

		// Unlike Liantai, this request is sent without checking for a stored user id. Its reply
		// uses the same record class, stored in tiantianApplyRecords.
		String url = JYBAllMethodUrl.getTianTianRedeemList(
				page_size, page);

		JYBConversionUtils.outputLog("deal_log", url, "Tiantian");

		JYBGsonRequest<LiantaiApplyRecords> myReq = new JYBGsonRequest<LiantaiApplyRecords>(
				Method.GET, url, LiantaiApplyRecords.class, null,
				new Listener<LiantaiApplyRecords>() {

					@Override
					public void onResponse(LiantaiApplyRecords response) {

						completeAllRefresh();

						if (response == null)
							return;

						if(mPage==1){
							detailsBean.tiantianApplyRecords = response;
						}else{
							
							if(detailsBean.tiantianApplyRecords != null && detailsBean.tiantianApplyRecords.data != null && detailsBean.tiantianApplyRecords.data.list != null && response != null && response.data != null && response.data.list != null){
								
								detailsBean.tiantianApplyRecords.data.list.addAll(response.data.list);
							}
						}

						if (response != null && response.data != null) {

							if (response.data.has_next == 0) {
								/* 是否后 */
								
								pullToRefreshListView.onRefreshComplete();
								endlessScrollListener.onLoadAllComplete(true);
								footText.setText("已加载全部");
								progressbar.setVisibility(View.GONE);

							}else{
								pullToRefreshListView.onRefreshComplete();
								footText.setText("正在努力加载...");
								progressbar.setVisibility(View.VISIBLE);
							}
						}

						dealAllDetailsHanlder.sendMessage(dealAllDetailsHanlder
								.obtainMessage(1182));
					}
				}, JYBErrorListener.getRespnseErrorListener(baseHandler,
						dealAllDetailsHanlder));
		gsonDataQueue.add(myReq);
	}
	
	/**
	 * Ends both the pull refresh and the single in-flight page load. Every response handler calls
	 * it first, and the category popup calls it before starting a new category.
	 */
	public void completeAllRefresh() {
		endlessScrollListener.onLoadSingleComplete();
		 pullToRefreshListView.onRefreshComplete();
	} 
	/* 定期基金记录 */
	protected void dingQi(int page,String methodUrl) {
		// Builds the URL from the page size, the page and a server method name. jiaoYiSuo uses the
		// same builder with a different method name, and both reply with message 1059.
		String url = JYBAllMethodUrl.getWeiBoOrDerlist(page_size,
				page, methodUrl);
		Log.i("deal_log", "dingQi===" + url);
		JYBGsonRequest<WBApplyRecords> myReq = new JYBGsonRequest<WBApplyRecords>(
				Method.GET, url, WBApplyRecords.class,
				null, new Listener<WBApplyRecords>() {
					@Override
					public void onResponse(WBApplyRecords response) {

						completeAllRefresh();

						if (response == null)
							return;
						if(mPage==1){
							detailsBean.wbApplyRecords = response;
						}else{
							
							if(detailsBean.wbApplyRecords != null && detailsBean.wbApplyRecords.data != null && detailsBean.wbApplyRecords.data.list != null && response != null && response.data != null && response.data.list != null){
								
								detailsBean.wbApplyRecords.data.list.addAll(response.data.list); 
							}
						}

						if (response != null && response.data != null) {

							if (response.data.has_next == 0) {
								/* 是否后 */
								pullToRefreshListView.onRefreshComplete();
								endlessScrollListener.onLoadAllComplete(true);
								footText.setText("已加载全部");
								progressbar.setVisibility(View.GONE);

							}else{
								pullToRefreshListView.onRefreshComplete();
								footText.setText("正在努力加载...");
								progressbar.setVisibility(View.VISIBLE);
							}
						}
						dealAllDetailsHanlder
								.sendMessage(dealAllDetailsHanlder
										.obtainMessage(1059));
					}
				}, JYBErrorListener.getRespnseErrorListener(
						baseHandler, dealAllDetailsHanlder));
		gsonDataQueue.add(myReq);
	}

	@Override
	public void initData() {
		super.initData();
		flag = getIntent().getIntExtra("flag", -1);
		is_quxian = getIntent().getBooleanExtra(
				"is_quxian", false);
		beginners_guide_isdoing = getIntent().getIntExtra(
				"beginners_guide_isdoing", 0);
		// Starts empty, so getCount returns 0 for every category until a response arrives.
		detailsBean = new DetailsBean(this);
		dealDetailsAdapter = new ALlDealDetailsAdapter(this);
		pullToRefreshListView.setAdapter(dealDetailsAdapter);

		// Creates the listener before it is registered; registering earlier would pass null.
		initScrollListener();
		/* 注册scrollListener */
		pullToRefreshListView.setOnScrollListener(endlessScrollListener);
	}

	private boolean is_quxian = false;
	private int beginners_guide_isdoing;
	private boolean beginners_guide_isdoing_3;

	@Override
	public void initWidget() {
		super.initWidget();

		bg_view = findViewById(R.id.bg_view);
		jyb_choseday_iv = (ImageView) findViewById(R.id.jyb_choseday_iv);
		jyb_chose_monthlytv = (JYBTextView) findViewById(R.id.jyb_chose_monthlytv);
		choose_month_ll = (LinearLayout) findViewById(R.id.choose_month_ll);
		choose_month_ll.setOnClickListener(this);

		jyb_iv_back = (ImageView) findViewById(R.id.jyb_iv_back);
		jyb_all_deal_details_title = (JYBTextView) findViewById(R.id.jyb_all_deal_details_title);
		pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.jyb_deal_details_listview);
		// Pulling is off, so the onRefresh callback below never has work to do; paging comes only
		// from the scroll listener.
		pullToRefreshListView.setMode(Mode.DISABLED);


		
		// Inflated without a parent, then added to the list as a footer. linear, footText and
		// progressbar are looked up inside it.
		footView = LayoutInflater.from(JYBDealAllDetailsActivity.this).inflate(R.layout.listview_footer, null);
		linear = (LinearLayout)footView.findViewById(R.id.listview_footer_linear);
		// Hidden at first and shown by the scroll listener once the list has content.
		linear.setVisibility(View.GONE);
		footText = (TextView)footView.findViewById(R.id.listview_footer_text);
		progressbar = (ProgressBar)footView.findViewById(R.id.listview_footer_progressbar);
		
		// Adds a footer row after the data rows. A tap on it reaches the item-click listener with
		// position equal to the record count plus one.
		pullToRefreshListView.getRefreshableView().addFooterView(footView);
		
		
		
		jyb_iv_back.setOnClickListener(this);
		jyb_all_deal_details_title.setOnClickListener(this);
		pullToRefreshListView.setOnPullEventListener(new OnPullEventListener<ListView>() 
				{
			@Override
			public void onPullEvent(PullToRefreshBase<ListView> refreshView,PullToRefreshBase.State state, Mode direction) 
			{
					// Only records the pull direction in modeFlush.
					modeFlush =  direction;
			}
				});
		pullToRefreshListView.setOnRefreshListener(new OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(
					PullToRefreshBase<ListView> refreshView) {
				/* 刷新模式已禁用，无需处理 */
			}
		});
		pullToRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// position counts the list's header row, so record i is at position i + 1. The
				// size != position - 1 test skips the footer. For example, with 10 records the
				// footer sits at position 11, 11 - 1 = 10 equals the size, and nothing opens.
				// Every case reads its record set without null checks.
				switch (flag) {
				case 0:/* 定期 */

					if (detailsBean.wbApplyRecords.data.list.size() > 0
					/* 因为添加一个headaer */
					&& detailsBean.wbApplyRecords.data.list
							.size() != (position - 1)) {
						/* 点击 */
						WBApplyRecords.Record inRecord = detailsBean.wbApplyRecords.data.list
								.get(position - 1);
						// Categories 0 and 7 share JYBDingQiDealDetailsActivity. The global
						// inver_type is set to "" here and to "105" in case 7 before the screen
						// starts.
						JYBApplication.inver_type = "";
						Intent intent1 = new Intent();
						intent1.setClass(
								JYBDealAllDetailsActivity.this,
								JYBDingQiDealDetailsActivity.class);
						intent1.putExtra("record", inRecord);
						startActivity(intent1);

						overridePendingTransition(R.anim.push_right_in,
								R.anim.push_right_out);

					}
					break;
				case 2:/* 活期 */
					if (detailsBean.huoQiApplyRecords.data.list.size() > 0
					/* 因为添加一个headaer */
					&& detailsBean.huoQiApplyRecords.data.list.size() != (position - 1)) {
						/* 进入转出基金 */
						HuoQiApplyRecords.Record reocrd = detailsBean.huoQiApplyRecords.data.list
								.get(position - 1);
						Intent intent2 = new Intent();
						intent2.setClass(
								JYBDealAllDetailsActivity.this,
								JYBHuoQiDealDetailsActivity.class);
						intent2.putExtra("record", reocrd);
						startActivity(intent2);
						overridePendingTransition(R.anim.push_right_in,
								R.anim.push_right_out);
					}

					break;
				case 3:/* 联泰 */
					if (detailsBean.liantaiApplyRecords.data.list
							.size() > 0
							/* 因为添加一个headaer */
							&& detailsBean.liantaiApplyRecords.data.list
									.size() != (position - 1)) {
						/* 进入转出基金 */
						LiantaiApplyRecords.Record reocrd = detailsBean.liantaiApplyRecords.data.list
								.get(position - 1);
						Intent intent3 = new Intent();
						intent3.setClass(
								JYBDealAllDetailsActivity.this,
								JYBLiantaidealDetailsActivity.class);
						intent3.putExtra("record", reocrd);
						startActivity(intent3);
						overridePendingTransition(R.anim.push_right_in,
								R.anim.push_right_out);
					}
					break;
				case 4:/* 转托管申请 */
					if (detailsBean.transferApplyRecords.data.list
							.size() > 0
							/* 因为添加一个headaer */
							&& detailsBean.transferApplyRecords.data.list
									.size() != (position - 1)) {
						/* 进入转出基金 */
						TransFerApplyRecords.Record reocrd = detailsBean.transferApplyRecords.data.list
								.get(position - 1);
						Intent intent4 = new Intent();
						intent4.setClass(
								JYBDealAllDetailsActivity.this,
								JYBTransferApplictionDealDetailsActivity.class);
						intent4.putExtra("record", reocrd);
						startActivity(intent4);
						overridePendingTransition(R.anim.push_right_in,
								R.anim.push_right_out);

					}
					break;
				case 5:/* 天天转入 */

					if (detailsBean.tiantianApplyRecords.data.list
							.size() > 0
							/* 因为添加一个headaer */
							&& detailsBean.tiantianApplyRecords.data.list
									.size() != (position - 1)) {
						/* 进入转出基金 */
						LiantaiApplyRecords.Record reocrd = detailsBean.tiantianApplyRecords.data.list
								.get(position - 1);
						Intent intent5 = new Intent();
						intent5.setClass(
								JYBDealAllDetailsActivity.this,
								JYBTiantiandealDetailsActivity.class);
						// This category passes only the record's ApplyId, not the whole record.
						intent5.putExtra("ApplyId", reocrd.ApplyId);
						startActivity(intent5);
						overridePendingTransition(R.anim.push_right_in,
								R.anim.push_right_out);

					}
					break;
				case 7:/* 金交所查询 */

					if (detailsBean.jiaoYiSuoApplyRecords.data.list.size() > 0
					/* 因为添加一个headaer */
					&& detailsBean.jiaoYiSuoApplyRecords.data.list.size() != (position - 1)) {
						/* 点击 */
						WBApplyRecords.Record inRecord = detailsBean.jiaoYiSuoApplyRecords.data.list
								.get(position - 1);
						// Marks this record as case 7's kind for the shared detail screen; case 0
						// sets it back to "".
						JYBApplication.inver_type = "105";
						Intent intent1 = new Intent();
						intent1.setClass(
								JYBDealAllDetailsActivity.this,
								JYBDingQiDealDetailsActivity.class);
						intent1.putExtra("record", inRecord);
						startActivity(intent1);

						overridePendingTransition(R.anim.push_right_in,
								R.anim.push_right_out);

					}
					break;
				// Uses the same record class and detail screen as case 4, but reads
				// baoYaTransferApplyRecords.
				case 8:/* 鲍亚转托管 */

					if (detailsBean.baoYaTransferApplyRecords.data.list
							.size() > 0
							/* 因为添加一个headaer */
							&& detailsBean.baoYaTransferApplyRecords.data.list
									.size() != (position - 1)) {
						/* 进入转出基金 */
						TransFerApplyRecords.Record reocrd = detailsBean.baoYaTransferApplyRecords.data.list
								.get(position - 1);
						Intent intent4 = new Intent();
						intent4.setClass(
								JYBDealAllDetailsActivity.this,
								JYBTransferApplictionDealDetailsActivity.class);
						intent4.putExtra("record", reocrd);
						startActivity(intent4);
						overridePendingTransition(R.anim.push_right_in,
								R.anim.push_right_out);

					}

					break;
				default:
					break;
				}
			}

		});

	}

	/* 查询金交所专用 */

	protected void jiaoYiSuo(int page,String methodUrl) {
		// Same URL builder as dingQi with this category's method name. Rows go to
		// jiaoYiSuoApplyRecords, and message 1059 is shared with dingQi.
		String url = JYBAllMethodUrl.getWeiBoOrDerlist(page_size,
				page, methodUrl);
		Log.i("deal_log", "jiaoYiSuo===" + url);
		JYBGsonRequest<WBApplyRecords> myReq = new JYBGsonRequest<WBApplyRecords>(
				Method.GET, url, WBApplyRecords.class,
				null, new Listener<WBApplyRecords>() {
					@Override
					public void onResponse(WBApplyRecords response) {

						completeAllRefresh();

						if (response == null)
							return;
						if(mPage==1){
							detailsBean.jiaoYiSuoApplyRecords = response;
						}else{
							
							if(detailsBean.jiaoYiSuoApplyRecords != null && detailsBean.jiaoYiSuoApplyRecords.data != null && detailsBean.jiaoYiSuoApplyRecords.data.list != null && response != null && response.data != null && response.data.list != null){
								
								detailsBean.jiaoYiSuoApplyRecords.data.list.addAll(response.data.list); 
							}
						}

						if (response != null && response.data != null) {

							if (response.data.has_next == 0) {
								/* 是否后 */
								pullToRefreshListView.onRefreshComplete();
								endlessScrollListener.onLoadAllComplete(true);
								footText.setText("已加载全部");
								progressbar.setVisibility(View.GONE);
								
							}else{
								pullToRefreshListView.onRefreshComplete();
								footText.setText("正在努力加载...");
								progressbar.setVisibility(View.VISIBLE);
							}
						}
						dealAllDetailsHanlder
								.sendMessage(dealAllDetailsHanlder
										.obtainMessage(1059));
					}
				}, JYBErrorListener.getRespnseErrorListener(
						baseHandler, dealAllDetailsHanlder));
		gsonDataQueue.add(myReq);
	}

	/* 活期去全部基金记录 */
	protected void huoQi(int page) {
		// Same page flow as the other categories, stored in huoQiApplyRecords and signalled with
		// message 1121. The withdraw button in the adapter also calls this for page 1.
		String url = JYBAllMethodUrl.getHuoQiRedeemList( 
				page_size, page);

		JYBGsonRequest<HuoQiApplyRecords> myReq = new JYBGsonRequest<HuoQiApplyRecords>(
				Method.GET, url, HuoQiApplyRecords.class,
				null, new Listener<HuoQiApplyRecords>() {
					@Override
					public void onResponse(
							HuoQiApplyRecords response) {
						
						completeAllRefresh();

						if (response == null)
							return;
						if(mPage==1){
							detailsBean.huoQiApplyRecords = response;
						}else{
							
							if(detailsBean.huoQiApplyRecords != null && detailsBean.huoQiApplyRecords.data != null && detailsBean.huoQiApplyRecords.data.list != null && response != null && response.data != null && response.data.list != null){
								
								detailsBean.huoQiApplyRecords.data.list.addAll(response.data.list); 
							}
						}

						if (response != null && response.data != null) {

							if (response.data.has_next == 0) {
								/* 是否后 */
								pullToRefreshListView.onRefreshComplete();
								endlessScrollListener.onLoadAllComplete(true);
								footText.setText("已加载全部");
								progressbar.setVisibility(View.GONE);
								
							}else{
								pullToRefreshListView.onRefreshComplete();
								footText.setText("正在努力加载...");
								progressbar.setVisibility(View.VISIBLE);
							}
						}
						dealAllDetailsHanlder
								.sendMessage(dealAllDetailsHanlder
										.obtainMessage(1121));
					}
				}, JYBErrorListener.getRespnseErrorListener(
						baseHandler, dealAllDetailsHanlder));
		gsonDataQueue.add(myReq);
	}

	/* 类似宝亚转托管去全部基金记录 */
	protected void transFerBaoYa(int page,String method,String url) {
		// Builds the URL from the page size, the page, and the method and URL of the title entry
		// chosen in the popup, so this category's endpoint comes from the server's title list.
		String urls = JYBAllMethodUrl.getTransferBaoYaDerlist( 
				page_size, page,method,url);
		JYBConversionUtils.outputLog("deal_log", urls, "transFer");
		JYBGsonRequest<TransFerApplyRecords> myReq = new JYBGsonRequest<TransFerApplyRecords>(
				Method.GET, urls, TransFerApplyRecords.class,
				null, new Listener<TransFerApplyRecords>() {
					@Override
					public void onResponse(TransFerApplyRecords response) {

						completeAllRefresh();

						if (response == null)
							return;
						if(mPage==1){
							detailsBean.baoYaTransferApplyRecords = response;
						}else{

							if(detailsBean.baoYaTransferApplyRecords != null && detailsBean.baoYaTransferApplyRecords.data != null && detailsBean.baoYaTransferApplyRecords.data.list != null && response != null && response.data != null && response.data.list != null){
								
								detailsBean.baoYaTransferApplyRecords.data.list.addAll(response.data.list); 
							}
						}
						if (response != null && response.data != null) {

							if (response.data.has_next == 0) {
								/* 是否后 */
								pullToRefreshListView.onRefreshComplete();
								endlessScrollListener.onLoadAllComplete(true);
								footText.setText("已加载全部");
								progressbar.setVisibility(View.GONE);
								
							}else{
								pullToRefreshListView.onRefreshComplete();
								footText.setText("正在努力加载...");
								progressbar.setVisibility(View.VISIBLE);
							}
						}

						// Code 8 matches the category value; the handler treats it like the other
						// data messages.
						dealAllDetailsHanlder.sendMessage(dealAllDetailsHanlder
								.obtainMessage(8));
					}
				}, JYBErrorListener.getRespnseErrorListener(baseHandler,
						dealAllDetailsHanlder));
		gsonDataQueue.add(myReq);
	}

	/* 类似转托管去全部基金记录 */
	protected void transFer(int page) {

		// Rows go to transferApplyRecords and message 1175 signals the handler. doHttp labels this
		// category with the name saved under "typename_id6" while the popup was built.
		String urls = JYBAllMethodUrl.getTransferDerlist( 
				page_size, page);
		JYBGsonRequest<TransFerApplyRecords> myReq = new JYBGsonRequest<TransFerApplyRecords>(
				Method.GET, urls, TransFerApplyRecords.class,
				null, new Listener<TransFerApplyRecords>() {
					@Override
					public void onResponse(TransFerApplyRecords response) {

						completeAllRefresh();
						
						
						if (response == null)
							return;
						if(mPage==1){
							detailsBean.transferApplyRecords = response;
						}else{

							if(detailsBean.transferApplyRecords != null && detailsBean.transferApplyRecords.data != null && detailsBean.transferApplyRecords.data.list != null && response != null && response.data != null && response.data.list != null){
								
								detailsBean.transferApplyRecords.data.list.addAll(response.data.list); 
							}
						}
						if (response != null && response.data != null) {

							if (response.data.has_next == 0) {
								/* 是否后 */
								pullToRefreshListView.onRefreshComplete();
								endlessScrollListener.onLoadAllComplete(true);
								footText.setText("已加载全部");
								progressbar.setVisibility(View.GONE);
								
							}else{
								pullToRefreshListView.onRefreshComplete();
								footText.setText("正在努力加载...");
								progressbar.setVisibility(View.VISIBLE);
							}
						}

						dealAllDetailsHanlder.sendMessage(dealAllDetailsHanlder
								.obtainMessage(1175));

					}
				}, JYBErrorListener.getRespnseErrorListener(
						baseHandler, dealAllDetailsHanlder));
		gsonDataQueue.add(myReq);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jyb_deal_details_layout);
		init();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jyb_iv_back:
			/* 后退 */
			this.finish();
			overridePendingTransition(R.anim.push_left_in,
					R.anim.push_left_out);
			break;
		case R.id.choose_month_ll:
			/* 弹出定期基金列表 */
			showMonthyBillDayPop(v);
			break;

		default:
			break;
		}
	}

	/* 定期基金 */
	protected void showMonthyBillDayPop(View v) {
		// Shows the pressed arrow while the popup is open; both the entry click and onDismiss
		// restore the normal image.
		jyb_choseday_iv.setImageResource(R.drawable.jyb_chose_day_prestate);
		bg_view.setVisibility(View.VISIBLE);
		final View viewi = layoutInflater.inflate(
				R.layout.jyb_deal_pop_month_layout, null);
		final PopupWindow popupWindow;
		final LinearLayout all_details_ll = (LinearLayout) viewi
				.findViewById(R.id.all_details_ll);
		// Created non-focusable and then made focusable below. An entry click dismisses it
		// directly through the captured reference.
		popupWindow = new PopupWindow(viewi, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, false);
		
		
		// Without a title list the popup opens with no entries.
		if (titleBean !=null && titleBean.data != null && titleBean.data.size()>0)
		{
			for (int i = 0; i < titleBean.data.size(); i++) 
			{

				// When the stored "fund_show" value is "0", the entry with id "5" is left out of
				// the popup, so that category cannot be chosen here.
				if(
						/* 是否显示货币基金*/
						JYBConversionUtils.getDataFromSharedPrefer("fund_show")!=null&&JYBConversionUtils.getDataFromSharedPrefer("fund_show").equals("0") && titleBean.data.get(i).id.equals("5")){
					/* 隐藏货币基金 */
				}else{
					 

				/* 利用TextView显示列表 */
				final TextView	jyb_tv_deal_details_pop = new TextView(
							JYBDealAllDetailsActivity.this);
					jyb_tv_deal_details_pop.setText(titleBean.data
							.get(i).typename);
					jyb_tv_deal_details_pop.setTextSize(14);
					// The entry whose name matches the current label is drawn in the darker color
					// to mark the active category.
					if (jyb_chose_monthlytv.getText().toString()
							.equals(titleBean.data.get(i).typename)) {
						jyb_tv_deal_details_pop.setTextColor(Color
								.parseColor("#222222"));
					} else {
						jyb_tv_deal_details_pop.setTextColor(Color
								.parseColor("#8b8b8b"));
					}
					jyb_tv_deal_details_pop.setGravity(Gravity.CENTER_HORIZONTAL);
					jyb_tv_deal_details_pop.setPadding(0, 30, 0, 30);
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
							android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
					params.gravity = Gravity.CENTER_HORIZONTAL;
					jyb_tv_deal_details_pop.setLayoutParams(params);
					/*--------------- 存储点击联动效果*----------- */

					jyb_tv_deal_details_pop.setTag(i);
					// The display names of ids "2" and "6" are saved to shared preferences while
					// the popup is built. doHttp later reads them to label categories 7 and 4, so
					// those labels depend on the popup having been opened once.
					if (titleBean.data.get(i).id.equals("2")) {
						Map<String, String> datas = new HashMap<String, String>();
						datas.put("typename_id2", ""
								+ titleBean.data.get(i).typename);
						JYBConversionUtils
								.saveToSharedPrefer(datas);
					}else if(titleBean.data.get(i).id.equals("6")){
						Map<String, String> datas = new HashMap<String, String>();
						datas.put("typename_id6", ""
								+ titleBean.data.get(i).typename);
						JYBConversionUtils
								.saveToSharedPrefer(datas);
					}

					jyb_tv_deal_details_pop
							.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {

									int ids = (Integer) jyb_tv_deal_details_pop
											.getTag();
									// Clears the all-loaded state left by the previous category so
									// the new one can page again.
									endlessScrollListener.onLoadAllComplete(false);
									completeAllRefresh();
									

									// Page 1 makes the response replace the stored list instead of
									// appending to the old category's rows.
									mPage = 1;
									jyb_chose_monthlytv
											.setText(""
													+ titleBean.data
															.get(ids).typename);
									// Maps title ids to category values: "1" gives 0, "3" gives 2,
									// "5" gives 5, "6" gives 4 and "2" gives 7. Any other id falls
									// to category 8, whose endpoint comes from the entry's
									// typemethod and typeurl.
									if (titleBean.data.get(ids).id
											.equals("1"))/* 定期 */
									{
										flag = 0;
									} else if (titleBean.data
											.get(ids).id
											.equals("3"))/* 活期 */
									{
										flag = 2;
									} else if (titleBean.data
											.get(ids).id
											.equals("5"))/* 天天转入 */
									{

										flag = 5;

									} else if (titleBean.data
											.get(ids).id
											.equals("6"))/* 转托管申请 */
									{
										flag = 4;
									} else if (titleBean.data
											.get(ids).id
											.equals("2"))/* 金交所 */
									{
										flag = 7;

									} else {
										flag = 8;
										baoYaMethod = titleBean.data.get(ids).typemethod;
										baoYaUrl = titleBean.data.get(ids).typeurl;

										// doHttp has no case for 8, so the first page is requested
										// here and doHttp runs afterwards only for its loading
										// indicator.
										transFerBaoYa(mPage,
												titleBean.data
														.get(ids).typemethod,
												titleBean.data
														.get(ids).typeurl);
									}
									doHttp();
									if (popupWindow != null) {
										popupWindow.dismiss();
									}
									jyb_choseday_iv
											.setImageResource(R.drawable.jyb_chose_day_state);

								}
							});
					/* 加入到主屏幕 */
					all_details_ll
							.addView(jyb_tv_deal_details_pop);
				}

			}
		
		}

		// Undoes the dimming and arrow change however the popup closes, whether by an entry click,
		// an outside touch or back.
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			/* PopWindow的消失监听事件 */
			@Override
			public void onDismiss() {
				bg_view.setVisibility(View.GONE);
				jyb_choseday_iv
						.setImageResource(R.drawable.jyb_chose_day_state);
			}
		});
		// An empty background drawable is set so that outside touches dismiss the popup, together
		// with setOutsideTouchable; on older platforms a background is required for that.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		/* 设置popWindow显示的位置 */
		int[] location = new int[2];
		// Places the popup from the anchor's screen position. For example, with a 500-wide,
		// 100-high anchor at (0, 200), x = 100 + 0 - 32 = 68 and y = 50 + 200 + 25 = 275.
		v.getLocationOnScreen(location);
		int myHeight = v.getHeight();
		int mywidth = v.getWidth();
		int myTradW = mywidth / 5;
		int x = myTradW + location[0] - 32;
		int y = myHeight / 2 + location[1] + 25;
		popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, x, y);
	}

	@Override
	public void onBackPressed() {
		/* 处理系统原键 */
		super.onBackPressed();
		finish();
		overridePendingTransition(R.anim.push_left_in,
				R.anim.push_left_out);
	}



	@Override
	public void doHttp() {
		super.doHttp();
		if (isFrist) {
			/* 防重复执行 */
			isFrist = false;
			/* 获取标题列表 */
			getTitles();
		}
		if (isShowFlag) {
			showLoading();
		}
		/* 根据类型请求数据 */
		switch (flag) {
		case 0:/* 定期 */

			jyb_chose_monthlytv.setText("定期");
			// dingQi and jiaoYiSuo reach the same URL builder and differ only in this server
			// method name.
			dingQi(mPage,"jh.user.getweiboorderlist");
			break;
		case 2:/* 活期 */

			jyb_chose_monthlytv.setText("活期");
			huoQi(mPage);
			break;
		case 3:/* 联泰 */

			jyb_chose_monthlytv.setText("基金");
			/* 做联泰的基金请求 */
			Liantai(mPage);
			break;
		case 4:/* 转托管申请 */

			jyb_chose_monthlytv.setText(""+JYBConversionUtils.getDataFromSharedPrefer("typename_id6"));
			/* 做申请后转托管 */
			transFer(mPage);
			break;
		case 5:/* 天天 */

			/* 做天天转入的基金请求 */
			jyb_chose_monthlytv.setText("基金");
			Tiantian(mPage);
			break;

		case 7:/* 金交所 */
			// Uses the name saved from title id "2" when it has any characters, otherwise a fixed
			// label.
			if (JYBConversionUtils.getDataFromSharedPrefer("typename_id2").length()>0) 
			{
				jyb_chose_monthlytv.setText(""+JYBConversionUtils.getDataFromSharedPrefer("typename_id2"));
			} else {

				jyb_chose_monthlytv.setText("交易所");
			}

			/* 做金交所记录请求 */
			jiaoYiSuo(mPage,"jh.user.getweiboorderjinjiaosuolist");
			break;
		default:
			break;
		}
	}

	/**
	 * 所有交易记录适配器
	 */
	static class ALlDealDetailsAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		/**
		 * The adapter reads flag and detailsBean and writes viewHolder through this reference, so
		 * it always renders the category currently selected.
		 */
		final JYBDealAllDetailsActivity activity;

		public ALlDealDetailsAdapter(JYBDealAllDetailsActivity dealAllDetailsActivity) {
			this.activity = dealAllDetailsActivity;
			inflater = LayoutInflater.from(this.activity);
		}

		@Override
		public int getCount() {
			/* 根据请求数据Count进行适配 */
			int count = 0;
			switch (activity.flag) {
			case 0:/* 定期 */

				count = activity.detailsBean != null ? activity.detailsBean.wbApplyRecords != null ? activity.detailsBean.wbApplyRecords.data != null ? activity.detailsBean.wbApplyRecords.data.list != null ? activity.detailsBean.wbApplyRecords.data.list.size() : 0
						: 0
						: 0
						: 0;

				break;
			case 2:/* 活期 */

				count = activity.detailsBean != null ? activity.detailsBean.huoQiApplyRecords != null ? activity.detailsBean.huoQiApplyRecords.data != null ? activity.detailsBean.huoQiApplyRecords.data.list != null ? activity.detailsBean.huoQiApplyRecords.data.list.size() : 0
						: 0
						: 0
						: 0;

				break;

			case 3:/* 联泰申请记录 */

				count = activity.detailsBean != null ? activity.detailsBean.liantaiApplyRecords != null ? activity.detailsBean.liantaiApplyRecords.data != null ? activity.detailsBean.liantaiApplyRecords.data.list != null ? activity.detailsBean.liantaiApplyRecords.data.list.size() : 0
						: 0
						: 0
						: 0;

				break;
			case 4:/* 转托管申请 */
				count = activity.detailsBean != null ? activity.detailsBean.transferApplyRecords != null ? activity.detailsBean.transferApplyRecords.data != null ? activity.detailsBean.transferApplyRecords.data.list != null ? activity.detailsBean.transferApplyRecords.data.list.size() : 0
						: 0
						: 0
						: 0;

				break;

			case 5:/* 天天转入 */
				count = activity.detailsBean != null ? activity.detailsBean.tiantianApplyRecords != null ? activity.detailsBean.tiantianApplyRecords.data != null ? activity.detailsBean.tiantianApplyRecords.data.list != null ? activity.detailsBean.tiantianApplyRecords.data.list.size() : 0
						: 0
						: 0
						: 0;

				break;
			case 7:/* 金交所查询 */

				count = activity.detailsBean != null ? activity.detailsBean.jiaoYiSuoApplyRecords != null ? activity.detailsBean.jiaoYiSuoApplyRecords.data != null ? activity.detailsBean.jiaoYiSuoApplyRecords.data.list != null ? activity.detailsBean.jiaoYiSuoApplyRecords.data.list.size() : 0
						: 0
						: 0
						: 0;

				break;

			case 8:/* 鲍亚转托管 */
				count = activity.detailsBean != null ? activity.detailsBean.baoYaTransferApplyRecords != null ? activity.detailsBean.baoYaTransferApplyRecords.data != null ? activity.detailsBean.baoYaTransferApplyRecords.data.list != null ? activity.detailsBean.baoYaTransferApplyRecords.data.list.size() : 0
						: 0
						: 0
						: 0;

				break;

			default:
				break;
			}
			return count;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			if (convertView == null) {
				// The new holder goes into the activity's viewHolder field and onto the row's tag,
				// so a recycled row brings its holder back.
				activity.viewHolder = new ViewHolder(activity);
				convertView = inflater.inflate(
						R.layout.jyb_deal_all_deatils_details_layout, null);
				activity.viewHolder.jyb_fundcode = (JYBTextView) convertView
						.findViewById(R.id.jyb_fundcode);
				activity.viewHolder.jyb_deal_detals_data = (JYBTextView) convertView
						.findViewById(R.id.jyb_deal_detals_data);
				activity.viewHolder.jyb_deal_detals_money = (JYBTextView) convertView
						.findViewById(R.id.jyb_deal_detals_money);
				activity.viewHolder.jyb_deal_detals_title = (JYBTextView) convertView
						.findViewById(R.id.jyb_deal_detals_title);
				activity.viewHolder.jyb_deal_detals_type = (JYBTextView) convertView
						.findViewById(R.id.jyb_deal_detals_type);
				activity.viewHolder.jyb_cancel = (JYBTextView) convertView
						.findViewById(R.id.jyb_cancel);
				activity.viewHolder.jyb_deal_detals_data_2 = (JYBTextView) convertView
						.findViewById(R.id.jyb_deal_detals_data_2);
				// Keeps the type label's original background in its tag; every bind restores it
				// because category 2 replaces it with a white color or the cancel-button drawable.
				activity.viewHolder.jyb_deal_detals_type.setTag(activity.viewHolder.jyb_deal_detals_type.getBackground());
				convertView.setTag(activity.viewHolder);

			} else {
				activity.viewHolder = (ViewHolder) convertView.getTag();
			}

			// Reset because a recycled row may have hidden the time or kept the category-2 click
			// listener. Without it, rows of other categories could show a stale button.
			activity.viewHolder.jyb_deal_detals_data_2.setVisibility(View.VISIBLE);
			activity.viewHolder.jyb_deal_detals_type.setOnClickListener(null);
			activity.viewHolder.jyb_deal_detals_type.setClickable(false);
			activity.viewHolder.jyb_deal_detals_type.setBackgroundDrawable((Drawable) activity.viewHolder.jyb_deal_detals_type.getTag());
			switch (activity.flag) {
			case 0:/* 定期 */
			{

				// Record at the same index as the row; every record set is indexed directly by
				// position.
				com.garvavex.jyb.beans.WBApplyRecords.Record record = activity.detailsBean.wbApplyRecords.data.list
						.get(position);

				/* 判断申购or 赎回 */

				activity.viewHolder.jyb_fundcode.setText("" + record.FundCode);
				// ApplyDateTime is split at "T", so a value shaped yyyy-MM-ddTHH:mm:ss gives the
				// date part here and HH:mm:ss below, cut to HH:mm. A value without "T" has no
				// second part and fails at datas[1].
				String[] datas = record.ApplyDateTime.split("T");
				activity.viewHolder.jyb_deal_detals_data.setText("" + datas[0]);

				if (!JYBConversionUtils.isNullOrEmpter(datas[1])) {
					String timeStr = datas[1];
					if (datas[1].length()>5) {
						timeStr = timeStr.substring(0, 5);
					}
					activity.viewHolder.jyb_deal_detals_data_2.setText(""+timeStr);
				}else{

					activity.viewHolder.jyb_deal_detals_data_2.setVisibility(View.GONE);

				}

				/* 钱数 */
				activity.viewHolder.jyb_deal_detals_money
						.setText(JYBConversionUtils.formatTosepara(""
								+ record.Amount, "#,##0.00"));
				/* 基金名称 */
				activity.viewHolder.jyb_deal_detals_title
						.setText(record.FundName);

				// Builds the label from two fields: PayResult 100 or 101 gives the success or
				// failure prefix, and is_huankuan 1, 0 or 2 appends repay, buy or withdraw. For
				// example, 100 with 0 reads as successful buy. Other values leave that part empty.
				String typeText = "";
				/* 请求结果 */
				if (record.PayResult == 100) {
					/* 支付结果 */
					typeText = "成功";
				} else if (record.PayResult == 101) {
					/* 支付结果 */
					typeText = "失败";
				}

				if (record.is_huankuan == 1) {
					typeText += "还款";
				} else if (record.is_huankuan == 0) {
					/* 买入buyin */
					typeText += "买入";
				} else if (record.is_huankuan == 2) {
					typeText += "取现";
				}

				activity.viewHolder.jyb_deal_detals_type.setText(typeText);
				// ---------------------------------------------------
				// 修改view的边距
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) activity.viewHolder.jyb_deal_detals_type
						.getLayoutParams();
				// Margins are reset on every bind because the same row may have carried category
				// 2's zero top margin.
				params.leftMargin = 0;
				params.rightMargin = 0;
				params.bottomMargin = 0;
				params.topMargin = JYBConversionUtils.dp2px(
						activity, 7);
				activity.viewHolder.jyb_deal_detals_type
						.setLayoutParams(params);

				// The second label is used only by categories 2, 3 and 5.
				activity.viewHolder.jyb_cancel.setVisibility(View.GONE);
				break;

			}
			case 2: {/* 活期 */
				// Visibility is set again because the other categories hide this label on the same
				// recycled rows.
				activity.viewHolder.jyb_cancel.setVisibility(View.VISIBLE);
				com.garvavex.jyb.beans.HuoQiApplyRecords.Record reocrd = activity.detailsBean.huoQiApplyRecords.data.list
						.get(position);

				activity.viewHolder.jyb_fundcode.setText(""
						+ reocrd.FundCode);

				String[] datas = reocrd.ApplyDateTime.split("T");
				activity.viewHolder.jyb_deal_detals_data.setText(""
						+ datas[0]);

				if (!JYBConversionUtils.isNullOrEmpter(datas[1])) {
					String timeStr = datas[1];
					if (datas[1].length()>5) {
						timeStr = timeStr.substring(0, 5);
					}
					activity.viewHolder.jyb_deal_detals_data_2.setText(""+timeStr);
				}else{

					activity.viewHolder.jyb_deal_detals_data_2.setVisibility(View.GONE);

				}

				/* 赎回份额 */
				activity.viewHolder.jyb_deal_detals_money
						.setText(JYBConversionUtils.formatTosepara(""
								+ reocrd.Amount, "#,##0.00"));
				/* 基金名称 */
				activity.viewHolder.jyb_deal_detals_title
						.setText(reocrd.FundName);
				/* 赎回执行状态 */

				try {
					// For type 1, the first two characters of satename go to the left label and
					// the rest go to the type label. For example, a four-character name is split
					// two and two. A name shorter than two characters throws, which the catch
					// below absorbs, leaving the labels partly set.
					if (reocrd.type == 1) {

						activity.viewHolder.jyb_cancel
								.setText(reocrd.satename.subSequence(0, 2));
						activity.viewHolder.jyb_deal_detals_type
								.setText(reocrd.satename.subSequence(2,
										reocrd.satename.length()));

						activity.viewHolder.jyb_cancel
								.setBackgroundColor(Color
										.parseColor("#ffffff"));

						activity.viewHolder.jyb_deal_detals_type
								.setBackgroundColor(Color
										.parseColor("#ffffff"));

					} else if (reocrd.type == 2) {

						// A revocable record turns the type label into a cancel button with its
						// own background; otherwise the label shows satename from its third
						// character on.
						if (reocrd.isrevoke == 1) {
							/* 可撤单的话，显示撤单 */
							activity.viewHolder.jyb_deal_detals_type
									.setText("撤单");
							activity.viewHolder.jyb_deal_detals_type
									.setBackgroundResource(R.drawable.chedankbg_button);

							// The button only starts a fresh page-1 load of this category through
							// huoQi; the list is replaced when the reply arrives.
							activity.viewHolder.jyb_deal_detals_type
									.setOnClickListener(new View.OnClickListener() {

										@Override
										public void onClick(View v) {
											activity.mPage = 1;
											activity.huoQi(activity.mPage);
										}
									});

							activity.viewHolder.jyb_cancel
									.setText("赎回");

							activity.viewHolder.jyb_cancel
									.setBackgroundColor(Color
											.parseColor("#ffffff"));
						} else {

							/* 隐藏button */
							activity.viewHolder.jyb_cancel
									.setBackgroundColor(Color
											.parseColor("#ffffff"));

							activity.viewHolder.jyb_deal_detals_type
									.setBackgroundColor(Color
											.parseColor("#ffffff"));

							activity.viewHolder.jyb_cancel
									.setText("赎回");

							activity.viewHolder.jyb_deal_detals_type
									.setText(reocrd.satename.subSequence(2,
											reocrd.satename.length()));
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				// 修改view的边距
				LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) activity.viewHolder.jyb_deal_detals_type
						.getLayoutParams();
				params2.leftMargin = 0;
				params2.rightMargin = 0;
				params2.bottomMargin = 0;
				// This category sets a top margin of 0, while categories 0, 4, 7 and 8 use 7 dp.
				params2.topMargin = JYBConversionUtils
						.dp2px(activity,
								0);
				activity.viewHolder.jyb_deal_detals_type
						.setLayoutParams(params2);

				break;
			}

			case 3: {/* 联泰 */
				activity.viewHolder.jyb_cancel.setVisibility(View.VISIBLE);
				com.garvavex.jyb.beans.LiantaiApplyRecords.Record reocrd = activity.detailsBean.liantaiApplyRecords.data.list
						.get(position);
				activity.viewHolder.jyb_fundcode
						.setText("" + reocrd.fundCode);
				/* 修改基金名称 */
				activity.viewHolder.jyb_deal_detals_title
						.setText(reocrd.fundName);

				/* 修改交易金额 */
				if (reocrd.transAmount.length() > 0) {
					// An empty amount shows "0". Any other text is parsed as a float first, so a
					// non-numeric value throws here.
					float money = Float.parseFloat(reocrd.transAmount);
					activity.viewHolder.jyb_deal_detals_money
							.setText(JYBConversionUtils.formatTosepara(""
									+ money, "#,##0.00"));
				} else {
					activity.viewHolder.jyb_deal_detals_money
							.setText("0");
				}
				/* 请求时间格式化 */
				String date = reocrd.operdate;
				// operdate is taken as yyyyMMdd and rewritten as yyyy-MM-dd. A value of seven
				// characters or fewer is shown unchanged.
				if (reocrd.operdate.length() > 7) {
					date = reocrd.operdate.substring(0, 4) + "-"
							+ reocrd.operdate.substring(4, 6) + "-"
							+ reocrd.operdate.substring(6, 8);
				}
				if (!JYBConversionUtils.isNullOrEmpter(reocrd.opertime)) {
					String timeStr = reocrd.opertime;
					if (reocrd.opertime.length()>5) {
						timeStr = timeStr.substring(0, 5);
					}
					activity.viewHolder.jyb_deal_detals_data_2.setText(""+timeStr);
				}else{

					activity.viewHolder.jyb_deal_detals_data_2.setVisibility(View.GONE);

				}

				activity.viewHolder.jyb_deal_detals_data.setText(date);
				activity.viewHolder.jyb_cancel
						.setText(reocrd.businessType);

				/* 判断申请状态 */
				int stateCode = Integer
						.valueOf(reocrd.transStatusCode);
				if (stateCode == 1) {
					activity.viewHolder.jyb_deal_detals_type
							.setText("确认成功");
				} else if (stateCode == 2) {
					activity.viewHolder.jyb_deal_detals_type
							.setText("确认失败");
				} else {
					activity.viewHolder.jyb_deal_detals_type
							.setText(reocrd.transStatus);
				}

				break;
			}
			case 4: {
				/* 转托管申请 */

				com.garvavex.jyb.beans.TransFerApplyRecords.Record reocrd = activity.detailsBean.transferApplyRecords.data.list
						.get(position);

				// Same "T" split as category 0; the time part is cut to its first five characters.
				String[] datas = reocrd.ApplyDateTime.split("T");
				activity.viewHolder.jyb_deal_detals_data
						.setText("" + datas[0]);

				activity.viewHolder.jyb_fundcode
						.setText("" + reocrd.FundCode);
				if (!JYBConversionUtils.isNullOrEmpter(datas[1])) {
					String timeStr = datas[1];
					if (datas[1].length()>5) {
						timeStr = timeStr.substring(0, 5);
					}
					activity.viewHolder.jyb_deal_detals_data_2.setText(""+timeStr);
				}else{

					activity.viewHolder.jyb_deal_detals_data_2.setVisibility(View.GONE);

				}
				/* 钱数 */
				activity.viewHolder.jyb_deal_detals_money
						.setText(JYBConversionUtils.formatTosepara(
								reocrd.tans_price, "#,##0.00"));
				/* 基金名称 */
				activity.viewHolder.jyb_deal_detals_title
						.setText(reocrd.FundName);
				activity.viewHolder.jyb_deal_detals_type
						.setText(reocrd.satename);

				// ---------------------------------------------------
				// 修改view的边距
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) activity.viewHolder.jyb_deal_detals_type
						.getLayoutParams();
				params.leftMargin = 0;
				params.rightMargin = 0;
				params.bottomMargin = 0;
				params.topMargin = JYBConversionUtils.dp2px(
						activity, 7);
				activity.viewHolder.jyb_deal_detals_type
						.setLayoutParams(params);

				activity.viewHolder.jyb_cancel.setVisibility(View.GONE);
				break;

			}
			case 5: {
				activity.viewHolder.jyb_cancel.setVisibility(View.VISIBLE);
				// Uses the same record class as category 3, with the same amount parsing and
				// yyyyMMdd date rewrite, but shows transStatus without any code mapping.
				com.garvavex.jyb.beans.LiantaiApplyRecords.Record reocrd = activity.detailsBean.tiantianApplyRecords.data.list
						.get(position);

				activity.viewHolder.jyb_fundcode
						.setText(""+reocrd.fundCode);
				/* 修改基金名称 */
				activity.viewHolder.jyb_deal_detals_title
						.setText(reocrd.fundName);

				/* 修改交易金额 */
				if (reocrd.transAmount.length() > 0) {
					float money = Float.parseFloat(reocrd.transAmount);
					activity.viewHolder.jyb_deal_detals_money
							.setText(JYBConversionUtils.formatTosepara(""
									+ money, "#,##0.00"));
				} else {
					activity.viewHolder.jyb_deal_detals_money
							.setText("0");
				}
				/* 请求时间格式化 */
				String date = reocrd.operdate;
				if (reocrd.operdate.length() > 7) {
					date = reocrd.operdate.substring(0, 4) + "-"
							+ reocrd.operdate.substring(4, 6) + "-"
							+ reocrd.operdate.substring(6, 8);
				}
				activity.viewHolder.jyb_deal_detals_data.setText(date);

				if (!JYBConversionUtils.isNullOrEmpter(reocrd.opertime)) {
					String timeStr = reocrd.opertime;
					if (reocrd.opertime.length()>5) {
						timeStr = timeStr.substring(0, 5);
					}
					activity.viewHolder.jyb_deal_detals_data_2.setText(""+timeStr);
				}else{

					activity.viewHolder.jyb_deal_detals_data_2.setVisibility(View.GONE);

				}

				activity.viewHolder.jyb_cancel
						.setText(reocrd.businessType);
				activity.viewHolder.jyb_deal_detals_type
						.setText(reocrd.transStatus);

				// ---------------------------------------------------
				// 修改view的边距
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) activity.viewHolder.jyb_deal_detals_type
						.getLayoutParams();
				params.leftMargin = 0;
				params.rightMargin = 0;
				params.bottomMargin = 0;
				params.topMargin = JYBConversionUtils.dp2px(
						activity, 0);
				activity.viewHolder.jyb_deal_detals_type
						.setLayoutParams(params);
				break;
			}
			case 7: {/* 金交所 */

				// Rendered exactly like category 0, but read from jiaoYiSuoApplyRecords.
				com.garvavex.jyb.beans.WBApplyRecords.Record record = activity.detailsBean.jiaoYiSuoApplyRecords.data.list
						.get(position);

				activity.viewHolder.jyb_fundcode.setText(""
						+ record.FundCode);
				/* 修改日期 */
				String[] datas = record.ApplyDateTime.split("T");
				activity.viewHolder.jyb_deal_detals_data
						.setText("" + datas[0]);

				if (!JYBConversionUtils.isNullOrEmpter(datas[1])) {
					String timeStr = datas[1];
					if (datas[1].length()>5) {
						timeStr = timeStr.substring(0, 5);
					}
					activity.viewHolder.jyb_deal_detals_data_2.setText(""+timeStr);
				}else{

					activity.viewHolder.jyb_deal_detals_data_2.setVisibility(View.GONE);

				}

				/* 修改钱数 */
				activity.viewHolder.jyb_deal_detals_money
						.setText(JYBConversionUtils.formatTosepara(""
								+ record.Amount, "#,##0.00"));

				/* 基金名称 */
				activity.viewHolder.jyb_deal_detals_title
						.setText(record.FundName);

				String typeText = "";
				/* 请求结果 */
				if (record.PayResult == 100) {
					/* 支付结果 */
					typeText = "成功";
				} else if (record.PayResult == 101) {
					/* 支付结果 */
					typeText = "失败";
				}
				if (record.is_huankuan == 1) {
					typeText += "还款";
				} else if (record.is_huankuan == 0) {
					/* 买入buyin */
					typeText += "买入";
				} else if (record.is_huankuan == 2) {
					typeText += "取现";
				}

				activity.viewHolder.jyb_deal_detals_type
						.setText(typeText);

				// ---------------------------------------------------
				// 修改view的边距
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) activity.viewHolder.jyb_deal_detals_type
						.getLayoutParams();
				params.leftMargin = 0;
				params.rightMargin = 0;
				params.bottomMargin = 0;
				params.topMargin = JYBConversionUtils.dp2px(
						activity, 7);
				activity.viewHolder.jyb_deal_detals_type
						.setLayoutParams(params);

				activity.viewHolder.jyb_cancel.setVisibility(View.GONE);
				break;
			}
			case 8: {/* 鲍亚转托管 */

				/* 类似转托管申请 */

				com.garvavex.jyb.beans.TransFerApplyRecords.Record reocrd = activity.detailsBean.baoYaTransferApplyRecords.data.list
						.get(position);

				// Rendered exactly like category 4, but read from baoYaTransferApplyRecords.
				String[] datas = reocrd.ApplyDateTime.split("T");
				activity.viewHolder.jyb_deal_detals_data
						.setText("" + datas[0]);

				activity.viewHolder.jyb_fundcode
						.setText("" + reocrd.FundCode);

				if (!JYBConversionUtils.isNullOrEmpter(datas[1])) {
					String timeStr = datas[1];
					if (datas[1].length()>5) {
						timeStr = timeStr.substring(0, 5);
					}
					activity.viewHolder.jyb_deal_detals_data_2.setText(""+timeStr);
				}else{

					activity.viewHolder.jyb_deal_detals_data_2.setVisibility(View.GONE);

				}

				/* 钱数 */
				activity.viewHolder.jyb_deal_detals_money
						.setText(JYBConversionUtils.formatTosepara(
								reocrd.tans_price, "#,##0.00"));
				/* 基金名称 */
				activity.viewHolder.jyb_deal_detals_title
						.setText(reocrd.FundName);
				activity.viewHolder.jyb_deal_detals_type
						.setText(reocrd.satename);

				// ---------------------------------------------------
				// 修改view的边距
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) activity.viewHolder.jyb_deal_detals_type
						.getLayoutParams();
				params.leftMargin = 0;
				params.rightMargin = 0;
				params.bottomMargin = 0;
				params.topMargin = JYBConversionUtils.dp2px(
						activity, 7);
				activity.viewHolder.jyb_deal_detals_type
						.setLayoutParams(params);

				activity.viewHolder.jyb_cancel.setVisibility(View.GONE);
				break;

			}
			default:
				break;
			}

			return convertView;

		}
	}

	/**
	 * 所有数据回调封装
	 */
	public static class DetailsBean {

		/**
		 * Each record field below starts null and is replaced or appended to only by its
		 * category's response handler; the adapter and the item clicks read the one that matches
		 * flag.
		 */
		final JYBDealAllDetailsActivity activity;

		/* 定期请求记录 */
		WBApplyRecords wbApplyRecords;
		/* 活期请求记录 */
		HuoQiApplyRecords huoQiApplyRecords;
		/* 转托管申请 */
		TransFerApplyRecords transferApplyRecords;
		/* 联泰申请 */
		LiantaiApplyRecords liantaiApplyRecords;
		/* 天天转入基金 */
		LiantaiApplyRecords tiantianApplyRecords;
		/* 鲍亚转托管 */
		TransFerApplyRecords baoYaTransferApplyRecords;
		/* 金交所查询 */
		WBApplyRecords jiaoYiSuoApplyRecords;

		/**
		 * The reference is only stored; the record fields are filled from outside by the
		 * activity's response handlers.
		 */
		public DetailsBean(JYBDealAllDetailsActivity dealAllDetailsActivity) {
			this.activity = dealAllDetailsActivity;
		}

	}

	/**
	 * Caches the text views of one row so a recycled row skips the lookups; it is kept in the
	 * row's tag.
	 */
	public static class ViewHolder {
		final JYBDealAllDetailsActivity activity;
		/**
		 * jyb_cancel is the second label used by categories 2, 3 and 5, and jyb_deal_detals_data_2
		 * shows the HH:mm time, hidden when the record has none.
		 */
		JYBTextView jyb_fundcode, jyb_deal_detals_data, jyb_deal_detals_money,
		jyb_deal_detals_title, jyb_deal_detals_type, jyb_cancel/*
		 * 取消申购也用
		 * 做赎回之用
		 */,
		jyb_deal_detals_data_2;/* 显示时间 */

		/**
		 * Only stores the activity; getView fills the view fields right after construction.
		 */
		public ViewHolder(JYBDealAllDetailsActivity dealAll)
		{
			activity = dealAll;
		}
	}
}
