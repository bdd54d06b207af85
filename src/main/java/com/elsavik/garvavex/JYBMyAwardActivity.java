/*
 * Shows the user's reward-point totals and a list of reward tasks, and opens the screens for point
 * details, exchange, bank-card binding and sharing. Every network request is sent with
 * getDataByUrl and answered through awardHandler, which tells the results apart by message code:
 * 1002 is the award index, 1077 is share content, 1062 is the bank-card list and 1108 is share
 * completion. The award index is fetched in onResume and again on pull-to-refresh through doHttp.
 * Its result is kept in awardIndexBean and then turned into task rows. The fields type and from
 * are set before a request and read when its answer arrives, so they decide what the answer leads
 * to.
 */
package com.elsavik.garvavex;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.State;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.garvavex.jyb.beans.AwardIndexBean;
import com.garvavex.jyb.beans.BaseData;
import com.garvavex.jyb.beans.JYBShareModel;
import com.garvavex.jyb.beans.JhCardListBean;
import com.garvavex.jyb.beans.ShareContentBean;
import com.garvavex.jyb.beans.utils.JYBAllMethodUrl;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.share.ShareCallback;
import com.garvavex.jyb.view.JYBTextView;

import java.util.HashMap;
import java.util.Map;

public class JYBMyAwardActivity extends JYBBaseActivity implements View.OnClickListener{
	private ImageView jyb_iv_back;//返回按钮
	private JYBTextView jyb_details;//帮助按钮


	/**
	 * Holds the last award index that arrived with non-null data. initAwardItem reads it, and so
	 * does the click on task 6, which passes its total on.
	 */
	AwardIndexBean awardIndexBean;

	private LinearLayout jyb_ll_tips;
	JYBTextView jyb_yuanbao_get;
	private JYBTextView jyb_award_exchange;
	private JYBTextView jyb_get_details;

	private LinearLayout jyb_ll_get_details;
	RelativeLayout jyb_share_rl;
	 
	JYBTextView jyb_total;
	JYBTextView jyb_total_equal;
	
	/**
	 * Chooses where a bound bank card leads in the 1062 answer: 1 is set by the task 6 row and 2
	 * by the exchange button. The default of 0 behaves like 2.
	 */
	int type;
	public static boolean isflush=false;
	String url = "";
	/**
	 * Passed to getShareContent and checked in the 1077 answer: "1" shows the share popup and "2"
	 * shares straight away. Task 4 sets it to "2", and nothing in this class sets it back.
	 */
	String from = "1";

