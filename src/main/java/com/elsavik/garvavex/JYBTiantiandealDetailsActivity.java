/*
 * Shows the details of one fund trade request, whose id arrives as the "ApplyId" intent extra, and
 * optionally its tracking progress. doHttp sends a detail request that is answered through
 * detailHandler with message 1182. That branch picks one of four layouts from BusinType, fills the
 * amount, share, net value and fee views, and stores a numeric kind in type. Unless the request
 * has ended, it then calls tradeDetails, which sends a tracking request that is answered as
 * message 1068 and fills up to three progress steps. finish can reopen the list screen when a
 * static flag on JYBHtmlActivity is set.
 */
package com.elsavik.garvavex;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.volley.Request;
import com.android.volley.Response;
import com.garvavex.jyb.beans.JYBTradeApplyRecordItem;
import com.garvavex.jyb.beans.JhOrderTradedetail;
import com.garvavex.jyb.beans.TianTianBean;
import com.garvavex.jyb.beans.utils.JYBAllMethodUrl;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.http.JYBErrorListener;
import com.garvavex.jyb.http.JYBGsonRequest;
import com.garvavex.jyb.view.JYBTextView;

/**
 * 天天基金详情类
 * 
 */
public class JYBTiantiandealDetailsActivity extends JYBBaseActivity implements View.OnClickListener {

	// 交易明细的TextView
	JYBTextView jyb_zhuanru_fundname; // 基金名称
	JYBTextView jyb_zhuanchu_fen; // 转出份额
	JYBTextView jyb_jin_money; // 金额
	JYBTextView jyb_title_jinbuy_money; // 金额名
	JYBTextView jyb_title_buy_fen; // 份额
	JYBTextView jyb_title_buy_fen_title; // 份额名
	JYBTextView jyb_jingzhi; // 基金净值
	JYBTextView jyb_shouxufei; // 手续费

	/** 申请记录 */
	private JYBTradeApplyRecordItem item;
	private JYBTextView ji_jin_feiyong;
	private JYBTextView ji_jin_percetn;
	private JYBTextView ji_jin_percetn_title;
	private JYBTextView ji_jin_real_value;
	private JYBTextView ji_jin_real_value_title;
	private JYBTextView ji_jin_value;
	/** 购买页面的控件 */
	JYBTextView jyb_buy_money;

	/** 申请状态的信息 */
	ImageView jyb_detail_select_1;
	ImageView jyb_detail_select_2;
	ImageView jyb_detail_select_3;

	/** 标题返回 */
	private ImageView jyb_iv_back;
	/** 跟踪标题 */
	JYBTextView jyb_detail_type;

	View line_1, line_2;

	private View line_shouxufei;
	/** 用来控制 申请状态是否显示 */
	LinearLayout ll_follow;
	// 跟踪的显示信息
	JYBTextView jyb_detail_select_1_tip;
	JYBTextView jyb_detail_select_2_tip;
	JYBTextView jyb_detail_select_3_tip;

	JYBTextView jyb_detail_select_1_title;
	JYBTextView jyb_detail_select_2_title;
	JYBTextView jyb_detail_select_3_title;

	// 购买所有属性的LinearLayout
	LinearLayout buy_ll;

	// 转换视图布局
	LinearLayout zhuanchu_ll;
	LinearLayout zhuanchu_name_ll;

	// 申请类型
	int type = 1;

	private float transAmoutStr;
	/**
	 * Filled from the intent in initData and read by doHttp. If the extra is missing this is null,
	 * and the concatenation in getTianTianInfo turns it into the text "null".
	 */
	private String ApplyId = "";
	// 基金的名称
	JYBTextView jyb_jijin_title;
	private JYBTextView jyb_fenhong;
	JYBTextView jyb_title_buy_money;
	/** 分割线 转换的 */
	View fund_zhuanfen_line;

	/** 基金购买的 分割线 */
	View line_interest;

	/** 基金转换名称分割线 */
	View fund_name_line;

