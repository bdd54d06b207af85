/*
 * Shows one user's paged transaction records in three tabs: deposits (isQuXian 1, request type
 * "1", message 1105), withdrawals (isQuXian 2, type "2", message 1104) and all records (isQuXian
 * 3, type "3", message 1120). Each tab keeps its own page counter and its own accumulated result
 * object. isQuXian selects which of these the adapter, pull-to-refresh and load-more act on.
 * Requests go out through getDataByUrl and come back on mHandler, which replaces the tab's list on
 * page 1, appends on later pages, and rolls the page back when a response fails.
 */
package com.elsavik.garvavex;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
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
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnPullEventListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.garvavex.jyb.beans.JYBCQGQX;
import com.garvavex.jyb.beans.utils.EndlessScrollListener;
import com.garvavex.jyb.beans.utils.JYBAllMethodUrl;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.view.JYBTextView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class JYBCQGInOrOutActivity extends JYBBaseActivity implements View.OnClickListener{
private JYBTextView jyb_jijin_title;
/**
 * Created in initScrollListener; it calls OnLoadMore near the list end until
 * onLoadAllComplete(true) blocks further loads.
 */
EndlessScrollListener endlessScrollListener;
/**
 * Accumulated results per tab: jybcqgqx for tab 1, jybcqgqx2 for tab 2, jybcqgqx3 for tab 3. The
 * adapter renders only the active one.
 */
JYBCQGQX jybcqgqx,jybcqgqx2,jybcqgqx3;
/**
 * Footer container, kept hidden until the list scrolls with more than one row.
 */
LinearLayout linear;
TextView footText;
ProgressBar progressbar;
private JYBTextView jyb_award,jyb_award_use,jyb_allrecord;
CQGAdapter adapter;
private View footView,view_all,view_chongzhi,view_quxian;
/**
 * One-based page numbers for tabs 1, 2 and 3. Load-more raises them; a failed response lowers them
 * back.
 */
int inPage=1,outPage=1,Page=1;
/**
 * Starts at 3 so the first load in doHttp, which calls all(), matches the tab the adapter shows.
 */
int isQuXian=3;
private ImageView jyb_iv_back;
private PullToRefreshListView pullToRefreshListView;
@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.tp_jyb_jfmljf_jf_detail);
	init();
}
/**
 * Requests page inPage of type "1"; the reply reaches mHandler as message 1105.
 */
final void in(){
	String url=JYBAllMethodUrl.getCqgOrder(JYBConversionUtils.getDataFromSharedPrefer("user_id"), "1", inPage+"");
	getDataByUrl(url, mHandler, 1105,false,"getCqgOrder@in@"+inPage);
}
/**
 * Requests page outPage of type "2"; the reply reaches mHandler as message 1104.
 */
final void out(){
	String url=JYBAllMethodUrl.getCqgOrder(JYBConversionUtils.getDataFromSharedPrefer("user_id"), "2", outPage+"");
	getDataByUrl(url, mHandler, 1104,false,"getCqgOrder@out@"+outPage);
}
/**
 * Requests page Page of type "3" after logging the URL; the reply reaches mHandler as message
 * 1120.
 */
final void all(){
	String url=JYBAllMethodUrl.getCqgOrder(JYBConversionUtils.getDataFromSharedPrefer("user_id"), "3", Page+"");
	JYBConversionUtils.outputLog("zts", url+"","all");
	getDataByUrl(url, mHandler, 1120,false,"getCqgOrder@all@"+Page);
}
/**
 * 结束所有刷新
 */
