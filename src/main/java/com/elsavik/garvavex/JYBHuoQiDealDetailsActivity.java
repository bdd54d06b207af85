/*
 * Shows the details of a single trade record passed in the launching Intent under "record", then
 * fetches a tracking timeline for it. The layout follows record.type: type 2 gets a redemption
 * view and type 1 a purchase view. initWidget binds the views. initData reads the record and fills
 * in the fixed figures. doHttp sends a GET whose parsed JhOrderTradedetail is posted to
 * detailHandler as message 1068, which fills up to three timeline steps on the UI thread.
 * initWidget must run before initData, which writes to the bound views, and initData must run
 * before doHttp, because the request URL uses the record and type it sets.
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
import com.garvavex.jyb.beans.HuoQiApplyRecords.Record;
import com.garvavex.jyb.beans.JYBTradeApplyRecordItem;
import com.garvavex.jyb.beans.JhOrderTradedetail;
import com.garvavex.jyb.beans.JhOrderTradedetail.DataList;
import com.garvavex.jyb.beans.utils.JYBAllMethodUrl;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.http.JYBErrorListener;
import com.garvavex.jyb.http.JYBGsonRequest;
import com.garvavex.jyb.view.JYBTextView;

public class JYBHuoQiDealDetailsActivity extends JYBBaseActivity implements View.OnClickListener {
	@SuppressWarnings("unused")
	private JYBTradeApplyRecordItem item;
	/**
	 * Status icons for the three timeline steps, switched between selected and deselected
	 * drawables by each step's is_active flag.
	 */
	ImageView jyb_detail_select_1, jyb_detail_select_2, jyb_detail_select_3;

	private JYBTextView jyb_jijin_title/* 基金名称 */, jyb_fenhong/* 分红 */,
			jyb_title_buy_money/* 购买金额、年化利率 */, jyb_detail_type,
			/* 详情类型 */
	ji_jin_feiyong_title/* 手续费 */, ji_jin_real_value_title/* 实际到帐 */,
			ji_jin_value_title/* 赎回本金/预计收益 */;
	JYBTextView jyb_detail_select_1_title, jyb_detail_select_2_title,
			jyb_detail_select_3_title, jyb_detail_select_1_tip,
			jyb_detail_select_2_tip, jyb_detail_select_3_tip/* 货币详情下面的跟踪提示 */;
	private JYBTextView jyb_buy_money, ji_jin_value, ji_jin_percetn/* 预期年化利率/赎回利息 */,
			ji_jin_percetn_title, ji_jin_feiyong, ji_jin_real_value;
	View line_1, line_2;
	private View line_feiyong;
	LinearLayout ll_follow;
	private LinearLayout ll_feiyong, ll_interest;
	private ImageView jyb_iv_back;
	private String anticipated_income/* 预期年利率 */;
	/**
	 * Trade kind used both to choose the layout and as the second parameter of the detail URL;
	 * initData overwrites the default 1 with record.type.
	 */
	private int type = 1;
	private Record record;

	/**
	 * The Handler is built while the activity's fields are initialised, so it is tied to the
	 * creating thread's looper and the callback may update views directly. Returning false lets
	 * Handler.handleMessage run after the callback as well.
	 */
	Handler detailHandler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 1068:
				if (msg.obj != null) {
					JhOrderTradedetail detailResult = (JhOrderTradedetail) msg.obj;
					// Only indexes 0 to 2 have slots, so any further entries fall to the default
					// branch and are ignored; a null or empty list leaves ll_follow's visibility
					// unchanged.
					if (detailResult.data != null && detailResult.data.size() > 0) {
						ll_follow.setVisibility(View.VISIBLE);
						for (int i = 0; i < detailResult.data.size(); i++) {
							DataList detailModel = detailResult.data.get(i);
							switch (i) {
							case 0:
								jyb_detail_select_1_title.setText(detailModel.date);
								jyb_detail_select_1_tip.setText(detailModel.tips);
								if (detailModel.is_active == 1) {
									jyb_detail_select_1.setImageResource(R.drawable.jyb_want_select);
								} else {
									jyb_detail_select_1.setImageResource(R.drawable.jyb_want_deselect);
								}
								break;
							case 1:
								jyb_detail_select_2_title.setText(detailModel.date);
								jyb_detail_select_2_tip.setText(detailModel.tips);
								if (detailModel.is_active == 1) {
									jyb_detail_select_2.setImageResource(R.drawable.jyb_want_select);
									// From the second step on, an active step also colours the
									// connector line leading into it, while an inactive step
									// leaves that line's colour as it was.
									line_1.setBackgroundColor(JYBConversionUtils.getColorById(R.color.jyb_project_text_color));
								} else {
									jyb_detail_select_2.setImageResource(R.drawable.jyb_want_deselect);
								}
								break;
							case 2:
								jyb_detail_select_3_title.setText(detailModel.date);
								jyb_detail_select_3_tip.setText(detailModel.tips);
								if (detailModel.is_active == 1) {
									jyb_detail_select_3.setImageResource(R.drawable.jyb_want_select);
									line_2.setBackgroundColor(JYBConversionUtils.getColorById(R.color.jyb_project_text_color));
								} else {
									jyb_detail_select_3.setImageResource(R.drawable.jyb_want_deselect);
								}
								break;
							default:
								break;
							}
						}
					}
				}
				break;
			}
			return false;
		}
	});

	/**
	 * The layout must be set before init() so that findViewById in initWidget can resolve the
	 * views.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jyb_huoqi_detail);
		init();
	}

	public void initWidget() {// 初始化控件
		super.initWidget();
		jyb_detail_select_1 = (ImageView) findViewById(R.id.jyb_detail_select_1);
		jyb_detail_select_2 = (ImageView) findViewById(R.id.jyb_detail_select_2);
		jyb_detail_select_3 = (ImageView) findViewById(R.id.jyb_detail_select_3);

		jyb_iv_back = (ImageView) findViewById(R.id.jyb_iv_back);
		jyb_iv_back.setOnClickListener(this);

		line_1 = findViewById(R.id.jyb_detail_item_line_1);
		line_2 = findViewById(R.id.jyb_detail_item_line_2);

		ll_follow = (LinearLayout) findViewById(R.id.jyb_detail_follow);
		jyb_detail_select_1_tip = (JYBTextView) findViewById(R.id.jyb_detail_item_1_tip);
		jyb_detail_select_2_tip = (JYBTextView) findViewById(R.id.jyb_detail_item_2_tip);
		jyb_detail_select_3_tip = (JYBTextView) findViewById(R.id.jyb_detail_item_3_tip);

		jyb_detail_select_1_title = (JYBTextView) findViewById(R.id.jyb_detail_select_1_title);
		jyb_detail_select_2_title = (JYBTextView) findViewById(R.id.jyb_detail_select_2_title);
		jyb_detail_select_3_title = (JYBTextView) findViewById(R.id.jyb_detail_select_3_title);

		jyb_buy_money = (JYBTextView) findViewById(R.id.jyb_buy_money);
		ji_jin_value = (JYBTextView) findViewById(R.id.ji_jin_value);
		ji_jin_percetn_title =(JYBTextView) findViewById(R.id.ji_jin_percetn_title);
		ji_jin_percetn = (JYBTextView) findViewById(R.id.ji_jin_percetn);
		ji_jin_feiyong = (JYBTextView) findViewById(R.id.ji_jin_feiyong);
		ji_jin_real_value = (JYBTextView) findViewById(R.id.ji_jin_real_value);

		jyb_detail_type = (JYBTextView) findViewById(R.id.jyb_detail_type);

		jyb_jijin_title = (JYBTextView) findViewById(R.id.jyb_jijin_title);
		jyb_fenhong = (JYBTextView) findViewById(R.id.jyb_fenhong);
		jyb_title_buy_money = (JYBTextView) findViewById(R.id.jyb_title_buy_money);

		ji_jin_feiyong_title = (JYBTextView) findViewById(R.id.ji_jin_feiyong_title);

		ji_jin_real_value_title = (JYBTextView) findViewById(R.id.ji_jin_real_value_title);
		ji_jin_value_title = (JYBTextView) findViewById(R.id.ji_jin_value_title);
		ll_feiyong = (LinearLayout) findViewById(R.id.ll_feiyong);
		ll_interest=(LinearLayout) findViewById(R.id.ll_interest);
		line_feiyong = findViewById(R.id.line_feiyong);
	}

	@Override
	public void doHttp() {
		super.doHttp();
		tradeDetails();
	}

	private void tradeDetails() {
		// Reads record, so initData must already have run; type is sent as its decimal string, for
		// example "2".
		String url = JYBAllMethodUrl.getTradeDetail(record.ApplyDateTime, type + "", record.FundCode);
		JYBGsonRequest<JhOrderTradedetail> request = new JYBGsonRequest<JhOrderTradedetail>(Request.Method.GET, url, JhOrderTradedetail.class, null, new Response.Listener<JhOrderTradedetail>() {

			@Override
			public void onResponse(JhOrderTradedetail tradedetail) {
				// Forwards the parsed result as message 1068 so detailHandler draws it, while
				// failures go to the error listener built from both handlers.
				detailHandler.sendMessage(detailHandler.obtainMessage(1068, tradedetail));

			}

		}, JYBErrorListener.getRespnseErrorListener(baseHandler, detailHandler));

		gsonDataQueue.add(request);

	}

	public void initData() {
		super.initData();

		// If the "record" extra is absent this yields null, and the next line throws.
		record = getIntent().getParcelableExtra("record");
		type = record.type;
		if (record.type == 2) {
			jyb_title_buy_money.setText("年化利率");
			ji_jin_value_title.setText("赎回本金");
			ji_jin_percetn_title.setText("赎回利息");
			ji_jin_feiyong_title.setText("手续费");
			ji_jin_real_value_title.setText("实际到帐");
			jyb_jijin_title.setText(record.FundName + "（赎回）");
			jyb_detail_type.setText("赎回跟踪");
			anticipated_income = record.anticipated_income;
			if (anticipated_income.contains("%")) {
				anticipated_income = anticipated_income.substring(0, anticipated_income.indexOf("%"));
			}
			jyb_buy_money.setText(anticipated_income + "%");
			double s = record.shouyi;
			ji_jin_value.setText(record.Amount + "");
			ji_jin_percetn.setText(JYBConversionUtils.getStringByFloat(s, 2) + "");
			ji_jin_feiyong.setText(record.poundage + "");
			// The amount actually received is interest plus principal minus poundage times
			// principal, so poundage acts as a fraction of Amount: shouyi 5, Amount 1000 and
			// poundage 0.001 give 5 + 1000 - 1 = 1004.
			ji_jin_real_value.setText(JYBConversionUtils.getStringByFloat((s + record.Amount - record.poundage * record.Amount), 2) + "");
		} else if (type == 1) {
			jyb_jijin_title.setText(record.FundName + "(买入)");
			jyb_title_buy_money.setText("购买金额");
			ji_jin_value_title.setText("预计收益");
			ji_jin_percetn_title.setText("预期年化利率");
			jyb_detail_type.setText("买入跟踪");
			anticipated_income = record.anticipated_income;
			// expected income: amount * days * annual rate / 365
			double benjin = Double.parseDouble(anticipated_income) * 0.01;
			// The rate string is treated as a percent, so "3.65" becomes 0.0365; Amount 10000 over
			// investment_horizon 30 then gives 10000 * 30 * 0.0365 / 365 = 30. parseDouble throws
			// if anticipated_income is not a plain number.
			double shouyi = (record.Amount) * (record.investment_horizon) * benjin / 365;
			jyb_buy_money.setText(record.Amount + "");
			ji_jin_value.setText(JYBConversionUtils.getStringByFloat(shouyi, 2) + "");
			ji_jin_percetn.setText(record.anticipated_income + "%");
			// Purchases show no interest or fee, so those rows and the fee divider are removed
			// from the layout.
			ll_interest.setVisibility(View.GONE);
			ll_feiyong.setVisibility(View.GONE);
			line_feiyong.setVisibility(View.GONE);
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jyb_iv_back:
			finish();
			// Called after finish so that this exit animation replaces the default one.
			overridePendingTransition(R.anim.jyb_translate, R.anim.jyb_alpha_easy_hide);
			break;

		}
	}
	@Override
	public void finish() {
		super.finish();
		// The static flag is shared with JYBBuyFundActivity and is cleared before the redirect, so
		// the all-deals screen (flag 2) opens only once per setting.
		if (JYBBuyFundActivity.goBankToProperty) {
			JYBBuyFundActivity.goBankToProperty = false;
			Intent intent = new Intent(JYBHuoQiDealDetailsActivity.this, JYBDealAllDetailsActivity.class);
			intent.putExtra("flag", 2);
			startActivity(intent);
			overridePendingTransition(R.anim.jyb_translate, R.anim.jyb_alpha_easy_hide);
		}
	}
}