	/**
	 * Built with no Looper argument, so it is bound to the Looper of the thread that creates the
	 * activity. Returning false lets the Handler's own handleMessage run after this callback.
	 */
	private Handler awardHandler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			// Runs first for every message, so the spinner from award() or request() is dismissed
			// even for codes not handled below.
			cancelLoading();
			switch (msg.what) {
			case 1002:
				//加载开始
				onLoadStart();
				// With a null obj the screen keeps what it showed before.
				if (msg.obj != null) {
					AwardIndexBean info = (AwardIndexBean) msg.obj;
					if (info != null) {
						awardIndexBean = info;
						if (awardIndexBean.data != null) {
							int tae = awardIndexBean.data.total_integral;// 总元宝数
							
							
							jyb_yuanbao_get.setText(""+ awardIndexBean.data.yd_integral);//达人可提取到元宝
							jyb_total.setText(tae+"");//总元宝数
							
							if(tae!=0){
								// tae/100f keeps the fraction, so 250 becomes 2.50 before formatting.
								// When tae is 0 the text is cleared.
								jyb_total_equal.setText("最少可抵"+JYBConversionUtils.getStringByFloat(tae/100f, 2)+"元");//总元宝等价
							} else {
								jyb_total_equal.setText("");
							}
							// Runs only when data is non-null, because initAwardItem reads
							// awardIndexBean.data without checking it.
							initAwardItem();//加载内容
						}
					}
				}
				cancelLoading();
				break;
			case 1077:
				cancelLoading();
				if (msg.obj != null) {
					ShareContentBean info = (ShareContentBean) msg.obj;
					// Counts as success only when code is 0 and data is present; every other case
					// shows the server's msg.
					if (info != null && info.data != null && info.code == 0) {
						if ("2".equals(from)) {
							// user_id is joined with & if the URL already has a query and with ?
							// otherwise, so "a?x=1" becomes "a?x=1&user_id=…". An empty img is
							// replaced by the logo URL. shareType is saved before share(2) is
							// called.
							JYBShareModel shareModel = new JYBShareModel(info.data.subject, info.data.content, info.data.url.contains("?") ? (info.data.url + "&user_id=" + JYBConversionUtils.getDataFromSharedPrefer("user_id")) : (info.data.url + "?user_id=" + JYBConversionUtils.getDataFromSharedPrefer("user_id")), "".equals(info.data.img) ? "http://g1.finance-app.example/pic/logo.jpg" : info.data.img, 0);
							Map<String, String> shareMap = new HashMap<String, String>();
							shareMap.put("shareType", "share");
							JYBConversionUtils.saveToSharedPrefer(shareMap);
							new ShareCallback(JYBMyAwardActivity.this, shareModel).share(2);
						} else if ("1".equals(from)) {
							
							// The share layer is made visible before the popup is anchored to the
							// bottom centre of the root view.
							jyb_share_rl.setVisibility(View.VISIBLE);
							JYBConversionUtils.getSharePopupWindow("", 0, "", false, "", "", "", false, url, JYBMyAwardActivity.this, layoutInflater, jyb_share_rl, new JYBShareModel(info.data.subject, info.data.content, info.data.url.contains("?") ? (info.data.url + "&user_id=" + JYBConversionUtils.getDataFromSharedPrefer("user_id")) : (info.data.url + "?user_id=" + JYBConversionUtils.getDataFromSharedPrefer("user_id")), "".equals(info.data.img) ? "http://g1.finance-app.example/pic/logo.jpg" : info.data.img , 0), false, "").showAtLocation((View) findViewById(R.id.jyb_activity_root), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
						}
					} else {
						JYBConversionUtils.showToast(info.msg + "");
					}
				}
				break;
			case 1062:
				
				if (msg.obj != null) {
					JhCardListBean bean = (JhCardListBean) msg.obj;
					if(bean!=null){
						
						// A non-empty card list means a card is bound: type 1 opens the add-card
						// screen and any other type opens the exchange page with user_id and
						// sess_id. An empty list always opens the bank-card binding page, whatever
						// the type.
						if (bean.code == 0) {
							if(bean.data != null && bean.data.size() > 0) {
								if(type == 1) {
									Intent mIntent = new Intent(JYBMyAwardActivity.this, JYBAddWBCardActivity.class);
									startActivity(mIntent);
								} else {
									Intent mIntent = new Intent(JYBMyAwardActivity.this, JYBHtmlActivity.class);
									mIntent.putExtra("url","https://www.finance-app.example/ybchange?user_id="+JYBConversionUtils.getDataFromSharedPrefer("user_id")+"&sess_id="+JYBConversionUtils.getDataFromSharedPrefer("sess_id"));
									mIntent.putExtra("title", "兑换商品");
									startActivity(mIntent);
									overridePendingTransition(R.anim.jyb_push_left_in, R.anim.jyb_push_left_out);
								}
							} else {
								Intent mIntent = new Intent(JYBMyAwardActivity.this, JYBHtmlActivity.class);
								mIntent.putExtra("url", "https://finance-app.example/pay/mobilesinaddbankcard?user_id="+ JYBConversionUtils.getDataFromSharedPrefer("user_id"));
								startActivity(mIntent);
								overridePendingTransition(R.anim.jyb_push_left_in, R.anim.jyb_push_left_out);
							}
						} else {
								JYBConversionUtils.showToast(""+bean.msg);
						}
						
					}
					// Runs only when obj is non-null; getBankCardList shows no spinner of its own.
					cancelLoading();
				}
				break;
			case 1108:
				if (msg.obj != null) {
					BaseData info = (BaseData) msg.obj;
					// On success it calls init() again, so the screen is set up anew after the
					// share is confirmed.
					if (info.code == 0) {
						JYBConversionUtils.showToast("分享完成!");
						init();
					} else {
						JYBConversionUtils.showToast(info.msg + "");
					}
				}
				break;
			}
			return false;
		}
	});
	
	
	/**
	 * Shows the spinner, then asks for the award index for the stored user_id; the answer comes
	 * back as 1002.
	 */
	private void award(){
		showLoading();
		getDataByUrl(JYBAllMethodUrl.getMyAwardMethod(), awardHandler, 1002 , false, JYBConversionUtils.getDataFromSharedPrefer("user_id"));
	}
	
	/**
	 * Shows no loading indicator. Callers set type first, because the 1062 answer reads it.
	 */
	final void getBankCardList() {
		getDataByUrl(JYBAllMethodUrl.getBankCardListWeiBo(), awardHandler,1062 , false, "getBankCardList");
	}
	/**
	 * The value of from at call time picks both the content requested and, in the 1077 answer, how
	 * it is shared.
	 */
	final void request() {

		showLoading();
		getDataByUrl(JYBAllMethodUrl.getShareContent(from), awardHandler, 1077, false, JYBConversionUtils.getDataFromSharedPrefer("user_id"));
	}
	
	/**
	 * The 1108 answer shows a toast and, on success, calls init() again.
	 */
	public void shareFinish() {
		getDataByUrl(JYBAllMethodUrl.shareFinish(JYBConversionUtils.getDataFromSharedPrefer("user_id")), awardHandler, 1108, false, "");
	}



	@Override
	public void doHttp() {
		super.doHttp();
		award();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before views are looked up by id, or the lookups return null.
		setContentView(R.layout.jyb_activity_my_award);
		init();
	}
	@Override
	public void initWidget() {
		super.initWidget();

		jyb_iv_back = (ImageView) findViewById(R.id.jyb_iv_back);
		jyb_details = (JYBTextView)findViewById(R.id.jyb_details);
		jyb_ll_tips = (LinearLayout) findViewById(R.id.jyb_ll_tips);
		jyb_yuanbao_get = (JYBTextView) findViewById(R.id.jyb_yuanbao_get);
		jyb_award_exchange = (JYBTextView)findViewById(R.id.jyb_award_exchange);//元宝兑换
		jyb_total = (JYBTextView)findViewById(R.id.jyb_total);//总元宝数
		jyb_total_equal = (JYBTextView)findViewById(R.id.jyb_total_equal);//元宝等价

		jyb_get_details = (JYBTextView) findViewById(R.id.jyb_get_details);

		// pullToRefreshScrollView is a field of the base class; it is assigned here so initData
		// can set it up.
		pullToRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.jyb_pull_list);

		jyb_share_rl = (RelativeLayout) findViewById(R.id.jyb_share_rl);

		jyb_ll_get_details = (LinearLayout)findViewById(R.id.jyb_ll_get_details);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jyb_iv_back://点击返回
			finish();
			overridePendingTransition(R.anim.jyb_push_right_in, R.anim.jyb_push_right_out);
			break;
		// The label, the amount and their row all open the point-details screen.
		case R.id.jyb_get_details: 
		case R.id.jyb_yuanbao_get:
		case R.id.jyb_ll_get_details:
			// 跳转到获取元宝明细 
			Intent intent = new Intent(JYBMyAwardActivity.this, JYBMyAwardDetailsActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.jyb_push_left_in, R.anim.jyb_push_left_out);
			break;
		case R.id.jyb_award_exchange://点击元宝兑换
			// Type 2 makes a bound card lead to the exchange page.
			type = 2;
			getBankCardList();
			break;

		case R.id.jyb_details:
			Intent mIntent = new Intent(JYBMyAwardActivity.this, JYBHtmlActivity.class);
			mIntent.putExtra("url", "http://g1.finance-app.example/pic/jianglibangzhu/bangzhuzhongxin.html");
			startActivity(mIntent);
			overridePendingTransition(R.anim.jyb_push_left_in, R.anim.jyb_push_left_out);
			break;
		default:
			break;
		}
	}
	/**
	 * Empties and hides the container, then shows it and adds one row per task only when tasks is
	 * non-empty; null or empty leaves it hidden. The right-hand label follows received: 0 shows
	 * integral, except for id 6; 1 shows the random-amount text; 2 shows integral for id 11 and
	 * "已领取" for the rest; any other value gives the random-amount text for id 6 and an empty label
	 * otherwise. For example, id 11 with received 2 and integral 50 shows "50".
	 */
	protected void initAwardItem() {
		jyb_ll_tips.removeAllViews();
		jyb_ll_tips.setVisibility(View.GONE);
		if(awardIndexBean.data.tasks != null && awardIndexBean.data.tasks.size() > 0) {
			jyb_ll_tips.setVisibility(View.VISIBLE);
			for (AwardIndexBean.AwardInnerInfor item : awardIndexBean.data.tasks) {
				View view = layoutInflater.inflate(R.layout.jyb_common_line_text, null);
				JYBTextView itemTitle = (JYBTextView) view.findViewById(R.id.jyb_item_title);
				JYBTextView jyb_award_num = (JYBTextView) view.findViewById(R.id.jyb_award_num);
				itemTitle.setText(""+item.name);
				String jyb_value = "";
				if (item.received == 0) {
					if (item.id == 6) {
						jyb_value = "金额随机";
					} else {
						jyb_value = item.integral + "";
					}
				} else if (item.received == 1) {
					jyb_value = "金额随机";
				} else if (item.received == 2) {
					if (item.id == 11) {
						jyb_value = item.integral + "";
					} else {
						jyb_value = "已领取";
					}
				} else {
					if (item.id == 6) {
						jyb_value = "金额随机";
					}
				}
				jyb_award_num.setText(jyb_value + "");
				// The task is stored as the row's tag, so the listener reads the task of the row
				// that was clicked.
				view.setTag(item);
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(v.getTag() != null) {
							AwardIndexBean.AwardInnerInfor item = (AwardIndexBean.AwardInnerInfor)v.getTag();
							if(item != null) {
								// Ids 3 and 6 are filtered first. With received 3, id 6 checks the
								// bank card (type 1) and id 3 does nothing. With received 2 a
								// toast says it was already claimed. Other received values go on
								// to the switch.
								if(item.id == 3 || item.id == 6) {
									if(item.received == 3) {
										if(item.id == 6) {
											type = 1;
											getBankCardList();
											return;
										} else {
											return;
										}
									} else if(item.received == 2) {
										JYBConversionUtils.showToast("已领取过");
										return;
									}
								}
								Intent mIntent = null;
								
								// Ids 1, 3 and 4 start no activity. Id 4 instead sets from to "2"
								// and requests share content, so the answer shares directly. Id 8
								// appends user_id with ?, while the default case appends it with
								// &.
								switch (item.id) {
									case 1:
										mIntent = null;
										break;
									case 2://首次投资理财产品
										mIntent = new Intent(JYBMyAwardActivity.this, JYBHtmlActivity.class);
										mIntent.putExtra("url", item.url + "");
										mIntent.putExtra("title", "首次购买理财产品");
										break;
									case 3:
										mIntent = null;
										break;
									case 4:
										from = "2";
										request();
										mIntent = null;
										break;
									case 5:
										mIntent = new Intent(JYBMyAwardActivity.this, JYBRequestRegistActivity.class);
										mIntent.putExtra("value", item.integral);
										mIntent.putExtra("from", "1");
										mIntent.putExtra("shuomingUrl", item.url);
										break;
									case 6:
										mIntent = new Intent(JYBMyAwardActivity.this, JYBAwardDayActivity.class);
										// The total is added only once an index has been loaded;
										// before that the intent has no "total" extra.
										if(awardIndexBean != null && awardIndexBean.data != null) {
											mIntent.putExtra("total", awardIndexBean.data.total_integral);
										}
										break;
									case 8: // 我的加息券
										mIntent = new Intent(JYBMyAwardActivity.this, JYBHtmlActivity.class);
										mIntent.putExtra("url", item.url + "?user_id=" + JYBConversionUtils.getDataFromSharedPrefer("user_id"));
										mIntent.putExtra("title", "我的加息券");
										break;
									default:
										mIntent = new Intent(JYBMyAwardActivity.this, JYBHtmlActivity.class);
										mIntent.putExtra("url", item.url + "&user_id=" + JYBConversionUtils.getDataFromSharedPrefer("user_id"));
										mIntent.putExtra("title", "" + item.name );
										break;
								}
								
								if(mIntent != null) {
									startActivity(mIntent);
									overridePendingTransition(R.anim.jyb_push_left_in, R.anim.jyb_push_left_out);
								}
							}
						}
					}
				});
				jyb_ll_tips.addView(view);
			}
		}
	}
	
	@Override
	public void initData() {
		super.initData();
		jyb_iv_back.setOnClickListener(this);
		jyb_details.setOnClickListener(this);
		jyb_get_details.setOnClickListener(this);
		jyb_ll_get_details.setOnClickListener(this);
		jyb_award_exchange.setOnClickListener(this);
		jyb_yuanbao_get.setOnClickListener(this);
		pullToRefreshScrollView.setMode(Mode.PULL_FROM_START);
		pullToRefreshScrollView.setOnPullEventListener(new PullToRefreshBase.OnPullEventListener<ScrollView>() {
			@Override
			public void onPullEvent(PullToRefreshBase<ScrollView> refreshView, State state,
					Mode direction) {
				// modeFlush, a base-class field, keeps the direction of the latest pull so
				// onRefresh can check it.
				modeFlush = direction;
			}
		});
		pullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
				// Both directions reload the same way, with getCacheData cleared before doHttp.
				if (modeFlush.name().equals("PULL_FROM_START")) {
					getCacheData = false;
					doHttp();
				}
				if (modeFlush.name().equals("PULL_FROM_END")) {
					getCacheData = false;
					doHttp();
				}
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each return to this screen fetches the index again, for example after coming back from a
		// page opened here.
		award();
	}
}
