/*
 * Shows the piggy-bank (存钱罐) holding screen: it loads today's income, total income and balance,
 * draws a seven-point yield curve, and routes taps to transfer-in, transfer-out, detail, redeem
 * and invest pages. Each network reply comes back through the single Handler
 * propertyItemItemDetail and is told apart by its request code, so a request method and its
 * handler case must use the same code. The static flag picks what onResume and the redeem/invest
 * buttons do, and a successful piggy-bank reply sets it to CUNQIANGUAN. The transfer buttons only
 * fetch the bank-card list; the card reply then picks the next page using the type the tap
 * recorded. Static members let callers reach the live instance and the yield-rate label.
 */
package com.elsavik.garvavex;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.garvavex.jyb.beans.BightBean;
import com.garvavex.jyb.beans.JYBCQGBean;
import com.garvavex.jyb.beans.JYBDingQiBean;
import com.garvavex.jyb.beans.JYBTradeRealFundGatherItem;
import com.garvavex.jyb.beans.JhCardListBean;
import com.garvavex.jyb.beans.JhUserFunddetail;
import com.garvavex.jyb.beans.LianTaiBeans;
import com.garvavex.jyb.beans.P2pTradNumberBean;
import com.garvavex.jyb.beans.TransferInfoBean;
import com.garvavex.jyb.beans.utils.JYBAllMethodUrl;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.event.EventMessage;
import com.garvavex.jyb.http.JYBErrorListener;
import com.garvavex.jyb.http.JYBGsonRequest;
import com.garvavex.jyb.liantai.FundTradingLauncher;
import com.garvavex.jyb.view.GraphLine;
import com.garvavex.jyb.view.GraphPoint;
import com.garvavex.jyb.view.JYBLineGraph_huobi_fundeatils;
import com.garvavex.jyb.view.JYBTextView;

import de.greenrobot.event.EventBus;

public class JYBPropertyCunQianGuanDetailsActivity extends JYBBaseActivity implements View.OnClickListener {
	public static String subscribe_state;
    /**
     * Set by the transfer buttons before the card list is fetched: 0 until a tap, 1 for transfer
     * in, 2 for transfer out; the 1062 reply reads it to choose the page.
     */
    int type = 0;
    /**
     * Values for flag. The piggy-bank reply sets flag to CUNQIANGUAN, and the redeem and invest
     * branches act only on HUOQI and LIANTAI.
     */
    public static final int JIJIN = 1;
    public static final int DINGQI = 2;
    public static final int CUNQIANGUAN = 3;
    public static final int HUOQI = 4;
    public static final int LIANTAI = 5;
    /**
     * ShareId, channel, dingQiItem, lianTaiItem, fundName, fund_id and subscribe_state are public
     * static and are read here but never assigned in this class.
     */
    public static  String ShareId;
    public static String channel;

    /**
     * Points at the instance most recently created, so getInstance can return it; onDestroy clears
     * it only if it still refers to the instance being destroyed.
     */
    private static JYBPropertyCunQianGuanDetailsActivity jybPropertyItemDetailsActivity;
    /**
     * Static, so every instance shares one value; initData overwrites it from the intent, with -1
     * when no flag extra is given.
     */
    static int flag = -1;// 从资产页面传来的判定值
    public static LianTaiBeans.LianTaiFundHoldGather lianTaiItem;
    JYBLineGraph_huobi_fundeatils jyb_li;
    private String fundId;// 基金fundId
    TextView cqg_shouyi,cqg_totalaccruedincome,cuanguan_banlance;
    private TextView cunguan_expain, jyb_cqg_detalis;// 存钱罐说明，详情
    private ImageView jyb_iv_back;// 返回
    public static String fundCode;
    public static String fundName;
    public static String fund_id;
    public static JYBDingQiBean.Value.Value2 dingQiItem;
    /**
     * Static so setHuoBiLineRate can write to it without an instance; it is null before initWidget
     * runs and after the current instance is destroyed.
     */
    private static JYBTextView jyb_lable_style;
    private JYBTradeRealFundGatherItem jiJinItem;
    JYBTextView jyb_jijin_title;
    private JYBTextView jyb_cqg_in, jyb_cqg_out, jyb_jijin_details;
    String available_balance;
    /**
     * Last successful piggy-bank reply; the transfer-in path needs its fund code and short name,
     * so it stays null until the first 1107 reply succeeds.
     */
    JYBCQGBean  jybcqgBean;


