/*
 * Shows a screen for picking a fund from server search results, in two modes: a default listing
 * fetched with a fixed keyword, and a search driven by the typed name. Both modes send through
 * investDetails, which picks the page counter of the current mode. The selectFund handler stores
 * each reply in fundSearchBean or searchBean and appends later pages. The adapter reads whichever
 * bean isSearch selects, so flipping isSearch and notifying the adapters switches what the lists
 * show without a new request. Tapping a row passes the item out through static fields and closes
 * the screen.
 */
package com.elsavik.garvavex;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.garvavex.jyb.anim.JYBAnim;
import com.garvavex.jyb.beans.SearchAllBean;
import com.garvavex.jyb.beans.utils.JYBAllMethodUrl;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.view.JYBEditText;
import com.garvavex.jyb.view.JYBTextView;

public class JYBSelectFundActivity extends JYBBaseActivity implements
		View.OnClickListener {
	private JYBTextView jyb_back;
	private PullToRefreshListView pullToRefreshListView2;
	
	private RelativeLayout jyb_rl_search;// 搜索区
	private JYBTextView jyb_search;
	private LinearLayout jyb_ll_search;// 背景框
	private JYBTextView jyb_search_btn;// 搜索
	private ImageView jyb_iv_back2;// 退出
	private JYBEditText jyb_search_name;
	
	
	/**
	 * Replies of the default listing: page 1 replaces it and later pages append to its list.
	 */
	private SearchAllBean fundSearchBean;
	/**
	 * Replies of the typed search, kept apart so leaving search mode shows the default listing
	 * again without a reload.
	 */
	private SearchAllBean searchBean;
	
	private int mPage = 1;// 用于上拉刷新，当前页码为1
	private int search_mPage = 1;// 用于上拉搜索刷新，当前页码为1
	/**
	 * 当前是否处于搜索
	 */
	private boolean isSearch = false;
	/**
	 * 最近一次请求发出时是否处于搜索
	 */
	private boolean requestSearch = false;
	private SelectFundAdapter adapter;
	private SelectFundAdapter adapter2;
	
	/**
	 * Public and static, so it outlives this screen; a row tap sets it to true, and nothing in
	 * this class sets it back.
	 */
	public static  boolean refreshPublicDiscuss = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jyb_select_fund_activity);
		// The indicator stays until a reply reaches the handler, which cancels it for message
		// 1020.
		showLoading();
		init();
		
	}
	
	@Override
	public void initWidget() {
		super.initWidget();
		jyb_back= (JYBTextView) findViewById(R.id.jyb_back);
		pullToRefreshListView=(PullToRefreshListView) findViewById(R.id.pullToRefreshListView);
		pullToRefreshListView2=(PullToRefreshListView) findViewById(R.id.pullToRefreshListView2);
		
		jyb_rl_search = (RelativeLayout) findViewById(R.id.jyb_rl_search);
		jyb_search = (JYBTextView) findViewById(R.id.jyb_search);
		jyb_search_btn = (JYBTextView) findViewById(R.id.jyb_search_btn);
		jyb_iv_back2 = (ImageView) findViewById(R.id.jyb_iv_back2);
		jyb_ll_search = (LinearLayout) findViewById(R.id.jyb_ll_search);
		jyb_search_name= (JYBEditText) findViewById(R.id.jyb_search_name);
	}
	
	/**
	 * 获取基金
	 */
	private void investDetails(String name){
		// Snapshots the mode at send time; the handler routes the reply by this copy, not by
		// isSearch, which may change while the request is in flight.
		requestSearch = isSearch;
		int page = isSearch ? search_mPage : this.mPage;
		// The name is joined to an empty string, so a null name is sent as the text "null" instead
		// of throwing.
		String url=JYBAllMethodUrl.getSearch("",  "1",name+"", page);
		// The reply arrives in selectFund as message 1020; the last argument joins the stored user
		// id and the page, e.g. user id 42 on page 2 gives "42@getSearch@2".
		getDataByUrl(url, selectFund, 1020, false, JYBConversionUtils.getDataFromSharedPrefer("user_id")+"@getSearch@"+page);
	}

	/**
	 * 主线控制
	 */
	private Handler selectFund = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message m) {
			switch (m.what) {
			case 1020:
				// Loading is cancelled before any check, so a null or failed reply still hides the
				// indicator.
				cancelLoading();
				// The mode recorded when the request was sent decides which bean receives the reply.
				if (requestSearch) {
					if (m.obj != null) {
						SearchAllBean sbean = (SearchAllBean) m.obj;
						if (sbean != null) {
							if (sbean.code == 0) {
								// Page 1 replaces the whole bean, so a fresh search drops rows of
								// the previous one; a later page appends to the list kept from
								// page 1, which must have arrived first.
								if (search_mPage == 1) {
									searchBean = sbean;
								} else {
									searchBean.data.list
											.addAll(sbean.data.list);
								}
								// A has_next of 0 means the server reports no further page.
								if (sbean.data.has_next == 0) {
									 onLoadStart();//没有更多数据
								} else {
									onLoad();
								}
								

							} else {
								// A nonzero code shows the server message and leaves the stored
								// list as it was.
								JYBConversionUtils.showToast(sbean.msg + "");
							}
						}
					}

				} else {
					if (m.obj != null) {
						SearchAllBean sbean = (SearchAllBean) m.obj;
						if (sbean != null) {
							if (sbean.code == 0) {
								if (mPage == 1) {
									fundSearchBean = sbean;
								} else {
									fundSearchBean.data.list
											.addAll(sbean.data.list);
								}
								if (sbean.data.has_next == 0) {
									// With no next page only pull-down stays enabled, so pull-up
									// can no longer ask past the end; otherwise both directions
									// are allowed again.
									pullToRefreshListView2.onRefreshComplete();
									pullToRefreshListView2 .setMode(PullToRefreshBase.Mode.PULL_FROM_START );//没有更多数据
								} else {
									pullToRefreshListView2.onRefreshComplete();
									pullToRefreshListView2 .setMode(PullToRefreshBase.Mode.BOTH);
								}
							} else {
								JYBConversionUtils.showToast(sbean.msg + "");
							}
						}

					}
				}
				// Every reply, failed or not, ends by notifying both adapters so the lists redraw
				// from whichever bean isSearch selects.
				adapter.notifyDataSetInvalidated();
				adapter.notifyDataSetChanged();
				adapter2.notifyDataSetInvalidated();
				adapter2.notifyDataSetChanged();
				break;
			default:
				break;
			}
			// Returning false lets the Handler also run its own handleMessage, which a plain
			// Handler leaves empty.
			return false;
		}
	});
	@Override
	public void initData() {
		super.initData();
		
		jyb_back.setOnClickListener(this);
		jyb_iv_back2.setOnClickListener(this);
		jyb_search.setOnClickListener(this);
		jyb_ll_search.setOnClickListener(this);
		jyb_search_btn.setOnClickListener(this);
		
		// Both lists get this same adapter instance; it picks its data from isSearch, so one
		// adapter serves both modes.
		adapter = new SelectFundAdapter();
		adapter2 = new SelectFundAdapter();
		pullToRefreshListView.setAdapter(adapter);
		pullToRefreshListView2.setAdapter(adapter);
		/**
		 * 监听刷新状态
		 */
		pullToRefreshListView2
				.setOnPullEventListener(new PullToRefreshBase.OnPullEventListener<ListView>() {
					@Override
					public void onPullEvent(
							PullToRefreshBase<ListView> refreshView,
							PullToRefreshBase.State state, PullToRefreshBase.Mode direction) {
						// The last pull direction is kept so onRefresh can tell pull-down from
						// pull-up; both lists write the same modeFlush field.
						modeFlush = direction;
					}
				});

		/**
		 * 监听下拉刷新和上拉加载的实现
		 */
		pullToRefreshListView2
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
					@Override
					public void onRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// Pull-down reloads page 1 of the default listing; pull-up asks for the
						// next page, e.g. mPage 2 becomes 3.
						if ("PULL_FROM_START".equals(modeFlush.name())) {
							mPage = 1;
							investDetails("元宝");
						}
						if ("PULL_FROM_END".equals(modeFlush.name())) {
							mPage = mPage + 1;
							investDetails("元宝");

						}
					}
				});
		
		pullToRefreshListView
				.setOnPullEventListener(new PullToRefreshBase.OnPullEventListener<ListView>() {
					@Override
					public void onPullEvent(
							PullToRefreshBase<ListView> refreshView,
							PullToRefreshBase.State state, PullToRefreshBase.Mode direction) {
						modeFlush = direction;
					}
				});

		/**
		 * 监听下拉刷新和上拉加载的实现
		 */
		pullToRefreshListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
					@Override
					public void onRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// Refreshing this list moves only the search page counter, e.g. two
						// pull-ups from page 1 leave it at 3.
						if ("PULL_FROM_START".equals(modeFlush.name())) {
							search_mPage = 1;
							investDetails(jyb_search_name.getText().toString());

						}
						if ("PULL_FROM_END".equals(modeFlush.name())) {
							search_mPage = search_mPage + 1;
							investDetails(jyb_search_name.getText().toString());

						}
					}
				});
		

	}

	@Override
	public void doHttp() {
		super.doHttp();
		// The first request runs in default mode, since isSearch starts false, so its page 1 fills
		// fundSearchBean.
		investDetails("元宝");

	}
	
	private class SelectFundAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			// The active bean or any level below it may be null before its first reply, and any
			// null level counts as an empty list.
			if (isSearch) {
				if (searchBean != null) {
					if (searchBean.data != null) {
						if (searchBean.data.list != null) {
							int a=0;
							a=searchBean.data.list.size();
							return a;
						} else {
							return 0;
						}
					} else {
						return 0;
					}
				} else {
					return 0;
				}
			} else {
				if (fundSearchBean != null) {
					if (fundSearchBean.data != null) {
						if (fundSearchBean.data.list != null) {
							int b=0;
							b=fundSearchBean.data.list.size();
							return b;
						} else {
							return 0;
						}
					} else {
						return 0;
					}
				} else {
					return 0;
				}
			}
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
		public View getView(final int position, View convertView, ViewGroup parent) {
			// getView runs only for positions below getCount, which reads the same bean, so the
			// list read here is present.
			SearchAllBean.Content.Value item = null;
			if (isSearch) {
				item = searchBean.data.list.get(position);
			} else {
				item = fundSearchBean.data.list.get(position);
			}
			// A new row view is inflated on every call; convertView is not reused.
			View v=layoutInflater.inflate( R.layout.jyb_fund_search_list_item, null);
			
			JYBTextView jyb_title1=(JYBTextView) v.findViewById(R.id.jyb_title1);
			jyb_title1.setText(item.FundName+"");
			JYBTextView jyb_title2=(JYBTextView) v.findViewById(R.id.jyb_title2);
			// An investment_type below 100 gets one label and 100 or above the other, e.g. 5 gives
			// 基金 and 120 gives 定期.
			if (item.investment_type < 100) {
				jyb_title2.setText("基金");
			} else {
				jyb_title2.setText("定期");
			}
			JYBTextView jyb_title3=(JYBTextView) v.findViewById(R.id.jyb_title3);
			jyb_title3.setText(item.FundCode+"");
			JYBTextView jyb_title4=(JYBTextView) v.findViewById(R.id.jyb_title4);
			// The count is followed by a fixed suffix, e.g. 37 gives "37人购买".
			jyb_title4.setText(item.buy_count+"人购买");
			v.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					// The chosen item is handed over through static fields of both screens that
					// open this one before this screen closes.
					refreshPublicDiscuss=true;
					// The row is looked up again at tap time from the list of the mode current at
					// that moment.
					if(isSearch){
						JYBPublicDiscussActivity.item = searchBean.data.list.get(position);
						JYBPublicActivity.item =  searchBean.data.list.get(position);
						
					}else{
						JYBPublicDiscussActivity.item = fundSearchBean.data.list.get(position);
						JYBPublicActivity.item =  fundSearchBean.data.list.get(position);
					}
					
					finish();
					// The exit animation is set right after finish() so it replaces the default
					// transition.
					overridePendingTransition(R.anim.in_from_left, R.anim.out_from_right);
					
				}
			});
			return v;
		}
		
	}
	
	
	/**
	 * jyb click
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jyb_back:// 返回
			finish();
			overridePendingTransition(R.anim.in_from_left,R.anim.out_from_right);
			break;
		case R.id.jyb_search:// 点击搜索框
		case R.id.jyb_ll_search:
			// Entering search mode resets the search page and notifies the adapters, so the list
			// switches to searchBean, still null or holding the previous search, before any
			// request is sent.
			isSearch = true;
			search_mPage = 1;
			adapter.notifyDataSetChanged();
			adapter2.notifyDataSetChanged();
			jyb_rl_search.setVisibility(View.VISIBLE);
			jyb_rl_search.setLayoutAnimation(JYBAnim.JYBLayoutAnim.getLayoutAnim(this,
					R.anim.in_from_right));
			jyb_rl_search.startLayoutAnimation();
			jyb_rl_search.postInvalidate();
			// Once the slide-in ends, a request with the fixed keyword is sent; being in search
			// mode, it asks for search page 1 and its reply lands in searchBean.
			jyb_rl_search.setLayoutAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					jyb_rl_search.setVisibility(View.VISIBLE);
					investDetails("元宝");

				}
			});
			break;
		case R.id.jyb_search_btn:
			isSearch = true;
			// An empty or null input shows a prompt and sends nothing, though search mode is
			// already set.
			if (this.jyb_search_name.getText() != null
					&& !JYBConversionUtils.isNullOrEmpter(this.jyb_search_name.getText()
							.toString())) {
				search_mPage = 1;
				// Unlike pulls, this request shows the loading indicator, which the handler
				// cancels on reply.
				showLoading();
				investDetails(jyb_search_name.getText().toString());
			} else {
				JYBConversionUtils.showToast("请输入产品名或代号");
			}
			break;
		case R.id.jyb_iv_back2:
			// Leaving search mode keeps searchBean and search_mPage; the adapters redraw from
			// fundSearchBean at once, and the search area is hidden only after the slide-out ends.
			isSearch = false;
			adapter.notifyDataSetChanged();
			adapter2.notifyDataSetChanged();
			jyb_rl_search.setLayoutAnimation(JYBAnim.JYBLayoutAnim.getLayoutAnim(this,
					R.anim.out_from_right));
			jyb_rl_search.startLayoutAnimation();
			jyb_rl_search.postInvalidate();
			jyb_rl_search.setLayoutAnimationListener(new Animation.AnimationListener() {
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
		default:
			break;
		}
	}

}
