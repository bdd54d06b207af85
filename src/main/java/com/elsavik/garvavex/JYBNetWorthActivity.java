/*
 * Shows a paged list of daily values for the fund whose code comes in the launching Intent.
 * onCreate sets the layout, shows the loading state and calls init. initWidget binds the views and
 * a footer. initData reads the extras, picks the column headers by fund type, and wires the
 * adapter and the endless-scroll listener. doHttp requests page mPage through getDataByUrl. The
 * reply reaches focusAndFansHandler, which replaces or appends to netWorthBean and refreshes the
 * adapter. The adapter reads netWorthBean straight from the activity, so that field is the state
 * the handler and the list share.
 */
package com.elsavik.garvavex;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnPullEventListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.garvavex.jyb.beans.utils.EndlessScrollListener;
import com.garvavex.jyb.beans.utils.JYBAllMethodUrl;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;

public class JYBNetWorthActivity extends JYBBaseActivity implements
		View.OnClickListener {
	PullToRefreshListView pullToRefreshListView;
	EndlessScrollListener endlessScrollListener;
	private ImageView jyb_iv_back;
	private View footView;
	LinearLayout linear;
	TextView footText;
	ProgressBar progressbar;
	JYBNetWorthBean netWorthBean;
	FocusAndFansListAdapter focusAndFansListAdapter;
	ViewHolder viewHolder;
	/**
	 * Page number sent with each request. It starts at 1, is raised before each load-more and is
	 * lowered again when a later page fails, so only page 1 replaces the data.
	 */
	int mPage=1;
	/**
	 * Read from the Intent and compared with the money-fund label to choose the header texts and
	 * which value the rate column shows.
	 */
	String fundtype;
	private String fundcode;
	private TextView huoji_tv;
	private LinearLayout shouyi_ll;
	private TextView tv1;
	private TextView tv2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jyb_networth_rank);
		showLoading();
		init();

	}

	@Override
	public void initWidget() {
		super.initWidget();
		tv1=(TextView) findViewById(R.id.textView1);
		tv2=(TextView) findViewById(R.id.textView2);
		huoji_tv = (TextView) findViewById(R.id.huoji_tv);
		shouyi_ll = (LinearLayout) findViewById(R.id.shouyi_ll);
		jyb_iv_back = (ImageView) findViewById(R.id.jyb_iv_back);
		pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.jybNetWorthRank_listview);
		// Pull gestures are off, so more rows come only from the endless-scroll listener.
		pullToRefreshListView.setMode(Mode.DISABLED);

		footView = LayoutInflater.from(this).inflate(
				R.layout.pull_list_footview, null);
		linear = (LinearLayout) footView.findViewById(R.id.load_linear);
		// The footer stays hidden until the list is scrolled with more than one entry (see
		// onScrollStateChanged).
		linear.setVisibility(View.GONE);
		footText = (TextView) footView.findViewById(R.id.load_text);
		progressbar = (ProgressBar) footView
				.findViewById(R.id.jyb_loading_progress);
		pullToRefreshListView.getRefreshableView().addFooterView(footView);

	}

	/**
	 * Builds the URL from the given code and the current mPage, logs it, and sends it with the
	 * user id from shared preferences. The result arrives on focusAndFansHandler with what 1280.
	 */
	private void netWorth(String code) {
		String netWorth = JYBAllMethodUrl.getNetWorth(code, mPage);
		JYBConversionUtils.outputLog("zts", netWorth, "netWorth");
		getDataByUrl(netWorth, focusAndFansHandler,
				1280,
				false, JYBConversionUtils.getDataFromSharedPrefer("user_id"));
	}

	private void initScrollListener() {
		endlessScrollListener=new EndlessScrollListener(this,0) {
			
			@Override
			public void ShowTop(int myTag) {
				
			}
			
			@Override
			public void OnLoadMore() {
				// Example: after page 1 has loaded, mPage becomes 2 and doHttp asks for page 2.
				// The handler drops mPage back to 1 if that page fails.
				mPage++;
				doHttp();
			}
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// show the footer shortly after the list starts scrolling
				if(view.getCount()>1){
				// Shown 300 ms later through a new Handler. Nothing here hides the footer again
				// once it is shown.
				new Handler().postDelayed(new Runnable() {
					
					@Override
					public void run() {
						linear.setVisibility(View.VISIBLE);
					}
				}, 300);
			}
				// The superclass still gets every state change, so its endless-scroll logic keeps
				// working.
				super.onScrollStateChanged(view, scrollState);
			}
		};
	}

	@Override
	public void initData() {
		super.initData();
		fundtype=getIntent().getStringExtra("fundtype");

		
		fundcode = getIntent().getStringExtra("fundcode");
		// fundtype must be non-null here because equals is called on it directly. For money funds
		// the note row is shown, with the text after the colon colored #d00000, and both headers
		// change.
		if(fundtype.equals("货币基金")){
			shouyi_ll.setVisibility(View.VISIBLE);
			huoji_tv.setText(JYBConversionUtils.getStyleString2("该基金收益转结时间:每月最后一个工作日 ","该基金收益转结时间:每月最后一个工作日 ".indexOf(":")+1,"该基金收益转结时间:每月最后一个工作日 ".length(), Color.parseColor("#d00000")));
			 tv1.setText("万份收益");
				tv2.setText("七日年化");
		}else{
			shouyi_ll.setVisibility(View.GONE);
			 tv1.setText("净值");
			 tv2.setText("日涨幅");
		}
		
		jyb_iv_back.setOnClickListener(this);
		focusAndFansListAdapter = new FocusAndFansListAdapter(this);
		pullToRefreshListView.setAdapter(focusAndFansListAdapter);
		initScrollListener();
		pullToRefreshListView.setOnScrollListener(endlessScrollListener);	
		pullToRefreshListView.setOnPullEventListener(new OnPullEventListener<ListView>() {
			@Override
			public void onPullEvent(PullToRefreshBase<ListView> pullToRefreshBase, PullToRefreshBase.State state, Mode direction) {
				// Records the direction of each pull event in modeFlush.
				modeFlush = direction;
			}
		});
		pullToRefreshListView.setOnRefreshListener(new OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jyb_iv_back:
			finish();
			// Runs after finish so the closing screen uses the left_in and right_out animations.
			this.overridePendingTransition(R.anim.left_in, R.anim.right_out);
			break;
		case R.id.jyb_iv_focus:
			startActivity(new Intent(this, JYBMyFriendActivity.class));
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void finish() {
		// If a fund details screen instance exists, its isreflsh flag is set before this screen
		// closes.
		if (JYBFundDetailsActivity.instance != null) {
			JYBFundDetailsActivity.instance.isreflsh=true;
		}
		super.finish();
	}
	/**
	 * Created in a field initializer, so it is bound to the looper of the thread that constructs
	 * the activity. Only what 1280 is handled; other messages return false untouched.
	 */
	private Handler focusAndFansHandler=new Handler(new Handler.Callback() {
		
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 1280:
				cancelLoading();
				if (msg.obj == null) {
					break;
				}
				// msg.obj must be a JYBNetWorthBean, or this cast throws.
				JYBNetWorthBean tempBean = (JYBNetWorthBean) msg.obj;
				// A later page that failed or came without data is asked for again on the next load.
				if ((tempBean.data == null || tempBean.code != 0) && mPage > 1) {
					mPage--;
				}
				if (tempBean == null) {
					break;
				}

				if (tempBean == null || tempBean.data == null) {
					break;
				}
				// the first page replaces the data, later pages are appended
				if (tempBean.code == 0) {
					if (mPage == 1) {
						netWorthBean = tempBean;
					} else {
						if (netWorthBean != null
								&& netWorthBean.data != null
								&& netWorthBean.data.list != null) {
							netWorthBean.data.list
									.addAll(tempBean.data.list);
						}
					}
				} else {
					// The "" prefix turns a null msg into the text "null" rather than failing.
					JYBConversionUtils.showToast("" + tempBean.msg);
				}
				// A next_page of 0 marks the last page. The scroll listener is told everything is
				// loaded and the footer shows the finished text without a spinner. Otherwise the
				// footer keeps the loading text and the spinner.
				if (tempBean.data.next_page == 0) {
					pullToRefreshListView.onRefreshComplete();
					endlessScrollListener.onLoadAllComplete(true);
					footText.setText("已加载全部");
					progressbar.setVisibility(View.GONE);
				} else {
					pullToRefreshListView.onRefreshComplete();
					footText.setText("正在努力加载...");
					progressbar.setVisibility(View.VISIBLE);
				}
				focusAndFansListAdapter.notifyDataSetInvalidated();
				focusAndFansListAdapter.notifyDataSetChanged();
				break;
			default:
				return false;
			}
			// Reached after every handled 1280 message, including the early breaks, so the scroll
			// listener is released for the next load even when the reply was empty.
			completeAllRefresh();
			return false;
		}
	});
	public void completeAllRefresh() {
		endlessScrollListener.onLoadSingleComplete();
		pullToRefreshListView.onRefreshComplete();
	}
	@Override
	public void doHttp() {
		super.doHttp();
		netWorth(fundcode);

	}

	/**
	 * Row count and contents come from activity.netWorthBean on each call, so replacing or
	 * extending that bean and then notifying is enough to redraw.
	 */
	static class FocusAndFansListAdapter extends BaseAdapter{

	final JYBNetWorthActivity activity;
		FocusAndFansListAdapter(JYBNetWorthActivity activity){
			this.activity=activity;
		}
		@Override
		public int getCount() {
			int count = 0;
			if (activity.netWorthBean != null && activity.netWorthBean.data != null
					&& activity.netWorthBean.data.list != null) {
				count = activity.netWorthBean.data.list.size();
			}
			return count;
		}

		@Override
		public Object getItem(int position) {
			// Returns the boxed position, not the row data.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// New rows get a ViewHolder stored as the view's tag, and recycled rows reuse it.
			// activity.viewHolder always points at the row currently being bound.
			if(convertView == null){
				activity.viewHolder = new ViewHolder(activity);
				convertView = activity.layoutInflater.inflate(R.layout.item_jyb_networth_rank, null);
				activity.viewHolder.netwotrh_roung = (TextView) convertView.findViewById(R.id.item_jybnetworktrh_dayrate);
				activity.viewHolder.netwotrh_data = (TextView) convertView.findViewById(R.id.item_jybnetworktrh_data);
				activity.viewHolder.netwotrh_date = (TextView) convertView.findViewById(R.id.item_jybnetworktrh_vater);
				convertView.setTag(activity.viewHolder);
				}else{
				activity.viewHolder = (ViewHolder) convertView.getTag();
				}
			if (activity.netWorthBean != null
					&& activity.netWorthBean.data != null) {
				JYBNetWorthBean.Data.NetWorth netWorth=activity.netWorthBean.data.list.get(position);
				activity.viewHolder.netwotrh_date.setText(""+netWorth.curr_date);
				activity.viewHolder.netwotrh_data.setText(""+netWorth.unit_net_value);
				activity.viewHolder.netwotrh_roung.setText(JYBConversionUtils.formatTosepara(""+netWorth.dayrate, "###0.00")+"%");
				// For money funds the rate column shows total_net_value as given. Otherwise it
				// shows dayrate formatted with ###0.00.
				if(activity.fundtype!=null&&activity.fundtype.equals("货币基金")){
					activity.viewHolder.netwotrh_roung.setText(netWorth.total_net_value+"%");
					if(netWorth.total_net_value.contains("-")){
						activity.viewHolder.netwotrh_roung.setTextColor(JYBConversionUtils.getColorById(R.color.text_red));
					}else if(netWorth.total_net_value.equals("0.0000")){
						activity.viewHolder.netwotrh_roung.setTextColor(JYBConversionUtils.getColorById(R.color.color_lvse));
					}else {
						activity.viewHolder.netwotrh_roung.setTextColor(JYBConversionUtils.getColorById(R.color.font_color_green));
					}
				}else{
					activity.viewHolder.netwotrh_roung.setText(JYBConversionUtils.formatTosepara(""+netWorth.dayrate, "###0.00")+"%");
					// A minus sign picks text_red and exactly "0.0000" picks color_lvse. Anything
					// else picks font_color_green, so a zero written as "0.00" is shown in
					// font_color_green.
					if(netWorth.dayrate.contains("-")){
						activity.viewHolder.netwotrh_roung.setTextColor(JYBConversionUtils.getColorById(R.color.text_red));
					}else if(netWorth.dayrate.equals("0.0000")){
						activity.viewHolder.netwotrh_roung.setTextColor(JYBConversionUtils.getColorById(R.color.color_lvse));
					}
					else {
						activity.viewHolder.netwotrh_roung.setTextColor(JYBConversionUtils.getColorById(R.color.font_color_green));
					}
				}
			}
			return convertView;
		}
		
	}

	/**
	 * Holds the three text views of one row and is reached through the row's tag.
	 */
	static class ViewHolder {
		public TextView netwotrh_roung;
		public TextView netwotrh_data;
		public TextView netwotrh_date;
		final JYBNetWorthActivity activity;
		ViewHolder(JYBNetWorthActivity activity){
			this.activity=activity;
		}
	}
}