public void completeAllRefresh() {
	// Called after every response, success or failure, so both the load-more gate and the pull
	// spinner are released.
	endlessScrollListener.onLoadSingleComplete();
	pullToRefreshListView.onRefreshComplete();
}
@Override
public void doHttp() {
	super.doHttp();
	showLoading();
	// Loads the first page of the all-records tab, matching the initial isQuXian of 3.
	all();
}
@Override
public void initData() {
	super.initData();
	// The null check comes first so equals is never called on a null CQG_type.
	if(JYBApplication.CQG_type!=null&&JYBApplication.CQG_type.equals("cunguan")){
		jyb_jijin_title.setText("交易记录(存管账户)");
	}else{
		jyb_jijin_title.setText("交易记录(存钱罐)");
	}
	jyb_iv_back.setOnClickListener(this);
	jyb_award.setOnClickListener(this);
	jyb_award_use.setOnClickListener(this);
	jyb_allrecord.setOnClickListener(this);
	adapter=new CQGAdapter();
	pullToRefreshListView.setAdapter(adapter);
	// Must run before the next line, or setOnScrollListener would receive a null listener.
	initScrollListener();
	pullToRefreshListView.setOnScrollListener(endlessScrollListener);
	pullToRefreshListView.setOnPullEventListener(new OnPullEventListener<ListView>() {
		
			@Override
			public void onPullEvent(PullToRefreshBase<ListView> refreshView,
					PullToRefreshBase.State state, PullToRefreshBase.Mode modeFlush) {
				// Records the pull direction so onRefresh can tell a top pull from a bottom pull.
				JYBCQGInOrOutActivity.this.modeFlush = modeFlush;
			}
		});
		pullToRefreshListView
				.setOnRefreshListener(new OnRefreshListener<ListView>() {
					@Override
					public void onRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// A top pull re-enables load-more, resets the footer, sets the active
						// tab's page to 1 and refetches; the handler then replaces that tab's
						// list, because the page is 1.
						if (modeFlush
								.name().equals("PULL_FROM_START")) {
							endlessScrollListener
									.onLoadAllComplete(false);
							footText.setText("正在努力加载...");
							progressbar.setVisibility(View.VISIBLE);
							if(isQuXian==2){
								outPage = 1;
								out();
							}
							else if(isQuXian==1){
								inPage=1;
								in();
							}else if(isQuXian==3){
								Page=1;
								all();
							}
							
						}
						if (modeFlush
								.name().equals("PULL_FROM_END")) {
						}
					}
				});
}
@Override
public void initWidget() {
	super.initWidget();
	view_all=findViewById(R.id.view_all);
	view_chongzhi=findViewById(R.id.view_chongzhi);
	view_quxian=findViewById(R.id.view_quxian);
	jyb_iv_back = (ImageView) findViewById(R.id.jyb_iv_back);
	jyb_jijin_title= (JYBTextView) findViewById(R.id.jyb_jijin_title);
	jyb_award=(JYBTextView)findViewById(R.id.jyb_award);
	jyb_award_use=(JYBTextView)findViewById(R.id.jyb_award_use);
	jyb_allrecord=(JYBTextView)findViewById(R.id.jyb_allrecord);
	pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.lv_remind_list);
	// Only pulling from the top is enabled; more rows load through the scroll listener and the
	// footer.
	pullToRefreshListView.setMode(
			PullToRefreshBase.Mode.PULL_FROM_START);
	// Inflated with no parent; the inner container is hidden until the first qualifying scroll.
	footView=LayoutInflater.from(this).inflate(R.layout.list_footer, null);
	linear=(LinearLayout)footView.findViewById(R.id.tp_ll_footer);	
	linear.setVisibility(View.GONE);
	footText=(TextView)footView.findViewById(R.id.tp_txt_footer);
	progressbar=(ProgressBar)footView.
			findViewById(R.id.item_swipe_listview_addfoot_progress);
	// Added to the inner ListView, so the footer is included in that view's getCount.
	pullToRefreshListView.getRefreshableView().addFooterView(footView);
}
/**
 * 上拉刷新
 */