    @Override
    public void initData() {
    	super.initData();
        Intent intent = getIntent();
        // An intent without a flag extra leaves flag at -1, which matches no case in onResume or
        // onClick.
        flag = intent.getIntExtra("flag", -1);
        fundId = getIntent().getStringExtra("fundId");
        // The yield curve is requested only when a non-empty fundId arrives; otherwise the graph
        // is never filled.
        if(fundId!=null && fundId.length()>0)
        {
        	fundBight();
        }
        // Pulling the scroll view reloads only the piggy-bank figures, not the curve.
        pullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
				cqgData();
			}
		});
        
    }

    @Override
    protected void onResume() {
    	super.onResume();
        // Only DINGQI triggers a reload here, and only when the held item is named 存钱罐. Once that
        // reply succeeds flag becomes CUNQIANGUAN, so later resumes skip the fetch until flag is
        // set back to DINGQI.
        switch (flag) {
           case DINGQI:// 定期
            	if (dingQiItem != null && dingQiItem.FundName != null
						&& dingQiItem.FundName.equals("存钱罐")) {
					cqgData();
				}
                break;
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();
        jyb_lable_style = (JYBTextView) findViewById(R.id.jyb_lable_style);
        jyb_jijin_details = (JYBTextView) findViewById(R.id.jyb_jijin_details);
        jyb_jijin_details.setOnClickListener(this);
		jyb_li = (JYBLineGraph_huobi_fundeatils) findViewById(R.id.jyb_line);
        jyb_li.setContext(this);
		cqg_shouyi = (TextView) findViewById(R.id.cqg_shouyi);
		cqg_totalaccruedincome = (TextView) findViewById(R.id.cqg_totalaccruedincome);
		jyb_cqg_detalis = (TextView) findViewById(R.id.jyb_cqg_detalis);
		jyb_cqg_detalis.setOnClickListener(this);
		cuanguan_banlance = (TextView) findViewById(R.id.cuanguan_banlance);
		cunguan_expain = (TextView) findViewById(R.id.cunguan_expain);
		jyb_iv_back = (ImageView) findViewById(R.id.jyb_iv_back);
		jyb_iv_back.setOnClickListener(this);
		jyb_jijin_title = (JYBTextView) findViewById(R.id.jyb_jijin_title);
		jyb_cqg_in = (JYBTextView) findViewById(R.id.jyb_cqg_in);
		jyb_cqg_in.setOnClickListener(this);
		jyb_cqg_out = (JYBTextView) findViewById(R.id.jyb_cqg_out);
		jyb_cqg_out.setOnClickListener(this);
		// pullToRefreshScrollView is an inherited field; initData sets its refresh listener, so it
		// must be found here first.
		pullToRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.pullToRefreshScrollView);
        onLoadStart();
		
        
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
			case R.id.jyb_cqg_detalis:// 详情
				// The detail page and the jiru button share JYBCQGInOrOutActivity and are told
				// apart by the global CQG_type, set just before each start.
				JYBApplication.CQG_type = "sina";
				intent = new Intent(JYBPropertyCunQianGuanDetailsActivity.this,
						JYBCQGInOrOutActivity.class);
				intent.putExtra("fundCode", fundCode);
				startActivity(intent);
				overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				break;
			case R.id.jyb_cqg_in:// 转入
				 // Transfer in and transfer out both start with the card list; the page is chosen
				 // only when the 1062 reply arrives.
				 type = 1;
				getBankCardList();
				break;
			case R.id.jyb_cqg_out:// 转出
				type  = 2;
				getBankCardList();
				break;
            case R.id.jyb_jijin_out:// 转出
            case R.id.iv_jijin_details_redeem:// 赎回
                switch (flag) {
                    case HUOQI:
                        // An empty or missing freeze horizon does nothing. Otherwise it is parsed
                        // as an integer, and a non-numeric value makes Integer.valueOf throw.
                        // Example: keepday 5 with horizon "7" shows 持有天数不足7天, and keepday 7 opens
                        // the redeem page.
                        if (dingQiItem.freeze_investment_horizon != null
                                && dingQiItem.freeze_investment_horizon.length() > 0) {
                            if (dingQiItem.keepday < Integer.valueOf(dingQiItem.freeze_investment_horizon)) {
                                JYBConversionUtils.showToast("持有天数不足"
                                        + dingQiItem.freeze_investment_horizon + "天");
                            } else {
                                intent = new Intent(JYBPropertyCunQianGuanDetailsActivity.this, JYBPropertyRedeemActivity.class);
                                // The redeem page gets the item through its static field, not
                                // through an intent extra.
                                JYBPropertyRedeemActivity.dingQiItem = dingQiItem;
                                startActivity(intent);
                                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                            }
                        }
                        break;
                    case LIANTAI:
                        if (channel != null) {
                            // Channel "1" redeems through FundTradingLauncher with the stored
                            // lianTai user id; any other non-null channel opens a web redeem page
                            // whose query carries ShareId, the stored user_id and fundCode. A null
                            // channel does nothing.
                            if (channel.equals("1")) {
                                FundTradingLauncher.redeem(this, JYBConversionUtils.getDataFromSharedPrefer("lianTaiUserId"), fundCode);
                            } else {
                                intent = new Intent(JYBPropertyCunQianGuanDetailsActivity.this, JYBHtmlActivity.class);
                                intent.putExtra("url", "http://fundpartner.example/pay/shuhuifunds?ShareId=" + ShareId
                                        + "&sn=" + JYBConversionUtils.getDataFromSharedPrefer("user_id")
                                        + "&fundcode=" + fundCode);
                                startActivity(intent);
                                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                            }
                        }
                        break;
                }
                break;
            case R.id.jyb_cqg_jiru:// 转入
                JYBApplication.CQG_type = "cunguan";
                intent = new Intent(
                        JYBPropertyCunQianGuanDetailsActivity.this,
                        JYBCQGInOrOutActivity.class);
                intent.putExtra("fundCode", fundCode);
                startActivity(intent);
                overridePendingTransition(R.anim.push_left_in,
                        R.anim.push_left_out);
                break;
            case R.id.jyb_jijin_details:
                // 跳转到基金详情
                intent = new Intent(JYBPropertyCunQianGuanDetailsActivity.this, JYBFundDetailsActivity.class);
                intent.putExtra("fundId", fundId);
                startActivity(intent);
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            case R.id.jyb_iv_back:// 返回
                JYBPropertyCunQianGuanDetailsActivity.this.finish();
                JYBPropertyCunQianGuanDetailsActivity.this.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
                break;
            case R.id.iv_jijin_details_invest:// 投资
                switch (flag) {
                    case HUOQI:
                        // Only an on-sale flag that parses to 1 opens fund details, and the fund
                        // code is sent as both fundId and fundCode.
                        if(dingQiItem.is_on_sale!=null && Integer.valueOf(dingQiItem.is_on_sale)==1)
                        {
                            intent = new Intent(JYBPropertyCunQianGuanDetailsActivity.this, JYBFundDetailsActivity.class);
                            intent.putExtra("fundId", dingQiItem.FundCode);
                            intent.putExtra("fundCode", dingQiItem.FundCode);
                            intent.putExtra("fundName", dingQiItem.FundName);
                            startActivity(intent);
                            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                        }
                        break;
                    case LIANTAI:
                        if(channel!=null)
                        {
                            intent = new Intent(JYBPropertyCunQianGuanDetailsActivity.this, JYBFundDetailsActivity.class);
                            intent.putExtra("fundId", "" + fundId);
                            if (intent != null) {
                                startActivity(intent);
                                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                            }
                        }
                        break;
                }
                break;
        }
    }
    
    /**
     * Returns null before any instance is created and after the current one is destroyed.
     */
    public static JYBPropertyCunQianGuanDetailsActivity getInstance(){
    	return jybPropertyItemDetailsActivity;
    	
    }

    @Override
    public void doHttp() {
        super.doHttp();
        // Any reload that goes through doHttp fetches only the piggy-bank figures.
        cqgData();
    }
    
    private void getBankCardList(){
		String url = JYBAllMethodUrl.getBankCardListWeiBo();
		// 1062 is the handler case that reads the JhCardListBean reply.
		getDataByUrl(url, propertyItemItemDetail,1062,false,"getBankCardList");
	}

    private void gettransferinfo(){
        String url = JYBAllMethodUrl.getTransferInfo(dingQiItem.FundCode+"");
        getDataByUrl(url,propertyItemItemDetail,1174, true,JYBConversionUtils.getDataFromSharedPrefer("user_id"));
    }

    private void fundDetails() {
        String fundDetailsUrl = JYBAllMethodUrl.getFundDetail(fundCode);
        JYBGsonRequest gsonRequest = new JYBGsonRequest<JhUserFunddetail>(Request.Method.GET, fundDetailsUrl, JhUserFunddetail.class, null, new Response.Listener<JhUserFunddetail>() {
            @Override
            public void onResponse(JhUserFunddetail response) {
                propertyItemItemDetail.sendMessage(propertyItemItemDetail.obtainMessage(1069, response));
            }
        }, JYBErrorListener.getRespnseErrorListener(baseHandler, propertyItemItemDetail));
        gsonDataQueue.add(gsonRequest);
    }

    private void fundBight(){
		// The reply is handled as case 1016, which draws the yield curve.
		String url = JYBAllMethodUrl.getGetBightInfo(fundId, "3");
		JYBConversionUtils.outputLog("zts", ""+url, "fundBight");
		getDataByUrl(url, propertyItemItemDetail,1016, false,JYBConversionUtils.getDataFromSharedPrefer("user_id"));
    }
    
    final void cqgData()
    {
    	// The request is keyed by the user_id saved in shared preferences, and its reply is
    	// handled as case 1107.
    	String cqgUrl = JYBAllMethodUrl.cqgData(JYBConversionUtils.getDataFromSharedPrefer("user_id"));
    	JYBConversionUtils.outputLog("zts", ""+cqgUrl, "cqgData");
    	getDataByUrl(cqgUrl, propertyItemItemDetail,1107, false,"cqgData");
    }
    
    
    
    /**
     * Created with a Callback and no Looper argument, so it is bound to the looper of the thread
     * that builds the activity. Each case casts msg.obj to the bean its request expects, so a
     * request code must never be reused for a different reply type.
     */
    Handler propertyItemItemDetail = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
				// cancelLoading runs only when a reply object is present, so a null obj leaves the
				// loading state unchanged.
				case 1062:// 银行卡列表
					if (msg.obj != null) {
						JhCardListBean jhCardListBean = (JhCardListBean) msg.obj;
						if (jhCardListBean != null) {
							if (jhCardListBean.code == 0) {
								if (jhCardListBean.data != null
										&& jhCardListBean.data.size() > 0) {
									
									// JIJIN has the value 1, the same value the transfer-in button
									// stores in type, so this branch is transfer in and the else
									// branch is transfer out (type 2).
									if(type == JIJIN)
									{
										// If the piggy-bank data has not loaded yet, the
										// transfer-in tap does nothing at all, with no message.
										if (jybcqgBean != null
												&& jybcqgBean.data != null
												&& jybcqgBean.data.FundCode != null
												&& jybcqgBean.data.FundSimpleName != null) {
											Intent tirnsferinIntent = new Intent(
													JYBPropertyCunQianGuanDetailsActivity.this,
													JYBCQGInActivity.class);
											tirnsferinIntent.putExtra("typemethod", "cqg");
											tirnsferinIntent.putExtra("fundCode",
													jybcqgBean.data.FundCode);
											tirnsferinIntent.putExtra(
													"fundName",
													jybcqgBean.data.FundSimpleName);
											
											startActivity(tirnsferinIntent);
											overridePendingTransition(
													R.anim.push_left_in,
													R.anim.push_left_out);
										}
										
									}else{
										Intent tirnsferIntent = new Intent(
												JYBPropertyCunQianGuanDetailsActivity.this,
												JYBCQGEnchashmentActivity.class);
										tirnsferIntent.putExtra("typemethod", "sina");
										startActivity(tirnsferIntent);
										overridePendingTransition(R.anim.push_left_in,
												R.anim.push_left_out);
									}
									
								} else {
									JYBConversionUtils.showToast("您还没有绑卡，请先绑卡");
									Intent intent = new Intent(
											JYBPropertyCunQianGuanDetailsActivity.this,
											JYBHtmlActivity.class);
									intent.putExtra("url","https://fundpay.example/pay/mobilesinaddbankcard?user_id="+JYBConversionUtils.getDataFromSharedPrefer("user_id"));
									startActivity(intent);
									overridePendingTransition(R.anim.push_left_in,R.anim.push_left_out);
								}
							} else {
								JYBConversionUtils.showToast(""
										+ jhCardListBean.msg);
							}
						}
						cancelLoading();
					}
					break;
                // Success shows nothing; only a non-zero code shows the server message.
                case 1174:// 转让信息
                    cancelLoading();
                    if (msg.obj != null) {
                        TransferInfoBean transferInfoBean = (TransferInfoBean) msg.obj;
                        if (transferInfoBean != null) {
                            if (transferInfoBean.code != 0) {
                                JYBConversionUtils.showToast("" + transferInfoBean.msg);
                            }
                        }
                    }
                    break;
                
                case 1016:// 收益走势
                    if (msg.obj != null) {
                    	BightBean bightBean = (BightBean) msg.obj;
                        // A code other than "0" shows the message, but a successful reply with
                        // fewer than seven points leaves the graph as it was.
                        if (bightBean.code.equals("0")) {
                        	if(bightBean.data!=null && bightBean.data.data!=null && bightBean.data.data.size()>=7)
                        	{
                        		jyb_li.setVisibility(View.VISIBLE);
                        		jyb_li.removeAllLines();
                        		GraphLine line = new GraphLine();
                        		line.setColor("#d00000");
                        		int totalLenth = bightBean.data.data.size();
                        		// Takes the last seven points, oldest first: with 10 points, i
                        		// runs 7 down to 1 and reads indices 3 through 9.
                        		for(int i=7;i>0;i--)
                        		{
                        			GraphPoint point = new GraphPoint();
                        			point.setDate(bightBean.data.data.get(totalLenth-i).date);
                        			point.setValue(Float.valueOf(bightBean.data.data.get(totalLenth-i).value));
                        			point.setNetValue(bightBean.data.data.get(totalLenth-i).net_value);
                        			line.addPoint(point);
                        		}
                        		jyb_li.addLine(line);
                        		jyb_li.setHasredLine(true);
                        		jyb_li.setYText("%");
                        		jyb_li.setTitle("");
                        	}
                        } else {
                            JYBConversionUtils.showToast("" + bightBean.msg);
                        }
                    }
                    cancelLoading();

                    break;
                // On success the reply data is the URL of the change-password page, opened in the
                // HTML activity with a fixed title.
                case 1097: // 更换支付密码Post
                    cancelLoading();
                    if (msg.obj != null) {
                        P2pTradNumberBean p2pTradNumberBean = (P2pTradNumberBean) msg.obj;
                        if (p2pTradNumberBean.code == 0) {
                            Intent intent = new Intent(JYBPropertyCunQianGuanDetailsActivity.this, JYBHtmlActivity.class);
                            intent.putExtra("url", p2pTradNumberBean.data);
                            intent.putExtra("title", "修改支付密码");
                            intent.putExtra("isTiaoZhuan", true);
                            startActivity(intent);
                            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                        } else {
                            JYBConversionUtils.showToast("" + p2pTradNumberBean.msg);
                        }
                    }
                    break;
                case 1107:// 存钱罐数据
					cancelLoading();
					if (msg.obj != null) {
						JYBCQGBean cqgBean = (JYBCQGBean) msg.obj;
						// A non-zero code only shows the message and keeps the previous
						// jybcqgBean, so transfer-in goes on using the older data.
						if (cqgBean.code == 0) {
							jybcqgBean = cqgBean;
							if (jybcqgBean.data != null) {
								// fundCode is static and is what the detail button sends, so until
								// this reply arrives that button passes whatever value was there
								// before.
								fundCode = jybcqgBean.data.FundCode;
								pullToRefreshScrollView
										.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
								flag = CUNQIANGUAN;
								jyb_jijin_title.setText("存钱罐");
								// Each amount is turned into a string and formatted with the
								// pattern #,##0.00, which asks for grouped thousands and two
								// decimal places.
								cqg_shouyi
										.setText("" + JYBConversionUtils
												.formatTosepara(""
														+ jybcqgBean.data.TodayIncome,
														"#,##0.00"));
								cqg_totalaccruedincome.setText("" + JYBConversionUtils
										.formatTosepara(
												""
														+ jybcqgBean.data.HoldTotalIncome,
												"#,##0.00"));
								available_balance = ""
										+ jybcqgBean.data.available_balance;
								cuanguan_banlance
										.setText("" + JYBConversionUtils
												.formatTosepara(
														""
																+ available_balance,
														"#,##0.00"));
							}
						} else {
							JYBConversionUtils.showToast("" + cqgBean.msg);
						}
					}
					// Runs after every 1107 reply, even a failed or empty one.
					onLoadStart();
					break;
                default:
                    break;
            }
            return false;
        }
    });

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jyb_property_details_cqg);
		// The static instance is set before init so that getInstance returns this activity while
		// it starts up.
		jybPropertyItemDetailsActivity = this;
		// Registration here pairs with the unregister in onDestroy; without that unregister the
		// event bus would keep delivering to a destroyed activity.
		EventBus.getDefault().register(this);
		init();
		// Set after init so the global transfer mode starts as "sina" whenever this screen opens.
		JYBApplication.CQG_type = "sina";
	}
	
	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		// A newer instance may already have replaced the static reference, so it and the label are
		// cleared only when they still belong to this one.
		if (jybPropertyItemDetailsActivity == this) {
			jybPropertyItemDetailsActivity = null;
			jyb_lable_style = null;
		}
		super.onDestroy();
	}

	/**
	 * Follows the EventBus naming convention for delivery on the main thread; only events of type
	 * 8 reload the piggy-bank figures.
	 */
	public void onEventMainThread(EventMessage event) {
		if(event.getType()==8){
			cqgData();
		}
	}


	public static void setHuoBiLineRate(String hbfire, String Profit) {
		// Does nothing when no instance has set up the label.
		if (jyb_lable_style != null) {
			String profit = "七日年化收益率: " + hbfire + "  " + Profit;
			// The styled span runs from just after the colon through the first percent sign.
			// Example: hbfire "-1.2%" gives the text 七日年化收益率: -1.2%  plus Profit, which puts the
			// colon at 7 and the percent sign at 13, so characters 8 to 14 are styled. A minus
			// sign in hbfire colours the span green, and anything else colours it red.
			if (hbfire.contains("-")) {
				jyb_lable_style
						.setText(JYBConversionUtils.getStyleString2(
								profit,
								profit.indexOf(":") + 1,
								profit.indexOf("%") + 1,
								Color.parseColor("#00BB57")));
			} else {
				jyb_lable_style
						.setText(JYBConversionUtils.getStyleString2(
								profit,
								profit.indexOf(":") + 1,
								profit.indexOf("%") + 1,
								Color.parseColor("#d00000")));
			}
		}
	}

    // 获取Post型的更换支付密码url
    public void changPayPwd(String url) {
        String getChangPayPwdUrl = JYBAllMethodUrl.changPayPwd(url);
        // The reply is handled as case 1097, which opens the returned URL.
        getDataByUrl(getChangPayPwdUrl, propertyItemItemDetail, 1097, false, JYBConversionUtils.getDataFromSharedPrefer("user_id"));
    }
}
