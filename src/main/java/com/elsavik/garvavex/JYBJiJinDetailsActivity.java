/*
 * Shows a fund account across three ViewPager pages: per-fund rows on page 0 and transaction rows
 * on pages 1 and 2, each loaded by its own request. jiJin sends a request tagged with a message
 * code (1271, 1274 or 1275). huoQiHandler switches on that code, stores the parsed bean in a field
 * and rebuilds that page's rows. The stored beans also act as a cache: onPageSelected requests a
 * page only while its bean holds no rows, and otherwise just resizes the pager. After rows are
 * rebuilt, resetViewPagerHeight sizes the pager to the page on screen, or to a fixed height with a
 * placeholder when the list is empty.
 */
package com.elsavik.garvavex;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.garvavex.jyb.beans.JYBJiJinBean;
import com.garvavex.jyb.beans.JYBJiJinChuliBean;
import com.garvavex.jyb.beans.utils.JYBAllMethodUrl;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.view.JYBTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Handles clicks for the back button, the three tab labels and the details link. Tab clicks only
 * move the ViewPager; the page-change listener set in initData does the loading and the
 * highlighting.
 */
public class JYBJiJinDetailsActivity extends JYBBaseActivity implements OnClickListener {
	private ImageView jyb_iv_back;
	/**
	 * Tab label and underline pairs: hode goes with page 0, chuli with page 1 and daoqi with page
	 * 2, matching both onClick and onPageSelected.
	 */
	TextView huoqi_hode_tv, huoqi_daoqi_tv, huoqi_chuli_tv;
	View huoqi_hode_view, huoqi_daoqi_view, huoqi_chuli_view;
	private View huoqi_left,huoqi_right,huoqi_midle;
	private ViewPager dingqi_viewpager;
	private TextView huiqi_deatils_tv;
	/**
	 * Each page's own empty-list placeholder, the record_ll_id view found inside that page. Only
	 * resetViewPagerHeight shows it, and only when called with a non-zero height.
	 */
	LinearLayout record_ll;
	LinearLayout record_ll_huoqi_midle;
	LinearLayout record_ll_huoqi_right;
	 TextView jijin_yetshouyi;
	 TextView huoqi_shouyi;
	/**
	 * Set in onCreate, so getInstance() returns the most recently created instance, or null before
	 * the first onCreate and after that instance is destroyed.
	 */
	private static JYBJiJinDetailsActivity JYBJiJinDetailsActivity;
	 TextView huoqi_totaloney;
	private DiscoverFragmentPageAdapter pageadapter;
	/**
	 * Extra height per row beyond the first in resetViewPagerHeight. No shown code assigns it, so
	 * it is 0, and every caller passes row 1 anyway.
	 */
	private int heigh;
	ArrayList<View> viewList;
	private String totalMoney;
	private String totalShouyi;// 总收益
	/**
	 * Scratch values for one holdings row in updateHodeList. Because they are fields, they still
	 * hold the last row's values after the loop.
	 */
	private float costM;
	private float investS;
	private float inco = 0.0F;
	
	/**
	 * Position of the page on screen, starting at 0. resetViewPagerHeight changes the pager's
	 * height only for this page.
	 */
	int index;
	/**
	 * Last successful reply for each page, null until one arrives. onPageSelected treats a null
	 * bean or an empty list as not yet loaded.
	 */
	JYBJiJinBean jiJinBean;
	JYBJiJinChuliBean chuLiBean;
	JYBJiJinChuliBean jiJinShuHuiBean;
	
	public static JYBJiJinDetailsActivity getInstance(){
		return JYBJiJinDetailsActivity;
	}
	
	/**
	 * Requests only page 0 up front. showLoading here is paired with cancelLoading in the 1271
	 * branch of huoQiHandler.
	 */
	@Override
	public void doHttp() {
		super.doHttp();
		showLoading();
		jiJin(1271 ,"0",1);
	}
	
