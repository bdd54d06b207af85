/*
 * Shows the redemption details of one trade whose fields arrive as separate String extras, then
 * fetches its tracking timeline with trade kind 2. initWidget binds the views. initData copies the
 * extras into fields, sets the fixed redemption labels and computes the displayed amounts. doHttp
 * builds a GET URL from the apply time and fund code, and the parsed JhOrderTradedetail is posted
 * to detailHandler as message 1068, which draws up to three timeline steps. initData must run
 * before doHttp because tradeDetails reads the ApplyDateTime and FundCode it stores.
 */
package com.elsavik.garvavex;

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
import com.garvavex.jyb.beans.JhOrderTradedetail.DataList;
import com.garvavex.jyb.beans.utils.JYBAllMethodUrl;
import com.garvavex.jyb.beans.utils.JYBConversionUtils;
import com.garvavex.jyb.http.JYBErrorListener;
import com.garvavex.jyb.http.JYBGsonRequest;
import com.garvavex.jyb.view.JYBTextView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class JYBHuoQiShuHuiDealDetailsActivity extends JYBBaseActivity implements View.OnClickListener {
	@SuppressWarnings("unused")
	private JYBTradeApplyRecordItem item;
	ImageView jyb_detail_select_1, jyb_detail_select_2, jyb_detail_select_3;

	private JYBTextView jyb_jijin_title/* 基金名称 */, jyb_fenhong/* 分红 */,
			jyb_title_buy_money/* 年化利率 */, jyb_detail_type,
			/* 详情类型 */
	ji_jin_feiyong_title/* 手续费 */, ji_jin_real_value_title/* 实际到帐 */,
			ji_jin_value_title/* 赎回本金 */;
	JYBTextView jyb_detail_select_1_title, jyb_detail_select_2_title,
			jyb_detail_select_3_title, jyb_detail_select_1_tip,
			jyb_detail_select_2_tip, jyb_detail_select_3_tip/* 货币详情下面的跟踪提示 */;
	private JYBTextView jyb_buy_money, ji_jin_value, ji_jin_percetn/* 赎回利息 */,
			ji_jin_percetn_title, ji_jin_feiyong, ji_jin_real_value;
	View line_1, line_2;
	private View line_feiyong, line_interest;
	LinearLayout ll_follow;
	private LinearLayout ll_feiyong, ll_interest;
	private ImageView jyb_iv_back;
	private String anticipated_income/* 预期年利率 */;
	/**
	 * These fields hold raw Intent extras; the numeric ones are later parsed with Long.valueOf or
	 * Float.valueOf, so a missing or non-numeric value makes that parse throw.
	 */
	private String FundCode;

	private String FundName;

	private String ApplyDateTime;

	private String poundage;

	private String Amount;

	private String accruedincome;

	/**
	 * Created on the thread that builds the activity, so the callback runs on its looper;
	 * returning false still lets Handler.handleMessage run afterwards.
	 */
	Handler detailHandler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case 1068:
				if (msg.obj != null) {
					JhOrderTradedetail detailResult = (JhOrderTradedetail) msg.obj;
					// Entries past index 2 have no slot and are ignored; a null or empty list
					// leaves ll_follow's visibility unchanged.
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
									// connector line leading into it.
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
		ji_jin_percetn_title = (JYBTextView) findViewById(R.id.ji_jin_percetn_title);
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
		ll_interest = (LinearLayout) findViewById(R.id.ll_interest);
		line_feiyong = findViewById(R.id.line_feiyong);
		line_interest = findViewById(R.id.line_interest);
	}

	@Override
	public void doHttp() {
		super.doHttp();
		tradeDetails();
	}

	private void tradeDetails() {
		// ApplyDateTime is in seconds; the request expects "yy-MM-ddTHH:mm:ss"
		SimpleDateFormat format = new SimpleDateFormat("yy-MM-dd");
		// ApplyDateTime is multiplied by 1000 to get milliseconds for Date, and both halves are
		// formatted in the device's default time zone.
		String tempStr = format.format(new Date(Long.valueOf(ApplyDateTime) * 1000));
		// The date and time halves are formatted separately and joined with a literal "T", so the
		// pattern never has to quote that letter.
		tempStr = tempStr + "T";
		format = new SimpleDateFormat("HH:mm:ss");
		tempStr += format.format(new Date(Long.valueOf(ApplyDateTime) * 1000));
		// The trade kind is fixed at "2" because this screen only shows redemptions.
		String url = JYBAllMethodUrl.getTradeDetail(tempStr, "2", FundCode);
		JYBGsonRequest<JhOrderTradedetail> request = new JYBGsonRequest<JhOrderTradedetail>(Request.Method.GET, url,
				JhOrderTradedetail.class, null, new Response.Listener<JhOrderTradedetail>() {

					@Override
					public void onResponse(JhOrderTradedetail tradedetail) {
						detailHandler.sendMessage(detailHandler.obtainMessage(1068, tradedetail));

					}

				}, JYBErrorListener.getRespnseErrorListener(baseHandler, detailHandler));

		gsonDataQueue.add(request);

	}

	public void initData() {
		super.initData();
		FundCode = getIntent().getStringExtra("FundCode");
		FundName = getIntent().getStringExtra("FundName");
		anticipated_income = getIntent().getStringExtra("anticipated_income");
		ApplyDateTime = getIntent().getStringExtra("ApplyDateTime");
		poundage = getIntent().getStringExtra("poundage");
		Amount = getIntent().getStringExtra("Amount");
		accruedincome = getIntent().getStringExtra("accruedincome");
		jyb_title_buy_money.setText("年化利率");
		ji_jin_value_title.setText("赎回本金");
		ji_jin_percetn_title.setText("赎回利息");
		ji_jin_feiyong_title.setText("手续费");
		ji_jin_real_value_title.setText("实际到帐");
		jyb_jijin_title.setText(FundName + "（赎回）");
		jyb_detail_type.setText("赎回跟踪");
		// The rate is shown exactly as received, before any "%" is stripped.
		jyb_buy_money.setText(anticipated_income);
		// Cuts everything from the first "%" onward, so "4.5%" becomes "4.5".
		if (anticipated_income.contains("%")) {
			anticipated_income = anticipated_income.substring(0, anticipated_income.indexOf("%"));
		}
		// Accrued interest, parsed once and reused for both the interest and the total shown
		// below.
		float s = Float.valueOf(accruedincome);

		// The principal and fee go through formatTosepara with a grouping pattern, while the
		// interest and total go through getStringByFloat with 2.
		ji_jin_value.setText(JYBConversionUtils.formatTosepara(Amount + "", " #,##0.00"));
		ji_jin_percetn.setText(JYBConversionUtils.getStringByFloat(s, 2) + "");
		ji_jin_feiyong.setText("" + JYBConversionUtils.formatTosepara(poundage + "", " #,##0.00"));
		// The total received is interest plus principal minus poundage times principal:
		// accruedincome "5", Amount "1000" and poundage "0.001" give 5 + 1000 - 1 = 1004.
		ji_jin_real_value.setText(JYBConversionUtils.getStringByFloat((s + Float.valueOf(Amount) - (Float.valueOf(poundage) * Float.valueOf(Amount))),
				2) + "");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jyb_iv_back:
			finish();
			overridePendingTransition(R.anim.jyb_translate, R.anim.jyb_alpha_easy_hide);
			break;

		}
	}

	/**
	 * Unlike the purchase detail screen, closing this one triggers no follow-up navigation.
	 */
	@Override
	public void finish() {
		super.finish();
		
	}
}
