/*
 * Shows a custody account screen with its balance, account number and a styled explanation text,
 * and starts deposit, withdrawal and detail flows from it. Every network reply comes back on one
 * Handler as a message code, so each request method and its case in handleMessage must agree on
 * that code. Loading the account data (code 1107) sets the balance, the title, fundCode and flag,
 * and then starts a second request that fills fundId. The transfer buttons set type and then
 * request the card list (code 1062), whose reply picks the next screen by reading type. Static
 * fields such as flag, fundCode and dingQiItem belong to the class, so they outlive any one
 * instance.
 */
package com.elsavik.garvavex;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.garvavex.jyb.beans.GetfundId;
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
import com.garvavex.jyb.view.JYBTextView;

import de.greenrobot.event.EventBus;

/**
 * 存管
 */
public class JYBPropertyCunGuanDetailsActivity extends JYBBaseActivity implements
		View.OnClickListener {
	private JYBTradeRealFundGatherItem jiJinItem;
	/**
	 * Read by the HUOQI, DINGQI and redemption branches but never assigned in this class; some
	 * other code must set it before those branches run.
	 */
	public static JYBDingQiBean.Value.Value2 dingQiItem;
	public static String subscribe_state;
	public static LianTaiBeans.LianTaiFundHoldGather lianTaiItem;
	private ImageView jyb_iv_back;
	/**
	 * Values for flag; onClick, onResume and the redemption switch branch on them.
	 */
	public static final int JIJIN = 1;
	public static final int DINGQI = 2;
	public static final int CUNQIANGUAN = 3;
	public static final int HUOQI = 4;
	public static final int LIANTAI = 5;
	/**
	 * ShareId and channel are used only by the LIANTAI branches; a null channel makes those
	 * branches do nothing.
	 */
	public static String ShareId;
	public static String channel;
	public static String fund_id; // 基金id
	/**
	 * fundCode is overwritten by each successful 1107 reply and then passed to the detail and
	 * redemption screens.
	 */
	public static String fundCode, fundName;
	/** 1 转入，2 转出 */
	int type = 0;
	/**
	 * Set in onCreate to the newest instance and returned by getInstance.
	 */
	private static JYBPropertyCunGuanDetailsActivity jybPropertyItemDetailsActivity;
	JYBTextView jyb_jijin_title;
	private JYBTextView jyb_cqg_in, jyb_cqg_out;
	private TextView jyb_cqg_detalis;
	TextView cuanguan_banlance,cunguan_bankno;
	private TextView cunguan_expain;
	/**
	 * Filled asynchronously by getFundCodeByFundId; it stays null until that reply arrives.
	 */
	String fundId;
	/** 查看存管数据 */
	final void cqgData() {
		// The reply is delivered to propertyItemItemDetail as message 1107.
		String url = JYBAllMethodUrl.CunGuanData();
		JYBConversionUtils.outputLog("zts", url, "cuanguan");
		getDataByUrl(url, propertyItemItemDetail, 1107, false, "cqgData");
	}
	public static JYBPropertyCunGuanDetailsActivity getInstance() {
		return jybPropertyItemDetailsActivity;
	}
	/**
	 * Routes every request reply by msg.what; returning false lets the Handler's own handleMessage
	 * also see the message.
	 */
	Handler propertyItemItemDetail = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 1062: // 返回绑定银行卡数据
				if (msg.obj != null) {
					JhCardListBean bean = (JhCardListBean) msg.obj;
					if (bean != null) {
						if (bean.code == 0) {
							if (bean.data != null && bean.data.size() > 0) {
								// type is 1 after the transfer-in button and 2 after transfer-out;
								// any value other than 1 takes the withdrawal path.
								if (type == 1) {
									// Transfer-in needs the account data from a successful 1107
									// reply with both fund code and name; without it nothing
									// opens, but loading is still cancelled below.
									if (jybcqgBean != null
											&& jybcqgBean.data != null
											&& jybcqgBean.data.FundCode != null
											&& jybcqgBean.data.FundSimpleName != null) {
										// Only the stored value "1" counts as a set pay password;
										// any other value shows a toast and requests the
										// password-change page, whose reply is handled in case
										// 1097.
										if (JYBConversionUtils.getDataFromSharedPrefer(
												"is_sethuishang_paypass").equals("1")) {
											Intent intent = new Intent(
													JYBPropertyCunGuanDetailsActivity.this,
													JYBCQGInActivity.class);
											intent.putExtra("typemethod","cunguan");
											intent.putExtra("fundCode",
													jybcqgBean.data.FundCode);
											intent.putExtra("fundName",
													jybcqgBean.data.FundSimpleName);
											startActivity(intent);
											overridePendingTransition(
													R.anim.right_in, R.anim.left_out);
										} else {
											JYBConversionUtils.showToast("请先开通徽商银行存管账户,然后走开户流程。");
											changPayPwd("cunguan");
										}
									}
								} else {
									if (JYBConversionUtils.getDataFromSharedPrefer(
											"is_sethuishang_paypass").equals("1")) {
										Intent intent = new Intent(
												JYBPropertyCunGuanDetailsActivity.this,
												JYBCQGEnchashmentActivity.class);
										intent.putExtra("typemethod","cunguan");
										// available_balance is set only by a 1107 reply, so it is
										// passed on as text.
										intent.putExtra("balance",""+available_balance);
										startActivity(intent);
										overridePendingTransition(R.anim.right_in,
												R.anim.left_out);
									} else {
										JYBConversionUtils.showToast("请先开通徽商银行存管账户,然后走开户流程。");
										changPayPwd("cunguan");
									}
								}
							} else {
								// An empty or missing card list opens the card-binding web page,
								// with the stored user_id appended to the URL.
								JYBConversionUtils.showToast("您还没有绑卡，请先绑卡");
								Intent intent = new Intent(
										JYBPropertyCunGuanDetailsActivity.this,
										JYBHtmlActivity.class);
								intent.putExtra(
										"url",
										"https://finance.example/pay/mobilesinaddbankcard?user_id="
												+ JYBConversionUtils.getDataFromSharedPrefer("user_id"));
								startActivity(intent);
								overridePendingTransition(R.anim.right_in,
										R.anim.left_out);

							}
						} else {
							JYBConversionUtils.showToast("" + bean.msg);
						}
					}
					// Runs only when msg.obj is non-null, whatever the reply code.
					cancelLoading();
				}
				break;
			case 1107: // 获取存管数据成功
				// Reply to cqgData, which runs on load, on pull-to-refresh, on event 8 and from
				// onResume.
				cancelLoading();
				if (msg.obj != null) {
					JYBCQGBean bean = (JYBCQGBean) msg.obj;
					if (bean.code == 0) {
						jybcqgBean = bean;
						if (jybcqgBean.data != null) {
							fundCode = jybcqgBean.data.FundCode;
							// Must follow the fundCode assignment above, because the request reads
							// this.fundCode.
							getFundCodeByFundId();
							pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
							// After this, flag is CUNQIANGUAN whatever the intent passed, so the
							// DINGQI branch in onResume no longer applies.
							flag = CUNQIANGUAN;
							jyb_jijin_title.setText("存管账户");
							available_balance = jybcqgBean.data.available_balance+"";
							// The pattern #,##0.00 groups thousands and keeps two decimals, so
							// 12345.6 shows as 12,345.60.
							cuanguan_banlance.setText(""+ JYBConversionUtils.formatTosepara(available_balance+"", "#,##0.00"));
						}
					} else {
						JYBConversionUtils.showToast("" + bean.msg);
					}
				}
				// Called for every 1107 reply, whether it succeeded or not.
				onLoadStart();;
				
				break;
			// On success the reply's data is a URL, opened in a web page titled for the password
			// change.
			case 1097: // 修改支付密码
				cancelLoading();
				if (msg.obj!=null) {
					P2pTradNumberBean numberBean = (P2pTradNumberBean)msg.obj;
					if (numberBean.code==0) {
						Intent intent = new Intent(
								JYBPropertyCunGuanDetailsActivity.this,
								JYBHtmlActivity.class);
						intent.putExtra("url", numberBean.data);
						intent.putExtra("title", "修改支付密码");
						intent.putExtra("isTiaoZhuan", true);
						startActivity(intent);
						overridePendingTransition(R.anim.right_in,
								R.anim.left_out);
					}else {
						JYBConversionUtils.showToast("" + numberBean.msg);
					}
				}
				
				
				break;
			// Reply to gettransferinfo; only a non-zero code has a visible effect, a toast with
			// the message.
			case 1174:
				cancelLoading();
				if (msg.obj != null) {
					TransferInfoBean infoBean = (TransferInfoBean) msg.obj;
					if (infoBean != null) {
						if (infoBean.code == 0) {
							
						} else {
							JYBConversionUtils.showToast("" + infoBean.msg);
						}
					}
				}
				break;
			default:
				break;
			}
			return false;

		}

	});
	/**
	 * Set from the "flag" intent extra in initData, defaulting to -1, and changed to CUNQIANGUAN
	 * by the 1107 reply.
	 */
	static int flag = -1;

	/**
	 * Queues a GET for the fundCode details and posts the parsed result as message 1069; errors go
	 * to the shared error listener with both handlers.
	 */
	private void fundDetails() {
		String url = JYBAllMethodUrl.getFundDetail(fundCode);
		JYBGsonRequest<JhUserFunddetail> gsonRequest = new JYBGsonRequest<JhUserFunddetail>(
				Method.GET, url, JhUserFunddetail.class, null,
				new Response.Listener<JhUserFunddetail>() {

					@Override
					public void onResponse(JhUserFunddetail funddetail) {
						propertyItemItemDetail.sendMessage(
								propertyItemItemDetail.obtainMessage(1069, funddetail));
					}
				}, JYBErrorListener.getRespnseErrorListener(baseHandler,
						propertyItemItemDetail));
		gsonDataQueue.add(gsonRequest);
	}

	/**
	 * 调用查看存管账号绑定银行卡数据
	 */
	private void getBankCardList() {
		// The reply (1062) reads type, so callers set type before calling this, as onClick does.
		String url = JYBAllMethodUrl.getBankCardListWeiBo();
		getDataByUrl(url, propertyItemItemDetail, 1062, false,
				"getBankCardList");
	}

	/**
	 * 通过基金码请求基金id
	 * */
	final void getFundCodeByFundId() {
		// Queues a GET keyed by this.fundCode; a reply with non-null data only stores fund_id in
		// fundId and changes nothing else on screen.
		String url = JYBAllMethodUrl.getGetFundIdByCode(this.fundCode);
		JYBGsonRequest<GetfundId> gsonRequest = new JYBGsonRequest<GetfundId>(
				Method.GET, url, GetfundId.class, null,
				new Response.Listener<GetfundId>() {

					@Override
					public void onResponse(GetfundId fundIdBean) {
						if (fundIdBean != null) {
							if (fundIdBean.data != null) {
								fundId = fundIdBean.data.fund_id;
							}
						}
					}
				}, JYBErrorListener.getRespnseErrorListener(baseHandler,
						propertyItemItemDetail));
		gsonDataQueue.add(gsonRequest);
	}
	String available_balance;
	ImageView cunguan_pop_iv;

	public void changPayPwd(String name) {
		// In this class name is always "cunguan"; the reply arrives as message 1097.
		String url = JYBAllMethodUrl.changPayPwd(name);
		getDataByUrl(url, propertyItemItemDetail, 1097,
				false,
				JYBConversionUtils.getDataFromSharedPrefer("user_id"));
	}

	@Override
	public void doHttp() {
		// Adds the account data load to whatever the base class does.
		super.doHttp();
		cqgData();
	}


    /**
     * 获取转让资金详情
     */
    private void gettransferinfo() {
        // Reads dingQiItem.FundCode, so dingQiItem must be set first; the reply is message 1174.
        String url = JYBAllMethodUrl.getTransferInfo(dingQiItem.FundCode+"");
        getDataByUrl(url, propertyItemItemDetail, 1174, true,JYBConversionUtils.getDataFromSharedPrefer("user_id"));
    }

	@Override
	public void initData() {
		super.initData();
		// The intent chooses the starting mode; the 1107 reply replaces it later.
		flag = getIntent().getIntExtra("flag", -1);
		// Pull-to-refresh simply reloads the account data; the 1107 reply sets the pull mode to
		// start-only.
		pullToRefreshScrollView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
					@Override
					public void onRefresh(
							PullToRefreshBase<ScrollView> refreshView) {
						cqgData();
					}
				});
		if (JYBConversionUtils.getDataFromSharedPrefer("huishanguser")!=null) {
			// The account number comes from shared preferences and is what the long-press copies.
			cunguan_bankno.setText(""+JYBConversionUtils.getDataFromSharedPrefer("huishanguser"));;
		} 
		// The explanation text is styled in four ranges worked out from prefix lengths, so each
		// prefix below must match the start of text exactly or the styles shift.
		String text = "本账户由徽商银行提供，说明如下：\n到账时间\n实时到账\n充值方式\n1.在线充值\n点击底部“充值”按钮，直接充值。\n2.通过网银进行转账\n转入账户填写您的存管账户即可（该方式支持大额充值，如100万）。\n3.第三方支付进行转账\n通过支付宝等其他第三方支付进行转账，转入账户填写您的存管账户即可。";
		SpannableString spanStr = new SpannableString(text);
		// Ranges alternate style1 and style2: up to the first heading pair, then the next line,
		// then the next heading, then the rest of text.
		spanStr.setSpan(new TextAppearanceSpan(this,R.style.cqg_style1), 0, "本账户由徽商银行提供，说明如下：\n到账时间".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		spanStr.setSpan(new TextAppearanceSpan(this, R.style.cqg_style2), "本账户由徽商银行提供，说明如下：\n到账时间".length(), "本账户由徽商银行提供，说明如下：\n到账时间\n实时到账".length() , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		spanStr.setSpan(new TextAppearanceSpan(this, R.style.cqg_style1), "本账户由徽商银行提供，说明如下：\n到账时间\n实时到账".length(), "本账户由徽商银行提供，说明如下：\n到账时间\n实时到账\n充值方式".length() , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		spanStr.setSpan(new TextAppearanceSpan(this, R.style.cqg_style2), "本账户由徽商银行提供，说明如下：\n到账时间\n实时到账\n充值方式".length(), text.length() , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		
		cunguan_expain.setText(spanStr, TextView.BufferType.SPANNABLE);
		// A long press copies the displayed account number and hides the hint image.
		cunguan_bankno.setOnLongClickListener(new View.OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {
				// From HONEYCOMB (API 11) on, the android.content ClipboardManager is used; older
				// versions use the android.text one.
				if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
					ClipboardManager c = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
					c.setText(""+cunguan_bankno.getText().toString());
				} else {
					android.text.ClipboardManager c = (android.text.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
					c.setText(""+cunguan_bankno.getText().toString());
				}
				JYBConversionUtils.showToast("卡号复制成功");
				cunguan_pop_iv.setVisibility(View.GONE);
				return true;
			}
		});
		// The hint image is hidden after 5000 ms even if the user never long-presses.
		propertyItemItemDetail.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				cunguan_pop_iv.setVisibility(View.GONE);
			}
		}, 5000);
	}

	@Override
	public void initWidget() {
		super.initWidget();
		// Binds the views that initData, onClick and the handler use; pullToRefreshScrollView is
		// assigned here, not declared in this class.
		cunguan_pop_iv=(ImageView) findViewById(R.id.cunguan_pop_iv);
		jyb_cqg_detalis=(TextView) findViewById(R.id.jyb_cqg_detalis);
		jyb_cqg_detalis.setOnClickListener(this);
		cunguan_bankno=(TextView) findViewById(R.id.cunguan_bankno);
		cunguan_bankno.setOnClickListener(this);
		cuanguan_banlance=(TextView) findViewById(R.id.cuanguan_banlance);
		cunguan_expain=(TextView) findViewById(R.id.cunguan_expain);
		jyb_iv_back = (ImageView) findViewById(R.id.jyb_iv_back);
		jyb_iv_back.setOnClickListener(this);
		jyb_jijin_title=(JYBTextView) findViewById(R.id.jyb_jijin_title);
		jyb_cqg_in=(JYBTextView) findViewById(R.id.jyb_cqg_in);
		jyb_cqg_in.setOnClickListener(this);
		jyb_cqg_out=(JYBTextView) findViewById(R.id.jyb_cqg_out);
		jyb_cqg_out.setOnClickListener(this);
		pullToRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.jyb_fund_trade_pull_refresh_scrollview);
		
	}
	/**
	 * Last successful 1107 reply; null until then, which blocks transfer-in.
	 */
	JYBCQGBean jybcqgBean;
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jyb_iv_back:
			finish();
			overridePendingTransition(R.anim.left_in,R.anim.right_out);
			break;
		// Same action as jyb_cqg_detalis: it sets the application-wide CQG_type and opens the
		// in/out records for fundCode.
		case R.id.jyb_cqg_show_detail:
			JYBApplication.CQG_type="cunguan";
			 Intent intent = new Intent(
			 JYBPropertyCunGuanDetailsActivity.this,
			 JYBCQGInOrOutActivity.class);
			 intent.putExtra("fundCode", fundCode);
			 startActivity(intent);
			 overridePendingTransition(R.anim.right_in,
			 R.anim.left_out);
			break;
		// Opens fund details only for LIANTAI with a non-null channel, or for HUOQI when
		// is_on_sale is 1; other flags do nothing.
		case R.id.id_j_y_b_property_cun_guan_details_activity_49e: // 跳转基金详情
			if (flag == LIANTAI) {
				if (channel != null) {
					Intent detailIntent = new Intent(
							JYBPropertyCunGuanDetailsActivity.this,
							JYBFundDetailsActivity.class);
					detailIntent.putExtra("fundId", "" + fundId);
					if (detailIntent != null) {
						startActivity(detailIntent);
						overridePendingTransition(R.anim.right_in,
								R.anim.left_out);
					}
				}
				break;
			}
			// is_on_sale must parse as an integer for the HUOQI check.
			if (flag == HUOQI && dingQiItem.is_on_sale != null
					&& Integer.valueOf(dingQiItem.is_on_sale) == 1) {
				Intent detailIntent = new Intent(
						JYBPropertyCunGuanDetailsActivity.this,
						JYBFundDetailsActivity.class);
				detailIntent.putExtra("fundId", dingQiItem.FundCode);
				detailIntent.putExtra("fundCode", dingQiItem.FundCode);
				detailIntent.putExtra("fundName", dingQiItem.FundName);
				startActivity(detailIntent);
				overridePendingTransition(R.anim.right_in,
						R.anim.left_out);
			}
			break;
		case R.id.jyb_cqg_detalis:
			JYBApplication.CQG_type="cunguan";
			Intent intent2 = new Intent(
			JYBPropertyCunGuanDetailsActivity.this,
			JYBCQGInOrOutActivity.class);
			intent2.putExtra("fundCode", fundCode);
			startActivity(intent2);
			overridePendingTransition(R.anim.right_in,
			R.anim.left_out);
			break;
		case R.id.jyb_cqg_in:
			// type must be set before the request, because the 1062 reply reads it.
			type=1;
			getBankCardList();
			break;
		case R.id.jyb_cqg_out:
			type=2;
			getBankCardList();
			break;
		// Both redemption buttons share one action, chosen by flag.
		case R.id.jyb_dingqi_redemption_button:
		case R.id.jyb_dingqi_redemption_button2:
			String string;
			switch (flag) {
			case HUOQI:
				if (dingQiItem.freeze_investment_horizon != null && dingQiItem.freeze_investment_horizon.length() > 0) {
					
					// Example: with a horizon of "30", keepday 20 shows a toast with 30 days,
					// while keepday 30 opens redemption; an empty or null horizon does nothing.
					if (dingQiItem.keepday < Integer.valueOf(dingQiItem.freeze_investment_horizon)) {
						string = "持有天数不足"+dingQiItem.freeze_investment_horizon+"天";
						JYBConversionUtils.showToast(string);
					}else {
						Intent intent1 = new Intent(JYBPropertyCunGuanDetailsActivity.this, JYBPropertyRedeemActivity.class);
						// The item is handed over through a static field before the screen starts.
						JYBPropertyRedeemActivity.dingQiItem=dingQiItem;
						startActivity(intent1);
						overridePendingTransition(R.anim.right_in,
								R.anim.left_out);
					}
				}
				break;
			case LIANTAI:
				// A null channel does nothing, channel "1" launches native trading with the stored
				// trading user id, and any other channel opens a web redemption page built from
				// ShareId, user_id and fundCode.
				if (channel == null) {
					//
				} else if (channel.equals("1")) {

					FundTradingLauncher.launchFundTrading(
							JYBPropertyCunGuanDetailsActivity.this,
							JYBConversionUtils.getDataFromSharedPrefer("lianTaiUserId"), fundCode);
				} else {
					Intent intent1 = new Intent(
							JYBPropertyCunGuanDetailsActivity.this,
							JYBHtmlActivity.class);
					intent1.putExtra(
							"url",
							"https://wealth.example/pay/shuhuifunds?ShareId="
									+ ShareId
									+ "&sn="
									+ JYBConversionUtils.getDataFromSharedPrefer("user_id")
									+ "&fundcode=" + fundCode);
					startActivity(intent1);
					overridePendingTransition(R.anim.right_in,
							R.anim.left_out);
				}
				break;
			default:
				break;
			}
			break;
		}

	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jyb_activity_property_cunguan_details);
		// The static instance is set before init so that getInstance works during setup.
		jybPropertyItemDetailsActivity = this;
		// Registration is undone in onDestroy; events then arrive through onEventMainThread.
		EventBus.getDefault().register(this);
		init();
		JYBApplication.CQG_type="cunguan";
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	public void onEventMainThread(EventMessage event) {
		int what_event = event.getWhat();
		// Only event code 8 reloads the account data; other codes are ignored.
		if (what_event==8) {
			cqgData();
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads on resume only while flag is still DINGQI and the item's FundName equals the
		// given string.
		switch (flag) {
		case DINGQI:
			if (dingQiItem != null && dingQiItem.FundName != null) {
				if (dingQiItem.FundName.equals("存钱罐")) {
					cqgData();
				}
			}
			break;
		default:
			break;
		}

	}

}