private void initScrollListener() {
	endlessScrollListener = new EndlessScrollListener(this, 0) {
		@Override
		public void OnLoadMore() {
			if(isQuXian==2){
				outPage++;
				out();
			}else if(isQuXian==1){
				inPage++;
				in();
			}else if(isQuXian==3){
				Page++;
				all();
			}
			
		}

		@Override
		public void ShowTop(int showType) {
		}

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			// Shows the footer 300 ms later, only when the list holds more than one row.
			if (view.getCount() > 1) {
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						linear.setVisibility(View.VISIBLE);
					}
				}, 300);
			}
			// Keeps the base listener's scroll handling, which decides when OnLoadMore fires.
			super.onScrollStateChanged(view, scrollState);
		}
	};
}
@Override
public void onClick(View arg0) {
	switch (arg0.getId()) {
	case R.id.jyb_iv_back:
		finish();
		// Plays the exit animation right after finishing.
		overridePendingTransition(R.anim.left_out,R.anim.translate_09);
		break;
	case R.id.jyb_allrecord:
		// isQuXian is set before notifyDataSetChanged, so the adapter immediately shows this tab's
		// cached rows while page 1 is refetched.
		isQuXian=3;
		adapter.notifyDataSetChanged();
		jyb_allrecord.setTextColor(Color.parseColor("#d00000"));
		jyb_award.setTextColor(Color.parseColor("#222222"));
		jyb_award_use.setTextColor(Color.parseColor("#222222"));
		view_all.setVisibility(View.VISIBLE);
		view_chongzhi.setVisibility(View.GONE);
		view_quxian.setVisibility(View.GONE);
		// Clears any earlier "all loaded" state so load-more works again in this tab.
		endlessScrollListener.onLoadAllComplete(false);
		footText.setText("正在努力加载...");
		progressbar.setVisibility(View.VISIBLE);
		// Hidden again until the next qualifying scroll reveals it.
		linear.setVisibility(View.GONE);
		Page=1;
		all();
		// Jumps to the top only when the list has child views.
		if(pullToRefreshListView != null && pullToRefreshListView.getChildCount() > 0)
			pullToRefreshListView.getRefreshableView().setSelection(0);
		break;
	case R.id.jyb_award:
		// Same steps as the all-records tab, for tab 1 with inPage and in().
		isQuXian=1;
		adapter.notifyDataSetChanged();
		jyb_allrecord.setTextColor(Color.parseColor("#222222"));
		jyb_award.setTextColor(Color.parseColor("#d00000"));
		jyb_award_use.setTextColor(Color.parseColor("#222222"));
		view_all.setVisibility(View.GONE);
		view_chongzhi.setVisibility(View.VISIBLE);
		view_quxian.setVisibility(View.GONE);
		endlessScrollListener.onLoadAllComplete(false);
		footText.setText("正在努力加载...");
		progressbar.setVisibility(View.VISIBLE);
		linear.setVisibility(View.GONE);
		inPage=1;
		in();
		if(pullToRefreshListView != null && pullToRefreshListView.getChildCount() > 0)
			pullToRefreshListView.getRefreshableView().setSelection(0);
		break;
	case R.id.jyb_award_use:
		// Same steps as the all-records tab, for tab 2 with outPage and out().
		isQuXian=2;
		adapter.notifyDataSetChanged();
		jyb_allrecord.setTextColor(Color.parseColor("#222222"));
		jyb_award.setTextColor(Color.parseColor("#222222"));
		jyb_award_use.setTextColor(Color.parseColor("#d00000"));
		view_all.setVisibility(View.GONE);
		view_chongzhi.setVisibility(View.GONE);
		view_quxian.setVisibility(View.VISIBLE);
		endlessScrollListener.onLoadAllComplete(false);
		footText.setText("正在努力加载...");
		progressbar.setVisibility(View.VISIBLE);
		linear.setVisibility(View.GONE);
		outPage=1;
		out();
		if(pullToRefreshListView != null && pullToRefreshListView.getChildCount() > 0)
			pullToRefreshListView.getRefreshableView().setSelection(0);
		break;
	default:
		break;
	}
}
/**
 * Runs on the main thread. Each message code maps to one tab's page counter and stored result;
 * returning false lets the message pass on.
 */