	/**
	 * Needs dingqi_viewpager from initWidget and viewList from onCreate to be set before this
	 * runs.
	 */
	@Override
	public void initData() {
		super.initData();
		pageadapter = new DiscoverFragmentPageAdapter();// 执行适配器
		dingqi_viewpager.setAdapter(pageadapter);// 设置适配器
		dingqi_viewpager.setCurrentItem(0);// 设置当前显示位置
		// With three pages and a limit of 3, every page stays instantiated once created, so all
		// three stay children of the pager.
		dingqi_viewpager.setOffscreenPageLimit(3);// 预加载
		// Does not fire when the requested page is already current, so selecting the current tab
		// again neither reloads nor resizes.
		dingqi_viewpager.setOnPageChangeListener(new OnPageChangeListener() {// 监听

					@Override
					public void onPageSelected(int position) {
						// Kept in a field because resetViewPagerHeight sizes the page at this
						// index.
						index = position;
						// 重置
						huoqi_hode_tv.setTextColor(Color.parseColor("#676767"));
						huoqi_daoqi_tv.setTextColor(Color.parseColor("#676767"));
						huoqi_chuli_tv.setTextColor(Color.parseColor("#676767"));
						huoqi_hode_view
								.setBackgroundResource(R.color.color_transport);
						huoqi_chuli_view
								.setBackgroundResource(R.color.color_transport);
						huoqi_daoqi_view
								.setBackgroundResource(R.color.color_transport);
						huoqi_hode_view.setVisibility(View.INVISIBLE);
						huoqi_chuli_view.setVisibility(View.INVISIBLE);
						huoqi_daoqi_view.setVisibility(View.INVISIBLE);
						// All three placeholders are hidden here. resetViewPagerHeight shows the
						// selected page's placeholder again if its list turns out empty.
						record_ll.setVisibility(View.GONE);
						record_ll_huoqi_midle.setVisibility(View.GONE);
						record_ll_huoqi_right.setVisibility(View.GONE);
						// Position 0 checks jiJinBean, 1 checks chuLiBean and 2 checks
						// jiJinShuHuiBean. A bean with an empty list counts as not loaded, so an
						// empty page is requested again each time it is selected.
						if (position == 0) {
							//判断是否已经加载
							if(jiJinBean==null||null==jiJinBean.data||null==jiJinBean.data.list||jiJinBean.data.list.size()<=0){
								// When the reply arrives, the handler rebuilds the page and
								// resizes the pager, so no resize is needed here.
								jiJin(1271,"0",1);	
							} else {
								// With row 1 and height 0, the pager is sized to the measured page
								// plus 50.
								resetViewPagerHeight(index, 1,0); ;
							}
							huoqi_hode_tv.setTextColor(JYBConversionUtils.getColorById(R.color.garvavex_res_0x7f0b00f2));
							huoqi_hode_view
									.setBackgroundResource(R.color.garvavex_res_0x7f0b00f2);
							huoqi_hode_view.setVisibility(View.VISIBLE);
						}
						else if (position == 1) {
							//判断是否已经加载
							if(chuLiBean==null||null==chuLiBean.data||null==chuLiBean.data.list||chuLiBean.data.list.size()<=0){
								jiJin(1274,"1",1);	
							} else {
								resetViewPagerHeight(index, 1,0); ;
							}
							huoqi_chuli_tv.setTextColor(JYBConversionUtils.getColorById(R.color.garvavex_res_0x7f0b00f2));
							huoqi_chuli_view
									.setBackgroundResource(R.color.garvavex_res_0x7f0b00f2);
							huoqi_chuli_view.setVisibility(View.VISIBLE);
						}
						else  {
							//判断是否已经加载
							if(jiJinShuHuiBean==null||null==jiJinShuHuiBean.data||null==jiJinShuHuiBean.data.list||jiJinShuHuiBean.data.list.size()<=0){
								jiJin(1275,"2",1);	
							} else {
								resetViewPagerHeight(index, 1,0); ;
							}
							huoqi_daoqi_tv.setTextColor(JYBConversionUtils.getColorById(R.color.garvavex_res_0x7f0b00f2));
							huoqi_daoqi_view
									.setBackgroundResource(R.color.garvavex_res_0x7f0b00f2);
							huoqi_daoqi_view.setVisibility(View.VISIBLE);
						}
					
					}
					@Override
					public void onPageScrolled(int arg0, float arg1, int arg2) {
					}
					@Override
					public void onPageScrollStateChanged(int arg0) {
					}
				});
	}
	 /**
	  * len becomes msg.what for huoQiHandler, while state and time go into the URL built by
	  * getJiJInAccount. The pairs used are 1271 with "0", 1274 with "1" and 1275 with "2", always
	  * with time 1. The user_id from shared preferences is passed along with the request.
	  */
	 final void jiJin(int len,String state,int time) {
	 	
			  String url = JYBAllMethodUrl.getJiJInAccount(state,time);
			  JYBConversionUtils.outputLog("zts", url, "jiJin");
			  getDataByUrl(url, huoQiHandler, len, false,
						JYBConversionUtils.getDataFromSharedPrefer("user_id"));
	 }
	 