	/**
	 * The Handler is built without an explicit Looper, so it binds to the thread creating the
	 * activity and runs its callback there, where touching views is allowed. Message 1182 carries
	 * the detail result and message 1068 carries the tracking result. 1068 can only arrive after
	 * 1182 has run, because the 1182 branch is what issues the tracking request. Returning false
	 * lets the Handler's own handleMessage run as well.
	 */
	Handler detailHandler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			// Each list entry maps by position to one of three step rows. Entries after index 2
			// fall through the inner switch and are ignored. With fewer than three entries, the
			// rows left over keep whatever the layout gave them. An empty or null list leaves the
			// tracking section hidden.
			case 1068:// 查申请记录
				if (null != msg.obj) {
					JhOrderTradedetail script = (JhOrderTradedetail) msg.obj;
					if (script.data != null && script.data.size() > 0) {
						ll_follow.setVisibility(View.VISIBLE);
						jyb_detail_type.setVisibility(View.VISIBLE);
						for (int i = 0; i < script.data.size(); i++) {
							JhOrderTradedetail.DataList data = script.data.get(i);
							switch (i) {
							case 0:
								jyb_detail_select_1_title.setText(data.date);
								jyb_detail_select_1_tip.setText(data.tips);
								// The selected icon marks a step whose is_active is exactly 1. Any
								// other value, including 0 or 2, shows the unselected icon.
								if (data.is_active == 1) {
									jyb_detail_select_1.setImageResource(R.drawable.deal_detail_select);
								} else {
									jyb_detail_select_1.setImageResource(R.drawable.deal_detail_no_select);
								}
								break;
							case 1:
								jyb_detail_select_2_title.setText(data.date);
								jyb_detail_select_2_tip.setText(data.tips);

								if (data.is_active == 1) {
									jyb_detail_select_2.setImageResource(R.drawable.deal_detail_select);
									// The connector before a step is recoloured only when that
									// step is active. An inactive step leaves its line at the
									// layout's default background.
									line_1.setBackgroundColor(JYBConversionUtils.getColorById(R.color.property_detail_view_line));
								} else {
									jyb_detail_select_2.setImageResource(R.drawable.deal_detail_no_select);
								}
								break;
							case 2:
								jyb_detail_select_3_title.setText(data.date);
								jyb_detail_select_3_tip.setText(data.tips);

								if (data.is_active == 1) {
									jyb_detail_select_3.setImageResource(R.drawable.deal_detail_select);
									line_2.setBackgroundColor(JYBConversionUtils.getColorById(R.color.property_detail_view_line));
								} else {
									jyb_detail_select_3.setImageResource(R.drawable.deal_detail_no_select);
								}
								break;

							}
						}
					}
				}
				break;
			// A non-null body with code other than 0, or with no data, only shows its msg as a
			// toast. The + "" turns a null msg into the text "null".
			case 1182:// 天天的明细
				if (null != msg.obj) {
					TianTianBean script = (TianTianBean) msg.obj;
					if (script != null) {
						if (script.code == 0 && script.data != null) {

								// The chosen branch sets type, and tradeDetails later puts type
								// into its URL. So type must be assigned here before tradeDetails
								// runs: 7 for "36", 1 for "801"/"20"/"22", 3 for "8", and 2 for
								// every other value.
								if (script.data.BusinType.equals("36")) {
									// 转换
									buy_ll.setVisibility(View.GONE);
									type = 7;
									fund_name_line.setVisibility(View.VISIBLE);
									fund_zhuanfen_line.setVisibility(View.VISIBLE);
									line_interest.setVisibility(View.GONE);
									jyb_zhuanru_fundname.setText(script.data.fundName + "");
									jyb_zhuanchu_fen.setText(script.data.transOutVol + "份");
									zhuanchu_ll.setVisibility(View.VISIBLE);
									zhuanchu_name_ll.setVisibility(View.VISIBLE);
									jyb_jijin_title.setText(script.data.outFundname + "(转换)");
									jyb_detail_type.setText("转换跟踪");
									jyb_title_jinbuy_money.setText("净购买金额");
									jyb_title_buy_money.setText("购买金额");
									jyb_title_buy_fen_title.setText("确认份额");
									// The pattern "#,##0.00" groups thousands and keeps two
									// decimals; for example, 12345.6 is shown as 12,345.60.
									jyb_buy_money.setText(JYBConversionUtils.formatTosepara(script.data.ApplyAmount + "",
											"#,##0.00"));
									jyb_title_buy_fen.setText(JYBConversionUtils.formatTosepara(script.data.CfmVol + "",
											"#,##0.00"));
									// Only the exact string "0" is replaced by a dash; for
									// example, "0.0000" is displayed unchanged. A null netvalue
									// goes to the else branch and is shown as "null".
									if (null != script.data.netvalue && script.data.netvalue.equals("0")) {
										jyb_jingzhi.setText("——");
									} else {
										jyb_jingzhi.setText(script.data.netvalue + "");
									}
									// The net amount is written only when CfmState is "1" and
									// netmoney is present. Otherwise the view keeps its layout
									// text.
									if (script.data.CfmState.equals("1")&&script.data.netmoney!=null) {
										jyb_jin_money.setText(JYBConversionUtils.formatTosepara(script.data.netmoney + "",
												"#,##0.00"));
									}
									jyb_shouxufei.setText(JYBConversionUtils.formatTosepara(script.data.Charge + "", "#,##0.00"));
								} else if (script.data.BusinType.equals("801") || script.data.BusinType.equals("20")
										|| script.data.BusinType.equals("22")) {
									// 申购
									jyb_jijin_title.setText(script.data.fundName + "(买入)");
									jyb_detail_type.setText("买入跟踪");
									jyb_title_jinbuy_money.setText("净购买金额");
									jyb_title_buy_money.setText("购买金额");
									jyb_title_buy_fen_title.setText("确认份额");
									// Purchases display ApplyAmount, the requested amount. The two
									// redemption branches display CfmAmount instead.
									jyb_buy_money.setText(JYBConversionUtils.formatTosepara(script.data.ApplyAmount + "",
											"#,##0.00"));
									jyb_title_buy_fen.setText(JYBConversionUtils.formatTosepara(script.data.CfmVol + "",
											"#,##0.00"));
									type = 1;
									if (null != script.data.netvalue && script.data.netvalue.equals("0")) {
										jyb_jingzhi.setText("——");
									} else {
										jyb_jingzhi.setText(script.data.netvalue + "");
									}
									if (script.data.CfmState.equals("1")&&script.data.netmoney!=null) {
										jyb_jin_money.setText(JYBConversionUtils.formatTosepara(script.data.netmoney + "",
												"#,##0.00"));
									}
									jyb_shouxufei.setText(JYBConversionUtils.formatTosepara(script.data.Charge + "", "#,##0.00"));
								} else if (script.data.BusinType.equals("8")) {
									// 快赎
									jyb_jijin_title.setText(script.data.fundName + "(快赎)");
									// This label is overwritten three lines below, so "赎回份额" is
									// the text that ends up shown.
									jyb_title_buy_fen_title.setText("确认份额");
									jyb_detail_type.setText("赎回跟踪");
									jyb_title_buy_money.setText("赎回金额");
									jyb_title_buy_fen_title.setText("赎回份额");
									jyb_title_jinbuy_money.setText("净赎回金额");
									if (script.data.CfmState.equals("1")&&script.data.netmoney!=null) {
										jyb_jin_money.setText(JYBConversionUtils.formatTosepara(script.data.netmoney + "",
												"#,##0.00"));
									}
									// Redemption amounts come from CfmAmount, so this shows the
									// confirmed value rather than the requested one.
									jyb_buy_money.setText(JYBConversionUtils.formatTosepara(script.data.CfmAmount + "",
											"#,##0.00"));
									jyb_title_buy_fen.setText(JYBConversionUtils.formatTosepara(script.data.CfmVol + "",
											"#,##0.00"));
									if (null != script.data.netvalue && script.data.netvalue.equals("0")) {
										jyb_jingzhi.setText("——");
									} else {
										jyb_jingzhi.setText(script.data.netvalue + "");
									}
									jyb_shouxufei.setText(JYBConversionUtils.formatTosepara(script.data.Charge + "", "#,##0.00"));
									type = 3;
								} else {
									// 赎回
									jyb_jijin_title.setText(script.data.fundName + "(赎回)");
									jyb_detail_type.setText("赎回跟踪");
									jyb_title_jinbuy_money.setText("净赎回金额");
									jyb_title_buy_money.setText("赎回金额");
									jyb_title_buy_fen_title.setText("赎回份额");
									if (script.data.CfmState.equals("1")&&script.data.netmoney!=null) {
										jyb_jin_money.setText(JYBConversionUtils.formatTosepara(script.data.netmoney + "",
												"#,##0.00"));
									}
									jyb_buy_money.setText(JYBConversionUtils.formatTosepara(script.data.CfmAmount + "",
											"#,##0.00"));
									jyb_title_buy_fen.setText(JYBConversionUtils.formatTosepara(script.data.CfmVol + "",
											"#,##0.00"));
									if (null != script.data.netvalue && script.data.netvalue.equals("0")) {
										jyb_jingzhi.setText("——");
									} else {
										jyb_jingzhi.setText(script.data.netvalue + "");
									}
									jyb_shouxufei.setText(JYBConversionUtils.formatTosepara(script.data.Charge + "", "#,##0.00"));
									type = 2;
								}
								// 已结束或失败的申请不再查询跟踪记录
								if (script.data.ApplyState.equals("c3") || script.data.ApplyState.equals("13")
										|| script.data.ApplyState.equals("14") || script.data.ApplyState.equals("19")
										|| script.data.CfmState.equals("2")) {

								} else {
									// Reached only when the request is not in one of the listed
									// ApplyState values and CfmState is not "2". It reads type as
									// just set by the branch above.
									tradeDetails(script);
								}
						} else {
							JYBConversionUtils.showToast(script.msg + "");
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
	 * Builds the detail URL for the given id, logs it, and sends it with the stored user_id. The
	 * handler's 1182 case expects the result to arrive on detailHandler as a TianTianBean in
	 * msg.obj.
	 */
	private void getTianTianInfo(String applyId2) {
		String url = JYBAllMethodUrl.getTianTianDetail(applyId2 + "");
		JYBConversionUtils.outputLog("zts", url, "getTianTianInfo");
		getDataByUrl(url, detailHandler, 1182, true, JYBConversionUtils.getDataFromSharedPrefer("user_id"));
	}

	// 申请详情
	final void tradeDetails(TianTianBean bean) {
		// The tracking query is keyed by the request's ApplyTime, the numeric kind in type and the
		// FundCode. Passing a different type than the one matching BusinType would ask for the
		// wrong kind of tracking.
		String url = JYBAllMethodUrl.getTradeDetail(bean.data.ApplyTime, type + "", bean.data.FundCode);
		JYBGsonRequest<JhOrderTradedetail> myReq = new JYBGsonRequest<JhOrderTradedetail>(Request.Method.GET, url,
				JhOrderTradedetail.class, null, new Response.Listener<JhOrderTradedetail>() {
					@Override
					public void onResponse(JhOrderTradedetail script) {
						// The Volley result is re-posted as message 1068, so all view updates go
						// through detailHandler's callback. Failures are handed to the shared
						// error listener together with both handlers.
						detailHandler.sendMessage(detailHandler.obtainMessage(1068, script));
					}
				}, JYBErrorListener.getRespnseErrorListener(baseHandler, detailHandler));
		gsonDataQueue.add(myReq);
	}

	@Override
	public void doHttp() {
		super.doHttp();
		// This depends on initData having already stored ApplyId; if that has not happened, the
		// request is built from an empty id.
		getTianTianInfo(ApplyId);
	}

	@Override
	public void finish() {
		// The static flag is cleared before the new screen starts, so the list screen (flag 5)
		// opens at most once per set. Any later finish, for example from the back button, simply
		// closes this screen.
		super.finish();
		if (JYBHtmlActivity.isGoTianTianDetail) {
			JYBHtmlActivity.isGoTianTianDetail = false;
			Intent itntent = new Intent(JYBTiantiandealDetailsActivity.this, JYBDealAllDetailsActivity.class);
			itntent.putExtra("flag", 5);
			startActivity(itntent);
			overridePendingTransition(R.anim.tiyanjin_page_in, R.anim.tiyanjin_page_hold);
		}
	}

	@Override
	public void initData() {
		super.initData();
		// getStringExtra returns null when no "ApplyId" extra was sent.
		ApplyId = getIntent().getStringExtra("ApplyId");
	}

	@Override
	public void initWidget() {
		super.initWidget();
		// Every view used by detailHandler is looked up here. A message handled before this runs
		// would dereference null fields.
		zhuanchu_ll = (LinearLayout) findViewById(R.id.zhuanchu_ll);
		zhuanchu_name_ll = (LinearLayout) findViewById(R.id.zhuanchu_name_ll);
		buy_ll = (LinearLayout) findViewById(R.id.buy_ll);
		jyb_zhuanru_fundname = (JYBTextView) findViewById(R.id.jyb_zhuanru_fundname);
		jyb_zhuanchu_fen = (JYBTextView) findViewById(R.id.jyb_zhuanchu_fen);
		jyb_jin_money = (JYBTextView) findViewById(R.id.jyb_jin_money);
		jyb_title_jinbuy_money = (JYBTextView) findViewById(R.id.jyb_title_jinbuy_money);
		jyb_title_buy_fen = (JYBTextView) findViewById(R.id.jyb_title_buy_fen);
		jyb_title_buy_fen_title = (JYBTextView) findViewById(R.id.jyb_title_buy_fen_title);
		jyb_jingzhi = (JYBTextView) findViewById(R.id.jyb_jingzhi);
		jyb_shouxufei = (JYBTextView) findViewById(R.id.jyb_shouxufei);
		jyb_detail_select_1 = (ImageView) findViewById(R.id.jyb_detail_select_1);
		jyb_detail_select_2 = (ImageView) findViewById(R.id.jyb_detail_select_2);
		jyb_detail_select_3 = (ImageView) findViewById(R.id.jyb_detail_select_3);
		jyb_iv_back = (ImageView) findViewById(R.id.jyb_iv_back);
		jyb_iv_back.setOnClickListener(this);
		line_1 = findViewById(R.id.line_1);
		line_2 = findViewById(R.id.line_2);
		line_shouxufei = findViewById(R.id.line_shouxufei);
		ll_follow = (LinearLayout) findViewById(R.id.ll_follow);
		jyb_detail_select_1_tip = (JYBTextView) findViewById(R.id.jyb_detail_select_1_tip);
		jyb_detail_select_2_tip = (JYBTextView) findViewById(R.id.jyb_detail_select_2_tip);
		jyb_detail_select_3_tip = (JYBTextView) findViewById(R.id.jyb_detail_select_3_tip);
		jyb_detail_select_1_title = (JYBTextView) findViewById(R.id.jyb_detail_select_1_title);
		jyb_detail_select_2_title = (JYBTextView) findViewById(R.id.jyb_detail_select_2_title);
		jyb_detail_select_3_title = (JYBTextView) findViewById(R.id.jyb_detail_select_3_title);
		fund_zhuanfen_line = findViewById(R.id.fund_zhuanfen_line);
		line_interest = findViewById(R.id.line_interest);
		fund_name_line = findViewById(R.id.fund_name_line);
		jyb_buy_money = (JYBTextView) findViewById(R.id.jyb_buy_money);
		jyb_detail_type = (JYBTextView) findViewById(R.id.jyb_detail_type);
		jyb_jijin_title = (JYBTextView) findViewById(R.id.jyb_jijin_title);
		jyb_fenhong = (JYBTextView) findViewById(R.id.jyb_fenhong);
		jyb_title_buy_money = (JYBTextView) findViewById(R.id.jyb_title_buy_money);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// finish already applies this transition when it opens the list screen, and the call here
		// applies it again for the plain close as well.
		case R.id.jyb_iv_back:
			finish();
			overridePendingTransition(R.anim.tiyanjin_page_in, R.anim.tiyanjin_page_hold);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is set before init() so that views looked up afterwards with findViewById
		// exist; before this, those lookups return null.
		setContentView(R.layout.jyb_tiantian_deal_details_activity);
		init();
	}
}