private Handler mHandler=new Handler(new Handler.Callback() {
	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
//		退现
		case 1104:
			// A null reply or a nonzero code above page 1 steps the page back, so the next
			// load-more asks for the same page again; on page 1 the counter stays at 1.
			if ((msg.obj == null || ((JYBCQGQX)msg.obj).code != 0) && outPage > 1)
				outPage--;
			if (msg.obj != null) {
				JYBCQGQX jybcqgqx3 = (JYBCQGQX)msg.obj;
				if (jybcqgqx3 != null) {
					if(jybcqgqx3!=null&&jybcqgqx3.data!=null&&jybcqgqx3.data.list!=null){
						if (jybcqgqx3.code == 0) {
							if (outPage == 1) {
								// Page 1 replaces the whole stored object. Later pages append only
								// their list to the stored one, and their other fields are
								// dropped.
								jybcqgqx2 = jybcqgqx3;
							} else {
								if (jybcqgqx2 != null
										&&jybcqgqx2.data!=null
										&&jybcqgqx2.data.list!=null) {
									jybcqgqx2.data.list
											.addAll(jybcqgqx3.data.list);
								}
							}
						} else {
							JYBConversionUtils.showToast(""+jybcqgqx3.msg);
						}
						// The footer changes only if tab 2 is still active, so a late reply for a
						// tab the user has left does not alter it. has_next 0 locks load-more and
						// shows the all-loaded text.
						if (jybcqgqx3.data != null && isQuXian == 2)
							if (jybcqgqx3.data.has_next == 0) {
								endlessScrollListener.onLoadAllComplete(true);
								footText.setText("已加载全部");
								progressbar.setVisibility(View.GONE);
							} else {
								footText.setText("正在努力加载...");
								progressbar.setVisibility(View.VISIBLE);
							}
						// The adapter refreshes for every non-null reply with a list, even a
						// failed one, so rows from the stored object stay shown.
						adapter.notifyDataSetInvalidated();
						adapter.notifyDataSetChanged();
					}
					
				}
			}
			// Reached for every reply, including a null one, so the loading dialog and refresh
			// state are always cleared.
			cancelLoading();
			completeAllRefresh();
			break;
//		充值
		case 1105:
			// Same rollback as for tab 2, applied to inPage.
			if ((msg.obj == null || ((JYBCQGQX)msg.obj).code != 0) && inPage > 1)
				inPage--;
			if (msg.obj != null) {
				JYBCQGQX jybcqgqx3 = (JYBCQGQX)msg.obj;
				if (jybcqgqx3 != null) {
					if(jybcqgqx3!=null&&jybcqgqx3.data!=null&&jybcqgqx3.data.list!=null){
						if (jybcqgqx3.code == 0) {
							if (inPage == 1) {
								jybcqgqx = jybcqgqx3;
							} else {
								if (jybcqgqx != null
										&&jybcqgqx.data!=null
										&&jybcqgqx.data.list!=null) {
									jybcqgqx.data.list
											.addAll(jybcqgqx3.data.list);
								}
							}
						} else {
							JYBConversionUtils.showToast(""+jybcqgqx3.msg);
						}
						// The footer is updated only while tab 1 is active.
						if (jybcqgqx3.data != null && isQuXian == 1)
							if (jybcqgqx3.data.has_next == 0) {
								endlessScrollListener.onLoadAllComplete(true);
								footText.setText("已加载全部");
								progressbar.setVisibility(View.GONE);
							} else {
								footText.setText("正在努力加载...");
								progressbar.setVisibility(View.VISIBLE);
							}
						adapter.notifyDataSetInvalidated();
						adapter.notifyDataSetChanged();
					}
				}
			}
			cancelLoading();
			completeAllRefresh();
			break;
//		全部
		case 1120:
			// Same rollback, applied to Page.
			if ((msg.obj == null || ((JYBCQGQX)msg.obj).code != 0) && Page > 1)
				Page--;
			if (msg.obj != null) {
				JYBCQGQX jybcqgqx3 = (JYBCQGQX)msg.obj;
				if (jybcqgqx3 != null) {
					
					if(jybcqgqx3!=null&&jybcqgqx3.data!=null&&jybcqgqx3.data.list!=null){
						if (jybcqgqx3.code == 0) {
							if (Page == 1) {
								// The local variable hides the field, so the field is reached
								// through the outer-class qualifier.
								JYBCQGInOrOutActivity.this.jybcqgqx3 = jybcqgqx3;
							} else {
								if (JYBCQGInOrOutActivity.this.jybcqgqx3 != null
										&&JYBCQGInOrOutActivity.this.jybcqgqx3.data!=null
										&&JYBCQGInOrOutActivity.this.jybcqgqx3.data.list!=null
										&&jybcqgqx3!=null&&jybcqgqx3.data!=null&&jybcqgqx3.data.list!=null) {
									JYBCQGInOrOutActivity.this.jybcqgqx3.data.list
											.addAll(jybcqgqx3.data.list);
								}
							}
						} else {
							JYBConversionUtils.showToast(""+jybcqgqx3.msg);
						}
						// The footer is updated only while tab 3 is active.
						if (jybcqgqx3.data != null && isQuXian == 3)
							if (jybcqgqx3.data.has_next == 0) {
								endlessScrollListener.onLoadAllComplete(true);
								footText.setText("已加载全部");
								progressbar.setVisibility(View.GONE);
							} else {
								footText.setText("正在努力加载...");
								progressbar.setVisibility(View.VISIBLE);
							}
						adapter.notifyDataSetInvalidated();
						adapter.notifyDataSetChanged();
					}
				}
			}
			cancelLoading();
			completeAllRefresh();
			break;
		
		default:
			break;
		}
		return false;
	}
});
/**
 * Each call reads whichever stored result isQuXian selects, so switching tabs needs only a notify
 * to swap content.
 */