	 /**
	  * Created in a field initializer, so it binds to the looper of the thread constructing the
	  * activity. Returning false lets Handler.handleMessage run too, which does nothing for a
	  * plain Handler.
	  */
	 private Handler huoQiHandler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				switch (msg.what) {
				// Holdings reply. Totals and page 0 are updated only when code is 0 and data is
				// non-null; a non-zero code shows msg in a toast instead.
				case 1271:
					if (msg != null && msg.obj != null) {
						// This local shadows the field, hence the qualified assignment that stores
						// it.
						JYBJiJinBean jiJinBean = (JYBJiJinBean) msg.obj;
						if (jiJinBean != null) {
							if (jiJinBean.code == 0) {
								onLoadStart();
								if (jiJinBean.data != null) {
									JYBJiJinDetailsActivity.this.jiJinBean = jiJinBean;
									if(jiJinBean.data.fundtotalmoney!=null){
										// A null total is shown as 0.00 rather than passed to the
										// formatter.
										huoqi_totaloney.setText(JYBConversionUtils.formatTosepara("" + jiJinBean.data.fundtotalmoney+"", " #,##0.00"));
									}else{
										huoqi_totaloney.setText("0.00");
									}
									if(jiJinBean.data.fundshouyi!=null){
										huoqi_shouyi.setText(JYBConversionUtils.formatTosepara("" + jiJinBean.data.fundshouyi+"", " #,##0.00"));	
										// The sign is read from the raw string, so any '-' in it
										// selects the loss colour.
										if (jiJinBean.data.fundshouyi.contains("-")) {
											huoqi_shouyi.setTextColor(Color.parseColor("#4a9f40"));
										}
										else {
											huoqi_shouyi.setTextColor(Color.parseColor("#676767"));
										}
									}else{
										huoqi_shouyi.setText("0.00");
									}
									if(jiJinBean.data.fundyetshouyi!=null){
									 jijin_yetshouyi.setText(JYBConversionUtils.formatTosepara("" + jiJinBean.data.fundyetshouyi+"", " #,##0.00"));
									 if (jiJinBean.data.fundyetshouyi.contains("-")) {
										 jijin_yetshouyi.setTextColor(Color.parseColor("#4a9f40"));
										}
									 else {
										 jijin_yetshouyi.setTextColor(Color.parseColor("#222222"));
										}
									}else{
										jijin_yetshouyi.setText("0.00");
									}
									
									// Runs after the bean is stored, because updateHodeList reads
									// the field, not this local.
									updateHodeList();
								}
								onLoadStart();
							} else {
								JYBConversionUtils.showToast(""+jiJinBean.msg);
							}
						}
					}
					// Reached on every 1271 reply, success or not, which ends the loading started
					// in doHttp.
					cancelLoading();
					break;
				// Page 1 reply. It ends the pull-to-refresh but does not call cancelLoading. A
				// bean with non-null data is stored even when its list is empty.
				case 1274:
					pullToRefreshScrollView.onRefreshComplete();
					if(msg!=null&&msg.obj!=null){
						JYBJiJinChuliBean chuLiBean = (JYBJiJinChuliBean) msg.obj;
						if(chuLiBean!=null){
							if(chuLiBean.code==0){
								if(chuLiBean.data!=null){
									JYBJiJinDetailsActivity.this.chuLiBean = chuLiBean;
									updateChuLiList();
									onLoadStart();
								}
							} else {
								JYBConversionUtils.showToast(""+chuLiBean.msg);
							}
						}
					}
					break;
				// Same flow as 1274, for page 2 and jiJinShuHuiBean.
				case 1275:
					pullToRefreshScrollView.onRefreshComplete();
					if(msg!=null&&msg.obj!=null){
						JYBJiJinChuliBean jiJinShuHuiBean = (JYBJiJinChuliBean) msg.obj;
						if(jiJinShuHuiBean!=null){
							if(jiJinShuHuiBean.code==0){
								if(jiJinShuHuiBean.data!=null){
									JYBJiJinDetailsActivity.this.jiJinShuHuiBean = jiJinShuHuiBean;
									updateDaoQiList();
									onLoadStart();
								}
							} else {
								JYBConversionUtils.showToast(""+jiJinShuHuiBean.msg);
							}
						}
					}
					break;
			}
				return false;
			}
	 });
	 
	 /**
	  * Rebuilds page 1 from chuLiBean inside huoqi_midle. The page's placeholder is hidden first,
	  * so resetViewPagerHeight re-shows it only for an empty list.
	  */
	 final void updateChuLiList(){
		 LinearLayout orderList = (LinearLayout) huoqi_midle.findViewById(R.id.record_list_item);
		 LinearLayout recordRecord = (LinearLayout) huoqi_midle.findViewById(R.id.record_ll_id);
	     if(recordRecord!=null) {
	    	 recordRecord.setVisibility(View.GONE);
	     }
	     if(null!=chuLiBean && null!=chuLiBean.data && null!=chuLiBean.data.list && chuLiBean.data.list.size()>0){
	    	 // Clears rows from an earlier reply before adding the new ones.
	    	 orderList.removeAllViews();
	    	for (int i = 0; i < chuLiBean.data.list.size(); i++) {
				View view = LayoutInflater.from(this).inflate(R.layout.jyb_chicang_item, null);
				JYBTextView tv_productCode = (JYBTextView) view.findViewById(R.id.tv_productCode);//编号
				JYBTextView tv_productName = (JYBTextView) view.findViewById(R.id.tv_productName);//名称
				JYBTextView tv_productIncome = (JYBTextView) view.findViewById(R.id.tv_productIncome);
				JYBTextView tv_productProfit = (JYBTextView) view.findViewById(R.id.tv_productProfit);
				JYBTextView tv_productRate = (JYBTextView) view.findViewById(R.id.tv_productRate);

				// The tag holds the row index. The click looks up the item when tapped, using
				// whatever chuLiBean holds at that moment.
				view.setTag(i);
				view.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						Intent intent = new Intent();
						intent.setClass(JYBJiJinDetailsActivity.this, JYBTiantiandealDetailsActivity.class);
						// ApplyId is the only extra the detail screen receives.
						intent.putExtra("ApplyId", chuLiBean.data.list.get((Integer)view.getTag()).ApplyId);
						startActivity(intent);
						overridePendingTransition(R.anim.garvavex_right_in,R.anim.garvavex_left_out);
					}

				});

				if(null!=chuLiBean && null!=chuLiBean.data && null!=chuLiBean.data.list && chuLiBean.data.list.size()>0){
					JYBJiJinChuliBean.Value.Value2 item = chuLiBean.data.list.get(i);
					tv_productCode.setText(item.fundCode+"");
					tv_productName.setText(item.fundName);//名称
					tv_productIncome.setText(JYBConversionUtils.formatTosepara(""+item.transAmount,"#,##0.00"));
					// Business type and status share one view, on two lines.
					tv_productProfit.setText(item.businessType+"\n"+item.transStatus);
					tv_productRate.setBackgroundResource(R.drawable.shape_quit_text);
					tv_productRate.setTextColor(Color.parseColor("#999999"));
					// Shows the date and time on two lines, with the time cut before its last
					// colon: "14:05:33" gives "14:05". A time without a colon throws, because
					// lastIndexOf returns -1.
					tv_productRate.setText(item.operdate+"\n"+item.opertime.substring(0, item.opertime.lastIndexOf(":")));
					orderList.addView(view);
				}
			
			}
		
	    	 // Height 0 sizes the pager to the filled page.
	    	 resetViewPagerHeight(1, 1,0); ;
	     } else {
	    	 // A non-zero height makes resetViewPagerHeight show this page's empty
	    	 // placeholder, at half of screenWidth()[1].
	    	 resetViewPagerHeight(1, 1,JYBConversionUtils.screenWidth()[1]/2); ;
	     }
	 }
	 
	 /**
	  * Same steps as updateChuLiList, but for page 2: it uses jiJinShuHuiBean, huoqi_right and
	  * index 2.
	  */
	 final void updateDaoQiList(){
		 LinearLayout orderList = (LinearLayout) huoqi_right.findViewById(R.id.record_list_item);
		 LinearLayout recordRecord = (LinearLayout) huoqi_right.findViewById(R.id.record_ll_id);
	     if(recordRecord!=null) {
	    	 recordRecord.setVisibility(View.GONE);
	     }
	     if(null!=jiJinShuHuiBean && null!=jiJinShuHuiBean.data && null!=jiJinShuHuiBean.data.list && jiJinShuHuiBean.data.list.size()>0){
	    	 orderList.removeAllViews();
	    	for (int i = 0; i < jiJinShuHuiBean.data.list.size(); i++) {
				View view = LayoutInflater.from(this).inflate(R.layout.jyb_chicang_item, null);
				JYBTextView tv_productCode = (JYBTextView) view.findViewById(R.id.tv_productCode);//编号
				JYBTextView tv_productName = (JYBTextView) view.findViewById(R.id.tv_productName);//名称
				JYBTextView tv_productIncome = (JYBTextView) view.findViewById(R.id.tv_productIncome);
				JYBTextView tv_productProfit = (JYBTextView) view.findViewById(R.id.tv_productProfit);
				JYBTextView tv_productRate = (JYBTextView) view.findViewById(R.id.tv_productRate);

				view.setTag(i);
				view.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						Intent intent = new Intent();
						intent.setClass(JYBJiJinDetailsActivity.this, JYBTiantiandealDetailsActivity.class);
						intent.putExtra("ApplyId", jiJinShuHuiBean.data.list.get((Integer)view.getTag()).ApplyId);
						startActivity(intent);
						overridePendingTransition(R.anim.garvavex_right_in,R.anim.garvavex_left_out);
					}

				});

				if(null!=jiJinShuHuiBean && null!=jiJinShuHuiBean.data && null!=jiJinShuHuiBean.data.list && jiJinShuHuiBean.data.list.size()>0){
					JYBJiJinChuliBean.Value.Value2 item = jiJinShuHuiBean.data.list.get(i);
					tv_productCode.setText(item.fundCode+"");
					tv_productName.setText(item.fundName);//名称
					tv_productIncome.setText(JYBConversionUtils.formatTosepara(""+item.transAmount,"#,##0.00"));
					tv_productProfit.setText(item.businessType+"\n"+item.transStatus);
					tv_productRate.setBackgroundResource(R.drawable.shape_quit_text);
					tv_productRate.setTextColor(Color.parseColor("#999999"));
					tv_productRate.setText(item.operdate+"\n"+item.opertime.substring(0, item.opertime.lastIndexOf(":")));
					orderList.addView(view);
				}
			
			}
		
	    	 resetViewPagerHeight(2, 1,0); ;
	     } else {
	    	 resetViewPagerHeight(2, 1,JYBConversionUtils.screenWidth()[1]/2); ;
	     }
	 }
	 
	 /**
	  * Rebuilds page 0 from jiJinBean and stamps the page with yesterday's date.
	  */
	 final void updateHodeList(){
		 JYBTextView huoqi_time = (JYBTextView) huoqi_left.findViewById(R.id.jijin_time);
		 LinearLayout huoqi_list_view= (LinearLayout) huoqi_left.findViewById(R.id.record_list_item);
         LinearLayout huoQLinearLayout = (LinearLayout) huoqi_left.findViewById(R.id.record_ll_id);
        
	     SimpleDateFormat sdf = new SimpleDateFormat("yy-MM-dd");
	     Date d=new Date();
	     // Yesterday is the current time minus 86,400,000 ms. 24*60*60*1000 fits in an int, so the
	     // product does not overflow.
	     Date yesterday = new Date(d.getTime()-24*60*60*1000);
	     // Formatted as a two-digit year, month and day separated by dashes.
	     huoqi_time.setText(sdf.format(yesterday));
         if(huoQLinearLayout!=null)
         {
        	 huoQLinearLayout.setVisibility(View.GONE);
         }
         
         // With no rows, the old row views are left in place and only the placeholder height is
         // applied.
         if(jiJinBean!=null&&jiJinBean.data!=null&&jiJinBean.data.list!=null&& jiJinBean.data.list.size()>0){
        	 huoqi_list_view.removeAllViews();
        	 // Recomputed for every row, so one row's value never carries over to the next.
        	 boolean isaip= false;
        	 for(int i=0; i< jiJinBean.data.list.size(); i++){
        		View fund_list_view = LayoutInflater.from(this).inflate(R.layout.jyb_whole_list_item, null);
        		JYBTextView jijin_code_textview = (JYBTextView) fund_list_view.findViewById(R.id.jijin_code_textview);
        		TextView huoqi_whole_textView = (TextView) fund_list_view.findViewById(R.id.huoqi_whole_textView);
        		JYBTextView huoqi_whole_listItem = (JYBTextView) fund_list_view.findViewById(R.id.huoqi_whole_listItem);
				JYBTextView fund_text8 = (JYBTextView) fund_list_view.findViewById(R.id.fund_text8);
				JYBTextView fund_text88 = (JYBTextView) fund_list_view.findViewById(R.id.fund_text88);
				JYBTextView fund_text888 = (JYBTextView) fund_list_view.findViewById(R.id.fund_text888);
				JYBTextView fund_text8888 = (JYBTextView) fund_list_view.findViewById(R.id.fund_text8888);
				// The row index is stored as a tag, and the click reads the row from jiJinBean at
				// tap time.
				fund_list_view.setTag(i);
				fund_list_view.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
				         Intent intent = new Intent(JYBJiJinDetailsActivity.this, JYBPropertyItemDetailsActivity.class);
				         // Only flag 5 travels in the intent. Everything else reaches
				         // JYBPropertyItemDetailsActivity through its static fields, which must be
				         // set before startActivity.
				         intent.putExtra("flag", 5);
				         

				         // Each aip_set value is copied only when aip_set and that value are
				         // non-null; otherwise the static keeps whatever an earlier tap stored.
				         if(jiJinBean.data.list.get((Integer) fund_list_view.getTag()).aip_set!=null&&jiJinBean.data.list.get((Integer) fund_list_view.getTag()).aip_set.money!=null){
					         JYBPropertyItemDetailsActivity.money 	  = jiJinBean.data.list.get((Integer) fund_list_view.getTag()).aip_set.money;
				          }
				
				        if(jiJinBean.data.list.get((Integer) fund_list_view.getTag()).aip_set!=null&&jiJinBean.data.list.get((Integer) fund_list_view.getTag()).aip_set.aip_time!=null){
				           JYBPropertyItemDetailsActivity.aip_time     = jiJinBean.data.list.get((Integer) fund_list_view.getTag()).aip_set.aip_time;
				         }
				
				        if(jiJinBean.data.list.get((Integer) fund_list_view.getTag()).aip_set!=null&&jiJinBean.data.list.get((Integer) fund_list_view.getTag()).aip_set.next_day!=null){
				           JYBPropertyItemDetailsActivity.next_day = jiJinBean.data.list.get((Integer) fund_list_view.getTag()).aip_set.next_day;
				          }
				
				         if(jiJinBean.data.list.get((Integer) fund_list_view.getTag()).aip_set!=null&&jiJinBean.data.list.get((Integer) fund_list_view.getTag()).aip_set.add_time!=null){
				           JYBPropertyItemDetailsActivity.add_time  = jiJinBean.data.list.get((Integer) fund_list_view.getTag()).aip_set.add_time;
				          }
				
				         if(jiJinBean.data.list.get((Integer) fund_list_view.getTag()).aip_set!=null&&jiJinBean.data.list.get((Integer) fund_list_view.getTag()).aip_set.update_time!=null){
					     JYBPropertyItemDetailsActivity.upate_time = jiJinBean.data.list.get((Integer) fund_list_view.getTag()).aip_set.update_time;
				        }
				       // The remaining fields are copied unconditionally, nulls included.
				       JYBPropertyItemDetailsActivity.is_aip      = jiJinBean.data.list.get((Integer) fund_list_view.getTag()).is_aip;
				       JYBPropertyItemDetailsActivity.subscribe_state  = jiJinBean.data.list.get((Integer) fund_list_view.getTag()).subscribe_state;
				      
				       JYBPropertyItemDetailsActivity.channel     = jiJinBean.data.list.get((Integer) fund_list_view.getTag()).channel;
				       JYBPropertyItemDetailsActivity.ShareId     = jiJinBean.data.list.get((Integer) fund_list_view.getTag()).ShareId;
				       JYBPropertyItemDetailsActivity.fundName    = jiJinBean.data.list.get((Integer) fund_list_view.getTag()).fundName;
				       JYBPropertyItemDetailsActivity.fundCode    = jiJinBean.data.list.get((Integer)fund_list_view.getTag()).fundCode;
				       // A null or empty string becomes "0", and non-numeric text throws
				       // NumberFormatException.
				       JYBPropertyItemDetailsActivity.costM       = Double.valueOf(null == jiJinBean.data.list.get((Integer) fund_list_view.getTag()).costMoney || jiJinBean.data.list.get((Integer) fund_list_view.getTag()).costMoney.equals("") ? "0" : jiJinBean.data.list.get((Integer) fund_list_view.getTag()).costMoney);
				       // Same rule as costM: null or "" becomes 0, and any other non-integer text
				       // throws NumberFormatException.
				       JYBPropertyItemDetailsActivity.fundTypeCode= Integer.valueOf(null == jiJinBean.data.list.get((Integer) fund_list_view.getTag()).fundTypeCode || jiJinBean.data.list.get((Integer) fund_list_view.getTag()).fundTypeCode.equals("") ? "0" : jiJinBean.data.list.get((Integer) fund_list_view.getTag()).fundTypeCode);	  
				       JYBPropertyItemDetailsActivity.fund_id     = jiJinBean.data.list.get((Integer) fund_list_view.getTag()).fundid;
				       JYBPropertyItemDetailsActivity.income      = jiJinBean.data.list.get((Integer) fund_list_view.getTag()).income;
				       JYBPropertyItemDetailsActivity.floatProfit = jiJinBean.data.list.get((Integer) fund_list_view.getTag()).floatProfit;
				       JYBPropertyItemDetailsActivity.investShares= jiJinBean.data.list.get((Integer) fund_list_view.getTag()).investShare;
				       JYBPropertyItemDetailsActivity.nav         = jiJinBean.data.list.get((Integer) fund_list_view.getTag()).nav;
				       JYBPropertyItemDetailsActivity.availablevol= jiJinBean.data.list.get((Integer) fund_list_view.getTag()).availablevol;
				       startActivity(intent);
				       overridePendingTransition(R.anim.garvavex_right_in,R.anim.garvavex_left_out);
			
					}
				});
        		 
        		 JYBJiJinBean.Value.Value2 item = jiJinBean.data.list.get(i);
        		 
					// Only an is_aip of exactly "1" shows huoqi_whole_textView on this row.
					if (null!=item.is_aip&& item.is_aip.equals("1")) {
						isaip=true;
		     		} else {
		     			isaip=false;
		     		}
				
	     			
	     			if (isaip) {
	     				huoqi_whole_textView.setVisibility(View.VISIBLE);
	     			} else {
	     				huoqi_whole_textView.setVisibility(View.GONE);
	     			}
					fund_text8.setText(item.fundName);
					jijin_code_textview.setText(item.fundCode);
					// A null or empty fundTypeCode means type 0; non-numeric text makes parseInt
					// throw.
					int fundType = 0;
					if (null!=item.fundTypeCode && item.fundTypeCode.length()>0) {
						fundType = Integer.parseInt(item.fundTypeCode);
					}
					inco = 0.0F; investS = 0.0F; costM = 0.0F;
					// Type 2 takes income and profit, where profit/10000*100 turns "250" into 2.5
					// and shows it as "2.50%". Every other type takes floatProfit and rate as they
					// are.
					if (fundType==2) {
						if (null!=item.income) {
							// inco, investS and costM are reset for each item, so a null value is
							// shown as zero.
							inco = item.income.length()>0?Float.parseFloat(item.income):0.00f;
						}
						if (null!=item.profit) {//收益率
							investS = item.profit.length()>0?Float.parseFloat(item.profit)/10000*100:0.00f;
						}
					} else {//其他
						
						if (null!=item.floatProfit) {
							inco = item.floatProfit.length()>0?Float.parseFloat(item.floatProfit):0.00f;
						}
						if (null!=item.rate) {
							investS = item.rate.length()>0?Float.parseFloat(item.rate):0.00f;//收益率
						}
					}
					// ds stays "" when investShare is null and becomes "0.00" when it is empty.
					String ds = "";
					if (null!=item.investShare) {//份额
						ds = item.investShare.length()>0?item.investShare:"0.00";
					}
					// The first colour is used only when the rate is not negative and the share
					// text has no minus sign; a rate of zero counts as not negative.
					if (!(investS<0)&&!ds.contains("-")) {
						fund_text8888.setBackgroundResource(R.color.garvavex_res_0x7f0b00f2);
					} else {
						fund_text8888.setBackgroundResource(R.color.color_0b0002);
					}
					// Zero income gets the same colour as a gain.
					if (inco>=0) {
						huoqi_whole_listItem.setTextColor(JYBConversionUtils.getColorById(R.color.garvavex_res_0x7f0b00f2));
					} else {
						huoqi_whole_listItem.setTextColor(JYBConversionUtils.getColorById(R.color.color_0b0002));
					}
					
					huoqi_whole_listItem.setText(JYBConversionUtils.formatTosepara(""+inco, "#,##0.00"));
					if (null!=item.costMoney) {
						// Parsed only for display here, unlike the Double copy that the click
						// hands to the detail screen.
						costM= item.costMoney.length()>0?Float.parseFloat(item.costMoney):0.00f;
					}
					fund_text88.setText(JYBConversionUtils.formatTosepara(""+costM, "#,##0.00"));//消费金额
					// Shows the rate with two decimals plus '%', then the shares on the next line.
					fund_text888.setText(""+JYBConversionUtils.getStringByFloat(investS, 2)+"%"+"\n"+JYBConversionUtils.formatTosepara(ds,"0.00"));//份额
					huoqi_list_view.addView(fund_list_view);
				}
			 resetViewPagerHeight(0, 1,0); ;
			 } else {
				// An empty list gets the fixed height, which also shows page 0's placeholder.
				resetViewPagerHeight(0, 1,JYBConversionUtils.screenWidth()[1]/2); ;
			}
		}
	
	/**
	 * Serves the three prebuilt views from viewList. Each page's key object is the view itself,
	 * which is why isViewFromObject compares identity.
	 */
	class DiscoverFragmentPageAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			// An empty or null viewList yields no pages, so instantiateItem's null return is never
			// used as a page.
			return null == viewList || viewList.size() <= 0 ? 0 : viewList.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			if(null!=viewList && viewList.size()>0){
				((ViewPager) container).removeView(viewList.get(position));
			}
		}

		/**
		 * A view can have only one parent, so a page still attached elsewhere is detached before
		 * being added. Any exception is printed and the view is still returned.
		 */
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			if(null!=viewList && viewList.size()>0){
				try {
					if(null==viewList.get(position).getParent()){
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
	}
	
	@Override
	public void initWidget() {
		super.initWidget();
		record_ll          = (LinearLayout)huoqi_left.findViewById(R.id.record_ll_id);
		record_ll_huoqi_midle = (LinearLayout)huoqi_midle.findViewById(R.id.record_ll_id);
		record_ll_huoqi_right = (LinearLayout)huoqi_right.findViewById(R.id.record_ll_id);
		jijin_yetshouyi    = (TextView)findViewById(R.id.jijin_yetshouyi);
	    huoqi_shouyi       = (TextView)findViewById(R.id.huoqi_shouyi);//总收益
   	    huoqi_totaloney    = (TextView)findViewById(R.id.huoqi_totaloney);//总市值
   	    pullToRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.jijin_scrollview);
		// Pull-to-refresh works only from the top of the scroll view.
		pullToRefreshScrollView.setMode(Mode.PULL_FROM_START);
		huiqi_deatils_tv = (TextView) findViewById(R.id.huiqi_deatils_tv);
		huiqi_deatils_tv.setOnClickListener(this);
		jyb_iv_back = (ImageView)findViewById(R.id.jyb_iv_back);
		jyb_iv_back.setOnClickListener(this);
		huoqi_hode_tv = (TextView) findViewById(R.id.huoqi_hode_tv);
		huoqi_hode_tv.setOnClickListener(this);
		huoqi_daoqi_tv = (TextView) findViewById(R.id.huoqi_daoqi_tv);
		huoqi_daoqi_tv.setOnClickListener(this);
		huoqi_chuli_tv = (TextView) findViewById(R.id.huoqi_chuli_tv);
		huoqi_chuli_tv.setOnClickListener(this);
		huoqi_hode_view = findViewById(R.id.huoqi_hode_view);
		huoqi_daoqi_view = findViewById(R.id.huoqi_daoqi_view);
		huoqi_chuli_view = findViewById(R.id.huoqi_chuli_view);
		dingqi_viewpager = (ViewPager) findViewById(R.id.dingqi_viewpager);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jyb_iv_back:
			finish();
			overridePendingTransition(R.anim.garvavex_listtoleft_in,R.anim.garvavex_listtoleft_out);
		    break;
		case R.id.huoqi_hode_tv:
			dingqi_viewpager.setCurrentItem(0);
		    break;
		case R.id.huoqi_chuli_tv:
			dingqi_viewpager.setCurrentItem(1);
			break;
		case R.id.huoqi_daoqi_tv:
			dingqi_viewpager.setCurrentItem(2);
			break;
		case R.id.huiqi_deatils_tv:
			Intent intent =  new Intent(JYBJiJinDetailsActivity.this,JYBDealAllDetailsActivity.class);
			// flag 5 is the only extra passed to the deal list screen.
			intent.putExtra("flag", 5);
			startActivity(intent);
			overridePendingTransition(R.anim.garvavex_right_in,R.anim.garvavex_left_out);
			break;
		}
	}
	/**
	 * The order of viewList fixes page positions: huoqi_left is 0, huoqi_midle is 1 and
	 * huoqi_right is 2. Middle and right use the same layout but are separate inflations with
	 * separate children.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jyb_jijin_details_layout);
		viewList = new ArrayList<View>();
		huoqi_left  = LayoutInflater.from(this).inflate(R.layout.jyb_transport_list_item,null);
		huoqi_right  = LayoutInflater.from(this).inflate(R.layout.jyb_transport_right,null);
		huoqi_midle  = LayoutInflater.from(this).inflate(R.layout.jyb_transport_right,null);
		viewList.add(huoqi_left);
		viewList.add(huoqi_midle);
		viewList.add(huoqi_right);
		// Set before init(), so getInstance() already returns this instance while widgets and data
		// are being set up.
		JYBJiJinDetailsActivity = this;
		init();
	}

	/**
	 * Clears the static reference only while it still points here, so a newer instance that
	 * already replaced it keeps its entry.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (JYBJiJinDetailsActivity == this) {
			JYBJiJinDetailsActivity = null;
		}
	}
	
	/**
	 * 重置ViewPager高度
	 * @param index 页面位置
	 * @param row 行数
	 * @param setHeight 指定高度，为0时按内容测量
	 */
	public void resetViewPagerHeight(int index,int row,int setHeight) {
		// Takes the pager child at this position. When it is null, for example before the pages
		// are attached, nothing is resized or shown.
		View view = dingqi_viewpager.getChildAt(index);
		if (view != null) {
			// Both specs are 0, which means UNSPECIFIED with size 0, so the page reports its full
			// content height without a limit.
			view.measure(0, 0);
			int baseHeight = 50;
			int height = view.getMeasuredHeight();
			// The cast requires the pager's parent to be a LinearLayout; any other parent throws
			// ClassCastException.
			android.widget.LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) dingqi_viewpager.getLayoutParams();
			if (index != this.index) {
				// A reply for a page not on screen keeps the height of the page on screen.
			} else if (setHeight==0) {
				// For example, a page measured at 800 with heigh 0 and row 1 gives 800 + 0 + 50 =
				// 850.
				params.height = height + heigh * (row - 1) + baseHeight;
			} else {
				// A caller passing a screen value of 1000 halved gets a 500-high pager.
				params.height = setHeight;
			}
			// Applied even when params were left unchanged because the page is off screen.
			dingqi_viewpager.setLayoutParams(params);
			// A non-zero height is the empty-list signal: the matching page's placeholder becomes
			// visible, even if that page is not on screen.
			if (setHeight!=0) {
				if (index==0) {
					if (record_ll!=null) {
						record_ll.setVisibility(View.VISIBLE);
					}
				} else if(index==1) {
					if (record_ll_huoqi_midle!=null) {
						record_ll_huoqi_midle.setVisibility(View.VISIBLE);
					}
				} else {
					if (record_ll_huoqi_right!=null) {
						record_ll_huoqi_right.setVisibility(View.VISIBLE);
					}
				}
			}
		}
	}
}