class CQGAdapter extends BaseAdapter{
	
	@Override
	public int getCount() {
		// Stays 0 when the active tab has no stored result or list yet, giving an empty list.
		int cunt=0;
		if(isQuXian==2){
			if(jybcqgqx2!=null&&jybcqgqx2.data!=null&&jybcqgqx2.data.list!=null)
				cunt=jybcqgqx2.data.list.size();
		}else if(isQuXian==1){
			if(jybcqgqx!=null&&jybcqgqx.data!=null&&jybcqgqx.data.list!=null)
				cunt=jybcqgqx.data.list.size();
		}else if(isQuXian==3){
			if(jybcqgqx3!=null&&jybcqgqx3.data!=null&&jybcqgqx3.data.list!=null)
				cunt=jybcqgqx3.data.list.size();
		}
		return cunt;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the record.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		// A fresh row is inflated on every call and convertView is never reused; layoutInflater is
		// not declared in this class.
		switch (isQuXian) {
		case 1:
		case 2:
			convertView = layoutInflater.inflate(R.layout.tp_jyb_list_item,null);
			JYBTextView mark=(JYBTextView)convertView.findViewById(R.id.mark);
			JYBTextView balance=(JYBTextView)convertView.findViewById(R.id.balance);
			JYBTextView commitTime=(JYBTextView)convertView.findViewById(R.id.commitTime);
			JYBTextView value=(JYBTextView)convertView.findViewById(R.id.value);
			JYBCQGQX.Item jybcqgqx_=null;
			// Tabs 1 and 2 share this rendering and differ only in which stored list the row comes
			// from.
			if(isQuXian==2){
				jybcqgqx_ = jybcqgqx2.data.list.get(position);
			}else if(isQuXian==1){
				jybcqgqx_ = jybcqgqx.data.list.get(position);
			}
			
			mark.setText(""+jybcqgqx_.mark);
			String mark_pre="";
			// Type 1 turns the amount red with a "+" prefix, and type 2 turns it green with "-";
			// any other type gets no sign and no color change.
			if(jybcqgqx_.type==1){
				value.setTextColor(Color.parseColor("#D00000"));
				mark_pre+="+";
			}else if(jybcqgqx_.type==2){
				value.setTextColor(Color.parseColor("#1AAB2A"));
				mark_pre+="-";
			}
			String is_success="";
			// Status 1 adds the success text. Status 0 adds one of two pending texts, depending on
			// whether sourcetype is "2". Any other value adds the failure text. Every status
			// except 1 greys both texts, overriding the type color set above.
			switch (jybcqgqx_.withdraw_status) {
			case 1:
				is_success+="成功";
				break;
			case 0:
				if(jybcqgqx_.sourcetype.equals("2")){
					is_success+="已受理";
					mark.setTextColor(Color.parseColor("#ADADAD"));
					value.setTextColor(Color.parseColor("#ADADAD"));
				}else{
					is_success+="未处理";
					mark.setTextColor(Color.parseColor("#ADADAD"));
					value.setTextColor(Color.parseColor("#ADADAD"));
				}
				break;
			default:
				is_success+="失败";
				mark.setTextColor(Color.parseColor("#ADADAD"));
				value.setTextColor(Color.parseColor("#ADADAD"));
				break;
			}
			mark.setText(Html.fromHtml(""+jybcqgqx_.mark));
			// add_time is in seconds; multiplying by 1000L in long arithmetic gives milliseconds
			// without int overflow, so 1,700,000,000 s becomes 1,700,000,000,000 ms. The time is
			// formatted in the device's default time zone.
			commitTime.setText(""+new SimpleDateFormat("MM-dd HH:mm").format(new Date(jybcqgqx_.add_time*1000L)));
			// The status text comes before the balance, which is formatted with the "#,##0.00"
			// pattern.
			balance.setText(is_success+"   余额: "+JYBConversionUtils.formatTosepara(""+jybcqgqx_.balance, "#,##0.00"));
			value.setText(mark_pre+JYBConversionUtils.formatTosepara(""+jybcqgqx_.amount, "#,##0.00"));
			break;
		case 3:
			// Tab 3 renders the same way from jybcqgqx3, setting the mark only through
			// Html.fromHtml.
			convertView = layoutInflater.inflate(R.layout.tp_jyb_list_item,null);
			JYBTextView mark2=(JYBTextView)convertView.findViewById(R.id.mark);
			JYBTextView balance2=(JYBTextView)convertView.findViewById(R.id.balance);
			JYBTextView commitTime2=(JYBTextView)convertView.findViewById(R.id.commitTime);
			JYBTextView value2=(JYBTextView)convertView.findViewById(R.id.value);
			JYBCQGQX.Item jybcqgqx_2 = jybcqgqx3.data.list.get(position);
			
			String mark_pre2="";
			if(jybcqgqx_2.type==1){
				value2.setTextColor(Color.parseColor("#D00000"));
				mark_pre2+="+";
			}else if(jybcqgqx_2.type==2){
				value2.setTextColor(Color.parseColor("#1AAB2A"));
				mark_pre2+="-";
			}
			String is_success2="";
			switch (jybcqgqx_2.withdraw_status) {
			case 1:
				is_success2+="成功";
				break;
			case 0:
				if(jybcqgqx_2.sourcetype.equals("2")){
					is_success2+="已受理";
					mark2.setTextColor(Color.parseColor("#ADADAD"));
					value2.setTextColor(Color.parseColor("#ADADAD"));
				}else{
					is_success2+="未处理";
					mark2.setTextColor(Color.parseColor("#ADADAD"));
					value2.setTextColor(Color.parseColor("#ADADAD"));
				}
				break;
			default:
				is_success2+="失败";
				mark2.setTextColor(Color.parseColor("#ADADAD"));
				value2.setTextColor(Color.parseColor("#ADADAD"));
				break;
			}
			mark2.setText(Html.fromHtml(""+jybcqgqx_2.mark));
			commitTime2.setText(""+new SimpleDateFormat("MM-dd HH:mm").format(new Date(jybcqgqx_2.add_time*1000L)));
			balance2.setText(is_success2+"   余额: "+JYBConversionUtils.formatTosepara(""+jybcqgqx_2.balance, "#,##0.00"));
			value2.setText(mark_pre2+JYBConversionUtils.formatTosepara(""+jybcqgqx_2.amount, "#,##0.00"));
			break;
		// Not reached in practice, since isQuXian is only ever set to 1, 2 or 3; convertView is
		// returned unchanged.
		default:
			break;
		}
		
		return convertView;
	}
}
}
